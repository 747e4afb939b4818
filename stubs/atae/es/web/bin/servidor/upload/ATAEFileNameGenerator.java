/*
 * Stand-in for the file-transfer host's name generator base
 * (atae.es.web.bin.servidor.upload.ATAEFileNameGenerator): the project's
 * generator says where the host writes an uploaded file and under which name.
 * Before asking, the host fills parameters with the request's form fields
 * (name -> Vector of values).
 */
package atae.es.web.bin.servidor.upload;

import java.util.Hashtable;

public abstract class ATAEFileNameGenerator
{
	protected Hashtable parameters = new Hashtable();

	/** The folder where the uploaded file is written. */
	public abstract String getDirTarget() throws Exception;

	/** The name, in getDirTarget(), of the file uploaded as fileNameSource. */
	public abstract String getFileNameTarget(String fileNameSource) throws Exception;
}
