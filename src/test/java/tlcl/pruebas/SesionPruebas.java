package tlcl.pruebas;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

/**
 * The session context of the demo company's user after the pre-load (channel 1, bank 1,
 * EMPRESA1, USUARIO01, product 1/1, service 101), chained under the root context that the
 * start-up loaded.
 */
public class SesionPruebas
{
	public static Context demo() throws Exception
	{
		Context sesion = (Context) Context.readObject("SesionContext");
		sesion.chainTo(Context.getRoot());
		String[] valores = {"s_cod_logon", "EMPRESA1", "s_cod_usuarisc", "USUARIO01", "s_cod_refext", "00010001EMPRESA1",
			"s_producto", "1", "s_subproducto", "1", "NumeroSecuencia", "00004711", "numOpcion", "7", "s_IPCliente", "127.0.0.1"};
		for (int i = 0; i < valores.length; i += 2)
		{
			sesion.setValueAt(valores[i], valores[i + 1]);
		}
		IndexedCollection servicios = (IndexedCollection) sesion.getElementAt("s_lista_servicios");
		KeyedCollection servicio = (KeyedCollection) DataElement.getExternalizer().convertTagToObject(servicios.getElementSubTag());
		servicio.setValueAt("s_cod_servicio", "101");
		servicio.setValueAt("s_xsn_acdafi", "S");
		servicio.setValueAt("s_xsn_nomcie", "N");
		servicios.addElement(servicio);
		return sesion;
	}
}
