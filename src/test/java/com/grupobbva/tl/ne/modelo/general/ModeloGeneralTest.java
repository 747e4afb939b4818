package com.grupobbva.tl.ne.modelo.general;

import static org.junit.Assert.assertEquals;

import com.grupobbva.tl.ne.modelo.general.ast.Entidad;
import com.grupobbva.tl.ne.modelo.general.ast.Pais;
import com.grupobbva.tl.ne.modelo.general.bad.BancoGlobal;
import com.grupobbva.tl.ne.modelo.general.bad.DivisaBanco;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import tlcl.pruebas.BaseDatosPruebas;

/**
 * W01/W15: las consultas lista* del modelo común que hacen la carga del contexto global (bancos, su
 * entidad, divisa local y país) y la lista de asuntos de TLCLOperacionMulticanal.getAsuntos.
 */
public class ModeloGeneralTest
{
	@BeforeClass
	public static void enlazar() throws Exception
	{
		BaseDatosPruebas.enlazar();
	}

	@Test
	public void bancosDelGrupoConSuEntidadDivisaYPais() throws Exception
	{
		Vector bancos = new BancoGlobal().listaBancoGlobal();
		assertEquals(3, bancos.size());
		BancoGlobal bancomer = (BancoGlobal) bancos.elementAt(1);
		assertEquals(74, bancomer.getICodCoInt());

		Entidad entidad = (Entidad) new Entidad().listaEntidad(bancomer.getICodBancoInt(), bancomer.getICodCoInt(), bancomer.getICodBanCsb()).firstElement();
		assertEquals("BBVA BANCOMER", entidad.getDenomComercial());
		assertEquals("MXN", ((DivisaBanco) new DivisaBanco().listaDivisaBancoAmbito(74, "M").firstElement()).getSCodDiIsoAlf());
		assertEquals("MX", ((Pais) new Pais().listaPaises(Integer.parseInt(entidad.getCodPaisBBV())).firstElement()).getCodPaisISOAlf());
	}

	@Test
	public void asuntosDelServicioPorTipoYClase() throws Exception
	{
		ServicioAsuntoUsuarioEmpresa sau = new ServicioAsuntoUsuarioEmpresa();
		assertEquals(2, sau.listaServicioAsunto(1, 94, "EMPRESA1", 74, 1, 1, "USUARIO1", "", 10).size());
		Vector ordenantes = sau.listaServicioAsunto(1, 94, "EMPRESA1", 74, 1, 1, "USUARIO1", "", 10, "B");
		assertEquals("PROVEEDOR", ((ServicioAsuntoUsuarioEmpresa) ordenantes.firstElement()).getSAlias());
		Vector internacionales = sau.listaServicioAsuntoPorClaseAsunto(1, 94, "EMPRESA1", 74, 1, 1, "USUARIO1", "", new Integer(11), "O", "I");
		assertEquals("00741234", ((ServicioAsuntoUsuarioEmpresa) internacionales.firstElement()).getSDatasotr());
		assertEquals(0, sau.listaServicioAsuntoPorClaseAsunto(1, 94, "EMPRESA1", 74, 1, 1, "USUARIO1", "", new Integer(11), "O", "N").size());
	}
}
