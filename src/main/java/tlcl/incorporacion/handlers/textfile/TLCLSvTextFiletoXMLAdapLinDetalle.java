/*
 * Writes read sequences as XML for layouts where each orden has a header (cabdetalle), a list of
 * subdetalle entries read from the first child sequence, and a footer (piedetalle). Within a call,
 * items before the type 13 item go to the header buffer and the rest go to the footer buffer.
 * Subsequence items are then added to the header buffer, and the footer is appended last so it
 * follows the subdetails. The footer and orden stay open across calls until the next type 11 item
 * or commit closes them; commit also writes the totals and closes the writer.
 */
package tlcl.incorporacion.handlers.textfile;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

public class TLCLSvTextFiletoXMLAdapLinDetalle extends TLCLSvTextFileToXMLAdap {
	
	public void commit(final Hashtable datosExtra) throws TLCLOnProcesoException {
        if (!generarInforme) return;
		
        try {
			StringBuffer datos = new StringBuffer();
			
			
			addEndElementEtiq(datos,"piedetalle");
			addEndElementEtiq(datos,"orden");
			addEndElementEtiq(datos,"ordenes");
			addStartElementEtiq(datos,"totales");
			
			Hashtable infoContadores = ((Hashtable)datosExtra.get("idcontadores"));
			if (infoContadores != null ){ 
				volcarHashtable(datos, infoContadores);
			}
      Hashtable infoOperaciones = ((Hashtable)datosExtra.get("idoperaciones"));
			if (infoOperaciones != null ){ 
				volcarHashtable(datos, infoOperaciones);
      }
			addEndElementEtiq(datos,"totales");
			addEndElementEtiq(datos,"remesa");
			
			writer.write(datos.toString());
			writer.flush();
			writer.close();
		} catch (Exception e) {
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException( 
					3, "00013","en commit(): "+e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		}
	}
	
	
	
	
	/**
	 * True until the first type 12 item of the current orden. It keeps its value between calls and
	 * is reset by each type 11 item.
	 */
	protected boolean primerDetalle=true;
	
	
	public void onItemLeidos (TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException{
        if (!generarInforme) return;
		
        try {
			TLCLOnCfgItemsLectura[] cfgItems = secuencia.getListaCfgItemsLectura();
			StringBuffer datos = new StringBuffer();
			StringBuffer datosPie = new StringBuffer();
			TLCLOnCfgItemsLectura cfgItem=null;
			boolean sonelementosdelpie=false;
			
			boolean tieneSubdetalles = true;
			
			// Only the first child sequence is read, if there is one. Whether it has subsequences
			// decides if the subdetalle wrappers are written.
			TLCLOnCfgSecuenciaLectura subsecuencia=(secuencia.getListaCfgSecuenciasLectura() != null && secuencia.getListaCfgSecuenciasLectura().length > 0) ? secuencia.getListaCfgSecuenciasLectura()[0] : null;
			if ( subsecuencia == null || subsecuencia.getListaSubSecuencias()==null )
				tieneSubdetalles = false;
			
			
			for (int cont=0; cont < cfgItems.length; cont++) {
				cfgItem = cfgItems[cont];
				switch (cfgItem.getTipo()) {
					// cabecera de la orden
					case 11: {
						if (primeraOrden)
							primeraOrden=false;
						else {
							// Any footer already buffered in this call is placed before the
							// closing tags. The footer of the previous orden was written in an
							// earlier call and is closed here.
							datos = datosPie.append(datos.toString());
							datosPie = new StringBuffer();
                            addEndElementEtiq(datos,"piedetalle");
							addEndElementEtiq(datos,"orden");
						}
						addStartElementEtiq(datos,"orden");
						addStartElementEtiq(datos,"cabdetalle");
						addXMLElement(datos,cfgItem.getIdCampo(), cfgItem.getValorLeido());
						primerDetalle=true;
						break;
					}
					// comienzo del pie de la orden
					case 13: {
						datosPie=new StringBuffer();
						// These closing tags end up after the subdetails only because datosPie is
						// appended to datos after the subsequence loop.
						if ( tieneSubdetalles ) {
							addEndElementEtiq(datosPie,"subdetalle");
							addEndElementEtiq( datosPie, "subDetalles");
						}
						addStartElementEtiq(datosPie,"piedetalle");
						addXMLElement(datosPie,cfgItem.getIdCampo(), cfgItem.getValorLeido());
						sonelementosdelpie=true;
						break;
					}
					default: {
						// Once the footer has started, every later item of the sequence goes to
						// the footer buffer.
						if ( sonelementosdelpie )
							addXMLElement(datosPie,cfgItem.getIdCampo(), cfgItem.getValorLeido());
						else
							addXMLElement(datos,cfgItem.getIdCampo(), cfgItem.getValorLeido());
						break;
					}
				}
			}
			
			
			if ( subsecuencia != null ){
				if ( subsecuencia.getListaSubSecuencias() != null ) {
					for (int j = 0; j < subsecuencia.getListaSubSecuencias().length; j++) {
						cfgItems = subsecuencia.getValoresLeidosSubsecuencia(j);
						
						for (int i = 0; i < cfgItems.length; i++) {
							cfgItem = cfgItems[i];
							switch (cfgItem.getTipo()) {
								// comienzo de un subdetalle
								case 12: {
									// Example: subsequences [12 E, F] and [12 G] after header A
									// give </cabdetalle><subDetalles><subdetalle><E/><F/>, then
									// </subdetalle><subdetalle><G/>. The last subdetalle is left
									// open for the footer to close.
									if (primerDetalle) {
										addEndElementEtiq(datos,"cabdetalle");
										if ( tieneSubdetalles )
                                            addStartElementEtiq( datos, "subDetalles");
                                        primerDetalle = false;
									} else {
										if ( tieneSubdetalles)
                                            addEndElementEtiq(datos,"subdetalle");
									}
									if ( tieneSubdetalles )
                                        addStartElementEtiq(datos,"subdetalle");
									addXMLElement(datos,cfgItem.getIdCampo(), cfgItem.getValorLeido());
									break;
								}
								default: {
									addXMLElement(datos,cfgItem.getIdCampo(), cfgItem.getValorLeido());
									break;
								}
							}
						}
					}
				}
				else {
					// With no subsequence list the header is closed at once, since no type 12 item
					// will close it.
					addEndElementEtiq(datos,"cabdetalle");
					if ( tieneSubdetalles ) {
						addStartElementEtiq( datos, "subDetalles");
						addStartElementEtiq( datos, "subdetalle");
					}
				}
			}
			if ( datosPie.length() > 0 )
                datos = datos.append(datosPie.toString());
			
			if ( datos.length() > 0 )
                writer.write(datos.toString());
			writer.flush();
			
		} catch (Exception e) {
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException( 
					3, "00013","en onItemLeidos(): "+e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		} 
	}
	
	
	
	
}
