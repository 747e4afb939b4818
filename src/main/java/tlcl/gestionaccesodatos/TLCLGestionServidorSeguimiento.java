package tlcl.gestionaccesodatos;

import java.io.Serializable;
import java.rmi.Remote;

import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.gestionaccesodatos.log.InterfazTLCLSvServidorSeguimiento;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

/**
* Gestion del servidor de seguimiento: guarda el usuario, el entorno
* y el tipo de conexion.
*/

public class TLCLGestionServidorSeguimiento implements Remote,Serializable{
   
	// Variables Globales
    String entorno;
   
    InterfazTLCLSvServidorSeguimiento objServidorSeguimiento;
    int ENTORNO=-1;
    public String sUsuario;
   
    public TLCLGestionServidorSeguimiento()  {
       
        // Delegates to the one-argument constructor with ten spaces as user, so entorno and
        // ENTORNO are already set when the checks below run.
        this(TLCLGnCadenas.repetir(10," "));
		
		// si no hay entorno definido, el fichero de red se toma del directorio de trabajo
		if(TLCLGnAplicacion.ENTORNO.trim().equals("")) {
			// With a blank environment name, the shared static network file path is reset under
			// the working directory and the user becomes SERVIDOR_BD.
			TLCLGnAplicacion.ficheroRED = System.getProperty("user.dir")+"/cfg/tlbh_red.cfg";
			sUsuario="SERVIDOR_BD";
		} else {					
    		sUsuario = TLCLGnCadenas.repetir(10," ");
		}
	   
	   	try {
	    	// Definimos el tipo de entorno.
		   	ENTORNO = 0;
	    } catch (Exception e){
	        TLCLTrace.trace(8,getClass().getName(),"TLCLGestionServidorSeguimiento()",e.getMessage(),e);
	    }
    }
    public TLCLGestionServidorSeguimiento(String sUser){
        sUsuario = sUser;
        entorno = TLCLGnAplicacion.ENTORNO;
   		ENTORNO= 0;
	}
    public TLCLGestionServidorSeguimiento(String sUser, int iTipoConexion){
        this(sUser);
        // TIPO_CONEXION keeps its default of 1 unless this constructor is used.
        TIPO_CONEXION = iTipoConexion;
    }
    private int TIPO_CONEXION = 1;
}
