/*
 * Order states as int and zero-padded three-digit string codes, plus conversion between plain and
 * blocked states. Each blocked state is its plain state plus 10, and bloquear and desbloquear move
 * between the two through getValue. The online, in-process and executed string codes have no int
 * counterpart.
 */
package tlcl.constantes;

public class TLCLGnEstadoOrdenes
{
	public static final int iTODOS=0;
	public static final int iCONFECCION=1;
	public static final int iPENDIENTEFIRMA=2;
	public static final int iPENDIENTEENVIO=3;
	public static final int iENVIADO=4;
	public static final int iVISIBLE=5;
	public static final int iEXPORTADO=6;

	/**
	 * Blocked states are their plain state plus 10, so iCONFECCION_BLOQUEADA is 11 and matches
	 * sCONFECCION_BLOQUEADA "011".
	 */
	public static final int iCONFECCION_BLOQUEADA=iCONFECCION+10;
	public static final int iPENDIENTEFIRMA_BLOQUEADA=iPENDIENTEFIRMA+10;
	public static final int iPENDIENTEENVIO_BLOQUEADA=iPENDIENTEENVIO+10;
	public static final int iENVIADO_BLOQUEADA=iENVIADO+10;
	public static final int iVISIBLE_BLOQUEADA=iVISIBLE+10;

	public static final int iPTELISTAR=16;
	public static final int iPTEEXPOTACION=17;
	public static final int iLISTADO=18;
	public static final int iBORRADA=999;
	public static final int iFIRMADO_PARCIALMENTE=19;

	public static final int iPENDIENTE_AUDITOR=20;
	public static final int iFIRMADO=21;
	public static final int iENVIADO_FIRMADO=22;
	public static final int iRECHAZADO_POR_VALIDACIONES=23;

	public static final int iPENDIENTEFIRMA_FS=24;
	public static final int iFIRMADO_PDTE_ENVIO=25;

	public static final int iNO_VALIDADO_PROBLEMAS_TECNICOS=26;

	/**
	 * String codes are the int values padded to three digits, so getValue turns "017" back into
	 * 17.
	 */
	public static final String sTODOS="000";
	public static final String sCONFECCION="001";
	public static final String sPENDIENTEFIRMA="002";
	public static final String sPENDIENTEENVIO="003";
	public static final String sENVIADO="004";
	public static final String sVISIBLE="005";
	public static final String sEXPORTADO="006";

	public static final String sCONFECCION_BLOQUEADA="011";
	public static final String sPENDIENTEFIRMA_BLOQUEADA="012";
	public static final String sPENDIENTEENVIO_BLOQUEADA="013";
	public static final String sENVIADO_BLOQUEADA="014";
	public static final String sVISIBLE_BLOQUEADA="015";
	public static final String sPTELISTAR="016";
	public static final String sPTEEXPORTACION="017";
	public static final String sLISTADO="018";
	public static final String sBORRADA="999";
	public static final String sFIRMADO_PARCIALMENTE="019";

	public static final String sPENDIENTE_AUDITOR="020";
	public static final String sFIRMADO="021";
	public static final String sENVIADO_FIRMADO="022";
	public static final String sRECHAZADO_POR_VALIDACIONES="023";

	public static final String sPENDIENTEFIRMA_FS="024";
	public static final String sFIRMADO_PDTE_ENVIO="025";

	public static final String sNO_VALIDADO_PROBLEMAS_TECNICOS="026";

	/**
	 * These string codes have no int constant, so the switches below send them to the default
	 * branch.
	 */
	public static final String sESTADO_ONLINE_ERROR = "099";
	public static final String sESTADO_ONLINE_INSERTADO = "100";
	public static final String sESTADO_ONLINE_ACTUALIZADO = "101";

	public static final String sENPROCESO ="027";
	public static final String sEJECUTADA = "028";

	/**
	 * Only plain states 1 to 5 can be blocked: "003" parses to 3 and returns "013".
	 */
	public static String bloquear(String sEstado)
    {
    	int iEstado = 0;

        iEstado = TLCLGnEstadoOrdenes.getValue(sEstado);

        switch(iEstado)
		{
			case 1:
				sEstado=TLCLGnEstadoOrdenes.sCONFECCION_BLOQUEADA;
				break;
			case 2:
				sEstado=TLCLGnEstadoOrdenes.sPENDIENTEFIRMA_BLOQUEADA;
				break;
			case 3:
				sEstado=TLCLGnEstadoOrdenes.sPENDIENTEENVIO_BLOQUEADA;
				break;
			case 4:
				sEstado=TLCLGnEstadoOrdenes.sENVIADO_BLOQUEADA;
				break;
			case 5:
				sEstado=TLCLGnEstadoOrdenes.sVISIBLE_BLOQUEADA;
				break;
			// Any other value, including "000" or an already blocked state such as "011", yields
			// sBORRADA "999".
			default:
				sEstado=TLCLGnEstadoOrdenes.sBORRADA;
				break;

		}
	    return sEstado;
	}

	/**
	 * Mirror of bloquear: "013" parses to 13 and returns "003"; anything outside 11 to 15,
	 * including plain states, yields "999".
	 */
	public static String desbloquear(String sEstado)
	{
		int iEstado = 0;

        iEstado = TLCLGnEstadoOrdenes.getValue(sEstado);

        switch(iEstado)
		{
			case 11:
				sEstado=TLCLGnEstadoOrdenes.sCONFECCION;
				break;
			case 12:
				sEstado=TLCLGnEstadoOrdenes.sPENDIENTEFIRMA;
				break;
			case 13:
				sEstado=TLCLGnEstadoOrdenes.sPENDIENTEENVIO;
				break;
			case 14:
				sEstado=TLCLGnEstadoOrdenes.sENVIADO;
				break;
			case 15:
				sEstado=TLCLGnEstadoOrdenes.sVISIBLE;
				break;
			default:
				sEstado=TLCLGnEstadoOrdenes.sBORRADA;
				break;
		}
	    return sEstado;
	}

	/**
	 * Parses as decimal, so leading zeros are ignored; null or non-numeric text throws
	 * NumberFormatException and stops both switches above.
	 */
	public static int getValue(String sEstado)
	{
		int iEstado = 0;

		iEstado = Integer.valueOf(sEstado).intValue();

		return iEstado;
	}
}
