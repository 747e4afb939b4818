package tlcl.dao;

/**
 * Implemented by TLCLSvRdbDaoGeneral, where the connection object is a JDBC Connection and
 * setInfCfg takes a configuration file path.
 */
public interface TLCLSvDaoImplementacion
{
  /**
   * Referencia a transaccion MultiPais  
   */  
  public static final int REF_BANCARIAMULTIPAIS=1000;
    
  /**
   * Cierra la conexión
   */
  public void close();
  /**
   * Confirma la transacción en curso
   */
  public void commit() throws tlcl.dao.TLCLOnDAOException;
  /**
   * Getter method  
   */
  public Object getConexion();
  /**
   * Inicia, previa validación, una Transacción    
   */
  public void initTransaction() throws tlcl.dao.TLCLOnDAOException;           
  /**
   * Deshace la transacción en curso
   */
  public void rollback();
  /**
   * Setter Method conexion 
   */
  public void setConexion(Object conexion) throws tlcl.dao.TLCLOnDAOException;           

  /**
   * Asigna información de inicialización de la conexión hacia la capa de datos
   * @param infCfg informacion de la conexión a establecer
   * @throws Exception Excepcion en la conexion
   */
  public void setInfCfg(Object infCfg) throws Exception;
  /**
   * Asigna el tipo de ejecucion
   * @param tipoEjecucion tipo de ejecucion (0: por RMI)
   */
  public void setTipoEjecucion(int tipoEjecucion);  
}
