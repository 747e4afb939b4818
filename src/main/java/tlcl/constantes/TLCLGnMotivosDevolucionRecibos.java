/*
 * Maps a receipt-return reason character to a message key.
 */
package tlcl.constantes;

public class TLCLGnMotivosDevolucionRecibos
{
	public static final char cINCORRIENTE		= '1';
	public static final char cDOMIC_ERRONEA		= '2';
	public static final char cBANCO_SUCURSAL	= '3';
	public static final char cCTA_NO_CARGO		= '4';
	public static final char cNO_CORRESPONDE	= '5';
	public static final char cNO_CONFORME		= '6';


	public TLCLGnMotivosDevolucionRecibos(){}

	public String getCodigo(String sCodigo)
	{
		String sRespuesta="";

		// Only the first non-blank character counts; an empty or blank string throws
		// StringIndexOutOfBoundsException.
		char cCodigo = sCodigo.trim().charAt(0);
		switch(cCodigo)
		{
			// Reason '1' shares key "0890" with TLCLGnMotivosDevolucionAnticipos.
			case cINCORRIENTE		:	sRespuesta = "0890";	break;
			case cDOMIC_ERRONEA		:	sRespuesta = "0891";	break;
			case cBANCO_SUCURSAL	:	sRespuesta = "0892";	break;
			case cCTA_NO_CARGO		:	sRespuesta = "0893";	break;
			case cNO_CORRESPONDE	:	sRespuesta = "0894";	break;
			case cNO_CONFORME		:	sRespuesta = "0895";	break;
			// Anything outside '1' to '6' gets this fallback key.
			default:							sRespuesta = "2588";	break;
		}
		return sRespuesta;
	}
}
