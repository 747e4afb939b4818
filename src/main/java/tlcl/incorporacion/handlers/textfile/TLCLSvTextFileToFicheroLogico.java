package tlcl.incorporacion.handlers.textfile;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnIncorporacionException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.servicios.ordenes.incorporacion.estructura.TLCLOnFicheroLogico;

/**
 * Implementacion de <code>TLCLSvFicheroLogicoHandler</code>, para la generacion del fichero logico
 * a partir de su declaracion en la configuracion del fichero texto de entrada.
 *
 */
public class TLCLSvTextFileToFicheroLogico extends  TLCLSvFicheroLogicoHandler {

	/**
	 * Almacenaje del fichero logico en el mapa de resultados de proceso (evento commit)
	 */
    public void commit(Hashtable datosExtra) throws TLCLOnProcesoException
    {
    	// Stores whatever logical file the last type-1 item started, with all items read since.
    	resultado.put("ficheroLogico", getFicheroLogico());
    }

    /**
     * Evento generado durante la carga e inicializacion del monitor de incorporacion.<br>
     * Este metodo queda deshabilitado para este handler.
     * 
     * @throws TLCLOnProcesoException
     */
	public void initTransaction() throws TLCLOnProcesoException {
	}

    /**
     * Evento generado durante la lectura de elementos del fichero texto de entrada, implementando
     * el relleno del fichero logico con cada una de las secciones, registros y campos declarados en
     * su configuracion.
     */
	public void onItemLeidos(TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnProcesoException {
		try {
			TLCLOnCfgItemsLectura cfgItems[] = secuencia.getListaCfgItemsLectura();
			StringBuffer datos = new StringBuffer();
	        int tipo;
	        for (int cont = 0; cont < cfgItems.length; cont++){
	        	TLCLOnCfgItemsLectura cfgItem = cfgItems[cont];
	        	tipo = cfgItem.getTipo();
	        	switch (tipo){
	        		// Starts a new logical file and replaces any earlier one. Items of types 2, 3,
	        		// 7 and 8, and those under default, are added to the file set by the last
	        		// type-1 item.
	        		case 1 :
	        			setFicheroLogico(new TLCLOnFicheroLogico());
	        			getFicheroLogico().crearCabecera();
	    	        	getFicheroLogico().crearRegistro(secuencia);
	    	        	getFicheroLogico().crearCampo(cfgItem,secuencia.getHContexto());
	        			break;
	        		case 2: 
	    	        	getFicheroLogico().crearRegistro(secuencia);
	    	        	getFicheroLogico().crearCampo(cfgItem,secuencia.getHContexto());
		        		break;
	        		case 3 :
	        			getFicheroLogico().crearDetalle();
	    	        	getFicheroLogico().crearRegistro(secuencia);
	    	        	getFicheroLogico().crearCampo(cfgItem,secuencia.getHContexto());
	                    break;
	        		// Concept lines do not go into the logical file.
	        		case 10 : 
		    			break;
	        		case 7 :
	        			getFicheroLogico().crearPie();
	    	        	getFicheroLogico().crearRegistro(secuencia);
	    	        	getFicheroLogico().crearCampo(cfgItem,secuencia.getHContexto());
	        			break;
	        		case 8 :
	        			getFicheroLogico().crearRegistro(secuencia);
	    	        	getFicheroLogico().crearCampo(cfgItem,secuencia.getHContexto());
		        		break;
	        		default :
	        			// Only the first item of a sequence opens a new record. Later items of the
	        			// same sequence add fields to it, so types 5,5,5 give one record with
	        			// three fields.
	        			if (cont == 0)
	        				getFicheroLogico().crearRegistro(secuencia);
	        			getFicheroLogico().crearCampo(cfgItem,secuencia.getHContexto());
		    			break;
	        	}
	        }
		} catch (Exception e) {
    		// Any failure, including a cast or access error while building, is reported with code
    		// "00013".
    		TLCLOnProcesoException newexcep = 
    			new TLCLOnProcesoException(3,
    					"00013",
    					new StringBuffer("en onItemLeidos(): ").append(e.toString()).toString());
    		log.error(newexcep.toString());
    		throw newexcep;
		}
	}
	
	/**
	 * Implementado pero sin ninguna funcionalidad por el momento.
	 * 
	 * @param e
	 */
	public void rollback(TLCLOnIncorporacionException e) {
	}

	/** Evento generado durante la inicializacion del monitor.<br>
	 * Queda deshabilitado por el momento.
	 * 
	 * @param initParams
	 * @throws TLCLOnProcesoException
	 */
	public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException {
	}

}
