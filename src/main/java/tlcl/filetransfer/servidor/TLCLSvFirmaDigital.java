package tlcl.filetransfer.servidor;

import com.ibm.dse.base.Settings;

import java.security.MessageDigest;
import java.security.Security;

import sun.security.provider.Sun;

/**
 * Contiene los metodos necesarios para calcular una firma DIGITAL de datos
 * mediante los algoritmos SHA-1.
 * Los algoritmos utilizados estan todos disponibles en el proveedor SUN.
 *
 */
public class TLCLSvFirmaDigital
{

	public static final String ID_SUN_PROVIDER = "SUN";
	public static final String ID_TRIPLEDES = "DESede";
	public static final String ID_DES = "DES";

	/**
	 * Pone a 0 un array de bytes.
	 */
	public static void byteArraytoZero(byte[] byteArray)
	{
		for (int cont = 0; cont < byteArray.length; cont ++)
			byteArray[cont] = 0;
	}
/**
 * Calcula la firma con el algoritmo SHA-1 sobre los datos pasados como parametro
 * seguidos de la clave de firma de la configuracion.
 * Proveedor utilizado:
 *  - SUN
 */
public static String calculaFirmaSHA1(byte[] datos) throws Exception
{
	String clavefirma = null;
	Object valorClave = Settings.getSettings().getElementAt("claveFirma").getValue();
	clavefirma = (valorClave == null) ? null : valorClave.toString();
	if (clavefirma == null)
		throw new Exception("La clave de la firma no ha sido localizado en el fichero de configuración");
	String idProveedor = registraProveedor();
	MessageDigest md = MessageDigest.getInstance("SHA",idProveedor);
	md.update(datos);
	md.update(clavefirma.getBytes());
	return toHexString(md.digest(),"");
}
/**
 * Calcula la firma con el algoritmo SHA-1 usando el String pasado como parametro.
 */
public static String calculaFirmaSHA1(String datos) throws Exception
{
	return  calculaFirmaSHA1(datos.getBytes());
}
/**
 * Registra el proveedor SUN por si no estaba registrado.
 */
public static synchronized String registraProveedor()
{
	if (Security.getProvider(ID_SUN_PROVIDER) == null)
		Security.addProvider(new Sun());
	return ID_SUN_PROVIDER;
}

/**
 * Metodo para convertir un tabla de bytes en una
 * tabla de caracteres hexadecimales
 */
public static String toHexString(byte[] bytes)
{
	return toHexString(bytes,";");
}
/**
 * Metodo para convertir un tabla de bytes en una
 * tabla de caracteres hexadecimales
 */
public static String toHexString(byte[] bytes, String separador)
{
	if (bytes == null )
		return null;

	if (separador == null)
		separador = "";

	// Convertimos cada byte en dos caracteres que representan los dos digitos
	// hexadecimales del numero .
	int length = bytes.length;
	StringBuffer buffer = new StringBuffer(length*2);
	boolean first = true;
	for (int cont = 0; cont < length; cont ++)
	{
		if (first)
			first = false;
		else
			buffer.append(separador);
		buffer.append(toHexString(bytes[cont]));
	}
	return buffer.toString();
	}
/**
 * Metodo para convertir un bytes en una
 * caracteres hexadecimales.
 */
public static String toHexString(byte b)
{
	// Convertimos el byte en dos caracteres que representan los dos digitos
	// hexadecimales del numero .
	StringBuffer buffer = new StringBuffer(2);
	// Digito mas significativo.
	int high = (b & 0xf0)>>4;
	// Digito menos significativo
	int low = (b & 0x0f);
	// Datos en digito hexadecimal
	buffer.append(new Character((char)(high<=9?'0'+high:'A'+(high-10))));
	buffer.append(new Character((char)(low<=9?'0'+low:'A'+(low-10))));
	return buffer.toString();
}
}
