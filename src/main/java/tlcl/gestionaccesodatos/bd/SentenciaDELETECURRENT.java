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
public class SentenciaDELETECURRENT extends SentenciaSQL
{

  /**
   * Constructor
   * @param con Conector SQL
   * @param col Columnas a leer o insertar, con sus valores
   */
  public SentenciaDELETECURRENT(TLCLControlServicio con, TLCLSvColumnas col) 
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
      	TLCLTrace.trace(32, "SentenciaDELETECURRENT", "ejecutarSentencia()", "Error en ejecutar sentencia DELETECURRENT numBorrados = " + numBorrados, null);
      }
    }
    catch (SQLException eSQL)
    {
      TLCLTrace.trace(8, "SentenciaDELETECURRENT", "ejecutarSentencia()", eSQL.getMessage(), eSQL);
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
   * @param sFiltro Filtro que ha sido realizado en las columnas que
   * se pasaron a la clase para este commando
   * @param sOrden No utilizado
   * @param sConsultaEspecial No utilizado
   * @param iError No utilizado
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   */
  public TLCLSvErrorBD generarSentencia(String sNombreTabla, String sFiltro, 
    String sOrden, String sConsultaEspecial, int iError)
  {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    StringBuffer sbSentenciaDeleteCurrent = new StringBuffer();
    sbSentenciaDeleteCurrent.append("DELETE FROM ").append(sNombreTabla)
      .append(" WHERE ");
    String sAux = this.cColumnas.filtroClave();
    if (sAux.equals("Error"))
    {
      TLCLTrace.trace(32, "SentenciaDELETECURRENT", "generarSentencia()", "Error en generar sentencia DELETECURRENT filtroClave " +
        sFiltro, null);
      objError.iError = -1;
      objError.sErrorSQL = "Error en generar sentencia DELETECURRENT filtroClave Error.";
    }
    if (objError.iError == -1)
      return objError;
    sbSentenciaDeleteCurrent.append(sAux);
    try
    {
      sSentenciaSQL = TLCLGnCadenas.cambiarYnbspABlancos(sbSentenciaDeleteCurrent.toString());
    }
    catch(Exception e)
    {
      TLCLTrace.trace(8, "SentenciaDELETECURRENT", "generarSentencia()", e.getMessage(), e);
    }
    try
    {
      TLCLTrace.trace(32, "SentenciaDELETECURRENT", "generarSentencia()", "Sentencia DELETECURRENT: " + sSentenciaSQL, null);
      pSentenciaPreparada = cConexion.getConexionBD().prepareStatement(sSentenciaSQL);
    }
    catch (SQLException eSQL)
    {
      TLCLTrace.trace(8, "SentenciaDELETECURRENT", "generarSentencia()", eSQL.getMessage(), eSQL);
      objError.iError = -1;    
      objError.iErrorSQL=eSQL.getErrorCode();
      objError.sErrorSQL=eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
    return objError;
  }

}
