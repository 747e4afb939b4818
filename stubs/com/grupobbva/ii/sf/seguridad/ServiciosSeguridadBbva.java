/*
 * Stand-in for the sign-in services (com.grupobbva.ii.sf.seguridad.ServiciosSeguridadBbva),
 * which are not rebuilt: it takes the identity that the security front-end in
 * front of the application passes in its headers (iv-user, and iv-groups, a
 * comma-separated list) and checks no password.
 */
package com.grupobbva.ii.sf.seguridad;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class ServiciosSeguridadBbva
{
	public static final String FUENTE_POLICY = "Policy";

	private final HttpServletRequest req;
	private String usuario;
	private Vector grupos = new Vector();

	public ServiciosSeguridadBbva(HttpServletRequest req)
	{
		this.req = req;
	}

	/** Reads the identity the front-end passes; without one, there is no signed-on user. */
	public void obtener_ID() throws Exception
	{
		usuario = req.getHeader("iv-user");
		if (usuario == null || usuario.trim().length() == 0)
		{
			throw new Exception("La petición no trae la identidad del usuario (iv-user)");
		}
		usuario = usuario.trim();
		grupos = new Vector();
		String cabecera = req.getHeader("iv-groups");
		if (cabecera != null)
		{
			String[] partes = cabecera.split(",");
			for (int i = 0; i < partes.length; i++)
			{
				String grupo = partes[i].trim().replace("\"", "");
				if (grupo.length() > 0)
				{
					grupos.addElement(grupo);
				}
			}
		}
	}

	public String getFuenteAutenticacion()
	{
		return FUENTE_POLICY;
	}

	public String getUsuario()
	{
		return usuario;
	}

	/** The front-end checks passwords; none reaches the application. */
	public String getPassword()
	{
		return null;
	}

	public Vector getVectorGrupos()
	{
		return grupos;
	}
}
