package tlcl.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import tlcl.logs.TLCLSvLog;

/**
 * Clase principal de acceso a datos
 */

public class TLCLSvRdbDaoGeneral implements tlcl.dao.TLCLSvDaoImplementacion
{
  /** Contiene los poolConexiones solicitados */
  private static Hashtable connectionPoolCache = new Hashtable();

  private  Connection conexionRdb = null;
  private HashMap sentenciasSQL = new HashMap();
  protected TLCLSvLog log = null;
  /**
   * Referencia bancaria
   */
  int refBancaria;
  /**
   * Datos de la conexión
   */  
  private TLCLOnDatosConexion datosConexion = null;  
  /** Tipo ejecución 
   * 0: RMI
   * otro valor: contexto JNDI por defecto
   */
  private int tipoEjecucion = 1;
  
  /**
   * Compared with SQLException.getErrorCode in isDuplicatedKey.
   */
  private static final int codErrorClaveDuplicada=-803;
  /**
   * Creates new TLCLSvRdbDaoGeneral with a log and a bank reference
   */
  public TLCLSvRdbDaoGeneral(TLCLSvLog plog,int refBancaria)
  {
    // setInfCfg must run before checkConexion, because datosConexion stays null until then.
    this.log = null;
    if(plog == null)
      this.log = TLCLSvLog.getLog(this.getClass().getName());
    else
      this.log = plog;
    this.refBancaria = refBancaria;      
  }

  /**
   * Obtiene una conexión del pool si no hay una abierta
   * @return boolean true si ya había una conexión abierta
   */
  public boolean checkConexion() throws tlcl.dao.TLCLOnDAOException
  {
    // Returns true when an open connection is reused and false when a new one is taken from the
    // pool.
    boolean check = true;

    try
    {

      if(this.conexionRdb == null || this.conexionRdb.isClosed())
      {
        this.conexionRdb = getConnectionPool();
        check = false;
      }
    }
    catch(Exception e)
    {
      throw new tlcl.dao.TLCLOnDAOException("Error al obtener la conexion: "+e.toString());
    }

    return check;
  }
  /**
   * Cierra la conexión si está abierta
   */
  public void close()
  {
    try
    {
      if(this.conexionRdb != null && !this.conexionRdb.isClosed())
        this.conexionRdb.close();
    }catch(SQLException se){}

  }//close

  /**
   * Closes the statement that produced rs; under JDBC this also closes rs.
   */
  public void closeStm(ResultSet rs)
  {
    try
    {
      if(rs != null)
        rs.getStatement().close();

    }catch(SQLException se){}

  }//closeStm

  public void closeStm(Statement stm)
  {
    try
    {
      if(stm != null)
        stm.close();

    }catch(SQLException se){}

  }//closeStm


  /**
   * Confirma la transacción y restablece el autocommit
   */
  public void commit() throws tlcl.dao.TLCLOnDAOException
  {

    try
    {
     // Autocommit is restored only after a successful commit. If commit throws, the connection
     // stays in manual mode.
     this.getConexionRdb().commit();
           this.getConexionRdb().setAutoCommit(true);
    }catch(SQLException ex){
        throw new tlcl.dao.TLCLOnDAOException("Error al realizar el commit:"+ex.toString());
      }

  }//commit
  /**
   *@return Object
   */
  public Object getConexion()
  {
    return this.conexionRdb;
    
  }//getConexion()

  public Connection getConexionRdb()
  {
      return conexionRdb;
  }

  /**
   * tipoEjecucion 0 builds the naming context from the bank's RMI URL and factory class. Any
   * other value uses the default environment.
   */
  private Context contextoNombres() throws javax.naming.NamingException
  {
    if( tipoEjecucion == 0 )
    {
        Properties props = new Properties();
        props.put( "java.naming.provider.url", datosConexion.getUrlConexionRmi() );
        props.put( "java.naming.factory.initial", datosConexion.getInitialContext() );
        return new javax.naming.InitialContext( props );
    }
    return new javax.naming.InitialContext();
  }

  private Connection getConnectionPool() throws tlcl.dao.TLCLOnDAOException
  {
    Connection conexion = null;
    boolean sw=false;
    // Shared static cache keyed by JNDI name, read outside the lock.
    DataSource connectionPool = (DataSource) connectionPoolCache.get(datosConexion.getNomjndiPool());

    try
    {
      if (connectionPool == null)
      {
        synchronized(TLCLSvRdbDaoGeneral.class)
        {
          if (connectionPool == null)
          {
            Context ctx = contextoNombres();

            connectionPool = (DataSource)ctx.lookup(datosConexion.getNomjndiPool());
            connectionPoolCache.put(datosConexion.getNomjndiPool(), connectionPool);
            // Marks a pool that was just looked up, so the retry below is skipped.
            sw = true;
          }
        }
      }

      String user = datosConexion.getUsuario();
      String password = datosConexion.getPassword();
      conexion = connectionPool.getConnection(user,password);
    
      // Si el pool cacheado no da una conexión válida, se vuelve a buscar
      if((conexion == null || conexion.isClosed()) && !sw)
      {
        synchronized(TLCLSvRdbDaoGeneral.class)
        {
          
          // Drops the cached pool and looks it up again in the context chosen by tipoEjecucion.
          // The new pool is not put back in the cache.
          if (conexion == null || conexion.isClosed())
          {
            connectionPoolCache.remove(datosConexion.getNomjndiPool());
            Context ctx = contextoNombres();
            connectionPool = (DataSource)ctx.lookup(datosConexion.getNomjndiPool());
            conexion = connectionPool.getConnection(user,password);
          }
        }
      }

      return conexion;
    }
    catch(Exception e)
    {
      // Naming and SQL failures alike are wrapped with their message text only.
      throw new tlcl.dao.TLCLOnDAOException("Error al obtener la conexion: " + e.toString());
    }
  }

  public HashMap getSentenciasSQL()
  {
    // Returns the field itself, so callers change the DAO's map directly.
    return this.sentenciasSQL;
    
  }//getSentenciasSQL

  /**
   * Inicia una transacción desactivando el autocommit
   */
  public void initTransaction() throws tlcl.dao.TLCLOnDAOException
  {

    try
    {
        if(this.getConexionRdb() == null){
          throw new tlcl.dao.TLCLOnDAOException("No hay establecida una conexion válida");
        }
        // Stays off until commit or rollback turns autocommit back on.
        this.getConexionRdb().setAutoCommit(false);           
    }catch(SQLException ex){
        throw new tlcl.dao.TLCLOnDAOException("Error al realizar el initTransaction:"+ex.toString());
      }

  }//initTransaction
  /**
  * Determina si la excepción que se pasa ocurre al intentar insertar el registro
  * considerado como clave primaria.
  * @return boolean <b>true</b> Si la clave primaria a ocasionado la excepción.
  *                 <b>false</b> En otro caso.
  * @param e La excepción a tratar.
  */
  public boolean isDuplicatedKey(Exception e)
  {
    boolean duplicado = false;
    if(e instanceof SQLException)
    {
      SQLException excep = (SQLException) e;
      // Only the vendor error code is checked. Any exception that is not an SQLException gives
      // false.
      duplicado = ( excep.getErrorCode() == codErrorClaveDuplicada);
    }
    return duplicado;
  }//isDuplicatedKey
  /**
   *
   * @return boolean si hay una conexión abierta o no 
   */
  public boolean isOpen()
  {
    try
    {
      if(this.conexionRdb != null && !this.conexionRdb.isClosed())
        return true;
      
    }catch(SQLException se){}
  
    return false;
    
  }//isOpen

  /**
   * Deshace la transacción si la conexión está abierta
   */
  public void rollback()
  {

    try
    {
       // Runs only on an open connection. A failing rollback is logged, not thrown.
       if(this.isOpen()){

         this.getConexionRdb().rollback();
         this.getConexionRdb().setAutoCommit(true);

       }

    }catch(SQLException ex){
        log.error(new Exception("Error al realizar el rollback:"+ex.toString()));        
      }

  }//rollback
  /**
   * Asigna la conexión
   */
  public void setConexion(Object conexion) throws tlcl.dao.TLCLOnDAOException
  {
    try
    {
      // A non-Connection object raises ClassCastException, rethrown as TLCLOnDAOException. Null is
      // accepted.
      this.conexionRdb = (Connection)conexion;
    }
    catch(ClassCastException e)
    {
      throw new tlcl.dao.TLCLOnDAOException("Error al asignar una conexión "+e.toString());
    }

  }//setConexion
  /**
   * Asigna la conexión JDBC
   */
  public void setConexionRdb(Connection conexionRdb)
  {
      this.conexionRdb = conexionRdb;
  }
  /**
   * Asigna información de inicialización de la conexión hacia la capa de datos
   * @throws Exception Excepcion en la conexion
   */
  public void setInfCfg(Object cfg) throws Exception
  {
    // cfg must be a String path, otherwise ClassCastException propagates.
    String fichCfg = (String)cfg;
    TLCLSvLectorAccesosBD cfgBD = TLCLSvLectorAccesosBD.getInstance(fichCfg);   
    // The refBancaria given to the constructor selects the bank entry.
    this.datosConexion = cfgBD.getDatosConexion(refBancaria);
    if (this.datosConexion == null)
    {
        StringBuffer msg = new StringBuffer("El fichero de configuración de acceso a BD no tiene configurada la referencia: ");
        msg.append(" ");
        msg.append(refBancaria);      
        log.error(msg.toString());
        throw new Exception(msg.toString());
    }        
  }
  /**
   * Asigna el tipo de ejecucion
   * @param tipoEjecucion tipo de ejecucion (0: por RMI)
   */
  public void setTipoEjecucion(int tipoEjecucion) 
  {
    this.tipoEjecucion = tipoEjecucion;
  }
}
