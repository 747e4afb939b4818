/*
 * Serves a mailbox file to a logged-in user after signing and encrypting it with PGP. doGet reads
 * the user's bank, logon and mailbox from the session's context and finds the customer's public
 * key and the bank's private key under the pathClaves setting. It encrypts the requested file into
 * a .pgp file beside it, then streams that .pgp file from the mailbox folder under
 * applicationWorkDirectory. Each path built from request input is checked with estaDentroDe before
 * use, and ATAEFTServerProperties is loaded in init before any request is served. Any failure
 * becomes a BbvaNGException carrying the last error code set, which goes to the inherited
 * exception handling.
 */
package tlcl.filetransfer.servidor;

import atae.multipais.web.bin.filetransfer.servidor.ATAEFTServerProperties;

import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.base.ObjetoSerializable;
import com.grupobbva.ii.sf.operacion.BufferError;
import com.grupobbva.ii.sf.servlets.OperacionCBTFServlet;
import com.grupobbva.tl.ne.modelo.general.buzon.RutaBuzones;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.Settings;
import com.ibm.dse.base.Trace;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import tlcl.utilidades.TLCLGnEncriptacionPGP;

public class TLCLDLHttpServletEncriptacion   extends OperacionCBTFServlet
{
  private static final String PARAMDATOSDESCARGA = "ficherodescarga";
  private static final String PARAMDATOVERSION = "versionPGP";
  private static final String SEPARADORFIRMA = "@@";

  public static final String PARAM_NUMOPCION = "numOpcion";
  public static final String PARAM_ULTIMOPR = "ultimoPr";
  public static final String PARAM_URLVOLVER = "urlVolver";

  public static final int BUFFER_IO_SIZE = 8192;

  public TLCLDLHttpServletEncriptacion()
  {
  }

  public void doGet(HttpServletRequest req, HttpServletResponse res)
   throws IOException
  {
    BufferedInputStream bufferFichOrigen = null;
    ServletOutputStream out = null;
    Context contexto = null;
    // This code is reported when a step with no code of its own fails, such as key lookup or
    // encryption; each coded check below overwrites it before throwing.
    String codeError = "GGE9900001";

    try
    {
      Trace.trace(64, getClass().getName()+".doGet: Entrando en el servlet de recepcion de ficheros");
      // getSession(false) never creates a session, so a request without one stops here.
      HttpSession sesion = req.getSession(false);

      if (sesion==null)
      {
        codeError = "GFT9900001";
        throw new Exception("Sesion invalida.Se requiere una sesion activa");
      }
      Trace.trace(64, getClass().getName()+".doGet: Sesion valida");
      ObjetoSerializable obAux = (ObjetoSerializable)sesion.getAttribute("contexto");
      if (obAux==null)
      {
        codeError = "GFT9900002";
        throw new Exception("La Raiz del Contexto btf no ha sido encontrada en la sesion");
      }
      Trace.trace(64, getClass().getName()+".doGet: Raiz Contexto obtenido");
      contexto = (Context)obAux.getObjeto();
      if (contexto==null)
      {
        codeError = "GFT9900003";
        throw new Exception("No se ha localizado el Contexto btf");
      }
      Trace.trace(64, getClass().getName()+".doGet: Contexto obtenido");
      String paramDescarga = req.getParameter(PARAMDATOSDESCARGA);
      String versionPGP = req.getParameter(PARAMDATOVERSION);

	  //Obtener la ruta de la clave pública asociada al cliente
	  String banco=contexto.getElementAt("s_cod_bancoint").getValue().toString();
	  // The customer key folder is pathClaves/bank/logon/versionPGP/ and must hold exactly one
	  // entry, the customer's public key.
	  String rutaClavePublica=Settings.getSettings().getValueAt("pathClaves").toString()+File.separator+banco+File.separator+contexto.getElementAt("s_cod_logon").getValue().toString()+File.separator+versionPGP+File.separator;
	  File archivoClavePublica= new File(rutaClavePublica);
	  File dirClavesBanco = new File(Settings.getSettings().getValueAt("pathClaves").toString()+File.separator+banco);
	  // The base is the logon folder, so a versionPGP that canonically resolves outside it, for
	  // example one with .. segments, is rejected before anything is listed.
	  if (!estaDentroDe(new File(dirClavesBanco, contexto.getElementAt("s_cod_logon").getValue().toString()), archivoClavePublica))
	  {
		throw new Exception("Version PGP no valida");
	  }
	  // listFiles returns null when the path is not a readable directory; that and any count other
	  // than one both stop the request.
	  File[] clavesCliente = archivoClavePublica.listFiles();
	  if (clavesCliente==null || clavesCliente.length!=1)
	  {
		throw new BbvaNGException(null,null,"No se ha encontrado la clave publica del cliente",null);
	  }
	  archivoClavePublica = clavesCliente[0];
	  String clavePublica=archivoClavePublica.getName();
	  // The bank private key folder is pathClaves/bank/versionPGP/ and is checked against the bank
	  // folder in the same way.
	  String rutaClavePrivada=Settings.getSettings().getValueAt("pathClaves").toString()+File.separator+banco+File.separator+versionPGP+File.separator;
	  if (!estaDentroDe(dirClavesBanco, new File(rutaClavePrivada)))
	  {
		throw new Exception("Version PGP no valida");
	  }
	  // Only regular files count, so subfolders beside the private key don't break the exactly-one
	  // rule.
	  File[] elemsDelBuzonBanco = new File(rutaClavePrivada).listFiles(new FileFilter()
																				  {
																					 public boolean accept(File pathname)
																					 {
																					   return pathname.isFile();
																					 }
																				  }
																	);
	  String clavePrivada = null;

	  if (elemsDelBuzonBanco.length!=1)
	  {
		throw new BbvaNGException(null,null,"No se ha encontrado la clave privada del banco",null);
	  }
	  else
	  {
		clavePrivada = elemsDelBuzonBanco[0].getName();
	  }

	  // Keeps characters 0-2, 4, 6 and 8 of versionPGP and drops the ones between them, so
	  // abc-1-2-3 gives abc123. A value shorter than nine characters throws and ends in the
	  // generic error handling.
	  String sVersionPGPClave=versionPGP.substring(0,3)+versionPGP.substring(4,5)+versionPGP.substring(6,7)+versionPGP.substring(8,9);
	  // The key password is read from the setting named pass + bank + that compact version.
	  String password=Settings.getSettings().getValueAt("pass"+banco+sVersionPGPClave).toString();
	  //Obtener la ruta del archivo a encriptar y firmar
	  String sRutaBaseFisico=Settings.getSettings().getElementAt("pathFicheros").getValue().toString();
	  String sCodBuzon=contexto.getElementAt("s_cod_buzon").getValue().toString();
	  if (paramDescarga==null)
	  {
		codeError = "GFT9900004";
		throw new Exception("El parámetro con el fichero a descargar no existe");
	  }
	  if (paramDescarga.indexOf('@')==-1)
	  {
		codeError = "GFT9900005";
		throw new Exception("No se ha encontrado la firma asociada al archivo a descargar");
	  }
	  String archivoAEncriptar=paramDescarga.substring(0,paramDescarga.indexOf('@'));
	  // The source folder is pathFicheros/first four chars of the mailbox/char 13/chars
	  // 14-15/mailbox/, so the mailbox code must be at least 16 characters long.
	  String rutaArchivo=sRutaBaseFisico+File.separator+sCodBuzon.substring(0,4)+File.separator+sCodBuzon.substring(13,14)+File.separator+sCodBuzon.substring(14,16)+File.separator+sCodBuzon+File.separator;
	  String archivoEncripYFirmado=archivoAEncriptar+".pgp";
	  File dirArchivo = new File(rutaArchivo);
	  // Both the source and the .pgp output must stay inside the mailbox folder, so a name with
	  // path segments can't reach another folder.
	  if (!estaDentroDe(dirArchivo, new File(rutaArchivo+archivoAEncriptar)) || !estaDentroDe(dirArchivo, new File(rutaArchivo+archivoEncripYFirmado)))
	  {
		throw new Exception("El fichero a encriptar no es valido");
	  }
	  // Writes a signed and encrypted copy beside the source as name.pgp, using the bank private
	  // key, the customer public key and the password.
	  TLCLGnEncriptacionPGP.firmarYEncriptar(rutaArchivo+archivoAEncriptar,rutaArchivo+archivoAEncriptar+".pgp",rutaClavePrivada+clavePrivada,rutaClavePublica+clavePublica,password);
	  // Rebuilds the parameter around the .pgp name and keeps the suffix from the first '@' on, so
	  // informe.txt@@x becomes informe.txt.pgp@@x.
	  paramDescarga=archivoEncripYFirmado+paramDescarga.substring(paramDescarga.indexOf('@'),paramDescarga.length());

	  if (paramDescarga==null)
      {
        codeError = "GFT9900004";
        throw new Exception("El parámetro con el fichero a descargar no existe");
      }
      Trace.trace(64, getClass().getName()+".doGet: Parámetro Descarga ->"+paramDescarga);
      // Splits at the last @@; a parameter with a single '@' passed the earlier check but fails
      // here with the same code.
      int index = paramDescarga.lastIndexOf(SEPARADORFIRMA);
      if (index==-1)
      {
        codeError = "GFT9900005";
        throw new Exception("No se ha encontrado la firma asociada al archivo a descargar");
      }
      String ficheroDescarga = paramDescarga.substring(0,index);

      String buzon = (String)contexto.getElementAt("s_cod_buzon").getValue();
      Trace.trace(64, getClass().getName()+".doGet: BUZON->"+buzon);
      // The download path comes from the applicationWorkDirectory property plus
      // RutaBuzones.calculaRuta(buzon) and the mailbox, not from the pathFicheros setting used for
      // encryption.
      StringBuffer dir = new StringBuffer(ATAEFTServerProperties.getStringProperty("applicationWorkDirectory"));
      Trace.trace(64, getClass().getName()+".doGet: DIR->"+dir);

	  dir.append(File.separator);
      dir.append(RutaBuzones.calculaRuta(buzon));
      dir.append(buzon);
      dir.append(File.separator);
      // The mailbox folder is captured before the file name is appended and serves as the
      // containment base below.
      File dirBuzon = new File(dir.toString());
      dir.append(ficheroDescarga);

      File fficheroDescarga = new File(dir.toString());
      Trace.trace(64, getClass().getName()+".doGet: Fichero a Descargar: "+dir.toString());

      if (!estaDentroDe(dirBuzon, fficheroDescarga))
      {
        codeError = "GFT9900007";
        throw new Exception("El fichero a Descargar no pertenece al buzon");
      }

      if (fficheroDescarga.exists()==false)
      {
        codeError = "GFT9900007";
        throw new Exception("El fichero a Descargar no existe");
      }
      bufferFichOrigen = new BufferedInputStream (new FileInputStream(fficheroDescarga));
      // The client receives the .pgp name as the file name, in an inline disposition.
      res.setContentType("application/download");
      res.setHeader("Content-Disposition",
                    "inline; filename=\""+ficheroDescarga+"\"");
      res.setContentLength((int)fficheroDescarga.length());
      out = res.getOutputStream();
      int numBytesLeidos = 0;
      int totalBytesLeidos = 0;
      byte[] bufferLectura = new byte[BUFFER_IO_SIZE];

      // Copies in BUFFER_IO_SIZE chunks until read returns -1 at end of file; each write sends
      // only the bytes actually read.
      while ((numBytesLeidos=bufferFichOrigen.read(bufferLectura,0,BUFFER_IO_SIZE))!=-1)
      {
        out.write(bufferLectura,0,numBytesLeidos);
        totalBytesLeidos+=numBytesLeidos;
      }
      out.flush();
      Trace.trace(64, getClass().getName()+".doGet: Fin de la descarga");
    }
    catch (Exception e)
    {
      Trace.trace(64, getClass().getName()+".doGet: "+e.toString());
      // codeError holds the code of the last coded check reached, so the error page shows which
      // step failed, while the exception text only goes to the trace.
      BbvaNGException ngeExc = new BbvaNGException("99","",codeError,null);
      String sNumOpcion = "";
      String sUltimoPr = "";
      if (contexto!=null)
      {
        try
        {
          // The title parts stay empty when there is no context; each one falls back to a fixed
          // label if its element is missing or can't be read.
          sNumOpcion = (String)contexto.getElementAt("numOpcion").getValue();
        }
        catch (Exception ex1)
        {
          sNumOpcion = "Envío de archivos";
        }

        try
        {
          sUltimoPr= (String)contexto.getElementAt("ultimoPr").getValue();
        }
        catch (Exception ex2)
        {
          sUltimoPr = "Envío de Archivos";
        }
      }

      // The title is sent as numOpcion@ultimoPr.
      ngeExc.setParametroTitulo(sNumOpcion+"@"+sUltimoPr);

      ngeExc.setParametroUrl("CLOSE");
      redireccionRespuestaError(ngeExc, req, res);

   }
   finally
   {
     try
     {
       // Only the file stream is closed here, and close failures are ignored so they can't disturb
       // a response already sent.
       if (bufferFichOrigen!=null)
         bufferFichOrigen.close();
     }
     catch (Exception e1) { }
   }
  }

  /**
   * POST behaves exactly like GET.
   */
  public void doPost(HttpServletRequest req, HttpServletResponse res)
   throws IOException
  {
    doGet(req,res);
  }

  /** Whether the file lies inside the folder base (paths compared canonically). */
  static boolean estaDentroDe(File base, File fichero) throws IOException
  {
    // The appended separator stops a sibling such as /data/box2 from matching the base /data/box.
    // A path equal to the base itself also returns false, since it lacks the trailing separator.
    String rutaBase = base.getCanonicalPath();
    if (!rutaBase.endsWith(File.separator))
      rutaBase = rutaBase + File.separator;
    return fichero.getCanonicalPath().startsWith(rutaBase);
  }


  public String getServletInfo()
  {
    return "Servlet descarga ficheros";
  }

  /**
   * Loads ATAEFTServerProperties from the file named by the propertiesFileName init parameter; any
   * failure becomes a ServletException, so the container doesn't put the servlet into service.
   */
  public void init() throws ServletException
  {
    super.init();

    try
    {
      ATAEFTServerProperties.load(this.getInitParameter("propertiesFileName"));
    }
    catch (Exception e)
    {
      throw new ServletException(e);
    }
  }

  /**
   * Hands the error to the inherited gestionarExcepcion with a new BufferError; failures there are
   * only traced, so error reporting never propagates out of doGet.
   */
  public void redireccionRespuestaError(Exception excep, HttpServletRequest req,
                                        HttpServletResponse res)
   {
     try
     {

       gestionarExcepcion(excep, null, req, res, false,
                          new BufferError());
     }
     catch (Exception e)
     {
       Trace.trace(64, getClass().getName()+
                   ".redireccionRespuestaError: "+e.toString());
     }
   }
}
