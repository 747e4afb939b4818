/*
 * Stand-in for the common model's mailbox paths (com.grupobbva.tl.ne.modelo.general.buzon.RutaBuzones):
 * the directory, relative to the mailboxes' root, that holds a mailbox. A mailbox is named by the
 * company's external reference, channel (4) + bank (4) + logon (8); its directory is
 * <name[0..4)>/<name[13]>/<name[14..16)>/ (channel, then the last three characters of the logon),
 * and the mailbox itself is the directory <name> inside it.
 */
package com.grupobbva.tl.ne.modelo.general.buzon;

import java.io.File;

public class RutaBuzones
{
	/** The directory that holds the mailbox named, ending with a separator. */
	public static String calculaRuta(String sBuzon)
	{
		return new StringBuffer(sBuzon.substring(0, 4)).append(File.separator).append(sBuzon.charAt(13)).append(File.separator)
			.append(sBuzon.substring(14, 16)).append(File.separator).toString();
	}

	/** The directory that holds the mailbox of the company (channel, bank, logon), ending with a separator. */
	public static String calculaRuta(int iCanal, int iBanco, String sLogon)
	{
		return calculaRuta(String.format("%04d%04d", new Object[] {new Integer(iCanal), new Integer(iBanco)}) + sLogon);
	}
}
