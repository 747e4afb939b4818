/*
 * Stand-in for the file-transfer host's upload request
 * (atae.es.web.bin.servidor.upload.ATAEFileTransferRequest): reads a
 * multipart/form-data request (Servlet 3.1 parts: the servlet needs a
 * multipart-config in web.xml), gives the form fields to the generator's
 * parameters, then writes each file part to the generator's folder (created if
 * missing) under the name it gives. getFiles(): field name -> the written
 * file's ATAETransferedFileDetail; getParameters(): field name -> Vector of values.
 */
package atae.es.web.bin.servidor.upload;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;

public class ATAEFileTransferRequest
{
	private final Hashtable files = new Hashtable();
	private final Hashtable parameters = new Hashtable();

	public ATAEFileTransferRequest(HttpServletRequest req, ATAEFileNameGenerator generator) throws Exception
	{
		String juego = req.getCharacterEncoding() != null ? req.getCharacterEncoding() : "ISO-8859-1";
		List partesFichero = new ArrayList();
		for (Iterator i = req.getParts().iterator(); i.hasNext();)
		{
			Part parte = (Part) i.next();
			if (parte.getSubmittedFileName() == null)
			{
				Vector valores = (Vector) parameters.get(parte.getName());
				if (valores == null)
				{
					valores = new Vector();
					parameters.put(parte.getName(), valores);
				}
				InputStream in = parte.getInputStream();
				valores.add(new String(in.readAllBytes(), juego));
				in.close();
			}
			else
			{
				partesFichero.add(parte);
			}
		}
		generator.parameters = parameters;
		for (Iterator i = partesFichero.iterator(); i.hasNext();)
		{
			Part parte = (Part) i.next();
			String origen = parte.getSubmittedFileName();
			origen = origen.substring(Math.max(origen.lastIndexOf('/'), origen.lastIndexOf('\\')) + 1);
			if (origen.length() == 0)
			{
				continue;
			}
			String dir = generator.getDirTarget();
			new File(dir).mkdirs();
			String nombre = generator.getFileNameTarget(origen);
			InputStream in = parte.getInputStream();
			Files.copy(in, new File(dir, nombre).toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
			files.put(parte.getName(), new ATAETransferedFileDetail(dir, nombre));
		}
	}

	public Hashtable getFiles()
	{
		return files;
	}

	public Hashtable getParameters()
	{
		return parameters;
	}
}
