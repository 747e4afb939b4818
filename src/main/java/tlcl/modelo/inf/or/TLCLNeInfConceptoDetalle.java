package tlcl.modelo.inf.or;

import java.sql.Date;

/**
 * Detalle de concepto de una orden: una l&iacute;nea de concepto u observaciones (tipoConcepto
 * "O"), con los datos de beneficiario, factura o importe que la acompa&ntilde;an.
 */
public class TLCLNeInfConceptoDetalle
{
	public String codCliente;
	public String claseOrden;
	public int idDetalle;
	public String idOrden;
	public String descConcepto;
	public String tipoConcepto;
	public Date sFechaModif;
	public String sUsuarioModif;

	// Datos de beneficiario (fideicomisos, transferencias).
	public String codCIBene;
	public String desApellido;
	public String codCtaBene;
	public Double porTpcPago;

	// Importe del concepto.
	public Double importeConcepto;

	// Datos de factura.
	public String codNumDocumento;
	public String montoFactura;
	public String montoAjuste;
	public String montoNeto;
}
