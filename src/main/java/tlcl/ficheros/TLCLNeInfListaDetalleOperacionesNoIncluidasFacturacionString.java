package tlcl.ficheros;

import tlcl.modelo.TLCLClaseInformacion;

/**
 * Row of the operations listing, held almost entirely as text. The constructor sets every String
 * to "" and the numbers to 0, so no field starts as null.
 */
public class TLCLNeInfListaDetalleOperacionesNoIncluidasFacturacionString extends
		TLCLClaseInformacion {
	
	/**
	 * Numero de Tarjeta.
	 */
	public String numTarjeta;
	
	/**
	 * numero de secuencia de la operación.
	 */
	public String numSecuencia;
	
	/**
	 * IdCompra.
	 */
	public String idCompra;
	
	/**
	 * fecha creación operación.
	 */
	public String fechaReal;
	
	/**
	 * fecha en que el movimiento sobre efectividad.
	 */
	public String fechaEntrega;
	
	/**
	 * Nombre Comercio.
	 */
	public String nombreComercioMotivoRechazo;
	
	/**
	 * Nif del comercio
	 */
	public String nifComercioIdFactura;
	
	/**
	 * Tasa de IVA de la operación
	 */
	public String tasaIva;

	/**
	 * Base Imponible de la operación.
	 */
	public String importeBase;
	
	/**
	 * Importe del IVA.
	 */
	public String importeIva;

	/**
	 * Importe Total.
	 */
	public String importeTotal;

	/**
	 * Divisa de la operación.
	 */
	public String abrevDivisa;

	/**
	 * Código Cliente.
	 */
	public String codCliente;
	
	/**
	 * Código de Tarjeta.
	 */
	public int codTarjeta;
	
	/**
	 * RTS.
	 */
	public String rts;
	
	/**
	 * Id Comercio.
	 */
	public String idComercio;
	
	/**
	 * Atributo Incluir.
	 */
	public String incluir;

	/**
	 * Importe Movimiento
	 */
	public double importeMovimientos;

	/**
	 * Número factura que agrupa las operaciones.
	 */
	public String numFactura;
	
	public String sFacturar;
	
	
	/**
	 * Centro De Coste
	 */
	public String centroDeCoste;
	
	/**
	 * Constructor vacío.
	 */
	public TLCLNeInfListaDetalleOperacionesNoIncluidasFacturacionString () {
				
		this.numTarjeta 				= "";
		this.numSecuencia 			= "";
		this.idCompra 					= "";

		this.fechaReal					= "";
		this.fechaEntrega				= "";
		this.nombreComercioMotivoRechazo= "";	
		this.nifComercioIdFactura		= "";
		this.tasaIva					= "";
		this.importeBase				= "";
		this.importeIva					= "";
		this.importeTotal				= "";
		this.abrevDivisa				= "";
		this.codCliente					= "";
		// codTarjeta and importeMovimientos are the only numeric fields.
		this.codTarjeta					= 0;
		this.rts						= "";
		this.idComercio					= "";
		this.incluir					= "";
		
		this.importeMovimientos			= 0;
		
		this.numFactura					= "";
		
		this.sFacturar					= "";
		this.centroDeCoste				= "";
	}
	
	/**
	 * Registers all 21 fields in declaration order. A field added to the class needs an entry here
	 * as well, or it is missing from the list.
	 */
	public void establecerAtributos() {
		
		getVAtributos().add("numTarjeta");
		getVAtributos().add("numSecuencia");
		getVAtributos().add("idCompra");
		getVAtributos().add("fechaReal");
		getVAtributos().add("fechaEntrega");
		getVAtributos().add("nombreComercioMotivoRechazo");
		getVAtributos().add("nifComercioIdFactura");
		getVAtributos().add("tasaIva");
		getVAtributos().add("importeBase");
		getVAtributos().add("importeIva");
		getVAtributos().add("importeTotal");
		getVAtributos().add("abrevDivisa");
		getVAtributos().add("codCliente");
		getVAtributos().add("codTarjeta");
		getVAtributos().add("rts");
		getVAtributos().add("idComercio");
		getVAtributos().add("incluir");
		
		getVAtributos().add("importeMovimientos");
		
		getVAtributos().add("numFactura");
		
		getVAtributos().add("sFacturar");
		getVAtributos().add("centroDeCoste");
		
	}

}
