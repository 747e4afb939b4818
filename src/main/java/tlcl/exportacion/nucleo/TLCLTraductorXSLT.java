package tlcl.exportacion.nucleo;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;

/**   
 * <p><b>Descripción</b>: Permite transformar un documento mediante
 * una hoja de estilos.
 *
 */

public class TLCLTraductorXSLT  {
	
	/**
	 * Clave de la propiedad JAVA que define la clase que se va a instanciar
	 * para obtener los parser para la lectura de documentos XML.
	 */
	private static final String PROPSAXDRIVER = "org.xml.sax.driver";
	
	/**
	 * Imp transformacion XML
	 * 
	 * Realiza la transformación del XML
	 * 
	 * @param hojaEstilo La hoja de estilo
	 * @param docXml El documento XML a transformar
	 * @param docSalida El documento a Obtener
	 * @param param Los parámetros
	 * 
	 * @throws TransformerException Se produce en caso de error en la transformación del XML
	 */
	private void impTransformacionXML(Templates hojaEstilo, Source docXml, Result docSalida, 
			Hashtable param)
		throws TransformerException {
				
			try {
				// A new Transformer is created on every call. A Transformer should not be shared
				// between threads, while the Templates can be.
				Transformer procesadorXSLT = hojaEstilo.newTransformer();
											
				// Fijamos todos los parámetros
				 if (param!=null){
					 
					 Enumeration index = param.keys();
					 
					 String clave = null;
					 while (index.hasMoreElements()){
						 // Keys are cast to String. Any other key type raises ClassCastException,
						 // which reaches the caller wrapped in a TransformerException.
						 clave = (String)index.nextElement();
						 procesadorXSLT.setParameter(clave, param.get(clave));
					 }
				}
				
				// Procesamos el XML
				procesadorXSLT.transform(docXml, docSalida);
			
			}
			catch (TransformerException e) {
				// Rethrown unchanged so it is not wrapped twice.
				throw e;				
			}
			catch (Exception e) {
				throw new TransformerException(e);			
			}
		
		}


	/**
	 * Transforma Documento
	 * 
	 * Realiza la transformación del documento XML que se pasa como
	 * parámetro aplciando la hoja de estilos suministrada. La 
	 * transformación generada se entregará en el flujo de salida indicado.
	 * 
	 * Los flujo de entrada y de salida deben abrirse y cerrarse
	 * por el usuario fuera de este método.
	 * 
	 * @param hojaEstilo La hoja de estilos utilizada para la transformación
	 * @param docXml El mensaje XML a transformar
	 * @param docSalida El stream donde dejar el resultado de la transformación.
	 * En el momento de la invocación el stream debe estar abierto y tras
	 * la invocación seguirá abierto y estará el final del mismo después del
	 * último dato que se haya escrito en él.
	 * @param param Parámetros a inyectar en la hoja de estilos de la transformación.
	 * Es obligatoio que las claves de los parámetros sean instancias de java.lang.String.
	 * 
	 * @throws TransformerException Se produce cuando ocurre algún error
	 * durante la transformación.
	 */
	public void transformaDoc(Templates hojaEstilo,
									InputStream docXml,
									OutputStream docSalida,
									Hashtable param)
		throws TransformerException {
			
			
		
		// Obtenemos el parser que hay disponible
		// actualmente
		synchronized (TLCLTraductorXSLT.class) {
		String propParserXML = System.getProperty(PROPSAXDRIVER);
		
		// The SAX driver is a JVM-wide system property, so other threads see the override while
		// this call runs. The previous value is read before the try so that the finally block can
		// restore it.
		try {
			
			// Forzamos el uso de xerces
			System.setProperty(PROPSAXDRIVER, "org.apache.xerces.parsers.SAXParser");
			
			StreamSource SSdocIn =new StreamSource(docXml);						
			StreamResult SRdocOut =new StreamResult(docSalida);
			
			// Realizamos la transfomación
			impTransformacionXML(hojaEstilo, SSdocIn, SRdocOut, param);
			
		}
		catch (TransformerException e) {
			throw e;
		}
		catch (Exception e) {
			throw new TransformerException(e);
		}		
		finally {
			// Restauramos el parser XML del sistema
			if (propParserXML != null) {
				// The previous value is restored. If there was none, the override is cleared
				// after the call.
				System.setProperty(PROPSAXDRIVER, propParserXML);
			} else {
				System.clearProperty(PROPSAXDRIVER);
			}

		}
		}
		
	}

	/**
	 * Transforma Documento
	 * 
	 * Realiza la transformación del documento XML que se pasa como
	 * parámetro aplciando la hoja de estilos suministrada. La 
	 * transformación generada se entregará en el flujo de salida indicado.
	 * 
	 * El flujo de salida debe abrirse y cerrarse
	 * por el usuario fuera de este método.
	 * 
	 * @param hojaEstilo La hoja de estilos utilizada para la transformación
	 * @param docXml El mensaje XML a transformar
	 * @param docSalida El stream donde dejar el resultado de la transformación.
	 * En el momento de la invocación el stream debe estar abierto y tras
	 * la invocación seguirá abierto y estará el final del mismo después del
	 * último dato que se haya escrito en él.
	 * @param param Parámetros a inyectar en la hoja de estilos de la transformación.
	 * Es obligatoio que las claves de los parámetros sean instancias de java.lang.String.
	 * 
	 * @throws TransformerException Se produce cuando ocurre algún error
	 * durante la transformación.
	 */
	public void transformaDoc(Templates hojaEstilo,
									Node docXml,
									OutputStream docSalida,
									Hashtable param)
		throws TransformerException {
		
		try {
			
			// A DOM input is already parsed, so this overload leaves the SAX driver property
			// unchanged.
			DOMSource SSdocIn =new DOMSource(docXml);
			
			StreamResult SRdocOut =new StreamResult(docSalida);
			
			// Realizamos la transfomación
			impTransformacionXML(hojaEstilo, SSdocIn, SRdocOut, param);
			
		}
		catch (TransformerException e) {
			throw e;
		}
		catch (Exception e) {
			throw new TransformerException(e);
		}		
		
	}


}
