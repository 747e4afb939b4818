/*
 * Defines the shared contract and the Hashtable keys that callers and export generators use to
 * pass parameters in and read results back. The factory creates an implementation by reflection
 * and calls setCfgExportacion on it before returning it, so configuration is in place before
 * generarFichero runs. generarFichero takes a Hashtable keyed by these constants and returns
 * another Hashtable keyed the same way. In the generator base class, the response table is a
 * field, so results from earlier calls on the same instance stay in it.
 */
package tlcl.exportacion.nucleo;

import java.util.Hashtable;

import tlcl.exportacion.cfg.TLCLOnCfgFuncionalidad;
import tlcl.exportacion.excepciones.TLCLOnExportacionException;

/**
 * TLCL - global
 * 
 * Interfase que deben implementar todas las clases que generen un fichero de exportacion. <br>
 */
public interface TLCLOnExportador
{
    public final static String ID_FECHAINICIO = "FechaInicio";
    public final static String ID_FECHAFIN = "FechaFin";
    
    public final static String ID_CONCEPTOSMVTOS = "ConceptosMovimientos";
    public final static String ID_CONCEPTOSSALDOS = "ConceptosSaldos";
    public final static String ID_ISO4217 = "nuevoISO4217";
    public final static String ID_CUENTAS = "vCuentas";
    public final static String ID_CLIENTE = "Cliente";
    public final static String ID_USUARIO = "Usuario";
    public final static String ID_PAIS = "PaisISOAsunto";
    /**
     * Holds the same string as ID_CONTROL_SERVICIO_GLOBAL, so both constants read and write one
     * Hashtable entry, and a put through either one replaces the other's value.
     */
    public final static String ID_CS_CASH = "ControlServicioCash";
    public final static String ID_CS_GLOBAL = "ControlServicioGlobal";
    /**
     * The base generator casts this value to String and passes it to the lookups for the export
     * directory and the XSLT template; both lookups currently return configuration values without
     * using it.
     */
    public final static String TIPO_FORMATO = "TipoFormato";
    public final static String ID_FORMATO_DEF = "idFormatoDefinible";
    public final static String ID_CLAVEBANCO = "ClaveBanco";
    public final static String ID_FECHACREACION = "FechaCreacion";
    public final static String ID_HORACREACION = "HoraCreacion";
    public final static String ID_CONTROL_SERVICIO = "ControlServicio";
    public final static String ID_CONTROL_SERVICIO_GLOBAL = "ControlServicioGlobal";
    public final static String ID_CODIGO_CLIENTE = "CodigoCliente";
    public final static String ID_ORDEN = "Orden";
    public final static String ID_NOMBRE_FICHERO = "NombreFichero";
    public final static String ID_CLASE_ORDEN = "ClaseOrden";
    /**
     * When the input holds a non-empty value under this key, it replaces the configured export
     * directory. For example, "/tmp/out" with a computed name "a.txt" gives "/tmp/out" +
     * File.separator + "a.txt".
     */
    public final static String ID_PATH_EXPORT = "PathExport";
    /**
     * Response key whose value is the full output path: the export directory, File.separator, then
     * the name from calcularNomFicheroDestino.
     */
    public final static String ID_RESP_NOMFICHEXPORT = "NomFichExportacion";
    /**
     * Response key whose value is the output file's length in bytes from File.length, stored as a
     * decimal String, so 2048 bytes is returned as "2048".
     */
    public final static String ID_RESP_SIZE_FICHEXPORT = "SizeFichExportacion";
    public final static String ID_IDIOMA = "idioma";
    public final static String ID_LIT_IDIOMA = "litIdioma";
    public final static String ID_FORMATO_FECHA = "formatoFecha";
    public final static String ID_SEPARADOR_FECHA = "separadorFecha";
    public final static String ID_FORMATO_IMPORTE = "formatoImporte";
    public final static String ID_DOCXML = "documentoxmlorigen";
    public final static String ID_ES_NOMINAS_CIEGAS = "esNominasCiegas";
    public final static String ID_BANCO_GLOBAL = "bancoGlobal";
    public final static String ID_PARAMETROS_ADICIONALES = "parametrosAdicionales";
    public final static String ID_TIENESUBDETALLES ="tieneSubdetalle";
    public final static String ID_PAISBBVASUNTO ="paisbbvasunto";
    public final static String ID_TIPOCOMPROBANTE ="tipoComprobante";
    public final static String ID_TIPOSERVICIO ="tipoServicio";
    public final static String ID_TIPOOPERACION ="tipoOperacion";
    
    
    public final static String ID_REFCODCLIECASH ="refCodClieCash";
    public final static String ID_NOMBREEMPRESA ="nombreEmpresa";
    public final static String ID_DATOSCOMPROBANTE ="datosComprobante";
    public final static String ID_CUENTAORDENANTE ="cuentaOrdenante";
    public final static String ID_NOMBREORDENANTE ="nombreOrdenante";
    public final static String ID_ORDENESENVIADAS ="ordenesEnviadas";
    public final static String ID_ORDENESEXITOSAS ="ordenesExitosas";
    public final static String ID_IMPORTEENVIADO ="importeEnviado";
    public final static String ID_IMPORTEEXITOSO ="importeExitoso";
    
    public final static String ID_NOMBRE_FICHERO_ORIGEN ="NombreFicheroorigen";
    public final static String ID_PATH_FICHERO_ORIGEN ="PathFicheroorigen";
    
    public final static String ID_SESSION_WEBSERVICES="idSession";
    
	
    /**
     * MeToDO generarFichero().<br>
     * Descripcion del metodo:
     * metodo que genera el fichero de exportación a partir de los datos pasados como parametro
     *
     * @param datosExportacion Datos relativos al formato a exportar 
     * @throws TLCLOnExportacionException
     * @return Hashtable
     * 
     */
    public abstract Hashtable generarFichero(Hashtable datosExportacion) throws TLCLOnExportacionException;
    
    /**
     * MeToDO setCfgExportacion().<br>
     * Descripcion del metodo:
     * metodo que setea el objeto de configuración
     *
     * @param cfgFuncionalidad 
     * 
     */
    public abstract void setCfgExportacion(TLCLOnCfgFuncionalidad cfgFuncionalidad);

}
