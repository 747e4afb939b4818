/*
 * Holds, in one interface with no methods, the shared string literals and codes of the export
 * core. These are the XML declaration header, the names for a statement layout with file header,
 * account header, movements, complements, balances and footers, the two-digit record codes and
 * per-record field ordinals for that layout, and a long list of names for remittances, payment
 * orders, returns, cheques, receipts and withholdings, grouped by the existing comments. Every
 * field is implicitly public, static and final. No state is shared and no call order matters. The
 * only links between fields are that CABXML is built from VERSION_ENCODING and that several
 * constants in different groups hold the same string.
 */
package tlcl.exportacion.nucleo;

/**
 * Every field here is a compile-time constant, either a literal or a concatenation of literals, so
 * the Java compiler copies its value into each class that reads it. Changing a value therefore
 * takes effect only in classes that are recompiled. A class that implements this interface sees
 * all these names unqualified, and a local field with the same name hides the constant.
 */
public interface TLCLConfiguracionXml 
{
	//CONSTANTES GENERALES XLM
	public static final String TARGET_VERSION_ENCODING = "xml";  
	/**
	 * The two spaces between the version and encoding pseudo-attributes are kept as written, and
	 * XML accepts any whitespace there. The declared charset is ISO-8859-1, so bytes written after
	 * this header have to be encoded with that charset for the declaration to describe them.
	 */
	public static final String VERSION_ENCODING = "version=\"1.0\"  encoding=\"ISO-8859-1\"";
	public static final String CUADERNO43 = "cuaderno43";
	/**
	 * The header is folded at compile time from three pieces: "<?xml " plus VERSION_ENCODING plus
	 * "?>" gives <?xml version="1.0"  encoding="ISO-8859-1"?> with no line break at the end. The
	 * word xml is typed into the first piece, so changing TARGET_VERSION_ENCODING leaves this
	 * header unchanged.
	 */
	public static final String CABXML =  "<?xml " +VERSION_ENCODING+ "?>";
	
	
	//Declaramos los literales XML
	public static final String CABECERAFICHERO = "cabeceraFichero";	
	/**
	 * From here to NUMREGISTROS every value is lowercase. XML names are case-sensitive, so cuenta
	 * and Cuenta are different names, and these strings must be matched exactly as written.
	 */
	public static final String CODREGISTRO = "codregistro";
	public static final String CLAVEBANCO = "clavebanco";
	public static final String FECHACARGA = "fechacarga";
	public static final String LIBRE= "libre";	
	/**
	 * EXP_CUENTA further down holds the same string, "cuenta", so a lookup from value back to
	 * constant cannot tell the two apart.
	 */
	public static final String CUENTA = "cuenta";	
	public static final String CABECERACUENTA = "cabeceracuenta";
	public static final String CLAVEOFICINA = "claveoficina";	
	public static final String NUMCUENTA = "numcuenta";	
	public static final String FECHAINICIAL = "fechainicial";
	public static final String FECHAFINAL = "fechafinal";
	public static final String CLAVEDEBEHABER = "clavedebehaber";
	public static final String IMPORTESALDOINICIAL= "importesaldoinicial";	
	public static final String DIVISA = "divisa";	
	public static final String MODALIDADINFORME = "modalidadinforme";
	public static final String NOMBREEMPRESA = "nombreempresa";	
	public static final String MOVIMIENTOS= "movimientos";	
	/**
	 * MOVIMIENTO is a prefix of MOVIMIENTOS. A test such as name.startsWith(MOVIMIENTO) is true
	 * for both, so telling them apart needs a full equals comparison. The same holds for
	 * COMPLEMENTARIO/COMPLEMENTARIOS and SALDO/SALDOS.
	 */
	public static final String MOVIMIENTO= "movimiento";
	//CAMPOS
	public static final String CLAVEOFICINAORIGEN= "claveoficinaorigen";	
	public static final String FECHAOPERACION = "fechaoperacion";	
	public static final String FECHAVALOR = "fechavalor";	
	/**
	 * CONCEPTOCOMUN names the element. VAL_CONCEPTO_COMUN further down is a separate value, "00",
	 * and the two are not related by any code here.
	 */
	public static final String CONCEPTOCOMUN= "conceptocomun";
	public static final String CONCEPTOPROPIO = "conceptopropio";
	/**
	 * The same "importe" is also held by EXP_IMPORTE and IMPORTE_VZ. Identical string constants
	 * are interned by the JVM, so IMPORTE == EXP_IMPORTE is true as well as equals.
	 */
	public static final String IMPORTE = "importe";
	/**
	 * EXP_NUMDOCUMENTO holds this same value, "numdocumento".
	 */
	public static final String NUMDOCUMENTO= "numdocumento";
	/**
	 * EXP_REFERENCIA_VE in the Venezuelan group also holds "referencia".
	 */
	public static final String REFERENCIA = "referencia";
	//COMPLEMENTARIO
	public static final String COMPLEMENTARIOS = "complementarios";
	/**
	 * COMPLEMENTARIO is a prefix of COMPLEMENTARIOS, as with MOVIMIENTO above.
	 */
	public static final String COMPLEMENTARIO = "complementario";
	//CAMPOS
	public static final String CODDATO = "coddato";
	/**
	 * CONCEPTO1 and CONCEPTO2 differ only in the final digit.
	 */
	public static final String CONCEPTO1 = "concepto1";
	public static final String CONCEPTO2 = "concepto2";
	
	//SALDOS
	public static final String SALDOS = "saldos";
	/**
	 * "saldo" is a prefix of SALDOS, SALDOFINAL and SALDODISPONIBLE, so a startsWith("saldo") test
	 * matches four of these names.
	 */
	public static final String SALDO = "saldo";
	//CAMPOS
	public static final String CODPAIS = "codpais";
	public static final String SUBCODIGOREGISTRO = "subcodigoregistro";
	/**
	 * INFORMACION1 and INFORMACION2 have the same digit-suffix pattern as CONCEPTO1/CONCEPTO2.
	 */
	public static final String INFORMACION1 = "informacion1";
	public static final String INFORMACION2 = "informacion2";
	
	//PIECUENTA Y PIEFICHERO
	public static final String PIECUENTA = "piecuenta";
	/**
	 * The debit and credit totals come as pairs with the same shape:
	 * NUMAPUNTESDEBE/NUMAPUNTESHABER for counts and TOTALIMPDEBE/TOTALIMPHABER for amounts.
	 */
	public static final String NUMAPUNTESDEBE = "numapuntesdebe";	
	public static final String TOTALIMPDEBE= "totalimpdebe";	
	public static final String NUMAPUNTESHABER= "numapunteshaber";
	public static final String TOTALIMPHABER = "totalimphaber";
	public static final String SIGNOSALDOFINAL = "signosaldofinal";
	public static final String SALDOFINAL= "saldofinal";
	public static final String SALDODISPONIBLE= "saldodisponible";
	/**
	 * PIEFICHERO and PIECUENTA share the "pie" prefix but are distinct names.
	 */
	public static final String PIEFICHERO= "piefichero";	
	public static final String CADRELLENO= "cadrelleno";
	public static final String NUMREGISTROS = "numregistros";
	
	//ATRIBUTOS DE CONFIGURACCIÓN
	public static final String IDIOMA="idioma";
    /**
     * Each ATR_ value is lowercase except ATR_VAL_OMISION, which is camelCase. Attribute names are
     * case-sensitive like element names.
     */
    public static final String ATR_POSICION="posicion";
    public static final String ATR_LONGITUD="longitud";
    public static final String ATR_RELLENARCON="rellenarcon";
    public static final String ATR_RELLENARPOR="rellenarpor";
    public static final String ATR_TIPO="tipo";
    public static final String ATR_CORTARPOR="cortarpor";
    public static final String ATR_PREFIJO="prefijo";
    public static final String ATR_SUFIJO="sufijo";
    /**
     * "valorOmision" has a capital O, so an attribute spelled valoromision would not match it.
     */
    public static final String ATR_VAL_OMISION="valorOmision";
    
	/**
	 * VAL_DEBE and VAL_HABER are one-character strings compared as text. For example, "01" is not
	 * equal to VAL_DEBE, and converting to a number first would make them equal.
	 */
	public static final String VAL_DEBE="1";
	public static final String VAL_HABER="2";
	public static final String VAL_MODINFORME="3";		
	/**
	 * VAL_SUBCODREG, VAL_CONCEPTO_COMUN and COD_CABFICHERO all hold "00". Code that maps a value
	 * back to a constant name cannot tell these three apart.
	 */
	public static final String VAL_SUBCODREG="00";	
    public static final String VAL_CONCEPTO_COMUN="00";
				
	/**
	 * This is the only int constant. The compiler inlines it like the strings, so callers see a
	 * new value only after they are recompiled.
	 */
	public static final int LONG_REG_CONFIG=200;
	/**
	 * The extension includes its leading dot, so it is appended as is. For example, "extracto" +
	 * EXTENSION_FICH_C43 gives "extracto.aeb", and an endsWith test with this value checks the dot
	 * too.
	 */
	public static final String EXTENSION_FICH_C43 = ".aeb";
    /**
     * The seven record codes are two-character strings, "00", "11", "22", "23", "32", "33" and
     * "88", all different. Because they are compile-time constants, they can be used as case
     * labels in a switch on a String.
     */
    public static final String COD_CABFICHERO = "00";
    public static final String COD_CABCUENTA = "11";
    public static final String COD_MOVIMIENTO = "22";
    public static final String COD_COMPLEMOV = "23";
    public static final String COD_SALDO = "32";
    public static final String COD_PIECUENTA = "33";
    public static final String COD_PIEFICHERO = "88";	
    
    //CABECERA DEL FICHERO
    public static final String CAB_FICH_CODREGISTRO = "1";
    public static final String CAB_FICH_CLAVEBANCO = "2";
    public static final String CAB_FICH_FECHACARGA = "3";

    //CABECERA DE LA CUENTA
    public static final String CAB_CUE_CODREGISTRO = "1";
    public static final String CAB_CUE_CLAVEBANCO = "2";
    public static final String CAB_CUE_CLAVEOFICINA = "3";
    public static final String CAB_CUE_NUMCUEMTA = "4";
    public static final String CAB_CUE_FECHAINICIAL = "5";
    public static final String CAB_CUE_FECHAFINAL = "6";
    public static final String CAB_CUE_CLAVEDEBEHABER = "7";
    public static final String CAB_CUE_IMPORTESALDOINICIAL = "8";
    public static final String CAB_CUE_DIVISA = "9";
    public static final String CAB_CUE_MODALIDADINFORME = "10";
    public static final String CAB_CUE_NOMBREEMPRESA = "11";

    //MOVIMIENTO
    public static final String MOV_CODREGISTRO = "1";
    public static final String MOV_CLAVEBANCO = "2";
    public static final String MOV_CLAVEOFICINAORIGEN = "3";
    public static final String MOV_FECHAOPERACION = "4";
    public static final String MOV_FECHAVALOR = "5";
    public static final String MOV_CONCEPTOCOMUN = "6";
    public static final String MOV_CONCEPTOPROPIO = "7";
    /**
     * The debit/credit key sits at ordinal "8" in a movement, but CAB_CUE_CLAVEDEBEHABER is "7" in
     * the account header. The same field has a different position in each record kind.
     */
    public static final String MOV_CLAVEDEBEHABER = "8";
    public static final String MOV_IMPORTE = "9";
    public static final String MOV_NUMDOCUMENTO = "10";
    public static final String MOV_REFERENCIA= "11";
	
    //COMPLEMENTO MOVIMIENTO
    public static final String COMPL_MOV_CODREGISTRO = "1";
    public static final String COMPL_MOV_CODDATO = "2";
    public static final String COMPL_MOV_CONCEPTO1 = "3";
    public static final String COMPL_MOV_CONCEPTO2 = "4";

    //SALDO
    public static final String SAL_CODREGISTRO = "1";
    public static final String SAL_CODPAIS = "2";
    public static final String SAL_SUBCODIGOREGISTRO = "3";
    public static final String SAL_INFORMACION1 = "4";
    public static final String SAL_INFORMACION2 = "5";

    //PIE CUENTA
    public static final String PIE_CUE_CODREGISTRO = "1";
    public static final String PIE_CUE_CLAVEBANCO= "2";
    public static final String PIE_CUE_CLAVEOFICINA = "3";
    public static final String PIE_CUE_NUMCUENTA = "4";
    public static final String PIE_CUE_NUMAPUNTESDEBE = "5";
    public static final String PIE_CUE_TOTALIMPDEBE = "6";
    public static final String PIE_CUE_NUMAPUNTESHABER= "7";
    public static final String PIE_CUE_TOTALIMPHABER = "8";
    public static final String PIE_CUE_SIGNOSALDOFINAL = "9";
    public static final String PIE_CUE_SALDOFINAL = "10";
    public static final String PIE_CUE_DIVISA = "11"; 

    //PIE FICHERO
    public static final String PIE_FICH_CODREGISTRO = "1";
    public static final String PIE_FICH_CADRELLENO = "2";
    public static final String PIE_FICH_NUMREGISTROS = "3";
 
    //PARAMETROS DE LECTURA
	public static final String ORIGEN_BAI2 = "origenbai2";
	public static final String DESTINO_BAI2 = "destinobai2";

	//XML EXPORTACION REMESA	
	public static final String EXP_REMESA = "remesa";
	public static final String EXP_CABECERA = "cabecera";
	
	public static final String EXP_CLAVEEMISOR = "claveemisor";
	public static final String EXP_NUMDOCIDENTEMISOR = "numdocidentemisor";
	public static final String EXP_NOMBREEMISOR = "nombreemisor";
	public static final String EXP_ASUNTOEMISOR = "asuntoemisor";
	
	public static final String EXP_CODDIVISAASUNTO = "coddivisaasunto";
	public static final String EXP_CODSERVICIO = "codservicio"; 
	public static final String EXP_CODSUBPRODUCTO = "codsubproducto";
	
	public static final String EXP_TIPOSERVICIO = "tiposervicio";
	/**
	 * EXP_FECPROCESO in the Colombian group also holds "fechaproceso".
	 */
	public static final String EXP_FECHAPROCESO = "fechaproceso";
	public static final String EXP_NOMBREFICHERO = "nombrefichero";
	public static final String EXP_FECHAFICHERO = "fechafichero";
	public static final String EXP_REFERENCIAFICHERO = "referenciafichero";
	
	public static final String EXP_IMPORTETOTAL = "importetotal";
	/**
	 * EXP_ORDENES and EXP_ORDEN equal EXP_AM_ORDENES and EXP_AM_ORDEN. "orden" is also a prefix of
	 * "ordenes" and "ordenpago".
	 */
	public static final String EXP_ORDENES = "ordenes";
	/**
	 * "concepto" is a prefix of EXP_CONCEPTOS "conceptos" and EXP_CONCEPTOLARGO "conceptolargo".
	 */
	public static final String EXP_CONCEPTO = "concepto";
	
	public static final String EXP_ORDEN = "orden";
	public static final String EXP_CLAVEBENEFICIARIO = "clavebeneficiario";
	public static final String EXP_NUMDOCIDENTBENEF = "numdocidentbenef";
	public static final String EXP_NOMBREBENEFICIARIO = "nombrebeneficiario";
	/**
	 * "direccionbeneficiario" is a prefix of the values with suffix 2 and 3 and of
	 * "direccionbeneficiarioarg" further down.
	 */
	public static final String EXP_DIRECCIONBENEFICIARIO = "direccionbeneficiario";
	
	public static final String EXP_CIUDADBENEFICIARIO = "ciudadbeneficiario";
	public static final String EXP_CODCOMUNABENEF= "codcomunabenef";
	public static final String EXP_TELEFONOCONTACTO = "telefonocontacto";
	public static final String EXP_PERSONACONTACTO = "personacontacto";
	
	public static final String EXP_CODBANCOBENEFICIARIO = "codbancobeneficiario";
	public static final String EXP_NUMEROCUENTABENEF = "numerocuentabenef";
	public static final String EXP_TIPOCUENTABENEF = "tipocuentabenef";
	
	public static final String EXP_CODENTREGA = "codentrega";
	public static final String EXP_DESDENTREGA = "desentrega";
	public static final String EXP_CODSUCURENTREGA = "codsucrentrega";
	/**
	 * This is the second of three constants holding "importe", together with IMPORTE and
	 * IMPORTE_VZ.
	 */
	public static final String EXP_IMPORTE = "importe";
	
	public static final String EXP_NUMDOCUMENTO = "numdocumento";
	public static final String EXP_PLAZAPAGO = "plazapago";
	/**
	 * EXP_FECHEMI in the F223 group holds the same "fechaemision".
	 */
	public static final String EXP_FECHAEMISION = "fechaemision";
	public static final String EXP_FECHAVENCIMIENTO = "fechavencimiento";
	
	public static final String EXP_VALORCUOTA = "valorcuota";
	public static final String EXP_NUMEROCUOTAS = "numerocuotas";
	public static final String EXP_PRIMERACUOTA= "primeracuota";
	public static final String EXP_INDACELERACION = "indaceleracion";
	
	public static final String EXP_IMPUESTOTIMBRE = "impuestotimbre";
	public static final String EXP_CONCEPTOS = "conceptos";
	
	public static final String EXP_FECHADOCUMENTO = "fechadocumento";
	public static final String EXP_TIPODOCUMENTO = "tipodocumento";
	public static final String EXP_DESCRIPCION = "descripcion";
	
	public static final String EXP_TOTALES = "totales";
	/**
	 * "codigoregistro" differs from CODREGISTRO "codregistro" and from EXP_AM_COD_REG
	 * "codRegistro". These are three distinct strings that differ in spelling and case.
	 */
	public static final String EXP_CODREGISTRO = "codigoregistro";
	public static final String EXP_TOTALREGISTROS = "totalregistros";
						
	//CAMPOS AÑADIDOS
	public static final String EXP_DIRECCIONPROVEEDOR = "direccionproveedor";
	
	/**
	 * Every EXP_CPT_ value begins with "cpto".
	 */
	public static final String EXP_CPT_FECHADOCUMENTO = "cptofechadocumento";
	public static final String EXP_CPT_NUMERODOCUMENTO = "cptonumerodocumento";
	public static final String EXP_CPT_DESCRIPCION = "cptodescripcion";
	
	public static final String EXP_CPT_SIGNO = "cptosigno";
	public static final String EXP_CPT_IMPORTE = "cptoimporte";
	public static final String EXP_CPT_TIPODOCUMENTO = "cptotipodocumento";
	
	public static final String EXP_CPT_TIPOCONCEPTO ="cptotipoconcepto";
	public static final String EXP_CPT_TEXTOCONCEPTO = "cptotextoconcepto";
	public static final String EXP_CPT_MONTONETO = "cptomontoneto";
	
	public static final String EXP_CPT_MONTOBRUTO ="cptomontobruto";
	public static final String EXP_CPT_MONTOAJUSTE = "cptomontoajuste";
	/**
	 * The values from here to EXP_CPT_FTPAGBEN all begin with "cptofid".
	 */
	public static final String EXP_CPT_FCIBEN = "cptofidcibenef";
	
	public static final String EXP_CPT_FNOMBEN = "cptofidnombrebenef";
	public static final String EXP_CPT_FAPEBEN = "cptofidapellidobenef";
	public static final String EXP_CPT_FFPBEN = "cptofidformapagobenef";
	
	public static final String EXP_CPT_TEXTOFFPBEN ="cptotextofidformapagobenef";
	public static final String EXP_CPT_FCUEBEN ="cptofidcuentanbenef";
	public static final String EXP_CPT_FTPAGBEN = "cptofidporcentajebenef";	
	
			
	//CAMPOS RELATIVOS A IMPAGO
	public static final String EXP_TIPOEMISOR = "tipoemisor";
	public static final String EXP_HORAFICHERO ="horafichero";
	public static final String EXP_CODIGOEMPRESA = "codigoempresa";
	public static final String EXP_CODIGOFACTURA = "codigofactura";
	public static final String EXP_FECHAFACTURA = "fechafactura";
	public static final String EXP_CODIGOBANCOABA= "codigobancoaba";
	public static final String EXP_TIPOCONTRIBUCION = "tipocontribucion";
	/**
	 * "expfechavalor" is distinct from FECHAVALOR "fechavalor" and IMP_FECHAVALOR "impfechavalor".
	 * These are three separate names.
	 */
	public static final String EXP_FECHAVALOR = "expfechavalor";
	public static final String EXP_CODIGOSUBTIPOCONTRIB = "codigosubtipocontrib";
	public static final String EXP_FIRMACODIGOABAPR = "firmacodigoabapr";
	public static final String EXP_NOMBRELARGO= "nombrelargo";
	/**
	 * EXP_DIRDESLARGA holds the same "direccionlarga".
	 */
	public static final String EXP_DIRECCIONLARGA= "direccionlarga";
	public static final String EXP_CPORIPARTE1 = "codigopostal1";
	public static final String EXP_CPORIPARTE2 = "codigopostal2";
	/**
	 * The name and the value differ here: the string "codigotransaccion" is what any consumer
	 * sees.
	 */
	public static final String EXP_TIPOLINEA = "codigotransaccion";
	public static final String EXP_NOMDESLARGO= "nombrebeneflargo";
	public static final String EXP_GASTOSDES = "gastos";
	public static final String EXP_NUMLINEA= "numlinea";
	public static final String EXP_CODBCOSWIDES = "codswiftdestino";
	public static final String EXP_CODBCOABADES = "codabadestino";
	public static final String EXP_CODPAISBCODES = "codpaisdestino";
	public static final String EXP_DESBCODES = "nombrebancobenef";
	public static final String EXP_DIRBCOORDEN = "direccionbanco";
	public static final String EXP_DIRDESLARGA= "direccionlarga";
	public static final String EXP_CONCEPTOLARGO = "conceptolargo";
	public static final String EXP_BCOINTERMEDIARIO = "codswiftbancointermediario";
	public static final String EXP_PAISBCOINTERM = "codpaisbancointermediario";
	public static final String EXP_CTAINTERM = "cuentaintermediaria";
	public static final String EXP_NOMBCOINTERM = "nombrebancointermediario";
	public static final String EXP_DIRBCOINTERM = "direccionbancointermediario";
	public static final String EXP_CODPOSDES1 = "codpostaldes1";
	public static final String EXP_CODPOSDES2 = "codpostaldes2";
	public static final String EXP_TIPDOCEMISOR = "tipodocemisor";
	public static final String EXP_TIPODOCDESTINO= "tipodocdocdestino";
	public static final String EXP_VALIDACIONPERTENENCIA = "validacionpertenencia";
	public static final String EXP_DOMICILIOEMISOR1= "domicilioemisor1";
	public static final String EXP_DOMICILIOEMISOR2= "domicilioemisor2";
	public static final String EXP_DOMICILIOEMISOR3= "domicilioemisor3";
	public static final String EXP_LOCALIDADEMISOR= "localidademisor";
	public static final String EXP_DIRECCIONBENEFICIARI02= "direccionbeneficiario2";
	public static final String EXP_DIRECCIONBENEFICIARIO3 = "direccionbeneficiario3";
	public static final String EXP_MODOTIPOPAGO= "modotipopago";
	/**
	 * The value has a capital P, unlike the all-lowercase names around it.
	 */
	public static final String IMP_FORMAPAGOPERU= "formapagoPeru";
	public static final String IMP_TXTFORMAPAGOPERU = "txtformapagoPeru";
	public static final String EXP_CORREOELECTRONICO ="correoelectronico";
	
	//CAMPOS PNOREMESAS
	public static final String IMP_TXTCODCONCEPTO= "textocodconcepto";
	public static final String IMP_TXTCODBANCOBENEFICIARIO = "textocodbancobeneficiario";
	public static final String IMP_TXTTIPOCUENTA= "textotipocuenta";
	
	public static final String IMP_TXTTIPOTRANSACCION = "textotipotransaccion";
	public static final String IMP_TXTCODSUBPRODUCTO= "textocodigosubproducto";
	public static final String IMP_TXTCODSERVICIO = "textocodigoservicio";
	
	public static final String IMP_TXTCODCOMUNABENEF = "textocodcomunabenef";
	public static final String IMP_TXTPLAZAPAGO = "textoplazapago";
	public static final String IMP_TXTINDACELERACION = "textoindaceleracion";
	
	public static final String IMP_ALIASASUNTO = "aliasasunto";
	public static final String IMP_DES_CPLAZA = "des_cplaza";
	public static final String IMP_TITULARSERVICIO = "titularservicio" ;  

	//IMPAGOS
	
	public static final String IMP_TXTTIPOEMISOR =  "textotipoemisor" ;
	public static final String IMP_TXTCODIGOFACTURA =  "textocodigofactura" ;
	public static final String IMP_TXTFECHAFACTURA =  "textofechafactura" ;
	
	public static final String IMP_FECHAVALOR =  "impfechavalor" ;  
	public static final String IMP_CODPRESENTADOR =  "codpresentador" ;  
	public static final String IMP_CODESTADO = "codestado" ; 
	
	public static final String IMP_INDGASTO =  "indgasto" ;  
	/**
	 * "formapago" is a prefix of "formapagoPeru", "formapagodestino" and "formapagobenef".
	 */
	public static final String IMP_FORMAPAGO =  "formapago" ;  
	public static final String IMP_DESBANCOABA = "desbancoaba" ; 
	public static final String IMP_NUMEROCASO = "numerocaso" ; 
	public static final String IMP_FIPS = "fips" ;

	/**
	 * "ordenpago" also starts with "orden", which is the value of EXP_ORDEN.
	 */
	public static final String EXP_ORDEN_PAGO = "ordenpago";	
		
	public static final String EXP_NUMINSTRUCCION = "numinstruccion";
	public static final String EXP_NUMINSTRUCCIONFID = "numinstruccionfid";
	public static final String EXP_INMODALIDAD = "indmodalidad"; 

	/**
	 * "email" is a different name from EXP_CORREOELECTRONICO "correoelectronico".
	 */
	public static final String EXP_EMAIL = "email";
	public static final String EXP_FAX = "fax";
	/**
	 * These two values extend the older "personacontacto" (EXP_PERSONACONTACTO) with "id" and
	 * "nombre" prefixes.
	 */
	public static final String EXP_IDPERSONACONTACTO = "idpersonacontacto";
	public static final String EXP_NOMPERSONACONTACTO = "nombrepersonacontacto";
	
	public static final String EXP_NUMREMESA= "numremesa";
	public static final String EXP_IMPFINANCIAR = "importefinanciar";
	public static final String EXP_DES_INSTRUCC = "descinstruccion";
	public static final String IMPO_TEXTO_DES_INSTRUCC = "textodescintrucc" ;
	
	//CAMPOS ESPECIFICOS DE BENEFICIARIOS F223
	public static final String EXP_APELLIDOBENEF= "apellidobenef";
	public static final String EXP_SEXOBENEF= "sexobenef";
	public static final String IMP_TEXTOSEXOBENEF= "textosexobenef";
	public static final String EXP_ESTADOCIVILBENEF= "estadocivilbenef"; 
	public static final String IMP_TEXTOESTADOCIVILBENEF= "textoestadocivilbenef"; 					
	public static final String EXP_FNAC_DESTINO ="fechanacimientobenef";
	public static final String EXP_XSN_PAGO= "indicadorpagobenef";
	public static final String IMP_TEXTOINDICADORPAGO= "textoindicadorpago";					
	public static final String EXP_XSN_IDENTFIS ="formapagobenef";
	public static final String IMP_TEXTOFORMAPAGOBENEF= "textoformapagobenef";		
					


	public static final String EXP_COD_PAISESTA = "coddistritobenef";//DISTRITO BENEFICIARIO
	public static final String EXP_COD_INSTRUC = "codseccionbenef";//SECCION BENEFICIARIO
	public static final String EXP_DES_PLABANIN = "descestado";//ESTADO BENEFICIARIO
	public static final String EXP_COD_CLAFPROV = "tiponominabenef";//TIPO DE NOMINA BENEFICIARIO
	public static final String EXP_DES_DNOMCO = "urbanizacionbenef";//URBANIZACION BENEFICIARIO
						
	//CAMPOS CONCENTRACIONES
	public static final String RIF_DEL_DEPOSITANTE = "RIFdelDepositante";
	public static final String NUM_CHEQUES_DEPOSITAR="numChequesDepositar";	
	public static final String PROCEDENCIA="procedencia";
	public static final String TIPO_DE_DEPOSITO="tipoDeDeposito";
	public static final String TOTAL_IMPORTE_CHEQUES="totalImporteCheques";
	public static final String NUM_PLANILLA_DEPOSITO="numPlanillaDeposito";
	public static final String NUM_TRANSP_SUCURSAL="numTranspSucursal";
	public static final String NUM_CAPTE_GUIA="numCapteGuia";
	public static final String PLAZA_GEO_CHEQ="plazaGeoCheq";
	public static final String TIPO_DE_CHEQUES="tipoDeCheques";
	public static final String CUENTA_DEPOSITO="cuentaDeposito";
	/**
	 * This is the third constant holding "importe".
	 */
	public static final String IMPORTE_VZ="importe";
	/**
	 * "numChequeDepositar" and "numChequesDepositar" differ by one letter "s".
	 */
	public static final String NUM_CHEQUE_DEPOSITAR="numChequeDepositar";
	public static final String NUM_ENVASES="numEnvases";
	public static final String COD_DEVOLUCION="codDevolucion";
	public static final String MOTIVO_DEVOLUCION="motivoDevolucion";
	public static final String NUM_TOT_OPERACIONES="numTotOperaciones";
	/**
	 * "numTotalRegistros" is distinct from NUMREGISTROS, EXP_TOTALREGISTROS and
	 * EXP_NUMERO_REGISTROS. These are four different record-count names.
	 */
	public static final String NUM_TOTAL_REGISTROS="numTotalRegistros";

	/**
	 * EXP_CODPOSTALEMI2 at the end of this group adds a trailing "2" to the "codigopostalemisor"
	 * value held here.
	 */
	public static final String EXP_CODPROVINCIAEMI= "codprovinciaemisor";
	public static final String EXP_CODPOSTALEMI= "codigopostalemisor";
	public static final String EXP_CODPROVINCIABENEF= "codprovinciabenef";
	public static final String EXP_CODPOSTALBENEF= "codigopostalbenef";
	public static final String EXP_NOMBREBENEFICIARIO2= "nombrebeneficiario2";
	public static final String EXP_REFERENCIALOTE= "referencialote";
	public static final String EXP_REFERENCIADOCUMENTO= "referenciadocumento";
	public static final String EXP_FECHAEXPEDICION= "fechaexpedicion";
	/**
	 * ATR_SUFIJO among the attribute names also holds "sufijo".
	 */
	public static final String EXP_SUFIJO= "sufijo";
	public static final String EXP_CODPOSTALEMI2= "codigopostalemisor2";
	public static final String EXP_TIPOCUENTANACHAM= "tipocuentanacham";
	/**
	 * The value is "cuentanacham", without the "numero" that appears in the constant name.
	 */
	public static final String EXP_NUMEROCUENTANACHAM= "cuentanacham";
	public static final String EXP_PLAZAPAGO_DESTINO= "plazapagodestino";
	public static final String IMP_DESFORMAPAGO = "descformapago";
	public static final String IMP_DESFORMAPAGO_DESTINO = "descformapagodestino";
	public static final String IMP_FORMAPAGO_DESTINO = "formapagodestino";
	public static final String EXP_REFERENCIAORDEN = "referenciaorden";	
	
	
	public static final String IMP_DESTIPOCUENTA = "desctipocuenta";
	/**
	 * Values from codigoTransferencia to cuitCuentaDestino are camelCase, while the others in this
	 * run are lowercase.
	 */
	public static final String EXP_CODIGOSERVICIOARG = "codigoservicioarg";
	public static final String EXP_TIPOCUENTACBU = "tipocuentacbu";
	public static final String EXP_CODIGOTRANSFERENCIA = "codigoTransferencia";
	public static final String EXP_TITULARIDADCUENTA = "titularidadCuenta";
	public static final String EXP_TIPOCUENTADESTINO = "tipoCuentaDestino";
	public static final String EXP_CUITCUENTADESTINO = "cuitCuentaDestino";
	public static final String IMP_SUCURSALARG = "sucursalarg"; 
	public static final String IMP_BANCOARG = "bancoarg";
	public static final String IMP_TIPOCUENTAARG = "tipocuentaarg";
	public static final String IMP_TXTBANCOARG = "desbancoarg";
	public static final String IMP_TXTTIPOCUENTAARG = "destipocuentaarg";
	public static final String IMP_DIRECCIONBENEFICIARIOARG = "direccionbeneficiarioarg";
	public static final String IMP_CUENTACREDILOGROS = "cuentacredilogros";
	public static final String IMP_TITULARIDAD = "titularidad";
	public static final String IMP_TIPOCUENTADES ="tipocuentades";
	public static final String IMP_TXTTITULARIDAD= "destitularidad";
	public static final String IMP_TXTTIPOCUENTADES= "destipocuentades";
	public static final String IMP_CUIT= "cuit";
	public static final String IMP_TXTNUMLINEA= "desNumLinea";
	public static final String IMP_LOCALIDADARG= "localidadArg";
	
	//CAMPOS EMPLEADOS EN EL MODELO LOOCIS DE REMESAS
	public static final String EXP_AM_REM = "remesa";
	public static final String EXP_AM_CAB = "cabecera";
	
	/**
	 * The EXP_AM_ values from here on are camelCase, unlike the lowercase EXP_ names earlier.
	 */
	public static final String	EXP_AM_REF_FICHERO = "refFichero";
	public static final String	EXP_AM_COD_REG = "codRegistro";
	public static final String	EXP_AM_NOM_ORDENANTE = "nomOrdenante";
	public static final String	EXP_AM_FEC_FICHERO = "fechaFichero";
	public static final String	EXP_AM_NOM_FICHERO = "nomFichero";
	public static final String	EXP_AM_COD_INT_ORDEN = "codInternoOrden";
	
	public static final String	EXP_AM_CAN_COD_INTERNO = "canalCodInterno";
	public static final String	EXP_AM_ACT_DAT_FIJOS = "actualizarDatosFijos";
	public static final String	EXP_AM_IND_DEV = "indicadorDev";
	public static final String	EXP_AM_ALTA_SUCURSAL = "altaSucursal";
	/**
	 * EXP_AM_ORDENES and EXP_AM_ORDEN below repeat EXP_ORDENES and EXP_ORDEN.
	 */
	public static final String	EXP_AM_ORDENES = "ordenes";
	
	public static final String	EXP_AM_ORDEN = "orden";		
	public static final String	EXP_AM_RUT_CLI_DOMI = "rutClienteDomi";
	public static final String	EXP_AM_NOM_CLI_DOMI = "nomClienteDomi";
	public static final String	EXP_AM_IDENT_CUENTA_DEST = "identCuentaDest";
	public static final String	EXP_AM_TEXTO_CUENTA_DEST = "textoCuentaDest";
	public static final String	EXP_AM_IDENT_CLIENTE = "identCliente";
	
	public static final String	EXP_AM_CUENTA_DOMI = "cuentaDomi";	
	public static final String	EXP_AM_RUT_EMPLEADO = "rutEmpleado";
	public static final String	EXP_AM_NOMBRE = "nombre";
	/**
	 * The surname is split into two names, "primerApellido" and "segundoApellido", with "nombre"
	 * above them.
	 */
	public static final String	EXP_AM_PRIMER_APE = "primerApellido";
	public static final String	EXP_AM_SEGUNDO_APE = "segundoApellido";
	public static final String	EXP_AM_UBICACION = "ubicacion";

	public static final String	EXP_AM_NUMERO = "numero";
	/**
	 * The directional indicators and detail literals each come as numbered pairs ending in 1 and
	 * 2.
	 */
	public static final String	EXP_AM_IND_DIR1 = "indicadorDirec1";
	public static final String	EXP_AM_IND_DIR2 = "indicadorDirec2";
	public static final String	EXP_AM_LIT_DET1 = "literalDetalle1";
	public static final String	EXP_AM_LIT_DET2 = "literalDetalle2";
	
	public static final String	EXP_AM_COMUNA = "comuna";		
	public static final String	EXP_AM_CIUDAD = "ciudad";
	public static final String	EXP_AM_NUM_EMPRESA = "numEmpresa";
	public static final String	EXP_AM_SUCURSAL = "sucurCreacion";
	public static final String	EXP_AM_COD_DEV = "codDev";
	public static final String	EXP_AM_MOTIVO_DEV = "motivoDev";
	
	public static final String EXP_CONTRATO ="contratoEstablec";	
	
	//DETALLE ORDENES
	public static final String EXP_TOTCOMISION ="totalComision";	
	public static final String EXP_PROVCOMISION ="provComision";
	public static final String EXP_OTBACOMISION ="otBanComision";
	public static final String EXP_MONTOABONAR ="montoAbonar";
	public static final String EXP_COMISION ="comision";
	
	//SUBIDETALLES F223
	public static final String EXP_TIPODOCUMENTO_SUBDETALLE = "tipoDocuSubDetalle";
	public static final String EXP_FECHADOCUMENTO_SUBDETALLE="fechaDocuSubDetalle";
	public static final String EXP_DESCRIPCION_SUBDETALLE="descripcionSubDetalle";
	public static final String EXP_NUMDOCUMENTO_SUBDETALLE="numDocuSubDetalle";
	public static final String EXP_IMPORTE_SUBDETALLE="importeSubDetalle";
								
	//VALORES TOTALES
	public static final String EXP_TOTAL_IMPORTE_SUBDETALLE="importeTotalSubDetalle";	
	public static final String EXP_TOTAL_NUM_SUBDETALLE="numTotalSubDetalle";		
	public static final String EXP_TOTAL_SUBDETALLES="totalesSubdetalles";
	/**
	 * "signo" is also the value of EXP_XTI_SIGNO in the withholding group.
	 */
	public static final String EXP_SIGNO_SUBDETALLES="signo";
	public static final String EXP_NUMERO_REGISTROS="numeroregistros";
	public static final String EXP_TOTAL_OPERACIONES="totaloperaciones";	
	
	/**
	 * EXP_SUBDETALLES "subDetalles" has a capital D, but EXP_SUBDETALLE "subdetalle" does not. So
	 * "subDetalles".startsWith("subdetalle") is false, and these two are not a simple
	 * plural/singular pair.
	 */
	public static final String EXP_SUBDETALLES="subDetalles";
	public static final String EXP_SUBDETALLE="subdetalle";
	public static final String EXP_CABDETALLE="cabdetalle";
	public static final String EXP_PIEDETALLE="piedetalle";
	
	public static final String EXP_IMPORTE_SIGNO ="signoimporte";
	public static final String EXP_TIPO_INSTRUCCION="tipoinstruccion";
	public static final String EXP_DES_TIPO_PAGO="destipopago";
	public static final String EXP_DES_TIPO_DOCUMENTO="destipodocumento";
	public static final String EXP_CAB_FORMA_PAGO="cabformapago";
	public static final String EXP_DES_PLAZA_MX="desplazamx";	
	public static final String EXP_COD_POSTAL_MX="codpostalmx";
	public static final String EXP_DES_PROVINCIA_MX="desprovinciamx";
	public static final String EXP_COD_PROVINCIA_MX="codprovinciamx";
	
	//VENEZUELA
	public static final String EXP_BANCO_VE="codBanco";
	public static final String EXP_OFICINA_VE="codOficina";	
	public static final String EXP_DIG_CUENTA_VE="digCuenta";
	public static final String EXP_NUM_CUENTA_VE="numCuentaVe";
	public static final String EXP_REFERENCIA_VE="referencia";
	public static final String EXP_NOMBRETITULAR_VE="nombreTitular";
	/**
	 * The value is "refOperacion", not a form of the constant's name.
	 */
	public static final String EXP_RESULTADO_OPERACION_VE= "refOperacion";
	public static final String EXP_REF_CREDITO_VE="refCredito";
	public static final String EXP_ACCION_VE="accion";
	public static final String EXP_REFERENCIANUMERICA = "referenciaNumerica";
	
	public static final String EXP_TIPOLEYENDA = "tipoleyenda" ;
	
	//RESPUESTA
	public static final String EXP_ESTDPROCESO="estadoProceso";
	public static final String EXP_ESTDORDEN="estadoOrden";
	public static final String EXP_IDENTIFICACION="identificacion";
	public static final String EXP_ORDBENEFICIARIO="ordBeneficiario";
	public static final String EXP_ORDIDENTIFICACION="ordIdentificacion";	
	public static final String EXP_NIDENTIFICACION="nIdentificacion";
	public static final String EXP_ESTADO="estado";
	public static final String EXP_ENTIDAD="entidad";
	/**
	 * "nOrden" is a prefix of "nOrdenes", as in the other plural/singular pairs.
	 */
	public static final String EXP_NORDEN="nOrden";
	public static final String EXP_NORDENES="nOrdenes";	
	
	/**
	 * Amounts and counters come in three matching categories, interbancaria, orden and propio,
	 * each once as totalImporte and once as total.
	 */
	public static final String EXP_IMPORTETOTALINTERBANCARIA="totalImporteInterbancaria";
	public static final String EXP_IMPORTETOTALORDEN="totalImporteOrden";
	public static final String EXP_IMPORTETOTALPROPIO="totalImportePropio";
	public static final String EXP_CONTADORTOTALINTERBANCARIA="totalInterbancaria";
	public static final String EXP_CONTADORTOTALORDEN="totalOrden";
	public static final String EXP_CONTADORTOTALPROPIO="totalPropio";
	
	/**
	 * "comprobante" is a prefix of EXP_COMPROBANTES "comprobantes".
	 */
	public static final String EXP_COMPROBANTE="comprobante";
	
	//MEXICO
	public static final String EXP_TIPOOPERACION="tipoOperacion";				  
	public static final String EXP_REFCODCLIECASH="refCodClieCash";
	/**
	 * "nombreEmpresa" differs from NOMBREEMPRESA "nombreempresa" only in the capital E.
	 * Case-sensitive matching keeps them apart, and equalsIgnoreCase would not.
	 */
	public static final String EXP_NOMBREEMPRESA="nombreEmpresa";
	public static final String EXP_CUENTAORDENANTE="cuentaOrdenante";
	public static final String EXP_NOMBREORDENANTE="nombreOrdenante";
	/**
	 * "RFC" is entirely uppercase.
	 */
	public static final String EXP_RFC="RFC";							
	public static final String EXP_IMPORTEIVA="importeIVA";
	public static final String EXP_MOTIVOPAGO="motivoPago";
	public static final String EXP_FOLIOTRA="folioTRA";
	public static final String EXP_FOLIOINTERNET="folioInternet";
	public static final String EXP_CLAVERASTREO="claveRastreo";
	public static final String EXP_HORAOPERACION="horaOperacion";
						
	public static final String EXP_CODIGOESTADO="codigoEstado";
	public static final String EXP_DESESTADO="descripcionEstado";
	public static final String EXP_HORAESTADO="horaEstado";
	public static final String EXP_ORDENESENVIADAS="ordenesEnviadas";
	public static final String EXP_ORDENESEXITOSAS="ordenesExitosas";
	public static final String EXP_IMPORTEENVIADO="importeEnviado";
	public static final String EXP_IMPORTEEXITOSO="importeExitoso";
	public static final String EXP_IDORDEN="idOrden";							
							
	//COLOMBIA
	public static final String EXP_CENTRO="centro";													
	/**
	 * EXP_CUENTA repeats CUENTA, and EXP_FECPROCESO below repeats EXP_FECHAPROCESO.
	 */
	public static final String EXP_CUENTA="cuenta";
	public static final String EXP_OPCION="opcion";
	public static final String EXP_IMPDEC="importedec";
	public static final String EXP_NCHEQUE="ncheque";
	public static final String EXP_CHEQUEDES="chequedesde";
	public static final String EXP_CHEQUEHAS="chequehasta";
	public static final String EXP_FECPROCESO="fechaproceso";
	
	//ALEMANIA CHEQUES
	public static final String DEV_COD_IDDEVCHE="DEV_COD_IDDEVCHE";
	public static final String DEV_COD_CONVENIO="DEV_COD_CONVENIO";
	public static final String DEV_FEC_CREACION="DEV_FEC_CREACION";
	public static final String DEV_DES_ENCABEZA="DEV_DES_ENCABEZA";
	public static final String DEV_COD_DIISOALF="DEV_COD_DIISOALF";
	public static final String DEV_NOM_CLIENTED="DEV_NOM_CLIENTED";
	public static final String DEV_DES_NOMFICH="DEV_DES_NOMFICH";
	public static final String DEV_QTY_TOTIMPOR="DEV_QTY_TOTIMPOR";
	public static final String DEV_QNU_TOTREGIS="DEV_QNU_TOTREGIS";
	public static final String DEV_COD_DETALLED="DEV_COD_DETALLED";
	public static final String DEV_COD_PLZDEPOS="DEV_COD_PLZDEPOS";
	public static final String DEV_COD_SUCDEPOS="DEV_COD_SUCDEPOS";
	public static final String DEV_FEC_DEPOSITO="DEV_FEC_DEPOSITO";
	public static final String DEV_DES_REFERENC="DEV_DES_REFERENC";
	public static final String DEV_DES_CONCEPTO="DEV_DES_CONCEPTO";
	public static final String DEV_NOM_GUIACIEA="DEV_NOM_GUIACIEA";
	public static final String DEV_DES_NCHEQUED="DEV_DES_NCHEQUED";
	public static final String DEV_IMP_CHEQUEDE="DEV_IMP_CHEQUEDE";
	public static final String DEV_COD_ORIDOCDV="DEV_COD_ORIDOCDV";
	public static final String DEV_COD_BANCOEMI="DEV_COD_BANCOEMI";
	public static final String DEV_DES_NUMCUENA="DEV_DES_NUMCUENA";
	public static final String DEV_COD_DIVCUENA="DEV_COD_DIVCUENA";
	public static final String DEV_COD_OFICUENA="DEV_COD_OFICUENA";
	public static final String DEV_COD_PLZCUENA="DEV_COD_PLZCUENA";
	public static final String DEV_FEC_CARGODEV="DEV_FEC_CARGODEV";
	public static final String DEV_DES_NUMCUENC="DEV_DES_NUMCUENC";
	public static final String DEV_COD_DIVCUENC="DEV_COD_DIVCUENC";
	public static final String DEV_COD_OFICUENC="DEV_COD_OFICUENC";
	public static final String DEV_COD_PLZCUENC="DEV_COD_PLZCUENC";
	public static final String DEV_IMP_CARGODEV="DEV_IMP_CARGODEV";
	public static final String DEV_XSN_CARGODEV="DEV_XSN_CARGODEV";
	public static final String DEV_FEC_CAPTURAD="DEV_FEC_CAPTURAD";
	public static final String DEV_IMP_COMISION="DEV_IMP_COMISION";
	public static final String DEV_IMP_IVACOMDE="DEV_IMP_IVACOMDE";
	public static final String DEV_COD_OFICINAE="DEV_COD_OFICINAE";
	public static final String DEV_COD_PLAZAENT="DEV_COD_PLAZAENT";
	public static final String DEV_FEC_ENTREGAC="DEV_FEC_ENTREGAC";
	public static final String DEV_FEC_RECEPOFI="DEV_FEC_RECEPOFI";
	public static final String DEV_COD_ESTADOCH="DEV_COD_ESTADOCH";
	public static final String DEV_NOM_RECEPTCH="DEV_NOM_RECEPTCH";
	public static final String DEV_COD_MOTIVDEV="DEV_COD_MOTIVDEV";
	public static final String DEV_DES_MOTIVDEV="DEV_DES_MOTIVDEV";
	/**
	 * This is the last DEV_ constant. The group's values keep the same uppercase,
	 * underscore-separated form throughout.
	 */
	public static final String DEV_DES_FICHEROH="DEV_DES_FICHEROH";	
							
		
	//CAMPOS ADICIONALES F223
	public static final String EXP_FECHENT="fechaentrega";
	/**
	 * This repeats EXP_FECHAEMISION.
	 */
	public static final String EXP_FECHEMI="fechaemision";
	public static final String EXP_FECHPAG="fechapago";
	public static final String COD_CCERTIFI="tipoRetencion";	//CODIGO CERTIFICADO BASE IMPONIBLE
	public static final String EXP_NUM_CERT_IVA="numCertificadoIVA";
	public static final String EXP_NUM_CERT_GA="numCertificadoGA";
	public static final String EXP_REGIMEN_IVA="regimenIVA";
	public static final String EXP_REGIMEN_GA="regimenGA";
	public static final String EXP_IMP_RETGAN="importeRetencionGA";
	public static final String EXP_DENOMPRO="denominacionproveedor";	
	public static final String EXP_DOMICILIODESTI1="domiciliodestino1";						
		
	//CAMPOS DEL AUTORIZADO
	public static final String DES_AUTORIZA="nombreautorizado";
	public static final String XTI_DOCIDENT="tipodocautorizado";
	public static final String COD_NIFAUTOR="numdocautorizado";

	//CAMPOS DE RETENCIONES
	public static final String EXP_RETENCION_IV="retencion40";
	public static final String EXP_RETENCION_IB="retencion60";
	public static final String EXP_RETENCION_IB_DETALLE="retencion70";
	public static final String EXP_RETENCION_ES="retencion80";

	/**
	 * Some names here repeat later constants exactly: EXP_FEC_COMPROBA equals
	 * EXP_FECHA_COMPROBANTE, EXP_COD_COMPROBA equals EXP_COD_COMPROBANTE, and EXP_XTI_COMPROBA
	 * equals EXP_TIPO_COMPROBANTE. Others differ: "descomprobante" versus "desccomprobante", and
	 * "impcomprobante" versus "importecomprobante".
	 */
	public static final String EXP_FEC_COMPROBA="fechacomprobante"; 
	public static final String EXP_DES_COMPROBA="descomprobante"; 
	public static final String EXP_COD_COMPROBA="codcomprobante"; 
	public static final String EXP_XTI_COMPROBA="tipocomprobante"; 
	public static final String EXP_IMP_COMPROBA="impcomprobante"; 
	public static final String EXP_XTI_SIGNO="signo"; 
	public static final String EXP_XTI_IVAGAN="ivagan";			 
	/**
	 * The minuta names come as description and amount triples, "desminuta1" to "desminuta3" and
	 * "impminuta1" to "impminuta3".
	 */
	public static final String EXP_DES_MINUTA1="desminuta1"; 
	
	public static final String EXP_DES_MINUTA2="desminuta2"; 
	public static final String EXP_DES_MINUTA3="desminuta3"; 
	public static final String EXP_IMP_MINUTA1="impminuta1"; 
	public static final String EXP_IMP_MINUTA2="impminuta2"; 
	public static final String EXP_IMP_MINUTA3="impminuta3"; 
	public static final String EXP_COD_CERTIFI="codcertifi"; 
	/**
	 * "codprovincia" is a prefix of "codprovinciaemisor", "codprovinciabenef" and
	 * "codprovinciamx".
	 */
	public static final String EXP_COD_PROVINCI="codprovincia"; 
	public static final String EXP_COD_IBRUTOS="codibrutos"; 
	public static final String EXP_IMP_BASEIMPO="impbaseimpo"; 
	public static final String EXP_COD_MATRICULA="codmatricula";	
	public static final String EXP_COD_RETENCI="codretencion"; 
	public static final String EXP_COMPROBANTES = "comprobantes";
	public static final String EXP_COD_COMPROBANTE = "codcomprobante" ;	
	public static final String EXP_DES_COMPROBANTE = "desccomprobante";
	public static final String EXP_SIGNO_COMPROBANTE = "signocomprobante";
	public static final String EXP_FECHA_COMPROBANTE = "fechacomprobante" ;
	
	public static final String EXP_TIPO_COMPROBANTE = "tipocomprobante" ;
	public static final String EXP_IMP_COMPROBANTE = "importecomprobante";
	public static final String EXP_BANCO = "banco";
	/**
	 * "tipocuenta" is a prefix of "tipocuentabenef", "tipocuentades", "tipocuentaarg" and others.
	 */
	public static final String EXP_TIPO_CUENTA ="tipocuenta";

	public static final String EXP_SUC_ENTREGA = "sucursalentrega";
	public static final String EXP_BENEF_ALT = "benefalternativo";
	public static final String EXP_RETENCIONES = "retenciones";
	public static final String EXP_RETENCIO_BRUTO = "retencionBruto" ;
	public static final String EXP_RETENCIO_ESPEC = "retencionEspecial" ;			 
	
	//ETIQUETAS MEXICO IMPUESTOS
	public static final String EXP_ALI_IVA_RET="aliIVAret"	;
	public static final String EXP_IMP_IVA_RET="impIVAret";
	public static final String EXP_ALI_IVA_FAC="aliIVAfact";
	public static final String EXP_IMP_IVA_FAC="impIVAfact";

	//Ingresos Brutos
	public static final String EXP_PROV_IB = "provinciaIB";
	public static final String EXP_IMP_COM_IB = "importe_comprobante_IB";
	public static final String EXP_IMP_RET_IB = "importe_retencion_IB";
	public static final String EXP_SIGNO_IB = "signo_IB";

	//Estadistica
	public static final String EXP_COD_RET_ES = "codigo_retencion_ES";
	public static final String EXP_IMP_COM_ES = "importe_comprobante_ES";
	public static final String EXP_IMP_RET_ES = "importe_retencion_ES";
	public static final String EXP_SIGNO_ES = "signo_ES";
	
		//HOST INTERNO
	public static final String EXP_DENOMPROVEEDOR ="prodenomina" ;
	public static final String EXP_NOMEPAGO ="nomepago" ;
	/**
	 * "nombreinternofichero" is distinct from EXP_NOMBREFICHERO "nombrefichero" and
	 * EXP_AM_NOM_FICHERO "nomFichero".
	 */
	public static final String EXP_NOMBREINTERNOFICHERO ="nombreinternofichero" ;
	
}
