package tlcl.modelo.inf.or;

/**
 * Registro de un estado de las ordenes de cash: su tipo de estado, su codigo y si es auditable.
 */
public class TLCLNeInfEstadoOrden
{
	// Tipo de estado (puede venir vacio o nulo: estado no tipificado).
	public String tipoEstado;
	// Codigo del estado de cash.
	public String codEstaCash;
	// Indicador de estado auditable (S/N).
	public String esAuditable;
}
