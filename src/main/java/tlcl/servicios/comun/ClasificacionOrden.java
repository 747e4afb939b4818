package tlcl.servicios.comun;

import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.PerfilUsuarioEmpresa;
import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import tlcl.servicios.web.TLCLPerfilUsuarioEmpresa;
import tlcl.servicios.web.TLCLServicioAsuntoUsuarioEmpresa;
import tlcl.utilidades.TLCLTrace;

/**
 * One instance serves both as a row of TLNE.TTLBHCLO, through its fields, and as the service that
 * reads and writes that table through the inherited controlServicio. Every method opens its own
 * connection and releases it in finally.
 */
public class ClasificacionOrden extends BDFVServicio 
{
	private static final String DF_VERSION = "1.0";
	private String sCodClaseOrd;
	private String sDesClaseOrd;
	private String sCodExtention;
	private int    iCodSerCruBD;
	private String sDesSerCruBD;
	private String sXtiTipoOrden;
	private String sXtiSubTipOr;
	private String sDesValores;
	private String sXtiValidact;
	private boolean bDescripcion;
	private String sCodDClaseOrd;
	
	/**
	 * Inserts the current field values. The audit user comes from controlServicio and the audit
	 * date is set by the database. Returns the number of rows inserted.
	 */
	public int altaClasificacionOrden() throws Exception
	{
		PreparedStatement stm = null;
		SQLException Error = null;
		String query = "INSERT INTO TLNE.TTLBHCLO " +
					   "(COD_CLASEORD," +
					   " DES_CLASEORD, " +
					   "COD_EXTENSIO," +
					   " COD_SERCRUBD, " +
					   "XTI_TIPOORDE, " +
					   "XTI_SUBTIPOR, " +
					   "DES_VALORES, " +
					   "XTI_VALIDACT," +
					   " COD_DCLASEOR, " +
					    "AUD_USUARIO," +
					    "AUD_FMODIFIC) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT DATE)";

		try
		{
			controlServicio.crearConexionBD();
			stm = controlServicio.getStatement(query);
			stm.setString(1, sCodClaseOrd);
			stm.setString(2, sDesClaseOrd);
			stm.setString(3, sCodExtention);
			stm.setInt(4, iCodSerCruBD);
			stm.setString(5, sXtiTipoOrden);
			// The fields are bound in the column order of the INSERT, and positions 1 to 10 must
			// match the placeholders. The eleventh value is CURRENT DATE, written in the SQL.
			stm.setString(6, sXtiSubTipOr);
			stm.setString(7, sDesValores);
			stm.setString(8, sXtiValidact);
			stm.setString(9, sCodDClaseOrd);
			stm.setString(10, controlServicio.getUsuarioBD());
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw controlServicio.getException("S_BD",
											 ex,
											 16,
											 new StringBuffer(this.getClass().getName()).append(" :: altaClasificacionOrden ").toString());
		}
		finally
		{
			// Logs the statement and the SQLException, which is null on success. This happens
			// before the statement is closed. If getStatement failed, stm is still null at this
			// point.
			escribirDiario(controlServicio.getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			controlServicio.destruirConexionBD();
		}
	}

	/**
	 * Uses the parameter, which shadows the field of the same name, so the field value on this
	 * instance is ignored.
	 */
	public int bajaClasificacionOrden(String sCodClaseOrd) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(sCodClaseOrd);
		return bajaClasificacionOrdenWhere("WHERE COD_CLASEORD = ? ", vElementos);
	}

	/**
	 * The clause is appended to the DELETE as given and its values are bound by cargaStatement.
	 * Callers must pass a WHERE with placeholders, because an empty clause would make the DELETE
	 * apply to every row of TLNE.TTLBHCLO.
	 */
	private int bajaClasificacionOrdenWhere(String sWhere, Vector vElementos)
		throws Exception
	{
		PreparedStatement stm = null;
		SQLException Error = null;
		String query = new StringBuffer("DELETE FROM TLNE.TTLBHCLO ").append(sWhere).toString();
		try
		{
			controlServicio.crearConexionBD();
			stm = cargaStatement(query, vElementos);
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw controlServicio.getException("S_BD",
											 ex,
											 16,
											 new StringBuffer(this.getClass().getName()).append(" :: bajaClasificacionOrdenWhere ").toString());
		}
		finally
		{
			escribirDiario(controlServicio.getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			controlServicio.destruirConexionBD();
		}
	}
	
	/**
 	* Devuelve la lista de <code>ClasificacionOrden</code> con DES_VALORES = 'S' que puedan ser tratadas por el usuario
 	* segun los servicios que tiene asociados.
 	* 
 	* @param	canal					Identificador del canal
 	* @param	bcoint					Identificador del banco global
 	* @param	logon					Logon de la empresa
 	* @param	bcoPco					Banco del producto
 	* @param	pco						Identificador del producto
 	* @param	subPco					Identificador del subproducto
 	* @param	usuario                 Usuario que lanza la consulta
 	* @param	idSession               Identificador de la sesión
 	* 
 	* @return Vectores con el código de clase orden, el código de extensión y el asunto bancario
 	* 
 	* @throws Exception si falla el acceso a la base de datos
 	*/ 	
 	public Vector consultaClaseOrdenConEnvioDirectoPorUsuario(int canal, int bcoint, String logon, int bcoPco, int pco , int subPco, String usuario, String idSession) throws Exception{
 		// Each element of the result is a Vector [COD_CLASEORD, COD_EXTENSIO, Integer asunto
 		// bancario]. Only rows whose service is among the user's services are included. DISTINCT
 		// removes repeated triples.
 		Vector l_vecResult = null;
 		String l_query = "SELECT DISTINCT CLO.COD_CLASEORD, CLO.COD_EXTENSIO, CLO.COD_SERCRUBD "
 						+"FROM TLNE.TTLBHCLO CLO WHERE CLO.DES_VALORES = 'S'";

 		Connection l_con = null;
 		Statement l_statement = null;
 		ResultSet l_resultset = null;
 		/** Inicializo el Throwable */ 
 		SQLException l_ocurredSQLException = null; 
 		
 		// Filtrado de líneas en función de los servicios que tiene asociados el usuario
 		TLCLServicioAsuntoUsuarioEmpresa saue = new TLCLServicioAsuntoUsuarioEmpresa(idSession);
 		// The user's services are loaded before the connection is opened. If this call throws, no
 		// connection is created. An empty list yields an empty result, although the query still
 		// runs.
 		Vector vListado = saue.listaServicioAsunto(canal, bcoint, logon, bcoPco, pco, subPco, usuario);

 		try {

 			/** Obtengo la conexión */
 			l_con = controlServicio.crearConexionBD();
 			
 			/** Creo un Statement con la conexión */
 			l_statement = l_con.createStatement();
 			
 			/** Ejecuto la consulta */
 			l_resultset = l_statement.executeQuery(l_query);
 			
 			/** Recorro los registros y los voy almacenando en un Vector */
 			l_vecResult = new Vector();
 				
 			while (l_resultset.next()) {
 				
 				String servicio = l_resultset.getString("COD_SERCRUBD");
 				boolean encontrado = false;
 				int l_asunBanc = 0;
 				int i=0;
	
 				// The scan stops at the first element whose service matches. If the same service
 				// appears under several asuntos, only the first one in vListado order is returned.
 				while((i<vListado.size() && !encontrado))
 				{
 					ServicioAsuntoUsuarioEmpresa elemento = (ServicioAsuntoUsuarioEmpresa)(vListado.elementAt(i));
 					
 					// COD_SERCRUBD is read as a String and parsed here. A null or non-numeric
 					// value throws NumberFormatException, which the SQLException catch does not
 					// wrap.
 					if(elemento.getIServicio() == Integer.parseInt(servicio)){
 						encontrado = true;
 						l_asunBanc = elemento.getIBancoAsun();
 					}
 					i++;
 				}
	
 				if (encontrado) 
 				{
 					/** Leo los datos */
 			
 					String l_clase = l_resultset.getString("COD_CLASEORD");
 					String l_extension = l_resultset.getString("COD_EXTENSIO");
 					
 					Vector l_claseOrden = new Vector(3);
 					l_claseOrden.add(l_clase);
 					l_claseOrden.add(l_extension);
 					// Añadir el asunto bancario a la clase orden
 					l_claseOrden.add(new Integer(l_asunBanc));

 			
 					/** Lo añado al Vector de resultado */
 					l_vecResult.addElement(l_claseOrden);
	 			}
 			}
 			
 		}catch (SQLException l_sqlExcpt) {
 			/** Capturamos la SQLException */
 			l_ocurredSQLException = l_sqlExcpt;
 			throw controlServicio.getException("S_BD",
					 l_sqlExcpt,
					 16,
					 new StringBuffer(this.getClass().getName()).append(" :: listaClasificacionOrdenWhere ").toString());
 		}
 		 finally{
 		 	/** Finalmente, cerramos el resultset, el statement y la conexión y vuelco el diario*/
 			try { escribirDiario(l_query, l_ocurredSQLException);  } catch(Exception l_e) {}
 			// The result set or statement is null when creation failed. The empty catches absorb
 			// that, so the connection is still released.
 			try { l_resultset.close(); } catch(Exception l_e) {}
 			try { l_statement.close(); } catch(Exception l_e) {}		
 			try { controlServicio.destruirConexionBD(); } catch(Exception l_e) {}
 		}

 	    // Non-null on every normal return, possibly empty.
 	    return l_vecResult;  
 	}
 	
	/**
 	* Devuelve la lista de <code>ClasificacionOrden</code> del banco global con código de extensión e identificador del servicio global asociado, para el código 'E' o 'D' en su medio de creación,
 	* filtrada por los servicios que tiene asociados el usuario.
 	* 
 	* @param	canal					Identificador del canal
 	* @param	bcoint					Identificador del banco global
 	* @param	logon					Logon de la empresa
 	* @param	bcoPco					Banco del producto
 	* @param	pco						Identificador del producto
 	* @param	subPco					Identificador del subproducto
 	* @param	usuario                 Usuario que lanza la consulta
 	* @param	idSession               Identificador de la sesión
 	* 
 	* @return Vectores con el código de clase orden, el código de extensión, el asunto bancario y el medio de creación
 	* 
 	* @throws Exception si falla el acceso a la base de datos
 	*/ 	
 	public Vector consultaClaseOrdenConEnvioDirecto(int canal, int bcoint, String logon, int bcoPco, int pco , int subPco, String usuario, String idSession) throws Exception{
 		Vector l_vecResult = null;
 		// bcoint is an int, so only its digits are concatenated into the SQL. Only creation media
 		// 'E' and 'D' are selected.
 		String l_query = "SELECT MCB.COD_CLASEORD, MCB.XTI_MEDCREAC, CLO.COD_SERCRUBD, CLO.COD_EXTENSIO "
 						+"FROM TLNE.TTLCLMCB MCB, TLNE.TTLBHCLO CLO " 
 						+"WHERE MCB.COD_CLASEORD=CLO.COD_CLASEORD AND XTI_MEDCREAC IN ('E','D') " 
 						+"AND MCB.COD_BANCOGBL="+bcoint
 						+" ORDER BY COD_CLASEORD";

 		Connection l_con = null;
 		Statement l_statement = null;
 		ResultSet l_resultset = null;
 		/** Inicializo el Throwable */ 
 		SQLException l_ocurredSQLException = null; 
 		
 		// Filtrado de líneas en función de los servicios que tiene asociados el usuario
 		TLCLServicioAsuntoUsuarioEmpresa saue = new TLCLServicioAsuntoUsuarioEmpresa(idSession);
 		Vector vListado = saue.listaServicioAsunto(canal, bcoint, logon, bcoPco, pco, subPco, usuario);

 		try {

 			/** Obtengo la conexión */
 			l_con = controlServicio.crearConexionBD();
 			
 			/** Creo un Statement con la conexión */
 			l_statement = l_con.createStatement();
 			
 			/** Ejecuto la consulta */
 			l_resultset = l_statement.executeQuery(l_query);
 			
 			/** Recorro los registros y los voy almacenando en un Vector */
 			l_vecResult = new Vector();
 				
 			while (l_resultset.next()) {
 				
 				String servicio = l_resultset.getString("COD_SERCRUBD");
 				boolean encontrado = false;
 				int l_asunBanc = 0;
 				int i=0;
	
 				while((i<vListado.size() && !encontrado))
 				{
 					ServicioAsuntoUsuarioEmpresa elemento = (ServicioAsuntoUsuarioEmpresa)(vListado.elementAt(i));
 					
 					if(elemento.getIServicio() == Integer.parseInt(servicio)){
 						encontrado = true;
 						l_asunBanc = elemento.getIBancoAsun();
 					}
 					i++;
 				}
	
 				if (encontrado) 
 				{
 					/** Leo los datos */
 			
 					String l_clase = l_resultset.getString("COD_CLASEORD");
 					String l_extension = l_resultset.getString("COD_EXTENSIO");
 					String l_medio = l_resultset.getString("XTI_MEDCREAC");
 					
 					// Layout is [COD_CLASEORD, COD_EXTENSIO, Integer asunto, XTI_MEDCREAC]. The
 					// medium goes last, after the asunto, not in the SELECT order.
 					Vector l_claseOrden = new Vector(4);
 					l_claseOrden.add(l_clase);
 					l_claseOrden.add(l_extension);
 					// Añadido el asunto bancario a la clase orden
 					l_claseOrden.add(new Integer(l_asunBanc));
 					l_claseOrden.add(l_medio);
 			
 					/** Lo añado al Vector de resultado */
 					l_vecResult.addElement(l_claseOrden);
	 			}
 			}
 			
 		}catch (SQLException l_sqlExcpt) {
 			/** Capturamos la SQLException */
 			l_ocurredSQLException = l_sqlExcpt;
 			throw controlServicio.getException("S_BD",
					 l_sqlExcpt,
					 16,
					 new StringBuffer(this.getClass().getName()).append(" :: listaClasificacionOrdenWhere ").toString());
 		}
 		 finally{
 		 	/** Finalmente, cerramos el resultset, el statement y la conexión y vuelco el diario*/
 			try { escribirDiario(l_query, l_ocurredSQLException);  } catch(Exception l_e) {}
 			try { l_resultset.close(); } catch(Exception l_e) {}
 			try { l_statement.close(); } catch(Exception l_e) {}		
 			try { controlServicio.destruirConexionBD(); } catch(Exception l_e) {}
 		}

 	    return l_vecResult;  
 	}

	/**
 	* Devuelve la lista de <code>ClasificacionOrden</code> del banco global con código de extensión e identificador del servicio global asociado, para el código 'A' o 'D' en su medio de creación.
 	* Si se informa usuario se filtra por sus servicios y asuntos; si no, por los servicios del perfil de la empresa.
 	* 
 	* @param	canal					Identificador del canal
 	* @param	bcoint					Identificador del banco global
 	* @param	logon					Logon de la empresa
 	* @param	bcoPco					Banco del producto
 	* @param	pco						Identificador del producto
 	* @param	subPco					Identificador del subproducto
 	* @param	usuario                 Usuario que lanza la consulta (vacío o nulo desde HelpDesk)
 	* @param	idSession               Identificador de la sesión
 	* 
 	* @return Vectores con el código de clase orden, el código de extensión y el asunto bancario
 	* 
 	* @throws Exception si falla el acceso a la base de datos
 	*/ 	
 	public Vector consultaClaseOrdenConAdaptacion(int canal, int bcoint, String logon, int bcoPco, int pco , int subPco, String usuario, String idSession)
 	throws Exception{
 	    Vector l_vecResult = null;
 	    // Media 'A' and 'D'. XTI_MEDCREAC is selected but not returned, so the elements have three
 	    // entries.
 	    String l_query = "SELECT MCB.COD_CLASEORD, MCB.XTI_MEDCREAC, CLO.COD_SERCRUBD, CLO.COD_EXTENSIO " 
								+"FROM TLNE.TTLCLMCB MCB, TLNE.TTLBHCLO CLO " 
								+"WHERE MCB.COD_CLASEORD=CLO.COD_CLASEORD AND XTI_MEDCREAC IN ('A','D') " 
								+"AND MCB.COD_BANCOGBL="+bcoint
								+" ORDER BY COD_CLASEORD";
	
 	    Connection l_con = null;
 	    Statement l_statement = null;
 	    ResultSet l_resultset = null;
 	    /** Inicializo el Throwable */ 
 	    SQLException l_ocurredSQLException = null; 
	
 		TLCLServicioAsuntoUsuarioEmpresa saue = null;
		TLCLPerfilUsuarioEmpresa pue = null;
		Vector vListado = null;
		boolean esPIBEE = true;
	
		// A null or empty usuario takes the HelpDesk path. There vListado holds
		// PerfilUsuarioEmpresa instead of ServicioAsuntoUsuarioEmpresa, and esPIBEE must stay in
		// step with the type so the casts in the loop below match.
		if(usuario != null && !usuario.equals("")){
			TLCLTrace.trace(32, "ClasificacionOrden", "consultaClaseOrdenConAdaptacion", "PIBEE", null);
 			// Filtrado de líneas en función de los servicios que tiene asociados el usuario
   			saue = new TLCLServicioAsuntoUsuarioEmpresa(idSession);
   			vListado = saue.listaServicioAsunto(canal, bcoint, logon, bcoPco, pco, subPco, usuario);
		}else{
			TLCLTrace.trace(32, "ClasificacionOrden", "consultaClaseOrdenConAdaptacion", "HelpDesk", null);
			esPIBEE = false;
			pue = new TLCLPerfilUsuarioEmpresa(idSession);
			vListado = pue.listaServicio(canal, bcoint,logon,bcoPco,pco,subPco);
		}
 	    
 	    try {
	
 	        /** Obtengo la conexión */
 	        l_con = controlServicio.crearConexionBD();
	
 	        /** Creo un Statement con la conexión */
 	        l_statement = l_con.createStatement();
	
 	        /** Ejecuto la consulta */
 	        l_resultset = l_statement.executeQuery(l_query);
	
 	/** Recorro los registros y los voy almacenando en un Vector */
 			l_vecResult = new Vector();
	
 	while (l_resultset.next()) 
 	{
	
 		String servicio = l_resultset.getString("COD_SERCRUBD");
 		boolean encontrado = false;
 		int l_asunBanc = 0;
 		int i=0;
	
	
 		while((i<vListado.size() && !encontrado))
 		{
 			if(esPIBEE){
 				ServicioAsuntoUsuarioEmpresa elemento = (ServicioAsuntoUsuarioEmpresa)(vListado.elementAt(i));
 				
 				if(elemento.getIServicio() == Integer.parseInt(servicio)){
 					encontrado = true;
 					l_asunBanc = elemento.getIBancoAsun();
 				}
 			}else{
 				PerfilUsuarioEmpresa elemento = (PerfilUsuarioEmpresa)(vListado.elementAt(i));
 				
 				// Sin usuario, el asunto bancario es el banco del producto
 				if(elemento.getIServicio() == Integer.parseInt(servicio)){
 					encontrado = true;
 					// The HelpDesk list carries no asunto per service, so the product bank bcoPco
 					// is used as the asunto bancario.
 					l_asunBanc = bcoPco;
 				}
 			}
 			i++;
 		}
	
 		if (encontrado) 
 		{
 			/** Leo los datos */

 			String l_clase = l_resultset.getString("COD_CLASEORD");
 			String l_extension = l_resultset.getString("COD_EXTENSIO");

 			Vector l_claseOrden = new Vector(3);
 			l_claseOrden.add(l_clase);
 			l_claseOrden.add(l_extension);

 			// Añadir el asunto bancario a la clase orden
 			l_claseOrden.add(new Integer(l_asunBanc));
 	
 			/** Lo añado al Vector de resultado */
 			l_vecResult.addElement(l_claseOrden);
 		}
 	}
	
 			
 		}catch (SQLException l_sqlExcpt) {
 			/** Capturamos la SQLException */
 			l_ocurredSQLException = l_sqlExcpt;
 			throw controlServicio.getException("S_BD",
					 l_sqlExcpt,
					 16,
					 new StringBuffer(this.getClass().getName()).append(" :: listaClasificacionOrdenWhere ").toString());
 		}
 		 finally{
 		 	/** Finalmente, cerramos el resultset, el statement y la conexión y vuelco el diario*/
 			try { escribirDiario(l_query, l_ocurredSQLException);  } catch(Exception l_e) {}
 			try { l_resultset.close(); } catch(Exception l_e) {}
 			try { l_statement.close(); } catch(Exception l_e) {}		
 			try { controlServicio.destruirConexionBD(); } catch(Exception l_e) {}
 		}
	
 	    return l_vecResult;
 	  }

	public int getICodSerCruBD()
	{
		return iCodSerCruBD;
	}

	/**
	 * Getter of the property <tt>sCodClaseOrd</tt>
	 * @return  Returns the CodClaseOrd.
	 */
	public String getSCodClaseOrd()
	{
		return sCodClaseOrd;
	}

	/**
	 * Getter of the property <tt>sCodDClaseOrd</tt>
	 * @return  Returns the CodDClaseOrd.
	 */
	public String getSCodDClaseOrd()
	{
		return sCodDClaseOrd;
	}

	public String getSCodExtention()
	{
		return sCodExtention;
	}

	public String getSDesClaseOrd()
	{
		return sDesClaseOrd;
	}

	public String getSDesSerCruBD()
	{
		return sDesSerCruBD;
	}

	public String getSDesValores()
	{
		return sDesValores;
	}

	public String getSXtiSubTipOr()
	{
		return sXtiSubTipOr;
	}

	public String getSXtiTipoOrden()
	{
		return sXtiTipoOrden;
	}

	public String getSXtiValidact()
	{
		return sXtiValidact;
	}

	public String getVersion()
	{
		return DF_VERSION;
	}

	public boolean isBDescripcion()
	{
		return bDescripcion;
	}

	public Vector listaClasificacionOrden() throws Exception
	{
		// An empty clause with no values lists every row of the table.
		return listaClasificacionOrdenWhere("", null);
	}

	/**
	 * The parameter shadows the field, so this lists by the argument and not by this instance's
	 * code.
	 */
	public Vector listaClasificacionOrden(String sCodClaseOrd) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(sCodClaseOrd);
		return listaClasificacionOrdenWhere("WHERE COD_CLASEORD = ? ", vElementos);
	}

	public Vector listaClasificacionOrdenExtension(String sCodExtention)
		throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(sCodExtention);
		return listaClasificacionOrdenWhere("WHERE COD_EXTENSIO = ? ", vElementos);
	}

	public Vector listaClasificacionOrdenTipo(String sXtiTipoOrden) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(sXtiTipoOrden);
		return listaClasificacionOrdenWhere("WHERE XTI_TIPOORDE = ? ", vElementos);
	}

	public Vector listaClasificacionOrdenTipo( String sXtiTipoOrden, String sXtiSubTipOr ) throws Exception
	{
		Vector vElementos = new Vector();
		vElementos.addElement(sXtiTipoOrden);
		vElementos.addElement(sXtiSubTipOr);
		return listaClasificacionOrdenWhere("WHERE XTI_TIPOORDE = ? AND XTI_SUBTIPOR = ? ", vElementos);
	}

	private Vector listaClasificacionOrdenWhere(String sWhere, Vector vElementos)
		throws Exception
	{
		PreparedStatement stm = null;
		ResultSet rs = null;
		Vector vResult = new Vector();
		SQLException Error = null;
		String query;
		// With bDescripcion the LEFT JOIN keeps rows that have no entry in TTLNESCS, with
		// DES_SERCRUBD null. That column is only read when bDescripcion is set, because the other
		// query does not select it.
		if (bDescripcion)
		{
			query =
				new StringBuffer(
					"SELECT CLO.COD_CLASEORD, CLO.DES_CLASEORD, "
						+ "CLO.COD_EXTENSIO, CLO.COD_SERCRUBD, SCS.DES_SERCRUBD, "
						+ "CLO.XTI_TIPOORDE, CLO.XTI_SUBTIPOR, CLO.DES_VALORES, CLO.XTI_VALIDACT, CLO.COD_DCLASEOR "
						+ "FROM TLNE.TTLBHCLO CLO "
						+ "LEFT JOIN TLNE.TTLNESCS SCS "
						+ "ON CLO.COD_SERCRUBD = SCS.COD_SERCRUBD ").append(
					sWhere).append(
					getOrderBy()).toString();
		}
		else
			query =
				new StringBuffer(
					"SELECT CLO.COD_CLASEORD, CLO.DES_CLASEORD, "
						+ "CLO.COD_EXTENSIO, CLO.COD_SERCRUBD, "
						+ "CLO.XTI_TIPOORDE, CLO.XTI_SUBTIPOR, CLO.DES_VALORES, CLO.XTI_VALIDACT, CLO.COD_DCLASEOR "
						+ "FROM TLNE.TTLBHCLO CLO ").append(sWhere).append(getOrderBy()).toString();
		try
		{
			controlServicio.crearConexionBD();
			stm = cargaStatement(query, vElementos);
			rs = stm.executeQuery();
			// If no ResultSet is returned, execution falls through to the final return, which
			// gives the empty vResult.
			if (rs != null)
			{
				while (rs.next())
				{
					// Each row becomes a new instance that shares this controlServicio.
					// bDescripcion is not copied, so it stays false on the returned objects.
					ClasificacionOrden co = new ClasificacionOrden();
					co.setControlServicio(controlServicio);
					co.setSCodClaseOrd(rs.getString("COD_CLASEORD"));
					co.setSDesClaseOrd(rs.getString("DES_CLASEORD"));
					co.setSCodExtention(rs.getString("COD_EXTENSIO"));
					// getInt returns 0 for a null column.
					co.setICodSerCruBD(rs.getInt("COD_SERCRUBD"));
					co.setSXtiTipoOrden(rs.getString("XTI_TIPOORDE"));
					co.setSXtiSubTipOr(rs.getString("XTI_SUBTIPOR"));
					co.setSDesValores(rs.getString("DES_VALORES"));
					co.setSXtiValidact(rs.getString("XTI_VALIDACT"));
					co.setSCodDClaseOrd(rs.getString("COD_DCLASEOR"));
					if (bDescripcion)
						co.setSDesSerCruBD(rs.getString("DES_SERCRUBD"));
					vResult.addElement(co);
				}
				return vResult;
			}
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw controlServicio.getException(
				"S_BD",
				ex,
				16,
				new StringBuffer(this.getClass().getName()).append(
					" :: listaClasificacionOrdenWhere ").toString());
		}
		finally
		{
			escribirDiario(controlServicio.getSentenciaSQL(stm), Error);
			// Called in finally so it runs after every listing, also when the query fails.
			borrarOrderBy();
			if (rs != null)
				rs.close();
			if (stm != null)
				stm.close();
			controlServicio.destruirConexionBD();
		}
		return vResult;
	}

	/**
	 * Builds one placeholder per service code. For three codes the first pass adds nothing and the
	 * next two add ", ?", giving "WHERE CLO.COD_SERCRUBD IN (?, ?, ?)". A null or empty vector returns
	 * an empty Vector without touching the database, so no "IN ()" clause is ever built.
	 */
	public Vector listaClasificafionOrdenServicio(Vector vCodServiciosGlobales)
		throws Exception
	{
		boolean bPrimeraVez = true;
		String sWhere = "WHERE CLO.COD_SERCRUBD IN (?";
		Vector vElementos = new Vector();
		Vector vResult = new Vector();
		if (vCodServiciosGlobales == null || vCodServiciosGlobales.size() == 0)
			return vResult;
		for (int i = 0; i < vCodServiciosGlobales.size(); i++)
		{
			if (!bPrimeraVez)
				sWhere = new StringBuffer(sWhere).append(", ?").toString();
			else
				bPrimeraVez = false;
			vElementos.addElement(vCodServiciosGlobales.elementAt(i));
		}

		sWhere = new StringBuffer(sWhere).append(")").toString();
		vResult = listaClasificacionOrdenWhere(sWhere, vElementos);
		return vResult;
	}

	/**
	 * Overwrites every column of the row whose key is sCodClaseOrd. The key is bound last, at
	 * position 10, unlike the insert, where it is first. Returns 0 when no row has that key.
	 */
	public int modiClasificacionOrdenGlobal() throws Exception
	{
		PreparedStatement stm = null;
		SQLException Error = null;
		String query =
			"UPDATE TLNE.TTLBHCLO SET "
				+ "DES_CLASEORD = ?, COD_EXTENSIO = ?, COD_SERCRUBD = ?, XTI_TIPOORDE = ?, "
				+ "XTI_SUBTIPOR = ?, DES_VALORES = ?, XTI_VALIDACT = ?, COD_DCLASEOR = ?, "
				+ "AUD_FMODIFIC = CURRENT DATE, AUD_USUARIO = ? "
				+ "WHERE COD_CLASEORD = ? ";
		try
		{
			controlServicio.crearConexionBD();
			stm = controlServicio.getStatement(query);
			stm.setString(1, sDesClaseOrd);
			stm.setString(2, sCodExtention);
			stm.setInt(3, iCodSerCruBD);
			stm.setString(4, sXtiTipoOrden);
			stm.setString(5, sXtiSubTipOr);
			stm.setString(6, sDesValores);
			stm.setString(7, sXtiValidact);
			stm.setString(8, sCodDClaseOrd);
			stm.setString(9, controlServicio.getUsuarioBD());
			stm.setString(10, sCodClaseOrd);
			return stm.executeUpdate();
		}
		catch (SQLException ex)
		{
			Error = ex;
			throw controlServicio.getException("S_BD",
											 ex,
											 16,
											 new StringBuffer(this.getClass().getName()).append(" :: modiClasificacionOrdenGlobal ").toString());
		}
		finally
		{
			escribirDiario(controlServicio.getSentenciaSQL(stm), Error);
			if (stm != null) stm.close();
			controlServicio.destruirConexionBD();
		}
	}

	public void setBDescripcion(boolean newBDescripcion)
	{
		bDescripcion = newBDescripcion;
	}

	public void setICodSerCruBD(int newICodSerCruBD)
	{
		iCodSerCruBD = newICodSerCruBD;
	}

	/**
	 * Setter of the property <tt>sCodClaseOrd</tt>
	 * @param  newSCodClaseOrd The newSCodClaseOrd to set.
	 */
	public void setSCodClaseOrd(String newSCodClaseOrd)
	{
		sCodClaseOrd = newSCodClaseOrd;
	}

	/**
	 * Setter of the property <tt>sCodDClaseOrd</tt>
	 * @param  newSCodDClaseOrd The newSCodDClaseOrd to set.
	 */
	public void setSCodDClaseOrd(String newSCodDClaseOrd)
	{
		sCodDClaseOrd = newSCodDClaseOrd;
	}

	public void setSCodExtention(String newSCodExtention)
	{
		sCodExtention = newSCodExtention;
	}

	public void setSDesClaseOrd(String newSDesClaseOrd)
	{
		sDesClaseOrd = newSDesClaseOrd;
	}

	public void setSDesSerCruBD(String newSDesSerCruBD)
	{
		sDesSerCruBD = newSDesSerCruBD;
	}

	public void setSDesValores(String newSDesValores)
	{
		sDesValores = newSDesValores;
	}

	public void setSXtiSubTipOr(String newSXtiSubTipOr)
	{
		sXtiSubTipOr = newSXtiSubTipOr;
	}

	public void setSXtiTipoOrden(String newSXtiTipoOrden)
	{
		sXtiTipoOrden = newSXtiTipoOrden;
	}

	public void setSXtiValidact(String newSXtiValidact)
	{
		sXtiValidact = newSXtiValidact;
	}
}
