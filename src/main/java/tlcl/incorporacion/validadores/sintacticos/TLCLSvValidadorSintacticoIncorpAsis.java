/*
 * Wraps each syntactic check inherited from TLCLSvValidadorSintacticoBasico so that a
 * TLCLOnParserItemCfgException is recorded on the reading item instead of propagating, while
 * TLCLOnProcesoException still propagates. Every check method follows the same sequence. It
 * remembers whether the item's state was already "1" and runs the parent check. On a parse failure
 * it marks the state "1" and stores "code description" as the message. Otherwise it resets the
 * state to "0", unless the state came in as "1". Because "1" is never cleared here, one failure
 * keeps the item failed through later checks on the same item. The date, numeric and
 * regular-expression checks may also overwrite the read value with a zero placeholder.
 */
package tlcl.incorporacion.validadores.sintacticos;

import java.util.Hashtable;

import tlcl.incorporacion.cfg.lectura.TLCLOnCfgItemsLectura;
import tlcl.incorporacion.excepciones.TLCLOnParserItemCfgException;
import tlcl.incorporacion.excepciones.TLCLOnProcesoException;

/**
 * @name TLCLSvValidadorSintacticoIncorpAsis
 * @descripcion
 * Esta clase implementa la validación sintáctica de la incorporación.
 *
 * Los errores de parseo de cada comprobación no se propagan, sino que quedan registrados
 * en el item de lectura (estado y mensaje de error).
 *
 * Hereda de TLCLSvValidadorSintacticoBasico
 *
 */

public class TLCLSvValidadorSintacticoIncorpAsis extends TLCLSvValidadorSintacticoBasico
{
	/**
	 * Método que verifica el campo alfanumerico
	 */
	public void checkCampAlfaNumerico(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
	{
		boolean bPaso;
		
		// bPaso keeps an earlier failure: an item that arrives with state "1" keeps that state
		// even if this check passes.
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			// Only TLCLOnParserItemCfgException is caught here. A TLCLOnProcesoException from the
			// parent leaves the method before the state is reset, so the state stays as the parent
			// left it.
			super.checkCampAlfaNumerico(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			bPaso=true;
			itemLectura.setEstado(Integer.toString(1));
			// The message is the error code, a space and the application description. For example,
			// code 12 with "dato erróneo" gives "12 dato erróneo".
			itemLectura.setMsgError(new StringBuffer(String.valueOf(e.getCodError())).append(" ").append(e.getDescripAplicacion()).toString());
			
		}
		
		// Reached with bPaso false only when there was neither an earlier nor a new failure. Any
		// state the parent set is then overwritten with "0".
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
	}	
	
	/**
	 * Método que verifica el campo fecha
	 */
	public void checkCampoFecha(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
	{
		boolean bPaso;
		
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			super.checkCampoFecha(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			bPaso=true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(new StringBuffer(String.valueOf(e.getCodError())).append(" ").append(e.getDescripAplicacion()).toString());
			// A value with no control bytes, including an empty one, is replaced by the
			// eight-character "00000000". The state stays "1" either way.
			if(compruebaAlfanumerico(itemLectura.getValorLeido()))
				itemLectura.setValorLeido("00000000");
			
		}
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
	}	
	
	
	/**
	 * Método que verifica el campo numerico
	 */
	public void checkCampoNumerico(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
    {
		boolean bPaso;
		
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			super.checkCampoNumerico(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			bPaso=true;
			itemLectura.setEstado(Integer.toString(1));
			// Failures are recorded the same way as in the date check, but the placeholder written
			// is "0".
			itemLectura.setMsgError(new StringBuffer(String.valueOf(e.getCodError())).append(" ").append(e.getDescripAplicacion()).toString());
			
			// si el campo es alfanumérico lo transformamos a 0
			if(compruebaAlfanumerico(itemLectura.getValorLeido()))
				itemLectura.setValorLeido("0");

		}
		
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
    }
	
	
	/**
	 * Método que verifica el campo validar BBDD
	 */
	public void checkCampoValidarBBDD(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
	{
		boolean bPaso;
		
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			super.checkCampoValidarBBDD(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			bPaso=true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(new StringBuffer(String.valueOf(e.getCodError())).append(" ").append(e.getDescripAplicacion()).toString());
		
		}
		
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
	}
	
	
	/**
	 * Método que verifica las dependencias
	 */
	public void checkDependencia(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
	{	
		boolean bPaso;
		
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			super.checkDependencia(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			bPaso=true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(new StringBuffer(String.valueOf(e.getCodError())).append(" ").append(e.getDescripAplicacion()).toString());
		
		}
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
	}
	
	
	/**
	 * Método que verifica las dependencias condicionales
	 */
	public void checkDependenciaIF(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
	{
		boolean bPaso;
		
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			super.checkDependenciaIF(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException e)
		{
			bPaso=true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(new StringBuffer(String.valueOf(e.getCodError())).append(" ").append(e.getDescripAplicacion()).toString());
		
		}
		
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
	}
	
	
	/**
	 * Método que verifica las expresiones
	 */
	public void checkExpresiones(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
	{
		boolean bPaso;
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			super.checkExpresiones(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException pe)
		{
			bPaso=true;
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(new StringBuffer(String.valueOf(pe.getCodError())).append(" ").append(pe.getDescripAplicacion()).toString());
			
		}
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
	}
	
	
	/**
	 * Método que verifica las expresiones regulares
	 */
	public void checkRegExp(String valor, long longitud, TLCLOnCfgItemsLectura itemLectura, Hashtable hCache) throws TLCLOnParserItemCfgException,TLCLOnProcesoException 
	{
		boolean bPaso;
		if(itemLectura.getEstado().equals("1"))
			bPaso=true;
		else
			bPaso=false;
		
		try
		{
			super.checkRegExp(valor,longitud,itemLectura, hCache);
		}
		catch(TLCLOnParserItemCfgException pe)
		{
			// Unlike in the numeric check, the value is replaced only for fields whose identifier
			// starts with "imp". The replacement happens before the state and message are set.
			bPaso=true;
			// los importes alfanuméricos se transforman a 0
			if(itemLectura.getIdCampo().startsWith("imp") && compruebaAlfanumerico(itemLectura.getValorLeido()))
				itemLectura.setValorLeido("0");
			itemLectura.setEstado(Integer.toString(1));
			itemLectura.setMsgError(new StringBuffer(String.valueOf(pe.getCodError())).append(" ").append(pe.getDescripAplicacion()).toString());
			
		}
		if(!bPaso)
			itemLectura.setEstado(Integer.toString(0));
	}
	
	/**
	 * Método que comprueba si todos los caracteres de la cadena son imprimibles
	 * (ningún byte entre 0 y 31)
	 */	
	private boolean compruebaAlfanumerico(String ls_texto)
	{
		boolean bImprimible=true;
		int i;
		byte[] car;
		String ls_textoAux;
		
		// trim strips leading and trailing characters up to the space, so only interior control
		// characters can make the result false. A null text throws NullPointerException here.
		ls_textoAux = ls_texto.toLowerCase().trim();
		// getBytes uses the platform default charset. In an ASCII-compatible charset, bytes of
		// non-ASCII characters are negative as Java bytes, so they never fall in 0..31.
		car=ls_textoAux.getBytes();
		// The loop stops at the first byte in 0..31. For example, "a\tb" returns false, while "ab"
		// and "" return true.
		for(i=0;i<car.length && bImprimible;i++){
			if(((int)car[i])>=0 && ((int)car[i])<=31){
				bImprimible=false;
			}
		}
		return bImprimible;	
	}
}
