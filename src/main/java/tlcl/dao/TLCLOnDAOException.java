package tlcl.dao;

/**
 * Carries only message text. The DAO classes pass the cause's toString, not the cause itself.
 */
public class TLCLOnDAOException extends java.lang.Exception
{
  /**
   * Creates new Exception with parameter texto
   * @param texto String with the cause of the exception
   */

  public TLCLOnDAOException( String texto )
  {
    super( texto );
  }
}
