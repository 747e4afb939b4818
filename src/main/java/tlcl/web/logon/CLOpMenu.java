/*
 * Prepares and runs a menu-retrieval operation for the logged-on user. execute calls preExecute
 * and then, when an operation name is set, fills that operation's input fields and copies the
 * session's service list into its input list. It then creates the operation by name and runs it.
 * Each step wraps any failure in a BbvaNGException carrying a generic message and the failing
 * method's name. postExecute reads the session language and a configured separator afterwards, and
 * does not fail when either is missing.
 */
package tlcl.web.logon;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.operacion.OperacionMulticanal;
import com.grupobbva.ii.sf.operacion.OperacionPresentacion;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.util.Enumeration;

import tlcl.utilidades.TLCLTrace;

public class CLOpMenu extends OperacionPresentacion {

	public CLOpMenu() {
		super();
	}

	public CLOpMenu(String anOperationName) throws IOException {
		super(anOperationName);
	}

	public CLOpMenu(String anOperationName, Context aParentContext)
			throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	public CLOpMenu(String anOperationName, String aParentContext)
			throws IOException, DSEObjectNotFoundException,
			DSEInvalidRequestException {
		super(anOperationName, aParentContext);
	}

	/**
	 * Writes four fixed input values under the "<operation name>-data.entrada." prefix, so
	 * getNombreOM must be non-null when this runs.
	 */
	private void cargarDatos() throws BbvaNGException{
        String grupoPresentacion = "" ;
		try{
            //Nombre del grupo de presentacion para la construccion del menu
            grupoPresentacion = "grupoPresentacion";

            setValueAt(getNombreOM() + "-data.entrada.grupoPresentacion", grupoPresentacion);

            setValueAt(getNombreOM() + "-data.entrada.idioma", "ESP");
            setValueAt(getNombreOM() + "-data.entrada.xti_tipusuar", "I");
            setValueAt(getNombreOM() + "-data.entrada.xsn_adminis", "S");
		}catch (Exception e) {
			BbvaNGException nge = BbvaARQException.tipificarExcepcion(null, e);
			nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
			nge.setDescriptionMsgBD("CLOpMenu." + "cargarDatos()");
			throw nge;
		}
	}
    
    /**
     * Uses a fixed path rather than getNombreOM, so it fills that list whatever the current
     * operation name is.
     */
    private void copiaListaServiciosAOM() throws BbvaNGException{
        IndexedCollection icServiciosSession, icServiciosOm; 
        KeyedCollection kcServicioSession, kcServicioOm;
        Enumeration eServicios = null;
		try{
            icServiciosOm = (IndexedCollection) getElementAt("CLOmRecuperarMenu-data.entrada.lista_servicios");
            // Clears the list first so entries from an earlier run don't pile up; an empty session
            // list leaves it empty.
            icServiciosOm.removeAll();
            
            icServiciosSession = (IndexedCollection) getElementAt("s_lista_servicios");
            eServicios = icServiciosSession.getEnumeration();
            while (eServicios.hasMoreElements()) {
                // Builds each new entry from the list's declared element sub-tag, so it has the
                // operation's own structure; only cod_servicio is filled, from s_cod_servicio.
                kcServicioOm = (KeyedCollection) DataElement.getExternalizer().convertTagToObject(icServiciosOm.getElementSubTag());
                kcServicioSession = (KeyedCollection) eServicios.nextElement();
                kcServicioOm.setValueAt("cod_servicio", kcServicioSession.getValueAt("s_cod_servicio"));
                icServiciosOm.addElement(kcServicioOm);
            }
		}catch (Exception e) {
			BbvaNGException nge = BbvaARQException.tipificarExcepcion(null, e);
			nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
			nge.setDescriptionMsgBD("CLOpMenu." + "copiaListaServiciosAOM()");
			throw nge;
		}
	}
    
    public void execute() throws BbvaNGException {
        String grupoPresentacion = "";
		try {
            preExecute();

            if (getNombreOM() != null) {

                cargarDatos();
                copiaListaServiciosAOM();
            }
            // Runs whether or not the input steps above were done.
            OperacionMulticanal om = creaOM(getNombreOM());
            ejecutarOM(om);
		}catch (Exception e) {
			BbvaNGException nge = BbvaARQException.tipificarExcepcion(null, e);
			nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
			nge.setDescriptionMsgBD("CLOpMenu." + "execute()");
			throw nge;
		}
    }

    /**
	 * Se ejecuta despues de realizar la operación.
	 */
    public void postExecute() throws BbvaNGException {
        String idioma = null;
        String sufijo = null;
        String separador = null;
		try {
            idioma = (String) getValueAt("s_lit_idioma");
            separador = (String)Settings.getSettings().getValueAt("HTMLClient.separadorIdioma");
            // String concatenation never yields null, so the branch below is always taken and
            // sufijo always ends as an empty string.
            sufijo = idioma + separador;
            //ver que poner al idioma
            if (sufijo != null || sufijo == ""){
                sufijo = "";
            }
			
        }catch (DSEObjectNotFoundException e) {
			TLCLTrace.trace(8, 
					"CLOpMenu", "postExecute()", 
					e.toString(),e);
        }catch (Exception e) {
			BbvaNGException nge = BbvaARQException.tipificarExcepcion(null, e);
			nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
			// The description names execute() here too, so traced errors from postExecute read as
			// coming from execute.
			nge.setDescriptionMsgBD("CLOpMenu." + "execute()");
			throw nge;
		}
    }

}
