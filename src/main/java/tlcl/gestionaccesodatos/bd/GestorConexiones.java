package tlcl.gestionaccesodatos.bd;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.utilidades.TLCLTrace;

/**
 * Esta Clase se encarga de gestionar todas las conexiones de la aplicacion
 * con la base de datos.@see java.sql.Connection
 */
public class GestorConexiones {


    private Vector miVecConexionesLibres;
    private Vector miVecConexionesOcupadas;
    private Hashtable miTablaTimeStampConexiones;
    private Hashtable miTablaConexionesReservadas;
    private int miNConnMaximas;
    private int miNConnMinimas;
	private String miCadenaConexion;
	private String miUser;
	private String miPasswd;
	private CerrarConexiones cerrcon;
	private static final int MAX_REINTENTOS = 3;
	private static final int MSEC_ENTRE_REINTENTOS = 1000;
	private static Connection conexion = null;

    /**
     * @param inCadenaConexion Cadena de la conexion a la BD
     * @param inUser Usuario
     * @param inPasswd Contrase\u00f1a de acceso a la BD
     * @param inNConnInicial Numero de conexiones a crear en la inicializaci\u00f3n de la clase
     * @param inNConnMaximas Numero de conexiones m\u00e1ximas
     * @param inNConnMinimas Numero de conexiones m\u00ednimas
     * */
	public GestorConexiones(String inCadenaConexion, String inUser, String inPasswd, int inNConnInicial, int inNConnMaximas, int inNConnMinimas) throws BbvaARQException
	{
		/* constructor del GestorConexiones */
		try
		{
			// Any failure is traced, the connections already opened are closed and the
			// exception is rethrown.
			miNConnMaximas    = inNConnMaximas;
			miNConnMinimas    = inNConnMinimas;
		    miCadenaConexion = inCadenaConexion;
		    miUser = inUser;
		    miPasswd = inPasswd;
			miVecConexionesLibres      = new Vector();
			miVecConexionesOcupadas    = new Vector();
			miTablaTimeStampConexiones = new Hashtable();
			miTablaConexionesReservadas = new Hashtable();
		    Connection conn;
			// Initial connections start free, each stamped so the cleanup thread can measure idle
			// time.
			for (int i = 0; i < inNConnInicial; i++) {
				conn = DriverManager.getConnection(miCadenaConexion,miUser,miPasswd);
				miVecConexionesLibres.addElement(conn);
				miTablaTimeStampConexiones.put(conn, new Date());
			}
	    	TLCLTrace.trace(32,"GestorConexiones","GestorConexiones","Se han creado las conexiones", null);
			// The thread receives these same vectors and tables, so both sides see every change.
			cerrcon = new CerrarConexiones(miVecConexionesLibres, miVecConexionesOcupadas,miTablaTimeStampConexiones, miTablaConexionesReservadas,miNConnMinimas, miCadenaConexion, miUser, miPasswd);
			cerrcon.start();
		}catch (Exception e){
    		TLCLTrace.trace(8,"GestorConexiones","GestorConexiones()",e.getMessage(), e);
			for (int i = 0; i < miVecConexionesLibres.size(); i++) {
				try {
					((Connection)miVecConexionesLibres.elementAt(i)).close();
				} catch (SQLException ex) {
					TLCLTrace.trace(8,"GestorConexiones","GestorConexiones()","No puede cerrar conexion (gestor de conexiones)", ex);
				}
			}
			miVecConexionesLibres.removeAllElements();
			miTablaTimeStampConexiones.clear();
			throw BbvaARQException.tipificarExcepcion(null,e);
		}
	}


	 /**
	  * Looking up a reservation refreshes its timestamp, which keeps the cleanup thread from
	  * reclaiming it after 30 s. Returns null for an unknown identifier.
	  */
	 public synchronized Connection dameConexionAsociada(String identificadorConn){
		 if (miTablaConexionesReservadas.containsKey(identificadorConn)){
			 Connection conn = (Connection)miTablaConexionesReservadas.get(identificadorConn);
			 miTablaTimeStampConexiones.put(conn, new java.util.Date());
			 return conn;
		 }
    	 TLCLTrace.trace(32,"GestorConexiones","dameConexionAsociada","Conexion asociada otorgada", null);
		 return null;
	 }

	 /*Libera una conexion ocupada,la pone de nuevo
	 /en polic de libres
	 */
	private void devuelveConexion(Connection inConn) {
	   // Same lock the cleanup thread uses for its moves. Only a connection still in the busy list
	   // is moved back, so a repeated or unknown return does nothing.
	   synchronized (miVecConexionesLibres) {
			if (miVecConexionesOcupadas.removeElement(inConn)) {
				miVecConexionesLibres.addElement(inConn);
				miTablaTimeStampConexiones.put(inConn, new Date());
			}
	   }
	}

	/**
	 * Devuelve una conexi\u00f3n de la SESION DE LECTURA que se estaba utilizando
	 * @param inConn Conexi\u00f3n a devolver
	 */
	public synchronized void devuelveConexionLectura(Connection inConn) {
		// Wakes threads waiting in pideConexion on this object's monitor.
		devuelveConexion(inConn);
	    notifyAll();
	}

	/**
	 *  Libera una conexion reservada
	 * Recibe el objeto  <code>Connection</code> que est\u00e1 en uso y lo devuelve a la poll
	 * as\u00ed como a la tabla de conexiones reservadas, para que el recolector de basura
	 * se pueda olvidar de ella
	 */
	private void devuelveConexionReservada(String identificadorConn){
		// If the cleanup thread already reclaimed this connection, it is no longer busy. Nothing
		// is moved, and the reservation entry stays.
		Connection inConn = dameConexionAsociada(identificadorConn);

		if (inConn != null){
			synchronized (miVecConexionesLibres) {
				if (miVecConexionesOcupadas.removeElement(inConn)) {
					miVecConexionesLibres.addElement(inConn);
					miTablaTimeStampConexiones.put(inConn, new Date());
					miTablaConexionesReservadas.remove(identificadorConn);
			    	TLCLTrace.trace(32,"GestorConexiones","devuelveConexionReservada()","Devuelta conexion reservada", null);
				}
			}
	  }
	}

	/**
	 * Devuelve una conexi\u00f3n reservada
	 * @param identificadorConn Identificador de la conexi\u00f3n a devolver
	 */
	public synchronized void devuelveConexionTransaccion(String identificadorConn){
		devuelveConexionReservada(identificadorConn);
	    notifyAll();
	}

    /**
     * Cierra todas las conexiones
    */
      public void finalize() throws Throwable{
	    // Stops the cleanup thread first, so it does not refill the pool during closing. It ends
	    // only after its current sleep. Each close error is traced, and the remaining connections
	    // are still closed.
	    if (cerrcon != null) {
	        cerrcon.finalizar();
	    }
        Enumeration e = miVecConexionesLibres.elements();
    	TLCLTrace.trace(32,"GestorConexiones","finalize()","finalize del Gestor de conexiones", null);
        while ( e.hasMoreElements()){
              Connection conn = (Connection)e.nextElement();
              try
              {
                    conn.close();
              }catch (SQLException ex)
              {
          			TLCLTrace.trace(8,"GestorConexiones","finalize()","Entr\u00f3 en el catch del finalize del gestor de conexiones", null);
              }
        }

        e = miVecConexionesOcupadas.elements();
        while (e.hasMoreElements()){
            Connection conn = (Connection)e.nextElement();
            try{
                conn.close();
            } catch(SQLException ex){
    			TLCLTrace.trace(8,"GestorConexiones","finalize()","No puede cerrar conexion (gestor de conexiones)", ex);
            }
        }
        super.finalize();
    }




    /** Toma una conexi\u00f3n del pool de libres y la pasa a ocupadas,
     * reintentando si no hay ninguna disponible
     */
    private synchronized Connection pideConexion(boolean autocommit) throws BbvaARQException, java.sql.SQLException{
            Connection conn = null;
			int contador = 0;
            // At most 3 checks. Each empty check waits up to 1000 ms, or less when a return calls
            // notifyAll, so a caller can wait about 3 s before failing.
            while (conn==null && contador++ < MAX_REINTENTOS){
                if (miVecConexionesLibres.size() <= 0){
                        TLCLTrace.trace(32,"GestorConexiones","pideConexion()","Aqu\u00ed hay conexi\u00f3n(gestor de conexiones)", null);
                        // Esperamos un poco y volvemos a comprobar para recoger una conexion posiblemente recien liberada
                        try {
                            // wait releases this object's monitor, so returns can enter and notify
                            // meanwhile.
                            wait(MSEC_ENTRE_REINTENTOS);
                            continue;
                        } catch (InterruptedException ex2) {
                			TLCLTrace.trace(8,"GestorConexiones","pideConexion","Entro en el segundo catch(gestor de conexiones)" + ex2.getMessage(), ex2);
                            continue;
                        }
                }
                try {
                    // Recogemos la conexion nueva
                    conn = (Connection)(( miVecConexionesLibres.elementAt(0)));
                    synchronized (miVecConexionesLibres) {
                        miTablaTimeStampConexiones.remove(conn);
                    	miVecConexionesOcupadas.addElement(conn);
                    	miVecConexionesLibres.removeElementAt(0);
                    }
                } catch (Exception e) {
                            TLCLTrace.trace(8,"GestorConexiones","pideConexion()",e.getMessage(),e);
                            throw BbvaARQException.tipificarExcepcion(null,e);
                }
                break;
            }
            // Reached only when all checks found the free pool empty.
            if (conn == null) {
                	TLCLTrace.trace(8,"GestorConexiones","pideConexion","No hay conexi\u00f3n(gestor de conexiones)",null);
					throw new SQLException("No se puede conseguir una conexi\u00f3n a la base de datos. Superado el m\u00e1ximo n\u00famero de reintentos");
            }
            return conn;
    }

	/**
	 * Obtiene una conexi\u00f3n de lectura
	 */
	public synchronized Connection pideConexionLectura() throws BbvaARQException{
		// Any failure is rethrown as BbvaARQException. The connection stays busy until
		// devuelveConexionLectura returns it.
		try{
			TLCLTrace.trace(32,"GestorConexiones","pideConexionLectura()","Inicio de consulta", null);
		       Connection conn = null;
		       conn = pideConexion(true);
		       return conn;
		   } catch (Exception e) {
		       TLCLTrace.trace(8,"GestorConexiones","pideConexionLectura()",e.getMessage(), e);
		       throw BbvaARQException.tipificarExcepcion(null,e);
		   }
	}
}
