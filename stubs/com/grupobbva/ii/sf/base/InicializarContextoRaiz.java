/*
 * Stand-in for the operations framework's start-up hook
 * (com.grupobbva.ii.sf.base.InicializarContextoRaiz): the class dse.ini names
 * loads the global data into the root context when the application starts.
 */
package com.grupobbva.ii.sf.base;

public interface InicializarContextoRaiz
{
	void cargaDatos();
}
