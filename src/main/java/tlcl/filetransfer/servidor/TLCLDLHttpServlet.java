package tlcl.filetransfer.servidor;

import atae.multipais.web.bin.filetransfer.servidor.ATAEFTServerProperties;

import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.base.ObjetoSerializable;
import com.grupobbva.ii.sf.control.ControlServicio;
import com.grupobbva.ii.sf.modelo.ConsultaBD;
import com.grupobbva.ii.sf.operacion.BufferError;
import com.grupobbva.ii.sf.servlets.OperacionCBTFServlet;
import com.grupobbva.tl.ne.modelo.general.buzon.RutaBuzones;
import com.grupobbva.tl.ne.modelo.general.control.BDFVServicio;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.Trace;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet que describe la descarga del archivo en el servidor
 */
public class TLCLDLHttpServlet extends OperacionCBTFServlet {

	/*Cadenas para recuperar los parametros que vienen del request*/
	/**
	 * contenido del mail  nombre->firma
	 */
	private static final String PARAMDATOSDESCARGA = "ficherodescarga";
	private static final String PARAMVALIDA = "valida";
	private static final String ENTCAD = "ENTORNOCAD";
	private static final String SEPARADORFIRMA = "@@";
	public static final String PARAM_NUMOPCION = "numOpcion";
    public static final String PARAM_ULTIMOPR = "ultimoPr";
	public static final String PARAM_URLVOLVER = "urlVolver";
	 /**
	 *  Controlar el tama\u00f1o del buffer de lectura o escritura.
	 * <br><b>Acceso:</b><code>public static final</code>     <br>
	 * <b>Tipo:</b>      int                            <br>
	 * <b>Limites:</b>                                       <br>
	 */
	public static final int BUFFER_IO_SIZE = 8192;

	/***************************************************************************
	 * Proceso Principal
	 **************************************************************************/
	/**
	 * new doGet
	 * @param req  HttpServletRequest
	 * @param res  HttpServletResponse
	 * @throws IOException 
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res)
		throws IOException {
		//variable para lectura del archivo origen
		BufferedInputStream bufferFichOrigen = null;
		//Buffer de salida
		ServletOutputStream out = null;
		String                fichDescarga       = "";
		Context               contexto           = null;
		String codeError = "GGE9900001";

		try {
			
			Trace.trace(64, getClass().getName() + ".doGet: Entrando en el servlet de recepcion de ficheros"); 
			//RECUPERAR EL OBJETO SESION DEL INTERFAZ DEL REALIZADOR
			HttpSession sesion = req.getSession(false);
			//Si no existe la sesion, no seguimos arrancando los servicios hasta que la sesion se valide
			if (sesion == null)
			{
				codeError = "GFT9900001"; 
				throw  new Exception("Sesion invalida.Se requiere una sesion activa");
			}
			
			Trace.trace(64, getClass().getName() + ".doGet: Sesion valida"); 

			ObjetoSerializable obAux =
		    	(ObjetoSerializable) sesion.getAttribute("contexto");
		    if (obAux == null)
		    {
		    	codeError = "GFT9900002"; 
	    		throw  new Exception("La Raiz del Contexto btf no ha sido encontrada en la sesion");
		    }
		    Trace.trace(64, getClass().getName() + ".doGet: Raiz Contexto obtenido"); 
		    
		    //Obtenemos la raiz del Contexto
		    contexto = (Context) obAux.getObjeto();
		    if (contexto == null)
		    {
			   	codeError = "GFT9900003"; 
			  	throw  new Exception("No se ha localizado el Contexto btf");
		    }
		    Trace.trace(64, getClass().getName() + ".doGet: Contexto obtenido"); 

			
			//Obtenemos el nombre del fichero de descarga
			Trace.trace(64, getClass().getName() + ".doGet:------------- Antes"+" de paramDescarga "); 
			String paramDescarga = req.getParameter(PARAMDATOSDESCARGA);
			Trace.trace(64, getClass().getName() + ".doGet:------------- Despues"+" de paramDescarga "); 
			Trace.trace(64, getClass().getName() + ".doGet:-------------- valor paramDescarga "+paramDescarga); 
			Trace.trace(64, getClass().getName() + ".doGet:------------- Antes"+" de paramValida ");
			String paramValida = req.getParameter(PARAMVALIDA);
			Trace.trace(64, getClass().getName() + ".doGet:-------------- Despues"+" de paramValida ");
			Trace.trace(64, getClass().getName() + ".doGet:-------------- valor paramValida "+paramValida);

			if (paramValida.equals("si")){
				if(paramDescarga == null){
					codeError = "GFT9900004"; 
					throw  new Exception("El par\u00e1metro con el fichero a descargar no existe");
				}//if
				Trace.trace(64, getClass().getName() + ".doGet: Par\u00e1metro Descarga ->" + paramDescarga); 
	
				//separamos el parametro en el nombre y la firma
				int index = paramDescarga.lastIndexOf(SEPARADORFIRMA);
				//En caso que no haya "@@" no se ha obtenido el archivo
				if(index == -1)
				{
					codeError = "GFT9900005"; 
					throw  new Exception("No se ha encontrado la firma asociada al archivo a descargar");
				}
				String ficheroDescarga = paramDescarga.substring(0,index);
	
				//Obtenemos la firma
				String fichFirma =
			  		paramDescarga.substring(index + SEPARADORFIRMA.length());
	
				//Obtenemos el nombre de usuario			
				String buzon =
					(String) contexto.getElementAt("s_cod_buzon").getValue();
					
				Trace.trace(64, getClass().getName() + ".doGet: BUZON->"+buzon); 
				//Obtenemos el directorio de aplicaion
				StringBuffer dir =
					new StringBuffer(ATAEFTServerProperties.getStringProperty("applicationWorkDirectory"));
					
				Trace.trace(64, getClass().getName() + ".doGet: DIR->"+dir); 
					
				// preparar la ruta del directorio
				dir.append(File.separator);
				dir.append(RutaBuzones.calculaRuta(buzon));		
				dir.append(buzon);
				dir.append(File.separator);
	
				//Adicionamos el nombre del archivo
				dir.append(ficheroDescarga);
				File fficheroDescarga = new File(dir.toString());
				
				index = paramDescarga.lastIndexOf(SEPARADORFIRMA);
				boolean incorrecto = false;
				
				incorrecto = validarCaracteres(paramDescarga.substring(0,index));
				
				
				if ((!fficheroDescarga.exists()) || (incorrecto==true)){
					codeError = "GFT9900007"; 
					throw  new Exception("El fichero a Descargar no existe");
				}

				StringTokenizer st = new StringTokenizer(paramDescarga,SEPARADORFIRMA);
				while (st.hasMoreTokens()) {
					String sNomFichero = st.nextToken();
					if (!sNomFichero.equals(null) && !sNomFichero.equals("null")){
					
						BDFVServicio dbFVServicio = new BDFVServicio();
						PreparedStatement stm = null;
						int resultado = 0;
						ResultSet rs = null;
						String query = "SELECT QNU_NUMITEM FROM TLNE.TTLBHITE " +
								"WHERE  DES_NOMFICHE=?";

						// Se debe coger la conexion al datasource
						ControlServicio controlServicio = new ControlServicio();
						Trace.trace(64,"+++++++++++++++++++SET CONEXION DB" );
						controlServicio.setConexionBD(
								ConsultaBD.getConexion("GlobalComun") );
						Trace.trace(64,"+++++++++++++++++++GETTT CONEXION DB" );

						Connection conn = null;
						try {
						conn = controlServicio.getConexionBD();
						stm = conn.prepareStatement(query, ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_UPDATABLE);
						stm.setString(1, sNomFichero);
						rs = stm.executeQuery();
						
						while (rs.next()) {
							sNomFichero = rs.getString("QNU_NUMITEM");
						}
						rs.close();
						stm.close();
						query = "UPDATE TLNE.TTLBHBIT SET XTI_BUZON = 'A' " +
								"where QNU_NUMITEM=?";
					
						stm = conn.prepareStatement(query);
						stm.setString(1, sNomFichero);
						stm.executeUpdate();
						} finally {
							if (rs != null) { try { rs.close(); } catch (SQLException e) { } }
							if (stm != null) { try { stm.close(); } catch (SQLException e) { } }
							if (conn != null) { try { conn.close(); } catch (SQLException e) { } }
						}
					}
					if (st.hasMoreTokens()) {
						sNomFichero = st.nextToken();
					}
				}
							
				//Obtenemos el descriptor del fichero
				bufferFichOrigen =
					new BufferedInputStream(
						new FileInputStream(fficheroDescarga));
						
				//Para que nos pida guardar el fichero
				res.setContentType("application/download");
				res.setContentLength((int) fficheroDescarga.length());
				res.setHeader(
					"Content-Disposition",
					"inline; filename=\"" + ficheroDescarga + "\"");
				
				//Obtenemos el buffer de salida
				out = res.getOutputStream();
				int numBytesLeidos = 0;
				int totalBytesLeidos = 0;
	
				byte[] bufferLectura = new byte[BUFFER_IO_SIZE];
	
				//Recorremos el buffer de lectura y lo volcamos en el buffer de salida
				while ((numBytesLeidos =
					bufferFichOrigen.read(bufferLectura, 0, BUFFER_IO_SIZE))
					!= -1) {
					out.write(bufferLectura, 0, numBytesLeidos);
					totalBytesLeidos += numBytesLeidos;
	
				}
				out.flush();
			}
			else if (paramValida.equals("no")){
			if(paramDescarga == null){
				codeError = "GFT9900004"; 
				throw  new Exception("El par\u00e1metro con el fichero a descargar no existe");
			}//if
			Trace.trace(64, getClass().getName() + ".doGet: Par\u00e1metro Descarga ->" + paramDescarga); 

			//separamos el parametro en el nombre y la firma
			int index = paramDescarga.lastIndexOf(SEPARADORFIRMA);
			//En caso que no haya "@@" no se ha obtenido el archivo
			if(index == -1)
			{
				codeError = "GFT9900005"; 
				throw  new Exception("No se ha encontrado la firma asociada al archivo a descargar");
			}
			String ficheroDescarga = paramDescarga.substring(0,index);

			//Obtenemos la firma
			String fichFirma =
		  		paramDescarga.substring(index + SEPARADORFIRMA.length());

			//Obtenemos el nombre de usuario			
			String buzon =
				(String) contexto.getElementAt("s_cod_buzon").getValue();
			Trace.trace(64, getClass().getName() + ".doGet: BUZON->"+buzon); 
			//Obtenemos el directorio de aplicaion
			StringBuffer dir =
				new StringBuffer(ATAEFTServerProperties.getStringProperty("applicationWorkDirectory"));
			Trace.trace(64, getClass().getName() + ".doGet: DIR->"+dir); 
			// preparar la ruta del directorio
			dir.append(File.separator);
			dir.append(RutaBuzones.calculaRuta(buzon));		
			dir.append(buzon);
			dir.append(File.separator);

			//Adicionamos el nombre del archivo
			dir.append(ficheroDescarga);
			File fficheroDescarga = new File(dir.toString());
			
			index = paramDescarga.lastIndexOf(SEPARADORFIRMA);
			boolean incorrecto = false;
			incorrecto = validarCaracteres(paramDescarga.substring(0,index));

			if ((!fficheroDescarga.exists()) || (incorrecto==true)){
					codeError = "GFT9900007"; 
					throw  new Exception("El fichero a Descargar no existe");
			}
						
			//Obtenemos el descriptor del fichero
			bufferFichOrigen =
				new BufferedInputStream(
					new FileInputStream(fficheroDescarga));
			//Para que nos pida guardar el fichero
			res.setContentType("application/download");
			res.setContentLength((int) fficheroDescarga.length());
			res.setHeader(
				"Content-Disposition",
				"inline; filename=\"" + ficheroDescarga + "\"");
			
			//Obtenemos el buffer de salida
			out = res.getOutputStream();
			int numBytesLeidos = 0;
			int totalBytesLeidos = 0;
			byte[] bufferLectura = new byte[BUFFER_IO_SIZE];

			//Recorremos el buffer de lectura y lo volcamos en el buffer de salida
			while ((numBytesLeidos =
				bufferFichOrigen.read(bufferLectura, 0, BUFFER_IO_SIZE))
				!= -1) {
				out.write(bufferLectura, 0, numBytesLeidos);
				totalBytesLeidos += numBytesLeidos;

			}
			out.flush();
		}
	
			else if (paramValida.equals("xxx")){///////////// condicion para descarga para el realizador
				String ENTORNOCAD = req.getParameter(ENTCAD);
				Trace.trace(64, getClass().getName() + ".doGet:------------ ENTORNOCAD ----------------------="+ENTORNOCAD); 
			Trace.trace(64, getClass().getName() + ".doGet:------------ INGRESO POR PARAMETRO XXX ----------------------"); 
			if(paramDescarga == null){
				codeError = "GFT9900004"; 
				throw  new Exception("El par\u00e1metro de opcion archivo a descargar no existe");
			}
			String urlstr=null;
			try{
				urlstr = paramDescarga;
				ServletOutputStream sOutStream    = res.getOutputStream();
				BufferedInputStream bis				= null;
				BufferedOutputStream bos			= null;
				
				String inFile = ENTORNOCAD+urlstr;
				Trace.trace(64, getClass().getName() + ".doGet:------------ inFile ----------------------"+inFile); 
				
				File newFile = new File(inFile);
				// The file must lie inside the application's work directory.
				File dirTrabajo = new File(ATAEFTServerProperties.getStringProperty("applicationWorkDirectory"));
				if (!TLCLDLHttpServletEncriptacion.estaDentroDe(dirTrabajo, newFile)) {
					codeError = "GFT9900007";
					throw new Exception("El fichero a Descargar no existe");
				}
				int tam = (int)newFile.length();
				Trace.trace(64, getClass().getName() + ".doGet:------------ tam ----------------------"+tam); 
							
				bis = new BufferedInputStream(new FileInputStream( inFile ));
				try {
					res.setContentType("application/octet-stream");
					res.setContentLength(tam);
					res.setHeader("Content-Disposition", "attachment;filename=\"" + urlstr + "\"");
					Trace.trace(64, getClass().getName() + ".doGet:------------ urlstr ----------------------"+urlstr); 
								
					bos = new BufferedOutputStream( sOutStream );
					byte[] array  = new byte[1000];
					int   leidos = bis.read( array );
					while( leidos > 0 ){
						bos.write( array, 0, leidos );
						leidos   = bis.read( array );
					}
				}

				catch (Exception e){
					e.printStackTrace();
					Trace.trace(64, getClass().getName() +  "Error Streaming the Data");
				}
				finally{				
					if( bis != null ){
						bis.close();
					}
					if( bos != null ){
						bos.close();
					}
				}
				
		}//try
		catch (Exception ex){
			Trace.trace(64, getClass().getName() + ".doGet:------------ antes de url ----------------------"); 
			Trace.trace(64, getClass().getName() + ".doGet:------------ Error al obtener archivo a descargar ----------------------");
			ex.printStackTrace();
			throw ex;
		}
		Trace.trace(64, getClass().getName() + ".doGet:------------ FIN FUNCIONALIDAD SERVLETDESCARGA ----------------------"); 
	
	
		}	

	
	}//end try
	catch (Exception e) {
	 	Trace.trace(64, getClass().getName() + ".doGet: " + e.toString());
	
	 	BbvaNGException ngeExc = new BbvaNGException("99", "", codeError, null);

		String sNumOpcion = "";
		String sUltimoPr = "";
		if (contexto != null) {
			try {
				sNumOpcion =  (String) contexto.getElementAt(PARAM_NUMOPCION).getValue();
			}
			catch (Exception ex1) {
				sNumOpcion = "Env\u00edo de archivos";
			}
			try {
				sUltimoPr = (String) contexto.getElementAt(PARAM_ULTIMOPR).getValue();
			}
			catch (Exception ex2) {
				sUltimoPr = "Env\u00edo de Archivos";
			}
		}

		ngeExc.setParametroTitulo(sNumOpcion + "@" + sUltimoPr);

		ngeExc.setParametroUrl("CLOSE");
	 	redireccionRespuestaError(ngeExc, req, res);
	} finally {
		try {
			if (bufferFichOrigen != null)
				bufferFichOrigen.close();
		} catch (Exception ex) {
			//  No se procesa
		}
	}
}//end new doGet

	
	/**
	 * validarCaracteres
	 * @param nombreFichero
	 */
	public boolean validarCaracteres(String nombreFichero) {
		
		// VALIDA QUE LA CADENA NO CONTENGA 0x
		for (int i = 0; i < (nombreFichero.length()-1); i++){
			if ( nombreFichero.charAt(i) == '0' && ( nombreFichero.charAt(i+1) == 'x' || nombreFichero.charAt(i+1) == 'X' )  ) {
				return true;
			}
		}
		
		// VALIDA QUE NO TENGA NINGUN CARACTER / NI \
		boolean control = false;
		int aux1 = 0, aux2 = 0;
					
		aux1 = nombreFichero.indexOf('/');
		aux2 = nombreFichero.indexOf('\\');
	
		if(aux1 != -1 || aux2 != -1){
			control = true;
		}
		return control;
	}

	/**
	 * doPost
	 * @param req  HttpServletRequest
	 * @param res  HttpServletResponse
	 * @throws IOException
	 */
	public void doPost(HttpServletRequest req, HttpServletResponse res)
		throws IOException {
		doGet(req, res);
	}

	/***************************************************************************
	 * Informacion
	 **************************************************************************/
	/**
	 * Nombre:       getServletInfo
	 * Descripcion:
     */
    public String getServletInfo()
    {
		return "Servlet descarga ficheros";
    }
    
    /***************************************************************************
	 * Inicializacion
	 **************************************************************************/
	/**
	 * Nombre:       init
	 * Descripcion:  Lo carga todo en la inicializacion.
     */
    public void init() throws ServletException
    {
		super.init();
		
		//load properties file only once in servlet lifetime
		try
		{
			//Inicializar propioedades del servidor.
			ATAEFTServerProperties.load(getInitParameter("propertiesFileName"));
		}
		catch(Exception e)
		{
			throw new ServletException(e);                  
		}       
    } 
	
	public void redireccionRespuestaError(
		Exception excep,
		HttpServletRequest req,
		HttpServletResponse res) {

		try {
			super.gestionarExcepcion(excep, null, req, res, false, new BufferError());
		} catch (Exception ex) {
			Trace.trace(64, getClass().getName()
					+ ".redireccionRespuestaError: " + ex.toString()); 
		}
	}
	
	public ResultSet cambiar(Connection conn,String sql)throws SQLException {
		    ResultSet rs1 = null;
			int rs = 0;
			
			Statement pstmt = null;

			pstmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
			
			try {
				rs = pstmt.executeUpdate(sql);
				
				return rs1;
			} catch (SQLException e) {
				 // Como norma general, siempre hay que volver a lanzar las
				 // excepciones hacia la capa superior, salvo casos excepcionales.
				 throw(e);
			} finally {
				pstmt.close();
			}
			
		}
	
	
	
	public ResultSet consultar(Connection conn,String sql)
		throws SQLException {
		
		ResultSet rs = null;
		
		Statement pstmt = null;

		pstmt = conn.createStatement(ResultSet.TYPE_SCROLL_SENSITIVE,ResultSet.CONCUR_UPDATABLE);
		
		try {
			rs = pstmt.executeQuery(sql);
			return rs;
		} catch (SQLException e) {
			 // Como norma general, siempre hay que volver a lanzar las
			 // excepciones hacia la capa superior, salvo casos excepcionales.
			 throw(e);
		}
		
	}
}
