/*
 * A background thread that keeps up a connection pool whose lists and tables are the very objects
 * GestorConexiones created and passed in. Every two seconds it either closes surplus idle free
 * connections or opens new ones up to the minimum. It then moves reserved connections that have
 * gone unused too long back to the free list. Changes to the shared collections are made while
 * holding the free vector's lock, the same lock GestorConexiones uses. The loop ends only after
 * finalizar sets the flag, which is checked once per pass.
 */
package tlcl.gestionaccesodatos.bd;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.utilidades.TLCLTrace;

public class CerrarConexiones  extends Thread
{
    /**
     * Seconds between passes, converted to milliseconds for sleep.
     */
    private static final int DESPERTAR_CADA = 2;
    /**
     * A free connection idle longer than this many seconds is closed during trimming.
     */
    private static final int SEGUNDOS_INACTIVIDAD_CONEXION = 5;
    /**
     * A reserved connection whose timestamp is older than this many seconds is returned to the
     * free list.
     */
    private static final int SEGUNDOS_INACTIVIDAD_CONEXION_RESERVADA = 30;
    private Vector miVecConexionesLibres;
    private Vector miVecConexionesOcupadas;
    private Hashtable miTablaTimeStampConexiones;
    private Hashtable miTablaConexionesReservadas;
    private int miNConnMinimas;
	private String miCadenaConexion;
	private String miUser;
	private String miPasswd;
	/**
	 * Volatile, so a flag set by another thread is seen by the loop.
	 */
	private volatile boolean fin = false;

  public CerrarConexiones(Vector VecConexionesLibres, Vector VecConexionesOcupadas,Hashtable TablaTimeStampConexiones, Hashtable TablaConexionesReservadas, int inNumConexionesMinimas, String inCadenaConexion, String inUser, String inPasswd){
		miVecConexionesLibres = VecConexionesLibres;
		miVecConexionesOcupadas = VecConexionesOcupadas;
		miTablaTimeStampConexiones = TablaTimeStampConexiones;
		miTablaConexionesReservadas = TablaConexionesReservadas;
		miNConnMinimas    = inNumConexionesMinimas;
        miCadenaConexion = inCadenaConexion;
        miUser = inUser;
        miPasswd = inPasswd;
  }

  public void finalizar() {
	  fin = true;
  }

  public  void  run()
  {
      while(!fin){
          //hay demasiadas liberas, cerrar todas menos n_min;
          Date fechaActual = new Date();
          Connection conn;
		  Object key;
          long gap;
          // With a minimum of 2, trimming starts only at 4 or more free connections. At 3, num
          // below is -1, so that pass neither closes nor opens anything.
          if (miVecConexionesLibres.size() > miNConnMinimas + 1){
              // Enumerates a copy, so removals from the shared vector do not disturb the
              // iteration. Every idle entry is closed, with no floor at the minimum; a later pass
              // refills.
              Enumeration e = ((Vector)miVecConexionesLibres.clone()).elements();
              while (e.hasMoreElements()){
				  conn = (Connection)e.nextElement();
				  // A connection taken meanwhile may have no timestamp entry and is skipped.
				  Date fechaConn = (Date)miTablaTimeStampConexiones.get(conn);
				  if (fechaConn == null) continue;
				  gap = (fechaActual.getTime() - fechaConn.getTime());
                  if (gap > (SEGUNDOS_INACTIVIDAD_CONEXION *1000)){
                      synchronized (miVecConexionesLibres){
                          // Rechecked under the lock, because GestorConexiones may have taken the
                          // connection meanwhile; if removal fails, it is left open.
                          if (!miVecConexionesLibres.removeElement(conn)) continue;
                          miTablaTimeStampConexiones.remove(conn);
                      }
					  try {
						// Closed outside the lock, so other threads are not held up by a slow
						// close.
						conn.close();
					  } catch (SQLException ex) {
						  TLCLTrace.trace(8, this.getClass().getName(), "run()", "ERROR EN CerrarConexiones: "+ex.getMessage(), ex);
					  }                                     
                  }
              }
          //No hay libres suficientes
          }else{
              // With a minimum of 3 and 1 free, this opens 2 connections.
              int num = miNConnMinimas - miVecConexionesLibres.size();
              if (num > 0){
                for (int i=0; i < num; i++){
                    try {
                        // A failed open is traced and not retried until the next pass.
                        conn = DriverManager.getConnection(miCadenaConexion, miUser, miPasswd);
                        synchronized (miVecConexionesLibres){
                            miVecConexionesLibres.addElement(conn);
                            miTablaTimeStampConexiones.put(conn, new Date());
                        }
                    }catch (SQLException e){
                    	TLCLTrace.trace(8, this.getClass().getName(), "run()", "ERROR EN cerrar conexiones: "+e.getMessage(), e);                           
                    }

              }
            }

          }

          //Comprobar el estado de las reservadas.
          if (miTablaConexionesReservadas.size() > 0){
              Enumeration en = miTablaConexionesReservadas.keys();
              while (en.hasMoreElements()){
                key = en.nextElement();
                conn = (Connection)miTablaConexionesReservadas.get(key);
                // dameConexionAsociada refreshes this timestamp, so the gap counts from the last
                // lookup of the reservation.
                gap = (fechaActual.getTime() - ((Date)miTablaTimeStampConexiones.get(conn)).getTime());
                if (gap > (SEGUNDOS_INACTIVIDAD_CONEXION_RESERVADA*1000)){
                    // All four updates happen under one lock, so GestorConexiones never sees the
                    // connection in both lists or missing from both.
                    synchronized (miVecConexionesLibres){
                        miVecConexionesLibres.addElement(conn);
                        miTablaTimeStampConexiones.put(conn, new Date());
                        miVecConexionesOcupadas.removeElement(conn);
                        miTablaConexionesReservadas.remove(key);
                    }
                }
              }
          }
          //Antes  de  evaluar  la  proxima  condicion, ceder el control  a  otro  proceso
          try {

             // An interrupt is only traced and the loop goes on, so the thread stops only through
             // finalizar.
             Thread.sleep(DESPERTAR_CADA * 1000);

          } catch (InterruptedException ex) {
          	TLCLTrace.trace(8, this.getClass().getName(), "run()", "Excepcion en run de CerrarConexiones: "+ex.getMessage(), ex);                           
          }
      }
  }
}
