/*
 * Stand-in for the operations framework's per-user process permissions
 * (com.grupobbva.ii.sf.base.ProcesosPermitidos). Permissions belong to the
 * sign-in services, which are not rebuilt: this stand-in lets a signed-on user
 * run every process dse.ini defines, so there is nothing to record per user.
 */
package com.grupobbva.ii.sf.base;

import com.ibm.dse.base.Context;

public class ProcesosPermitidos
{
	public static void inicializarUsuario(Context contexto)
	{
	}
}
