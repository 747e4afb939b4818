/*
 * Abstract base that subject validators extend to implement TLCLIValidador.
 */
package tlcl.validadores;

public abstract class TLCLValidadorGenerico implements TLCLIValidador {
	public TLCLValidadorGenerico() {
		super();
	}
}
