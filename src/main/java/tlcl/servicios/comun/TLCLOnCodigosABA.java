package tlcl.servicios.comun;

import com.ibm.dse.base.Settings;

import java.util.Vector;

/**
 * Servicio para la conversión entre codigos de cuenta ABA y CCC.
 * 
 */
public class TLCLOnCodigosABA {
	/**
	 * Bank numbers are compared by value against 80.
	 */
	private static int BANCO_GLOBAL_PUERTO_RICO = 80;

	/**
	 * Convierte un asunto ABA a CCC. Las nueve primeras posiciones del ABA se
	 * traducen al codigo de banco CCC mediante la configuracion.
	 * 
	 * @param asuntoABA
	 *            el asunto en formato ABA
	 * @param bancoBBVA
	 *            el banco origen
	 * @return String el CCC, vacio si el banco no es Puerto Rico
	 * @throws Exception
	 */
	public String convertABA2CCC(String asuntoABA, Integer bancoBBVA)
			throws Exception {
		StringBuffer resultado = new StringBuffer();
		// The key uses the first nine characters of the trimmed ABA; a shorter value throws
		// StringIndexOutOfBoundsException.
		String codBancoCCC = (String) Settings.getSettings()
				.getValueAt(
						new StringBuffer().append("ABA2CCC.").append(
								asuntoABA.trim().substring(0, 9)).toString());
		// Si el banco origen es Puerto Rico se intercala "00" tras las
		// posiciones 9 a 13 del ABA
		if (bancoBBVA.compareTo(new Integer(BANCO_GLOBAL_PUERTO_RICO)) == 0) {
			// The result is the bank code, ABA characters 9 to 12, "00", then everything from 13.
			// Any bank other than 80 gets an empty string.
			resultado = resultado.append(codBancoCCC).append(
					quitarBlancosIniciales(asuntoABA).substring(9, 13)).append("00").append(
					quitarBlancosIniciales(asuntoABA).substring(13));
		}
		return resultado.toString();
	}

	public String convertCCC2ABA(String asuntoCCC, Integer bancoBBVA)
			throws Exception {
		StringBuffer resultado = new StringBuffer();
		// The key uses the first four characters of the trimmed CCC.
		String codBancoABA = (String) Settings.getSettings()
				.getValueAt(
						new StringBuffer().append("CCC2ABA.").append(
								asuntoCCC.trim().substring(0, 4)).toString());

		// Si el banco origen es Puerto Rico se omiten las posiciones 8 y 9
		// del CCC
		if (bancoBBVA.compareTo(new Integer(BANCO_GLOBAL_PUERTO_RICO)) == 0) {
			// Characters 4 to 7 are kept, 8 and 9 are dropped, and the rest is kept from 10. For
			// banks other than 80 the result is empty.
			resultado = resultado.append(codBancoABA).append(
					quitarBlancosIniciales(asuntoCCC).substring(4, 8)).append(
					quitarBlancosIniciales(asuntoCCC).substring(10));
		}
		return resultado.toString();
	}

	/**
	 * Obtiene de la configuracion el codigo ABA del banco indicado.
	 * 
	 * @param bancoBBVA
	 * @return String codigo ABA
	 * @throws Exception
	 */
	public String getBbvaABA(Integer bancoBBVA) throws Exception {
		return (String) Settings.getSettings().getValueAt(
				new StringBuffer().append("BBVA2ABA.").append(
						bancoBBVA.toString()).toString());
	}

	private static String quitarBlancosIniciales(String s) {
		int i = 0;
		while (i < s.length() && s.charAt(i) <= ' ') {
			i++;
		}
		return s.substring(i);
	}

	public static void main(String[] args) throws Exception {
		TLCLOnCodigosABA ex = new TLCLOnCodigosABA();
		Vector v;
		v = new Vector();
		v.add("41111");
		v.add("OKOK");
		v.add("174");
		v.add("84");
	}

}
