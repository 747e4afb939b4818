package tlcl.utilidades;

import tlcl.configuracion.TLCLMensajes;

/**
 * Bean con la descripción de las formas de pago de una transferencia.
 */
public class TLCLGnFormaPago {

    /**
     * Constructor.
     */
    public TLCLGnFormaPago() {

    }

    /**
     * Indica forma de pago de una transferencia: TRANSFERENCIAS.
     */

    public static final String sTRANSFERENCIAS = "T";
    /**
     * Indica forma de pago de una transferencia: NO_HAY_INSTRUCCIONES.
     */

    public static final String sNO_HAY_INSTRUCCIONES = "I";
    /**
     * Indica forma de pago de una transferencia: CERTIFICADO.
     */

    public static final String sCERTIFICADO = "F";
    /**
     * Indica forma de pago de una transferencia: DESCUENTO.
     */

    public static final String sDESCUENTO = "D";
    /**
     * Indica forma de pago de una transferencia: CARTA_PAGARE_NO_ORDEN.
     */

    public static final String sCARTA_PAGARE_NO_ORDEN = "N";
    /**
     * Indica forma de pago de una transferencia: CARTA_PAGARE_ORDEN.
     */

    public static final String sCARTA_PAGARE_ORDEN = "S";

    /**
     * Indica forma de pago de una transferencia: CHEQUE.
     */

    public static final String sCHEQUE = "C";

    /**
     * Este método devuelve el texto correspondiente a la forma de pago que se le
     * pasa como parámetro. Los valores que puede tomar son los siguientes:
     * <ul>
     * <li>sTRANSFERENCIAS
     * <li>sNO_HAY_INSTRUCCIONES
     * <li>sCERTIFICADO
     * <li>sDESCUENTO
     * <li>sCARTA_PAGARE_NO_ORDEN
     * <li>sCARTA_PAGARE_ORDEN
     * <li>sCHEQUE
     * </ul>
     *
     * @param fPago la forma de pago.
     *
     * @return el texto correspondiente, o cadena vacía si no se reconoce.
     */
    public static String getTexto(String fPago) {

        String formaPago = "";

        // Codes are compared trimmed and ignoring case, so " t" selects the transfer text. A null
        // fPago throws NullPointerException. The codes are distinct, so the order of the checks
        // does not change the result.
        if (fPago.trim().equalsIgnoreCase(sNO_HAY_INSTRUCCIONES)) {
            formaPago = TLCLMensajes.obtenerLiteral("1163");
        } else if (fPago.trim().equalsIgnoreCase(
                sCARTA_PAGARE_NO_ORDEN)) {
            formaPago = TLCLMensajes.obtenerLiteral("1167");
        } else if (fPago.trim().equalsIgnoreCase(
                sCARTA_PAGARE_ORDEN)) {
            formaPago = TLCLMensajes.obtenerLiteral("1168");
        } else if (fPago.trim().equalsIgnoreCase(sCERTIFICADO)) {
            formaPago = TLCLMensajes.obtenerLiteral("1164");
        } else if (fPago.trim().equalsIgnoreCase(sCHEQUE)) {
            formaPago = TLCLMensajes.obtenerLiteral("0731");
        } else if (fPago.trim().equalsIgnoreCase(sDESCUENTO)) {
            formaPago = TLCLMensajes.obtenerLiteral("1166");
        } else if (fPago.trim().equalsIgnoreCase(sTRANSFERENCIAS)) {
            formaPago = TLCLMensajes.obtenerLiteral("0730");
        }

        // An unrecognised code gives the empty string, not an exception.
        return formaPago;
    }

}
