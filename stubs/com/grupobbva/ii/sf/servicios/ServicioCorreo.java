/*
 * Stand-in for the operations framework's mail service (com.grupobbva.ii.sf.servicios.ServicioCorreo):
 * a framework service (built by name from its [service NAME] definition of dse.ini); the project
 * extends it with the server's port (TLCLServicioCorreo) and calls nothing else of it.
 */
package com.grupobbva.ii.sf.servicios;

import com.ibm.dse.base.Service;

public class ServicioCorreo extends Service
{
}
