package tlcl.utilidades;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import tlcl.configuracion.TLCLGnAplicacion;

/*
 * Clase TLCLGnNumericos
 */
public class TLCLGnNumericos {
	
	/**
	 * Convierte valor numerico de notacion Exponencial a decimal.
	 * @param String sValor el numero a formatear
	 * @return String nuevo formato (1.2345E15 devuelve 1234500000000000.)
	 */
	public static String conversionDecimal(String sValor) {
		// Expects the mantissa to be one digit, a '.', then digits, as Double.toString produces
		// for a positive value. The character at index 1 is skipped as the point.
		String sRespuesta=null;
		String base=sValor;
		String baseSinPuntoDecimal="";
		String nuevaBase="";
		int posicionPuntoDecimal=1;
		int exponente=0;
		
		// Without an 'E', the exponent stays 0 and the input is returned unchanged.
		if (sValor.indexOf("E") != -1) {
			exponente=Integer.parseInt(sValor.substring(sValor.indexOf("E") + 1, sValor.length()));
			base = sValor.substring(0, sValor.indexOf("E"));
		}
		
		baseSinPuntoDecimal = new StringBuffer(base.substring(0, 1)).append(base.substring(2, base.length()))
                .toString();
		
		if (exponente == 0) {
			nuevaBase = base;
		}
		else {
			if (exponente > 0) {
				// Each step moves the point one digit right and appends a zero once the digits run
				// out. "1.2345E15" has 5 digits, so 11 zeros are added and the result is
				// "1234500000000000.".
				while (exponente > 0) {
					exponente--;
	
					if (posicionPuntoDecimal >= baseSinPuntoDecimal.length()) {
						baseSinPuntoDecimal = new StringBuffer(baseSinPuntoDecimal).append("0").toString();
					}
					posicionPuntoDecimal++;
				}
			} else {
				if (exponente < 0) {
					// A negative exponent prepends one zero per unit while the point stays after
					// the first digit, so "1.5E-3" becomes "00015" and gives "0.0015".
					while (exponente < 0) {
						exponente++;
						baseSinPuntoDecimal = new StringBuffer("0").append(baseSinPuntoDecimal).toString();;
					}

				}
			}
			nuevaBase = new StringBuffer(baseSinPuntoDecimal.substring(0, posicionPuntoDecimal)).append(".").
					append(baseSinPuntoDecimal.substring(posicionPuntoDecimal, baseSinPuntoDecimal.length()))
					.toString();
		}	
		return nuevaBase;				
	}
	
	/**
	 * Convierte valor numerico formato europeo en formato Comp de la aplicacion.
	 * @param String sValor el valor a formatear
	 * @return String nuevo formato
	 */
	public static String formatearCarsNumericos(String sValor) {
		String sRespuesta = "";
		String sTemp = "";
		int iPosComa;
		int iPosPunto;
		
		sTemp = sValor;

		// The thousands step runs first: every ',' becomes DELIMITA_MILES unless that already is
		// ','.
		if (TLCLGnAplicacion.DELIMITA_MILES != ',') {
			iPosComa = sTemp.indexOf(",");

			if (iPosComa >= 0) {
				sTemp = new StringBuffer(sTemp.substring(0, iPosComa)).append(TLCLGnAplicacion.DELIMITA_MILES)
						.append(sTemp.substring(iPosComa + 1)).toString();
			}

			iPosComa = sTemp.indexOf(",");

			while (iPosComa >= 0) {
				sTemp = new StringBuffer(sTemp.substring(0, iPosComa)).append(TLCLGnAplicacion.DELIMITA_MILES)
						.append(sTemp.substring(iPosComa + 1)).toString();
				iPosComa = sTemp.indexOf(",");
			}
		}

		// Only the last '.' is replaced. With DELIMITA_MILES '.', "1.234,56" becomes "1.234" plus
		// DELIMITA_DECIM plus "56".
		sRespuesta = sTemp;
		if (TLCLGnAplicacion.DELIMITA_DECIM != '.') {
			iPosPunto = sTemp.lastIndexOf(".");

			if (iPosPunto >= 0) {
				sRespuesta = new StringBuffer(sTemp.substring(0, iPosPunto)).append(TLCLGnAplicacion.DELIMITA_DECIM)
						.append(sTemp.substring(iPosPunto + 1)).toString();
			} else {
				sRespuesta = sTemp;
			}
		}

		return sRespuesta;
	}	
	
	/**
	 * Devuelve dValor en formato decimal con longPEntera digitos a la izquierda y 
         * longPDecimal digitos a la derecha, sin punto decimal.
	 * @param dValor numero a formatear.
	 * @param longPEntera longitud de la parte entera.
	 * @param longPDecimal longitud de la parte decimal.
	 * @return cadena con el numero formateado.
	 */
	public static String formatoDecimal(double dValor, int longPEntera, int longPDecimal) {
		String sRespuesta="";
		String sParteEntera="";
		String sParteDecimal="";
		// Double.toString switches to E notation at 1e7 and above or below 1e-3, so the text is
		// expanded first to always contain a plain point.
		String sAux=String.valueOf(dValor); 
		
		sAux = conversionDecimal(sAux);
		
		int iPunto = sAux.indexOf('.');
		int iLongitud = sAux.length();
		sParteEntera = sAux.substring(0,iPunto);
		// For example, 12.5 with 5 integer and 3 decimal digits gives "00012" and "500", so the
		// result is "00012500" with no point.
		sParteEntera = TLCLGnCadenas.rellenarIzq(longPEntera, sParteEntera, '0');

		if ((longPDecimal==0)) {
			sRespuesta = sParteEntera;
		}
		else {
			sParteDecimal = sAux.substring(iPunto+1,iLongitud);
			// Extra decimals are cut, not rounded: 1.2345 with two decimals keeps "23".
			if (sParteDecimal.length() <= longPDecimal){
				sParteDecimal = TLCLGnCadenas.rellenarDrch(longPDecimal, sParteDecimal, '0');				
			}
			else {
				//Trunca la parte decimal a la longitud pedida
				sParteDecimal=sParteDecimal.substring(0,longPDecimal);
				sParteDecimal = TLCLGnCadenas.rellenarDrch(longPDecimal, sParteDecimal, '0');				
			}
			
			sRespuesta = new StringBuffer(sParteEntera).append(sParteDecimal).toString();
		}

		return sRespuesta;
	}

	
	/**
	 * Muestra un numero con eliminación de ceros decimales no necesarios. Coloca el simbolo
	 * decimal pasado como parametro.
	 * @param dNumero Número a formatear.
	 * @param charDecimal Caracter a utilizar como separador decimal (',' si viene vacio).
	 * @return String con el numero convertido (6.250 con "," devuelve 6,25)
	 */
	public static String quitaDecimales(double dNumero, String charDecimal) {
		String sRespuesta="";
		boolean bNegativo=false;
		int iParteEntera=0;
		int iParteDecimal=0;
		int iPosDecimal=0;
		String auxiliar="";
		
		if (dNumero<0) {
			dNumero*=-1;
			bNegativo=true;
		}
		
		// A blank separator defaults to ','. A null separator throws NullPointerException.
		if (charDecimal.trim().equals("")) {
			charDecimal=",";
		}
		
		// intValue truncates toward zero and saturates at Integer.MAX_VALUE for larger values.
		iParteEntera=new Double(dNumero).intValue();
		auxiliar=conversionDecimal(new Double(dNumero).toString());
		iPosDecimal=auxiliar.indexOf('.');
		
		if (iPosDecimal!=-1) {
			boolean bSalir=false;
			auxiliar=auxiliar.substring(iPosDecimal+1, auxiliar.length());
			
			// Trailing zeros are dropped, so 6.25 gives "6,25" and 6.0 gives "6".
			while ((bSalir==false) && (auxiliar.length() != 0)) {
				if (auxiliar.endsWith("0")) {
					auxiliar=auxiliar.substring(0,auxiliar.length()-1);
				}
				else {
					bSalir=true;
				}
			}
			
			if (bNegativo) { iParteEntera*=-1; }
			
			if (auxiliar.length() != 0) {
				sRespuesta = new StringBuffer((bNegativo && iParteEntera == 0) ? "-0" : new Integer(iParteEntera).toString()).append(charDecimal).append(auxiliar)
				                                                                   .toString();
			} else {
				sRespuesta = new Integer(iParteEntera).toString();
			}
		}
		else {
			if (bNegativo) { iParteEntera*=-1; }
			
			sRespuesta = new Integer(iParteEntera).toString();
		}
		return sRespuesta;
	}	

	
	/**
	 * Redondea al número de decimales indicado (entre 1 y 9; en otro caso a entero).
	 * @param dNumero Número a redondear.
	 * @param iDecimales Número de decimales a redondear.
	 * @return Número redondeado.
	 */
	public static double redondear(double dNumero, int iDecimales) {
	 double dRespuesta=0;
	 int iDec=0;
		
		// Only 1 to 9 decimals are scaled. Zero, negative values and 10 or more round to a whole
		// number.
		if (iDecimales > 0 && iDecimales < 10) {
			iDec = new Double(Math.pow(10, new Integer(iDecimales).doubleValue())).intValue();
			// Math.round rounds halves toward positive infinity. For example, 3.14159 with 2
			// decimals gives 314, then 3.14.
			dRespuesta = Math.round(dNumero * iDec);
			dRespuesta = ((double) dRespuesta) / iDec;
		}
		else {
			dRespuesta = Math.round(dNumero);
		}
		
		return dRespuesta;
	} // redondear


	/**
	 * Elimina componente exponencial en un string Parametro (string): number Notas
	 * con exponente Devuelve numero en decimal con dos decimales y separador de miles ','
	 */
	public static String sinExponencial(String sValor) {
		String sRespuesta=null;
		int i=2;
		
		int exponente=0;
		String nuevaBase;
		String base=sValor;
		// Expands the exponent exactly as conversionDecimal does, with the same single-digit
		// mantissa expected.
		if (sValor.indexOf("E") != -1) {
			exponente=Integer.parseInt(sValor.substring(sValor.indexOf("E") + 1, sValor.length()));
			base=sValor.substring(0, sValor.indexOf("E"));
		}
		int posicionPuntoDecimal=1;
		String baseSinPuntoDecimal=new StringBuffer(base.substring(0, 1)).append(base.substring(2, base.length()))
		                                                                 .toString();
		nuevaBase="";
		if (exponente == 0) {
			nuevaBase=base;
		} else {
			if (exponente > 0) {
				while (exponente > 0) {
					exponente--;
	
					if (posicionPuntoDecimal >= baseSinPuntoDecimal.length()) {
						baseSinPuntoDecimal = new StringBuffer(baseSinPuntoDecimal).append("0").toString();
					}
					posicionPuntoDecimal++;
				}
	
			} else {
				if (exponente < 0) {
					while (exponente < 0) {
						exponente++;
						baseSinPuntoDecimal = new StringBuffer("0").append(baseSinPuntoDecimal).toString();;
					}	
				}
			}	
			nuevaBase = new StringBuffer(baseSinPuntoDecimal.substring(0, posicionPuntoDecimal)).append(".").
					append(baseSinPuntoDecimal.substring(posicionPuntoDecimal, baseSinPuntoDecimal.length()))
					.toString();
		}	
		
	    int decimalesHay=nuevaBase.substring(nuevaBase.indexOf(".") + 1, nuevaBase.length()).length();
	    String parteDecimal=nuevaBase.substring(nuevaBase.indexOf(".") + 1, nuevaBase.length());

	    // Pads to at least two decimals and then keeps exactly two, truncating the rest.
	    for (i=decimalesHay; i<2; i++) {
	    	parteDecimal += "0";
	    }
	    
	    nuevaBase=new StringBuffer(nuevaBase.substring(0, nuevaBase.indexOf(".") + 1)).append(parteDecimal.substring(0, 2))
	                                                                                   .toString();
	    
		int recorreCadena=nuevaBase.indexOf(".");
		int contador=0;
		
		sRespuesta=nuevaBase;

		// Walks left from the point, inserting ',' every three digits; inserting to the left keeps
		// the remaining indexes valid. "1.2345E6" ends as "1,234,500.00".
		while (recorreCadena>0) {
			contador++;
			recorreCadena--;
			if (contador==3) {
				if (recorreCadena>0 && sRespuesta.charAt(recorreCadena - 1) != '-') {
					sRespuesta = new StringBuffer(sRespuesta.substring(0, recorreCadena)).append(",")
					                                                                     .append(sRespuesta.substring(
					                                                                    		 recorreCadena, sRespuesta.length())).toString();
				}
				contador=0;
			}
			
		}
		
		return sRespuesta;
	}
	


	/**
	 * Suma dos numeros y redondea el resultado a dos decimales.
	 */
	public static double sumaDoble(double dNumero1, double dNumero2)
	{
	double nuevoDoble;
	// Forces '.' as separator and disables grouping so Double can parse the text back. Default
	// HALF_EVEN rounding makes 0.1 + 0.2 give "0.30", i.e. 0.3.
	DecimalFormat decformat=new DecimalFormat();

			decformat.setMinimumFractionDigits(2);
			decformat.setMaximumFractionDigits(2);
			DecimalFormatSymbols fs=decformat.getDecimalFormatSymbols();
			fs.setDecimalSeparator('.');
			decformat.setDecimalFormatSymbols(fs);
			decformat.setGroupingUsed(false);
			nuevoDoble = new Double(decformat.format(dNumero1 + dNumero2)).doubleValue();

			return nuevoDoble;
	}

}
