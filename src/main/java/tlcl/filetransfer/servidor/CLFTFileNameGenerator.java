package tlcl.filetransfer.servidor;

import atae.multipais.web.bin.filetransfer.base.ATAEFTException;
import atae.multipais.web.bin.filetransfer.servidor.ATAEFTFileNameGenerator;

import com.grupobbva.tl.ne.modelo.general.buzon.RutaBuzones;
import com.ibm.dse.base.Context;

import java.io.File;
import java.util.Date;

import tlcl.utilidades.TLCLTrace;

public class CLFTFileNameGenerator extends ATAEFTFileNameGenerator {

	public Context aCtxtParameters;

	/**
	 * return the download directory
	 * @return the download directory
	 */
	public String getDownloadDir() {
		return null;
	}

	/**
	 * return the Download directory
	 * @param userid user loged
	 * @param handle Content of the mail
	 * @return the download directory
	 * @exception ATAEFTException unable to retrive the download directory
	 */
	public String getDownloadDir(String userid, String handle)
		throws ATAEFTException {

		StringBuffer dir = new StringBuffer();
		String buzon;

		try {
			dir.append(
				super.getUploadDir(userid.trim(), handle.trim())); //tmp/user
			dir.append(File.separator);

			buzon = getUserName(userid);

			dir.append(RutaBuzones.calculaRuta(buzon));
			dir.append(buzon);
		} catch (Exception e) {
			dir.append(".");
		}

		return dir.toString();
	}

	/**
	 * return the Upload directory
	 * @param userid user loged
	 * @param handle Content of the mail
	 * @return the upload directory
	 * @exception ATAEFTException unable to retivert the upload directory
	 */
	public String getUploadDir(String userid, String handle)
		throws ATAEFTException {

		StringBuffer dir = new StringBuffer();
		String buzon;

		try {
			dir.append(
				super.getUploadDir(userid.trim(), handle.trim())); //tmp/user
			dir.append(File.separator);

			buzon = getUserName(userid);

			dir.append(RutaBuzones.calculaRuta(buzon));
			dir.append(buzon);
		} catch (Exception e) {
			dir.append(".");
		}

		return dir.toString();
	}

	/**
	 * getUploadFileName
	 * @param userid 	String
	 * @param date 		Date
	 * @return 			String
	 * @throws 			ATAEFTException
	 */
	public String getUploadFileName(String userid, Date date)
		throws ATAEFTException {
		Context contexto;
		String fBuffer = "";

		try {
			contexto = (Context) getParameters();

			fBuffer = super.getUploadFileName(userid, date);
		} catch (Exception e) {
			TLCLTrace.trace(8, "CLFTFileNameGenerator",
				"getUploadFileName()",
				"Fallo la generacion del nombre en el servidor" + e.toString(), e);
			fBuffer = "";

		}

		return fBuffer;
	}

	/**
	 * getUserName. Obtiene el usuario
	 * @param userid String
	 * @return String
	 * @throws ATAEFTException
	 */
	public String getUserName(String userid) throws ATAEFTException {

		String user = userid;

		try {
			Context contexto = (Context) getParameters();
			String buzon = (String) contexto.getValueAt("s_cod_buzon");
			user = (buzon != null) ? buzon : userid;

			if (user.trim().length() > 16) {
				user = user.substring(0, 16);
			}

		} catch (Exception ex) { //No se encontro la variable en el contexto, se usa la que se obtiene por parametro
			TLCLTrace.trace(8, "CLFTFileNameGenerator",
				"getUploadFileName()",
				"No se ha encontrado la variable s_cod_logon en el contexto." +
				ex.toString(), ex);
		}

		return user;
	}

	/**
	 * set Context
	 * @param aCtxt Context
	 */
	public void setContext(Context aCtxt) {
		this.aCtxtParameters = aCtxt;
	}
}
