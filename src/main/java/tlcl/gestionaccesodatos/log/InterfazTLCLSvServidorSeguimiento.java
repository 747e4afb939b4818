package tlcl.gestionaccesodatos.log;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.Serializable;
import java.rmi.Remote;

import tlcl.gestionaccesodatos.TLCLNeInfDiarios;

/** Esta es la interfaz del objeto remoto para el seguimiento realizado por 
* TLCL.
* Esta interfaz define los m&eacute;todos disponibles en el Servicio de Seguimiento remoto.
*/
public interface InterfazTLCLSvServidorSeguimiento extends Remote, Serializable
{

	/**
	 * Obtiene el valor de una variable del fichero de contadores a partir de la secci&oacute;n
	 * y de la cadena con la que empieza la l&iacute;nea.
	 *
	 * @param	etiqueta Secci&oacute;n del fichero que se ha de buscar en []
	 * @param	comienzaPor Cadena antes del '='
	 * 
	 * @return	String con el valor de la variable
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String obtenerVariableFichero(String etiqueta, String comienzaPor)throws BbvaARQException;
	
	
	/**
	 * Genera el idCliente correspondiente al cliente y al origen.
	 *
	 * @param	codCliente Cadena con la identificaci&oacute;n del cliente
	 * @param	codOrigen Cadena con la identificaci&oacute;n de origen
	 * 
	 * @return	String con valor del idCliente correspondiente a los par&aacute;metros de entrada
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String obtenerIdCliente(String codCliente, String codOrigen)throws BbvaARQException;
	
	
	/**
	 * Genera el idFactura correspondiente al cliente.
	 *
	 * @param	codCliente Cadena con la identificaci&oacute;n del cliente
	 * 
	 * @return	String con valor del idFactura correspondiente al par&aacute;metro de entrada
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String obtenerIdFactura(String codCliente)throws BbvaARQException;
	
	
	/**
	 * Genera el num_ref siguiente para el cliente y el origen.
	 *
	 * @param	codCliente Cadena con la identificaci&oacute;n del cliente
	 * @param	codOrigen Cadena con la identificaci&oacute;n de origen
	 * 
	 * @return	String con valor del num_ref correspondiente a los par&aacute;metros de entrada
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String obtenerNumReferencia(String codCliente, String codOrigen)throws BbvaARQException;
	
	
	/**
	 * Devuelve el num_ref actual del cliente y el origen sin modificarlo.
	 *
	 * @param	codCliente Cadena con la identificaci&oacute;n del cliente
	 * @param	codOrigen Cadena con la identificaci&oacute;n de origen
	 * 
	 * @return	String con valor del num_ref correspondiente a los par&aacute;metros de entrada
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String consultarNumReferencia(String codCliente, String codOrigen)throws BbvaARQException;
	
	
	/**
	 * Escribe los datos del 'diario' con la informaci&oacute;n de una transacci&oacute;n.
	 *
	 * @param	diario Diario que contiene registros con informaci&oacute;n de una transacci&oacute;n
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public void escribirDiario(TLCLNeInfDiarios diario)throws BbvaARQException;
	
	
	/**
	 * Obtiene el n&uacute;mero de documento asociado al 'numAcuerdo' y 'codOrigen' 
	 *
	 * @param	numAcuerdo N&uacute;mero de Acuerdo
	 * @param	codOrigen origen
	 *
	 * @return	String con n&uacute;mero de documento
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public String obtenerNumDocumento(String numAcuerdo, String codOrigen)throws BbvaARQException;
	
	
	/**
	 * Escribe una l&iacute;nea de traza.
	 * 
	 * @param	nivelTraza - nivel de la traza
	 * @param	clase nombre de la clase que escribe la traza.
	 * @param	textoTraza -Texto a escribir en la traza
	 *
	 * @exception	BbvaARQException Excepci&oacute;n capturada por un error en el procesamiento.
	 *
	 */
	public void traza(int nivelTraza, String clase, String textoTraza)throws BbvaARQException;
	
}
