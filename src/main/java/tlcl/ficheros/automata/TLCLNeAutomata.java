/*
 * Runs a state machine: ejecutarAutomata calls the subclass's estadoSiguiente again and again
 * until the shared estado field reaches ESTADOFIN or ESTADOERROR. Subclasses and setEstado change
 * that field directly. Any exception raised while looping is traced and rethrown as
 * BbvaARQException. estadoSiguiente must eventually set one of the two end states, or
 * ejecutarAutomata does not return.
 */
package tlcl.ficheros.automata;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.Serializable;

import tlcl.gestionaccesodatos.TLCLGestionServidorSeguimiento;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

public abstract class TLCLNeAutomata implements Serializable{
 public static final int ESTADOINICIAL=1;
 public static final int ESTADOERROR=2;
 public static final int ESTADOFIN=3;
 protected TLCLGestionServidorSeguimiento servidorSeguimiento;
 int estado=ESTADOINICIAL;

 public TLCLNeAutomata(TLCLNeInfParametros parametros)
 {
     servidorSeguimiento = new TLCLGestionServidorSeguimiento(parametros.sUsuario);
 }

 public void  ejecutarAutomata() throws  BbvaARQException {
   try {
     while ((estado  != ESTADOFIN) && (estado != ESTADOERROR)){
       estadoSiguiente();
     }
   }
   catch (Exception e){
       TLCLTrace.trace(8,"TLCLNeAutomata","ejecutarAutomata()",e.toString(),e);
       throw  BbvaARQException.tipificarExcepcion(null, e );
   }
 }

 protected abstract void  estadoSiguiente() throws BbvaARQException;


 public int getEstado() {

   return estado;
 }


 public void setEstado(int iEstado) {

   estado=iEstado;
 }

}
