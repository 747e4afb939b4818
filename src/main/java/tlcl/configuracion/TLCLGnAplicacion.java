package tlcl.configuracion;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLGnCodigosSwift;
import tlcl.utilidades.TLCLTrace;

/**
 * Clase que contiene y controla todas las variables globales de la BBVACash.
 */
public class TLCLGnAplicacion
{
	public static int TIMEOUT = 0;
	public static String RUTA_XML = "";
	//Constantes que indican el fichero de carga de datos de la aplicacion y los extension a cargar.
	public static final String FICHERO_INI = "tlbhcash.ini";	// Fichero de carga de datos de la aplicacion.
	public static String RUTA_INI = "";//Ruta de instalacion de la aplicacion, leida del fichero INI
	public static String RUTAIMAGENES = "";
	public static String PROTOCOLO_IMAGENES = "";
	public static String RUTA_AYUDA = "";
	
	
	// Variables globales con la ruta correspondiente de cada carpeta de la aplicación.
	public static String RUTA_CONFIG = "";
	public static String RUTA_LOGS = "";
    public static String RUTA_IDIOMA = "";
    public static String RUTA_FICHEROS = "";
    public static String RUTA_EXPORTACION = "";
    public static String RUTA_IMPRESION = "";
    public static String RUTA_IMPRESION_TEMPORAL = "";
    public static String RUTA_IMPRESION_PLANTILLAS = "";
    public static String RUTA_BACKUP = "";
    public static String RUTA_EXPORTACION_CONTAB = "";
    public static String RUTA_RECEPCION = "";
    public static String RUTA_GRAFICOS_ESTADIST = "";
    
   	// Variables globales con la ruta correspondiente de cada carpeta de la aplicación de actualizaciones.
    public static String RUTA_IMAGENES_ACT = "";
	public static String RUTA_AYUDA_ACT = "";
	public static String RUTA_CONFIG_ACT = "";
	public static String RUTA_LOGS_ACT = "";
	public static String RUTA_IDIOMA_ACT = "";
    public static String RUTA_FICHEROS_ACT = "";
    public static String RUTA_IMPRESION_ACT = "";
    public static String RUTA_BACKUP_ACT = "";
    public static String RUTA_RECEPCION_ACT = "";
    
    public static String RUTA_FIC_COD_SWIFT = "";
    public static String RUTA_RMI_BD;
    public static String RUTA_RMI_COM;
    public static String RUTA_RMI_SEG;
    
	// Nombre del fichero donde se definen todos los identificadores de ordenes, incluido en la carpeta RUTA_CONFIG.
	public static String FICHERO_OMS = "";
	// Nombre del fichero donde se definen los identificadores de ordenes que son para un solo string.
	public static String FICHERO_OPS = "";
    // Nombre del fichero donde se definen los identificadores de pantallas, incluidos en al carpeta RUTA_CONFIG.
    public static String FICHERO_PANTALLAS = "";
    // Nombre del fichero donde se definen los identificadores de métodos que se tratan de forma especial.
    public static String FICHERO_METODOS = "";
    // Nombre del fichero donde se definen los identificadores del fichero Impresion.ini que se tratan de forma especial.
    public static String FICHERO_IMPRESION = "";    
    // Nombre del fichero donde se definen los identificadores del fichero contenido en el fichero de actualización.
    public static String FICHERO_ACT_ZIP = ""; 
    // Nombre del fichero donde se incluye el listado de ficheros y carpetas a respaldad antes de actualizar la aplicacion.
    public static String FICHERO_VER = "";
    // Nombre del fichero donde se incluye el listado de ficheros y carpetas cargar al actualizar.
    public static String FICHERO_CARGA_CONFIG = "";
    // Nombre del fichero de códigos SWIFT.
    public static String NOMBRE_FICH_COD_SWIFT = "";
    /**
     * Ruta (relativa a la RUTA_INI) donde se almacena el fichero de bloqueos
     */
	public static String FICHERO_BLOQUEO = "";
	// Fichero de carga de excepciones (extensiones).Incluido en la carpeta RUTA_CONFIG.
	public static String FICHERO_EXCEPCIONES = "";
    // Nombre del fichero donde se definen los mensajes informativos de la aplicación, incluidos en la carpeta RUTA_CONFIG 
    public static String FICHERO_MENSAJES = "";
	// Variable global con el carácter delimitador de miles.
    public static char DELIMITA_MILES;
	// Variable global con el carácter delimitador de decimales.
    public static char DELIMITA_DECIM;
	// Variable global para cambiar el idioma de la aplicación.
    public static String IDIOMA_APLICACION = "";
	// Las extensiones que utilizaremos en la aplicación para cargar todos los ficheros multilenguaje (al cambiar el idioma las ruta de los ficheros).
	// Extension de los ficheros multilenguaje (incluidos en RUTA_IDIOMA).
	public static String MULTILENGUAJE = "";
	// Fichero de generación informes (incluido en RUTA_IMPRESION).
  	public static String IMPRESION = "";
	// Fichero de configuración de usuarios (incluido en el RUTA_CONFIG).
  	public static String CONFIGURACION_USUARIOS = "";
  	/**
     * Extensión (sin el punto) utilizada para los ficheros INI de bloqueo
     */
	public static String BLOQUEO_ACT= "";
   // Extensión  (sin el punto) para el fichero de llaves   
   public static String FICHEROS_LLAVE = ""; 
   
	// Constantes indicativas del Centro de operaciones y conexiones al servidor.
	public static String ESQUEMA = "";
	public static final String BASEDATOS_CASH = "TLBH";
	public static final String BASEDATOS_GLOBAL = "TLNE";
	
	public static String ENTORNO = "";
	
	public static int GNCTE_portbd;
	public static String GNobjtbd;
	public static String GNCTE_ipadbd;
	
	public static int GNCTE_portSeg;
	public static String GNobjtSeg;
	public static String GNCTE_ipadSeg;
	
	public static int GNCTE_portComu;
	public static String GNobjtComu;
	public static String GNCTE_ipadComu;

	// Constantes indicativas del Pais, Producto, Cliente de la aplicacion.
	public static String APLICACION = "";
	public static String CANAL = "";
	public static String BANCOINT = "";
	public static String PRODUCTO = "";
	public static String SUBPRODUCTO = "";
	public static String BANCOPRINT = "";
	public static String COD_CLIENTE = "";
	public static String dev = "";
	public static String mov ="";
	public static int CADUCIDAD_MVTOS = 0;
	public static int DIAS_BORRADO = 0;
	
	// Constantes de tipos para diferenciar a SQL de la conversion de formatos.
	public static final int NULO = 0;
	public static final int TEXTO = 1;
	public static final int ENTERO = 2;
	public static final int LARGO = 3;
	public static final int BOOLEAN = 4;
	public static final int DOBLE = 5;
	/**
	 * BIGDECIMAL and CADENA both have the value 9, so a switch cannot use both as case labels and
	 * a code of 9 cannot tell them apart.
	 */
	public static final int BIGDECIMAL = 9;
	public static final int FLOAT = 6;
	public static final int BYTE = 7;
	
	public static final int ETIQUETA = 8;
	public static final int CADENA = 9;
	public static final int CUENTA = 10;
	public static final int FECHA = 11;
	public static final int HORA = 12;
	public static final int DIVISA = 13;
	public static final int CONTADOR = 14;
	public static final int SENCILLO = 15;
	public static final int CUENTATARJETA = 16;
	public static final int IMPORTE = 17;
	public static final int IMPORTEEURO = 18;
	public static final int CUENTAFORMATEADA = 19;
	public static final int IDIOMA = 20;
	public static final int EURO = 21;
	public static final int DIVISA_TXT = 22;
	public static final int ESTADO_TXT = 23;
	public static final int ACCION_TXT = 24;
	public static final int ORDEN_TXT = 25;
	public static final int ABREV_DIVISA_TXT = 26;
	public static final int ICONO_FIRMADO_TXT = 27;
	public static final int PODER_TXT = 28;
	public static final int ESTADO_USR_TXT = 29;
	public static final int SELECCION_TXT = 30;
	public static final int COMBO_SEGURIDAD_APL_TXT =31;
	public static final int COD_PAIS = 32;
	public static final int SOLO_NUMEROS = 33;
	public static final int VALOR_FIJO = 34;
	public static final int SI_NO_TXT=35;
	public static final int ALFNUM_NUM_TXT =36;
	public static final int ASOC_PRINCIPAL_TXT =37;
	public static final int PERIODO=38;
	public static final int SELECCION_FIJO_TXT = 39;
	public static final int SI_NO_SN_TXT = 40;
	public static final int FORMA_PAGO_TXT = 41;
	public static final int ENTERORELLENARCEROS = 42;
	public static final int SHORT = 43;
	
	// Constante para indicar justificación.
    public static final int DEFECTO = 0;
    public static final int IZQUIERDA = 1;
    public static final int DERECHA = 2;
    public static final int CENTRO = 3;
	
	// Constante para indicar visibilidad.
	public static final boolean VISIBLE = true;
	public static final boolean NOVISIBLE = false;
	
	// Constante para indicar dato clave para ordenacion.
	public static final boolean CLAVE = true;
	public static final boolean NOCLAVE = false;

	// Constante para indicar dado se debe ordenar o no.
	public static final boolean ORDENADO = true;
	public static final boolean NOORDENADO = false;

	// Constante para indicar dato fijo en el formulario.
	public static final boolean FIJA = true;
	public static final boolean NOFIJA = false;
	
	// Constante para indicar un enlace.
	public static final boolean ENLACE = true;
	public static final boolean NOENLACE = false;

	// Constantes para la paginacion de las tablas.
	public static final int SIGUIENTE = 0;
	public static final int ABANDONAR = 1;
	public static final int FINALIZAR = 2;
	public static final int BORRAR    = 3;

	//Constantes para modo traza.
	public static int traza;
	public static String rutaLog;

	// Objeto utilizado para mostrar los mensajes informativos al usuario.
 	public static TLCLMensajes mensajes;
	
	// Tabla de excepciones con las descripciones a cada codigo.
	private static Hashtable htExcepciones = null;
	
	// Indica el destino de los mensajes producidos por la API.
	public static final int LOG = 0;
	public static final int PANTALLA = 1;
	public static final int TODOS = 2;
	
	// Indica el origen del fichero INI en el que se trabajara.
	public static final int OP = 0;
	public static final int OM = 1;
	public static final int SV = 2;
	public static final int PR = 3;

	// Tipo de predefinicion de las cabeceras de un formulario.
	public static final char SIN_PREDEFINIR = 'S';
	public static final char FIJO_SIN_CALCULOS = 'F';
	public static final char FIJO_CON_CALCULOS = 'C';
	
	// Tipo comun de referencia a todos los tipos de referencias
	public static final String OBSERVACIONES = "O";
	
	// Tipo de referencia a mostrar en el resumen.
	public static final String REF_MANUAL = "0";
	public static final String REF_AUTOMATICA = "1";
	
    // Tipo de referencia a utilizar en el campo "Bloque de observaciones" de la instruccion CSB34
	public static final String EMISOR_CSB34 = "1";
	public static final String BENEFICIARIO_CSB34 = "2";
    
	// Tipo del bloque de Observaciones
	public static final String EMISOR = "0";
	public static final String BENEFICIARIO = "1";
	public static final String COMPARTIDOS = "2";
	
	// Observaciones complementarias en otro IP
	public static final String TIENE_COMPLEMENTARIOS = "S";
	public static final String NO_TIENE_COMPLEMENTARIOS = "N";
	
	// Modos de Alta de Instrucciones.
	public static final String MANUAL = "M";
	public static final String INCORPORACION = "I";
	public static final String ADAPTACION = "A";
	public static final String HISTORICO = "H"; //Usado para identificar en el Historico la transferencia.
	//Modo utilizado desde las devoluciones y desde el Historico para enviar rapidamente una instruccion
	public static final String ENVIO_DIRECTO = "E";
	
	public static final int SIEMPRE = 0;
	public static final int SI_NULL = 1;
	
	// Usado para Calculo de Tendencias
	public static final String COD_DEBE = "1";
	public static final String COD_HABER = "2";
	
	// Usado en cuentas en formularios
	public static final String NO_SELECCIONADO = "0";
	public static final String SELECCIONADO = "1";
	
	// Control de fichero de configuracion Global
	public static boolean bCargadoGlobal = false;
	
	// Variable que tiene la Ruta y el nombre del Fichero de datos de RED de la aplicacion
	public static String ficheroRED  = "";
	public static String ficheroNumDocChequeXpress  = "";
	
	// Constante indicativa del tipo de entorno.
	public static final int WEB = 0;
    public static final int LOCAL = 1;
    
	// Constante indicativa del tipo de equipo
    public static final String sWEB = "WEB";
    public static final String sLOCAL = "LOCAL";
    
	//Constante indicativa de tipo de Saldo a mostrar
	public static final String sSUMA = "+";
	public static final String sRESTA = "-";
	
	public static final String MANTENIMIENTO = "MANTE";
	public static final String SELECCION = "SELEC";
	
	// Numero máximo de intentos de accesos fallidos antes de bloquear el Identificador respectivo.
   	public static final int MAX_ACC_FALLIDOS = 3;
   	
    // Indica las observaciones o bloqueos de la cuenta.
    public static final String DOMICILIADO = "S";
    public static final String NO_DOMICILIADO = "N";
    
    public static final String ESPANA = "ES";
    //Interes de retencion para las cuentas remuneradas
    public static final double INTERES_RETENCION = 18;
    
	// Fichero de carga de datos de la aplicacion.
	private static String ficheroINI = "";
	public static  String COD_CLIENTE_DIARIOS = "";
	public static  String USUARIO_DIARIOS = "";
	/**
	 * Booleano para indicar si se esta ejecutando en modo Batch
	 */
	public static boolean BATCH = false;
	
	/**
	 * Hashtable con los prefijos de ordenes y su numero maximo
	 */
	public static Hashtable htNumMaxOrdenes;
	/**
	 * Variable donde se guarda el tipo de instalacion: LOCAL o RED
	 */
	public static String TIPO_INST = "";
	public static String INST_RED = "RED";
	public static String INST_LOCAL = "LOCAL";
	
	public static TLCLGnCodigosSwift codigosSwift;
	
	// Tipos de operacion de comunicaciones.
	public static final int ENVIAR = 0;
	public static final int PETICION_RECIBIR = 1;
	public static final int RECIBIR = 2;
	public static final int RECIBIR_CONFIGURACION = 3;
	public static final int ACTUALIZAR_HISTORICO = 4;
	
	// Tipos de buzon.
	public static final String BUZ_HISTORICO = "A";
	public static final String BUZ_PENDIENTE = "C";
	
	public static final String DEBE = "D";
	public static final String HABER = "H";
	
	// Numero maximo de registros a procesar en la incorporacion por cada conexion.
	public static int NUM_MAX_REG_TRANSAC = 15;
	public static int MAX_LONG_PARAMETROS_SELECT = 50000;
	
	/**
	 * Ruta (relativa a la RUTA_INI) donde se almacena el fichero de configuracion de los mensajes
	 */
	public static String FICHERO_CONFIGURACION = "";
	public static String ONLINE = "O";
	
	// Funcion para añadir una nueva linea al final de un fichero.
	public static void aniadirLineaFichero(String linea, String fichero) throws BbvaARQException
	{
		// Opening with "rw" creates the file if it does not exist, and seeking to its length makes
		// the write an append. writeBytes keeps only the low 8 bits of each char. Each line ends
		// with CR LF (13, 10) on every platform.
		try
		{
			RandomAccessFile fd = new RandomAccessFile(fichero,"rw");
			fd.seek(fd.length());
			fd.writeBytes(linea);
			fd.write(13);
			fd.write(10);
			fd.close();			
		}
		catch(Exception e)
		{
			TLCLTrace.trace
			(8,"TLCLGnAplicacion","aniadirLineaFichero()",e.toString(),e);
			throw  BbvaARQException.tipificarExcepcion(null,e);
		}
	}
	
	   /**
	    * Returns "OK" or "KO" as set below, or null when nothing was processed.
	    */
	   public static String borrarFicheros(String sRuta)
	   {
		   String respuesta = null;
		   char value[] = {File.separatorChar};
		   String nombreFichero = TLCLGnCadenas.cadenaDerechaCaracter(sRuta, new String(value));
		   int longitudNombreFichero = nombreFichero.length();
		   int longitudSRuta = sRuta.length();
		   int tamanaRuta = longitudSRuta - longitudNombreFichero;
		   String directorio = sRuta.substring(0,tamanaRuta);
		   
			if(longitudNombreFichero == 0)//si es un directorio, borramos todos sus ficheros
			{
			       JFileChooser fc = new JFileChooser();
			       FileSystemView fs = fc.getFileSystemView();
			       File direct = new File(directorio);
					// With useFileHiding set to false, hidden files are listed too. Subdirectories
					// appear in the list as well, and deleting one that is not empty fails.
					File[] files = fs.getFiles(direct, false);
					
					// respuesta only ever holds the interned literals "OK" or "KO", so this
					// reference test ends the loop after the first failed delete. An empty
					// directory leaves respuesta null.
					for(int i=0; i<files.length && respuesta != "KO";i++)
					{			
						if (files[i].delete())
						{
							respuesta = "OK";
						}
				        else
								{
								    	respuesta = "KO";
								}
					}
			}
			else 
			{
				File fichero_borrar = new File(sRuta);
				// A path that does not exist, or that names a directory, gives "KO" without
				// deleting anything.
				if ((fichero_borrar.exists()) && (fichero_borrar.isFile()))
		        {
		            if (fichero_borrar.delete())
		            {
		            	respuesta = "OK";
		            }
		            else
		            {
		            	respuesta = "KO";
		            }
		        }
                else
                {
                	respuesta = "KO";
                }	
			}	
			
		    return respuesta;
	   }
	   
	   
	   /**
	    * Borra los ficheros cuyo nombre empieza por una fecha (8 digitos) anterior a la fecha de seguimiento.
	    * @return Devuelve "OK" si ha ido bien y "KO" si ha habido error.
	    */
	   public String borrarFicherosLogAntiguos(File[] files, String fechaSeguimiento)
	   {
		   // Every file name must start with eight digits. A shorter name throws
		   // StringIndexOutOfBoundsException and non-digit characters throw NumberFormatException,
		   // and neither is caught here; fechaSeguimiento must also parse as an int. Only strictly
		   // older files are deleted: with fechaSeguimiento 12345680, a file starting 12345679 is
		   // removed and one starting 12345680 is kept. Returns null when nothing was deleted, and
		   // stops at the first failed delete.
		   String respuesta = null;
		   
		   int fecha = Integer.parseInt(fechaSeguimiento);
		   
		   for(int i=0; i<files.length && respuesta != "KO";i++)
		   {	
			   //comparamos la fecha de todos los nombres de los ficheros.
			   String nombre = files[i].getName(); 
			   String nom = nombre.substring(0,8);// nos quedamos con la fecha
			   int fechaFichero = Integer.parseInt(nom);
			   
			   // comparamos fecha de seguimiento con fecha de los ficheros 
			   //si la fecha de seguimiento es mayor la eliminamos.
			   if(fecha > fechaFichero)
			   {
					if (files[i].delete())
					{
						respuesta = "OK";
						System.out.println("Fichero borrado::"+files[i].getName());
					}
			        else
			        {
			        	respuesta = "KO";
			        }
			   }
		   }
		   return respuesta;
	   }
	   
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   private static void cargarAplicacionCliente() throws BbvaARQException
	   {
		   String entrada =	"";
			try
			{
				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			   
				entrada = "APLICACION";
				TLCLGnAplicacion.APLICACION = gfc.getValorINI(ficheroINI,entrada, "APLICACION");
				
				TLCLGnAplicacion.CANAL = gfc.getValorINI(ficheroINI,entrada, "CANAL");
				TLCLGnAplicacion.BANCOINT = gfc.getValorINI(ficheroINI,entrada, "BANCOINT");
				TLCLGnAplicacion.PRODUCTO = gfc.getValorINI(ficheroINI,entrada, "PRODUCTO");
				TLCLGnAplicacion.SUBPRODUCTO = gfc.getValorINI(ficheroINI,entrada, "SUBPRODUCTO");
				TLCLGnAplicacion.BANCOPRINT = gfc.getValorINI(ficheroINI,entrada, "BANCOPRINT");
				TLCLGnAplicacion.COD_CLIENTE = gfc.getValorINI(ficheroINI,entrada, "COD_CLIENTE");
			}
			catch(Exception e)
			{		
				TLCLTrace.trace (8,"TLCLGnAplicacion","cargarAplicacionCliente()",e.toString(),e);
				throw  BbvaARQException.tipificarExcepcion(null,e); 
			}
	   }
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   /**
		 * Carga del fichero INI el nombre y la ruta del fichero de códigos SWIFT y el TIMEOUT.
		 */
		private static void cargarCodigosSwift() throws BbvaARQException
		{
		   String entrada =	"";
			try
			{	
				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			   
				entrada = "COD_SWIFT";     
				NOMBRE_FICH_COD_SWIFT=	gfc.getValorINI(ficheroINI,entrada, "NOMBRE_FICHERO_CODIGOS");
				RUTA_FIC_COD_SWIFT=gfc.getValorINI(ficheroINI,entrada, "RUTA_FICHERO_CODIGOS_SWIFT");
				// The value is prefixed with the JVM working directory rather than RUTA_INI, and
				// no separator is added. With user.dir "C:/app" and a value of "/swift/", the
				// result is "C:/app/swift/".
				RUTA_FIC_COD_SWIFT = System.getProperty("user.dir")+ RUTA_FIC_COD_SWIFT;      
				
				// TIMEOUT must parse as an int, otherwise the global load fails.
				TIMEOUT=Integer.parseInt(gfc.getValorINI(ficheroINI,entrada, "TIMEOUT"));
			}
			catch(Exception e)
			{		
				TLCLTrace.trace
				(8,"TLCLGnAplicacion","cargarCodigosSwift()",e.toString(),e);
				throw  BbvaARQException.tipificarExcepcion(null,e); 
			}
		}
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	   private static void cargarDatosRed() throws BbvaARQException
	   {
		   // Section RUTAS of the cfg file named by ficheroRED supplies both the path of the INI
		   // file and the path of the document-number file.
		   String entrada = "";
		   try
			{
				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			   
				// No separator is inserted between the two values, so the RUTA_INI value in the
				// cfg file must end with one. "C:/tlbh/" plus "tlbhcash.ini" gives
				// "C:/tlbh/tlbhcash.ini". The same applies to the two values joined below.
				ficheroINI = gfc.getValorINI(ficheroRED,"RUTAS",  "RUTA_INI");
				ficheroINI = ficheroINI + gfc.getValorINI(ficheroRED,"RUTAS",  "FICHERO_INI");
				
				ficheroNumDocChequeXpress = gfc.getValorINI(ficheroRED,"RUTAS",  "RUTA_CHEQUEXPRESS");
				ficheroNumDocChequeXpress = ficheroNumDocChequeXpress + gfc.getValorINI(ficheroRED,"RUTAS",  "FICHERO_CHEQUEXPRESS");
			}
		   catch(Exception e)
			{		
				TLCLTrace.trace (8,"TLCLGnAplicacion","cargarDatosRed()",e.toString(),e);
				throw BbvaARQException.tipificarExcepcion(null,e); 
			}
	   }
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	   private static void cargarEntornoLocal() throws BbvaARQException
	   {
		   // Variable que mantiene el nombre de la sección a recuperar de la propiedad
			String entrada = "";
			// This runs only when ENTORNO is LOCAL. Each PUERTO value must parse as an int,
			// otherwise the NumberFormatException aborts the whole global load.
			try
			{
				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
				
				// Cargamos la parte de las CONEXIONES.
				entrada = "Configuracion_BD";
				GNCTE_ipadbd = gfc.getValorINI(ficheroINI,entrada, "IP");
				GNCTE_portbd = Integer.parseInt(gfc.getValorINI(ficheroINI,entrada, "PUERTO"));
				GNobjtbd = gfc.getValorINI(ficheroINI,entrada, "NOMBREREGISTRO");
				
				entrada = "Configuracion_Seguimiento";
				GNCTE_ipadSeg = gfc.getValorINI(ficheroINI,entrada, "IP");
				GNCTE_portSeg=  Integer.parseInt(gfc.getValorINI(ficheroINI,entrada, "PUERTO"));
				GNobjtSeg = gfc.getValorINI(ficheroINI,entrada, "NOMBREREGISTRO")	;		
				entrada = "Configuracion_Comunicaciones";
				GNCTE_ipadComu =gfc.getValorINI(ficheroINI,entrada, "IP");
				GNCTE_portComu=  Integer.parseInt(gfc.getValorINI(ficheroINI,entrada, "PUERTO"));
				GNobjtComu =gfc.getValorINI(ficheroINI,entrada, "NOMBREREGISTRO");
				
				// Cargamos la parte de las CARPETAS.
				entrada = "CARPETAS";
				RUTAIMAGENES = gfc.getValorINI(ficheroINI,entrada, "RUTAIMAGENES");
				// RUTAIMAGENES keeps the value as read, without the RUTA_INI prefix given to the
				// other folders in this method.
				RUTA_IMAGENES_ACT = RUTAIMAGENES;
			     RUTA_AYUDA = gfc.getValorINI(ficheroINI,entrada, "RUTA_AYUDA");
				RUTA_AYUDA_ACT = RUTA_AYUDA;
				RUTA_AYUDA = RUTA_INI + RUTA_AYUDA;
				
				RUTA_FICHEROS = gfc.getValorINI(ficheroINI,entrada, "RUTA_FICHEROS");
				RUTA_FICHEROS_ACT = RUTA_FICHEROS;
				RUTA_FICHEROS = RUTA_INI + RUTA_FICHEROS;			  
				// This overwrites the RUTA_RECEPCION already set by cargarRutas from the same key.
				// RUTA_RECEPCION_ACT is not changed here.
				RUTA_RECEPCION = gfc.getValorINI(ficheroINI,entrada, "RUTA_RECEPCION");		  
				RUTA_RECEPCION = RUTA_INI + RUTA_RECEPCION; 	
				
				RUTA_GRAFICOS_ESTADIST = gfc.getValorINI(ficheroINI,entrada, "RUTA_GRAFICOS_ESTADIST"); 
				RUTA_GRAFICOS_ESTADIST = RUTA_INI + RUTA_GRAFICOS_ESTADIST; 
				
				RUTA_EXPORTACION_CONTAB = gfc.getValorINI(ficheroINI,entrada, "RUTA_EXPORTACION_CONTAB");
			    RUTA_EXPORTACION_CONTAB = RUTA_INI + RUTA_EXPORTACION_CONTAB;
						
				// Cargamos la parte de los FICHEROS.
				entrada = "FICHEROS";
				FICHERO_OMS = gfc.getValorINI(ficheroINI,entrada, "FICHERO_OMS");
	  		FICHERO_OPS = gfc.getValorINI(ficheroINI,entrada, "FICHERO_OPS");
	  		FICHERO_PANTALLAS = gfc.getValorINI(ficheroINI,entrada, "FICHERO_PANTALLAS");
	  		FICHERO_METODOS = gfc.getValorINI(ficheroINI,entrada, "FICHERO_METODOS");
	  		FICHERO_ACT_ZIP = gfc.getValorINI(ficheroINI,entrada, "FICHERO_ACT_ZIP");
	  		FICHERO_VER = gfc.getValorINI(ficheroINI,entrada, "FICHERO_VER");
	  		FICHERO_CARGA_CONFIG = gfc.getValorINI(ficheroINI,entrada, "FICHERO_CARGA_CONFIG"); 
	  		FICHERO_CONFIGURACION = gfc.getValorINI(ficheroINI,entrada, "FICHERO_CONFIGURACION");
	  		FICHERO_BLOQUEO = gfc.getValorINI( ficheroINI, entrada, "FICHERO_BLOQUEO" ) ;
	   				
	  		//Cargamos la parte de CARGA_FICHEROS
	  		entrada = "CARGA_FICHEROS";
	  		dev = gfc.getValorINI(ficheroINI ,entrada, "dev");  		
	  		mov = gfc.getValorINI(ficheroINI ,entrada, "mov");
	  		
	  		entrada = "INSTALACION";
		  	  TIPO_INST = gfc.getValorINI(ficheroINI,entrada,"TIPO");
			}
			catch(Exception e)
			{
				// Si ha habido un error en la lectura de valores del fichero INI lo mostramos por traza.
			    TLCLTrace.trace (8,"TLCLGnAplicacion","cargarEntornoLocal()",e.toString(),e);
				throw  BbvaARQException.tipificarExcepcion(null,e); 
			}
	   }
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	   private static void cargarFich_Ext() throws BbvaARQException
	   {
		   String entrada = "";
		   try
			{
				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
					   
				// Cargamos los ficheros MULTILENGUAJE.
				entrada = "FICHEROS_MULTIIDIOMA";
				FICHERO_EXCEPCIONES = gfc.getValorINI(ficheroINI,entrada, "FICHERO_EXCEPCIONES");
				FICHERO_MENSAJES = gfc.getValorINI(ficheroINI,entrada, "FICHERO_MENSAJES");
				// Cargamos la parte de LAS EXTENSIONES.
				entrada = "EXTENSIONES";
				MULTILENGUAJE = gfc.getValorINI(ficheroINI,entrada, "MULTILENGUAJE");
	  		IMPRESION = gfc.getValorINI(ficheroINI,entrada, "IMPRESION");
	  		CONFIGURACION_USUARIOS = gfc.getValorINI(ficheroINI,entrada, "CONFIGURACION_USUARIOS");
	  		BLOQUEO_ACT = gfc.getValorINI( ficheroINI, entrada, "BLOQUEO_ACT" ) ;
	  		FICHEROS_LLAVE = gfc.getValorINI(ficheroINI ,entrada, "FICHEROS_LLAVE"); 
			}
			catch(Exception e)
			{
				// Si ha habido un error en la lectura de valores del fichero INI lo mostramos por traza.
			    TLCLTrace.trace (8,"TLCLGnAplicacion","cargarFich_Ext()",e.toString(),e);
				throw  BbvaARQException.tipificarExcepcion(null,e); 
			}

	   }
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	   /**
	   	 * Metodo que se usa para cargar los datos de RED para terminales WEB <br>
	   	 * y para Local del fichero de configuracion de datos.
	   	 * @param sEntorno WEB o LOCAL.
	   	 * @param sRutaFichWeb Ruta del fichero de datos de RED si el entorno es WEB.
		 */
		public static void cargarGlobal(String sEntorno, String sRutaFichWeb) throws BbvaARQException
		{
			// Variable que mantiene el nombre de la sección a recuperar de la propiedad
			String entrada =	"";
			// Order matters here. ficheroRED has to be built first, because cargarDatosRed reads
			// it to set ficheroINI, and every later step reads ficheroINI. bCargadoGlobal is
			// cleared on entry and set true only after the last step, so any failure leaves it
			// false and rethrows the exception typed by tipificarExcepcion.
			try
			{
				bCargadoGlobal = false;
				ENTORNO = sEntorno;
				
				// Componemos la variable donde se almacena la ruta y nombre del fichero seun una caracteristica del programa
				if (ENTORNO.equalsIgnoreCase(TLCLGnAplicacion.sLOCAL))
				{
					ficheroRED = System.getProperty("user.dir") + "/cfg";
				}
				else
				{
					ficheroRED = sRutaFichWeb;	
				}
				// Le cambiamos los alienantes de barra invertida por los de barra normal o directa...
				ficheroRED = ficheroRED.replace('\\','/');
				
				// Backslashes are replaced before the file name is appended. For LOCAL with
				// user.dir "C:\app" this gives "C:/app/cfg/tlbh_red.cfg". In other environments
				// sRutaFichWeb is taken as the directory.
				ficheroRED = ficheroRED + "/tlbh_red.cfg";

				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
				// Cargamos la parte de los DATOS de RED
				
				
				cargarDatosRed();

				// Cargamos la ruta de instalacion donde se ubicará la aplicacion.
				entrada = "CARPETAS";
				// RUTA_INI must be read before cargarRutas and cargarEntornoLocal run, because
				// both prefix their folders with it.
				RUTA_INI = gfc.getValorINI(ficheroINI,entrada, "RUTA_APL");
				
				// Cargamos el tipo de entorno desde el INI, si lo tuviera (en el Web).
				entrada = "ENTORNO";
				// ENTORNO is overwritten here with the INI value. From this point every LOCAL
				// check uses the INI value, and only the choice of ficheroRED above used sEntorno.
				TLCLGnAplicacion.ENTORNO = gfc.getValorINI(ficheroINI,entrada, "ENTORNO");
		   	
			    // Cargamos todas las rutas por carpeta de ficheros de la Aplicacion.
			    cargarRutas();
				
				// Si el entorno es local cargo el resto de conexiones, carpetas y ficheros.
				if (ENTORNO.equalsIgnoreCase(TLCLGnAplicacion.sLOCAL))
				{
					cargarEntornoLocal();				   
				}
				
				// Cargamos los ficheros multiidioma y las extensiones.
		   		cargarFich_Ext();
		   		
		   		// Cargamos los datos del cliente, producto, pais, etc.
				cargarAplicacionCliente();
					   
				// Cargamos el numero maximo de registros que se deben procesar en la incorporacion
				// de ordenes de transferencia para cada conexion que se haga.
				if(!ENTORNO.equalsIgnoreCase("LOCAL"))
				{
					entrada = "INCORPORACION";
					NUM_MAX_REG_TRANSAC = Integer.parseInt(gfc.getValorINI(ficheroINI,entrada, "NUM_MAX_REG_TRANSAC"));
				}
					   
				// Cargamos la tabla con los por prefijos el numero maximo de ordenes por fichero
				entrada = "INCORPORACION_NUM_MAX_ORDENES";
				cargaTablaNumMaxOrdenes(ficheroINI, entrada);
					   
				//Cargamos los meses de caducidad de los movimientos 
				traza =1;
				entrada = "MOVIMIENTOS";
				CADUCIDAD_MVTOS = (Integer.parseInt(gfc.getValorINI(ficheroINI,entrada, "CADUCIDAD")));
				
				traza =1;
				//Cargamos el numero de dias de borrado -> utilizado en el borrado de la auditoria
				if (ENTORNO.equalsIgnoreCase("LOCAL"))
				{
				   	entrada = "NUM_DIAS_BORRADO_AUDITORIA";
				   	DIAS_BORRADO= (Integer.parseInt(gfc.getValorINI(ficheroINI,entrada, "dias")));
				   	traza =1;
				}
					   
				// Cargamos los datos relativos a la parte internacional, numérica
				cargarInternacional();

				// Cargamos la configuracion del fichero de códigos SWIFT.
				cargarCodigosSwift();
				
				// Damos por hecha la carga de la propiedades globales.
				bCargadoGlobal = true;
			}
	  		catch(Exception e)
			{
				// Si ha habido un error en la lectura de valores del fichero INI lo mostramos por traza.
			    TLCLTrace.trace (8,"TLCLGnAplicacion","cargarGlobal()",e.toString(),e);
				throw  BbvaARQException.tipificarExcepcion(null,e); 
			}
		}

		/**
		 * Carga los datos relativos a la parte internacional, numérica
		 * @throws BbvaARQException
		 */
		private static void cargarInternacional() throws BbvaARQException
		{
		   String entrada =	"";
			try
			{
				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			   
				entrada = "INTERNACIONAL";
				gfc.getValorINI(ficheroINI,entrada, "DELIMITA_MILES");
				// Only the first character of each value is kept. An empty value throws
				// StringIndexOutOfBoundsException, which aborts the load.
				DELIMITA_MILES =	gfc.getValorINI(ficheroINI,entrada, "DELIMITA_MILES").charAt(0);
		  		DELIMITA_DECIM =	gfc.getValorINI(ficheroINI,entrada, "DELIMITA_DECIMAL").charAt(0);
		  		
		  	entrada = "INTERNACIONAL";
				// The language is set last. establecerIdioma rebuilds the messages only when the
				// new value differs from the current one.
				establecerIdioma(gfc.getValorINI(ficheroINI,entrada, "IDIOMA"));
			}
			catch(Exception e)
			{		
				TLCLTrace.trace
				(8,"TLCLGnAplicacion","cargarInternacional()",e.toString(),e);
				throw  BbvaARQException.tipificarExcepcion(null,e); 
			}
		}
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	   private static void cargarRutas() throws BbvaARQException
	   {
		   // Each folder is kept twice. The _ACT variable holds the value as read, and the plain
		   // variable gets RUTA_INI prepended with no separator added. With RUTA_INI "C:/tlbh/"
		   // and a RUTA_CONFIG of "config/", RUTA_CONFIG_ACT is "config/" and RUTA_CONFIG is
		   // "C:/tlbh/config/".
		   String entrada = "";
		   try
			{
				TLCLGestorFicherosINISeguimiento gfc = new TLCLGestorFicherosINISeguimiento();
			   
				entrada = "CARPETAS";
				RUTA_CONFIG = gfc.getValorINI(ficheroINI,entrada, "RUTA_CONFIG");
				RUTA_CONFIG_ACT = RUTA_CONFIG;
				RUTA_CONFIG = RUTA_INI + RUTA_CONFIG;
				RUTA_LOGS = gfc.getValorINI(ficheroINI,entrada, "RUTA_LOGS");
			   
				RUTA_LOGS_ACT = RUTA_LOGS;
				RUTA_LOGS = RUTA_INI + RUTA_LOGS; 
				RUTA_IDIOMA = gfc.getValorINI(ficheroINI,entrada, "RUTA_IDIOMA");
				RUTA_IDIOMA_ACT = RUTA_IDIOMA;
				RUTA_IDIOMA = RUTA_INI + RUTA_IDIOMA;  
				RUTA_IMPRESION = gfc.getValorINI(ficheroINI,entrada, "RUTA_IMPRESION");
				RUTA_IMPRESION_ACT = RUTA_IMPRESION;
				RUTA_IMPRESION = RUTA_INI + RUTA_IMPRESION;
				RUTA_BACKUP = gfc.getValorINI(ficheroINI,entrada, "RUTA_BACKUP");
			   
				RUTA_BACKUP_ACT = RUTA_BACKUP;
				RUTA_BACKUP = RUTA_INI + RUTA_BACKUP; 
				RUTA_RECEPCION = gfc.getValorINI(ficheroINI,entrada, "RUTA_RECEPCION");
				RUTA_RECEPCION_ACT = RUTA_RECEPCION;
				RUTA_RECEPCION = RUTA_INI + RUTA_RECEPCION;
				// This value is read from section FICHEROS rather than CARPETAS, and it gets no
				// RUTA_INI prefix.
				FICHERO_IMPRESION = gfc.getValorINI( ficheroINI, "FICHEROS", "FICHERO_IMPRESION" ) ;
	  		RUTA_IMPRESION_TEMPORAL = gfc.getValorINI(ficheroINI,entrada, "RUTA_IMPRESION_TEMPORAL"); 
				RUTA_IMPRESION_TEMPORAL = RUTA_INI + RUTA_IMPRESION_TEMPORAL; 

				RUTA_BACKUP = gfc.getValorINI(ficheroINI,entrada, "RUTA_BACKUP"); 
				RUTA_BACKUP = RUTA_INI + RUTA_BACKUP; 
				RUTA_EXPORTACION = gfc.getValorINI(ficheroINI,entrada, "RUTA_EXPORTACION");  
				RUTA_EXPORTACION = RUTA_INI + RUTA_EXPORTACION; 
		  }
			catch(Exception e)
			{		
				TLCLTrace.trace
				(8,"TLCLGnAplicacion","cargarRutas()",e.toString(),e);
				throw  BbvaARQException.tipificarExcepcion(null,e); 
			}
	   }

	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	   // Devuelve el valor (desde la posicion 30) de la ultima linea que contiene la variable indicada.
	   private static String cargarVariable(String variable, String[] arrayLineas)
	   {
		   // The loop keeps going after a match, so the last matching line wins. indexOf matches
		   // the name anywhere in the line, including inside a longer name. The value starts at
		   // character 30: a 35-character line yields its last 5 characters, and a matching line
		   // shorter than 30 characters throws StringIndexOutOfBoundsException. Null entries, the
		   // unfilled slots from leer, are skipped.
		   String retorno = "";
		   for (int i=0; i<arrayLineas.length-1;i++)
		   {
			   String linea = arrayLineas[i];
			   if ((linea != null) && (linea.indexOf(variable)>=0))
			   {
				   retorno = linea.substring(30, linea.length());
			   }
		   }
		   return retorno;
	   }

		//---------------------------------------------------------------------------------------------------------------------------------------
		private static void cargaTablaNumMaxOrdenes(String fichero,String etiqueta)
		{
			// The table is rebuilt from scratch on every call. Only the lines inside [etiqueta]
			// are used, and the next line starting with "[" ends the section. Lines without "="
			// are ignored and keys starting with "#" are skipped. Keys are upper-cased and values
			// are stored as trimmed strings, and a repeated key keeps its last value. For example,
			// " abc = 40 " is stored as key "ABC" with value "40".
			htNumMaxOrdenes = new Hashtable();
			
			BufferedReader entrada = null;
			String sLinea;
			String sClave = "";
			String parteIzquierda;
			String parteDerecha;
			boolean leidaEtiqueta = false;
			boolean leidaClave = false;
			boolean leidoProfile = false;
			FileReader fr = null;
			int i = 0;
			try
			{
				try
				{
					fr = new FileReader(fichero);
					entrada = new BufferedReader(fr);

				}
				catch (Exception e)
				{
				}
				while (((sLinea = entrada.readLine()) != null) && (leidoProfile == false)) // Mientras no se llegue a fin
				// de fichero
				{
					sLinea = sLinea.trim();
					if (sLinea.length() != 0)
					{
						if (leidaEtiqueta == false) // Buscando etiqueta.
						{
							// Lines are trimmed before this test, so the header may be indented,
							// and any text after the closing bracket is also accepted.
							if (sLinea.startsWith("[" + etiqueta + "]"))
							{
								leidaEtiqueta = true;
							}
						}
						else // Etiqueta leida.
						{
							if (!sLinea.startsWith("[")) // Leyendo cláusulas
							{
								// Las lineas sin "=" no son cláusulas
								if (sLinea.indexOf("=") >= 0)
								{
									parteIzquierda = sLinea.substring(0, sLinea
											.indexOf("="));
									parteIzquierda = parteIzquierda.trim();
									parteDerecha = sLinea.substring(sLinea
											.indexOf("=") + 1);
									parteDerecha = parteDerecha.trim();
									if (!parteIzquierda.trim().startsWith("#"))
									{
										htNumMaxOrdenes.put(parteIzquierda
												.toUpperCase(), parteDerecha);
									}
								}
							}
							else
							// Fin de etiqueta.
							{
								leidoProfile = true;
							}
						}
					}
				}
				entrada.close();
			}
			catch (IOException e)
			{
				TLCLGnAplicacion.imprimirTraza("TLBHGnAplicacion->cargaTablaNumMaxOrdenes.: " + e);
			}
		}
		
	 //---------------------------------------------------------------------------------------------------------------------------------------
	   /**
	     * Metodo que compara dos valores de un tipo de dato determinado
	     * @param campo1 campo de uno de los vectores a comparar
	     * @param campo2 campo del segundo vector a comparar
	     * @param obj1 primer objeto a comparar, primer vector
	     * @param obj2 segundo objeto a comparar, segundo vector
	     * @return True si los objetos deben intercambiarse en la ordenacion, falso en caso contrario
	     */
		private boolean compararDatosVector(Field campo1, Field campo2, Object obj1, Object obj2)
	    { 
	    	// Returns true when obj1's value should move after obj2's. For String (trimmed,
	    	// case-sensitive compareTo) and the numeric wrappers that gives ascending order. For
	    	// Date and GregorianCalendar it is true when obj1 is before obj2, which puts later
	    	// dates first. Types not listed, a null value in obj1, and any exception (a null in
	    	// obj2, mismatched types) give false, so those pairs keep their order.
	    	boolean bCambio = false;
	    	try
	    	{
		    	if (campo1.get(obj1) instanceof String) 
		    	{    		
		    		if (((String)campo1.get(obj1)).trim().compareTo(((String)campo2.get(obj2)).trim())>0)
		    		{
		    			bCambio = true;
		    		}		    		
		    	}
		    	else if (campo1.get(obj1) instanceof Integer)
		    	{		   
		    		if (((Integer)campo1.get(obj1)).intValue()>((Integer)campo2.get(obj2)).intValue())
		    		{
		    			bCambio = true;
		    		}
		    	}
		    	else if (campo1.get(obj1) instanceof Float)
		    	{			 
		    		if (((Float)campo1.get(obj1)).floatValue()>((Float)campo2.get(obj2)).floatValue())
		    		{
		    			bCambio = true;
		    		}
		    	}		
		    	else if (campo1.get(obj1) instanceof Double)
		    	{		   
		    		if (((Double)campo1.get(obj1)).doubleValue()>((Double)campo2.get(obj2)).doubleValue())
		    		{
		    			bCambio = true;
		    		}
		    	}
		    	else if (campo1.get(obj1) instanceof Long)
		    	{		   				
		    		if (((Long)campo1.get(obj1)).longValue()>((Long)campo2.get(obj2)).longValue())
		    		{
		    			bCambio = true;
		    		}
		    	}
		    	else if (campo1.get(obj1) instanceof Short)
		    	{		   				
		    		if (((Short)campo1.get(obj1)).shortValue()>((Short)campo2.get(obj2)).shortValue())
		    		{
		    			bCambio = true;
		    		}
		    	}	
		    	else if (campo1.get(obj1) instanceof Byte)
		    	{		   				
		    		if (((Byte)campo1.get(obj1)).byteValue()>((Byte)campo2.get(obj2)).byteValue())
		    		{
		    			bCambio = true;
		    		}
		    	}		
		    	else if (campo1.get(obj1) instanceof Date)
		    	{			    		 
		    		if (((Date)campo1.get(obj1)).before(((Date)campo2.get(obj2))))
		    		{
		    			bCambio = true;
		    		}
		    	}
		    	else if (campo1.get(obj1) instanceof GregorianCalendar)
		    	{			    		 
		    		if (((GregorianCalendar)campo1.get(obj1)).before(((GregorianCalendar)campo2.get(obj2))))
		    		{
		    			bCambio = true;
		    		}
		    	}
		    	
		    	else if (campo1.get(obj1) instanceof Boolean)
		    	{			    		 
		    		// Booleans swap whenever the two values differ, so there is no fixed order
		    		// between true and false.
		    		if (!((Boolean)campo1.get(obj1)).equals(((Boolean)campo2.get(obj2))))
		    		{
		    			bCambio = true;
		    		}
		    	}
		    	
	    	}
	    	catch (Exception ex){}
	    	
		    return bCambio;     		    
	    }	   	   
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	    public static void  escribirFichero(String dato, String nombreFichero)
	    {
			// Writes only when traza is 1. The file is opened in append mode and created if
			// absent. One byte is written per char (its low 8 bits), and no line terminator is
			// added.
			if ( traza == 1 )
			{
				try 
			    {
			  		FileOutputStream fichero = new FileOutputStream( nombreFichero, true ) ;
			  		for ( int i = 0 ;  i < dato.length() ;  i++ )
			  		{
			  			fichero.write( dato.charAt(i) ) ;
			  		}
			  		fichero.close() ;
			    }
			    catch ( IOException e )
			    {
			    	imprimirTraza("Excepción capturada en escribirFichero: " + e);
			    }
			  }
	    }

	   //---------------------------------------------------------------------------------------------------------------------------------------
	   
	   public static void  establecerIdioma(String sIdioma)
	   {
		   // The comparison uses the trimmed argument, and the trimmed argument is stored. A null
		   // sIdioma throws NullPointerException. Clearing htExcepciones makes the next
		   // obtenerExcepcion call reload the table for the new language, and clearing mensajes
		   // lets the new TLCLMensajes load the file of the new language.
		   if(!sIdioma.trim().equals(IDIOMA_APLICACION))
		   {
				IDIOMA_APLICACION = sIdioma.trim();
				htExcepciones = null;
				mensajes = null;
				mensajes = new TLCLMensajes(IDIOMA_APLICACION);
		   }
	   }
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------

	   public static String getFicheroINI() 
	   {
		// Empty until cargarGlobal or setFicheroINI sets it.
		return ficheroINI;
	   }
	   
	   //---------------------------------------------------------------------------------------------------------------------------------------
	
	  public static void imprimirTraza(Object miObjeto)
	  {
			// Prints only when traza is 1 and a Vector is an instance of the argument's runtime
			// class. That holds for a Vector or a plain Object, and not for a subclass of Vector
			// or any other type.
			if ( traza == 1 )
			{
				// Obtengo el tipo de clase que es el objeto...
				Vector miVector = new Vector();
				if (miObjeto.getClass().isInstance ( miVector ))
				{
					// Si es un vector, en modo traza...
					if ( TLCLGnAplicacion.traza == 1 )
					{
						System.out.println(miObjeto);
					}
				}
			}// Fin del if principal.
	  	}

	  //---------------------------------------------------------------------------------------------------------------------------------------
	   
	  public static void imprimirTraza(String mensaje)
	  {
			if ( traza == 1 )
			{
				System.out.println(mensaje);
			}
	  	}

	  //---------------------------------------------------------------------------------------------------------------------------------------
	   
			public static void imprimirTraza(String mensaje, Object objetoLlamante)
			{
				// While tracing is on, objetoLlamante must not be null, because its toString is
				// called. The output has the form "Objeto(x)=mensaje".
				if ( traza == 1 )
				{
					mensaje = "Objeto(" + objetoLlamante.toString() + ")=" + mensaje; 
					imprimirTraza(mensaje);
				}
			}
			   
	  //---------------------------------------------------------------------------------------------------------------------------------------
	
	   // Metodo que lee las lineas del fichero de configuracion y las almacena en un array
	    private static String[] leer(String archivo) 
	    {
	    	// The array has a fixed 1000 slots, and the ones not filled stay null. Returns null if
	    	// the file cannot be opened.
	    	String[] arrayLineas = new String[1000];
			FileInputStream inFile = null;
			BufferedReader inReader = null;
			File fichero = new File(archivo);
			String cadena = null;
			boolean fin = false;
			int j;

			// Abrimos el fichero de configuracion
			try
			{
				inFile = new FileInputStream(fichero);
				inReader = new BufferedReader(new FileReader(fichero));
				j = 0;
			}
			catch (Exception e)
			{
				imprimirTraza("Error al abrir el archivo " + archivo + ". Exception: "+ e);
				return null;
			}
			
			// Leemos todas las lineas y las almacenamos en el Array
			while (!fin)
			{
				try
				{
					cadena = inReader.readLine();

				// Reading stops at the first empty line as well as at end of file, so nothing
				// after a blank line is loaded.
				if (cadena == null||cadena.equals("") ) 
				{				    
					fin = true;
				}
				else
				{
					 // Lines starting with "#" are dropped without using a slot.
					 if (!cadena.startsWith("#"))
					 {
						 arrayLineas[j] = cadena;
						 j++;
					 }
				 }

				}
				catch (java.io.IOException e)
				{
					fin = true;
					imprimirTraza("Error al leer el fichero de configuracion: "+ e);
					}
			}
			
			try
			{
				inReader.close();
				inFile.close();
			}
			catch (java.io.IOException e)
			{
					imprimirTraza("Error al cerrar el fichero de configuracion: "+ e);
			}
				return arrayLineas;
	    }
	    
	    //---------------------------------------------------------------------------------------------------------------------------------------
	  	  /**
	   	 * Devuelve la informacion sobre la excepcion BBVACashException
	   	 * incluida en un objeto generico (java.lang.reflect.InvocationTargetException)
	   	 * @param ex InvocationTargetException: objeto generico que encapsula la excepcion.
	   	 */
	  	public Vector obtenerBbvaException(Exception ex)
		{
	  	// ex must be an InvocationTargetException, and each nested target must be one too until
	  	// the target whose simple class name (the text after the last ".") matches. Any other type
	  	// along the way throws ClassCastException. The result has two elements, codigo first and
	  	// then mensaje.
	  	Vector vResultado = new Vector(); 
	  	Throwable tr = ((InvocationTargetException)ex).getTargetException();
	  		String codigo="";
	  		String mensaje="";
	  		boolean bSalir = false;
	  		String nombre= tr.getClass().getName();
	  		do 
	  		{
	  			nombre = tr.getClass().getName();
	  			nombre=TLCLGnCadenas.cadenaDerechaCaracter(nombre,".");

				if (nombre.equals("BbvaCashException"))
				{
		  		  	BbvaCashException exBbva = (BbvaCashException)tr;
		  		  	codigo = exBbva.codigo;
		  		  	mensaje = exBbva.getMsg();
		  		    vResultado.addElement(codigo);
		  			vResultado.addElement(mensaje);
					bSalir = true;
				}
				else
				{
					tr = ((InvocationTargetException)tr).getTargetException();				
				}
			}
			while (bSalir==false);
	     	return vResultado;
		}
	    //---------------------------------------------------------------------------------------------------------------------------------------
	    
	   /**
	   	 * Devuelve la descripcion de una excepcion de las que espera
	   	 * la aplicacion y que necesitan tratamiento especial.
	   	 * @param sClave clave de la excepcion de la que se necesita la descripcion.
	   	 * @return Descripcion de la clave pasada.
		 */
		public static String obtenerExcepcion(String sClave)
		{
			// The exception table is loaded on the first call and again after each language
			// change. A key that is not present returns null. Any exception returns "Error
			// interno."; if the load itself failed, htExcepciones stays null, so the next call
			// tries the load again.
			String sRespuesta = "";
			try
			{
				// Miro si se encuentra cargada la parte de datos misceláneos en memoria y si no la cargo.
				if (htExcepciones == null)
				{
					// Creo una referencia al gestor utilizado para trabajar con los ficheros de configuración.
					TLCLGestorFicherosConfiguracion gfc = new TLCLGestorFicherosConfiguracion (" ");
					// This local variable hides the static field of the same name, while the
					// qualified reference on the right still reads the static field. With
					// RUTA_IDIOMA "C:/tlbh/idioma/", a base name of "exc", language "es" and
					// extension "txt", the result is "C:/tlbh/idioma/exc_es.txt".
					String FICHERO_EXCEPCIONES = RUTA_IDIOMA + TLCLGnAplicacion.FICHERO_EXCEPCIONES + "_" + IDIOMA_APLICACION + "." + MULTILENGUAJE;
					
					// Voy a cargar la tabla en memoria con las descripciones de las excepciones.
					htExcepciones = gfc.cargarTablaINI(FICHERO_EXCEPCIONES);
				}
				sRespuesta = (String)htExcepciones.get(sClave);
			}
			catch (Exception ex)
			{
				sRespuesta = "Error interno.";
			}
			return sRespuesta;
		}

		/**
		    * Ordena un vector en funcion del campo indicado en la llamada al metodo
		    * Se podrian ordenar datos de tipo String, Integer, Float, Double, Long, Short, Byte, Date, GregorianCalendar y Boolean
		    * @param vector vector que contiene objetos a comparar
		    * @param nombreCampo campo por el que se desea comparar
		    * @return el vector ordendo, en caso de error el mismo vector recibido
		    */
		    public static Vector ordenarVectorInf(Vector vector, String nombreCampo)
		    { 
		    	// This is an in-place exchange sort. Position fijo is compared with every later
		    	// element and swapped when compararDatosVector says so, taking n*(n-1)/2
		    	// comparisons. The same Vector is changed and returned, and a null vector is
		    	// returned as null. nombreCampo must be a public field, since getField finds only
		    	// those. Any exception, such as a missing field, stops the sort silently and
		    	// returns the vector partly sorted.
		    	int fijo = 0;
		    	int movil = 0;
		    	boolean bCambiar = false;
		    	Field campo1, campo2;
		    	try
		    	{
			    	if (vector!=null)
			    	{
				    	for (fijo = 0; fijo<vector.size()-1;fijo++)
				    	{
				    		 Object obj1 = new Object();
							 obj1 = vector.elementAt(fijo);
							 campo1 = obj1.getClass().getField(nombreCampo);
							 Object obj2 = new Object();				    		 
							    		 
				    		 for (movil = fijo+1; movil<vector.size(); movil++)
					    	 {
				    		 	 obj2 = vector.elementAt(movil);
				    		 	 campo2 = obj2.getClass().getField(nombreCampo);
				    		 	 TLCLGnAplicacion aplicacion = new TLCLGnAplicacion();
				    		    bCambiar = aplicacion.compararDatosVector(campo1, campo2, obj1, obj2);
				    		    
				    			 if (bCambiar)
					    	     {
						        vector.setElementAt(obj2, fijo);
						        vector.setElementAt(obj1, movil);
						        //Guardamos en obj1 el valor anterior del fijo para la siguiente iteracion
						        obj1 = vector.elementAt(fijo);
					    		}
					    	}    		    	
				    	}		    	
				    }
		    	}
		    	catch (Exception ex)
		    	{
		    		
		    	}
		    	
	    	return vector;
	    }	
	   
		    //---------------------------------------------------------------------------------------------------------------------------------------
		    
		    /**
	    * Metodo que ordena un vector que contiene datos
	    * @param vContenido vector a ordenar
	    * @param vCamposOrdenacion campos por dondo se quiere que se ordene
	    * @return vector ordenado
	    */
	   public static Vector ordenarVectorInf(Vector vContenido, Vector vCamposOrdenacion) throws BbvaARQException
	    {
		   // This is a multi-key sort. For each key, every current group is sorted by that key and
		   // split into runs of equal values, and those runs become the groups for the next key. A
		   // later key therefore only reorders rows that tie on all earlier keys. Example: rows
		   // (A,2), (B,1), (A,1) with keys [letra, num]. The first pass gives groups [(A,2),(A,1)]
		   // and [(B,1)], and the second pass sorts inside each group, giving (A,1), (A,2), (B,1).
		   // vContenido itself is also reordered, because the single-key sort changes its
		   // argument. An empty vContenido returns a new empty vector, and with no keys the result
		   // is a copy of vContenido.
		   Vector vResultado = new Vector();
		   if (vContenido.size()==0)
		   {
			   return vResultado;
		   }
		   Vector vSeparado = new Vector();
		   vSeparado.addElement(vContenido);
		   Vector vIntermedio = new Vector();
		   TLCLGnAplicacion aplicacion = new TLCLGnAplicacion();
		   for (int i=0; i<vCamposOrdenacion.size(); i++)
		   {
		   	   String sOrden = (String)vCamposOrdenacion.elementAt(i);
		   	   for (int j=0; j<vSeparado.size(); j++)
			   {
			   	   vResultado =  
			   	   	   TLCLGnAplicacion.ordenarVectorInf(
			   	   	   		(Vector)vSeparado.elementAt(j), sOrden);
			   	   vIntermedio.addElement
			   	   	   (aplicacion.organizarVector(vResultado, sOrden));
			   }
			   vSeparado = new Vector();
			   for (int k=0; k<vIntermedio.size(); k++)
			   {
			   	   Vector w = (Vector)vIntermedio.elementAt(k);
			   	   for (int l=0; l<w.size(); l++)
				   {
				   	   vSeparado.addElement(w.elementAt(l));
				   }
			   }
			   vIntermedio = new Vector();
		   }
		   vResultado = new Vector();
		   // At this point vSeparado holds groups, not rows, so one more flattening yields the
		   // rows in order.
		   for (int h=0; h<vSeparado.size(); h++)
		   {
		   	   Vector v = (Vector)vSeparado.elementAt(h);
			   for (int s=0; s<v.size(); s++)
			   {
			   	   vResultado.addElement(v.elementAt(s));
			   }
		   }
	       return vResultado;
	    }
	   
	   /**
	    * Metodo que ordena un vector que contiene datos
	    * @param vContenido vector a ordenar
	    * @param vCamposOrdenacion campos por dondo se quiere que se ordene
	    * @param vOrden vector que tendra 1 campo indicando si se desa orden ascendente (ASC) o descendente (DESC)
	    * @return vector ordenado
	    */
	    public static Vector ordenarVectorInf(Vector vContenido, Vector vCamposOrdenacion, Vector vOrden) throws BbvaARQException
	    {
	    	// This works like the two-argument version, but vOrden is read in step with
	    	// vCamposOrdenacion and must have at least as many entries. "desc", in any case and
	    	// with surrounding spaces trimmed, reverses each group's ascending result before
	    	// grouping. Any other value keeps the result as compararDatosVector orders it.
	    	Vector vResultado = new Vector();
	    	if (vContenido.size()==0)
	    	{
	    		return vResultado;
	    	}
	    	Vector vSeparado = new Vector();
	    	vSeparado.addElement(vContenido);
	    	Vector vIntermedio = new Vector();
	    	TLCLGnAplicacion aplicacion = new TLCLGnAplicacion();
	    	for (int i=0; i<vCamposOrdenacion.size(); i++)
	    	{
	    		String sOrden = (String)vCamposOrdenacion.elementAt(i);
	    		String ascDesc = (String)vOrden.elementAt(i);
	    		for (int j=0; j<vSeparado.size(); j++)
	    		{
	    			vResultado =  
	    				TLCLGnAplicacion.ordenarVectorInf(
	    						(Vector)vSeparado.elementAt(j), sOrden);
	    			if (ascDesc.trim().equalsIgnoreCase("desc"))
	    			{
	    				Vector vDesc = new Vector();
	    				vDesc = vResultado;
	    				vResultado = new Vector();
	    				for (int g=vDesc.size()-1; g>=0; g--)
	    				{
	    					vResultado.addElement(vDesc.elementAt(g));
	    				}
	    			}
	    			vIntermedio.addElement
	    			(aplicacion.organizarVector(vResultado, sOrden));
	    		}
	    		vSeparado = new Vector();
	    		for (int k=0; k<vIntermedio.size(); k++)
	    		{
	    			Vector w = (Vector)vIntermedio.elementAt(k);
	    			for (int l=0; l<w.size(); l++)
	    			{
	    				vSeparado.addElement(w.elementAt(l));
	    			}
	    		}
	    		vIntermedio = new Vector();
	    	}
	    	vResultado = new Vector();
	    	for (int h=0; h<vSeparado.size(); h++)
	    	{
	    		Vector v = (Vector)vSeparado.elementAt(h);
	    		for (int s=0; s<v.size(); s++)
	    		{
	    			vResultado.addElement(v.elementAt(s));
	    		}
	    	}
	    	return vResultado;
	    }

	    //---------------------------------------------------------------------------------------------------------------------------------------
      
		/**
	    * Agrupa en subvectores los elementos consecutivos con el mismo valor en el campo indicado
	    * @param vDatos vector ordenado por el campo indicado
	    * @param sOrden campo por el que se agrupa
	    * @return vector de grupos
	    */
		private Vector organizarVector(Vector vDatos, String sOrden)
	    {
	     	// vDatos must not be empty, because elementAt(0) runs before the try. Consecutive
	     	// elements are grouped when their field values are equal by equals, and each one is
	     	// compared with the first element of the current group. The input must already be
	     	// sorted by sOrden to get one group per value. If an exception is thrown inside the
	     	// loop, only the groups closed so far are returned.
	     	Vector vResultado = new Vector();
	     	Vector vIntermedio = new Vector();
	     	Object objeto1 = vDatos.elementAt(0);
	     	vIntermedio.addElement(objeto1);
	     	Object objeto2;
	     	try
	    	{
			   for (int i=1; i< vDatos.size(); i++)
			   {
			    	objeto2 = vDatos.elementAt(i);
			    	Field campo1 = objeto1.getClass().getField(sOrden);
					Field campo2 = objeto2.getClass().getField(sOrden);
					if (campo1.get(objeto1).equals(campo2.get(objeto2)))
					{
						vIntermedio.addElement(objeto2);
					}
					else
					{
						vResultado.addElement(vIntermedio);
						vIntermedio = new Vector();
						vIntermedio.addElement(objeto2);
						objeto1 = objeto2;					
					}
				}	 
				vResultado.addElement(vIntermedio);	    		
	        }
	    	catch (Exception ex){}
	    	return vResultado;
	    }
		
		/**
		 * Package-private. This replaces the path set by cargarDatosRed, and the next cargarGlobal
		 * call overwrites it again.
		 */
		static void setFicheroINI(String newFicheroINI) {
			ficheroINI = newFicheroINI;
	}
	
}
