/*
 * Accepts a file name when it contains the filter text anywhere, not only as its extension; a null
 * or empty filter accepts every name.
 */
package tlcl.utilidades;

import java.io.File;
import java.io.FilenameFilter;


public class TLCLFileNameFilter implements FilenameFilter {
	private String filtro = "";

	public TLCLFileNameFilter() {

	}
	
	public TLCLFileNameFilter(String filtro) {
		this.setExtension(filtro);
	}

	public boolean accept(File dir, String name) {
		if (this.getFiltro() == null || this.getFiltro().equals(""))
			return true;
		else 
			return (name.indexOf(this.getFiltro()) != -1 );
	}
	
	public String getFiltro() {
		return filtro;
	}
	
	public void setExtension(String newFiltro) {
		this.filtro = newFiltro;
	}
}
