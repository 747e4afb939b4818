/*
 * Language numbers and lookup of a language's display text in the application message catalogue.
 */
package tlcl.constantes;

import tlcl.configuracion.TLCLGnAplicacion;

public class TLCLGnIdioma
{
	public static final int ESPANOL=1;
	public static final int CATALAN=2;
	public static final int EUSKERA=3;
	public static final int GALLEGO=4;
	public static final int INGLES=5;
	public static final int FRANCES=6;
	public static final int ALEMAN=7;

	/**
	 * Only ESPANOL, FRANCES, INGLES and ALEMAN have a message key; every other number returns "".
	 * Non-numeric Idioma throws NumberFormatException.
	 */
	public static String getTexto(String Idioma)
	{
		int 	iIdioma = new Integer(Idioma).intValue();
		String sIdioma  = "";

		switch(iIdioma)
		{
			case TLCLGnIdioma.ESPANOL:
				sIdioma=TLCLGnAplicacion.mensajes.getMensaje("0857");
				break;

			case TLCLGnIdioma.FRANCES:
				sIdioma=TLCLGnAplicacion.mensajes.getMensaje("0858");
				break;

			case TLCLGnIdioma.INGLES:
				sIdioma=TLCLGnAplicacion.mensajes.getMensaje("0859");
				break;

	case TLCLGnIdioma.ALEMAN:
				sIdioma=TLCLGnAplicacion.mensajes.getMensaje("0860");
				break;

			default:
				break;
		}

		return sIdioma;
	}
}
