/*
 * Turns each read sequence of typed items into XML fragments for a remesa whose orders can hold a
 * detail header, a list of subdetalles closed by a footer, or concept groups wrapped in a footer,
 * and writes them through the inherited writer. The per-order flags are fields, so they carry over
 * from one call of onItemLeidos to the next. A type 11 item starts an order and resets them, types
 * 12, 13 and 10 set them, and types 11 and 7 read them to choose which open tags to close. A
 * footer that subdetalles need but never received raises an exception, which onItemLeidos reports
 * as error 00013.
 */
package tlcl.incorporacion.handlers.textfile;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

public class TLCLSvTextFileToXMLDetPeru extends TLCLSvTextFileToXML {
	
	/**
	 * primerDetalle stays true until the first type 12 item of an order, and primeroconcepto until
	 * its first concept group; a type 11 item resets both.
	 */
	protected boolean primerDetalle = true;
	protected boolean primeroconcepto = true;
	/**
	 * tieneSubdetalles and tieneConceptos record what the current order has held, and decide which
	 * tag types 11 and 7 close. detailFooterFound is set when a piedetalle is opened and cleared
	 * when it is closed.
	 */
	protected boolean tieneSubdetalles = false;
	protected boolean tieneConceptos = false;
	protected boolean detailFooterFound = false;
	
	private static String TOTALIZER_EXCEPTION_MSG = "Existen subdetalles " +
			"sin totalizador asociado"; 
	
	/**
	 * Se encarga de comprobar si había conceptos para cerrar la etiqueta.
	 * @param datos El StringBuffer con los datos de incorporación.
	 * @throws Exception si hay conceptos sin pie de detalle asociado.
	 */
	protected void checkConcepto(final StringBuffer datos) throws Exception {
		// Closes concepto before piedetalle because a type 10 item opens them in the reverse
		// order; called after the loop, so a concept group never stays open into the next
		// sequence.
		if (leyendoConceptos) {			
			addEndElementEtiq(datos, "concepto");
			if (!this.detailFooterFound) {
				throw new Exception(TOTALIZER_EXCEPTION_MSG);
			}
			addEndElementEtiq(datos, "piedetalle");
			this.detailFooterFound = false;
			leyendoConceptos = false;
		}
	}
	
	@Override
	public void onItemLeidos(final TLCLOnCfgSecuenciaLectura secuencia)
			throws TLCLOnProcesoException {
		// With the report off nothing is built, written or flushed.
		if (!generarInforme)
			return;
		
		try {
			final TLCLOnCfgItemsLectura[] cfgItems = 
				secuencia.getListaCfgItemsLectura();
			final StringBuffer datos = new StringBuffer();
			
			for (int cont = 0; cont< cfgItems.length; cont++) {
				final TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
				switch(cfgItem.getTipo()) {
				case 1:
					addStartElementEtiq(datos, "cabecera");
					if (referenciaFichero != null){
						addXMLElement(datos, "referenciafichero", referenciaFichero);					
					}
					addXMLElement(datos, cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;	
					
				case 3:
					checkConceptos(datos);
					
					// The first order closes the header and opens the orders list; each later one
					// closes the previous orden.
					if (primeraOrden) {
						addEndElementEtiq(datos, "cabecera");
						addStartElementEtiq(datos, "ordenes");
						primeraOrden = false;
					} else {
						addEndElementEtiq(datos, "orden");
					}
					
					addStartElementEtiq(datos, "orden");
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;
					
				case 7:
					checkConceptos(datos);
										
					// A flag still true means the order had no subdetalles, so cabdetalle is
					// closed here unless concepts exist. Otherwise the subdetalle footer is
					// required: a type 12 item with no type 13 after it throws here.
					if (primerDetalle) {
						if (!tieneConceptos && !tieneSubdetalles) {
							addEndElementEtiq(datos, "cabdetalle");
						}
					} else {
						if (!this.detailFooterFound) {
							throw new Exception(TOTALIZER_EXCEPTION_MSG);
						}
						addEndElementEtiq(datos, "piedetalle");
						this.detailFooterFound = false;
					}
					
					addEndElementEtiq(datos, "orden");
					addEndElementEtiq(datos, "ordenes");					
					addStartElementEtiq(datos, "totales");
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());				
					break;
				case 8:
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;					
				case 10:
					// Only the first item of a run of concept items opens the group, and only the
					// first run in an order closes cabdetalle; the other items just add their
					// field.
					if (!leyendoConceptos) {						
						leyendoConceptos = true;						
						if (primeroconcepto) {
							this.tieneConceptos = true;
							this.addEndElementEtiq(datos, "cabdetalle");
							primeroconcepto = false;
						}
						this.tieneConceptos = true;
						this.addStartElementEtiq(datos, "piedetalle");
						this.detailFooterFound = true;
						addStartElementEtiq(datos, "concepto");						
					}
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;				
				case 11:
					// For a later order the previous one is closed first. With neither concepts
					// nor subdetalles it closes cabdetalle; with subdetalles it requires the
					// footer and closes piedetalle; with only concepts it closes neither.
					if (primeraOrden) {
						addEndElementEtiq(datos, "cabecera");
						addStartElementEtiq(datos, "ordenes");
						primeraOrden = false;
					}
					else {
						if (!this.tieneConceptos && !this.tieneSubdetalles) {
							this.addEndElementEtiq(datos, "cabdetalle");
						} else if (this.tieneSubdetalles) {
							if (!this.detailFooterFound) {
								throw new Exception(TOTALIZER_EXCEPTION_MSG);
							}		
							this.addEndElementEtiq(datos, "piedetalle");
							this.detailFooterFound = false;
						}
						addEndElementEtiq(datos, "orden");
					}
					// Each order opens with cabdetalle and resets the per-order flags, so the next
					// types 10, 12 and 7 see a fresh order.
					this.addStartElementEtiq(datos, "orden");	
					this.addStartElementEtiq(datos, "cabdetalle");
					this.primeroconcepto = true;
					this.addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					this.primerDetalle = true;
					this.tieneConceptos = false;
					this.tieneSubdetalles = false;
					break;
				case 12:					
					// The first subdetalle closes cabdetalle unless a concept group already did,
					// then opens the list; each later one closes the previous subdetalle.
					this.tieneSubdetalles = true;
					if (primerDetalle) {
						if (primeroconcepto && !this.tieneConceptos) {
							this.addEndElementEtiq(datos, "cabdetalle");
						}
						this.addStartElementEtiq(datos, "subDetalles");						
						this.primerDetalle = false;
					} else {
						this.addEndElementEtiq(datos, "subdetalle");
					}
					this.addStartElementEtiq(datos, "subdetalle");
					this.addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					break;
				case 13:
					// Closes the last subdetalle and the list, then opens the footer that the next
					// type 11 or 7 item closes after checking detailFooterFound.
					this.addEndElementEtiq(datos, "subdetalle");
					this.addEndElementEtiq(datos, "subDetalles");
					addStartElementEtiq(datos, "piedetalle");
					this.addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
					this.detailFooterFound = true;
					break;
				default:
					checkConceptos(datos);
					addXMLElement(datos, 
							cfgItem.getIdCampo(), cfgItem.getValorLeido());
				}
			}

			checkConcepto(datos);
			
			if (datos.length() > 0)
				writer.write(datos.toString());
			writer.flush();
						
		} catch(Exception e) {
			// Any failure, the missing-footer exception included, is logged and rethrown as error
			// 00013 with the method name and the cause in its text.
			final TLCLOnProcesoException newexcep = 
				new TLCLOnProcesoException(3,"00013",
						new StringBuffer("en onItemLeidos(): ").
						append(e.toString()).toString());
			log.error(newexcep.toString());
			throw newexcep;
		}				
	}	
	
}
