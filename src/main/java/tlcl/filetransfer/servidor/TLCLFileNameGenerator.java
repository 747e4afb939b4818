/*
 * Chooses the folder and an unused file name for an upload into a user's mailbox. The servlet sets
 * buzon and workDir, and getDirTarget joins them with RutaBuzones.calculaRuta. getFileNameTarget
 * builds a name from the source name, the tipoOrden in the inherited urlEnvio parameter, a
 * timestamp and a counter, probing that folder until the name is free. The name is cached, so one
 * instance assigns a single name.
 */
package tlcl.filetransfer.servidor;

import atae.es.web.bin.servidor.upload.ATAEFileNameGenerator;

import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.tl.ne.modelo.general.buzon.RutaBuzones;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class TLCLFileNameGenerator extends ATAEFileNameGenerator
{
  private String buzon;
  public String workDir;

  /**
   * Holds the cached result of getFileNameTarget and is null until a name is chosen or after a
   * failure.
   */
  private String nomficheroAsignado = null;

  public TLCLFileNameGenerator()
  {
  }

  public TLCLFileNameGenerator(String buzon, String workDir)
  {
    this.buzon = buzon;
    this.workDir = workDir;

  }

  public String getBuzon()
  {
    return buzon;
  }

  /**
   * Returns workDir, a separator, the calculated route and the mailbox, with no trailing
   * separator; any failure is rethrown as a BbvaException with the same message.
   */
  public String getDirTarget() throws BbvaException
  {
    try
    {
      String workdir = workDir;
      if (workdir==null)
        throw new Exception("Directorio de trabajo no asignado");
      String buzon = this.buzon;
      if (buzon==null)
        throw new Exception("Buzon del usuario no asignado");
      StringBuffer dir = new StringBuffer(workdir);
      dir.append(File.separator);
      dir.append(RutaBuzones.calculaRuta(buzon));
      dir.append(buzon);
      return dir.toString();
    }
    catch (Exception e)
    {
      BbvaException newExcep = new BbvaException();
      newExcep.setMsg(e.getMessage());
      throw newExcep;
    }
  }

  public String getFileNameTarget(String fileNameSource) throws BbvaException
  {
    try
    {
      // Later calls ignore fileNameSource and return the first name chosen.
      if (nomficheroAsignado!=null)
        return nomficheroAsignado;

      nomficheroAsignado = fileNameSource;

      /* Parámetros para la formación del nombre de fichero */
      String nomaux;
      File outputFichXML;
      int cont;
      StringBuffer semilla;
      StringBuffer nomFicheroSalida;
      /* Fin variables */
      int index = fileNameSource.indexOf(".");
      Vector paramUrlRedireccion = (Vector)parameters.get(TLCLFTHttpServlet.PARAM_URLENVIO);
      if (paramUrlRedireccion==null || paramUrlRedireccion.size()==0)
        throw new Exception("No se ha localizado la Url de redireccion en los parametros de invocacion");
      String urlEnvio = (String)paramUrlRedireccion.get(0);
      String patron = "tipoOrden=";
      int indexTipoOrden = urlEnvio.indexOf(patron);
      if (indexTipoOrden==-1)
        throw new Exception("No se ha localizado el parámetro "+patron+" en la url de redireccion");
      // Takes the three characters right after tipoOrden=; if fewer remain, substring throws and
      // the error is wrapped below.
      String tipoOrden = urlEnvio.substring(indexTipoOrden+patron.length(),indexTipoOrden+patron.length()+3);

      if (index==-1)
        index = fileNameSource.length();
      /* Truncamos a 8 caracteres el nombre del archivo, que debe
         formar parte del nombre del fichero generado */
      if (index>8)
        index = 8;

      // Keeps up to eight characters before the first dot, so informe_mensual.csv gives informe_;
      // a name without a dot is cut the same way.
      nomaux = fileNameSource.substring(0,index);

      SimpleDateFormat formateador = new SimpleDateFormat("yyyyMMddHHmmssSSS");
      semilla = new StringBuffer();
      semilla.append(nomaux);
      semilla.append(".");
      semilla.append(tipoOrden);
      // The seed is the base name, a dot, the order type and a millisecond timestamp, for example
      // informe_.ABC followed by 17 digits, and each attempt appends its counter.
      semilla.append(formateador.format(new Date(System.currentTimeMillis())));
      cont = 0;
      // Probing under the class lock keeps instances in this JVM from scanning names at the same
      // time.
      synchronized (getClass())
      {
        do
        {
          nomFicheroSalida = new StringBuffer(getDirTarget());
          nomFicheroSalida.append(File.separator);
          nomFicheroSalida.append(semilla);
          nomFicheroSalida.append(cont);
          outputFichXML = new File(nomFicheroSalida.toString());
          if (outputFichXML.exists()==false)
          {
            nomficheroAsignado = outputFichXML.getName();
            break;
          }
          // This check comes after the existence test, so counters 0 through 1000 are tried before
          // giving up.
          if (cont>999)
            throw new Exception("Alcanzada el número máxima de iteraciones permitada para asignar el nombre de fichero destino");
          cont++;
        }
        while (true);
      }
      return nomficheroAsignado;
    }
    catch (Exception e)
    {
      // Clearing the cache drops the source name stored at the start of the call, so a later call
      // recomputes the name instead of returning it.
      nomficheroAsignado = null;
      BbvaException newExcep = new BbvaException();
      newExcep.setMsg(e.getMessage());
      throw newExcep;
    }
  }

  public String getWorkDir()
  {
    return workDir;
  }

  public void setBuzon(String newBuzon)
  {
    buzon = newBuzon;
  }

  public void setWorkDir(String newWorkDir)
  {
    workDir = newWorkDir;
  }
}
