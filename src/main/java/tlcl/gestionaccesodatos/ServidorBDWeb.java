/*
 * Connects to two databases through pooled connection managers built from settings in an INI file,
 * and sends table operations to statement classes. Construction runs cargarDatosIniciales. It
 * reads the [BASEDATOS] section into static fields through leeConfiguracion, then goes through
 * iniciaServicio and conecta to register the JDBC driver and create one GestorConexiones for BTLBH
 * and one for BTLNE. The configuration lives in static fields, so each new instance overwrites
 * what earlier instances read, and sFicheroINI must be set before the first construction.
 * operacion picks a Sentencia class by numeric operation code and returns the Vector that class
 * produces.
 */
package tlcl.gestionaccesodatos;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.util.ini.Ini;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Vector;

import tlcl.gestionaccesodatos.bd.GestorConexiones;
import tlcl.gestionaccesodatos.bd.SentenciaCOUNT;
import tlcl.gestionaccesodatos.bd.SentenciaDELETECURRENT;
import tlcl.gestionaccesodatos.bd.SentenciaDELETEWHERE;
import tlcl.gestionaccesodatos.bd.SentenciaINSERT;
import tlcl.gestionaccesodatos.bd.SentenciaINSERTBLOQUE;
import tlcl.gestionaccesodatos.bd.SentenciaMAX;
import tlcl.gestionaccesodatos.bd.SentenciaSELECT;
import tlcl.gestionaccesodatos.bd.SentenciaSQL;
import tlcl.gestionaccesodatos.bd.SentenciaUPDATEBLOQUE;
import tlcl.gestionaccesodatos.bd.SentenciaUPDATECURRENT;
import tlcl.gestionaccesodatos.bd.SentenciaUPDATEWHERE;
import tlcl.utilidades.TLCLTrace;

public class ServidorBDWeb implements Serializable {
	
  /**
   * Pool sizes and the identifier start at these defaults and are replaced by integers parsed from
   * the INI file in leeConfiguracion.
   */
  static int CONEXIONES_INICIALES = 1;	//Número de conexiones iniciales.
  static int MAX_NUM_CONEXIONES = 6;	//Número máximo de conexiones.
  static int MIN_NUM_CONEXIONES = 1;	//Número mínimo de conexiones.
  static int IDENTIFICADOR = 1;			//Identificador.

  /**
   * The driver and connection strings are also only defaults, overwritten by the INI keys of the
   * same name.
   */
  static String DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
  static String CADENA_CONEXION_BTLNE = "jdbc:odbc:ctibd";
	static String CADENA_FINALIZACION_BTLNE = "jdbc:odbc:ctibd";
	static String CADENA_CONEXION_BTLBH = "jdbc:odbc:ctibd";
	static String CADENA_FINALIZACION_BTLBH = "jdbc:odbc:ctibd";
  static String USER_NAME_BTLNE = "";
  static String PASSWD_BTLNE = "";
  static String USER_NAME_BTLBH = "";
  static String PASSWD_BTLBH = "";
  static String PROPIETARIO = "";
  
  /**
   * These are transient, so a deserialized instance has both managers null until conecta runs
   * again.
   */
  transient GestorConexiones gestorConexTLNE;
	transient GestorConexiones gestorConexTLBH;
	
	/**
	 * Once loaded, a non-blank schema prefix ends with a dot, so it can be joined directly in
	 * front of a table name.
	 */
	static String sEsquemaApl = "";
	static String sEsquemaComun = "";

	/**
	 * Path of the INI file passed to Ini in leeConfiguracion; it has to be assigned before an
	 * instance is created.
	 */
	public static String sFicheroINI;

/* Constructor */
	public ServidorBDWeb()
	{
		// Every failure is logged inside cargarDatosIniciales, so the constructor returns normally
		// even when the managers were not created.
		cargarDatosIniciales();
	}

	/**
	 * Puts the schema in front of each comma-separated table name. For sEsquema "APL." and sTablas
	 * "A, B", the comma at index 1 gives "APL.A, ", the rest trims to "B", and the result is
	 * "APL.A, APL.B". On an exception, the part built so far is returned.
	 */
	private String anadirEsquema(String sEsquema, String sTablas)
	{
		String sTablasResul = "";
		try
		{
			int iPosComa = 0;
			iPosComa = sTablas.trim().indexOf(",");
			while (iPosComa != -1)
			{
				sTablasResul += sEsquema + sTablas.trim().substring(0,iPosComa).trim() + ", ";
				sTablas = sTablas.trim().substring(iPosComa+1).trim();
				iPosComa = sTablas.trim().indexOf(",");
			}
			sTablasResul += sEsquema + sTablas.trim();
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "ServidorBDWeb", "anadirEsquema()", e.getMessage(), e);
		}
		
		return sTablasResul;
	}
			
	/**
	 * Both calls share one try block, so a configuration failure skips iniciaServicio; the
	 * exception is only traced.
	 */
	public void cargarDatosIniciales()
	{
		try
		{
			// Lee la configuración de base de datos.
			leeConfiguracion();
			iniciaServicio();
		}
		catch (Exception ex)
		{
			TLCLTrace.trace(8, "ServidorBDWeb", "cargarDatosIniciales()", ex.getMessage(), ex);
		}
	}
	/**
	 * A failure to register the driver is traced and does not stop the managers from being built.
	 */
	public void conecta()
	{
    	try
    	{
    		DriverManager.registerDriver((Driver)Class.forName(DRIVER).newInstance());
    	}
    	catch (Exception e)
    	{
    		TLCLTrace.trace(8, "ServidorBDWeb", "conecta()", e.getMessage(), e);
    	}

		try
		{
			// The old managers are dropped first so they are no longer referenced when System.gc
			// and runFinalization are requested.
			gestorConexTLNE = null;
			gestorConexTLBH = null;

			System.gc();
			java.lang.Runtime.getRuntime().runFinalization();

			// BTLBH is built first. If its constructor throws, the BTLNE manager is never created
			// and stays null, which iniciaServicio reports.
			gestorConexTLBH = new GestorConexiones( CADENA_CONEXION_BTLBH,
					       								                  USER_NAME_BTLBH,
                     												  PASSWD_BTLBH,
                     												  CONEXIONES_INICIALES,
		 			     													  MAX_NUM_CONEXIONES,
		 			     														MIN_NUM_CONEXIONES );

			gestorConexTLNE = new GestorConexiones( CADENA_CONEXION_BTLNE,
					       								                  USER_NAME_BTLNE,
                     												  PASSWD_BTLNE,
                     												  CONEXIONES_INICIALES,
		 			     													  MAX_NUM_CONEXIONES,
		 			     														MIN_NUM_CONEXIONES );
    	}
    	catch ( Exception ex )
    	{
      	TLCLTrace.trace(8, "ServidorBDWeb", "conecta()", ex.getMessage(), ex);
    	}
  }
  
  /**
   * Reads up to 100 bytes from standard input and drops the last two bytes read. Input "abc"
   * followed by CR LF gives cnt 5 and returns "abc". At end of stream read returns -1, Math.max
   * clamps the length to 0, and an empty string comes back, just as on IOException.
   */
  public static String getLinea()
  {
  	byte[] buffer = new byte[100];
	int cnt;
	
	try
	{
	 	cnt = System.in.read(buffer);
	}
	catch (IOException ex)
	{
	 	return "";
	}

	String s = new String(buffer);
	s = s.substring(0,Math.max(cnt-2,0));
	return s;
  }
	/**
	 * Any failure from conecta, or a manager left null, is traced and then rethrown wrapped by
	 * BbvaARQException.tipificarExcepcion.
	 */
	public void iniciaServicio() throws BbvaARQException
  {
		try
		{
			conecta();
			if (gestorConexTLNE == null || gestorConexTLBH == null)
				throw new Exception("No se han podido crear los gestores de conexiones.");
    }
    catch( Exception ex )
    {
    	TLCLTrace.trace(8, "ServidorBDWeb", "iniciaServicio()", ex.getMessage(), ex);
      throw BbvaARQException.tipificarExcepcion( null, ex );
    }
  }

	/**
	 * Reads the [BASEDATOS] keys in order. A missing or non-numeric value makes Integer.valueOf
	 * throw, which leaves earlier fields updated and later ones unchanged. Every failure is
	 * rethrown as a RuntimeException.
	 */
	protected void leeConfiguracion()
	{
		String sSeccion;
		try
		{
			Ini fichINI = new Ini(sFicheroINI);			

			// Recuperamos el bloque [BASEDATOS].
			sSeccion = "BASEDATOS";
			CONEXIONES_INICIALES = Integer.valueOf(fichINI.getProperty(sSeccion,"CONEXIONES_INICIALES")).intValue();
			MAX_NUM_CONEXIONES = Integer.valueOf(fichINI.getProperty(sSeccion,"MAX_NUM_CONEXIONES")).intValue();
			MIN_NUM_CONEXIONES = Integer.valueOf(fichINI.getProperty(sSeccion,"MIN_NUM_CONEXIONES")).intValue();
			IDENTIFICADOR = Integer.valueOf(fichINI.getProperty(sSeccion,"IDENTIFICADOR")).intValue();
			DRIVER = fichINI.getProperty(sSeccion,"DRIVER");			
			CADENA_CONEXION_BTLBH = fichINI.getProperty(sSeccion,"CADENA_CONEXION_BTLBH");
		    	CADENA_FINALIZACION_BTLBH = fichINI.getProperty(sSeccion,"CADENA_FINALIZACION_BTLBH");
			PASSWD_BTLBH = fichINI.getProperty(sSeccion,"PASSWD_BTLBH");
			USER_NAME_BTLBH = fichINI.getProperty(sSeccion,"USER_NAME_BTLBH");
			CADENA_CONEXION_BTLNE = fichINI.getProperty(sSeccion,"CADENA_CONEXION_BTLNE");
		    	CADENA_FINALIZACION_BTLNE = fichINI.getProperty(sSeccion,"CADENA_FINALIZACION_BTLNE");
			PASSWD_BTLNE = fichINI.getProperty(sSeccion,"PASSWD_BTLNE");
			USER_NAME_BTLNE = fichINI.getProperty(sSeccion,"USER_NAME_BTLNE");
			PROPIETARIO = fichINI.getProperty(sSeccion,"PROPIETARIO");
			
			sEsquemaApl = fichINI.getProperty(sSeccion,"ESQUEMA");
			sEsquemaComun = fichINI.getProperty(sSeccion,"ESQUEMA_COMUN");
			
			// A null ESQUEMA or ESQUEMA_COMUN fails here with a NullPointerException. A non-blank
			// value such as "APL" becomes "APL.", while a blank one stays as read.
			if (!sEsquemaApl.trim().equals(""))
				sEsquemaApl = sEsquemaApl + ".";
			if (!sEsquemaComun.trim().equals(""))
				sEsquemaComun = sEsquemaComun + ".";

		}
		catch(Exception e)
		{
			TLCLTrace.trace(8, "ServidorBDWeb", "leeConfiguracion()", e.getMessage(), e);
			throw new RuntimeException(e);
		}		
	}

  /**
   * Codes 1 to 9, 12 and 13 pass the table, filter, order and special query to a Sentencia class;
   * any code without a case returns the empty Vector created at the start. When the call returns
   * normally, cColumnas has its block-prepared flag reset to false, so the next call starts with
   * an unprepared block.
   */
  public Vector operacion(TLCLControlServicio controlServicio,            // Conexion en un solo objeto
                          int iTipoOperacion,                              // Tipo de operación
                          String sNombreTabla,                             // Nombre de tabla
                          TLCLSvColumnas cColumnas,                        // Columnas
                          String sFiltro,                                  // Filtro
                          String sOrden,                                   // Orden
                          String sConsultaEspecial,	                       // Tipo de consulta especial
                          String sBaseDatosWEB,
                          int iError)
  {
 	Vector vResultado = new Vector();
	TLCLSvErrorBD errCodRet = new TLCLSvErrorBD();  

	TLCLTrace.trace(32, "ServidorBDWeb", "operacion", "Tipo op : " + iTipoOperacion, null);
	
	switch(iTipoOperacion)
	{
		case 1:
		{
			SentenciaSELECT sentencia = new SentenciaSELECT(controlServicio,cColumnas);
		    vResultado = sentencia.lanzarEjecucion( sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
		    break;
		}
		case 2:
		{
		    SentenciaINSERT sentencia = new SentenciaINSERT(controlServicio,cColumnas);
		  	vResultado = sentencia.lanzarEjecucion( sNombreTabla, sFiltro, sOrden,sConsultaEspecial, iError);
		  	break;
		}
		case 3:
		{
		    SentenciaUPDATECURRENT sentencia = new SentenciaUPDATECURRENT(controlServicio,cColumnas);
		  	vResultado = sentencia.lanzarEjecucion( sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
		  	break;
		}
		case 4:
		{
		    SentenciaUPDATEWHERE sentencia = new SentenciaUPDATEWHERE(controlServicio,cColumnas);
		  	vResultado = sentencia.lanzarEjecucion( sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
		  	break;
		}
		case 5:
		{
		    SentenciaDELETECURRENT sentencia = new SentenciaDELETECURRENT(controlServicio,cColumnas);
		  	vResultado = sentencia.lanzarEjecucion( sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
		  	break;
		}
		case 6:
		{
		    SentenciaDELETEWHERE sentencia = new SentenciaDELETEWHERE(controlServicio,cColumnas);
		  	vResultado = sentencia.lanzarEjecucion( sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
		  	break;
		}
		case 7:
		{
		    SentenciaCOUNT sentencia = new SentenciaCOUNT(controlServicio,cColumnas);
		  	vResultado = sentencia.lanzarEjecucion( sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
		  	break;
		}
		   case 8:	
		  	 {		    
		    	SentenciaINSERTBLOQUE sentencia = new SentenciaINSERTBLOQUE(controlServicio,cColumnas);
		  	   vResultado = sentencia.lanzarEjecucion(sNombreTabla,sFiltro,sOrden,sConsultaEspecial,iError);
		  	   break;
		  	 }
		  	case 9:
		  	{
		    	SentenciaUPDATEBLOQUE sentencia = new SentenciaUPDATEBLOQUE(controlServicio,cColumnas);
		  		vResultado = sentencia.lanzarEjecucion(sNombreTabla,sFiltro,sOrden,sConsultaEspecial,iError);
		  	  	break;
		  	}
			// Code 10 is the only one that calls the two-argument lanzarEjecucion, which takes its
			// SQL text from sConsultaEspecial alone.
			case 10:
			{
				SentenciaSQL sentencia = new SentenciaSQL(controlServicio,cColumnas);
				vResultado = sentencia.lanzarEjecucion(sConsultaEspecial, iError);
				break;
			}
			case 12:			
			{
				SentenciaSQL sentencia = new SentenciaSQL(controlServicio,cColumnas);
				vResultado = sentencia.lanzarEjecucion(sNombreTabla, sFiltro, sOrden,sConsultaEspecial, iError);
				break;
			}
			case 13:
			{
				SentenciaMAX sentencia = new SentenciaMAX(controlServicio,cColumnas);
				vResultado = sentencia.lanzarEjecucion(sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
				break;
			}
	}
	if (errCodRet.iError == -1)
	{
		TLCLTrace.trace(32, "ServidorBDWeb", "operacion", "Error en ejecucion de la sentencia.", null);
	}
	// Reseteamos el estado de preparado del bloque.
	cColumnas.setBloquePreparado(false);			
	TLCLTrace.trace(32, "ServidorBDWeb", "operacion", "Fin de operación",null);
	return vResultado;
  }
}
