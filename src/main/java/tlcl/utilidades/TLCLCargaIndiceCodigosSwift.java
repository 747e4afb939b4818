package tlcl.utilidades;

import java.io.RandomAccessFile;
import java.util.Date;
import java.util.TreeMap;

/**
 * Thread that builds two lookup maps from lines of the form codigo=descripcion=posicion. One map
 * is keyed by code and the other by description, and both give the record position.
 */
public class  TLCLCargaIndiceCodigosSwift extends Thread
{
  public  static TreeMap  htIndicesSwiftCodigos      = null;

  public  static TreeMap  htIndicesSwiftDescripcion  = null;

  TLCLGnCodigosSwift codigoSwift;

  /**
   * Constructor de la clase
   */
  public  TLCLCargaIndiceCodigosSwift()
  {
    super();
  }

  /**
   * Constructor de la clase
   *
   * @param target Parametro de entrada
   */
  public  TLCLCargaIndiceCodigosSwift( Runnable target)
  {
    super(target);
  }

  /**
   * Constructor de la clase
   *
   * @param target Parametro de entrada
   * @param name   Parametro de entrada
   */
  public  TLCLCargaIndiceCodigosSwift( Runnable target, String name)
  {
    super(target, name);
  }

  /**
   * Constructor de la clase
   *
   * @param name Parametro de entrada
   */
  public  TLCLCargaIndiceCodigosSwift( String name)
  {
    super(name);
  }

  /**
   * Constructor de la clase
   *
   * @param group  Parametro de entrada
   * @param target Parametro de entrada
   */
  public  TLCLCargaIndiceCodigosSwift( ThreadGroup group, Runnable target)
  {
    super(group, target);
  }

  /**
   * Constructor de la clase
   *
   * @param group  Parametro de entrada
   * @param target Parametro de entrada
   * @param name   Parametro de entrada
   */
  public  TLCLCargaIndiceCodigosSwift( ThreadGroup group, Runnable target, String name)
  {
    super(group, target, name);
  }

  /**
   * Constructor de la clase
   *
   * @param group Parametro de entrada
   * @param name  Parametro de entrada
   */
  public  TLCLCargaIndiceCodigosSwift( ThreadGroup group, String name)
  {
    super(group, name);
  }
  
  /**
   * Constructor de la clase
   *
   * @param codSwift gestor de codigos SWIFT asociado
   */
  public TLCLCargaIndiceCodigosSwift (TLCLGnCodigosSwift codSwift)
  {
	  codigoSwift = codSwift;
  }

  /**
   * Carga los indices de codigos SWIFT por codigo y por descripcion.
   */
  public  void  run()
  {
    Long                iPosReg          = new Long(0);
    String              sLineaLeida      = "";
    RandomAccessFile    fichero          = null;
    long                tamanoFichero    = 0;
    try
    {
      if (TLCLCargaIndiceCodigosSwift.htIndicesSwiftCodigos == null)
      {
        // The maps are filled in locals and assigned to TLCLGnCodigosSwift only after the whole
        // file is read, so those fields hold either the previous maps or complete ones.
        TreeMap htIndicesSwiftCodigos     = new TreeMap();
        TreeMap htIndicesSwiftDescripcion = new TreeMap();

        boolean bSalida = false;

        String sClaveCodigo      = "";
        String sClaveDescripcion = "";

        TLCLTrace.trace(
            32,
            "TLCLCargaIndiceCodigosSwift",
            "run",
            "Inicio carga índice códigos SWIFT. " + (new Date()),
            null);

        // A counter is appended to each description so that repeated descriptions give distinct
        // keys and keep file order in the TreeMap. Starting at 1000000000 keeps it ten digits
        // wide, so text order matches numeric order.
        int i = 1000000000;

        // cada linea tiene el formato codigo=descripcion=posicion; el indice es el fichero de codigos + ".idx"
        fichero = new RandomAccessFile(tlcl.configuracion.TLCLGnAplicacion.RUTA_FIC_COD_SWIFT + tlcl.configuracion.TLCLGnAplicacion.NOMBRE_FICH_COD_SWIFT + ".idx", "r");
        while ( (sLineaLeida = fichero.readLine()) != null)
        {
          // The code runs up to the first '=', and the description lies between the first and last
          // '=', so a description may itself contain '='. A line with no '=' throws and ends the
          // load.
          sClaveCodigo      = sLineaLeida.substring(0, sLineaLeida.indexOf('='));
          sClaveDescripcion = sLineaLeida.substring( (sLineaLeida.indexOf('=')) + 1,
                               sLineaLeida.lastIndexOf('='));
          // For example, "BANCO X" on the first line is stored as "BANCO X1000000000".
          sClaveDescripcion = sClaveDescripcion + String.valueOf(i);

          iPosReg = new Long(sLineaLeida.substring(sLineaLeida.lastIndexOf('=') + 1));

          // A repeated code keeps the position from its last line.
          htIndicesSwiftCodigos.put(sClaveCodigo, iPosReg);
          htIndicesSwiftDescripcion.put(sClaveDescripcion, iPosReg);

          i++;
        }

        TLCLTrace.trace(
          32,
          "TLCLCargaIndiceCodigosSwift",
          "run",
          "Fin carga índice códigos SWIFT. " + (new Date()),
          null);

        // Copio los indices cargados a la variable de clase que utilizara la clase
        // TLCLGnCodigosSwift.java
        TLCLGnCodigosSwift.htIndicesSwiftCodigos     = htIndicesSwiftCodigos;
        TLCLGnCodigosSwift.htIndicesSwiftDescripcion = htIndicesSwiftDescripcion;

        fichero.close();
      }
    }
    catch (Exception e)
    {
      TLCLTrace.trace(
          8,
          "TLCLCargaIndiceCodigosSwift",
          "run",
          e.getMessage(),
          e);
    }
    finally
    {
      try
      {
        if (fichero != null)
          fichero.close();
      }
      catch (Exception e) {}
    }
  }
}
