/*
 * Wraps the semantic validation steps of the basic validator so that a failed step is recorded on
 * the read item instead of stopping processing. Most overrides follow one pattern: note whether
 * the item's state is already "1", run the step (a superclass call or a lookup in the config
 * Properties), and on failure set state "1" with an error message. State "0" is written only if
 * the step succeeded and the item was not already "1", so an error from an earlier step survives
 * later successful steps. cambiarValorCampo only delegates, and the two instanciaClase overloads
 * allow a null item and never write state "0".
 */
package tlcl.incorporacion.validadores.semanticos;

import java.util.Hashtable;
import java.util.Properties;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;

public class TLCLSvValidadorSemanticoIncorpAsis extends TLCLSvValidadorSemanticoBasico
{

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#cambiarCardinalidadSecuencia(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void cambiarCardinalidadSecuencia(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		// Starting from the current state means a success here cannot clear an error left on the
		// item by an earlier step.
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		
		// The Properties acts as a conversion table keyed by the read value, e.g. with S=1 a read
		// value "S" becomes "1"; a null read value makes containsKey throw NullPointerException,
		// which propagates to the caller.
		if (paramsCfgSemantica.containsKey(itemLectura.getValorLeido()))
		{
			itemLectura.setValorLeido(paramsCfgSemantica.getProperty(itemLectura.getValorLeido()));
		}
		else
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError("El valor leido no se encuentra en la lista a convertir.");
		}
		// Only reached with error false when the item started outside state "1" and the value was
		// found, so state "0" marks this step as passed.
		if(!error) itemLectura.setEstado(Integer.toString(0));
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#cambiarValorCampo(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void cambiarValorCampo(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		// No error capture here, so any exception from the superclass reaches the caller and the
		// item's state is left untouched.
		super.cambiarValorCampo(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#checkCampoIncremental(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void checkCampoIncremental(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		
		try
		{
			// Any exception from the superclass counts as a validation failure of this item rather
			// than stopping processing.
			super.checkCampoIncremental(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(Exception e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			// The message comes from getMessage and may be null if the exception was built without
			// one.
			itemLectura.setMsgError(e.getMessage());
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#convertirCampo(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void convertirCampo(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		// Same logic as cambiarCardinalidadSecuencia: an unknown read value marks the item as
		// failed and a known one is replaced by its mapped value.
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		
		if (paramsCfgSemantica.containsKey(itemLectura.getValorLeido()))
		{
			itemLectura.setValorLeido(paramsCfgSemantica.getProperty(itemLectura.getValorLeido()));
		}
		else
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError("El valor leido no se encuentra en la lista a convertir.");
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#dependenciaFechas(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void dependenciaFechas(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
	
		try
		{
			// Two kinds of failure are told apart: configuration parser exceptions carry their own
			// code and description, any other exception gets a fixed message.
			super.dependenciaFechas(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			// Message is the error code and the application description joined by one space.
			itemLectura.setMsgError(e.getCodError() + " " + e.getDescripAplicacion());
		}
		catch(Exception e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			// Any exception that is not a parser config exception gets this fixed code text, so
			// its own message is lost.
			itemLectura.setMsgError("2 50011");
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#dependenciaIF(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void dependenciaIF(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		
		try
		{
			// Handled exactly as dependenciaFechas: parser exceptions give code plus description,
			// others the fixed "2 50011" text.
			super.dependenciaIF(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(e.getCodError() + " " + e.getDescripAplicacion());
		}
		catch(Exception e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError("2 50011");
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#incContador(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void incContador(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		try
		{
			// Same capture pattern as checkCampoIncremental: any exception becomes state "1" with
			// its message.
			super.incContador(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(Exception e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(e.getMessage());
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));		
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#incDouble(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void incDouble(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		try
		{
			// Same capture pattern as incContador.
			super.incDouble(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(Exception e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(e.getMessage());
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#incDoubleSigno(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void incDoubleSigno(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		try
		{
			// Same capture pattern as incDouble.
			super.incDoubleSigno(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(Exception e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(e.getMessage());
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#instanciaClase(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void instanciaClase(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		// Starts false because the item may be null, as it is when reached through the
		// three-argument overload.
		boolean error = false;
		if(itemLectura != null)
		{
			error = (itemLectura.getEstado().equals(Integer.toString(1)));
		}
		try
		{
			// A TLCLOnParserItemCfgException is recorded on the item when one exists, and other
			// exceptions are rethrown.
			super.instanciaClase(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			// With a null item a parser config exception is swallowed and the call returns
			// normally.
			if(itemLectura != null)
			{
				error = true;
				itemLectura.setEstado(Integer.toString(1));
				itemLectura.setMsgError(e.getCodError() + " " + e.getDescripAplicacion());
			}
		}
		catch(Exception e)
		{
			// Exceptions other than parser config ones are rethrown unchanged; unlike the other
			// steps, success leaves the item's state as it was.
			throw e;
		}
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#instanciaClase(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void instanciaClase(Hashtable cacheDatos, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		// Passing a null item means parser config failures are ignored and any other exception
		// reaches the caller.
		this.instanciaClase(cacheDatos,null,secuencia,paramsCfgSemantica);
	}

	/* (non-Javadoc)
	 * @see tlcl.incorporacion.validadores.semanticos.TLCLSvValidadorSemanticoBasico#resetCampoIncremental(java.util.Hashtable, tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura, tlcl.incorporacion.cfg.lectura.TLCLOnCfgSecuenciaLectura, java.util.Properties)
	 */
	protected void resetCampoIncremental(Hashtable cacheDatos, TLCLOnCfgItemsLectura itemLectura, TLCLOnCfgSecuenciaLectura secuencia, Properties paramsCfgSemantica) throws Exception 
	{
		boolean error = (itemLectura.getEstado().equals(Integer.toString(1)));
		try
		{
			// Same capture pattern as checkCampoIncremental.
			super.resetCampoIncremental(cacheDatos,itemLectura,secuencia,paramsCfgSemantica);
		}
		catch(Exception e)
		{
			error = true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(e.getMessage());
		}
		if(!error) itemLectura.setEstado(Integer.toString(0));	
	}

}
