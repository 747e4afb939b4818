package tlcl.servicios.ordenes.incorporacion.utilidades;

import java.io.File;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.utilidades.TLCLTrace;

/**
 * Utilidades de las ordenes: borrado de las paginas de impresion temporales.
 */
public class TLCLOnUtilidades {

	/**
	 * Borra una pagina de impresion de la carpeta temporal de impresion
	 * (TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL). Un nombre vacio o que no es un fichero no borra
	 * nada.
	 * @param sPagina Nombre de la pagina, relativo a la carpeta temporal.
	 */
	public void borrarHTML(String sPagina) {
		if (sPagina == null)
			return;
		File fPagina = new File(TLCLGnAplicacion.RUTA_IMPRESION_TEMPORAL, sPagina);
		if (fPagina.isFile() && !fPagina.delete())
			TLCLTrace.trace(8, "TLCLOnUtilidades", "borrarHTML", "No se ha podido borrar " + fPagina.getPath(), null);
	}//borrarHTML

}//TLCLOnUtilidades
