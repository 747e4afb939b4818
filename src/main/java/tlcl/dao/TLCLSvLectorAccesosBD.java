/*
 * Reads a properties file that lists bank numbers and, for each bank, a pool name, user, password,
 * RMI URL and initial context factory, and stores them as TLCLOnDatosConexion objects keyed by
 * bank number. getInstance hands out one shared instance and builds a new one whenever the file's
 * modification time differs from the time recorded after the last complete read. Callers then ask
 * getDatosConexion for one bank's data.
 */
package tlcl.dao;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;
import java.util.StringTokenizer;

import tlcl.logs.TLCLSvLog;

/**
 * Lector de los datos de acceso a base de datos por banco.
 */

public class TLCLSvLectorAccesosBD
{
    /**
   * Get a datareader for a special file.
   * @param fpathFichCfg the file for reading
   * @exception Exception if problems occurs
   */
  protected TLCLSvLectorAccesosBD(File fpathFichCfg)
  throws Exception
  {
    // The log is set before reading so that leerFichConfiguracion can report errors through it.
    log = TLCLSvLog.getLog(this.getClass().getName());
    leerFichConfiguracion(fpathFichCfg);
  }

  /**
   * Looks up the key followed by the bank number; for example DBUSR_ with bank 3 gives DBUSR_3. A
   * missing key makes getString throw MissingResourceException, which ends the whole read.
   */
  private  String leerItemCfg(PropertyResourceBundle lector,int banco,String key)
    throws Exception
  {
    String data;
    String keyCfg;
    keyCfg = key + Integer.toString(banco);
    data = lector.getString(keyCfg);
    if(data == null)
    {
      StringBuffer msg = new StringBuffer("La key: ");
      msg.append(key);
      msg.append(" no existe en el fichero de configuracion");
      throw new Exception(msg.toString());
    }
    return data;

  }

  private void leerFichConfiguracion(File fpathFichCfg)
    throws Exception
  {
    FileInputStream fioLectura = null;
    try
    {
      // Copied to the static field that getInstance compares against to decide whether to read the
      // file again, once the whole file has been read.
      long fechaModif = fpathFichCfg.lastModified();
      fioLectura = new FileInputStream(fpathFichCfg);
      java.util.PropertyResourceBundle lector = new java.util.PropertyResourceBundle(fioLectura);
      String bancos = lector.getString(KEY_BANCOS_AST);
      if(bancos == null)
        throw new Exception ("No se ha encontrado la Key: " + KEY_BANCOS_AST);
      // BANCOS_AST is a comma-separated list such as 1,2; each token must be a bare integer, since
      // a token with a space, as in "1, 2", makes parseInt throw.
      StringTokenizer st = new StringTokenizer(bancos,",");
      while(st.hasMoreTokens())
      {
        int idBanco = Integer.parseInt(st.nextToken());
        TLCLOnDatosConexion datosConexion = new TLCLOnDatosConexion();
        datosConexion.setNomjndiPool(leerItemCfg(lector,idBanco,KEY_DBJNDINAME));
        datosConexion.setUsuario(leerItemCfg(lector,idBanco,KEY_DBUSR));
        datosConexion.setPassword(leerItemCfg(lector,idBanco,KEY_DBPWD));
        datosConexion.setUrlConexionRmi(leerItemCfg(lector,idBanco,KEY_DBRMIURL));
        datosConexion.setInitialContext(leerItemCfg(lector,idBanco,KEY_INITIALCINTEXT));
        // Entries are keyed by Integer bank number, which matches the lookup in getDatosConexion.
        ldatosConexion.put(new Integer(idBanco),datosConexion);
      }
      ultimafechaModif = fechaModif;
    }
    catch(Exception e)
    {
      log.error(e.toString());
      // The same exception is rethrown, so the constructor fails, getInstance does not replace the
      // previous instance and the recorded time stays as it was.
      throw e;
    }
    finally
    {
      try
      {
        // Close failures are only logged, so they never replace an exception already thrown from
        // the try block.
        if(fioLectura != null)
          fioLectura.close();
      }
      catch(Exception e)
      {
        log.error(e.toString());
      }
    }

  }

  public static synchronized TLCLSvLectorAccesosBD getInstance(String pathFichCfg)
  throws Exception
  {
    File fpathFichCfg;
    fpathFichCfg = new File(pathFichCfg);
    if(!fpathFichCfg.exists())
    {
      throw new Exception("El fichero de configuración para base de datos no existe");
    }
    // Se vuelve a leer el fichero si ha cambiado desde la última lectura
    if (fpathFichCfg.lastModified() != ultimafechaModif ||instance == null)
    {
      instance = new TLCLSvLectorAccesosBD(fpathFichCfg);
    }
    return instance;
  }

  public TLCLOnDatosConexion getDatosConexion(int idBanco)
  {
    // Returns null for a bank missing from BANCOS_AST; setInfCfg in TLCLSvRdbDaoGeneral turns that
    // null into an error.
    return (TLCLOnDatosConexion) ldatosConexion.get(new Integer(idBanco));
  }

  private TLCLSvLog log = null;
  private static long ultimafechaModif=0L;
  private Hashtable ldatosConexion = new Hashtable();
  private static final String KEY_BANCOS_AST="BANCOS_AST";
  private static final String KEY_DBUSR="DBUSR_";
  private static final String KEY_DBPWD="DBPWD_";
  private static final String KEY_DBJNDINAME="DBJNDINAME_";
  private static final String KEY_DBRMIURL="RMIURL_";
  private static final String KEY_INITIALCINTEXT = "INITIALCONTEXT_";
  private static TLCLSvLectorAccesosBD instance=null;

}
