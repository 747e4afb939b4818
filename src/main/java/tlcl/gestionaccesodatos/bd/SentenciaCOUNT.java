package tlcl.gestionaccesodatos.bd;

import java.sql.ResultSet;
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
public class SentenciaCOUNT extends SentenciaSQL
{
  /**
   * Constructor
   * @param con Conector SQL
   * @param col Columnas a leer o insertar, con sus valores
   */
  public SentenciaCOUNT(TLCLControlServicio con, TLCLSvColumnas col) 
  {
    super(con, col);
  }

  /**
   * A partir de la sentencia previmente preparada
   * realiza la consulta en la tabla de la base de datos
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   * Almacena el numero de ocurrencia del objeto cColumnas para luego ser usados
   * por el que llamo a este comando
   */
  public TLCLSvErrorBD ejecutarSentencia()
  {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    try
    {
      ResultSet rsResultado = pSentenciaPreparada.executeQuery();
      rsResultado.next();
      cColumnas.setNumFilas(rsResultado.getInt("CUANTOS"));
      rsResultado.close();
    }
    catch (SQLException eSQL)
    {
      TLCLTrace.trace(8, "SentenciaCOUNT", "ejecutarSentencia()", eSQL.getMessage(), eSQL);
      objError.iError = -1;
      objError.iErrorSQL=eSQL.getErrorCode();
      objError.sErrorSQL=eSQL.getMessage();
    }
    return objError;
  }
  
  /**
   * Genera la cadena de sentencia COUNT
   * @param sNombreTabla Nombre de la tabla de la base de datos
   * @param sFiltro Filtro de la consulta
   * @param sOrden No utilizado
   * @param sConsultaEspecial No utilizado
   * @param iError No utilizado
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   */
  public TLCLSvErrorBD generarSentencia(String sNombreTabla, String sFiltro, 
    String sOrden, String sConsultaEspecial, int iError)
  {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    StringBuffer sbSentenciaCount = new StringBuffer();
    sbSentenciaCount.append("SELECT ").append("COUNT(*) AS CUANTOS")
      .append(" FROM ").append(sNombreTabla);
    if( ! sFiltro.equals("") )
      sbSentenciaCount.append(" WHERE ").append(sFiltro);
    try
    {
      sSentenciaSQL = TLCLGnCadenas.cambiarYnbspABlancos(sbSentenciaCount.toString());
    }
    catch(Exception e)
    {
      TLCLTrace.trace(8, "SentenciaCOUNT", "generarSentencia()", e.getMessage(), e);
    }
    try
    {
      TLCLTrace.trace(32, "SentenciaCOUNT", "generarSentencia()", "Sentencia COUNT: " +  sSentenciaSQL, null);
      pSentenciaPreparada = this.cConexion.getConexionBD().prepareStatement(sSentenciaSQL);
    }
    catch (SQLException eSQL)
    {
      TLCLTrace.trace(8, "SentenciaCOUNT", "generarSentencia()", eSQL.getMessage(), eSQL);
      objError.iError = -1;
      objError.iErrorSQL=eSQL.getErrorCode();
      objError.sErrorSQL=eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
    return objError;
  }

}
