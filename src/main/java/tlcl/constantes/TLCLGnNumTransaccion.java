/*
 * Lists the recognised transaction codes and checks a string against them.
 */
package tlcl.constantes;

import java.util.Vector;

public class TLCLGnNumTransaccion{

	public static final String TxK110 = "TxK110_co";
	public static final String TxK130 = "TxK130_co";
	public static final String TxK135 = "TxK135_co";

	public static final String TxK180 = "TxK180_co";

	/**
	 * Builds a fresh list from getTxt and scans every entry; null txk throws NullPointerException.
	 */
	public static boolean esTxk(String txk){

		boolean respuesta = false;
		Vector numTXt = getTxt();

		for(int i=0; i<numTXt.size(); i++){
			if(txk.equals(numTXt.get(i))){
				respuesta = true;
			}
		}

		return respuesta;
	}

	/**
	 * Returns a new Vector each call, so changes by a caller never reach later checks.
	 */
	public static Vector getTxt(){
		Vector numTxt = new Vector();
		numTxt.add(TLCLGnNumTransaccion.TxK110);
		numTxt.add(TLCLGnNumTransaccion.TxK130);
		numTxt.add(TLCLGnNumTransaccion.TxK135);

		numTxt.add(TLCLGnNumTransaccion.TxK180);

		return numTxt;
	}
}
