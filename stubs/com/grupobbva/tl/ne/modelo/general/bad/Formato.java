/*
 * Stand-in for the common model's account format (com.grupobbva.tl.ne.modelo.general.bad.Formato):
 * a format of a bank (AST code) is the ordered list of the named elements an account (asunto) is
 * made of, each of a fixed length, kept in the table TLNE.TTLNEFMT. desformatea splits an account
 * into the values of its elements; formatea joins the values back into the account.
 */
package com.grupobbva.tl.ne.modelo.general.bad;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;

import java.util.Hashtable;
import java.util.Vector;

public class Formato extends BDFVServicio
{
	/** Error codes: the format does not exist; the account or a value does not fit the format. */
	public static final String FORMATO_INEXISTENTE = "FOR0000001";
	public static final String ASUNTO_NO_VALIDO = "FOR0000002";

	private Hashtable htValores = new Hashtable();

	/** Splits the account into the values of the format's elements (kept for getValorElemento). */
	public void desformatea(int iAst, int iCodFormato, String sAsunto) throws BbvaNGException
	{
		Vector vElementos = elementos(iAst, iCodFormato);
		Hashtable htNuevos = new Hashtable();
		int iPosicion = 0;
		for (int i = 0; i < vElementos.size(); i++)
		{
			Object[] elemento = (Object[]) vElementos.elementAt(i);
			int iLongitud = ((Number) elemento[1]).intValue();
			if (sAsunto == null || sAsunto.length() < iPosicion + iLongitud)
				throw new BbvaNGException(ASUNTO_NO_VALIDO);
			htNuevos.put(elemento[0], sAsunto.substring(iPosicion, iPosicion + iLongitud));
			iPosicion += iLongitud;
		}
		if (iPosicion != sAsunto.length())
			throw new BbvaNGException(ASUNTO_NO_VALIDO);
		htValores = htNuevos;
	}

	/** Joins the values of the format's elements, in order, into the account. */
	public String formatea(int iAst, int iCodFormato) throws BbvaNGException
	{
		Vector vElementos = elementos(iAst, iCodFormato);
		StringBuffer sbAsunto = new StringBuffer();
		for (int i = 0; i < vElementos.size(); i++)
		{
			Object[] elemento = (Object[]) vElementos.elementAt(i);
			String sValor = (String) htValores.get(elemento[0]);
			if (sValor == null || sValor.length() != ((Number) elemento[1]).intValue())
				throw new BbvaNGException(ASUNTO_NO_VALIDO);
			sbAsunto.append(sValor);
		}
		return sbAsunto.toString();
	}

	public String getValorElemento(String sNombre)
	{
		return (String) htValores.get(sNombre);
	}

	public void setValorElemento(String sNombre, String sValor)
	{
		htValores.put(sNombre, sValor);
	}

	/** The elements of the format in order, each {name, length}. */
	private Vector elementos(int iAst, int iCodFormato) throws BbvaNGException
	{
		Vector vValores = new Vector();
		vValores.addElement(new Integer(iAst));
		vValores.addElement(new Integer(iCodFormato));
		Vector vElementos;
		try
		{
			vElementos = consultar("SELECT DES_ELEMENTO, NUM_LONGITUD FROM TLNE.TTLNEFMT WHERE COD_AST = ? AND COD_FORMATO = ? ORDER BY NUM_ORDEN", vValores);
		}
		catch (Exception e)
		{
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		if (vElementos.isEmpty())
			throw new BbvaNGException(FORMATO_INEXISTENTE);
		return vElementos;
	}
}
