/*
 * Writes read sequences as XML for layouts where orden elements hold an optional concepto block,
 * and closes the document with totals on commit. onItemLeidos opens a new orden whenever the
 * sequence id is blank or "0". The inherited flags primeraOrden and leyendoConceptos carry tag
 * state between calls, so each closing tag matches an earlier opening one. commit must be the last
 * call: it closes the open concepto and orden, writes the totals and closes the writer.
 */
package tlcl.incorporacion.handlers.textfile;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

public class TLCLSvTextFiletoXMLAdapLin extends TLCLSvTextFileToXMLAdap {
	
	public void commit(final Hashtable datosExtra) throws TLCLOnProcesoException {
		if (!generarInforme ) return;
		try {
			StringBuffer datos = new StringBuffer();
			
			if (leyendoConceptos) addEndElementEtiq(datos,"concepto");
			addEndElementEtiq(datos,"orden");
			addEndElementEtiq(datos,"ordenes");
			addStartElementEtiq(datos,"totales");
			
			// Counters and operations are each optional, and a missing key just skips that block.
			// A null datosExtra fails and is rethrown as error 00013.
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
	
	
	
	public void onItemLeidos (TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException {
		try {
            if (!generarInforme) return;
            
			TLCLOnCfgItemsLectura[] cfgItems = secuencia.getListaCfgItemsLectura();
			StringBuffer datos = new StringBuffer();
			
			// Ids "0","1","1","0" give: open an orden, then two calls that add fields to it, then
			// close it and open the next one.
			if (secuencia.getId().trim().equals("") || secuencia.getId().trim().equals("0")) {
				if (primeraOrden)
					primeraOrden=false;
				else {
					if (leyendoConceptos) {
						addEndElementEtiq(datos,"concepto");
						leyendoConceptos = false;
					}
					addEndElementEtiq(datos,"orden");
				}
				addStartElementEtiq(datos,"orden");
			}
			
			for (int cont=0; cont < cfgItems.length; cont++) {
				TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
				switch (cfgItem.getTipo()) {
					// items de concepto
					case 10: {
						// concepto is opened once and stays open until the next orden, so concept
						// items from later sequences in the same orden share one element.
						if (!leyendoConceptos) {
							leyendoConceptos = true;
							addStartElementEtiq(datos,"concepto");
						}
						// An optional item with no value is left out, while a mandatory one with
						// no value becomes an empty element.
						if (!cfgItem.isObligatorio() && cfgItem.getValorLeido()==null){
							break;
						}   
						addXMLElement(datos,cfgItem.getIdCampo(), cfgItem.getValorLeido());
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
			if (datos.length()>0) writer.write(datos.toString());
			writer.flush();
			
			
		} catch (Exception e) {
			TLCLOnProcesoException newexcep = new TLCLOnProcesoException( 
					3, "00013","en onItemLeidos(): "+e.toString());
			log.error(newexcep.toString());
			throw newexcep;
		}
	}
	
	
	
}
