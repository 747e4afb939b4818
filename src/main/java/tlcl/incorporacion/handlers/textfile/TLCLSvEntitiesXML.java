package tlcl.incorporacion.handlers.textfile;

/**
 * Conversion de los caracteres reservados de XML (&amp; &lt; &gt; &quot; &apos;) a sus entidades.
 */
public class TLCLSvEntitiesXML {

	private static TLCLSvEntitiesXML instance = null;

	protected TLCLSvEntitiesXML() {
	}

	public static synchronized TLCLSvEntitiesXML getInstance() {
		if (instance == null) {
			instance = new TLCLSvEntitiesXML();
		}
		return instance;
	}

	/**
	 * @param texto texto a escribir como valor de un elemento XML
	 * @return el texto con los caracteres reservados sustituidos por sus entidades
	 */
	public String strToEntityXML(String texto) {
		StringBuffer resultado = new StringBuffer(texto.length());
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			switch (c) {
				case '&': resultado.append("&amp;"); break;
				case '<': resultado.append("&lt;"); break;
				case '>': resultado.append("&gt;"); break;
				case '"': resultado.append("&quot;"); break;
				case '\'': resultado.append("&apos;"); break;
				default: resultado.append(c);
			}
		}
		return resultado.toString();
	}
}
