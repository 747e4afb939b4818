package tlcl.incorporacion.handlers.textfile;

import java.util.Enumeration;
import java.util.Hashtable;

import tlcl.exportacion.nucleo.TLCLConfiguracionXml;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.comun.TLCLSvEventHandler;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * Clase adaptador que contiene los metodos necesarios para
 * tratar el fichero especificado y trasladarlo al formato XML.
 * 
 */
public abstract class TLCLSvTextFileToXMLAdap extends
TLCLSvTextFileToXML implements TLCLSvEventHandler, TLCLConfiguracionXml {

    /**
     * Empty until setInitParams reads "datosEmisor". It is required only when a report is
     * generated.
     */
    private Hashtable datosEmisor = new Hashtable();

    /**
     * Volcado del contenido de una Hashtable a un texto xml mediante las
     * etiquetas declaradas adecuadamente
     * 
     * @param datos contenedor con el texto XML a escribir
     * @param tabla contenedor con la relacion de los valores a escribir
     */
    protected void volcarHashtable(StringBuffer datos, Hashtable tabla) {
        // Hashtable key order is not defined, so the order of child elements may vary. Every key
        // and value must be a String, or the cast fails.
        Enumeration claves = tabla.keys();
        while (claves.hasMoreElements()) {
            String clave = (String) claves.nextElement();
            addXMLElement(datos,clave,(String) tabla.get(clave));
        }
    } //Fin volcarHashtable()

    /**
     * Asigna los parametros de inicializacion y, si se genera el informe,
     * obtiene los datos del emisor
     * 
     * @param initParams parametros de inicializacion
     * @throws TLCLOnProcesoException
     */
    public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException {
        
        // Runs first so that generarInforme is known before deciding whether emitter data is
        // needed.
        super.setInitParams(initParams);

        if (!this.generarInforme) {
          return;
        }

        try {
            // Obtenemos los datos del emisor
            Object OdatosEmisor = initParams.get("datosEmisor");
            if (OdatosEmisor == null || !(OdatosEmisor instanceof Hashtable)) {
                throw new TLCLOnProcesoException(3, "00013", 
                                                 "No se ha podido extraer los datos del emisor");
            }
            datosEmisor = (Hashtable) OdatosEmisor;
        } catch (TLCLOnProcesoException e) {
            log.error(e.toString());
            throw e;
        }

    } //Fin setInitParams() 

    /**
     * Abre el documento, escribe la cabecera con los datos del emisor
     * y marca el inicio del volcado de ordenes
     * @throws TLCLOnProcesoException
     */
    public void initTransaction() throws TLCLOnProcesoException {

        if (!this.generarInforme) {
            return;
        }

        // The parent writes the XML declaration and opens remesa. This method then writes the
        // emitter header and leaves ordenes open for onItemLeidos.
        super.initTransaction();

        try {
            StringBuffer datos = new StringBuffer();

            // Datos de la cabecera del emisor
            addStartElementEtiq(datos,"cabecera");
            volcarHashtable(datos,datosEmisor);
            addEndElementEtiq(datos,"cabecera");
            addStartElementEtiq(datos,"ordenes");
            writer.write(datos.toString());
        } catch (Exception e) {
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013", 
                                                                         new StringBuffer("en initTransaction(): ").append(e.toString()).toString());   
            log.error(newexcep.toString());
            throw newexcep;
        }
    } //Fin initTransaction() 

    /**
     * Elemento de finalizacion de etiquetas "totales" y "remesa" y volcado de totales
     */
    public void commit(Hashtable datosExtra) throws TLCLOnProcesoException {

        // datosExtra contiene: idcontadores e idoperaciones
        if (!this.generarInforme) {
            return;
        }

        try {
            StringBuffer datos = new StringBuffer();
            
            // Volcado de los datos
            addEndElementEtiq(datos,"orden");
            addEndElementEtiq(datos,"ordenes");
            addStartElementEtiq(datos,"totales");

            // Both tables are optional. If datosExtra itself is null, the call fails here and is
            // reported as 00013.
            Hashtable infoContadores = (Hashtable) datosExtra.get("idcontadores");

            if (infoContadores != null) {
                volcarHashtable(datos,infoContadores);
            }

            Hashtable infoOperaciones = (Hashtable) datosExtra.get("idoperaciones");

            if (infoOperaciones != null) {
                volcarHashtable(datos,infoOperaciones);
            }

            addEndElementEtiq(datos,"totales");
            addEndElementEtiq(datos,"remesa");

            writer.write(datos.toString());
            writer.flush();
            writer.close();
        } catch (Exception e) {
            TLCLOnProcesoException newexcep = new TLCLOnProcesoException(3, "00013", 
                                                                         new StringBuffer("en commit(): ").append(e.toString()).toString());    
            log.error(newexcep.toString());
            throw newexcep;
        }
    } //Fin commit() 

    /**
     * Escritura de los datos leidos en el fichero XML
     */
    public abstract void onItemLeidos(TLCLOnCfgSecuenciaLectura p0) throws TLCLOnProcesoException;

} //Fin tlcl.incorporacion.handlers.textfile.TLCLSvTextFileToXMLAdap
