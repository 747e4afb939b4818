package tlcl.gestionaccesodatos.bd;

import java.sql.SQLException;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

/**
 * Clase que define el acceso a la base de datos
 * Esta clase se encarga de generar la sentencia
 * necesaria, de ejecutarla y controlar sus
 * resultado
 * Hereda de la clase SentenciaSQL
 */
public class SentenciaDELETEWHERE extends SentenciaSQL
{

  /**
   * Constructor
   * @param con Conector SQL
   * @param col Columnas a leer o insertar, con sus valores
   */
  public SentenciaDELETEWHERE(TLCLControlServicio con, TLCLSvColumnas col) 
  {
    super(con, col);
  }
  
  /**
   * Ejecuta la sentencia de borrado
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   */
  public TLCLSvErrorBD ejecutarSentencia()
  {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    try
    {
      int numBorrados = pSentenciaPreparada.executeUpdate();
      objError.setRowCount(numBorrados);
      if(numBorrados < 0) 
      {
      	TLCLTrace.trace(32, "SentenciaDELETEWHERE", "ejecutarSetencia()", "Error en ejecutar sentencia DELETEWHERE numBorrados = " + numBorrados, null);
      }
    }
    catch (SQLException eSQL)
    {
      TLCLTrace.trace(8, "SentenciaDELETEWHERE", "ejecutarSentencia()", eSQL.getMessage(), eSQL);
      objError.iError = -1;   
      objError.iErrorSQL=eSQL.getErrorCode();
      objError.sErrorSQL=eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }	
    return objError;
  }
  
  /**
   * Genera la cadena de borrado
   * @param sNombreTabla Nombre de la tabla de la base de datos
   * @param sFiltro Filtro que se va a hacer en el borrado
   * @param sOrden No utilizado
   * @param sConsultaEspecial No utilizado
   * @param iError No utilizado
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   */
  public TLCLSvErrorBD generarSentencia(String sNombreTabla, String sFiltro, 
    String sOrden, String sConsultaEspecial, int iError)
  {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    StringBuffer sbSentenciaDeleteWhere = new StringBuffer();
    sbSentenciaDeleteWhere.append("DELETE FROM ").append(sNombreTabla);
    if (! sFiltro.equals(""))
      sbSentenciaDeleteWhere.append(" WHERE ").append(sFiltro);
    try
    {
      sSentenciaSQL = TLCLGnCadenas.cambiarYnbspABlancos(sbSentenciaDeleteWhere.toString());
      TLCLTrace.trace(2, this.getClass().getName(), "generarSentencia()", sSentenciaSQL, null);
    }
    catch(Exception e)
    {
      TLCLTrace.trace(8, "SentenciaDELETEWHERE", "generarSentencia()", e.getMessage(), e);
    }  
    try
    {
      pSentenciaPreparada = this.cConexion.getConexionBD().prepareStatement(sSentenciaSQL);
    }
    catch(SQLException eSQL)
    {
      TLCLTrace.trace(8, "SentenciaDELETEWHERE", "generarSentencia()", eSQL.getMessage(), eSQL);
      objError.iError = -1;
      objError.iErrorSQL=eSQL.getErrorCode();
      objError.sErrorSQL=eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
    return objError;
  }

}
