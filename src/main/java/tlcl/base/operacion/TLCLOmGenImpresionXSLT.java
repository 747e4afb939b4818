/*
 * Builds a print file for an order by gathering order, formatting and session data into a
 * positional Vector and passing it to the file-creation service. That service runs on the Cash
 * service control and writes under the configured temporary print path. execute first opens both
 * the Cash and the Global service controls and records which ones it opened. It commits both on
 * success and rolls both back on any failure. In its finally block it closes only the controls it
 * actually opened. The generated file name, not the path the service returns, is written to
 * salida.resultado.
 */
package tlcl.base.operacion;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.servicios.ordenes.TLCLSvCrearFicheroImpresion;
import tlcl.utilidades.TLCLTrace;

public class TLCLOmGenImpresionXSLT extends TLCLOperacionMulticanal {

	/**
	 * Builds a nine-entry input and calls the service directly. A null datosAdicionales becomes an
	 * empty Vector, so the service always finds a Vector at index 5. This order (usuario last, no
	 * fechaProceso) is not the order execute builds.
	 */
	private Vector crearFicheroImpresion(String codigoCliente, String codigoOrden, String codigoComision, String nomFich, String pais, String usuario, Vector datosAdicionales, String idioma, String tipoImpresion) throws BbvaNGException {
		try {
			
			TLCLTrace.trace(32,this.getClass().getName(),"crearFicheroImpresion()","Inicio de crearFicheroImpresion(codigoCliente=#"+codigoCliente+"#, "+"claseOrden=#"+codigoOrden+"#, "+"idOrden=#"+codigoComision+"#, "+"nomFich=#"+nomFich+"#, "+"pais=#"+pais+"#, "+"usuario=#"+usuario+"#,"+"datosAdicionales=#"+((datosAdicionales!=null)?datosAdicionales.toString():"null")+"#,"+"idioma=#"+idioma+"#"+").",null);
			
			Vector entrada = new Vector();
			Vector salida = new Vector();					
			
			entrada.addElement(codigoCliente);
			entrada.addElement(codigoOrden);
			entrada.addElement(codigoComision);
			entrada.addElement(nomFich);
			entrada.addElement(pais);
			if(datosAdicionales==null){
				entrada.addElement(new Vector());
			}else{
				entrada.addElement(datosAdicionales);
			}
			entrada.addElement(idioma);
			entrada.addElement(tipoImpresion);
			entrada.addElement(usuario);						
			
			TLCLSvCrearFicheroImpresion svCrearFicheroImpresion = new TLCLSvCrearFicheroImpresion();
			svCrearFicheroImpresion.setControlServicio(this.getControlServicioCash(false));
			svCrearFicheroImpresion.setRutaCompletaSv(this.getRutaImpresion());
			
			salida = svCrearFicheroImpresion.execute(entrada);			
			
			// The input Vector is emptied after the call; the service's output is a separate
			// Vector.
			entrada.removeAllElements();
			
			TLCLTrace.trace(32,this.getClass().getName(),"crearFicheroImpresion()","Fin de crearFicheroImpresion().",null);
			return salida;
			
		}
		catch (BbvaNGException e) {
			TLCLTrace.trace(8,this.getClass().getName(),"crearFicheroImpresion()","No se ha podido crear el fichero.",e);
			throw e;
		}
		
		
	}
	
	
	
	/**
	 * Runs the service on an input the caller has already assembled. It empties that Vector
	 * afterwards, so the caller must not reuse it once this returns.
	 */
	private Vector crearFicheroImpresion(Vector vEntrada) throws BbvaNGException {
		try {			
			TLCLTrace.trace(32,this.getClass().getName(),"crearFicheroImpresion()","Inicio de crearFicheroImpresion("+vEntrada.toString()+").",null);			
			Vector salida = new Vector();							
			TLCLSvCrearFicheroImpresion svCrearFicheroImpresion = new TLCLSvCrearFicheroImpresion();
			svCrearFicheroImpresion.setControlServicio(this.getControlServicioCash(false));
			svCrearFicheroImpresion.setRutaCompletaSv(this.getRutaImpresion());
			salida = svCrearFicheroImpresion.execute(vEntrada);						
			vEntrada.removeAllElements();			
			TLCLTrace.trace(32,this.getClass().getName(),"crearFicheroImpresion()","Fin de crearFicheroImpresion().",null);
			return salida;
			
		}
		catch (BbvaNGException e) {
			TLCLTrace.trace(8,this.getClass().getName(),"crearFicheroImpresion()","No se ha podido crear el fichero.",e);
			throw e;
		}
		
		
	}
	
	public TLCLOmGenImpresionXSLT() {
		super();
	}
	
	public TLCLOmGenImpresionXSLT(String anOperationName) throws IOException {
		super(anOperationName);
	}
	
	public TLCLOmGenImpresionXSLT(String anOperationName, Context aParentContext) throws IOException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);		
	}
	
	public TLCLOmGenImpresionXSLT(String anOperationName, String aParentContext) throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException {
		super(anOperationName, aParentContext);		
	}
	
	
	
	/**
	 * Reads the "entrada" collection and settings, builds the nineteen-entry service input in a
	 * fixed order, creates the file, then commits or rolls back. Errors are reported with code
	 * GGE9900001 unless a BbvaNGException already carries its own code.
	 */
	public void execute() throws BbvaNGException {
		
		TLCLTrace.trace(32,this.getClass().getName(),"execute()","Inicio de execute().",null);
		
		Vector datosAdicionales = null;
		
		Vector vEntrada = new Vector();		
		Vector salida = new Vector();
						
		long longitudFichero = 0;
		long numItem = 0;
						
		boolean conexionCash = false;
		boolean conexionGlobal = false;

		Integer cBancoInterno = null;
		Integer bancoAsunto = null;
		Integer paisBBVA = null;
		
		try {						
			
			// Each flag is set only after its control is obtained. If the Global call throws, the
			// finally block closes Cash and leaves Global alone.
			this.getControlServicioCash(false);
			conexionCash = true;
			
			this.getControlServicioGlobal(false);
			conexionGlobal = true;						
								
			// Seventeen digits: year(4), month, day, hour, minute, second (2 each), millis(3). The
			// kk pattern gives hours 1–24, so midnight prints as 24. Appending it makes names from
			// separate calls differ.
			SimpleDateFormat formatofecha = new SimpleDateFormat("yyyyMMddkkmmssSSS");
			String timeStamp = formatofecha.format(new Date());
				
			KeyedCollection kcEntradaOM = (KeyedCollection) getElementAt("entrada");
			
			String codigoCliente = (String)kcEntradaOM.getValueAt("codigoCliente");
			vEntrada.addElement(codigoCliente);
			
			String claseOrden = (String)kcEntradaOM.getValueAt("claseOrden");
			vEntrada.addElement(claseOrden);
			
			String idOrden = (String)kcEntradaOM.getValueAt("idOrden");
			vEntrada.addElement(idOrden);						
			
			String nomFich = "";
			
			
			// claseOrden must be non-null. For STI orders, datosAdicionales must be non-empty and
			// its first element a Hashtable with a non-null tipoComprobante, otherwise a runtime
			// exception goes to the generic catch.
			if (claseOrden.equalsIgnoreCase("STI")){

				Vector stiDatosAdicionales = (Vector) kcEntradaOM.getValueAt("datosAdicionales");
				Hashtable htSTIDatosAdicionales = (Hashtable)stiDatosAdicionales.get(0);				
				String stiTipoComprobante = (String) htSTIDatosAdicionales.get("tipoComprobante");
				
				if (stiTipoComprobante.equalsIgnoreCase("EXC")){
					// With nomFich " a.b " the name is trimmed to "a.b", followed by the
					// timestamp. The result is "IMP_a_b" + timestamp + ".xls".
					nomFich = this.getNombreFicheroImpresion(((String)kcEntradaOM.getValueAt("nomFich")).trim() + timeStamp, "xls");
				}
				else {
					nomFich = this.getNombreFicheroImpresion(((String)kcEntradaOM.getValueAt("nomFich")).trim() + timeStamp);
				}

			}
			else {
				nomFich = this.getNombreFicheroImpresion(((String)kcEntradaOM.getValueAt("nomFich")).trim() + timeStamp);
			}
					
			vEntrada.addElement(nomFich);
					
			String pais = (String)kcEntradaOM.getValueAt("pais");
			vEntrada.addElement(pais);
			
			String fechaProceso = (String)kcEntradaOM.getValueAt("fechaProceso");
			vEntrada.addElement(fechaProceso);
			
			String idioma = (String)kcEntradaOM.getValueAt("idioma");
			// An absent or empty idioma falls back to the operation's own language.
			if( idioma == null || "".equals(idioma) ) idioma = String.valueOf( this.getIdioma() );
			vEntrada.addElement(idioma);
			
			String tipoImpresion = (String)kcEntradaOM.getValueAt("tipoImpresion");
			vEntrada.addElement(tipoImpresion);						
			
			String ruta = Settings.getSettings().getElementAt("impresion.RUTA").getValue().toString();				
			String litIdioma;				
			
			// The language literal is sent only when the configured print path starts with "/";
			// otherwise an empty string goes in its place.
			if ( ruta.length() > 0 &&  ruta.substring(0,1).equals("/") ) {       		
				litIdioma = (String)this.getValueAt("s_lit_idioma"); 			
			}
			else {       		
				litIdioma = "";        	
			}
			
			vEntrada.addElement(litIdioma);
			
			String formatoFecha = (String)this.getValueAt("s_for_fec");			
			vEntrada.addElement(formatoFecha);
			
			String formatoImporte = (String)this.getValueAt("s_for_imp");			
			vEntrada.addElement(formatoImporte);
			
			String esNominasCiegas = (String)kcEntradaOM.getValueAt("esNominasCiegas");
			vEntrada.addElement(esNominasCiegas);
			
			// The Global service control object itself travels in the input, so the service can
			// use the second connection.
			vEntrada.addElement(this.getControlServicioGlobal(false));			
			
			// A null datosAdicionales is replaced by an empty Vector, so the entry at this
			// position is always a Vector.
			datosAdicionales = (Vector)kcEntradaOM.getValueAt("datosAdicionales");				
			if(datosAdicionales !=null ){				
				vEntrada.addElement((Vector)kcEntradaOM.getValueAt("datosAdicionales"));				
			}else{				
				vEntrada.addElement(new Vector());				
			}												
				
			cBancoInterno = (Integer)kcEntradaOM.getValueAt("cBancoInterno");
			vEntrada.addElement(cBancoInterno);
			
			bancoAsunto =(Integer)kcEntradaOM.getValueAt("bancoAsunto");
			vEntrada.addElement(bancoAsunto);
			
			// The BBVA country of the matter is looked up only for "MX". Other countries get a
			// null placeholder, so later entries keep their positions.
			if (pais.equals("MX")) {
				paisBBVA = this.getPaisBBVAsunto();				
				vEntrada.addElement(paisBBVA);
			}else{
				vEntrada.addElement(null);
			}					

			vEntrada.addElement(this.getIdSession());
			
			String usuario = (String)kcEntradaOM.getValueAt("sUsuarioModif");
			vEntrada.addElement(usuario);
														
			TLCLTrace.trace(32,this.getClass().getName(),"execute()","Ejecutando execute(codigoCliente=#"+codigoCliente+"#, "+"claseOrden=#"+claseOrden+"#, "+"idOrden=#"+idOrden+"#, "+"nomFich=#"+nomFich+"#, "+"pais=#"+pais+"#, "+"fechaProceso=#"+fechaProceso+"#,"+"usuario=#"+usuario+"#,"+"datosAdicionales=#"+((datosAdicionales!=null)?datosAdicionales.toString():"null")+"#,"+"esNominasCiegas=#"+esNominasCiegas+"#,"+"idioma=#"+idioma+"#"+").",null);
			
												
			// The service output is read by position: 0 is the file length, 1 the file path, 2 the
			// origin id.
			salida = crearFicheroImpresion(vEntrada);							
			
			TLCLTrace.trace(32,this.getClass().getName(),"execute()","longitudFichero=#"+salida.elementAt(0)+"#", null);
			// Long.parseLong throws if entry 0 is not a plain integer; the generic catch then
			// rolls both controls back.
			longitudFichero = Long.parseLong(salida.elementAt(0).toString());				
			String rutaFichero = (String)salida.elementAt(1);
			String idOrigen = (String)salida.elementAt(2);
					
			
					
			setValueAt("salida.ok", "OK");
			
			// The JSP receives the generated file name, not the path returned at position 1.
			String rutaParaJSP=nomFich;
						
			this.setValueAt("salida.resultado", rutaParaJSP);
			
			// Commits Cash first, then Global. If the Global commit throws, the catch rolls both
			// back after Cash is already committed.
			commitCash();
			commitGlobal();

		}
		catch (BbvaNGException exNGE) {
			// Rolls back first, then keeps an existing error code and only fills in GGE9900001
			// when none is set.
			TLCLTrace.trace(8,this.getClass().getName(),"execute()","No se ha creado el fichero correctamente.", exNGE);
			
			deshacerCashYGlobal();

			if ( exNGE.getCodeError() == null )
				exNGE.setCodeError("GGE9900001");
			exNGE.setOrigen(this);
			throw exNGE;
		}
		catch (Exception ex) {
			// Any other exception, such as a bad cast or a missing value, is rolled back and
			// wrapped with GGE9900001.
			TLCLTrace.trace(8,this.getClass().getName(),"execute()","No se ha creado el ficheo correctamente.", ex);
			
			deshacerCashYGlobal();
			throw BbvaARQException.tipificarExcepcion("GGE9900001", ex);
		}
		finally {
			// The nested finally makes the Global control close even when closing Cash throws. An
			// exception thrown here replaces any exception already leaving the try block.
			try {
				try {
					if (conexionCash)
						this.cerrarControlServicioCash();
				}
				finally {
					if (conexionGlobal)
						this.cerrarControlServicioGlobal();
				}
			}
			catch (Exception ex) {
				TLCLTrace.trace(8,this.getClass().getName(),"execute()","Al cerrar conexi\u00f3n con la base de datos.",ex);
				throw BbvaARQException.tipificarExcepcion("GGE9900001", ex);
			}
			TLCLTrace.trace(32,this.getClass().getName(),"execute()","Fin de execute().",null);
		}
	}
	
	
    /**
     * Replaces every dot with an underscore, adds the "IMP_" prefix and appends the extension from
     * impresion.EXTENSION. For example, "x.1" with extension "pdf" gives "IMP_x_1.pdf". A missing
     * setting becomes a typed BbvaARQException.
     */
    private String getNombreFicheroImpresion(String nomFichExp) throws BbvaARQException {
    	
    	try {
    		
			String extension = Settings.getSettings().getElementAt("impresion.EXTENSION").getValue().toString();			
			nomFichExp = nomFichExp.replace('.', '_');			
			StringBuffer nombre = new StringBuffer("IMP_").append(nomFichExp).append(".").append(extension);			
			return nombre.toString();			
		}
    	catch (Exception e) {			
    		TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getRutaImpresion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
    	
		
	}
    
    /**
     * Uses the given extension instead of the configured one. The impresion.EXTENSION setting is
     * still read, so a missing setting makes this method fail as well.
     */
    private String getNombreFicheroImpresion(String nomFichExp, String extFichero) throws BbvaARQException {
    	
    	try {
    		
    		Settings.getSettings().getElementAt("impresion.EXTENSION").getValue().toString();
    		String extension = extFichero;
			nomFichExp = nomFichExp.replace('.', '_');			
			StringBuffer nombre = new StringBuffer("IMP_").append(nomFichExp).append(".").append(extension);			
			return nombre.toString();			
		}
    	catch (Exception e) {			
    		TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getRutaImpresion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
    	
		
	}
    
    /**
     * Returns the impresion.RUTA_TEMPORAL setting, which execute passes to the service as its full
     * path. A missing setting is traced and rethrown as a typed exception.
     */
    private String getRutaImpresion() throws BbvaARQException {
    	
    	try {
			String sRutaCompletaImpresion = Settings.getSettings().getElementAt("impresion.RUTA_TEMPORAL").getValue().toString();
			return sRutaCompletaImpresion;
		}
    	catch (Exception e) {			
    		TLCLTrace.trace(8,"TLCLOperacionMulticanal", "getRutaImpresion", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
				
	}

	/**
	 * Rolls back Cash and then Global; each failure is only traced, so one does not stop the
	 * other.
	 */
	private void deshacerCashYGlobal() {
		try { 
			rollbackCash();
		}
		catch (Exception e) {
			TLCLTrace.trace(8,this.getClass().getName(),"execute()","Al hacer rollback", e);
		}
		try { 
			rollbackGlobal();
		}
		catch (Exception e) {
			TLCLTrace.trace(8,this.getClass().getName(),"execute()","Al hacer rollback", e);
		}
	}
}
