package tlcl.incorporacion.validadores.sintacticos;

import java.util.StringTokenizer;
import java.util.Vector;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;

/**
 * Clase base para las Implementaciones de las expresiones a utilizar.
 * Las expresioens que disponibles son :
 * -obligatoriosi
 * -mayorque 
 * -menorque 
 * -mayorigualque
 * -menorigualque
 * -igualque
 * NOTA: cada implementacion necesita su propia implementacion.
 */
public abstract class TLCLOnExpresion 
{
	private int operador;
	private String datoExpresion;
	private String datoOperacion;

	/**
	 * Operator codes applied to datoOperacion: the amount is added to or subtracted from the
	 * comparison value before comparing.
	 */
	public static final int OPERADOR_SUMA = 0;
	public static final int OPERADOR_RESTA = 1;
	
	public static final String PARAM_CFG_MAYORQUE ="mayorque";
	public static final String PARAM_CFG_MENORQUE ="menorque";
	public static final String PARAM_CFG_MAYORIGUALQUE ="mayorigualque";
	public static final String PARAM_CFG_MENORIGUALQUE ="menorigualque";
	public static final String PARAM_CFG_IGUALQUE ="igualque";
	public static final String PARAM_CFG_OBLIGATORIOSI ="obligatoriosi";
	
	/**
	 * The order matches the tipoexpresion codes used in checkExpresion: 0 is obligatoriosi,
	 * through to 5, igualque.
	 */
	public static final String [] LISTA_EXPRESIONES = {
												PARAM_CFG_OBLIGATORIOSI,
												PARAM_CFG_MAYORQUE,
												PARAM_CFG_MENORQUE,
												PARAM_CFG_MAYORIGUALQUE,
												PARAM_CFG_MENORIGUALQUE,
												PARAM_CFG_IGUALQUE
											 };
		
	
	/** Comprueba la expresion
	 *@param itemLectura a  comprobar de la expresion 
	 *@param tipoexpresion que se quiere saber si se cumple 
	 @throws Exception si no puede validar.*/
	public abstract boolean checkExpresion(TLCLOnCfgItemsLectura itemLectura, int tipoexpresion) throws Exception ;
	
	/**
	 * Returns true when no dependent datum is set, or when any listed condition fails. Otherwise
	 * the item needs a non-blank read value. Example: datoExpresion "A" with datoOperacion "A|^B"
	 * makes both conditions true, so the item is required.
	 */
	protected boolean checkObligatorioSi(TLCLOnCfgItemsLectura itemLectura) throws Exception
	{
		boolean checkDependienteExiste = true;
		Vector vBooleans = new Vector();
		
		String valorLeido = itemLectura.getValorLeido();
		boolean checkObligatorio = (valorLeido != null) && (! valorLeido.trim().equals("") ) ;
		
		checkDependienteExiste = (this.datoExpresion != null) && (! this.datoExpresion.trim().equals("")) ;
		if(! checkDependienteExiste)
		{
			return true;
		}
		else if(this.datoOperacion != null && (! this.datoOperacion.trim().equals("")))
		{
			//puede haber varios valores separados por '|'; un '^' delante niega el valor
			StringTokenizer parser = new StringTokenizer(this.datoOperacion,"||");
			// StringTokenizer reads "||" as the single delimiter character '|' and drops empty
			// tokens, so "A||B" splits the same way as "A|B".
			Vector datos = new Vector();
			while(parser.hasMoreTokens())
				datos.add(parser.nextToken());
			checkDependienteExiste = false;
			for(int cont=0;cont < datos.size();cont++)
			{
				String valor = (String)datos.get(cont);
				boolean isNot = false;
				if(valor.startsWith("^")){valor = valor.substring(1); isNot = true; }
				// With '^' the condition holds when datoExpresion differs from the value.
				if(isNot) checkDependienteExiste = ! this.datoExpresion.equals(valor);
				else checkDependienteExiste = this.datoExpresion.equals(valor);
				vBooleans.add(new Boolean(checkDependienteExiste));
			}
			if(vBooleans.contains(new Boolean(false)))
			{
				return true;
			}
			else
			{
				return checkObligatorio;
			}
		}
		else
		{
			return checkObligatorio;
		}
	}

	public String getDatoExpresion() 
	{
		return datoExpresion;
	}

	public String getDatoOperacion() 
	{
		return datoOperacion;
	}

	public int getOperador() 
	{
		return operador;
	}

	public void setDatoExpresion(String string) 
	{
		datoExpresion = string;
	}

	public void setDatoOperacion(String string) 
	{
		datoOperacion = string;
	}

	public void setOperador(int i) 
	{
		operador = i;
	}

}
