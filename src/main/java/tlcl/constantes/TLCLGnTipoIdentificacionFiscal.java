/*
 * Translates tax-identification types between their string codes, int codes and catalogue
 * descriptions. getValue and getCodigo are inverses over the six known types. Unknown input gives
 * 0 or "", so a round trip of an unknown string returns "".
 */
package tlcl.constantes;

import tlcl.configuracion.TLCLGnAplicacion;

public class TLCLGnTipoIdentificacionFiscal
{
	public static final String sNIF 		= "NIF";
	public static final String sCIF 		= "CIF";
	public static final String sMENOR_EDAD 	= "MENOR_EDAD";
	public static final String sTARJETA 	= "TARJETA";
	public static final String sPASAPORTE   = "PASAPORTE";
	public static final String sINTERNACIONAL = "INTERNACIONAL";

	public static final int iNIF 		= 1;
	public static final int iCIF 		= 2;
	public static final int iMENOR_EDAD 	= 3;
	public static final int iTARJETA 	= 4;
	public static final int iPASAPORTE     	= 5;
	public static final int iINTERNACIONAL	= 6;


	/**
	 * Any int outside 1 to 6, including the 0 that getValue returns for unknown text, gives "".
	 */
	public static String getCodigo(int iValor)
	{
		String sRespuesta="";

		switch(iValor)
	 	 {
			case iNIF:		sRespuesta = sNIF;
					break;

			case iCIF: 		sRespuesta = sCIF;
					break;

			case iMENOR_EDAD: 	sRespuesta = sMENOR_EDAD;
					break;

			case iTARJETA: 	        sRespuesta = sTARJETA;
					break;

			case iPASAPORTE:    	sRespuesta = sPASAPORTE;
					break;

			case iINTERNACIONAL: 	sRespuesta = sINTERNACIONAL;
					break;


			default:					break;
		}
		return sRespuesta;
	}

	/**
	 * Any exception from the message lookup is swallowed and yields "", the same result as an
	 * unknown int.
	 */
	public static String getDescripcion(int iValor)
	{
		String sRespuesta="";

		try
		{
			switch(iValor)
		 	 {
				case iNIF:		sRespuesta = TLCLGnAplicacion.mensajes.getMensaje("1961");
						break;

				case iCIF: 		sRespuesta = TLCLGnAplicacion.mensajes.getMensaje("1962");
						break;

				case iMENOR_EDAD: 	sRespuesta = TLCLGnAplicacion.mensajes.getMensaje("1963");
						break;

				case iTARJETA: 	        sRespuesta = TLCLGnAplicacion.mensajes.getMensaje("1964");
						break;

				case iPASAPORTE:     	sRespuesta = TLCLGnAplicacion.mensajes.getMensaje("1965");
						break;

	   			case iINTERNACIONAL: 	sRespuesta = TLCLGnAplicacion.mensajes.getMensaje("1966");
	   					break;

				default:				break;
			}
		}catch(Exception e){}

		return sRespuesta;
	}

	/**
	 * The match is exact and case sensitive, so "nif" returns 0. A null sOrden throws
	 * NullPointerException at the first equals.
	 */
	public static int getValue(String sOrden)
	{
		int iOrden = 0;

		if(sOrden.equals(sNIF))
		{
			iOrden = iNIF;
		}
		else if(sOrden.equals(sCIF))
		{
			iOrden = iCIF;
		}
		else if(sOrden.equals(sMENOR_EDAD))
		{
			iOrden = iMENOR_EDAD;
		}
		else if(sOrden.equals(sTARJETA))
		{
			iOrden = iTARJETA;
		}
		else if(sOrden.equals(sPASAPORTE))
		{
			iOrden = iPASAPORTE;
		}
		else if(sOrden.equals(sINTERNACIONAL))
		{
			iOrden = iINTERNACIONAL;
		}

		return iOrden;
	}
}
