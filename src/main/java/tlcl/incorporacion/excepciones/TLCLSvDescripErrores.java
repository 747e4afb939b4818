/*
 * Holds a single lazily created table that maps error code strings to descriptions in Spanish.
 * TLCLOnIncorporacionException fetches the instance and looks up its code in its constructor, so
 * the table is built the first time any such exception is created and is then shared by all of
 * them.
 */
package tlcl.incorporacion.excepciones;

import java.util.Hashtable;

public class TLCLSvDescripErrores implements TLCLOnErrorCode {
    
    /**
     * The constructor is protected and runs once through getInstance; insertion order does not
     * matter to Hashtable lookups, and putting the same code twice would keep only the last text.
     */
    protected TLCLSvDescripErrores(){
        descripErrores.put(ERROR_NOFICHCFG,"El fichero de configuración no existe");
        descripErrores.put(ERROR_PARSERXML,"Error al parsear el fichero de configuracion xml");
        descripErrores.put(ERROR_INESPERADO,"Se ha producido un error inesperado, consulte datos extra...");
        descripErrores.put(ERROR_NOINITPARAMS,"Parametros de inicialización requeridos");
        descripErrores.put(ERROR_NOCFGFRAMEWORK,"Configuracion del framework requerida");
        descripErrores.put(ERROR_NOIDFUNCIONALIDAD,"No se ha encontrado el identificador de la funcionalidad cliente");
        descripErrores.put(ERROR_IDFUNCIONALIDAD,"Identificador de funcionalidad invalido");
        descripErrores.put(ERROR_TIPOLECTOR,"Tipo de Lector no encontrado en la configuracion del motor");
        descripErrores.put(ERROR_CLASSNOTFOUND,"La clase que se quiere instanciar no se localiza en el classpath");
        descripErrores.put(ERROR_INSTANCIARCLASE,"Error al intentar instanciar dinámicamente una clase");
        descripErrores.put(ERROR_MODOINCORP,"Modo de incorporación no configurado");
        descripErrores.put(ERROR_TIPOENVIO,"Tipo de Envio no soportado");
        descripErrores.put(ERROR_TIPOCLASE,"La clase que se quiere instanciar no es del tipo requerido");
        descripErrores.put(ERROR_HANDLER,"Error en la ejecución de un handler");
        descripErrores.put(ERROR_PATHINCORRECTO,"El path especificado no existe");
        descripErrores.put(ERROR_NOCFGFUNCI,"No se ha instanciado la configuracion correspondiente a la funcionalidad cliente");
        descripErrores.put(ERROR_LECTURAFICHERO,"Error en la lectura del fichero a procesar");
        descripErrores.put(ERROR_CFGFUNCI,"Error al obtener la configuración correspondiente a la funcionalidad cliente");
        descripErrores.put(ERROR_FILENOTFOUND,"El fichero especificado no existe");
        descripErrores.put(ERROR_CONTADORSECUENCIAINVALIDA,"Se ha definido para un contador una secuencia que no existe");
        descripErrores.put(ERROR_NOSECUENCIA,"No se ha definido ninguna secuencia en el fichero de configuración");
        descripErrores.put(ERROR_DATOSINCACHEAR,"El dato a validar no está cacheado");
        descripErrores.put(ERROR_NOIDCLIENTE,"No se ha encontrado el id del cliente en los parametros de inicialización");
        descripErrores.put(ERROR_NOMODLECTURA,"No se ha encontrado el modo de lectura en los parametros de inicialización");
        descripErrores.put(ERROR_NOMFICHINCORP,"No se ha encontrado el nombre del fichero de incorporación en los parametros de inicialización");
        descripErrores.put(ERROR_NOTIPOENVIO,"No se ha encontrado el tipo de envío en los parámetros de inicialización");
        descripErrores.put(ERROR_NOFICHCFGBD,"No se ha podido encontrado el fichero de configuración para BD en los parámetros de inicialización");
        
        // CHECK_CALCULO and CALCULOOP carry the same text, so only the code tells these two
        // failures apart.
        descripErrores.put(CHECK_CALCULO,"El valor calculado difiere del leído");
        descripErrores.put(MAXITERACIONES,"Alcanzada el número máximo de iteraciones de una secuencia");
        descripErrores.put(NOIDSECUENCIA,"Identificador de secuencia no encontrado");
        descripErrores.put(LECTURAITEMOBLIG,"Error en la lectura de un item obligatorio");
        descripErrores.put(CALCULOOP,"El valor calculado difiere del leído");
        descripErrores.put(CAMPOOBLIGATORIO,"El campo es obligatorio y está vacío");
        // ERROR_PATRONFECHA is a 000xx setup code even though it is put among the data-check
        // entries; its position in this list has no effect.
        descripErrores.put(ERROR_PATRONFECHA,"No se ha localizado el patrón de fecha en la configuración");
        descripErrores.put(CAMPONUMERICONOVALIDO,"Campo numérico no válido");
        descripErrores.put(CAMPOFECHANOVALIDO,"Campo fecha no válido");
        descripErrores.put(ERROR_REGEXP,"No se ha encontrando la expresión regular");
        descripErrores.put(REGEXPNOMATCH,"La expresión regular definida para un campo no se ajusta al valor leído");
        descripErrores.put(ERROR_REGEXPNOVALIDA,"Error en la definición de la expresión regular");
        descripErrores.put(DEPENDENCIA,"El campo dependiente no contiene el mismo valor que el campo del cual depende");
        descripErrores.put(ERROR_SEMANTICO,"Error al realizar una validación semántica");
        descripErrores.put(ERROR_VALORDEPENDENCIA,"Error al verificar la dependencia del campo");
        descripErrores.put(ERROR_SECUENCIANOLEIDA,"Error de estructura, una secuencia obligatoria no ha podido ser leída");
        descripErrores.put(ERROR_CHECKEXPRESION,"Error al verificar el resultado de una expresión");
        descripErrores.put(ERROR_INFNOPERMITIDA,"No se permite que el fichero contenga información no relativa al formato original bancario");
        descripErrores.put(ERROR_CONTADORNOTFOUND,"No se ha encontrado la definición de un contador");
        descripErrores.put(ERROR_OPERACIONNOTFOUND,"No se ha encontrado la definición de una operación");
        descripErrores.put(ERROR_CARDINALIDADSINTACTICA,"Error en la definición de la cardinalidad del campo");
        descripErrores.put(ERROR_CARDINALIDAD,"La cardinalidad calculada no cumple con la cardinalidad definida para el campo");
    }
    
    
    /**
     * Synchronized so that threads racing on the first call still end up sharing one instance;
     * every later call also takes the lock, but then only returns the stored instance.
     */
    public static synchronized TLCLSvDescripErrores getInstance(){
    	if (instance == null) {
    		instance = new TLCLSvDescripErrores();
    	}
    	
    	return instance;
    }
    
    
    /**
     * The null guard is needed because Hashtable.get throws NullPointerException for a null key; a
     * code without an entry also yields null, which the exception stores as its description and
     * the toString methods print as "null".
     */
    public String getDescripError(String codError){
        if (codError == null) return null;
        return (String)descripErrores.get(  codError);
    }
    
    
    // Descripciones de error indexadas por código de error
    private Hashtable descripErrores = new Hashtable();
    /**
     * Stays null until the first getInstance call; nothing resets it, so the same table serves
     * every exception from then on.
     */
    private static TLCLSvDescripErrores instance = null;
}
