/*
 * Stand-in for the multi-country file-transfer host's name generator base
 * (atae.multipais.web.bin.filetransfer.servidor.ATAEFTFileNameGenerator), the
 * plug-in the host loads by class name. The host hands it its parameters (the
 * session context) with setParameters before asking for folders and names.
 * Its own upload folder is the user's folder under the host's
 * applicationWorkDirectory (ATAEFTServerProperties); its upload name is the
 * user followed by the time of the date given (yyyyMMddHHmmssSSS).
 */
package atae.multipais.web.bin.filetransfer.servidor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import atae.multipais.web.bin.filetransfer.base.ATAEFTException;

public abstract class ATAEFTFileNameGenerator
{
	private Object parameters;

	public void setParameters(Object parameters)
	{
		this.parameters = parameters;
	}

	public Object getParameters()
	{
		return parameters;
	}

	public String getUploadDir(String userid, String handle) throws ATAEFTException
	{
		String raiz = ATAEFTServerProperties.getStringProperty("applicationWorkDirectory");
		if (raiz == null)
		{
			throw new ATAEFTException("Falta la propiedad applicationWorkDirectory");
		}
		return raiz + File.separator + userid;
	}

	public String getUploadFileName(String userid, Date date) throws ATAEFTException
	{
		return userid + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
	}

	public abstract String getDownloadDir();

	public abstract String getDownloadDir(String userid, String handle) throws ATAEFTException;
}
