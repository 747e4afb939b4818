/*
 * Decides which print screen state to show after a print page is generated, and cleans up the
 * temporary print page when asked to. It first decrements the session's numOPSesion counter. Then
 * it chooses state "1" or "2" based on the multi-language setting, the ENTORNO system property and
 * the borrarTmp flag.
 */
package tlcl.base.operacion;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.util.Hashtable;

import tlcl.servicios.ordenes.incorporacion.utilidades.TLCLOnUtilidades;
import tlcl.utilidades.TLCLTrace;

public class TLCLOpGenImpresion extends TLCLOperacionPresentacion {
    
    public TLCLOpGenImpresion() {
        super();
    }
    
    public TLCLOpGenImpresion(String anOperationName) throws IOException {
        super(anOperationName);
    }

    public TLCLOpGenImpresion(String anOperationName, Context aParentContext) throws IOException, 
             DSEInvalidRequestException {
        super(anOperationName, aParentContext);    
    }

    public TLCLOpGenImpresion(String anOperationName, String aParentContext) throws IOException, 
             DSEObjectNotFoundException, DSEInvalidRequestException {
        super(anOperationName, aParentContext);    
    }

    public void mostrarBoton() {
		 
        TLCLOnUtilidades eliminarTemporales = new TLCLOnUtilidades();
 	        
        try {        	
        	
   	      // numOPSesion is turned into text, parsed and reduced by one; for example, "3" becomes
   	      // "2". A missing value becomes "null", which fails to parse, so none of the steps below
   	      // run.
   	      setValueAt("numOPSesion", new StringBuffer().append(new Integer(new StringBuffer().append(getValueAt("numOPSesion")).toString()).intValue() -1).toString());
  	        
		 		  // When multi-language is not set to "yes" and ENTORNO is "pc" or "de", state "1"
		 		  // is set without touching any file. If ENTORNO is unset, the equalsIgnoreCase
		 		  // call throws and the catch handles it.
		 		  if ( ! Settings.getSettings().getElementAt("HTMLClient.multiIdioma").getValue().toString().equals("yes") && 
			       		 (System.getProperty("ENTORNO").equalsIgnoreCase("pc") ||
		       		  System.getProperty("ENTORNO").equalsIgnoreCase("de"))) {
		       	 	
		          	 setEstado("1");
		           }        
		           else {
   		            // Only the exact value "S" deletes the stored page, clears archivoImpresion,
   		            // resets the flag to "N" and moves to state "2".
   		            if ( new StringBuffer().append(getValueAt("borrarTmp")).toString().equals("S")
) {
		              	 eliminarTemporales.borrarHTML((String) getValueAt("archivoImpresion"));
		             						
		              	 setValueAt("archivoImpresion", "");
		            	 setValueAt("borrarTmp", "N");
		            	 
		            				
		            	 setEstado("2");
		            }
		            else {
						// PrComun.jspData must hold a Hashtable; if it is null or has another
						// type, the catch swallows the error.
						Hashtable hMap = (Hashtable)getValueAt("PrComun.jspData");
						// Kept in the session context, so each session deletes its own page.
						setValueAt("archivoImpresion", hMap.get("paginaImpresion"));
						
		            	
			            setEstado("1");		            	
		          }             		   		
		 	}				
        }
        catch (Exception e) {
        	// Every failure is swallowed and traced at level 32 with the exception, so the
        	// state may be left unset.
        	TLCLTrace.trace(32, "TLCLOpGenImpresion", "mostrarBoton", "-Debug- Error gen\u00e9rico en mostrarBoton...", e);
        }
        
    }
}
