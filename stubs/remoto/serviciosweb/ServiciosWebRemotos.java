/*
 * Stand-in for the remote web services the clients of tlcl.servicios.web call (the groups
 * InformacionUsuarios, InformacionEmpresa, InformacionServicios, GestionBeneficiarios and
 * ModificacionDatosBasicos, at WS.RUTA + group): a servlet mapped at /ws/* that reads the SOAP
 * request (operation = the body element, its children the request keys), answers each operation
 * from the remote system's tables of schema WSREM (cfg/esquema_bd.sql, through jdbc/GlobalComun) and
 * writes the reply the clients read: <operation>Response with Respuesta.codError ("0" done, "1"
 * nothing found or access refused, "9" unknown operation or database error) and the operation's
 * data; a list is an element marked with SOAP-ENC:arrayType whose children are its rows.
 * A numeric key sent as "-2147483648", or an empty key, does not filter.
 */
package remoto.serviciosweb;

import com.grupobbva.ii.sf.modelo.ConsultaBD;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConstants;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers SOAP posts from a database. doPost turns the body's first element into an operation name
 * and a map of request keys. responder opens one connection per call and dispatches on that name.
 * Each operation builds a Consulta that gains an "AND column = ?" clause only for the keys the
 * request gives, and puts its rows, as maps keyed by column label, into the reply map. escribir
 * then writes that map tree back as nested elements.
 */
public class ServiciosWebRemotos extends HttpServlet
{
	private static final String NO_INFORMADO = String.valueOf(Integer.MIN_VALUE);
	private static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";

	/** The service flags of a company service (S) or of a user's service (U), as the reply names them. */
	private static final String INDICADORES =
		"%1$s.IND_NOMINAS_CIEGAS AS \"indUsrNominasCiegas\", %1$s.IND_BLOQUEO_DATOS AS \"indUsrBloqueoDatos\", "
		+ "%1$s.IND_DATOS_FIJOS AS \"indUsrAccesoDatosFijos\", %1$s.IND_APOD_RESTRINGIDO AS \"indUsrApoderadoRestringido\", "
		+ "%1$s.IND_CREACION_LIBRE AS \"indUsrCreacionLibreOrdenes\", %1$s.IND_FIRMA_NOMCIEGA AS \"indUsrFirmaNominaCiega\"";

	protected void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
	{
		try
		{
			MimeHeaders cabeceras = new MimeHeaders();
			for (Enumeration e = req.getHeaderNames(); e.hasMoreElements();)
			{
				String nombre = (String) e.nextElement();
				cabeceras.addHeader(nombre, req.getHeader(nombre));
			}
			SOAPMessage mensaje = MessageFactory.newInstance().createMessage(cabeceras, req.getInputStream());
			// An empty body makes get(0) throw, and the catch below reports that as an
			// IOException.
			Element operacion = hijos(mensaje.getSOAPBody()).get(0);
			Map peticion = new HashMap();
			for (Element campo : hijos(operacion))
			{
				peticion.put(campo.getLocalName(), valor(campo));
			}
			// A path info of "/InformacionUsuarios" gives the group "InformacionUsuarios". Only
			// the two service listings read the group.
			String grupo = req.getPathInfo() == null ? "" : req.getPathInfo().substring(1);
			Map respuesta = responder(grupo, operacion.getLocalName(), peticion);
			escribir(res, operacion.getLocalName() + "Response", respuesta);
		}
		catch (Exception e)
		{
			throw new IOException("Petición SOAP no válida: " + e, e);
		}
	}

	/** The reply of one operation: Respuesta and its data. */
	Map responder(String grupo, String operacion, Map p)
	{
		Map respuesta = new LinkedHashMap();
		Map estado = new LinkedHashMap();
		respuesta.put("Respuesta", estado);
		String error = null;
		// The connection is closed on every exit, including the return for an unknown operation.
		// Any exception from an operation becomes codError "9".
		try (Connection con = ConsultaBD.getConexion("GlobalComun"))
		{
			switch (operacion)
			{
				case "validarAccesoPortal": error = validarAccesoPortal(con, p, respuesta); break;
				case "consultarEmpresaBasica": error = consultarEmpresaBasica(con, p, respuesta); break;
				case "consultarProductoContratado": error = consultarProductoContratado(con, p, respuesta); break;
				case "validarExistenciaProductoC": error = validarExistenciaProductoC(con, p, respuesta); break;
				case "consultarDatosBasicosUsuario": error = consultarDatosBasicosUsuario(con, p, respuesta); break;
				case "listarUsuariosPorTipoPerfil": error = listarUsuariosPorTipoPerfil(con, p, respuesta); break;
				case "listarServiciosLocales": error = listarServiciosLocales(con, grupo, p, respuesta); break;
				case "listarServiciosAsuntos": error = listarServiciosAsuntos(con, grupo, p, respuesta); break;
				case "contarAsuntos": error = contarAsuntos(con, p, respuesta); break;
				case "buscarAliasAsuntos": error = buscarAliasAsuntos(con, p, respuesta); break;
				case "consultarRelacionBeneficiarios": error = consultarRelacionBeneficiarios(con, p, respuesta); break;
				case "listarLimUsuariosServAsunto": error = listarLimUsuariosServAsunto(con, p, respuesta); break;
				default:
					estado.put("codError", "9");
					estado.put("desError", "Operación desconocida: " + operacion);
					return respuesta;
			}
		}
		catch (Exception e)
		{
			estado.put("codError", "9");
			estado.put("desError", "Error de base de datos: " + e.getMessage());
			return respuesta;
		}
		estado.put("codError", error == null ? "0" : "1");
		estado.put("desError", error == null ? "" : error);
		return respuesta;
	}

	// ---- operations: each returns null when done, or the text of a "not found" error ----

	/** The portal's sign-in is not rebuilt: each call gets a new session id, whatever the user and password. */
	private String validarAccesoPortal(Connection con, Map p, Map r)
	{
		Map acceso = new LinkedHashMap();
		acceso.put("idSesionAst", UUID.randomUUID().toString());
		r.put("Acceso", acceso);
		return null;
	}

	private String consultarEmpresaBasica(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT E.COD_EMPRESA AS \"codEmpresa\", E.COD_CANAL AS \"codCanal\", E.NOM_EMPRESA AS \"nomEmpresa\", "
			+ "E.TIP_DOCUMENTO AS \"tipoDocumentoEmpresa\", E.COD_DOCUMENTO AS \"codDocumentoEmpresa\", E.COD_BANCOCSB AS \"bancoCSB\" "
			+ "FROM WSREM.TEMPRESA E WHERE 1 = 1");
		c.empresa(p, "E");
		c.conProducto(p, "E", "codBancoProd", "codProducto", "codSubproducto");
		List filas = c.filas(con);
		if (filas.isEmpty())
			return "No existe la empresa";
		r.put("Empresa", filas.get(0));
		return null;
	}

	private String consultarProductoContratado(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT P.COD_BANCOPROD AS \"codBancoProd\", P.COD_PRODUCTO AS \"codProducto\", "
			+ "P.COD_SUBPRODUCTO AS \"codSubproducto\" FROM WSREM.TPRODUCTO P WHERE 1 = 1");
		c.empresa(p, "P");
		c.filtro(p, "codProductoPB", "P.COD_PRODUCTOPB");
		c.sql.append(" ORDER BY 1, 2, 3");
		List filas = c.filas(con);
		if (filas.isEmpty())
			return "La empresa no tiene productos contratados";
		r.put("Lista_Producto", filas);
		return null;
	}

	private String validarExistenciaProductoC(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT P.COD_PRODUCTO FROM WSREM.TPRODUCTO P WHERE 1 = 1");
		c.empresa(p, "P");
		c.producto(p, "P", "codBancoProd", "codProducto", "codSubproducto");
		r.put("esProducto", String.valueOf(!c.filas(con).isEmpty()));
		return null;
	}

	private String consultarDatosBasicosUsuario(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT U.COD_USUARIO AS \"codUsuario\", U.NOM_USUARIO AS \"nomUsuario\", U.TIP_FIRMANTE AS \"tipoFirmante\", "
			+ "U.COD_IDIOMA AS \"idioma\", U.MOD_FIRMA AS \"modFirma\", U.DES_DISPSEGURIDAD AS \"dispSeguridad\", "
			+ "U.IND_USUARIOCMP AS \"esUsuarioCMP\", U.COD_IDGLOBAL AS \"idGlobal\" FROM WSREM.TUSUARIO U WHERE 1 = 1");
		c.empresa(p, "U");
		c.filtro(p, "codUsuario", "U.COD_USUARIO");
		c.conProducto(p, "U", "codBancoProd", "codProducto", "codSubproducto");
		List filas = c.filas(con);
		if (filas.isEmpty())
			return "No existe el usuario";
		r.put("Usuario", filas.get(0));
		return null;
	}

	private String listarUsuariosPorTipoPerfil(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT U.COD_USUARIO AS \"codUsuario\", U.NOM_USUARIO AS \"nomUsuario\", U.MOD_FIRMA AS \"modFirma\" "
			+ "FROM WSREM.TUSUARIO U WHERE 1 = 1");
		c.empresa(p, "U");
		c.filtro(p, "tipoFirmante", "U.TIP_FIRMANTE");
		c.filtro(p, "tipoUsuario", "U.TIP_USUARIO");
		c.filtro(p, "autFirmaOrdenes", "U.IND_AUTFIRMA");
		c.conProducto(p, "U", "codBancoProd", "codProducto", "codSubproducto");
		c.sql.append(" ORDER BY U.COD_USUARIO");
		r.put("Lista_Usuario", c.filas(con));
		return null;
	}

	/**
	 * The services of the company's product (InformacionEmpresa), or of the user's profile
	 * (InformacionUsuarios with codUsuario), with their flags; bancoAsunto keeps the services that
	 * hold asuntos of that bank.
	 */
	private String listarServiciosLocales(Connection con, String grupo, Map p, Map r) throws SQLException
	{
		// A codUsuario is used only under InformacionUsuarios. Under any other group the company's
		// table S is read, even when codUsuario is sent.
		boolean porUsuario = grupo.equals("InformacionUsuarios") && informado(p.get("codUsuario"));
		String t = porUsuario ? "U" : "S";
		Consulta c = new Consulta("SELECT " + t + ".COD_SERVICIO AS \"codServicio\", " + String.format(INDICADORES, t)
			+ (porUsuario ? " FROM WSREM.TUSUSERV U" : " FROM WSREM.TSERVICIO S") + " WHERE 1 = 1");
		c.empresa(p, t);
		if (porUsuario)
			c.filtro(p, "codUsuario", "U.COD_USUARIO");
		c.producto(p, t, "codBancoProd", "codProducto", "codSubproducto");
		if (informado(p.get("codProductoPB")))
		{
			c.sql.append(" AND EXISTS (SELECT 1 FROM WSREM.TPRODUCTO P WHERE " + Consulta.mismaEmpresa("P", t)
				+ " AND P.COD_BANCOPROD = " + t + ".COD_BANCOPROD AND P.COD_PRODUCTO = " + t + ".COD_PRODUCTO"
				+ " AND P.COD_SUBPRODUCTO = " + t + ".COD_SUBPRODUCTO AND P.COD_PRODUCTOPB = ?)");
			c.valores.add(p.get("codProductoPB"));
		}
		if (informado(p.get("bancoAsunto")))
		{
			c.sql.append(porUsuario
				? " AND EXISTS (SELECT 1 FROM WSREM.TUSUASUNTO UA WHERE " + Consulta.mismaEmpresa("UA", "U")
					+ " AND UA.COD_USUARIO = U.COD_USUARIO AND UA.COD_SERVICIO = U.COD_SERVICIO AND UA.COD_BANCOASUNTO = ?)"
				: " AND EXISTS (SELECT 1 FROM WSREM.TASUNTO A WHERE " + Consulta.mismaEmpresa("A", "S")
					+ " AND A.COD_SERVICIO = S.COD_SERVICIO AND A.COD_BANCOASUNTO = ?)");
			c.valores.add(p.get("bancoAsunto"));
		}
		c.sql.append(" ORDER BY 1");
		r.put("Lista_Servicio", c.filas(con));
		return null;
	}

	/**
	 * The services with their asuntos: of the company (InformacionEmpresa) or of the user
	 * (InformacionUsuarios with codUsuario: limit, currency, authorization flags and alias); without
	 * the asuntos when indObtenerAsuntos is "N".
	 */
	private String listarServiciosAsuntos(Connection con, String grupo, Map p, Map r) throws SQLException
	{
		boolean porUsuario = grupo.equals("InformacionUsuarios") && informado(p.get("codUsuario"));
		String t = porUsuario ? "U" : "S";
		Consulta c = new Consulta("SELECT " + t + ".COD_SERVICIO AS \"codServicio\", " + String.format(INDICADORES, t)
			+ (porUsuario
				? ", U.IND_AUTORIZAR AS \"indUsrAutorizar\", U.IMP_LIMFIRMA AS \"limFirmaServicio\", U.COD_DIVISA AS \"divisaLimite\" FROM WSREM.TUSUSERV U"
				: " FROM WSREM.TSERVICIO S")
			+ " WHERE 1 = 1");
		c.empresa(p, t);
		if (porUsuario)
			c.filtro(p, "codUsuario", "U.COD_USUARIO");
		c.producto(p, t, "codBancoProd", "codProducto", "codSubproducto");
		c.filtro(p, "codServicio", t + ".COD_SERVICIO");
		c.sql.append(" ORDER BY 1");
		List servicios = c.filas(con);
		// Runs one more query per service row and stores its asuntos in that row's map, so they
		// are written nested inside it.
		if (!"N".equals(p.get("indObtenerAsuntos")))
		{
			for (Iterator it = servicios.iterator(); it.hasNext();)
			{
				Map servicio = (Map) it.next();
				Consulta a = new Consulta("SELECT A.NUM_ASUNTO AS \"nuAsunto\", A.COD_BANCOASUNTO AS \"bancoAsunto\", A.COD_FORMATO AS \"formatoAsunto\", "
					+ (porUsuario ? "UA.DES_ALIAS AS \"aliasAsunto\", " : "")
					+ "A.COD_DIVISA AS \"tipoDivisa\", A.TIP_ASUNTO AS \"tipoAsunto\", A.IND_DESTINOLIBRE AS \"u_destinoLibre\""
					+ (porUsuario
						? ", UA.IND_AUTORIZAR AS \"IndUsrAutorizarAsunto\", UA.IND_OPERAR AS \"IndUsrOperarAsunto\" FROM WSREM.TASUNTO A, WSREM.TUSUASUNTO UA WHERE "
							+ Consulta.mismaEmpresa("UA", "A") + " AND UA.COD_SERVICIO = A.COD_SERVICIO AND UA.COD_BANCOASUNTO = A.COD_BANCOASUNTO"
							+ " AND UA.NUM_ASUNTO = A.NUM_ASUNTO"
						: " FROM WSREM.TASUNTO A WHERE 1 = 1"));
				a.empresa(p, "A");
				if (porUsuario)
					a.filtro(p, "codUsuario", "UA.COD_USUARIO");
				a.producto(p, "A", "codBancoProd", "codProducto", "codSubproducto");
				a.sql.append(" AND A.COD_SERVICIO = ?");
				a.valores.add(servicio.get("codServicio"));
				a.filtro(p, "asunto", "A.NUM_ASUNTO");
				a.filtro(p, "tipoAsunto", "A.TIP_ASUNTO");
				a.filtro(p, "indOrdenanteBeneficiario", "A.IND_ORDBEN");
				a.filtro(p, "bancoAsunto", "A.COD_BANCOASUNTO");
				a.sql.append(" ORDER BY A.COD_BANCOASUNTO, A.NUM_ASUNTO");
				servicio.put("Lista_Asunto", a.filas(con));
			}
		}
		r.put("Lista_ServicioCtx", servicios);
		return null;
	}

	/** How many asuntos the user (or, without user, the company) holds that match the request. */
	private String contarAsuntos(Connection con, Map p, Map r) throws SQLException
	{
		boolean porUsuario = informado(p.get("codUsuario"));
		Consulta c = new Consulta(porUsuario
			? "SELECT COUNT(*) AS \"contador\" FROM WSREM.TASUNTO A, WSREM.TUSUASUNTO UA WHERE " + Consulta.mismaEmpresa("UA", "A")
				+ " AND UA.COD_SERVICIO = A.COD_SERVICIO AND UA.COD_BANCOASUNTO = A.COD_BANCOASUNTO AND UA.NUM_ASUNTO = A.NUM_ASUNTO"
			: "SELECT COUNT(*) AS \"contador\" FROM WSREM.TASUNTO A WHERE 1 = 1");
		c.empresa(p, "A");
		if (porUsuario)
			c.filtro(p, "codUsuario", "UA.COD_USUARIO");
		c.producto(p, "A", "codBancoProd", "codProducto", "codSubproducto");
		// the service comes as codServicio, or as codServicioLocal (TLCLServicioAsunto)
		c.filtro(p, "codServicio", "A.COD_SERVICIO");
		c.filtro(p, "codServicioLocal", "A.COD_SERVICIO");
		c.filtro(p, "asunto", "A.NUM_ASUNTO");
		c.filtro(p, "indOrdenanteBeneficiario", "A.IND_ORDBEN");
		c.filtro(p, "bancoAsunto", "A.COD_BANCOASUNTO");
		// COUNT(*) without GROUP BY returns exactly one row, so get(0) has a row even when nothing
		// matches.
		r.put("contador", ((Map) c.filas(con).get(0)).get("contador"));
		return null;
	}

	private String buscarAliasAsuntos(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT DISTINCT UA.DES_ALIAS AS \"aliasAsunto\", UA.NUM_ASUNTO AS \"nuAsunto\" FROM WSREM.TUSUASUNTO UA WHERE 1 = 1");
		c.empresa(p, "UA");
		c.filtro(p, "codUsuario", "UA.COD_USUARIO");
		c.filtro(p, "nuAsunto", "UA.NUM_ASUNTO");
		c.filtro(p, "bancoAsunto", "UA.COD_BANCOASUNTO");
		c.sql.append(" ORDER BY 2");
		r.put("Lista_Asunto", c.filas(con));
		return null;
	}

	/** The beneficiaries of an ordering asunto in the services listed (Lista_codServicios). */
	private String consultarRelacionBeneficiarios(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT B.IND_DESTINOSLIBRES AS \"indDestinosLibres\", B.NUM_ASUNTOBEN AS \"nuAsuntoBeneficiario\", "
			+ "B.IMP_LIMFIRMA AS \"limiteFirma\", B.COD_DIVISA AS \"tipoDivisa\" FROM WSREM.TBENEFICIARIO B WHERE 1 = 1");
		c.empresa(p, "B");
		c.filtro(p, "nuAsunto", "B.NUM_ASUNTO");
		c.filtro(p, "bancoAsunto", "B.COD_BANCOASUNTO");
		Object servicios = p.get("Lista_codServicios");
		// The list comes from valor when the key has child elements. Two children holding A and B
		// give IN (?, ?) with A and B bound. A plain text value is not a List, so the services are
		// not filtered.
		if (servicios instanceof List && !((List) servicios).isEmpty())
		{
			c.sql.append(" AND B.COD_SERVICIO IN (");
			for (int i = 0; i < ((List) servicios).size(); i++)
			{
				c.sql.append(i == 0 ? "?" : ", ?");
				c.valores.add(((List) servicios).get(i));
			}
			c.sql.append(")");
		}
		c.sql.append(" ORDER BY 2");
		r.put("lst_OrdenanteBeneficiarios", c.filas(con));
		return null;
	}

	/**
	 * The users that hold the asunto in the service, each with the service's signing power and the
	 * asunto's signing limit (Lista_ServicioAsuntos.0.poderFirma, ...Lista_Asuntos.n.limFirmaAsunto).
	 */
	private String listarLimUsuariosServAsunto(Connection con, Map p, Map r) throws SQLException
	{
		Consulta c = new Consulta("SELECT U.COD_USUARIO AS \"codUsuario\", U.NOM_USUARIO AS \"nomUsuario\", U.TIP_FIRMANTE AS \"tipoFirmante\", "
			+ "U.MOD_FIRMA AS \"modoFirma\", US.COD_PODERFIRMA AS \"poderFirma\", UA.IMP_LIMFIRMA AS \"limFirmaAsunto\" "
			+ "FROM WSREM.TUSUASUNTO UA, WSREM.TUSUARIO U, WSREM.TUSUSERV US, WSREM.TASUNTO A WHERE "
			+ Consulta.mismaEmpresa("U", "UA") + " AND U.COD_USUARIO = UA.COD_USUARIO AND " + Consulta.mismaEmpresa("US", "UA")
			+ " AND US.COD_USUARIO = UA.COD_USUARIO AND US.COD_SERVICIO = UA.COD_SERVICIO AND " + Consulta.mismaEmpresa("A", "UA")
			+ " AND A.COD_SERVICIO = UA.COD_SERVICIO AND A.COD_BANCOASUNTO = UA.COD_BANCOASUNTO AND A.NUM_ASUNTO = UA.NUM_ASUNTO");
		c.empresa(p, "UA");
		c.producto(p, "A", "codBancoProd", "codProducto", "codSubproducto");
		c.filtro(p, "codServicio", "UA.COD_SERVICIO");
		c.filtro(p, "asunto", "UA.NUM_ASUNTO");
		c.filtro(p, "bancoAsunto", "UA.COD_BANCOASUNTO");
		c.filtro(p, "indOrdenanteBeneficiario", "A.IND_ORDBEN");
		c.filtro(p, "divisa", "A.COD_DIVISA");
		c.sql.append(" ORDER BY U.COD_USUARIO, UA.NUM_ASUNTO");
		// Groups the rows by user in first-seen order. Each user gets one service entry, whose
		// poderFirma comes from that user's first row, and every row adds one limFirmaAsunto to
		// it.
		Map usuarios = new LinkedHashMap();
		for (Iterator it = c.filas(con).iterator(); it.hasNext();)
		{
			Map fila = (Map) it.next();
			Map usuario = (Map) usuarios.get(fila.get("codUsuario"));
			if (usuario == null)
			{
				usuario = new LinkedHashMap();
				usuario.put("codUsuario", fila.get("codUsuario"));
				usuario.put("nomUsuario", fila.get("nomUsuario"));
				usuario.put("tipoFirmante", fila.get("tipoFirmante"));
				usuario.put("modoFirma", fila.get("modoFirma"));
				Map servicio = new LinkedHashMap();
				servicio.put("poderFirma", fila.get("poderFirma"));
				servicio.put("Lista_Asuntos", new ArrayList());
				List lista = new ArrayList();
				lista.add(servicio);
				usuario.put("Lista_ServicioAsuntos", lista);
				usuarios.put(fila.get("codUsuario"), usuario);
			}
			Map limite = new LinkedHashMap();
			limite.put("limFirmaAsunto", fila.get("limFirmaAsunto"));
			((List) ((Map) ((List) usuario.get("Lista_ServicioAsuntos")).get(0)).get("Lista_Asuntos")).add(limite);
		}
		r.put("Lista_Usuario_Serv", new ArrayList(usuarios.values()));
		return null;
	}

	// ---- request and reply ----

	private static boolean informado(Object valor)
	{
		return valor != null && !valor.toString().trim().isEmpty() && !valor.toString().trim().equals(NO_INFORMADO);
	}

	private static List<Element> hijos(Node padre)
	{
		List<Element> hijos = new ArrayList<Element>();
		for (Node n = padre.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element)
				hijos.add((Element) n);
		}
		return hijos;
	}

	/** A request key: its text (null if xsi:nil), or for a nested one the texts of its leaves in order. */
	private static Object valor(Element campo)
	{
		List<Element> hijos = hijos(campo);
		if (hijos.isEmpty())
			return "true".equals(campo.getAttributeNS(NS_XSI, "nil")) ? null : campo.getTextContent();
		List hojas = new ArrayList();
		for (Element hijo : hijos)
		{
			// Nested lists are flattened: <a><b><c>1</c><c>2</c></b><d>3</d></a> gives [1, 2, 3].
			Object v = valor(hijo);
			if (v instanceof List)
				hojas.addAll((List) v);
			else
				hojas.add(v);
		}
		return hojas;
	}

	private static void escribir(HttpServletResponse res, String nombre, Map datos) throws Exception
	{
		SOAPMessage mensaje = MessageFactory.newInstance().createMessage();
		SOAPEnvelope sobre = mensaje.getSOAPPart().getEnvelope();
		sobre.addNamespaceDeclaration("xsi", NS_XSI);
		sobre.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");
		sobre.addNamespaceDeclaration("SOAP-ENC", SOAPConstants.URI_NS_SOAP_ENCODING);
		anadir(mensaje.getSOAPBody().addBodyElement(new QName(nombre)), datos);
		mensaje.saveChanges();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		mensaje.writeTo(bytes);
		res.setContentType("text/xml; charset=utf-8");
		res.setContentLength(bytes.size());
		bytes.writeTo(res.getOutputStream());
	}

	/** The entries of a map as child elements: a map a structure, a list an array of rows, null xsi:nil. */
	private static void anadir(SOAPElement padre, Map datos) throws Exception
	{
		for (Iterator it = datos.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry e = (Map.Entry) it.next();
			SOAPElement elemento = padre.addChildElement((String) e.getKey());
			Object v = e.getValue();
			if (v instanceof Map)
				anadir(elemento, (Map) v);
			else if (v instanceof List)
			{
				List filas = (List) v;
				// Every row must be a Map, or the cast in the loop below fails.
				elemento.addAttribute(new QName(SOAPConstants.URI_NS_SOAP_ENCODING, "arrayType", "SOAP-ENC"), "xsd:anyType[" + filas.size() + "]");
				for (int i = 0; i < filas.size(); i++)
					anadir(elemento.addChildElement("item"), (Map) filas.get(i));
			}
			else if (v == null)
				elemento.addAttribute(new QName(NS_XSI, "nil", "xsi"), "true");
			else
				elemento.addTextNode(v.toString().trim());
		}
	}

	/** A query with its values, built with the filters the request gives. */
	private static class Consulta
	{
		final StringBuilder sql;
		final List valores = new ArrayList();

		Consulta(String sql)
		{
			this.sql = new StringBuilder(sql);
		}

		/** The same company (bank, channel, logon) in two tables. */
		static String mismaEmpresa(String a, String b)
		{
			// mismaEmpresa("P", "S") gives P.COD_BANCOINT = S.COD_BANCOINT AND P.COD_CANAL =
			// S.COD_CANAL AND P.COD_EMPRESA = S.COD_EMPRESA.
			return a + ".COD_BANCOINT = " + b + ".COD_BANCOINT AND " + a + ".COD_CANAL = " + b + ".COD_CANAL AND "
				+ a + ".COD_EMPRESA = " + b + ".COD_EMPRESA";
		}

		/** AND columna = ? when the key is given. */
		void filtro(Map p, String clave, String columna)
		{
			if (informado(p.get(clave)))
			{
				sql.append(" AND ").append(columna).append(" = ?");
				// Each "?" and its value are added in the same call, so the order of valores
				// matches the setObject indices in filas.
				valores.add(p.get(clave).toString().trim());
			}
		}

		void empresa(Map p, String t)
		{
			filtro(p, "codBancoInterno", t + ".COD_BANCOINT");
			filtro(p, "codCanal", t + ".COD_CANAL");
			filtro(p, "codEmpresa", t + ".COD_EMPRESA");
		}

		/** The product columns of table t. */
		void producto(Map p, String t, String banco, String producto, String subproducto)
		{
			filtro(p, banco, t + ".COD_BANCOPROD");
			filtro(p, producto, t + ".COD_PRODUCTO");
			filtro(p, subproducto, t + ".COD_SUBPRODUCTO");
		}

		/** The company of table t has contracted the product given (if any). */
		void conProducto(Map p, String t, String banco, String producto, String subproducto)
		{
			if (informado(p.get(banco)) || informado(p.get(producto)) || informado(p.get(subproducto)))
			{
				sql.append(" AND EXISTS (SELECT 1 FROM WSREM.TPRODUCTO P WHERE ").append(mismaEmpresa("P", t));
				producto(p, "P", banco, producto, subproducto);
				sql.append(")");
			}
		}

		/** The rows, each a map from column label to value. */
		List filas(Connection con) throws SQLException
		{
			List filas = new ArrayList();
			try (PreparedStatement stm = con.prepareStatement(sql.toString()))
			{
				for (int i = 0; i < valores.size(); i++)
					stm.setObject(i + 1, valores.get(i));
				try (ResultSet rs = stm.executeQuery())
				{
					ResultSetMetaData md = rs.getMetaData();
					while (rs.next())
					{
						Map fila = new LinkedHashMap();
						for (int i = 1; i <= md.getColumnCount(); i++)
							fila.put(md.getColumnLabel(i), rs.getObject(i));
						filas.add(fila);
					}
				}
			}
			return filas;
		}
	}
}
