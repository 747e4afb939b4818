/*
 * Prepares an operation's context before it runs. It fills working keys from the incoming datosAPP
 * values and from user, product and service lookups. ejecutarPrecargaUnica decides between the
 * PIBEE channel (TLCL) and Help Desk (TLHD) from datosAPP.iv-cod_canal and stores the choice in
 * s_cod_aplicacion. cargarVariablesContexto then copies session, channel, bank, logon, locale and
 * format data into context keys, which ejecutarProductoContratado and the service listing read
 * back and parse as ints. ejecutarPrecargaRepetida does a lighter refresh on later calls and
 * reloads company data only for Help Desk after a change of company. Failures in either public
 * entry point are traced and rethrown as BbvaException with code "0202".
 */
package tlcl.base.operacion;

import abad.atae.test.om.PreejecucionFija;

import com.grupobbva.ii.sf.base.BbvaException;
import com.grupobbva.tl.ne.modelo.general.usuario.ProductoContratado;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.PerfilUsuarioEmpresa;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.UsuarioEmpresa;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Pattern;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.servicios.web.TLCLPerfilUsuarioEmpresa;
import tlcl.servicios.web.TLCLProductoContratado;
import tlcl.servicios.web.TLCLUsuarioEmpresa;
import tlcl.utilidades.TLCLTrace;

/**
 * All state lives in the context reached through the inherited getValueAt, setValueAt and
 * getElementAt, so the keys one method writes are the inputs of the next.
 */
public class TLCLOmPrecarga extends PreejecucionFija
{
	/**
	 * Formats integers with at least four digits, padding with leading zeros: 12 gives "0012",
	 * while 12345 keeps all five digits.
	 */
	private DecimalFormat formato4 = new DecimalFormat("0000");

	/**
	 * The constructors only delegate to PreejecucionFija; all loading happens in the two
	 * ejecutarPrecarga methods.
	 */
	public TLCLOmPrecarga()
	{
		super();
	}


	public TLCLOmPrecarga(String aName, Context aContext) throws IOException, DSEInvalidRequestException
	{
		super(aName, aContext);
	}


	public TLCLOmPrecarga(String aName, String aRootPackage) throws IOException,
	DSEObjectNotFoundException,DSEInvalidRequestException
	{
		super(aName, aRootPackage);
	}


	public TLCLOmPrecarga(String aPkgName) throws IOException
	{
		super(aPkgName);
	}


	/**
	 * Entry point for the first load. The channel must be stored in s_cod_aplicacion before
	 * cargarVariablesContexto runs, because that method branches on it. cargarVariablesContexto
	 * must also run before the parses below, because it writes the keys they read.
	 */
	public void ejecutarPrecargaUnica() throws BbvaException
	{
		boolean esPibee = true;
		try
		{
			//Determina si la operacion se ejecuta desde la app de PIBEE o del Help Desk, viendo si en la ECR viene la variable datosAPP.iv-cod_canal
			if(this.getValueAt("datosAPP.iv-cod_canal")==null)
			{
				// A present but null iv-cod_canal counts as Help Desk, the same as the missing-key
				// case handled in the catch.
				esPibee = false;
				this.setValueAt("s_cod_aplicacion","TLHD");
				TLCLTrace.trace(2,this.getClass().getName(),"ejecutarPrecargaUnica","*** iv-cod_canal es nulo >> Help Desk ***",null);
			}
			else
			{
				esPibee = true;
				this.setValueAt("s_cod_aplicacion","TLCL");
				TLCLTrace.trace(2,this.getClass().getName(),"ejecutarPrecargaUnica","*** iv-cod_canal tiene valor >> Portal PIBEE ***",null);
			}
		}
		catch(Exception dseore)
		{
			// Any failure reading iv-cod_canal also falls back to Help Desk. A failure writing
			// s_cod_aplicacion is only traced, and the load goes on.
			TLCLTrace.trace(2,this.getClass().getName(),"ejecutarPrecargaUnica","*** iv-cod_canal no existe >> Help Desk ***",null);
			esPibee = false;
			
			try
			{
				this.setValueAt("s_cod_aplicacion","TLHD");
			}
			catch(Exception ieoore)
			{
				TLCLTrace.trace(2,this.getClass().getName(),"ejecutarPrecargaUnica","*** s_cod_aplicacion ***",null);
			}
		}

		try
		{
			//Carga variables de contexto
			cargarVariablesContexto();

			// These keys were just written by cargarVariablesContexto. Integer.parseInt ignores
			// leading zeros, so "0012" gives 12. A non-numeric value throws NumberFormatException,
			// which the catch below turns into BbvaException "0202".
			int iCanal = Integer.parseInt(this.getValueAt("s_cod_canaldi").toString());
			int bancoInt = Integer.parseInt(this.getValueAt("s_cod_bcoint").toString());
			String s_cod_logon = this.getValueAt("s_cod_logon").toString();

			//productoContratado
			ejecutarProductoContratado(iCanal, bancoInt, s_cod_logon);
			
			// These keys come from ejecutarProductoContratado, which writes them only when a
			// product was found; otherwise whatever the context already held is parsed.
			// s_cod_prodserv holds the four-digit form, e.g. "0012", which parses back to 12.
			int bancoPr = Integer.parseInt(this.getValueAt("s_cod_bancoprint").toString());
			int prodServ = Integer.parseInt(this.getValueAt("s_cod_prodserv").toString());
			int subProd = Integer.parseInt(this.getValueAt("s_cod_subprodu").toString());
			String s_cod_usuarisc = this.getValueAt("s_cod_usuarisc").toString();
			
			// Only the PIBEE path loads the user record; Help Desk leaves s_nombre_usuario,
			// tipoFirmante and the token keys as they were.
			if(esPibee)
			{
				//ListarUsuarioEmpresa
				TLCLUsuarioEmpresa usuario = new TLCLUsuarioEmpresa(this.getIdSession());
				UsuarioEmpresa uEmpresa = new UsuarioEmpresa();
				Vector vUsuario = usuario.listaUsuario(iCanal, bancoInt, s_cod_logon, bancoPr, prodServ, subProd, s_cod_usuarisc, null);
				TLCLTrace.trace(2,this.getClass().getName(),"ejecutarPrecargaUnica","TLCLUsuarioEmpresa",null);
				if(vUsuario!=null && !vUsuario.isEmpty())
				{
					// Only the first user returned is used. The token flag is S when the signing
					// mode is exactly "T" or "TK", and N otherwise, including null. dispSeguridad
					// is written only in the S case, so on N it keeps any earlier value.
					uEmpresa =(UsuarioEmpresa) vUsuario.elementAt(0);
					setValueAt("s_nombre_usuario",uEmpresa.getSNomUsu());
					setValueAt("tipoFirmante",uEmpresa.getSApode());
					if(uEmpresa.getSMoFirma() != null && (uEmpresa.getSMoFirma().equals("T") || uEmpresa.getSMoFirma().equals("TK") )){
						setValueAt("s_xsn_tokenActivo","S");
						setValueAt("dispSeguridad",uEmpresa.getSGrupoPD());
					}
					else{
						setValueAt("s_xsn_tokenActivo","N");
					}
				}
			}
			
			// Both paths fill s_lista_servicios the same way. PIBEE calls the listaServicio
			// overload that also takes the user code and a null last argument; Help Desk uses the
			// six-argument one in ejecutarListaServiciosHD.
			if(esPibee)
			{
				//listaServicio
				IndexedCollection icServicios = null;
				KeyedCollection kcServicio = null;
				TLCLPerfilUsuarioEmpresa perfilUsuarioEmpresa = new TLCLPerfilUsuarioEmpresa(this.getIdSession());
				Vector vServicios = perfilUsuarioEmpresa.listaServicio(iCanal, bancoInt, s_cod_logon, bancoPr, prodServ, subProd, s_cod_usuarisc, null);
				TLCLTrace.trace(2,this.getClass().getName(),"ejecutarPrecargaUnica","TLCLPerfilUsuarioEmpresa",null);
				if(vServicios!=null && vServicios.size()!=0)
				{
					// The list is cleared only when the lookup returned services, so a null or
					// empty result leaves the previous list in place.
					icServicios = (IndexedCollection)this.getElementAt("s_lista_servicios");
					icServicios.removeAll();
					
					Enumeration eServicios = vServicios.elements();
					while(eServicios.hasMoreElements())
					{
						PerfilUsuarioEmpresa pUsuarioEmpresa = (PerfilUsuarioEmpresa)eServicios.nextElement();
						// Each row is a new KeyedCollection built from the list's element subtag,
						// so it has the structure the list expects. The service number is stored
						// as its decimal string, e.g. 7 becomes "7".
						kcServicio = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icServicios.getElementSubTag());
						kcServicio.setValueAt("s_cod_servicio",new Integer(pUsuarioEmpresa.getIServicio()).toString());
						kcServicio.setValueAt("s_xsn_nomcie",pUsuarioEmpresa.getSNomcie());
						kcServicio.setValueAt("s_xsn_bloqbd",pUsuarioEmpresa.getSBlocbd());
						kcServicio.setValueAt("s_xsn_acdafi",pUsuarioEmpresa.getSAcdafi());
						kcServicio.setValueAt("s_xsn_restri",pUsuarioEmpresa.getSRestri());
						kcServicio.setValueAt("s_xsn_creaclib",pUsuarioEmpresa.getSCreaclib());
						kcServicio.setValueAt("s_xsn_fircie",pUsuarioEmpresa.getSFicienom());
						icServicios.addElement(kcServicio);
					}
				}
			}
			else
			{
				ejecutarListaServiciosHD(iCanal, bancoInt, s_cod_logon, bancoPr, prodServ, subProd);
			}


			//Datos del GlobalValue
			if(this.getValueAt("g_bancos")!=null)
			{
				// g_bancos is only traced, at level 32 when present or level 8 when null; nothing
				// here depends on it.
				TLCLTrace.trace(32, this.getClass().getName(),"ejecutarPrecargaUnica","g_bancos: "+this.getValueAt("g_bancos").toString(),null);
			}
			else
			{
				TLCLTrace.trace(8, this.getClass().getName(),"ejecutarPrecargaUnica","g_bancos es nulo",null);
			}
		}
		catch(Exception dseore)
		{
			// Any failure in the load, including parse errors and lookups, is traced with its
			// cause and replaced by BbvaException "0202", so callers get that code instead of the
			// original exception.
			TLCLTrace.trace(8,this.getClass().getName(),"ejecutarPrecargaUnica","Error",dseore);
			throw new BbvaException("0202");
		}

		return;
	}


	/**
	 * Help Desk version of the service list fill, used by the first load and by
	 * ejecutarPrecargaRepetida after a change of company. Like the PIBEE block, it keeps the old
	 * list when the lookup returns nothing.
	 */
	private void ejecutarListaServiciosHD(int iCanal, int bancoInt, String s_cod_logon, int bancoPr, int prodServ, int subProd) throws Exception
	{
		IndexedCollection icServicios = null;
		KeyedCollection kcServicio = null;
		TLCLPerfilUsuarioEmpresa perfilUsuarioEmpresa = new TLCLPerfilUsuarioEmpresa(this.getIdSession());
		Vector vServicios = perfilUsuarioEmpresa.listaServicio(iCanal,bancoInt,s_cod_logon,bancoPr,prodServ,subProd);
		TLCLTrace.trace(2,this.getClass().getName(),"ejecutarListaServiciosHD","TLCLPerfilUsuarioEmpresa",null);
		if(vServicios!=null && vServicios.size()!=0)
		{
			icServicios = (IndexedCollection)this.getElementAt("s_lista_servicios");
			icServicios.removeAll();
			
			Enumeration eServicios = vServicios.elements();
			while(eServicios.hasMoreElements())
			{
				PerfilUsuarioEmpresa pUsuarioEmpresa = (PerfilUsuarioEmpresa)eServicios.nextElement();
				kcServicio = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icServicios.getElementSubTag());
				kcServicio.setValueAt("s_cod_servicio",new Integer(pUsuarioEmpresa.getIServicio()).toString());
				kcServicio.setValueAt("s_xsn_nomcie",pUsuarioEmpresa.getSNomcie());
				kcServicio.setValueAt("s_xsn_bloqbd",pUsuarioEmpresa.getSBlocbd());
				kcServicio.setValueAt("s_xsn_acdafi",pUsuarioEmpresa.getSAcdafi());
				kcServicio.setValueAt("s_xsn_restri",pUsuarioEmpresa.getSRestri());
				kcServicio.setValueAt("s_xsn_creaclib",pUsuarioEmpresa.getSCreaclib());
				kcServicio.setValueAt("s_xsn_fircie",pUsuarioEmpresa.getSFicienom());
				icServicios.addElement(kcServicio);
			}
		}
	}


	/**
	 * Copies request data from datosAPP into the working keys. PIBEE reads mostly iv- keys and
	 * Help Desk mostly pb_ keys. Both then write the same set of keys, so later code does not
	 * depend on the channel.
	 */
	private void cargarVariablesContexto() throws Exception
	{
		String idSession = "";
		String canal = "";
		String banco = "";
		String grupo = "";
		String s_cod_refext = "";
		String s_cod_logon = "";
		String s_cod_usuarisc = "";
		String s_IPCliente = "";
		String fecha = "";
		String importe = "";
		String idioma = "";
		String idiomaBD = "";

		//Si proviene de PIBEE variables sobre datosAPP.
		if(this.getValueAt("s_cod_aplicacion").toString().equalsIgnoreCase("TLCL"))
		{
			//s_idSession
			idSession = TLCLOnXsltUtil.lpad(this.getValueAt("datosAPP.iv-id_sesion_ast").toString(),8,"0");
			// The session id and channel are passed through lpad with "0" to widths 8 and 4 before
			// being stored.
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","idSession: "+idSession,null);
			//s_canal
			canal = TLCLOnXsltUtil.lpad(this.getValueAt("datosAPP.iv-cod_canal").toString(),4,"0");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","canal: "+canal,null);
			//grupo
			grupo = (String)this.getValueAt("datosAPP.iv-groups");
			// The external reference is the first 16 characters of iv-user, so a shorter value
			// makes substring throw and the whole load end in "0202".
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","grupo: "+grupo,null);
			//s_cod_refext
			s_cod_refext = ((String)this.getValueAt("datosAPP.iv-user")).substring(0,16);	
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","s_cod_refext: "+s_cod_refext,null);
			//banco
			banco = (String)this.getValueAt("datosAPP.iv-cod_ban_int");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","banco: "+banco,null);
			//logon
			s_cod_logon = (String)this.getValueAt("datosAPP.iv-cod_emp");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","s_cod_logon: "+s_cod_logon,null);
			//usuarisc
			s_cod_usuarisc = (String)this.getValueAt("datosAPP.iv-cod_usu");
			// s_cod_usuarisc is read only on this path; Help Desk keeps the empty string and
			// stores it.
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","s_cod_usuarisc: "+s_cod_usuarisc,null);
			//IP
			s_IPCliente = (String)this.getValueAt("datosAPP.iv-remote-address");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","s_IPCliente: "+s_IPCliente,null);
			//fecha
			fecha = convertirFecha((String)this.getValueAt("datosAPP.pb_cod_ffecha"));
			// Date, amount and both language forms are converted from the same pb_ keys on both
			// paths.
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","fecha: "+fecha,null);
			//importe
			importe = convertirImporte((String)this.getValueAt("datosAPP.pb_cod_fimporte"));
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","importe: "+importe,null);
			//idioma
			idioma = convertirIdioma((String)this.getValueAt("datosAPP.pb_locale"));
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","idioma: "+idioma,null);
			//idiomaBD
			idiomaBD = convertirIdiomaBD((String)this.getValueAt("datosAPP.pb_locale"));
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","idiomaBD: "+idiomaBD,null);
		}
		//Si proviene de HelpDesk variables sobre datosAPP.
		else
		{
			// Any value other than TLCL, in any case, is rewritten as TLHD, which is the exact
			// value ejecutarPrecargaRepetida tests for.
			this.setValueAt("s_cod_aplicacion","TLHD");
			//s_idSession
			idSession = TLCLOnXsltUtil.lpad(this.getValueAt("datosAPP.pb_id_sesion_ast").toString(),8,"0");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","idSession: "+idSession,null);
			//s_canal
			canal = TLCLOnXsltUtil.lpad(this.getValueAt("datosAPP.pb_cod_canal").toString(),4,"0");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","canal: "+canal,null);
			//grupo
			grupo = (String)this.getValueAt("datosAPP.iv-groups");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","grupo: "+grupo,null);
			//banco
			banco = (String)this.getValueAt("datosAPP.pb_cod_ban_int");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","banco: "+banco,null);
			//logon
			s_cod_logon = (String)this.getValueAt("datosAPP.pb_cod_emp");
			// For Help Desk the reference is built instead of read: the padded channel, then the
			// bank passed through lpad to width 4, then the company logon, joined in that order.
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","s_cod_logon: "+s_cod_logon,null);
			//s_cod_refext
			s_cod_refext = canal + TLCLOnXsltUtil.lpad(banco,4,"0") + s_cod_logon;
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","s_cod_refext: "+s_cod_refext,null);
			//IP
			s_IPCliente = (String)this.getValueAt("datosAPP.iv-remote-address");
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","s_IPCliente: "+s_IPCliente,null);
			//fecha
			fecha = convertirFecha((String)this.getValueAt("datosAPP.pb_cod_ffecha"));
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","fecha: "+fecha,null);
			//importe
			importe = convertirImporte((String)this.getValueAt("datosAPP.pb_cod_fimporte"));
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","importe: "+importe,null);
			//idioma
			idioma = convertirIdioma((String)this.getValueAt("datosAPP.pb_locale"));
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","idioma: "+idioma,null);
			//idiomaBD
			idiomaBD = convertirIdiomaBD((String)this.getValueAt("datosAPP.pb_locale"));
			TLCLTrace.trace(32,this.getClass().getName(),"cargarVariablesContexto","idiomaBD: "+idiomaBD,null);
		}

		//s_idSession
		this.setValueAt("NumeroSecuencia",idSession);
		// The signature type is always FS for this load. s_cod_buzon receives the same value as
		// s_cod_refext, and both bank keys receive the bank exactly as read.
		this.setValueAt("s_tipo_firma","FS");
		//s_canal
		this.setValueAt("s_canal",canal);
		//grupo
		this.setValueAt("grupo",grupo);
		//s_cod_refext
		this.setValueAt("s_cod_refext",s_cod_refext);
		//s_cod_buzon
		this.setValueAt("s_cod_buzon",s_cod_refext);
		//banco sin ceros por la izquierda
		this.setValueAt("s_cod_bcoint",banco);
		//s_cod_canaldi
		this.setValueAt("s_cod_canaldi",canal);
		//s_cod_bancoint
		this.setValueAt("s_cod_bancoint",banco);
		//s_cod_logon
		this.setValueAt("s_cod_logon",s_cod_logon);
		//s_cod_usuarisc
		this.setValueAt("s_cod_usuarisc",s_cod_usuarisc);
		//IP
		this.setValueAt("s_IPCliente",s_IPCliente);
		//fecha
		this.setValueAt("s_for_fec",fecha);
		//importe
		this.setValueAt("s_for_imp",importe);
		//idioma
		this.setValueAt("s_lit_idioma",idioma);
		//idiomaBD
		this.setValueAt("s_cod_idioma",idiomaBD);
		// The database language code goes to three keys, which ejecutarPrecargaRepetida also
		// refreshes together.
		this.setValueAt("s_idioma",idiomaBD);
		this.setValueAt("s_cod_idioma_usuario",idiomaBD);
		//s_modo_envio
		this.setValueAt("s_modo_envio","S");
		
		return;
	}


	/**
	 * Copies the first contracted product for the channel, bank and logon into context. Each code
	 * is written in two forms, four digits via formato4 and plain via String.valueOf: product 12
	 * gives s_cod_prodserv "0012" and s_producto "12".
	 */
	private void ejecutarProductoContratado(int canal, int bancoInt, String s_cod_logon) throws Exception
	{
		String s_cod_prodserv = "";
		String s_producto = "";
		String s_cod_subprodu = "";
		String s_subproducto = "";
		String s_cod_bcointpr = "";
		String s_cod_bancoprint = "";
		String s_cod_bancocsb = "";
		String s_Banco = "";
		String s_des_refexe = "";
		String s_cod_nomconta = "";

		// The service object receives NumeroSecuencia through getIdSession, so
		// cargarVariablesContexto must have set it first.
		TLCLProductoContratado producto = new TLCLProductoContratado(this.getIdSession());
		ProductoContratado pContratado = new ProductoContratado();
		Vector vProducto = producto.listaProductoContratado(canal, bancoInt, s_cod_logon);
		TLCLTrace.trace(2,this.getClass().getName(),"ejecutarProductoContratado","TLCLProductoContratado",null);
		// With a null or empty result nothing is written, and the callers' later parses read
		// whatever the product keys already held.
		if(vProducto!=null && !vProducto.isEmpty())
		{
			pContratado = (ProductoContratado)vProducto.elementAt(0);

			// s_cod_prodserv
			s_cod_prodserv = formato4.format(pContratado.getIProdServ());
			this.setValueAt("s_cod_prodserv", s_cod_prodserv);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_cod_prodserv: "+s_cod_prodserv,null);
			// s_producto
			s_producto = String.valueOf(pContratado.getIProdServ());
			this.setValueAt("s_producto", s_producto);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_producto: "+s_producto,null);
			// s_cod_subprodu
			s_cod_subprodu = formato4.format(pContratado.getISubProdu());
			this.setValueAt("s_cod_subprodu", s_cod_subprodu);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_cod_subprodu: "+s_cod_subprodu,null);
			// s_subproducto
			s_subproducto = String.valueOf(pContratado.getISubProdu());
			this.setValueAt("s_subproducto", s_subproducto);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_subproducto: "+s_subproducto,null);
			// s_cod_bcointpr
			s_cod_bcointpr = formato4.format(pContratado.getIBancoPr());
			this.setValueAt("s_cod_bcointpr", s_cod_bcointpr);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_cod_bcointpr: "+s_cod_bcointpr,null);
			// s_cod_bancoprint
			s_cod_bancoprint = String.valueOf(pContratado.getIBancoPr());
			this.setValueAt("s_cod_bancoprint", s_cod_bancoprint);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_cod_bancoprint: "+s_cod_bancoprint,null);
			// s_cod_bancocsb
			s_cod_bancocsb = String.valueOf(pContratado.getIBanCsb());
			// The two forms are paired differently for the banks: s_cod_bcointpr is padded and
			// s_cod_bancoprint plain, while s_cod_bancocsb is plain and s_Banco padded.
			this.setValueAt("s_cod_bancocsb", s_cod_bancocsb);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_cod_bancocsb: "+s_cod_bancocsb,null);
			// s_Banco
			s_Banco = formato4.format(pContratado.getIBanCsb());
			this.setValueAt("s_Banco", s_Banco);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_Banco: "+s_Banco,null);
			// s_des_refexe
			s_des_refexe = pContratado.getSLogon();
			// s_des_refexe and s_cod_nomconta both take the product's logon.
			this.setValueAt("s_des_refexe", s_des_refexe);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_des_refexe: "+s_des_refexe,null);
			// s_cod_nomconta
			s_cod_nomconta = pContratado.getSLogon();
			this.setValueAt("s_cod_nomconta", s_cod_nomconta);
			TLCLTrace.trace(32,this.getClass().getName(),"ejecutarProductoContratado","s_cod_nomconta: "+s_cod_nomconta,null);
		}
	}


	/**
	 * Entry point for later loads, relying on s_cod_aplicacion and s_cod_logon from an earlier
	 * first load. It refreshes the sequence number, service code and formats on each call, and it
	 * reloads company data only for Help Desk when the company changed.
	 */
	public void ejecutarPrecargaRepetida() throws BbvaException
	{
		try
		{
			// s_idSession

			String idSession="";
			if(this.getValueAt("s_cod_aplicacion").toString().equalsIgnoreCase("TLCL"))
			{
				
				idSession = TLCLOnXsltUtil.lpad(this.getValueAt("datosAPP.iv-id_sesion_ast").toString(),8,"0");
				TLCLTrace.trace(32,this.getClass().getName(),"ejecutarPrecargaRepetida","idSession: "+idSession,null);
			}
			else if(this.getValueAt("s_cod_aplicacion").toString().equalsIgnoreCase("TLHD"))
			{
				idSession = TLCLOnXsltUtil.lpad(this.getValueAt("datosAPP.pb_id_sesion_ast").toString(),8,"0");
				TLCLTrace.trace(32,this.getClass().getName(),"ejecutarPrecargaRepetida","idSession: "+idSession,null);
			}
			
			// The value is written before any lookup so that getIdSession passes it to the service
			// objects. When s_cod_aplicacion is neither TLCL nor TLHD, the empty string is stored.
			this.setValueAt("NumeroSecuencia",idSession);


			//Si viene del Help Desk, y el cod_logon es diferente a la session actual, se ejecutarProductoContratado y se regeneran sus datos
			if(this.getValueAt("s_cod_aplicacion").toString().equalsIgnoreCase("TLHD")
			   && !this.getValueAt("datosAPP.pb_cod_emp").toString().equalsIgnoreCase(this.getValueAt("s_cod_logon").toString()))
			{
				//Carga variables de contexto
				cargarVariablesContexto();

				//productoContratado si se ha cambiado de empresa
				int iCanal = Integer.parseInt(this.getValueAt("s_cod_canaldi").toString());
				// cargarVariablesContexto has just replaced s_cod_logon with pb_cod_emp, so the
				// case-insensitive comparison above stays false until the company changes again.
				int bancoInt = Integer.parseInt(this.getValueAt("s_cod_bcoint").toString());
				String s_cod_logon = this.getValueAt("s_cod_logon").toString();
				ejecutarProductoContratado(iCanal, bancoInt, s_cod_logon);
				
				// As in the first load, these keys are parsed only after
				// ejecutarProductoContratado may have rewritten them.
				int bancoPr = Integer.parseInt(this.getValueAt("s_cod_bancoprint").toString());
				int prodServ = Integer.parseInt(this.getValueAt("s_cod_prodserv").toString());
				int subProd = Integer.parseInt(this.getValueAt("s_cod_subprodu").toString());
				
				ejecutarListaServiciosHD(iCanal, bancoInt, s_cod_logon, bancoPr, prodServ, subProd);
			}

			// codigoServicio
			this.setValueAt("PrComun.codigoServicio", this.getValueAt("datosAPP.pb_cod_serv").toString());

			// s_for_fec
			this.setValueAt("s_for_fec",convertirFecha((String)this.getValueAt("datosAPP.pb_cod_ffecha")));

			// s_for_imp
			this.setValueAt("s_for_imp",convertirImporte((String)this.getValueAt("datosAPP.pb_cod_fimporte")));

			// s_lit_idioma idioma (castellano por defecto)
			this.setValueAt("s_lit_idioma", convertirIdioma((String)this.getValueAt("datosAPP.pb_locale")));

			// s_cod_idioma idioma en formato BD
			this.setValueAt("s_cod_idioma", convertirIdiomaBD((String)this.getValueAt("datosAPP.pb_locale")));

			// s_idioma idioma en formato BD
			this.setValueAt("s_idioma", convertirIdiomaBD((String)this.getValueAt("datosAPP.pb_locale")));

			// s_cod_idioma_usuario idioma en formato BD
			this.setValueAt("s_cod_idioma_usuario", convertirIdiomaBD((String)this.getValueAt("datosAPP.pb_locale")));
		}
		catch(Exception dseore)
		{
			// Failures here are traced at level 2 rather than 8, and they also surface as
			// BbvaException "0202".
			TLCLTrace.trace(2,this.getClass().getName(),"ejecutarPrecargaRepetida","Error",dseore);
			throw new BbvaException("0202");
		}
	}


	/**
	 * Maps a locale such as "en_US" to "_ING", and anything else, including null or empty, to
	 * "_CAS". The check is case-sensitive, and a non-empty value needs at least two characters for
	 * substring to succeed.
	 */
	private String convertirIdioma(String codIdioma)
	{
		String idioma = "_CAS";
		if(codIdioma!=null && !codIdioma.equals(""))
		{
			if(codIdioma.substring(0,2).equals("en"))
			{
				idioma = "_ING";
			}
		}
		return idioma;
	}

	/**
	 * Devuelve el codigo de idioma en formato BD: "5" para ingles, "1" (castellano) en otro caso.
	 */
	private String convertirIdiomaBD(String codIdioma)
	{
		String idioma = "1";
		if(codIdioma!=null && !codIdioma.equals(""))
		{
			// Same test as convertirIdioma: "en_GB" gives "5", while "EN_GB" or "es_ES" give "1".
			if(codIdioma.substring(0,2).equals("en"))
			{
				idioma = "5";
			}
		}
		return idioma;
	}


	/**
	 * Returns formato_fecha_defecto, or formato_fecha_adicional for a month-day-year pattern.
	 * Lower-casing and turning y into a lets both "MM-DD-YYYY" and "mm-dd-aaaa" match
	 * m{2}-d{2}-a{4}, while "dd-mm-yyyy" keeps the default.
	 */
	private String convertirFecha(String codFecha)
	{
		String fecha = "";
		try
		{
			fecha = (String)this.getValueAt("formato_fecha_defecto");
			if(codFecha!=null && !codFecha.equals(""))
			{
				if(Pattern.matches("m{2}-d{2}-a{4}",codFecha.toLowerCase().replace('y','a')))
				{
					fecha = (String)this.getValueAt("formato_fecha_adicional");
				}
			}
		}
		catch(Exception cdore)
		{
			// The value held so far is returned: the empty string if reading the default failed,
			// or the default if only the second lookup failed.
			TLCLTrace.trace(8, this.getClass().getName(),"convertirFecha","Error",cdore);
		}

		return fecha;
	}


	/**
	 * Chooses formato_importe_adicional when the sample amount matches, e.g. "1.234,56" or "12,5".
	 * The pattern needs a comma with one or two trailing digits, so "1234.56" keeps
	 * formato_importe_defecto.
	 */
	private String convertirImporte(String codImporte)
	{
		String importe = "";
		try
		{
			importe = (String)this.getValueAt("formato_importe_defecto");
			if(codImporte!=null && !codImporte.equals(""))
			{
				if(Pattern.matches("(\\d){1,3}(.(\\d){3})*(,(\\d){1,2})",codImporte))
				{
					importe = (String)this.getValueAt("formato_importe_adicional");
				}
			}
		}
		catch(Exception cdore)
		{
			// As in convertirFecha, the error is traced and the last value assigned is returned.
			TLCLTrace.trace(8, this.getClass().getName(),"convertirImporte","Error",cdore);
		}

		return importe;
	}


	/**
	 * Returns NumeroSecuencia from the context, the value the load methods set before creating the
	 * service objects that receive it. It first reads CONTENIDO under
	 * WEBSERVICES.CORE.CABECERAASTA from Settings. If that lookup or the context lookup throws
	 * DSEObjectNotFoundException, the result is null.
	 */
	public String getIdSession()
	{
		String resultado = null;
		try
		{
			KeyedCollection kC = (KeyedCollection)Settings.getSettings().getElementAt("WEBSERVICES.CORE.CABECERAASTA");
			String refIdentificadorAsta =(String)kC.getValueAt("CONTENIDO");
			resultado = (String)this.getValueAt("NumeroSecuencia");
		}
		catch (DSEObjectNotFoundException dseonfe)
		{
			TLCLTrace.trace(2,this.getClass().getName(),"getIdSession","No se ha podido obtener el IdSession.", dseonfe);
		}


		return resultado;
	}
}
