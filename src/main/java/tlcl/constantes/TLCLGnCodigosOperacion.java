package tlcl.constantes;

/**
 * Clase que recoge los c&oacute;digos de las operaciones que se pueden realizar en la aplicaci&oacute;n
 * y su valor num&eacute;rico correspondiente.
 *
 */
public class TLCLGnCodigosOperacion
{
	//--- C&oacute;digos de operaci&oacute;n

	/**
	 * Atributo sACCESOMODULO.
	 */
	public static final String sACCESOMODULO = "ACMOD";
	/**
	 * Atributo sACCESODATOSFIJOS.
	 */
	public static final String sACCESODATOSFIJOS = "DTFIJ";
	/**
	 * Atributo sNOMINASCIEGAS.
	 */
	public static final String sNOMINASCIEGAS = "NOMCI";

	public static final String sCREACIONMANUAL = "CRMAN";
	public static final String sCREACIONMANUALASISTIDO = "CRMAS";
	public static final String sCREACIONINCORPORACION = "CRINC";
	public static final String sCREACIONADAPTACION =  "CRADP";
	public static final String sCREACIONHISTORICO =   "CRHIS";

	public static final String sFIRMALOCAL = "FIRLO";
	public static final String sFIRMAHOST =  "FIRHO";

	/**
	 * Four letters, unlike the other five-letter codes, so code length must not be assumed.
	 */
	public static final String sBLOQUEOBD = "BLBD";


	//--- Valores num&eacute;ricos de las operaciones

	public static final int iACCESOMODULO = 1;
	public static final int iACCESODATOSFIJOS = 2;
	public static final int iNOMINASCIEGAS = 3;

	public static final int iCREACIONMANUAL = 4;
	public static final int iCREACIONMANUALASISTIDO = 5;
	public static final int iCREACIONINCORPORACION = 6;
	public static final int iCREACIONADAPTACION = 7;
	public static final int iCREACIONHISTORICO = 8;

	public static final int iFIRMALOCAL = 9;
	public static final int iFIRMAHOST = 10;

	public static final int iBLOQUEOBD = 11;

    /** M&eacute;todo que devuelve la constante correspondiente al parámetro pasado.
	* @param sOrden nombre de la orden pasada (operaci&oacute;n)
	* @return int
	*/
    public static int getValue(String sOrden)
	{
        // 0 means no match, because no operation has value 0. Matching is exact and
        // case-sensitive, and a null sOrden throws NullPointerException.
        int iOrden = 0;

   	 	// The branches repeat the numeric constants as literals, so a new operation needs both a
   	 	// constant and a branch here with the same number.
   	 	if (sOrden.equals(sACCESOMODULO))
   	 		iOrden = 1;
		else if (sOrden.equals(sACCESODATOSFIJOS))
   	 		iOrden = 2;
		else if (sOrden.equals(sNOMINASCIEGAS))
   	 		iOrden = 3;
		else if (sOrden.equals(sCREACIONMANUAL))
   	 		iOrden = 4;
		else if (sOrden.equals(sCREACIONMANUALASISTIDO))
   	 		iOrden = 5;
		else if (sOrden.equals(sCREACIONINCORPORACION))
   	 		iOrden = 6;
		else if (sOrden.equals(sCREACIONADAPTACION))
   	 		iOrden = 7;
		else if (sOrden.equals(sCREACIONHISTORICO))
   	 		iOrden = 8;

		else if (sOrden.equals(sFIRMALOCAL))
   	 		iOrden = 9;
		else if (sOrden.equals(sFIRMAHOST))
   	 		iOrden = 10;
		else if (sOrden.equals(sBLOQUEOBD))
   	 		iOrden = 11;


        return iOrden;
    }
}
