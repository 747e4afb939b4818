/*
 * Runs database statements by mapping an operation code to a statement class that executes on the
 * connection held by a TLCLControlServicio. Each call of operacion first sets the connection to
 * read-uncommitted isolation and writable. Codes 1 and 7 then switch it to read-only before
 * running, and codes 1 to 13 each build their own Sentencia or Mandato object and return its
 * result vector. Separately, conectaLocal registers the ODBC driver named in DRIVER, and
 * pideConexionLocal lazily opens one shared local connection from the static CADENA_CONEXION,
 * USER_NAME and PASSWD values. The driver must therefore be registered before the first
 * pideConexionLocal call.
 */
package tlcl.gestionaccesodatos;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.websphere.ce.cm.StaleConnectionException;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Vector;

import tlcl.gestionaccesodatos.bd.MandatoLOAD;
import tlcl.gestionaccesodatos.bd.SentenciaCOUNT;
import tlcl.gestionaccesodatos.bd.SentenciaDELETECURRENT;
import tlcl.gestionaccesodatos.bd.SentenciaDELETEWHERE;
import tlcl.gestionaccesodatos.bd.SentenciaINSERT;
import tlcl.gestionaccesodatos.bd.SentenciaINSERTBLOQUE;
import tlcl.gestionaccesodatos.bd.SentenciaMAX;
import tlcl.gestionaccesodatos.bd.SentenciaSELECT;
import tlcl.gestionaccesodatos.bd.SentenciaSQL;
import tlcl.gestionaccesodatos.bd.SentenciaUPDATEBLOQUE;
import tlcl.gestionaccesodatos.bd.SentenciaUPDATECURRENT;
import tlcl.gestionaccesodatos.bd.SentenciaUPDATEWHERE;
import tlcl.utilidades.TLCLTrace;

public class TLCLServidorBD {
	public   static final String CONEXION_CASH = "Ultraligero";
  	public   static final String CONEXION_COMUN = "GlobalComun";

  // VARIABLES GLOBALES
	static int ENTORNO = -1;
	private String sEsquemaApl = "";
	private String sEsquemaComun = "";

	//PARA LA CONEXION LOCAL.
	public static String DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
	/**
	 * These statics are public and mutable, so they must be set before the first pideConexionLocal
	 * call; the connection is made only once.
	 */
	public static String CADENA_CONEXION = "jdbc:odbc:ctibd";
	public static String CADENA_FINALIZACION = "jdbc:odbc:ctibd";
	public static String USER_NAME = "";
	public static String PASSWD = "";

	/**
	 * Shared by every instance and guarded by the synchronized pideConexionLocal.
	 */
	private static java.sql.Connection conexion = null; // para las conexion local.
	
  // PUBLIC METHOD TLCLServidorBD
	public TLCLServidorBD (int entor) {
		// ENTORNO is static, so each new instance overwrites the value seen by all instances.
		try {
			// Definimos el tipo de entorno.
			ENTORNO = entor;
		} catch (Exception e){
			TLCLTrace.trace(8,"TLCLServidorBD","TLCLServidorBD",e.getMessage(),e);
		}
	}

	// -----------------------------------------------------------------------------
	//  PRIVATE METHOD anadirEsquema

	private String anadirEsquema(String sEsquema, String sTablas) throws BbvaARQException {

		// Puts sEsquema directly in front of each comma-separated table name, trimming spaces. For
		// sEsquema "S." and "A , B" the result is "S.A, S.B", so the separator must be part of
		// sEsquema.
		String sTablasResul="";
		try{
			int iPosComa=0;
			iPosComa=sTablas.trim().indexOf(",");
			while (iPosComa!=-1) {
				sTablasResul += sEsquema + sTablas.trim().substring(0,iPosComa).trim() + ", ";
				sTablas=sTablas.trim().substring(iPosComa+1).trim();
				iPosComa=sTablas.trim().indexOf(",");

			}
			sTablasResul+= sEsquema + sTablas.trim();
		} catch (Exception e) {
			TLCLTrace.trace(8,"TLCLServidorBD","anadirEsquema()",e.getMessage(),e);
			throw(BbvaARQException.tipificarExcepcion(null,e));
		}
		return sTablasResul;
	}
	// ------------------------------------------------------------------------
	// PUBLIC METHOD conectaLocal
	// ------------------------------------------------------------------------
	public void conectaLocal() throws BbvaARQException{
		// Registers a new instance of the class named in DRIVER with DriverManager; a missing
		// class or failed instantiation is traced and rethrown wrapped.
		try{
    		// Cargo el driver.
			DriverManager.registerDriver((Driver)Class.forName(DRIVER).newInstance());
		} catch (Exception e) {
			TLCLTrace.trace(8,"TLCLServidorBD","conectaLocal()",e.getMessage(),e);
			throw(BbvaARQException.tipificarExcepcion(null,e));
		}
    }

	/* *************************************************************************** *
	 * LA EJECUCION DE UNA SENTENCIA O DE UN CONJUNTO  DE SENTENCIAS SE REALIZA DE *
	 * FORMA GENERICA   A TRAVES DEL METODO:   operacion ()                        *
	 * *************************************************************************** */
	public Vector operacion (TLCLControlServicio controlConexion, int iTipoOperacion,
							 String sNombreTabla, TLCLSvColumnas cColumnas, String sFiltro,
							 String sOrden,String sConsultaEspecial, String sBaseDatosWEB,
							 int iError) throws BbvaARQException {
		// An unknown operation code leaves this empty vector as the result.
		Vector vResultado = new Vector ();
    	TLCLSvErrorBD errCodRet = new TLCLSvErrorBD ();
    	
		int numOfRetries = 0;
		boolean retry = false;
		
    	TLCLTrace.trace(32,"TLCLServidorBD","operacion()","Tipo op : "+iTipoOperacion,null);

		try{
			// Resetting isolation and read-only here undoes the read-only flag left by a previous
			// SELECT or COUNT. An SQLException is only traced, and the operation still runs.
			controlConexion.getConexionBD().setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_UNCOMMITTED);
			controlConexion.getConexionBD().setReadOnly(false);
		}catch (SQLException esql){
			TLCLTrace.trace(8,"TLCLServidorBD","Error al hacer el autocomit",esql.getMessage(),esql);

		}
		
		// Codes map as follows: 1 select, 2 insert, 3 and 5 update/delete by cursor, 4 and 6
		// update/delete by where, 7 count, 8 and 9 block insert/update, 10 and 12 raw SQL, 11
		// load, 13 max.
		switch(iTipoOperacion) {
			// CONSULTA SELECT
			case 1:
				
				// retry stays false and numOfRetries becomes 2 in the shown code, so the body runs
				// once. The SELECT runs even if setReadOnly failed.
				do {
					try {
						 // The read-only flag is not cleared here; it is cleared at the start of
						 // the next operation.
						 controlConexion.getConexionBD().setReadOnly(true);
						 TLCLTrace.trace(32,"TLCLServidorBD","StaleConnectionException()","numerosIntentosConexcion : "+numOfRetries,null);
						retry = false;
						numOfRetries=2;
					} catch ( StaleConnectionException e ) {
						TLCLTrace.trace(8,"StaleConnectionException","operacion",e.getMessage(),e);
			        		//ROLLBACK
							try{
								// A stale connection is rolled back before the SELECT is attempted
								// on the same controlConexion; a rollback failure is only traced.
								controlConexion.rollbackBD();
								TLCLTrace.trace(32,"TLCLServidorBD","ControlConexion.rollbackBD()"," : "+controlConexion,null);
							}
							catch (Exception ex1) {
								TLCLTrace.trace(8,"StaleConnectionException","Error----controlConexion.rollbackBD()",ex1.getMessage(),ex1);
								TLCLTrace.trace(8,"StaleConnectionException","Error----Error.cerrarConexion",ex1.getMessage(),ex1);
							}
			        
					} catch (Exception exc) {
							TLCLTrace.trace(8,"TLCLServidorBD","operacion",exc.getMessage(),exc);
					}
					SentenciaSELECT sentenciaRS = new SentenciaSELECT (controlConexion,
																		cColumnas);
					vResultado = sentenciaRS.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
															 sConsultaEspecial, iError);
				}while ( retry && (numOfRetries < 2) );
				break;
			// CONSULTA INSERT
			case 2:
				SentenciaINSERT sentenciaRS = new SentenciaINSERT (controlConexion, cColumnas);
				vResultado = sentenciaRS.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
														 sConsultaEspecial, iError);
				break;
			// CONSULTA UPDATE CURSOR
			case 3:
				SentenciaUPDATECURRENT sentenciaUDC = new SentenciaUPDATECURRENT (controlConexion,
																					cColumnas);
				vResultado = sentenciaUDC.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
														  sConsultaEspecial, iError);
				break;
			// CONSULTA UPDATE WHERE
			case 4:
				SentenciaUPDATEWHERE sentenciaUDW = new SentenciaUPDATEWHERE (controlConexion,cColumnas);
				vResultado = sentenciaUDW.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
														  sConsultaEspecial, iError);
			  	break;
			// CONSULTA DELETE CURSOR
			case 5:
				SentenciaDELETECURRENT sentenciaDli = new SentenciaDELETECURRENT (controlConexion,
																					cColumnas);
				vResultado = sentenciaDli.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
														  sConsultaEspecial, iError);
				break;
			// CONSULTA DELETE WHERE
			case 6:
				SentenciaDELETEWHERE sentenciaDLI = new SentenciaDELETEWHERE (controlConexion,
																				cColumnas);
				vResultado = sentenciaDLI.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
														  sConsultaEspecial, iError);
			    break;
			// CONSULTA COUNT
			case 7:
				try {	
					// Read-only is set for COUNT as for SELECT. A failure is traced and the count
					// still runs.
					controlConexion.getConexionBD().setReadOnly(true);
				}
				catch ( Exception e ) {
					TLCLTrace.trace(8,"TLCLServidorBD","operacion()","SENTENCIA COUNT:"+e.getMessage(),e);
			    
				}
					
				SentenciaCOUNT sentenciaCount = new SentenciaCOUNT (controlConexion, cColumnas);
				vResultado = sentenciaCount.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
															sConsultaEspecial, iError);
				break;
			// CONSULTA INSERT BLOQUE
			case 8:
				SentenciaINSERTBLOQUE sentenciaINB = new SentenciaINSERTBLOQUE (controlConexion,
																				cColumnas);
				vResultado = sentenciaINB.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
														  sConsultaEspecial, iError);
				break;
			// CONSULTA UPDATE BLOQUE
			case 9:
				SentenciaUPDATEBLOQUE sentenciaUPB = new SentenciaUPDATEBLOQUE (controlConexion, cColumnas);
				vResultado = sentenciaUPB.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,
														  sConsultaEspecial, iError);
				break;
			// CONSULTA SQL
			case 10:
				SentenciaSQL sentenciaSQL = new SentenciaSQL ( controlConexion, cColumnas );
				// This form takes only the full SQL text in sConsultaEspecial; table, filter and
				// order are ignored.
				vResultado = sentenciaSQL.lanzarEjecucion( sConsultaEspecial, iError );
				break;
			// MANDATO LOAD
			case 11:
				MandatoLOAD sentenciaLOAD = new MandatoLOAD (controlConexion, cColumnas);
				// The load receives the static PASSWD of the local connection settings, not a
				// value from controlConexion.
				vResultado = sentenciaLOAD.lanzarEjecucion(sNombreTabla,sConsultaEspecial, iError, PASSWD);
				break;
			// CONSULTA UPDATE SQL DIRECTA
			case 12:
				SentenciaSQL sentenciaSQL1 = new SentenciaSQL ( controlConexion, cColumnas );
				// Same SentenciaSQL class as code 10, but this uses the overload that takes table,
				// filter and order.
				vResultado = sentenciaSQL1.lanzarEjecucion(sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
				break;
			// CONSULTA MAX
			case 13:
				SentenciaMAX sentenciaMax = new SentenciaMAX (controlConexion, cColumnas);
				vResultado = sentenciaMax.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,sConsultaEspecial, iError);
				break;
		}
		if ((errCodRet.iError == -1)) {
			TLCLTrace.trace(32,"TLCLServidorBD","operacion()","Error en ejecucion de la sentencia.",null);
		}
		// Runs after every code, including unknown ones, so cColumnas must not be null, and any
		// block preparation is cleared for the next call.
		cColumnas.setBloquePreparado(false);
		TLCLTrace.trace(32,"TLCLServidorBD","operacion()","Fin de la operacion",null);
		return (vResultado);
	}
	
	/**
	 * Returns the same Connection on every call once it is open; a failed open leaves the field
	 * null, so the next call tries again.
	 */
	public synchronized static Connection pideConexionLocal() throws BbvaARQException {
		try {
			if(conexion == null) {
				conexion = DriverManager.getConnection(CADENA_CONEXION, USER_NAME, PASSWD);
			}
			return(conexion);
		} catch (Exception e) {
			TLCLTrace.trace(8,"TLCLServidorBD","pideConexionLocal()",e.getMessage(),e);
			throw(BbvaARQException.tipificarExcepcion(null,e));
		}
	}
}
