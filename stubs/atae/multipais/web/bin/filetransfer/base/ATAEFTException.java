/*
 * Stand-in for the multi-country file-transfer host's exception
 * (atae.multipais.web.bin.filetransfer.base.ATAEFTException).
 */
package atae.multipais.web.bin.filetransfer.base;

public class ATAEFTException extends Exception
{
	public ATAEFTException(String mensaje)
	{
		super(mensaje);
	}
}
