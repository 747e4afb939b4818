package tlcl.dao;

/**
 * Datos de conexión a base de datos de una referencia bancaria.
 */

public class TLCLOnDatosConexion
{
  /**
   * Devuelve el valor de la propiedad initialContext.
   * @return String
   */
  public String getInitialContext()
  {
    // Used as the JNDI initial context factory, and only when tipoEjecucion is 0.
    return initialContext;
  }

  /**
   * Devuelve el valor de la propiedad nomjndiPool.
   * @return String
   */
  public String getNomjndiPool()
  {
    // JNDI name of the DataSource. It is also the key of the shared pool cache, so banks with the
    // same name share one DataSource.
    return nomjndiPool;
  }

  /**
   * Devuelve el valor de la propiedad password.
   * @return String
   */
  public String getPassword()
  {
    return password;
  }

  /**
   * Devuelve el valor de la propiedad urlConexionRmi.
   * @return String
   */
  public String getUrlConexionRmi()
  {
    // Provider URL for the JNDI context, used only when tipoEjecucion is 0.
    return urlConexionRmi;
  }

  /**
   * Devuelve el valor de la propiedad usuario.
   * @return String
   */
  public String getUsuario()
  {
    return usuario;
  }

  /**
   * Asigna un nuevo valor a la propiedad initialContext.
   * @param newInitialContext El valor a asignar.
   */
  public void setInitialContext(String newInitialContext)
  {
    initialContext = newInitialContext;
  }

  /**
   * Asigna un nuevo valor a la propiedad nomjndiPool.
   * @param nomjndiPool El valor a asignar.
   */
  public void setNomjndiPool(String nomjndiPool)
  {
    this.nomjndiPool = nomjndiPool;
  }

  /**
   * Asigna un nuevo valor a la propiedad password.
   * @param password El valor a asignar.
   */
  public void setPassword(String password)
  {
    this.password = password;
  }

  /**
   * Asigna un nuevo valor a la propiedad urlConexionRmi.
   * @param newUrlConexionRmi El valor a asignar.
   */
  public void setUrlConexionRmi(String newUrlConexionRmi)
  {
    urlConexionRmi = newUrlConexionRmi;
  }

  /**
   * Asigna un nuevo valor a la propiedad usuario.
   * @param usuario El valor a asignar.
   */
  public void setUsuario(String usuario)
  {
    this.usuario = usuario;
  }

  /**
   * Filled by TLCLSvLectorAccesosBD from the per-bank keys of the configuration file.
   */
  private String nomjndiPool;
  private String usuario;
  private String password;
  private int refBancaria;
  private String initialContext;
  private String urlConexionRmi;
}
