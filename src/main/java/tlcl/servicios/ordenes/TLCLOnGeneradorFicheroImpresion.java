package tlcl.servicios.ordenes;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import tlcl.exportacion.excepciones.TLCLOnErrorCodeExport;
import tlcl.exportacion.excepciones.TLCLOnExportacionException;
import tlcl.exportacion.nucleo.TLCLOnGeneradorFicheros;

/**
 * Exportador del fichero de impresion de una orden (TLCLSvCrearFicheroImpresion): el documento
 * XML se construye con los datos recibidos,
 * <pre>
 * &lt;impresion&gt;&lt;cliente/&gt;&lt;claseOrden/&gt;&lt;orden/&gt;&lt;pais/&gt;&lt;fechaProceso/&gt;&lt;usuario/&gt;
 *   &lt;datos&gt;&lt;registro&gt;&lt;campo nombre="..."&gt;valor&lt;/campo&gt;...&lt;/registro&gt;...&lt;/datos&gt;
 * &lt;/impresion&gt;
 * </pre>
 * (un registro por cada elemento de los datos adicionales: los campos de una tabla por orden de
 * nombre, cualquier otro valor como el campo "valor"), y el fichero destino es el nombre recibido.
 */
public class TLCLOnGeneradorFicheroImpresion extends TLCLOnGeneradorFicheros {

	/** Elementos del documento y claves de las que se toman. */
	private static final String[][] ELEMENTOS = {
		{"cliente", ID_CODIGO_CLIENTE}, {"claseOrden", ID_CLASE_ORDEN}, {"orden", ID_ORDEN},
		{"pais", ID_PAIS}, {"fechaProceso", ID_FECHACREACION}, {"usuario", ID_USUARIO}};

	protected String calcularNomFicheroDestino(Hashtable datosExportacion, Hashtable respuesta) throws TLCLOnExportacionException {
		return (String)datosExportacion.get(ID_NOMBRE_FICHERO);
	}

	protected Object getDocXML(Hashtable datosExportacion) throws TLCLOnExportacionException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element raiz = doc.createElement("impresion");
			doc.appendChild(raiz);
			for (int i = 0; i < ELEMENTOS.length; i++)
				if (datosExportacion.get(ELEMENTOS[i][1]) != null)
					anadir(doc, raiz, ELEMENTOS[i][0], datosExportacion.get(ELEMENTOS[i][1]));
			Element datos = anadir(doc, raiz, "datos", null);
			Vector adicionales = (Vector)datosExportacion.get(ID_PARAMETROS_ADICIONALES);
			for (int i = 0; adicionales != null && i < adicionales.size(); i++) {
				Element registro = anadir(doc, datos, "registro", null);
				if (adicionales.elementAt(i) instanceof Map) {
					Map mapa = (Map)adicionales.elementAt(i);
					Vector nombres = new Vector(mapa.keySet());
					Collections.sort(nombres);
					for (Enumeration e = nombres.elements(); e.hasMoreElements();) {
						Object nombre = e.nextElement();
						anadir(doc, registro, "campo", mapa.get(nombre)).setAttribute("nombre", nombre.toString());
					}
				}
				else
					anadir(doc, registro, "campo", adicionales.elementAt(i)).setAttribute("nombre", "valor");
			}
			return doc;
		}
		catch (Exception e) {
			throw new TLCLOnExportacionException(TLCLOnErrorCodeExport.ERROR_CREARDOCUMENTOXML, e.toString());
		}
	}

	/** Anade al padre un elemento con el texto del valor (ninguno si es nulo). */
	private static Element anadir(Document doc, Element padre, String nombre, Object valor) {
		Element elemento = doc.createElement(nombre);
		if (valor != null)
			elemento.appendChild(doc.createTextNode(valor.toString()));
		padre.appendChild(elemento);
		return elemento;
	}
}
