package tlcl.gestionaccesodatos.bd;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.File;
import java.io.InputStream;
import java.util.Vector;

import tlcl.configuracion.TLCLGestorFicherosINISeguimiento;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLTrace;

/**
 * Clase que define el acceso a la base de datos
 * Esta clase se encarga de generar la sentencia
 * necesaria, de ejecutarla y controlar sus
 * resultado
 * Hereda de la clase SentenciaSQL
 */
public class MandatoLOAD extends SentenciaSQL
{
	
  /**
   * Linea de ejecucion
   */ 
	private String sLineaEjecucion = "";
	
  /**
   * Ruta de la base de datos
   */   
	private static String RUTABD = "";
	
	/**
   * Nombre de la base de datos
   */     
	private static String NOMBREBD = "";
	
	/**
   * Utilidad de carga
   */  
	private static String UTILLOAD = "";
	
	/**
   * Opciones de la utilidad
   */    	
	private static String OPCIONES = "";
	
	/**
   * Parametros de la utilidad
   */     
	private static String PARAMETROS = "";

	

  /**
   * Constructor
   * @param con Conector SQL
   * @param col Columnas a leer o insertar, con sus valores
   */
  public MandatoLOAD(TLCLControlServicio con, TLCLSvColumnas col) 
  {
    super(con, col);
    try
    {
      String ficheroBD = System.getProperty("user.dir") + "/cfg/tlbh_sbd.cfg";
      ficheroBD = ficheroBD.replace('\\','/');	     
      leeArchivoConfiguracion(ficheroBD);     	
    }
    catch(Exception e)
    {
      TLCLTrace.trace(8, "MandatoLOAD", "MandatoLOAD", e.getMessage(), e);
    }
  }
  
	/**
   * Comprobar que el fichero tiene datos.
   * @param sFicheroDatos El fichero en el que se almacenan los datos a insertar
   * en la tabla.
   */
  private boolean comprobarFichero(String sFicheroDatos) throws BbvaARQException
  {
    boolean bResultado = false;

    try
    {
      File fFicheroDatos = new File(sFicheroDatos);
      if(fFicheroDatos.exists() && fFicheroDatos.length() > 0)
      {
        bResultado = true;
      }
      return bResultado;
    }
    catch(Exception e)
    {
      TLCLTrace.trace(8, "MandatoLOAD", "comprobarFichero()", e.getMessage(), e);
      throw BbvaARQException.tipificarExcepcion(null, e);
    }
  }

	/**
   * Ejecuta la sentencia que ha sido previamente generada
   * @return Devuelve un objeto TLCLSvErrorBD con los datos de error (si los hubiese)
   */
  protected TLCLSvErrorBD ejecutarSentencia()
  {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    try
    {
      Runtime rt = Runtime.getRuntime();
      // Se espera a que termine la utilidad de carga y se toma su código de salida.
      Process proceso = rt.exec(sLineaEjecucion);
      proceso.getOutputStream().close();
      consumirFlujo(proceso.getInputStream());
      consumirFlujo(proceso.getErrorStream());
      int valorSalida = proceso.waitFor();

      if(valorSalida==0)
      {
        objError.iError = 0;
      }
      else
      {
        objError.iError = -1;
      }
    }
    catch(Exception e)
    {
      TLCLTrace.trace(8, "MandatoLOAD", "ejecutarSentencia()", e.getMessage(), e);
    }
    return objError;
  }

  /**
   * Lee y descarta en segundo plano la salida de la utilidad de carga
   * @param is Flujo a leer
   */
  private static void consumirFlujo(final InputStream is)
  {
    Thread hilo = new Thread()
    {
      public void run()
      {
        try
        {
          byte[] buffer = new byte[4096];
          while(is.read(buffer) != -1)
          {
          }
        }
        catch(Exception e)
        {
          TLCLTrace.trace(8, "MandatoLOAD", "consumirFlujo()", e.getMessage(), e);
        }
        finally
        {
          try { is.close(); } catch(Exception e) { }
        }
      }
    };
    hilo.setDaemon(true);
    hilo.start();
  }
  
  /**
   * Genera la cadena de sentencia MandatoLOAD
   * @param sNombreTabla Nombre de la tabla de la BD en la que se va a realizar la accion
   * @param sFicheroDatos Fichero con los datos a cargar
   * @param iError No utilizado
   * @param sPassword Contraseña de la base de datos para la autenticacion
   * @return Devuelve la sentencia generada
   */
  protected  String generarSentencia(String sNombreTabla, String sFicheroDatos, 
    int iError, String sPassword)
  {
    String sMandato = "";
    try
    {     	    
      String sOpciones = OPCIONES;
      int iPosLog = sOpciones.indexOf("-log *");
      if( iPosLog != -1 )
      {
      	String sAuxiliar = sOpciones;
        sOpciones = sAuxiliar.substring(0,iPosLog+5) + TLCLGnAplicacion.RUTA_LOGS + File.separator + sNombreTabla + ".log";
        if(sAuxiliar.length()-1 > iPosLog + 6)
        {
        	sOpciones = sOpciones + sAuxiliar.substring(iPosLog + 6);
        }
      }
      iPosLog = sOpciones.indexOf("-file *");
      if( iPosLog != -1 )
      {
      	String sAuxiliar = sOpciones;
        sOpciones = sAuxiliar.substring(0,iPosLog+6) + sFicheroDatos;
        if(sAuxiliar.length()-1 > iPosLog + 7)
        {
        	sOpciones = sOpciones + sAuxiliar.substring(iPosLog + 7);
        }
      }      
      iPosLog = sOpciones.indexOf("-passwd *");
      if( iPosLog != -1 )
      {
      	String sAuxiliar = sOpciones;
        sOpciones = sAuxiliar.substring(0,iPosLog + 8) + sPassword;
        if(sAuxiliar.length()-1 > iPosLog + 9)
        {
        	sOpciones = sOpciones + sAuxiliar.substring(iPosLog + 9);
        }
      }           
      sMandato = UTILLOAD + " " + sOpciones + " ";
      sMandato = sMandato + PARAMETROS + " ";
      sMandato = sMandato + RUTABD + NOMBREBD + " ";
      sMandato = sMandato + sNombreTabla;

      TLCLTrace.trace(32, "MandatoLOAD", "generarSentencia()", "Mandato LOAD: Generado Correctamente", null );
    }
    catch(Exception ex)
    {
      TLCLTrace.trace(8, "MandatoLOAD", "generarSentencia()", ex.getMessage(), ex );
    }
    return sMandato;  
  }

  /**
   * Realiza su accion y crea Log error
   * @param sNombreTabla Nombre de la tabla de la BD en la que se va a realizar la accion
   * @param sFicheroDatos Fichero con los datos a cargar
   * @param iError No utilizado
   * @param sPassword Contraseña de la base de datos para la autenticacion
   * @return Devuelve un array, el primer elemento del array sera objeto TLCLSvErrorBD y el segundo 
   * un objeto TLCLSvColumnas con el resultado de la accion
   */
  public Vector lanzarEjecucion(String sNombreTabla, String sFicheroDatos,
    int iError, String sPassword )
  {
    TLCLSvErrorBD errCodRet = new TLCLSvErrorBD();
    Vector vResultado = new Vector();
    TLCLSvColumnas colResultado = new TLCLSvColumnas();
    
    try
    {
      if(comprobarFichero(sFicheroDatos))
      {
        sLineaEjecucion = generarSentencia(sNombreTabla, sFicheroDatos, 
          iError, sPassword);

        if(!sLineaEjecucion.trim().equals(""))
        {
          errCodRet = ejecutarSentencia();
          if (errCodRet.iError == -1)
            TLCLTrace.trace(32, "MandatoLOAD", "lanzarEjecucion", "No se procesó correctamente el fichero de datos.", null);
          else if (errCodRet.iError == 0)
            TLCLTrace.trace(32, "MandatoLOAD", "lanzarEjecucion", "El fichero de datos se procesó correctamente.", null);
        }
        else
     		{
     			TLCLTrace.trace(32, "MandatoLOAD", "lanzarEjecucion", "Error al generar la línea de ejecución.", null);
        }
      }
      else
      {
        errCodRet.iError = 2;
        TLCLTrace.trace(32, "MandatoLOAD", "lanzarEjecucion", "El fichero '" +
          sFicheroDatos + "' no tiene datos.", null);
        
      }
		}
		catch (Exception ex)
		{
		  TLCLTrace.trace(8, "MandatoLOAD", "lanzarEjecucion", "Error en controlar la  conexion: " + ex.getMessage(), ex);
		  errCodRet.iError = -1;
		}
    vResultado.addElement(errCodRet);
    colResultado = this.cColumnas;
    vResultado.addElement(colResultado);
    return vResultado;  
  }
  
  
  /**
   * Leer el archivo de configuracion.
   * @param ficheroBD El nombre del fichero con toda la inforamcion
   * necesaria para acceder a la base de datos del TLCL.
   */
  private void leeArchivoConfiguracion(String ficheroBD) throws BbvaARQException
  {
    try
    {
      TLCLGestorFicherosINISeguimiento gfc =new TLCLGestorFicherosINISeguimiento() ;
      String entrada = "Configuracion";
      NOMBREBD = gfc.getValorINI(ficheroBD, entrada ,"NOMBREBD");
      RUTABD = gfc.getValorINI(ficheroBD, entrada ,"RUTA");
      entrada = "Datos";
      UTILLOAD = gfc.getValorINI(ficheroBD, entrada ,"UTILLOAD");
      OPCIONES = gfc.getValorINI(ficheroBD, entrada ,"OPCIONES");
      PARAMETROS = gfc.getValorINI(ficheroBD, entrada ,"PARAMETROS");  		      	
    }
    catch(Exception e)
    {
      TLCLTrace.trace(8, "MandatoLOAD", "leeArchivoConfiguracion()", e.getMessage(), e);      
      throw BbvaARQException.tipificarExcepcion(null, e);
    }
  }

}
