/*
 * Maps an advance-return reason character to a message key.
 */
package tlcl.constantes;

public class TLCLGnMotivosDevolucionAnticipos
{
	public static final char cINCORRIENTE		= '1';
	public static final char cORDEN_CLIENTE		= '2';
	public static final char cSIN_INSTRUC_ADEUDO= '3';
	public static final char cCTA_CLIENTE_INEXISTENTE	= '4';
	public static final char cSIN_NIF			= '6';
	public static final char cOTROS				= '7';


	public TLCLGnMotivosDevolucionAnticipos(){}

	public String getCodigo(String sCodigo)
	{
		String sRespuesta="";

		// Only the first non-blank character counts, so "27" reads as '2'. An empty or blank
		// string throws StringIndexOutOfBoundsException.
		char cCodigo = sCodigo.trim().charAt(0);
		switch(cCodigo)
		{
			case cINCORRIENTE			:	sRespuesta = "0890";	break;
			case cORDEN_CLIENTE			:	sRespuesta = "0912";	break;
			case cSIN_INSTRUC_ADEUDO	:	sRespuesta = "0913";	break;
			case cCTA_CLIENTE_INEXISTENTE	:	sRespuesta = "0914";	break;
			case cSIN_NIF				:	sRespuesta = "0915";	break;
			case cOTROS					:	sRespuesta = "0916";	break;
			// There is no reason '5', so it falls here with any unknown character.
			default:							sRespuesta = "2588";	break;
		}
		return sRespuesta;
	}
}
