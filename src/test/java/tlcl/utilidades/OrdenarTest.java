/*
 * Checks two sorters over IndexedCollection rows and the HTML string formatter. lista builds rows
 * from name;amount strings as KeyedCollections with fields nombre and importe. nombres joins the
 * nombre fields in their order, so each sort result reduces to a short string such as acb.
 */
package tlcl.utilidades;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.dse.base.DataField;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

public class OrdenarTest
{
	private static IndexedCollection lista(String... filas)
	{
		IndexedCollection lista = new IndexedCollection("lista", null);
		for (int i = 0; i < filas.length; i++)
		{
			// Each input string must contain a ';', or campos[1] is out of range.
			String[] campos = filas[i].split(";");
			KeyedCollection fila = new KeyedCollection("fila");
			fila.addElement(new DataField("nombre", campos[0]));
			fila.addElement(new DataField("importe", campos[1]));
			lista.addElement(fila);
		}
		return lista;
	}

	private static String nombres(IndexedCollection lista) throws Exception
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < lista.size(); i++)
		{
			sb.append(((KeyedCollection) lista.getElementAt(i)).getValueAt("nombre"));
		}
		return sb.toString();
	}

	@Test
	public void ordenaPorImporteConComaDecimal() throws Exception
	{
		// Amounts with a decimal comma compare as numbers: 3 < 12,5 < 100,25 gives a, c, b.
		assertEquals("acb", nombres(Ordenar.bubleDouble(lista("c;12,5", "a;3", "b;100,25"), "importe")));
	}

	@Test
	public void ordenaPorUnoYPorDosCampos() throws Exception
	{
		// One key: 5 comes first, then the two 20s keep their input order b, a.
		assertEquals("cba", nombres(new TLCLIndexedCollectionCash(lista("b;20", "c;5", "a;20")).sort("importe")));
		// Second key nombre breaks the tie on 20, putting a before b.
		assertEquals("cab", nombres(new TLCLIndexedCollectionCash(lista("b;20", "c;5", "a;20")).sort("importe", "nombre")));
		// DESC reverses both keys: 20 b, 20 a, then 5 c.
		assertEquals("bac", nombres(new TLCLIndexedCollectionCash(lista("b;20", "c;5", "a;20"), "DESC").sort("importe", "nombre")));
	}

	@Test
	public void elFormatoHTMLCambiaBlancosYLosRecupera() throws Exception
	{
		StringHTMLFormatCash formato = new StringHTMLFormatCash();
		// Inner spaces become &nbsp; and the trailing spaces are dropped.
		assertEquals("Banco&nbsp;de&nbsp;prueba", formato.formatField(new DataField("d", "Banco de prueba  ")));
		DataField campo = new DataField("d", null);
		// unformatField turns U+00A0 back into a plain space, so the stored value reads Banco de
		// prueba.
		formato.unformatField("Banco\u00a0de prueba", campo);
		assertEquals("Banco de prueba", campo.getValue());
	}
}
