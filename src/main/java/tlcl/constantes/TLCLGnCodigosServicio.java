package tlcl.constantes;

/**
 * Clase que recoge los C&oacute;digos de todos los servicios que se pueden realizar en la aplicaci&oacute;n
 *
 */
public class TLCLGnCodigosServicio
{
  	/**
  	 * Atributo sTRANSFERENCIAS.
  	 */
	public static final String sTRANSFERENCIAS = "0117";
  	/**
  	 * Atributo sNOMINAS.
  	 */
	public static final String sNOMINAS = "0119";
  	/**
  	 * Atributo sRECIBOS.
  	 */
	public static final String sRECIBOS = "0118";
  	/**
  	 * Atributo sCHEQUES.
  	 */
	public static final String sCHEQUES = "0121";
  	/**
  	 * Atributo sDEVOLUCIONES_RECIBOS.
  	 */
	public static final String sDEVOLUCIONES_RECIBOS = "0104";
  	/**
  	 * Atributo sANTICIPOS.
  	 */
	public static final String sANTICIPOS = "0131";
  	/**
  	 * Atributo sDEVOLUCIONES_ANTICIPOS.
  	 */
	public static final String sDEVOLUCIONES_ANTICIPOS = "0139";
  	/**
  	 * Atributo sEFECTOS.
  	 */
	public static final String sEFECTOS = "0132";
  	/**
  	 * Atributo sDEVOLUCIONES_EFECTOS.
  	 */
	public static final String sDEVOLUCIONES_EFECTOS = "0103";
  	/**
  	 * Atributo sINFORMACION_CUENTAS.
  	 */
	public static final String sINFORMACION_CUENTAS = "0125";
  	/**
  	 * Atributo sPAGOS_CERTIFICADOS.
  	 */
	public static final String sPAGOS_CERTIFICADOS = "0133";
  	/**
  	 * Atributo sPAGOS_INTERNACIONALES_MT100.
  	 */
	public static final String sPAGOS_INTERNACIONALES_MT100 = "0150";
  	/**
  	 * Atributo sPAGOS_INTERNACIONALES_MT101.
  	 */
	public static final String sPAGOS_INTERNACIONALES_MT101 = "0154";
  	/**
  	 * Atributo sSIMULACIONLIQUIDACIONES.
  	 */
	public static final String sSIMULACIONLIQUIDACIONES = "SIMU";
  	/**
  	 * Atributo sCHEQUEXPRESS.
  	 */
	public static final String sCHEQUEXPRESS = "0169";

  	/**
  	 * Atributo sFACTORING.
  	 */
	public static final String sFACTORING = "0129";
  	/**
  	 * Atributo sCONFIRMING.
  	 */
	public static final String sCONFIRMING = "0130";

  	/**
  	 * Atributo sTARJETAS.
  	 */
	public static final String sTARJETAS = "0105";

  	/**
  	 * Atributo sTRANSFERENCIAS_BCO_ESPANYA.
  	 */
	public static final String sTRANSFERENCIAS_BCO_ESPANYA = "0241";

	/**
	 * Index 0 is also getValue's result for an unknown code, so an unknown code cannot be told
	 * apart from transfers.
	 */
	public static final int iTRANSFERENCIAS = 0;
	public static final int iNOMINAS = 1;
	public static final int iRECIBOS = 2;
	public static final int iCHEQUES = 3;
	public static final int iDEVOLUCIONES_RECIBOS = 4;
	public static final int iANTICIPOS = 5;
	public static final int iDEVOLUCIONES_ANTICIPOS = 6;
	public static final int iEFECTOS = 7;
	public static final int iDEVOLUCIONES_EFECTOS = 8;
	public static final int iINFORMACION_CUENTAS = 9;
	public static final int iPAGOS_CERTIFICADOS = 10;
	public static final int iPAGOS_INTERNACIONALES_MT100 = 11;
	public static final int iPAGOS_INTERNACIONALES_MT101 = 12;
	/**
	 * sSIMULACIONLIQUIDACIONES is "SIMU", not a four-digit code, so service codes must not be
	 * parsed as numbers.
	 */
	public static final int iSIMULACIONLIQUIDACIONES = 13;
	public static final int iCHEQUEXPRESS =14;
	public static final int iFACTORING=15;
	public static final int iCONFIRMING=16;
	public static final int iTARJETAS=17;
	public static final int iTRANSFERENCIAS_BCO_ESPANYA=18;

  	/**
  	 * Atributo sTODOS_CONTRATADOS.
  	 */
	public static final String sTODOS_CONTRATADOS = "T";
  	/**
  	 * Atributo sOTROS.
  	 */
	public static final String sOTROS = "O";

    /** M&eacute;todo que devuelve la constante correspondiente al parametro pasado.
	* @param sServicio nombre del servicio pasado.
	* @return int
	*/
    public static int getValue(String sServicio)
    {
        // The default of 0 equals iTRANSFERENCIAS. The branches repeat the constants as literals,
        // so a new service needs both, kept equal. A null sServicio throws NullPointerException.
        int iServicio=0;

        // Codes are distinct, so branch order does not change the result.
        if (sServicio.equals(sANTICIPOS)) iServicio = 5;
        else if (sServicio.equals(sCHEQUES)) iServicio = 3;
        else if (sServicio.equals(sDEVOLUCIONES_ANTICIPOS)) iServicio = 6;
        else if (sServicio.equals(sDEVOLUCIONES_EFECTOS)) iServicio = 8;
        else if (sServicio.equals(sDEVOLUCIONES_RECIBOS)) iServicio = 4;
        else if (sServicio.equals(sEFECTOS)) iServicio = 7;
        else if (sServicio.equals(sINFORMACION_CUENTAS)) iServicio = 9;
        else if (sServicio.equals(sNOMINAS)) iServicio = 1;
        else if (sServicio.equals(sPAGOS_CERTIFICADOS)) iServicio = 10;
        else if (sServicio.equals(sRECIBOS)) iServicio = 2;
        else if (sServicio.equals(sTRANSFERENCIAS)) iServicio = 0;
        else if (sServicio.equals(sPAGOS_INTERNACIONALES_MT100)) iServicio = 11;

        else if (sServicio.equals(sPAGOS_INTERNACIONALES_MT101)) iServicio = 12;
        else if (sServicio.equals(sSIMULACIONLIQUIDACIONES)) iServicio = 13;
        else if (sServicio.equals(sCHEQUEXPRESS)) iServicio = 14;
        else if (sServicio.equals(sFACTORING)) iServicio = 15;
        else if (sServicio.equals(sCONFIRMING)) iServicio = 16;
        else if (sServicio.equals(sTARJETAS)  ) iServicio = 17;
        else if (sServicio.equals(sTRANSFERENCIAS_BCO_ESPANYA) ) iServicio = 18;

        return iServicio;
    }

    /** M&eacute;todo que indica si un c&oacute;digo de servicio tiene acceso
     * a la consulta de estadisticas.
     * @param sCodServicio nombre del servicio pasado.
     * @return boolean TRUE si tiene acceso y FALSE si no tiene acceso.
     */
    public static boolean ordenDeEstadisticas(String sCodServicio){
    	// Access is granted by default. Any code not listed, including unknown ones,
    	// sTODOS_CONTRATADOS and sOTROS, returns true. A null code throws NullPointerException.
    	boolean salida=true;
        if(sCodServicio.equals(sDEVOLUCIONES_RECIBOS) ||
           sCodServicio.equals(sTARJETAS) ||
           sCodServicio.equals(sINFORMACION_CUENTAS) ||
           sCodServicio.equals(sDEVOLUCIONES_ANTICIPOS) ||
           sCodServicio.equals(sCHEQUEXPRESS)) {
                salida=false;
        }
        return salida;
    }



}
