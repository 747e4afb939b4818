/*
 * Defines the application error codes as five-digit strings shared by the exceptions and by the
 * description table; classes that implement the interface, such as TLCLOnIncorporacionException
 * and TLCLSvDescripErrores, use the constants without qualification. Codes are matched as exact
 * strings through Hashtable lookups, so "00003" finds a description while "3" does not.
 */
package tlcl.incorporacion.excepciones;

public interface TLCLOnErrorCode {

    
    /**
     * Codes from 00000 upward cover setup, configuration and file-access failures, as their texts
     * in TLCLSvDescripErrores show; for example, the factory raises ERROR_NOINITPARAMS when
     * initParams is null and ERROR_TIPOENVIO for a send type other than 0 or 1.
     */
    public static final String ERROR_INESPERADO           = "00000";
    public static final String ERROR_NOFICHCFG            = "00001";
    public static final String ERROR_PARSERXML            = "00002";
    public static final String ERROR_NOINITPARAMS         = "00003";
    public static final String ERROR_NOCFGFRAMEWORK       = "00004";
    public static final String ERROR_NOIDFUNCIONALIDAD    = "00005";
    public static final String ERROR_IDFUNCIONALIDAD      = "00006";
    public static final String ERROR_TIPOLECTOR           = "00007";
    public static final String ERROR_CLASSNOTFOUND        = "00008";
    public static final String ERROR_INSTANCIARCLASE      = "00009";
    public static final String ERROR_MODOINCORP           = "00010";
    public static final String ERROR_TIPOENVIO            = "00011";
    public static final String ERROR_TIPOCLASE            = "00012";
    public static final String ERROR_HANDLER              = "00013";
    public static final String ERROR_PATHINCORRECTO       = "00014";
    public static final String ERROR_NOCFGFUNCI           = "00015";
    public static final String ERROR_LECTURAFICHERO       = "00016";
    public static final String ERROR_CFGFUNCI             = "00017";
    public static final String ERROR_FILENOTFOUND         = "00018";
    public static final String ERROR_CONTADORSECUENCIAINVALIDA = "00019";
    public static final String ERROR_DATOSINCACHEAR       = "00020";
    public static final String ERROR_NOSECUENCIA          = "00021";
    public static final String ERROR_PATRONFECHA          = "00022";
    public static final String ERROR_VALORDEPENDENCIA     = "00023";
    public static final String ERROR_REGEXP               = "00024";
    public static final String ERROR_REGEXPNOVALIDA       = "00025";
    public static final String ERROR_NOIDCLIENTE          = "00026";
    public static final String ERROR_NOMODLECTURA         = "00027";
    public static final String ERROR_NOMFICHINCORP        = "00028";
    public static final String ERROR_NOTIPOENVIO          = "00029";
    public static final String ERROR_NOFICHCFGBD          = "00030";
    public static final String ERROR_CAMPOREPETIDO        = "00031";
    public static final String ERROR_CARDINALIDADSINTACTICA = "00032";
    public static final String ERROR_CARDINALIDAD         = "00033";

    /**
     * Codes from 50000 upward cover checks on the data read from a file, such as mandatory fields,
     * numeric and date formats, regular expressions, dependencies and computed values. A new code
     * also needs a text in TLCLSvDescripErrores, otherwise the exception's description stays null.
     */
    public static final String CHECK_CALCULO               = "50000";
    public static final String MAXITERACIONES              = "50001";
    public static final String NOIDSECUENCIA               = "50002";
    public static final String LECTURAITEMOBLIG            = "50003";
    public static final String CALCULOOP                   = "50004";
    public static final String CAMPOOBLIGATORIO            = "50005";
    public static final String CAMPONUMERICONOVALIDO       = "50006";
    public static final String CAMPOFECHANOVALIDO          = "50007";
    public static final String REGEXPNOMATCH               = "50008";
    public static final String DEPENDENCIA                 = "50009";
    public static final String ERROR_SECUENCIANOLEIDA      = "50010";
    public static final String ERROR_CHECKEXPRESION        = "50011";
    public static final String ERROR_SEMANTICO             = "50012";
    public static final String ERROR_INFNOPERMITIDA        = "50013";
    public static final String ERROR_OPERACIONNOTFOUND     = "50014";
    public static final String ERROR_CONTADORNOTFOUND      = "50015";

  
  
}
