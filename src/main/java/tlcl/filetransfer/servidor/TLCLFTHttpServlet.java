/*
 * Receives an uploaded file for the user's mailbox, then redirects to a follow-up page that is
 * given the stored name and size. doPost checks the session and its context and prepares a
 * TLCLFileNameGenerator with the mailbox and work directory. It applies an optional session
 * timeout, then passes the request and generator to ATAEFileTransferRequest.
 * redireccionRespuestaOK looks up the stored file, checks that it exists, validates the urlEnvio
 * target and redirects. Any failure goes through redireccionRespuestaError, with the urlVolver
 * parameter as the return link when the upload request was built.
 */
package tlcl.filetransfer.servidor;

import atae.es.web.bin.servidor.upload.ATAEFileTransferRequest;
import atae.es.web.bin.servidor.upload.ATAETransferedFileDetail;
import atae.multipais.web.bin.filetransfer.servidor.ATAEFTServerProperties;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.base.ObjetoSerializable;
import com.grupobbva.ii.sf.operacion.BufferError;
import com.grupobbva.ii.sf.servlets.OperacionCBTFServlet;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.Trace;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class TLCLFTHttpServlet   extends OperacionCBTFServlet 
{
  
  /**
   * Names the follow-up page, and the file name generator also reads tipoOrden= from this value.
   */
  public static final String PARAM_URLENVIO = "urlEnvio";
  public static final String PARAM_FICHEROORIGINAL = "fichero";
  /**
   * These start with '&', so they are appended to a urlEnvio that already carries a query string.
   */
  public static final String PARAM_FICHERODESTINO = "&nombreCompletoFichero=";
  public static final String PARAM_SIZEFICHERODESTINO = "&filesize=";  
  public static final String PARAM_NUMOPCION = "numOpcion";
  public static final String PARAM_ULTIMOPR = "ultimoPr";    
  public static final String PARAM_URLVOLVER = "urlVolver";   

  public TLCLFTHttpServlet()
  {
  }

  public void doPost(HttpServletRequest req, HttpServletResponse res)
   throws IOException
  {
    // Both stay null until set, and the catch block checks them to decide what it can add to the
    // error.
    Context contexto = null;
    ATAEFileTransferRequest fileTr = null;    
    
    try
    {
      Trace.trace(64, getClass().getName()+".doPost: Entrando en el servlet de recepcion de ficheros");

      HttpSession sesion = req.getSession(false);

      if (sesion==null)
        throw new Exception("Sesion invalida.Se requiere una sesion activa");
      Trace.trace(64, getClass().getName()+".doPost: Sesion valida");                                    
      ObjetoSerializable obAux = (ObjetoSerializable)sesion.getAttribute("contexto"); 
      if (obAux==null)
        throw new Exception("La Raiz del Contexto btf no ha sido encontrada en la sesion");   
      Trace.trace(64, getClass().getName()+".doPost: Raiz Contexto obtenido");      
      contexto = (Context)obAux.getObjeto();
      if (contexto==null)
        throw new Exception("No se ha localizado el Contexto btf");      
      Trace.trace(64, getClass().getName()+".doPost: Contexto obtenido");       
      req.getContentType();
      Trace.trace(64, getClass().getName()+".doPost: luego de recuperar el contentType");       
      // The generator gets the mailbox and work directory before the upload is parsed, since
      // target names are built from them.
      TLCLFileNameGenerator fileNameGenerator = new TLCLFileNameGenerator();
      fileNameGenerator.setBuzon((String)contexto.getElementAt("s_cod_buzon").getValue());
      fileNameGenerator.setWorkDir(ATAEFTServerProperties.getStringProperty("applicationWorkDirectory"));   
      Trace.trace(64, getClass().getName()+".doPost: antes de invocar a la arquitectura TransferRequest ");
      Trace.trace(64, getClass().getName()+".doPost: REQUEST HEADERS ->");      
      Enumeration e = req.getHeaderNames();
      while (e.hasMoreElements()) 
      {
        String name = (String)e.nextElement();
        Trace.trace(64,name+": "+req.getHeader(name));
      }
      Trace.trace(64, getClass().getName()+".doPost: REQUEST PARAMETERS ->");      
      Enumeration ePar = req.getParameterNames();
      while (ePar.hasMoreElements()) 
      {
        String parName = (String)ePar.nextElement();
        Trace.trace(64,parName+": "+req.getParameter(parName));
      } 
      if (sesion!=null)
      {
        Trace.trace(64, getClass().getName()+".doPost: SESSION ->");
        Trace.trace(64, sesion.toString());       
      }
      Trace.trace(64, getClass().getName()+".doPost: CONTENT LENGTH ->");
      Trace.trace(64, new Integer(req.getContentLength()).toString());      
      try
      {
        // The timeout is in seconds, as setMaxInactiveInterval expects, and applies to the whole
        // session from here on, not only to this upload.
        int iTimeOut = ATAEFTServerProperties.getIntProperty("timeout");
        sesion.setMaxInactiveInterval(iTimeOut);          
      }
      catch (RuntimeException e1)
      {
        // entramos aquí o falta la propiedad de timeout en el fichero de
        // propiedades o no contiene un entero, en cualquiera de los casos
        // no hacemos nada
      }
      // The constructor receives the request and the generator; if it throws, fileTr stays null
      // and the error carries no return URL.
      fileTr = new ATAEFileTransferRequest(req, fileNameGenerator );          
      Trace.trace(64, getClass().getName()+".doPost: Redireccionando a la pagina de respuesta");                                       
      // Errors thrown in the redirect step still find fileTr set, so they can use its urlVolver.
      redireccionRespuestaOK(fileTr, req, res);
    }
    
    catch (Exception e)
    {
      Trace.trace(64, getClass().getName()+".doPost: "+e.toString());
      if (e instanceof BbvaException)
        Trace.trace(64, getClass().getName()+".doPost: "+((BbvaException)e).getCodigo());
      // Any exception, whether a BbvaException or not, is typed into a BbvaNGException for the
      // error page.
      BbvaNGException ngeExc = BbvaARQException.tipificarExcepcion(null, e);
      String sNumOpcion = "";
      String sUltimoPr = "";
      // The title parts fall back to fixed labels when the context lacks them and stay empty when
      // there is no context.
      if (contexto!=null)
      {
        try
        {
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
      
      ngeExc.setParametroTitulo(sNumOpcion+"@"+sUltimoPr);
      
      if (fileTr!=null)
      {
        // Parsed parameters map each name to a Vector of values, and only the first urlVolver is
        // used.
        Vector vUrlVolver = (Vector)fileTr.getParameters().get(PARAM_URLVOLVER);                                    

        if (vUrlVolver!=null && vUrlVolver.size()>0)
          ngeExc.setParametroUrl((String)vUrlVolver.get(0));
      }
      else
        Trace.trace(64, getClass().getName()+".doPost: Error en el constructor de ATAEFileTransferRequest");                                       
      redireccionRespuestaError(ngeExc, req, res);
    }        
  }

  public void init() throws ServletException
  {
    super.init();

    try
    {
      // A load failure becomes a ServletException, so the container doesn't put the servlet into
      // service.
      ATAEFTServerProperties.load(this.getInitParameter("propertiesFileName"));        

    }

    catch (Exception e)
    {
      throw new ServletException(e);
    }
  }

  public void redireccionRespuestaError(Exception excep, HttpServletRequest req,
                                        HttpServletResponse res)
   {
     try
     {
       
       // Failures while reporting the error are only traced, so doPost never rethrows.
       gestionarExcepcion(excep, null, req, res, false,
                          new BufferError());
     }
     catch (Exception e)
     {
       Trace.trace(64, getClass().getName()+
                   ".redireccionRespuestaError: "+e.toString());
     }
   }  
   
  public void redireccionRespuestaOK(ATAEFileTransferRequest fileRequest, 
                                     HttpServletRequest req,
                                     HttpServletResponse res) 
   throws Exception
  {

    // The stored file is located as path plus target name from the upload detail, and it must
    // exist on disk before any redirect.
    ATAETransferedFileDetail ficheroEnviar = (ATAETransferedFileDetail)fileRequest.getFiles().get(PARAM_FICHEROORIGINAL);
    if (ficheroEnviar==null)
      throw new Exception("No se ha localizado el parametro que contiene el fichero a enviar en la request");
    File fficheroEnviar = new File(ficheroEnviar.getPath()+File.separator+
                                   ficheroEnviar.getFileNameTarget());      
    if (fficheroEnviar.exists()==false)
      throw new Exception("El fichero recibido no se ha grabado correctamente");   
    // The size in bytes is read from the stored file, not taken from the request.
    long tamFicheroEnviar = fficheroEnviar.length(); 
    
    
    
    Vector urlRedireccion = (Vector)fileRequest.getParameters().get(PARAM_URLENVIO);                                    
    if (urlRedireccion==null || urlRedireccion.size()==0)
      throw new Exception("Url de redireccion no encontrada en los parametros de invocacion");
    // Only a page of this site: no scheme and no host of its own.
    URI uriRedireccion = new URI((String)urlRedireccion.get(0));
    if (uriRedireccion.isAbsolute() || uriRedireccion.getRawAuthority()!=null)
      throw new Exception("Url de redireccion no permitida: "+urlRedireccion.get(0));
    // For example, /app/recibir?tipoOrden=ABC with target X and 1024 bytes gives
    // /app/recibir?tipoOrden=ABC&nombreCompletoFichero=X&filesize=1024.
    StringBuffer urlDestino = new StringBuffer((String)urlRedireccion.get(0));
    urlDestino.append(PARAM_FICHERODESTINO);
    urlDestino.append(ficheroEnviar.getFileNameTarget());
    urlDestino.append(PARAM_SIZEFICHERODESTINO);
    urlDestino.append(Long.toString(tamFicheroEnviar));    
    res.sendRedirect(urlDestino.toString());
  }   
}
