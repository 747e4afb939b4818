/*
 * Turns each record sequence read from the text file into XML fragments appended to the report
 * file that the parent class opens, handling orders with nested detail levels. The parent's
 * setInitParams and initTransaction open the writer and the remesa root, onItemLeidos is then
 * called once per sequence, and the parent's commit closes totales and remesa. Tags opened in one
 * call are often closed in a later one, so primeraOrden, primerDetalle and leyendoConceptos carry
 * the open-element state between calls. When generarInforme is false, nothing is written.
 */
package tlcl.incorporacion.handlers.textfile;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Clase que puede procesar ficheros de archivo con mas de dos niveles
 * de registros detalle.
 */
public class TLCLSvTextFileToXMLDet extends TLCLSvTextFileToXML {

    /**
     * Each detail header (type 11) resets this to true, so every orden gets its own subDetalles
     * block. Each type 3 record resets it as well.
     */
    protected boolean primerDetalle = true;

    /**
     * Solo se procesan los cfgItem segun su tipo.
     * 
     * @param secuencia Objeto con la linea leida procesada anteriormente
     * @throws TLCLOnProcesoException
     */
    public void onItemLeidos(TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException {

        // Without the report flag initTransaction never creates the writer, so returning here
        // keeps every later step from using a null writer.
        if (!generarInforme) {
            return;
        }

        try {
            //Obteniendo los items leidos durante el proceso de secuencia de lectura
            TLCLOnCfgItemsLectura[] cfgItems = secuencia.getListaCfgItemsLectura();
            // Holds only this sequence's tags; it is written in one call after the loop.
            StringBuffer datos = new StringBuffer();
            //Recorremos los items leidos y construimos el buffer
            for (int cont = 0; cont < cfgItems.length; cont++) {
                TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
                switch (cfgItem.getTipo()) {
                    
                    // Type 1 opens cabecera, with referenciafichero first when one was configured;
                    // cabecera stays open until the first type 3 or 11 record.
                    case 1: // Cabera principal
                        addStartElementEtiq(datos,"cabecera");
                        if (referenciaFichero != null) {
                            addXMLElement(datos,"referenciafichero",referenciaFichero);
                        }
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;
                    
                    // Example: types 3, 4, 4, 3 produce orden, subDetalles, subdetalle,
                    // /subdetalle, subdetalle, and then for the second 3: /subdetalle,
                    // /subDetalles, /orden, orden.
                    case 3: //Registro detalle
                        checkConceptos(datos);
                        if (primeraOrden) {
                            addEndElementEtiq(datos,"cabecera");
                            addStartElementEtiq(datos,"ordenes");
                            primeraOrden = false;
                        } else {
                            // primerDetalle false means a sub-detail list is still open inside the
                            // previous orden.
                            if (!primerDetalle) {
                                addEndElementEtiq(datos,"subdetalle");
                                addEndElementEtiq(datos,"subDetalles");
                            }
                            addEndElementEtiq(datos,"orden");
                        }
                        // Reset so that the next type 4 opens a fresh subDetalles list inside this
                        // orden.
                        primerDetalle = true;
                        addStartElementEtiq(datos,"orden");
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;
                    
                    // The first type 4 after an orden opens the list; each later one closes the
                    // previous subdetalle before opening its own.
                    case 4: //Detalle del detalle
                        if (primerDetalle) {
                            addStartElementEtiq(datos,"subDetalles");
                            primerDetalle = false;
                        } else {
                            addEndElementEtiq(datos,"subdetalle");
                        }
                        addStartElementEtiq(datos,"subdetalle");
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;
                    
                    // The footer closes the open piedetalle, orden and ordenes and opens totales,
                    // which stays open for type 8 fields until commit closes it.
                    case 7: //Pie
                        checkConceptos(datos);
                        addEndElementEtiq(datos,"piedetalle");
                        addEndElementEtiq(datos,"orden");
                        addEndElementEtiq(datos,"ordenes");
                        addStartElementEtiq(datos,"totales");
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    case 8: // Campo perteneciente a un PIE
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;
                    
                    // Consecutive type 10 items share one concepto element until checkConceptos
                    // closes it.
                    case 10: // Concepto
                        if (!leyendoConceptos) {
                            leyendoConceptos = true;
                            addStartElementEtiq(datos,"concepto");
                        }
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;
                    
                    // A detail header ends the previous orden together with its piedetalle, unless
                    // it is the first order, in which case it closes cabecera instead.
                    case 11: // Cabecera de detalle
                        if (primeraOrden) {
                            addEndElementEtiq(datos,"cabecera");
                            addStartElementEtiq(datos,"ordenes");
                            primeraOrden = false;
                        } else {
                            addEndElementEtiq(datos,"piedetalle");
                            addEndElementEtiq(datos,"orden");
                        }
                        addStartElementEtiq(datos,"orden");
                        addStartElementEtiq(datos,"cabdetalle");
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        // Marks that no sub-detail has been read yet, so a type 12 or 13 knows
                        // cabdetalle is still open.
                        primerDetalle = true;
                        break;
                    
                    case 12: //Detalle adicional (subD.subD)
                        // The first type 12 closes cabdetalle before opening the list, so
                        // cabdetalle and subDetalles are siblings inside orden.
                        if (primerDetalle) {
                            addEndElementEtiq(datos,"cabdetalle");
                            addStartElementEtiq(datos,"subDetalles");
                            primerDetalle = false;
                        } else {
                            addEndElementEtiq(datos,"subdetalle");
                        }
                        addStartElementEtiq(datos,"subdetalle");
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;
                    
                    // Closes the last subdetalle and the list, or the detail header when no
                    // sub-detail was read. piedetalle stays open until the
                    // next detail header or the footer closes it.
                    case 13://Pie detalle del detalle
                        // primerDetalle still true means no type 12 followed the header.
                        if (primerDetalle) {
                            addEndElementEtiq(datos,"cabdetalle");
                        } else {
                            addEndElementEtiq(datos,"subdetalle");
                            addEndElementEtiq(datos,"subDetalles");
                        }
                        addStartElementEtiq(datos,"piedetalle");
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;

                    // Any other type first ends an open concepto block, then writes its field into
                    // whichever element is open.
                    default:
                        checkConceptos(datos);
                        addXMLElement(datos,cfgItem.getIdCampo(),cfgItem.getValorLeido());
                        break;
                }
            }
            // Closing concepto before writing keeps that element within a single sequence.
            checkConceptos(datos);
            if (datos.length() > 0) {
                writer.write(datos.toString());
            }
            // Flushing after each sequence leaves everything processed so far in the file.
            writer.flush();
        } catch (Exception e) {
            // Every failure is rethrown as code 00013 with the method name in its message.
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013", 
                                                                         new StringBuffer("en onItemLeidos(): ").append(e.toString()).toString());    
            log.error(newexcep.toString());
            throw newexcep;
        }

    } //Fin onItemLeidos()
} //Fin tlcl.incorporacion.handlers.textfile.TLCLSvTextFileToXMLDet
