/*
 * Stand-in for the file-transfer host's record of an uploaded file
 * (atae.es.web.bin.servidor.upload.ATAETransferedFileDetail): the folder it was
 * written to and its name there.
 */
package atae.es.web.bin.servidor.upload;

public class ATAETransferedFileDetail
{
	private final String path;
	private final String fileNameTarget;

	ATAETransferedFileDetail(String path, String fileNameTarget)
	{
		this.path = path;
		this.fileNameTarget = fileNameTarget;
	}

	public String getPath()
	{
		return path;
	}

	public String getFileNameTarget()
	{
		return fileNameTarget;
	}
}
