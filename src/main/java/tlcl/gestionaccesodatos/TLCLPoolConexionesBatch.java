/*
 * Keeps a single lazily created pool that maps each configured bank code to its database settings
 * and at most one open batch connection. Loading reads the "cs_batch" resource bundle: BANCOS_AST
 * gives a comma-separated list of codes, and DBUSR_, DBPWD_, DBDRV_, DBSCH_ and DBURL_ plus a code
 * give each code's settings. getConexion opens a connection on first request and stores it under
 * CONTROL_SERVICIO in that code's table, then hands back the same object until a cerrarConexionBD
 * call closes it and removes the key. Callers go through getPool, then getConexion, and finish
 * with cerrarConexionBD.
 */
package tlcl.gestionaccesodatos;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import tlcl.utilidades.TLCLTrace;

public class TLCLPoolConexionesBatch {
		
	public Hashtable htDB ;
	public Hashtable htValoresDB;
	
	public static final int BD_IDC = 1000;
		
	/**
	 * Static and filled by cargarDatos without being cleared first, so it accumulates codes across
	 * every load in the JVM.
	 */
	private static Vector arrayAST = new Vector(6);
	private static  TLCLPoolConexionesBatch poolConexiones= null;

	/**
	 * Private so that instances come only from getPool; any load failure is wrapped through
	 * tipificarExcepcion.
	 */
	private TLCLPoolConexionesBatch() throws  BbvaARQException{
		try {
			cargarDatos();
		}
		catch (Exception ex) {
			throw(BbvaARQException.tipificarExcepcion(null,ex));
		}
	}
	/**
	 * Replaces htDB with a new table, but arrayAST keeps earlier entries. A missing bundle key or
	 * a non-numeric code throws, and that exception is wrapped and rethrown.
	 */
	public void cargarDatos() throws  BbvaARQException{
		htDB = new Hashtable(); 
		try {
			ResourceBundle dbProperties = ResourceBundle.getBundle("cs_batch");
		
			String sAst = dbProperties.getString("BANCOS_AST");
			
			String token = ",";
			int pointer = sAst.indexOf(token);
			int inicio = 0;
			int fin = sAst.length();
			String copySAst=sAst;
			int iContador=0;
			//Montar una lista con los IC
			while( pointer != -1  ) {
				// Takes each token before a comma and keeps the rest of the string; for "1,2,3"
				// this adds 1, leaves "2,3", adds 2 and leaves "3", after which indexOf returns
				// -1.
				sAst = copySAst.substring( inicio, pointer );
				arrayAST.addElement( Integer.valueOf(sAst) );
				copySAst = copySAst.substring( pointer + 1, fin );
				fin = copySAst.length();
				pointer = copySAst.indexOf(token);
				iContador++;
			}
			// After the loop pointer is -1 and fin is at least 0, so the final token is always
			// parsed. An empty final token, as in "1,", makes Integer.valueOf throw.
			if(pointer != fin) {
				arrayAST.addElement(Integer.valueOf(copySAst));
			}
			//Poner en la hashtable la info relativa a cada AST
			for	(int i=0; i < arrayAST.size(); i++) {
				int iAST=((Integer)arrayAST.elementAt(i)).intValue();
				
				// A new table is made for each code so that entries do not share state;
				// htValoresDB ends up referring to the last code's table.
				htValoresDB = new Hashtable();
				htValoresDB.put( "USUARIO", dbProperties.getString("DBUSR_"+iAST));
				htValoresDB.put( "PASSWORD", dbProperties.getString("DBPWD_"+iAST));
				htValoresDB.put( "DRIVER", dbProperties.getString("DBDRV_"+iAST));
				htValoresDB.put( "SCHEMA", dbProperties.getString("DBSCH_"+iAST));
				htValoresDB.put( "URL", dbProperties.getString("DBURL_"+iAST));
				htDB.put( new Integer(iAST), htValoresDB);
			}
		}
		catch (Exception ex) {
			throw(BbvaARQException.tipificarExcepcion(null,ex));
		}
	}
	
	/**
	 * Closes every cached connection through eliminarConexionBD and removes its key, so the next
	 * getConexion opens a new one.
	 */
	public void cerrarConexionBD()  throws  BbvaARQException{
		TLCLControlServicioBatch csBatch = null;
		try {
			for	(int i=0; i < arrayAST.size(); i++) {
				int iAST=((Integer)arrayAST.elementAt(i)).intValue();
				if( ((Hashtable)htDB.get(new Integer(iAST))).get("CONTROL_SERVICIO")!=null ) {
					csBatch = (TLCLControlServicioBatch) ((Hashtable)htDB.get(new Integer(iAST))).get("CONTROL_SERVICIO");
					csBatch.eliminarConexionBD();
					((Hashtable)htDB.get(new Integer(iAST))).remove("CONTROL_SERVICIO");
				}
			}
		}
		catch (Exception ex) {
			throw(BbvaARQException.tipificarExcepcion(null,ex));
		}
	}
	/**
	 * Same as the loop above for one code, but it does nothing when the code was never configured.
	 */
	public void cerrarConexionBD(int iAST)  throws  BbvaARQException{
		TLCLControlServicioBatch csBatch = null;
		try {
			if( ((Hashtable)htDB.get(new Integer(iAST))) != null ) {
				if(((Hashtable)htDB.get(new Integer(iAST))).get("CONTROL_SERVICIO")!=null) {
				
					csBatch = (TLCLControlServicioBatch) ((Hashtable)htDB.get(new Integer(iAST))).get("CONTROL_SERVICIO");
					csBatch.eliminarConexionBD();
					((Hashtable)htDB.get(new Integer(iAST))).remove("CONTROL_SERVICIO");
				}
			}
		}
		catch (Exception ex) {
			throw(BbvaARQException.tipificarExcepcion(null,ex));
		}
	}
	
	
	
	/**
	 * Returns null when the code is not in htDB. The password is never written to the trace.
	 */
	public synchronized TLCLControlServicioBatch getConexion(int iAST) throws BbvaARQException{
		TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","AST: "+iAST, null);
		TLCLControlServicioBatch csBatch = null;
		
		try{
			if ((Hashtable)htDB.get(new Integer(iAST)) !=null ) {
				if( ((Hashtable)htDB.get(new Integer(iAST))).get("CONTROL_SERVICIO") !=null ) {

					TLCLTrace.trace( 2,"TLCLPoolConexionesBatch","getConexion","Es distinto de null", null);
					csBatch = (TLCLControlServicioBatch) ((Hashtable)htDB.get(new Integer(iAST))).get("CONTROL_SERVICIO");
				
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","driver: "+csBatch.getDriver(), null);
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","password: ********", null);
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","schema: "+csBatch.getSchema(), null);
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","url: "+csBatch.getURL(), null);
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","usuario: "+csBatch.getUsuario(), null);
				}
				else {
				
					// The connection is opened with crearConexionBD(false) and stored only after
					// that call returns, so a failed open caches nothing and the next call tries
					// again.
					csBatch = new TLCLControlServicioBatch();
					TLCLTrace.trace( 2,"TLCLPoolConexionesBatch","getConexion","Es igual a null", null);
					csBatch.setDriver((String)((Hashtable)htDB.get(new Integer(iAST))).get("DRIVER"));
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","driver: "+(String)((Hashtable)htDB.get(new Integer(iAST))).get("DRIVER"), null);
					
					csBatch.setPassword((String)((Hashtable)htDB.get(new Integer(iAST))).get("PASSWORD"));
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","password: ********", null);
					
					csBatch.setSchema((String)((Hashtable)htDB.get(new Integer(iAST))).get("SCHEMA"));
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","schema: "+(String)((Hashtable)htDB.get(new Integer(iAST))).get("SCHEMA"), null);
					
					csBatch.setURL((String)((Hashtable)htDB.get(new Integer(iAST))).get("URL"));
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","url: "+(String)((Hashtable)htDB.get(new Integer(iAST))).get("URL"), null);
					
					csBatch.setUsuario((String)((Hashtable)htDB.get(new Integer(iAST))).get("USUARIO"));
					TLCLTrace.trace( 32,"TLCLPoolConexionesBatch","getConexion","usuario: "+(String)((Hashtable)htDB.get(new Integer(iAST))).get("USUARIO"), null);
					
					csBatch.crearConexionBD(false); 
					TLCLTrace.trace( 2,"TLCLPoolConexionesBatch","getConexion","Conexi\u00f3n creada", null);
					
					((Hashtable)htDB.get( new Integer(iAST))).put("CONTROL_SERVICIO",csBatch);
				}
			}
			return csBatch;
			
		} catch(Exception ex){
			throw(BbvaARQException.tipificarExcepcion(null,ex));
		}
		
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one pool; a failed build leaves the
	 * field null, and the next call tries again.
	 */
	synchronized static public TLCLPoolConexionesBatch getPool()  throws  BbvaARQException{
		if (poolConexiones== null) {
				poolConexiones= new TLCLPoolConexionesBatch();
		}
		 return poolConexiones;
	}
}
