package tlcl.servicios.comun;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.tl.ne.modelo.general.usuario.AsuntoCruzado;

import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.servicios.TLCLSvServicioGenerico;
import tlcl.servicios.web.TLCLAsuntoCruzado;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

public class TLCLSvReferenciaAuxiliar extends TLCLSvServicioGenerico {
	/**
	 * Only the String constructor sets this; with the other constructor it is still null when
	 * passed to TLCLAsuntoCruzado.
	 */
	private String idSession = null;

	/**
	 * TLCLSvReferenciaAuxiliar
	 */
	public TLCLSvReferenciaAuxiliar(String idSession) {
		super();
		this.idSession = idSession;
	}

	/**
	 * TLCLSvReferenciaAuxiliar
	 */
	public TLCLSvReferenciaAuxiliar(TLCLControlServicio controlBD) {
		super(controlBD);
	}
	
	/**<b>execute</b>
	 * Este metodo es el que se debe implementar para realizar la ejecucion del servicio.   
	 *
	 * @param vDatos Vector con los parametros de entrada. 
	 * Campos de recepcion por el vector de entrada de execute.
	 *          
	 * 0  <tt>String sCodCliente</tt>Canal origen (4) + banco (4) + logon origen (8)
	 * 1  <tt>String sClase</tt>
	 * 2  <tt>Integer iUG</tt>Unidad generadora de tesoreria
	 * 3  <tt>Integer idSistemaOrigen</tt>Identificador de aplicación asociada
	 * 4  <tt>Integer IClaseProducto</tt>Clave de producto
	 * 5  <tt>Integer IProducto</tt>Producto
	 * 6  <tt>String IFormato</tt>
	 * 7  <tt>Integer iPrefijoDestino</tt>Prefijo
	 * 8  <tt>String idioma</tt>Identificador de idioma   
		<br>
	 *         
	 * @return <code>Vector</code> con los asuntos cruzados obtenidos
	 * @exception <tt>BbvaNGException</tt> para las excepciones concretas del Framework.
	 */
	public Vector execute(Vector vDatos) throws BbvaNGException {
		Vector vRespuesta = new Vector();
		TLCLTrace.trace(32, this.getClass().getName(),
			"execute", " se esta iniciando el servicio", null);
		try {

			// cargo los datos fijos para el servicio.
			cargarDatosFijos(vDatos);

			// The code needs at least 16 characters: 4 for the channel, 4 for the bank, then 8 for
			// the logon. Example: "0023000300000018" gives channel 23, bank 3 and logon
			// "00000018". A shorter code, or non-digits in the first 8 characters, throws and is
			// wrapped by the generic catch.
			String sCodCliente=(String)vDatos.elementAt(0); 
			
			int canalOrigen=0;
			int bancoInterno=0;
			String sLogonOrigen="";
			canalOrigen=new Integer(sCodCliente.substring(0,4)).intValue();
			bancoInterno=new Integer(sCodCliente.substring(4,8)).intValue();
			sLogonOrigen=sCodCliente.substring(8,16);
			
			TLCLAsuntoCruzado asuntoCruzado = new TLCLAsuntoCruzado(idSession);			
			
			// Position 1 (sClase) is not passed on.
			vRespuesta=asuntoCruzado.listaAsuntoCruzado(
			sLogonOrigen, 
			canalOrigen, 
			bancoInterno, 
			(Integer)vDatos.elementAt(2),//iUG 
			(Integer)vDatos.elementAt(3),//idSistemaOrigen
			(Integer)vDatos.elementAt(4),//IClaseProducto
			(Integer)vDatos.elementAt(5),//IProducto 
			(String)vDatos.elementAt(6),//IFormato
			(Integer)vDatos.elementAt(7),//iPrefijoDestino 
			(String)vDatos.elementAt(8));//idioma
			TLCLTrace.trace(32,this.getClass().getName(),
			"execute", " ha finalizado el servicio", null);
} catch (BbvaARQException exArq) {
				// Framework exceptions are tagged with this service as their origin and rethrown;
				// anything else is wrapped.
				exArq.setOrigen(this);
				TLCLTrace.trace(
					8,
					this.getClass().getName(),
					"execute",
					exArq.getMessage(),
					exArq);
				throw exArq;
			} 

		catch (Exception ex) {
			TLCLTrace.trace(
				8,
				this.getClass().getName(),
				"execute",
				ex.getMessage(),
				ex);
			throw BbvaARQException.tipificarExcepcion(null, ex);
		}
		return vRespuesta;
	}

	/**
	 * Encapsula la invocacion al servicio de asuntoCruzado:
	 * 		Si no se encuentra referencia auxiliar se devuelve el codigo de cliente recibido.
	 * 		Los errores del servicio se propagan.
	 * 
	 * @param Vector
	 * @return String referencia auxiliar
	 */
	public String getReferenciaAuxiliar(Vector vDatos) throws BbvaNGException {
		Vector vResultado=null;
		TLCLGnCadenas cadena=new TLCLGnCadenas();
		try {
			vResultado=execute(vDatos);
		} catch (BbvaNGException bbvaNGEexc) {
			throw bbvaNGEexc;
		}
		String refAuxiliar=null;
		//Si no devuelve vector o es vacio el vResultado, devuelve la misma EXPO
		//La expo inicial se formado por canal origen+banco+contrato
		if (vResultado==null || vResultado.size()==0){
			// With no result, the incoming code comes back unchanged.
			refAuxiliar=(String)vDatos.elementAt(0);
		}
		else {
			AsuntoCruzado asuntoCruzado=null;
			asuntoCruzado = (AsuntoCruzado) vResultado.elementAt(0);
		
			// Only the first cross reference is used. It is rebuilt in the same layout that
			// execute parses: channel and bank, each made up to 4 characters with '0', followed by
			// the logon.
			refAuxiliar=new StringBuffer(cadena.rellenarIzq(4,new Integer(asuntoCruzado.getICanalOrigen()).toString(), '0')).
			append(cadena.rellenarIzq(4,new Integer(asuntoCruzado.getIBancoProductoOrigen()).toString(), '0')).
			append(asuntoCruzado.getSLogonOrigen()).toString();
		}
		
			return refAuxiliar;
	}



	/**
	 * Prueba del servicio con datos de ejemplo.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		String id="";
		TLCLSvReferenciaAuxiliar ref=new TLCLSvReferenciaAuxiliar(id);
		Vector vDatos = new Vector();
		vDatos.addElement("0023000300000018");
		vDatos.addElement("sclase");
		vDatos.addElement(new Integer(117));
		vDatos.addElement(new Integer(1380));
		vDatos.addElement(new Integer(0));
		vDatos.addElement(new Integer(806));
		vDatos.addElement("00746700121102317834");
		vDatos.addElement(new Integer(94));
		vDatos.addElement("D");
		vDatos.addElement("user1");
		
		try {
				System.out.println(new StringBuffer("Este es el resultado: ")
						.append(ref.getReferenciaAuxiliar(vDatos)).toString());
		} catch (Exception ex) {
				System.out.println(new StringBuffer("Error: ")
						.append(ex.getMessage()).toString());
			
		}
	
	}
}
