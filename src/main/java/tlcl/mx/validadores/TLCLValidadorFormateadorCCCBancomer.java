package tlcl.mx.validadores;

/**
 * Valida un numero de cuenta CCC Bancomer para MX.
 * 
 * Toda su funcionalidad la hereda de <code>TLCLValidadorFormateadorCCCMx</code>.
 * 
 */
public class TLCLValidadorFormateadorCCCBancomer extends TLCLValidadorFormateadorCCCMx {
}
