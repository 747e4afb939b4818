/*
 * Writes one XML fragment per read sequence to the inherited writer, for layouts where a flagged
 * break item starts a new orden. When the sequence holds a break item, the previous orden is
 * closed (unless primeraOrden shows none is open yet) and a new one is opened. The exportable
 * items are then emitted as leaf elements and the writer is flushed.
 */
package tlcl.incorporacion.handlers.textfile;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

public class TLCLSvTextFiletoXMLAdapIden extends TLCLSvTextFileToXMLAdap {
	
	public void onItemLeidos (TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException {
		try {
			if (!generarInforme ) return;
			
			TLCLOnCfgItemsLectura[] cfgItems = secuencia.getListaCfgItemsLectura();
			boolean nuevaOrden = false;
			StringBuffer datos = new StringBuffer();
			for (int cont=0; cont < cfgItems.length; cont++) {
				TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
				// Only the first break item counts, because the loop stops right after writing the
				// tags.
				if (!cfgItem.isCampoRuptura()) continue;
				
				if (primeraOrden)
					primeraOrden=false;
				else
					addEndElementEtiq(datos,"orden");
					
				addStartElementEtiq(datos,"orden");
					
				writer.write(datos.toString());
				break;
			}
			
			datos = new StringBuffer();
			for (int cont=0; cont < cfgItems.length; cont++) {
				TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
				switch (cfgItem.getTipo()) {
					// Type 10 items are never emitted here, even when their id is exportable.
					case 10: {   
						break;
					}	
					default: {
                        if(listaCamposExportables.get(cfgItem.getIdCampo())!=null){
						    addXMLElement(datos,cfgItem.getIdCampo(), cfgItem.getValorLeido());
						}
						break;
					}
				}
			}
			if (datos.length()>0) {
				writer.write(datos.toString());
			}
			writer.flush();
            
		} catch (Exception e) {
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException( 
					3, "00013","en onItemLeidos(): "+e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		}
	}
	
	
}
