package tlcl.gestionaccesodatos.bd;

import com.ibm.websphere.ce.cm.StaleConnectionException;

import java.sql.SQLException;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLTrace;

/**
 * Clase que define el acceso a la base de datos
 * Esta clase se encarga de generar la sentencia
 * necesaria, de ejecutarla y controlar sus
 * resultado
 * Hereda de la clase SentenciaSQL
 */
public class SentenciaINSERT extends SentenciaSQL
{

  /**
   * Constructor
   * @param con Conector SQL
   * @param col Columnas a leer o insertar, con sus valores
   */
  public SentenciaINSERT(TLCLControlServicio con, TLCLSvColumnas col) 
  {
    super(con, col);
  }
  
  /**
   * Ejecuta la sentencia INSERT
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   */
  public TLCLSvErrorBD ejecutarSentencia()
  {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    try
    {
      int numInserciones = pSentenciaPreparada.executeUpdate();
      objError.setRowCount(numInserciones);
      if(numInserciones != 1) 
      {
      	TLCLTrace.trace(32, "SentenciaINSERT", "ejecutarSentenecia()", "Error en ejecutar sentencia INSERT numInserciones = " + numInserciones, null);
      }
    }
    catch (SQLException eSQL)
    {
      TLCLTrace.trace(8, "SentenciaINSERT", "ejecutarSentencia()", eSQL.getMessage(), eSQL);
      objError.iError = -1;    
      objError.iErrorSQL=eSQL.getErrorCode();
      objError.sErrorSQL=eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
    return objError;
  }
  
  /**
   * Genera la sentencia INSERT de acuerdo a los valores del objeto TLCLSvColumnas
   * @param sNombreTabla Nombre de la tabla de la base de datos
   * @param sFiltro No utilizado
   * @param sOrden No utilizado
   * @param sConsultaEspecial No utilizado
   * @param iError No utilizado
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   */
  public TLCLSvErrorBD generarSentencia(String sNombreTabla, String sFiltro, 
    String sOrden, String sConsultaEspecial, int iError)
  {
     boolean isStale = false;
     int numOfRetries = 0;

     TLCLSvErrorBD objError = new TLCLSvErrorBD();
     StringBuffer sbSentenciaInsert = new StringBuffer();
     sbSentenciaInsert.append("INSERT INTO ")
      	.append(sNombreTabla).append(" (");
    sbSentenciaInsert.append(this.cColumnas.listarColumnas())
      	.append(") VALUES (");
    String sAux = this.cColumnas.listarContenidosInsert();
    if(sAux.equals("Error"))
    {
        TLCLTrace.trace(32, "SentenciaINSERT", "generarSentencia()", "Error en generar sentencia INSERT lista contenidos Error", null);
        objError.iError = -1;
        objError.sErrorSQL = "Error en generar sentencia INSERT lista contenidos Error.";
    }
    sbSentenciaInsert.append(sAux).append(")");
    TLCLTrace.trace(32, "SentenciaINSERT", "generarSentencia", "Sentencia INSERT: "+sbSentenciaInsert.toString(), null);
    if(objError.iError == -1)
      return objError;


    // Se reintenta una vez si la conexion esta caducada
    while (numOfRetries<2)
    {
       try
       {
        TLCLTrace.trace(32, "SentenciaINSERT", "generarSentencia()", "Sentencia INSERT : " +  sSentenciaSQL, null);
       	pSentenciaPreparada = this.cConexion.getConexionBD().prepareStatement(sbSentenciaInsert.toString());

          numOfRetries = 2;
       }
       catch(StaleConnectionException e)
       {
          TLCLTrace.trace(8, "StaleConnectionException", "operacion", e.getMessage(), e);
          try
          {
             this.cConexion.rollbackBD();
             TLCLTrace.trace(32, "TLCLServidorBD", "ControlConexion.rollbackBD()", " : " + this.cConexion, null );
          }
          catch(Exception ex)
          {
             TLCLTrace.trace(8, "StaleConnectionException", "Error----controlConexion.rollbackBD()", ex.getMessage(), ex);
             TLCLTrace.trace(8, "StaleConnectionException", "Error----Error.cerrarConexion", ex.getMessage(), ex);
          }
          numOfRetries++;
       }
       catch (SQLException eSQL)
       {
          TLCLTrace.trace(8, "SentenciaINSERT", "generarSentencia()", eSQL.getMessage(), eSQL);
          objError.iError = -1;
          objError.iErrorSQL=eSQL.getErrorCode();
          objError.sErrorSQL=eSQL.getMessage();
          objError.setExceptionSQL(eSQL);
          numOfRetries = 2;
       }
       catch (Exception exc)
       {
          TLCLTrace.trace(8, "TLCLServidorBD", "operacion", exc.getMessage(), exc);
          objError.iError = -1;
          objError.sErrorSQL = exc.getMessage();
          numOfRetries = 2;
       }
    }//while
    return objError;
  }

}
