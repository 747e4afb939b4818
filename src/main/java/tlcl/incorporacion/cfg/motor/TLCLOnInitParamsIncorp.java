/*
 * Declares shared names and codes for the incorporation engine: keys for init and run parameters,
 * reading mode codes 0 to 4, and pairs of codes for content type, sending type and execution
 * place. Classes reach them by implementing the interface or by qualified names.
 */
package tlcl.incorporacion.cfg.motor;

public interface TLCLOnInitParamsIncorp {

	/**
	 * Property lookups are case sensitive, so these upper-case keys and the mixed-case PARAM_ keys
	 * below must match the configuration exactly.
	 */
	public final static String INIT_PARAM_CTXTCBTF = "CTXT_CBTF";
	public final static String INIT_PARAM_ITEMSCFGMOTOR="ITEMS_CFG";
	public final static String INIT_PARAM_IDFUNCIONALIDAD="ID_FUNCIONALIDAD";
	public final static String INIT_PARAM_MODOLECTURA="MODOLECTURA";
	public final static String INIT_PARAM_FICHINCORP = "FICHINCORP";
	public final static String INIT_PARAM_XSLTADAPTACION = "XSLTADAPTACION";
	public final static String INIT_PARAM_TIPO_ENVIO="TIPOENVIO";

	public final static String PARAM_DATOS_EMISOR = "datosEmisor";
	public final static String PARAM_FICHCFGBD = "fichcfgbd";
	public final static String PARAM_TIPOEJECUCION = "tipoejecucion";
	public final static String PARAM_PATHXML = "pathxml";
	public final static String PARAM_PATHXMLTMP = "pathxmltmp";
	public final static String PARAM_NOMFICHGENERADO = "nomfichgenerado";
	public final static String PARAM_NOMFICHBANCO = "nomfichbanco";
	public final static String PARAM_NOMFICHPROCESAR = "nomfichprocesar";
	public final static String PARAM_CLIENTE = "idCliente";
	public final static String PARAM_GENERARINFORME="generarInforme";
	public final static String PARAM_REFERENCIA_FICHERO="referenciaFichero";
	public final static String PARAM_CAMPORUPTURA="campoRuptura";
	public final static String EXISTE_SERVICIO = "existeServicio";

	
	/**
	 * Mode codes run from 0 to 4 with no gaps and no repeats.
	 */
	public final static int MODO_ADAP_LINEAS =0;
	
	public final static int MODO_ADAP_PORIDENTIFICADORES = 1;
	
	public final static int MODO_INCORP = 2;
	
	public final static int MODO_DEVOL= 3;
	
	public final static int MODO_INCORP_ASISTENTE= 4;
	  
	  
	/**
	 * These codes reuse the values 0 and 1 that the sending and execution pairs below also use, so
	 * an int alone does not show which set it belongs to.
	 */
	public static final int TIPO_TEXTO=0;
	public static final int TIPO_BINARIO=1;

	/**
	 * Equal to the parser's ENVIONORMAL and ENVIODIRECTO, the tipoenvio ids whose handlers go to a
	 * listener's normal and direct lists.
	 */
	public static final int ENVIO_NORMAL=0;
	public static final int ENVIO_DIRECTO=1;

	public static final int EJECUCION_REMOTA=0;
	public static final int EJECUCION_LOCAL=1;

}
