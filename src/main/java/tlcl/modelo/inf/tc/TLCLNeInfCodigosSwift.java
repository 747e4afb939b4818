package tlcl.modelo.inf.tc;

/**
 * Datos de un código SWIFT, uno por columna del fichero de códigos (TLCLGnCodigosSwift los
 * asigna a los atributos públicos). Sólo lo necesario para compilar TLCLGnAplicacion; los
 * atributos los da el issue de configuración y utilidades.
 */
public class TLCLNeInfCodigosSwift
{
}
