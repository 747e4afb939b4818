/*
 * Abstract base that subject formatters extend to implement TLCLIFormatoAsunto.
 */
package tlcl.validadores;

public abstract class TLCLFormatoAsuntoGenerico implements TLCLIFormatoAsunto {
	public TLCLFormatoAsuntoGenerico() {
		super();
	}
}
