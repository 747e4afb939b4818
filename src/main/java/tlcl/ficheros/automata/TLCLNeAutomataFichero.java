/*
 * Adds to the base state machine the TLCLNeFicheroAutomata that holds the file to process. It is
 * opened by the constructor that takes a file name or set later through establecerFichero; the
 * one-argument constructor leaves it null. Failures opening the file are traced and rethrown as
 * BbvaARQException.
 */
package tlcl.ficheros.automata;

import com.grupobbva.ii.sf.base.BbvaARQException;

import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

public class TLCLNeAutomataFichero extends TLCLNeAutomata {

 public static final int ESTADOIDENTIFICADOR=4;

 public static final int ESTADOVALOR=5;

 protected TLCLNeFicheroAutomata fichero=null;

 public TLCLNeAutomataFichero(TLCLNeInfParametros parametros, String nombrefichero) throws BbvaARQException {
   super(parametros);
   try
   {
       fichero=new TLCLNeFicheroAutomata(parametros,nombrefichero);
   }
   catch (Exception e){
       TLCLTrace.trace(8,"TLCLNeAutomataFichero","TLCLNeAutomataFichero()",e.toString(),e);
       throw  BbvaARQException.tipificarExcepcion(null, e );
   }
 }

 public TLCLNeAutomataFichero(TLCLNeInfParametros parametros) {
     super(parametros);
     fichero=null;

 }

 protected void estadoSiguiente() throws BbvaARQException{
 }

 /**
  * Replaces any file set before. The new one is only opened, not loaded, so cargarFichero must
  * still run before characters can be read.
  */
 public void establecerFichero(String fich, TLCLNeInfParametros parametros) throws BbvaARQException {

   try {
       fichero=new TLCLNeFicheroAutomata(parametros,fich);

   }catch (Exception e){
       TLCLTrace.trace(8,"TLCLNeAutomataFichero","establecerFichero()",e.toString(),e);
       throw  BbvaARQException.tipificarExcepcion(null, e );
   }

 }

}
