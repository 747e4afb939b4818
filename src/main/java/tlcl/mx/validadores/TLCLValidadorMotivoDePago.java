package tlcl.mx.validadores;

public class TLCLValidadorMotivoDePago {

    /**
     * Método que se encarga de validar si la cadena cumple con los caracteres
     * permitidos
     * 
     * @param cadena
     *            la cadena a validar
     * @return true si todos los caracteres de la cadena son permitidos
     */
    public boolean validar(final String cadena) {
        String caracteres_validos = " !\"#$%&'()*+,-./0123456789:;?@ABCDEFGHIJKLMNOPQRSTUVWXYZ\\_abcdefghijklmnopqrstuvwxyz\u00e9\u00e1\u00ed\u00f3\u00fa\u00f1\u00d1\u00bf\u00a1";
        int cont;
        // Stops at the first character missing from caracteres_validos. cont stays below the
        // length only then, so an empty string returns true.
        for (cont = 0; cont < cadena.length() && caracteres_validos.indexOf(cadena.charAt(cont)) != -1; cont++)
            ;
        if (cont < cadena.length()) {
            return false;
        }
        return true;
    }
}
