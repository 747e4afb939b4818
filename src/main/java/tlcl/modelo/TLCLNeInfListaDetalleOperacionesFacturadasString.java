/*
 * Holds one billed-operation detail row as public fields. The base constructor calls
 * establecerAtributos, which lists the field names in vAtributos. The base class's lineaFichero
 * reads the public fields by reflection and writes each as a quoted value followed by a comma,
 * dropping the last comma. clonar copies each public field into a new instance made with the
 * no-argument constructor.
 */
package tlcl.modelo;

/**
 * TLCLNeInfListaDetalleOperacionesFacturadasString
 * 
 * Clase de tipo Información
 * 
 */
public class TLCLNeInfListaDetalleOperacionesFacturadasString extends TLCLClaseInformacion{

	/*
	 * Atributos de la clase.
	 */
	public String operacion="";
	public String localidadComercio="";
	public String fechaEntrega="";
	public String descArticulo="";
	/**
	 * cantidad and codTarjeta are int, so lineaFichero writes their decimal text (3 gives '3') and
	 * clonar copies them through its primitive branch.
	 */
	public int cantidad = 0;
	public String costeUnidad="";
	public String mediaUnidad="";
	public String importeDesc="";
	public String importeBase="";
	public String importeIva="";
	public String tasaIva="";
	public String importeTotal="";
	public String abrevDivisa="";
	public String codCliente="";
	public int codTarjeta = 0;
	public String rts="";
	public String idComercio="";
	public String numTarjeta="";
	/**
	 * lineaFichero writes this as a plain number: 12.5 gives '12.5', and 10000000.0 gives
	 * '10000000'.
	 */
	public double importeMovimiento = 0.0;
	public String numFactura="";
	public String centroDeCoste=""; 
	


	

	/**
	 * Runs from the base constructor before this subclass's field initializers, so it must use
	 * only vAtributos, which the base class has already created.
	 */
	public void establecerAtributos() {
		
		this.getVAtributos().add("operacion");
		this.getVAtributos().add("localidadComercio");
		this.getVAtributos().add("fechaEntrega");
		this.getVAtributos().add("descArticulo");
		this.getVAtributos().add("cantidad");
		this.getVAtributos().add("costeUnidad");
		this.getVAtributos().add("mediaUnidad");
		this.getVAtributos().add("importeDesc");
		this.getVAtributos().add("importeBase");
		this.getVAtributos().add("importeIva");
		this.getVAtributos().add("tasaIva");
		this.getVAtributos().add("importeTotal");
		this.getVAtributos().add("abrevDivisa");
		this.getVAtributos().add("codCliente");
		this.getVAtributos().add("codTarjeta");
		this.getVAtributos().add("rts");
		this.getVAtributos().add("idComercio");
		this.getVAtributos().add("numTarjeta");
		this.getVAtributos().add("importeMovimiento");
		this.getVAtributos().add("numFactura");
		this.getVAtributos().add("centroDeCoste");
		
	}
}
