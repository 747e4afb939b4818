/*
 * Reads the export configuration XML with a Xerces DOM parser and turns each funcionalidad element
 * into a TLCLOnCfgFuncionalidad. parseCfgFichXml parses the file and collects the entries into a
 * Hashtable keyed by id, calling getCfgFuncionalidad for each element, which uses getValorElemento
 * for each child's text. Failures surface as TLCLOnExportacionException: those already of that
 * type pass through, and others are wrapped under ERROR_PARSEFICHXMLCFG and logged.
 */
package tlcl.exportacion.cfg;

import java.util.Hashtable;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import tlcl.exportacion.excepciones.TLCLOnErrorCodeExport;
import tlcl.exportacion.excepciones.TLCLOnExportacionException;
import tlcl.logs.TLCLSvLog;

public class TLCLOnParseCfgXMLExport 
                       implements TLCLOnCfgFichExportXML {

   public TLCLSvLog log = null;
   
   public TLCLOnParseCfgXMLExport() {
      log = TLCLSvLog.getLog(getClass().getName());
   }
   
   
   /**
    * Returns the value of the first direct text child, untrimmed; an element with no text child,
    * e.g. <tipo/>, yields null. CDATA sections are another node type and are skipped.
    */
   private String getValorElemento(Element nodo) {
      NodeList hijos = nodo.getChildNodes();
      String resultado = null;

      for(int cont=0; cont < hijos.getLength(); cont++) {
         Node nodoHijo = hijos.item(cont);
         if(nodoHijo.getNodeType() == Node.TEXT_NODE) {
            resultado = nodoHijo.getNodeValue();
            break;
         }
      }
      return resultado;	
   }
   
   
   
   /**
    * The id attribute is mandatory. Child tags are optional, unknown ones are ignored, and a
    * repeated tag overwrites the earlier value.
    */
   public TLCLOnCfgFuncionalidad getCfgFuncionalidad( 
                                  Element nodoFuncionalidad) 
                                  throws TLCLOnExportacionException {
      
      try {
         TLCLOnCfgFuncionalidad cfgFuncionalidad = new TLCLOnCfgFuncionalidad();
         if (!nodoFuncionalidad.hasAttribute(ATR_ID)) {
            throw new TLCLOnExportacionException
               (TLCLOnErrorCodeExport.ERROR_NO_IDFUNCIONALIDAD,"");
         }
         cfgFuncionalidad.setId(nodoFuncionalidad.getAttribute(ATR_ID));
            
         NodeList nodosHijos = nodoFuncionalidad.getChildNodes();
         if (nodosHijos != null) {
            for(int cont=0; cont < nodosHijos.getLength(); cont++) {
               Node nodoHijo = nodosHijos.item(cont);
               // Text, comments and other non-element nodes between the child tags are skipped.
               if(nodoHijo.getNodeType() != Node.ELEMENT_NODE) continue;
               Element subCampo = (Element)nodoHijo;
               if(subCampo.getTagName().equals(IDCLASE)) {
                  cfgFuncionalidad.setClase(getValorElemento(subCampo));
               } else if (subCampo.getTagName().equals(IDHOJAESTILO)) {
                  cfgFuncionalidad.setHojaEstilo(getValorElemento(subCampo));
               } else if (subCampo.getTagName().equals(IDPATHEXPORT)) {
                  cfgFuncionalidad.setPathexpor(getValorElemento(subCampo));
               } else if (subCampo.getTagName().equals(IDTIPO)) {
                  // A missing or non-numeric value, such as " 3 " with spaces, makes parseInt
                  // throw, and the generic catch below wraps it under ERROR_PARSEFICHXMLCFG.
                  cfgFuncionalidad.setTipo(Integer.parseInt(getValorElemento(subCampo)));
               } else if (subCampo.getTagName().equals(IDEXTENSION)) {                    
                  cfgFuncionalidad.setExtension(getValorElemento(subCampo));
               }
            }	
         }   
         if (log.isInfoEnabled()) {
            log.info(new StringBuffer("Leída la funcionalidad: ").
                     append(cfgFuncionalidad.getId()).toString());
         }
         return cfgFuncionalidad;
      } catch(TLCLOnExportacionException e) {
         // Errors raised above, such as a missing id, are rethrown as they are so that their code
         // is kept.
         log.error(e.toString());
         throw e;
      } catch(Exception e) {
         TLCLOnExportacionException newExcep = 
            new TLCLOnExportacionException(
                                TLCLOnErrorCodeExport.ERROR_PARSEFICHXMLCFG, 
                                e.toString());
         log.error(newExcep.toString());
         throw newExcep;
      }
   }

   

   
   
   /**
    * A root without funcionalidad elements gives an empty map, while a missing file or malformed
    * XML gives ERROR_PARSEFICHXMLCFG. The first failing entry aborts the whole read.
    */
   public Hashtable parseCfgFichXml(String fileXML) 
                    throws TLCLOnExportacionException{
      try {
         if (log.isInfoEnabled()) {
            log.info(new StringBuffer("Iniciando la lectura del fichero de configuración: ").
                     append(fileXML).toString());
         }

         DOMParser parser = new DOMParser();
         // No se resuelven entidades externas
         parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
         parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         parser.parse(fileXML);         
         log.debug("El fichero de configuración es válido");
         Document configuracion = parser.getDocument();
         Element root = configuracion.getDocumentElement();
            
         // Matches at any depth below the root, in document order, not only direct children.
         NodeList funcionalidades = root.getElementsByTagName(IDFUNCIONALIDAD);
         Hashtable listaFuncionalidades = new Hashtable();
         if (funcionalidades != null){
            Node nodoaux;
            for (int contSubcampo = 0; contSubcampo<funcionalidades.getLength(); contSubcampo++){
               nodoaux = funcionalidades.item(contSubcampo);
               Element elemFuncionalidad = (Element)nodoaux;
               TLCLOnCfgFuncionalidad cfgFuncionalidad = 
                                   getCfgFuncionalidad(elemFuncionalidad);
               // Entries sharing an id replace earlier ones, so two elements with id="a" leave
               // only the second.
               listaFuncionalidades.put(cfgFuncionalidad.getId(), cfgFuncionalidad);  
            }
            return listaFuncionalidades;
         } else {
            return listaFuncionalidades;
         }
         
      } catch(TLCLOnExportacionException e) {
         // Already logged in getCfgFuncionalidad, so it is passed on without logging again.
         throw e;
      } catch(Throwable e) {
            TLCLOnExportacionException newExcep = 
               new TLCLOnExportacionException(
                                   TLCLOnErrorCodeExport.ERROR_PARSEFICHXMLCFG, 
                                   e.toString());
            log.error(newExcep.toString());
            throw newExcep;
         }
      }
   }
