package tlcl.incorporacion.validadores.semanticos;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSemantica;
import tlcl.incorporacion.comun.TLCLSvValidadorSemantico;
import tlcl.incorporacion.excepciones.TLCLOnErrorCode;
import tlcl.incorporacion.excepciones.TLCLOnParserException;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.incorporacion.util.lang.TLCLOnLangUtil;
import tlcl.incorporacion.validadores.sintacticos.TLCLOnExpresion;
import tlcl.incorporacion.validadores.sintacticos.TLCLSvExpresionFactory;
import tlcl.logs.TLCLSvLog;

/**
 * Validador semantico basico. Cada accion <code>semantica/accion</code> de un campo o de una
 * secuencia nombra uno de los metodos protegidos de esta clase, que se ejecuta con la cache de
 * datos, el campo (null para una secuencia), la secuencia y los parametros de la accion. Las
 * acciones de un campo se ejecutan al leerlo; las de una secuencia, en el evento que indican
 * (2 antes de contar una aparicion, 0 despues). Un nombre de accion desconocido o un fallo de la
 * accion da el error 50012.
 */
public class TLCLSvValidadorSemanticoBasico implements TLCLSvValidadorSemantico, TLCLOnErrorCode
{
	/** Sufijo de la clave de cache con el ultimo valor de un campo incremental */
	public static final String SUFIJO_INCREMENTAL = ".incremental";

	private static final Class[] FIRMA_CAMPO = {Hashtable.class, TLCLOnCfgItemsLectura.class, TLCLOnCfgSecuenciaLectura.class, Properties.class};
	private static final Class[] FIRMA_SECUENCIA = {Hashtable.class, TLCLOnCfgSecuenciaLectura.class, Properties.class};

	protected TLCLSvLog log = TLCLSvLog.getLog(this.getClass());
	protected Hashtable initParams = null;
	/** Linea en proceso, para los validadores que instancia la accion instanciaClase */
	private long numLinea = 0;

	public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException
	{
		this.initParams = initParams;
	}

	public void checkCampo(long numLinea, Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnParserException, TLCLOnProcesoException
	{
		TLCLOnCfgSemantica[] acciones = itemLectura.getSemantica();
		for (int i = 0; acciones != null && i < acciones.length; i++)
			ejecutarAccion(numLinea, acciones[i], cacheDatos, itemLectura, secuencia);
	}

	public void checkSecuencia(long numLinea, Hashtable cacheDatos, TLCLOnCfgSecuenciaLectura secuencia, int evento) throws TLCLOnParserException, TLCLOnProcesoException
	{
		TLCLOnCfgSemantica[] acciones = secuencia.getSemantica();
		for (int i = 0; acciones != null && i < acciones.length; i++)
			if (acciones[i].getEvento() == evento)
				ejecutarAccion(numLinea, acciones[i], cacheDatos, null, secuencia);
	}

	/**
	 * Ejecuta el metodo de nombre la accion: para una secuencia, el de firma (cache, secuencia,
	 * parametros) si existe, y si no el de firma (cache, campo, secuencia, parametros).
	 */
	private void ejecutarAccion(long numLinea, TLCLOnCfgSemantica accion, Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia) throws TLCLOnParserException, TLCLOnProcesoException
	{
		this.numLinea = numLinea;
		Properties params = accion.getParams() != null ? accion.getParams() : new Properties();
		try
		{
			Method metodo = (itemLectura == null) ? buscarMetodo(accion.getAccion(), FIRMA_SECUENCIA) : null;
			if (metodo != null)
				metodo.invoke(this, new Object[] {cacheDatos, secuencia, params});
			else
			{
				metodo = buscarMetodo(accion.getAccion(), FIRMA_CAMPO);
				if (metodo == null)
					throw errorSemantico("accion desconocida: " + accion.getAccion(), itemLectura);
				metodo.invoke(this, new Object[] {cacheDatos, itemLectura, secuencia, params});
			}
		}
		catch (InvocationTargetException e)
		{
			Throwable causa = e.getTargetException();
			if (causa instanceof TLCLOnParserException)
				throw (TLCLOnParserException) causa;
			if (causa instanceof TLCLOnProcesoException)
				throw (TLCLOnProcesoException) causa;
			throw errorSemantico(accion.getAccion() + ": " + causa, itemLectura);
		}
		catch (IllegalAccessException e)
		{
			throw errorSemantico(accion.getAccion() + ": " + e, itemLectura);
		}
	}

	private Method buscarMetodo(String nombre, Class[] firma)
	{
		for (Class clase = getClass(); clase != null; clase = clase.getSuperclass())
		{
			try
			{
				Method metodo = clase.getDeclaredMethod(nombre, firma);
				metodo.setAccessible(true);
				return metodo;
			}
			catch (NoSuchMethodException e)
			{
				// se busca en la superclase
			}
		}
		return null;
	}

	private TLCLOnParserException errorSemantico(String texto, TLCLOnCfgItemsLectura itemLectura)
	{
		if (itemLectura != null)
			return new TLCLOnParserItemCfgException(ERROR_SEMANTICO, texto, numLinea, itemLectura);
		return new TLCLOnParserException(ERROR_SEMANTICO, texto, numLinea);
	}

	/**
	 * El valor leido, traducido por los parametros si tienen una entrada para el, es el nuevo
	 * maximo de apariciones de la primera secuencia hija (o de la propia secuencia si no tiene).
	 */
	protected void cambiarCardinalidadSecuencia(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String valor = paramsCfgSemantica.getProperty(itemLectura.getValorLeido().trim(), itemLectura.getValorLeido().trim());
		TLCLOnCfgSecuenciaLectura[] hijas = secuencia.getListaCfgSecuenciasLectura();
		TLCLOnCfgSecuenciaLectura destino = (hijas != null && hijas.length > 0) ? hijas[0] : secuencia;
		destino.setMaximo(Long.parseLong(valor));
	}

	/** Sustituye el valor leido por el del parametro <code>valor</code>. */
	protected void cambiarValorCampo(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String valor = paramsCfgSemantica.getProperty("valor");
		if (valor == null)
			throw new Exception("falta el parametro valor");
		itemLectura.setValorLeido(valor);
	}

	/**
	 * El valor numerico del campo debe ser el anterior mas el parametro <code>incremento</code>
	 * (1 por defecto); el primero puede ser cualquiera.
	 */
	protected void checkCampoIncremental(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String clave = itemLectura.getIdCampo() + SUFIJO_INCREMENTAL;
		long valor = Long.parseLong(itemLectura.getValorLeido().trim());
		String anterior = (String) cacheDatos.get(clave);
		long incremento = Long.parseLong(paramsCfgSemantica.getProperty("incremento", "1"));
		if (anterior != null && valor != Long.parseLong(anterior) + incremento)
			throw new TLCLOnParserItemCfgException(ERROR_SEMANTICO, "valor no incremental: " + valor, numLinea, itemLectura);
		cacheDatos.put(clave, Long.toString(valor));
	}

	/** Reinicia el campo incremental del parametro <code>campo</code> (por defecto, el propio campo). */
	protected void resetCampoIncremental(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String campo = paramsCfgSemantica.getProperty("campo", itemLectura == null ? null : itemLectura.getIdCampo());
		cacheDatos.remove(campo + SUFIJO_INCREMENTAL);
	}

	/** Sustituye el valor leido por su traduccion en los parametros; sin traduccion es un error. */
	protected void convertirCampo(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String convertido = paramsCfgSemantica.getProperty(itemLectura.getValorLeido());
		if (convertido == null)
			throw new TLCLOnParserItemCfgException(ERROR_SEMANTICO, "sin conversion: " + itemLectura.getValorLeido(), numLinea, itemLectura);
		itemLectura.setValorLeido(convertido);
	}

	/**
	 * Compara la fecha leida con la del campo en cache del parametro <code>campo</code> segun el
	 * parametro <code>expresion</code> (mayorque, menorque, ...), con el formato del campo.
	 */
	protected void dependenciaFechas(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String otraFecha = (String) cacheDatos.get(paramsCfgSemantica.getProperty("campo"));
		if (otraFecha == null)
			throw new TLCLOnParserItemCfgException(ERROR_DATOSINCACHEAR, paramsCfgSemantica.getProperty("campo"), numLinea, itemLectura);
		int tipoExpresion = indiceExpresion(paramsCfgSemantica.getProperty("expresion"));
		Vector datos = new Vector();
		datos.add(otraFecha);
		TLCLOnExpresion expresion = TLCLSvExpresionFactory.getExpresion(TLCLOnCfgItemsLectura.TIPO_DATO_FECHA, datos);
		if (!expresion.checkExpresion(itemLectura, tipoExpresion))
			throw new TLCLOnParserItemCfgException(ERROR_CHECKEXPRESION, otraFecha, numLinea, itemLectura);
	}

	/**
	 * Si el campo en cache del parametro <code>campo</code> vale el parametro <code>valor</code>,
	 * el campo leido debe valer el parametro <code>valorcampo</code>.
	 */
	protected void dependenciaIF(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String otroValor = (String) cacheDatos.get(paramsCfgSemantica.getProperty("campo"));
		if (otroValor != null && otroValor.trim().equals(paramsCfgSemantica.getProperty("valor"))
			&& !itemLectura.getValorLeido().trim().equals(paramsCfgSemantica.getProperty("valorcampo")))
			throw new TLCLOnParserItemCfgException(DEPENDENCIA, paramsCfgSemantica.toString(), numLinea, itemLectura);
	}

	/** Suma 1 al contador en cache del parametro <code>contador</code>. */
	protected void incContador(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		String contador = paramsCfgSemantica.getProperty("contador");
		String valor = (String) cacheDatos.get(contador);
		cacheDatos.put(contador, Long.toString((valor == null ? 0 : Long.parseLong(valor)) + 1));
	}

	/** Suma el valor leido al acumulador en cache del parametro <code>acumulador</code>. */
	protected void incDouble(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		acumular(cacheDatos, paramsCfgSemantica.getProperty("acumulador"), Double.parseDouble(itemLectura.getValorLeido().trim()));
	}

	/**
	 * Como incDouble, restando cuando el campo en cache del parametro <code>signo</code> vale "-".
	 */
	protected void incDoubleSigno(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		double valor = Double.parseDouble(itemLectura.getValorLeido().trim());
		String signo = (String) cacheDatos.get(paramsCfgSemantica.getProperty("signo"));
		if (signo != null && signo.trim().equals("-"))
			valor = -valor;
		acumular(cacheDatos, paramsCfgSemantica.getProperty("acumulador"), valor);
	}

	private void acumular(Hashtable cacheDatos, String acumulador, double valor)
	{
		String anterior = (String) cacheDatos.get(acumulador);
		cacheDatos.put(acumulador, Double.toString((anterior == null ? 0 : Double.parseDouble(anterior)) + valor));
	}

	/**
	 * Instancia el validador semantico de la clase del parametro <code>clase</code> y le pasa el
	 * campo (o la secuencia, si no hay campo).
	 */
	protected void instanciaClase(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		TLCLSvValidadorSemantico validador = (TLCLSvValidadorSemantico) TLCLOnLangUtil.instanciaClase(
			paramsCfgSemantica.getProperty("clase"), TLCLSvValidadorSemantico.class, TLCLOnProcesoException.UNDF_CAPALISTENER, log);
		validador.setInitParams(initParams);
		if (itemLectura != null)
			validador.checkCampo(numLinea, cacheDatos, itemLectura, secuencia);
		else
			validador.checkSecuencia(numLinea, cacheDatos, secuencia, Integer.parseInt(paramsCfgSemantica.getProperty("evento", "0")));
	}

	protected void instanciaClase(Hashtable cacheDatos, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception
	{
		instanciaClase(cacheDatos, null, secuencia, paramsCfgSemantica);
	}

	private static int indiceExpresion(String nombre)
	{
		for (int i = 0; i < TLCLOnExpresion.LISTA_EXPRESIONES.length; i++)
			if (TLCLOnExpresion.LISTA_EXPRESIONES[i].equals(nombre))
				return i;
		return TLCLOnExpresion.LISTA_EXPRESIONES.length - 1;
	}
}
