package tlcl.modelo.inf.online;

/**
 * Registro del listado de conceptos no traducibles de una tabla de conceptos (DIVINFGB, DIVCONGB):
 * el valor del concepto, que en las tablas de divisas es el codigo ISO de la divisa.
 */
public class TLCLNeInfListadoConceptosNoTraducibles
{
	// Valor (codigo) del concepto.
	public String sCodValorDec;
}
