/*
 * Shifts each byte of a string by its position to encode it, or shifts back to decode it. When run
 * from the command line, it writes the result to the password entry of a configuration file and
 * commits the change.
 */
package tlcl.utilidades;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.ibm.util.ini.Ini;

public class TLCLGnCodificacion {
	
	/*******************************************************************************
	 * Nombre: 		codificacionPwd
	 * Descripción:	Codificación de una cadena.
	 *
	 * Entrada:		
	 *				sPwd		-> Cadena a codificar o decodificar.
	 *				bCodificar	-> Indica si se codifica (true) o decodifica (false).
	 * Precondiciones:	Ninguna.
	 *	
	 * Salida:	
	 *		Devuelve la String  cadena codificada o decodificada.
	 ******************************************************************************/
	public static String codificacionPwd(String sPwd, boolean bCodificar) throws BbvaARQException
	{
		String sRespuesta = "";
		try
		{
			byte[] caracter = sPwd.getBytes();
						
			// Encoding adds the index to each byte and decoding subtracts it, so "ab" has bytes
			// 97,98, which encode to 97,99, giving "ac".
			for(byte i = 0; i < sPwd.length(); i++)
			{
				if (bCodificar)
					caracter[i] = (new Integer(caracter[i] + i)).byteValue();
				else
					caracter[i] = (new Integer(caracter[i] - i)).byteValue();
			}
			sRespuesta = new String(caracter);
		}
		catch (Exception e)
		{
			// On any failure, such as a null input, the trace is written and the empty string is
			// returned.
			TLCLTrace.trace(8, "TLCLGnDivisa", "codificacionPwd()", e.toString(), e);
		}
		return sRespuesta;
		
	}


	public static void main(String[] args) {
                                

		try {
			final String APARTADO = "TLBH";
			final String ENTRADA = "password";
			String sFicheroCFG = "";
			String sPassword = ""; 
			boolean bCodificacion = true;
			if (args.length > 0)
			{
				sFicheroCFG = args[0];
				// With fewer than two arguments nothing is written.
				if (args.length > 1)
				{
					sPassword = args[1];
					if (args.length > 2)
					{
						String sCodif = args[2];
						// Only "FALSE", in any case, selects decoding.
						if (sCodif.trim().equalsIgnoreCase("FALSE"))
							bCodificacion = false;
					}
					sPassword = codificacionPwd(sPassword, bCodificacion);
					Ini fichero = new Ini(sFicheroCFG);
					fichero.putProperty(APARTADO, ENTRADA, sPassword);
					fichero.commitChanges();
				}
			}
			
		} catch (Exception e) {
		}
	}//Fin main
 
}
