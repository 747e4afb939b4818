package tlcl.constantes;

/**
 * Constantes de acciones y sus c&oacute;digos de mensaje
 *
 */


public class TLCLGnAcciones
{
	/**
	 * Atributo iCREACION.
	 */
	public static final int iCREACION					= 1;
	/**
	 * Atributo iMODIFICACION.
	 */
	public static final int iMODIFICACION				= 2;
	/**
	 * Atributo iVALIDADO.
	 */
	public static final int iVALIDADO					= 3;
	/**
	 * Atributo iFIRMADO.
	 */
	public static final int iFIRMADO					= 4;
	/**
	 * Atributo iPDTEDEENVIO.
	 */
	public static final int iPDTEDEENVIO				= 5;
	/**
	 * Atributo iEXPORTADOADISCO.
	 */
	public static final int iEXPORTADOADISCO			= 6;
	/**
	 * Atributo iENVIADO.
	 */
	public static final int iENVIADO					= 7;
	/**
	 * Atributo iBORRADO.
	 */
	public static final int iBORRADO					= 8;
	/**
	 * Atributo iAUDITADO.
	 */
	public static final int iAUDITADO				= 9;

	/**
	 * Atributo iGENERARLISTADO.
	 */
	public static final int iGENERARLISTADO			= 10;
	/**
	 * Atributo iFINALIZADO.
	 */
	public static final int iFINALIZADO				= 12;
	/**
	 * Atributo iRECEPCION.
	 */
	public static final int iRECEPCION				= 11;

	/**
	 * Atributo iEJECUCION_CORRECTA.
	 */
	public static final int iEJECUCION_CORRECTA		= 13;
	/**
	 * Atributo iEJECUCION_ERRONEA.
	 */
	public static final int iEJECUCION_ERRONEA		= 14;
	/**
	 * Atributo iEJECUCION_PARCIAL.
	 */
	public static final int iEJECUCION_PARCIAL		= 15;



	/**
	 * M&eacute;todo getCodigo.
	 * @param iCodigo
	 * @return String.
	 */
	public String getCodigo(int iCodigo)
	{
		// Codes without a case keep "": iFINALIZADO and the three iEJECUCION values.
		String sRespuesta = "";

		// iENVIADO and iRECEPCION both give "0795", so the code alone cannot tell them apart. The
		// codes are strings to keep their leading zeros.
		switch (iCodigo)
		{
			case iCREACION:
				sRespuesta = "0903";
				break;
			case iVALIDADO:
				sRespuesta = "0905";
				break;
			case iMODIFICACION:
				sRespuesta = "0904";
				break;
			case iFIRMADO:
				sRespuesta = "0864";
				break;
			case iPDTEDEENVIO:
				sRespuesta = "0906";
				break;
			case iBORRADO:
				sRespuesta = "0900";
				break;
			case iENVIADO:
				sRespuesta = "0795";
				break;
			case iEXPORTADOADISCO:
				sRespuesta = "0907";
				break;
			case iAUDITADO:
				sRespuesta = "2463";
				break;
			case iGENERARLISTADO:
				sRespuesta = "2472";
				break;
			case iRECEPCION:
				sRespuesta = "0795";
				break;
		}

		return(sRespuesta);
	}


}
