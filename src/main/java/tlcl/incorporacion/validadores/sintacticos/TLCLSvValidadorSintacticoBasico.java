/*
 * Checks each value read for a field against that field's configuration, throwing
 * TLCLOnParserItemCfgException when the data is wrong and TLCLOnProcesoException when the
 * configuration is incomplete or a resource fails. Each type check first confirms the parameters
 * it needs, then runs checkComunes for the required, unique and cardinality rules, and skips its
 * own test when the value is blank, so an optional empty field passes. The expression and
 * dependency checks read their rules from the field parameters and compare them with values in the
 * cache table the caller passes in. The unique values already seen are kept in this instance, so
 * uniqueness holds across every call made on the same validator object.
 */
package tlcl.incorporacion.validadores.sintacticos;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;


import org.apache.oro.text.regex.MalformedPatternException;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.comun.TLCLSvValidadorSintactico;
import tlcl.incorporacion.excepciones.TLCLOnErrorCode;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;
import tlcl.incorporacion.util.regexp.TLCLSvRegExpPerl5;
import tlcl.logs.TLCLSvLog;

/**
 * Validador sintactico basico de los campos leidos. Cada comprobacion de tipo (alfanumerico,
 * numerico, fecha, expresion regular, valor en BBDD) comprueba tambien que un campo obligatorio
 * viene informado (50005), que un campo unico no se repite (00031) y que un campo compuesto cumple su
 * cardinalidad (numero de subcampos informados, "n" o "n-m": 00032 si esta mal definida, 00033 si
 * no se cumple). Los errores de los datos se lanzan como <code>TLCLOnParserItemCfgException</code>;
 * los de una configuracion incompleta (patron de fecha, expresion regular) como
 * <code>TLCLOnProcesoException</code>.
 * <p>
 * Parametros del campo (<code>campo/params/param</code>):
 * <ul>
 * <li><code>formatofecha</code>: patron (SimpleDateFormat) de un campo fecha.</li>
 * <li><code>regexp</code>: expresion regular Perl5 que debe cumplir todo el valor.</li>
 * <li><code>tabla</code>, <code>columna</code>: tabla y columna en las que debe existir el valor
 *     (tipodato 4, base de datos de Cash).</li>
 * <li><code>obligatoriosi</code>, <code>mayorque</code>, <code>menorque</code>, <code>mayorigualque</code>,
 *     <code>menorigualque</code>, <code>igualque</code>: expresiones (checkexpresion="true"); su valor son
 *     los datos de la expresion separados por comas (dato[,operacion] o dato,operador,operacion);
 *     si el dato es un campo en cache se compara con su valor.</li>
 * <li><code>dependencia</code>: campo en cache cuyo valor debe repetir este campo.</li>
 * <li><code>dependenciaif</code>: "campo,valor,valorpropio": si el campo en cache vale valor, este
 *     campo debe valer valorpropio.</li>
 * <li><code>dependenciaifbasico</code>: campo en cache que, si viene informado, obliga a informar
 *     este campo.</li>
 * </ul>
 */
public class TLCLSvValidadorSintacticoBasico implements TLCLSvValidadorSintactico, TLCLOnErrorCode
{
	/**
	 * Keys looked up in the field's parameter Properties. The expression keys are not here:
	 * checkExpresiones takes them from TLCLOnExpresion.LISTA_EXPRESIONES.
	 */
	public static final String PARAM_FORMATOFECHA = "formatofecha";
	public static final String PARAM_REGEXP = "regexp";
	public static final String PARAM_TABLA = "tabla";
	public static final String PARAM_COLUMNA = "columna";
	public static final String PARAM_DEPENDENCIA = "dependencia";
	public static final String PARAM_DEPENDENCIAIF = "dependenciaif";
	public static final String PARAM_DEPENDENCIAIFBASICO = "dependenciaifbasico";


	protected TLCLSvLog log = TLCLSvLog.getLog(this.getClass());
	protected Hashtable initParams = null;
	/** Valores ya leidos de los campos unicos: idCampo -> HashSet */
	private Hashtable valoresUnicos = new Hashtable();

	public void setInitParams(Hashtable initParams) throws TLCLOnProcesoException
	{
		this.initParams = initParams;
	}

	public void checkCampAlfaNumerico(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		checkComunes(valor, numLinea, itemLectura);
	}

	public void checkCampoNumerico(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		checkComunes(valor, numLinea, itemLectura);
		// The trimmed value must be an optional sign, then digits, then an optional decimal part
		// after a dot or a comma. For example, "-12,50" and " 7 " pass, but "1e3" and ".5" fail.
		if (!vacio(valor) && !valor.trim().matches("[+-]?[0-9]+([.,][0-9]+)?"))
			throw new TLCLOnParserItemCfgException(CAMPONUMERICONOVALIDO, valor, numLinea, itemLectura);
	}

	public void checkCampoFecha(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		// The pattern is checked before checkComunes, so a date field with no formatofecha fails
		// even when its value is blank.
		String formato = itemLectura.getParametros().getProperty(PARAM_FORMATOFECHA);
		if (formato == null)
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_PATRONFECHA, itemLectura.getIdCampo());
		checkComunes(valor, numLinea, itemLectura);
		if (vacio(valor))
			return;
		SimpleDateFormat parser = new SimpleDateFormat(formato);
		// With non-lenient parsing, out-of-range parts such as month 13 are rejected instead of
		// rolled into the next year.
		parser.setLenient(false);
		ParsePosition posicion = new ParsePosition(0);
		String texto = valor.trim();
		Date fecha = parser.parse(texto, posicion);
		// parse(String, ParsePosition) stops at the first character it cannot use and does not
		// report an error. Comparing the end index with the trimmed length is what rejects a valid
		// date followed by extra characters.
		if (fecha == null || posicion.getIndex() != texto.length())
			throw new TLCLOnParserItemCfgException(CAMPOFECHANOVALIDO, valor, numLinea, itemLectura);
		if (itemLectura.isValidaFestivo())
		{
			Calendar calendario = Calendar.getInstance();
			calendario.setTime(fecha);
			int dia = calendario.get(Calendar.DAY_OF_WEEK);
			// Only Saturday and Sunday are rejected. The weekday comes from the JVM's default
			// Calendar.
			if (dia == Calendar.SATURDAY || dia == Calendar.SUNDAY)
				throw new TLCLOnParserItemCfgException(CAMPOFECHANOVALIDO, "festivo: " + valor, numLinea, itemLectura);
		}
	}

	public void checkRegExp(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		String patron = itemLectura.getParametros().getProperty(PARAM_REGEXP);
		if (patron == null)
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_REGEXP, itemLectura.getIdCampo());
		checkComunes(valor, numLinea, itemLectura);
		if (vacio(valor))
			return;
		TLCLSvRegExpPerl5 regexp = null;
		try
		{
			// The pattern is compiled on every call. A malformed pattern is reported as a
			// configuration error that names the pattern, not as bad data.
			regexp = new TLCLSvRegExpPerl5(patron);
		}
		catch (MalformedPatternException e)
		{
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_REGEXPNOVALIDA, patron);
		}
		// The untrimmed value is matched here, unlike most other checks in this class, which trim
		// first.
		if (!regexp.matchs(valor))
			throw new TLCLOnParserItemCfgException(REGEXPNOMATCH, valor, numLinea, itemLectura);
	}

	public void checkCampoValidarBBDD(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		String tabla = itemLectura.getParametros().getProperty(PARAM_TABLA);
		String columna = itemLectura.getParametros().getProperty(PARAM_COLUMNA);
		if (tabla == null || columna == null)
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_CFGFUNCI, itemLectura.getIdCampo());
		checkComunes(valor, numLinea, itemLectura);
		if (vacio(valor))
			return;
		boolean existe = false;
		TLCLControlServicio control = new TLCLControlServicio();
		try
		{
			// A new connection to the Cash resource is opened for each non-blank value and
			// released in the finally block below.
			control.crearConexionBD(TLCLControlServicio.RECURSO_CASH, true);
			PreparedStatement sentencia = control.getConexionBD().prepareStatement(
				"SELECT COUNT(*) FROM " + tabla + " WHERE " + columna + " = ?");
			// Only the value is bound as a parameter, after trimming. The table and column come
			// from the field parameters.
			sentencia.setString(1, valor.trim());
			ResultSet rs = sentencia.executeQuery();
			// The value exists when the COUNT(*) row is present and greater than zero.
			existe = rs.next() && rs.getInt(1) > 0;
			sentencia.close();
		}
		catch (Exception e)
		{
			// Connection and SQL failures become process errors, so the line is not reported as
			// bad data.
			throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_INESPERADO, e.toString());
		}
		finally
		{
			// The connection is released whether the query succeeded or not. Errors while
			// releasing it are only logged, so they do not replace the result or the exception
			// already thrown.
			try { if (control.getConexionBD() != null) control.eliminarConexionBD(); } catch (Exception e) { log.error(e.toString()); }
		}
		// A value that is not found is reported with ERROR_SEMANTICO.
		if (!existe)
			throw new TLCLOnParserItemCfgException(ERROR_SEMANTICO, valor, numLinea, itemLectura);
	}

	public void checkExpresiones(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		Properties params = itemLectura.getParametros();
		// The loop index is the expression type passed to checkExpresion. Every expression
		// configured on the field must hold, and names with no parameter are skipped.
		for (int tipoExpresion = 0; tipoExpresion < TLCLOnExpresion.LISTA_EXPRESIONES.length; tipoExpresion++)
		{
			String definicion = params.getProperty(TLCLOnExpresion.LISTA_EXPRESIONES[tipoExpresion]);
			if (definicion == null)
				continue;
			boolean cumple = false;
			try
			{
				Vector datos = new Vector();
				// The definition is split on commas and each token is trimmed. If the first token
				// is a key in the cache, it is replaced by the cached value. For example,
				// mayorque="FECHAINI" compares against FECHAINI's cached value, while a name not
				// in the cache stays a literal.
				StringTokenizer st = new StringTokenizer(definicion, ",");
				while (st.hasMoreTokens())
					datos.add(st.nextToken().trim());
				// el primer dato es el valor de un campo en cache o un literal
				if (datos.size() > 0 && hCache != null && hCache.get(datos.get(0)) != null)
					datos.set(0, hCache.get(datos.get(0)));
				TLCLOnExpresion expresion = TLCLSvExpresionFactory.getExpresion(itemLectura.getTipodato(), datos);
				// When the factory has no expression for this data type, this rule is silently
				// skipped.
				if (expresion == null)
					continue;
				cumple = expresion.checkExpresion(itemLectura, tipoExpresion);
			}
			catch (Exception e)
			{
				// Any exception from building or evaluating the expression is reported as
				// ERROR_CHECKEXPRESION with the exception text.
				throw new TLCLOnParserItemCfgException(ERROR_CHECKEXPRESION, e.toString(), numLinea, itemLectura);
			}
			if (!cumple)
				throw new TLCLOnParserItemCfgException(ERROR_CHECKEXPRESION, TLCLOnExpresion.LISTA_EXPRESIONES[tipoExpresion] + " " + definicion, numLinea, itemLectura);
		}
	}

	public void checkDependencia(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		String campo = itemLectura.getParametros().getProperty(PARAM_DEPENDENCIA);
		if (campo == null)
			return;
		// valorCache throws ERROR_DATOSINCACHEAR when the referenced field is not in the cache, so
		// that field must be cached before this one is checked. A null value here is compared as
		// "".
		String valorCampo = valorCache(campo, hCache, numLinea, itemLectura);
		if (!valorCampo.trim().equals(valor == null ? "" : valor.trim()))
			throw new TLCLOnParserItemCfgException(DEPENDENCIA, campo, numLinea, itemLectura);
	}

	public void checkDependenciaIF(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		String definicion = itemLectura.getParametros().getProperty(PARAM_DEPENDENCIAIF);
		if (definicion == null)
			return;
		// The limit of -1 keeps trailing empty parts. So "TIPO,A," has three parts, and it
		// requires this field to be blank when TIPO is "A". With "TIPO,A,1", the value must be "1"
		// whenever the cached TIPO is "A".
		String[] datos = definicion.split(",", -1);
		if (datos.length != 3)
			throw new TLCLOnParserItemCfgException(ERROR_VALORDEPENDENCIA, definicion, numLinea, itemLectura);
		String valorCampo = valorCache(datos[0].trim(), hCache, numLinea, itemLectura);
		if (valorCampo.trim().equals(datos[1].trim()) && !datos[2].trim().equals(valor == null ? "" : valor.trim()))
			throw new TLCLOnParserItemCfgException(DEPENDENCIA, definicion, numLinea, itemLectura);
	}

	public void checkDependenciaIFBasico(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		String campo = itemLectura.getParametros().getProperty(PARAM_DEPENDENCIAIFBASICO);
		if (campo == null)
			return;
		// The referenced field must be present in the cache even when it is blank. The rule fails
		// only when that field is non-blank and this one is blank.
		if (!vacio(valorCache(campo.trim(), hCache, numLinea, itemLectura)) && vacio(valor))
			throw new TLCLOnParserItemCfgException(DEPENDENCIA, campo, numLinea, itemLectura);
	}

	/**
	 * Comprobaciones comunes a todos los tipos: obligatoriedad, unicidad y cardinalidad.
	 */
	protected void checkComunes(String valor, long numLinea, TLCLOnCfgItemsLectura itemLectura) throws TLCLOnParserItemCfgException, TLCLOnProcesoException
	{
		// A value that is null or only whitespace counts as missing.
		if (itemLectura.isObligatorio() && vacio(valor))
			throw new TLCLOnParserItemCfgException(CAMPOOBLIGATORIO, "", numLinea, itemLectura);
		// Blank values are not recorded. Values are trimmed before they are stored, so "5" and "
		// 5" count as the same value.
		if (itemLectura.isUnique() && !vacio(valor))
		{
			HashSet leidos = (HashSet) valoresUnicos.get(itemLectura.getIdCampo());
			if (leidos == null)
			{
				leidos = new HashSet();
				valoresUnicos.put(itemLectura.getIdCampo(), leidos);
			}
			// HashSet.add returns false when the value is already present, which is how a repeat
			// is detected.
			if (!leidos.add(valor.trim()))
				throw new TLCLOnParserItemCfgException(ERROR_CAMPOREPETIDO, valor, numLinea, itemLectura);
		}
		if (itemLectura.getCardinalidad() != null && itemLectura.getSubcampos() != null)
		{
			int minimo, maximo;
			try
			{
				// For example, "1-3" gives min 1 and max 3, and "2" gives min and max 2. "1-2-3"
				// and "-1" fail parsing and become a configuration error.
				String[] limites = itemLectura.getCardinalidad().trim().split("-");
				minimo = Integer.parseInt(limites[0]);
				maximo = limites.length > 1 ? Integer.parseInt(limites[1]) : minimo;
				if (limites.length > 2)
					throw new NumberFormatException();
			}
			catch (NumberFormatException e)
			{
				throw new TLCLOnProcesoException(TLCLOnProcesoException.UNDF_CAPALISTENER, ERROR_CARDINALIDADSINTACTICA, itemLectura.getCardinalidad());
			}
			// Only subfields with a non-blank value are counted. With "1-2" and three subfields
			// filled in, the error carries "3".
			int informados = 0;
			TLCLOnCfgItemsLectura[] subcampos = itemLectura.getSubcampos();
			for (int i = 0; i < subcampos.length; i++)
				if (!vacio(subcampos[i].getValorLeido()))
					informados++;
			if (informados < minimo || informados > maximo)
				throw new TLCLOnParserItemCfgException(ERROR_CARDINALIDAD, Integer.toString(informados), numLinea, itemLectura);
		}
	}

	private String valorCache(String campo, Hashtable hCache, long numLinea, TLCLOnCfgItemsLectura itemLectura) throws TLCLOnParserItemCfgException
	{
		// A null cache is treated the same as a missing key.
		Object valorCampo = (hCache == null) ? null : hCache.get(campo);
		if (valorCampo == null)
			throw new TLCLOnParserItemCfgException(ERROR_DATOSINCACHEAR, campo, numLinea, itemLectura);
		return (String) valorCampo;
	}

	protected static boolean vacio(String valor)
	{
		// True for null, "" and strings made only of whitespace.
		return valor == null || valor.trim().length() == 0;
	}
}
