package tlcl.servicios.auditoria.consulta;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;

import java.sql.PreparedStatement;
import java.util.Vector;

import tlcl.servicios.TLCLSvServicioGenerico;
import tlcl.utilidades.TLCLTrace;

/**
 * Alta de la auditoria de una consulta (TTLCLAUC de la base de datos Cash), de la sesion con que
 * se crea, sobre la conexion del control de servicio que se le da: una fila por asunto consultado.
 * Vector de entrada, por posicion: [0] referencia externa, [1] clase de orden, [2] momento de la
 * consulta, [3] fecha y hora del sistema (texto), [4] IP del cliente, [5] usuario, [6] fecha
 * actual, [7] tipo, [8] asunto (String) o asuntos (Vector), [9] subtipo, [10] usuario.
 * Devuelve un Vector con el numero de filas dadas de alta (Integer).
 */
public class TLCLSvAuditoriaConsulta extends TLCLSvServicioGenerico
{
	private String idSession;

	public TLCLSvAuditoriaConsulta(String idSession)
	{
		super();
		this.idSession = idSession;
	}

	public Vector insertarDatos(Vector vDatos) throws BbvaNGException
	{
		Vector vResultado = new Vector();
		try
		{
			Vector vAsuntos;
			if (vDatos.elementAt(8) instanceof Vector)
				vAsuntos = (Vector) vDatos.elementAt(8);
			else
			{
				vAsuntos = new Vector();
				vAsuntos.addElement(vDatos.elementAt(8));
			}
			PreparedStatement ps = getControlServicio().getConexionBD().prepareStatement(
				"INSERT INTO TTLCLAUC (COD_SESION, COD_REFEXT, COD_CLASEORD, TIM_CONSULTA, TIM_SISTEMA, DES_IPCLIENTE, COD_USUARIO,"
				+ " AUD_FMODIFIC, COD_TIPO, DES_ASUNTO, COD_SUBTIPO, AUD_USUARIO) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			int iFilas = 0;
			try
			{
			for (int j = 0; j < vAsuntos.size(); j++)
			{
				ps.setString(1, idSession);
				for (int i = 0; i < 11; i++)
					ps.setObject(i + 2, i == 8 ? vAsuntos.elementAt(j) : vDatos.elementAt(i));
				iFilas += ps.executeUpdate();
			}
			}
			finally
			{
				ps.close();
			}
			vResultado.addElement(new Integer(iFilas));
			return vResultado;
		}
		catch (Exception e)
		{
			TLCLTrace.trace(8, "TLCLSvAuditoriaConsulta", "insertarDatos", e.getMessage(), e);
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}

	public Vector execute(Vector vDatos) throws BbvaNGException
	{
		return insertarDatos(vDatos);
	}
}
