package tlcl.modelo.inf.tc;

/**
 * Registro de un c&oacute;digo SWIFT del fichero de c&oacute;digos. TLCLGnCodigosSwift rellena
 * los campos p&uacute;blicos, en el orden en que est&aacute;n declarados, con las columnas de una
 * l&iacute;nea del fichero: "pais","codigo SWIFT","entidad","poblacion".
 */
public class TLCLNeInfCodigosSwift
{
	// Codigo ISO del pais de la entidad.
	public String codPais;
	// Codigo SWIFT (BIC) de la entidad.
	public String codSwift;
	// Nombre de la entidad.
	public String desEntidad;
	// Poblacion de la entidad.
	public String desPoblacion;
}
