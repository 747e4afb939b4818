/*
 * Copies a template file through a TLCLGnComponentesImpresion component, finding fields in it and
 * handing each one over for substitution. ESTADOINICIAL loads the whole file into memory.
 * ESTADOIDENTIFICADOR then passes each character to the component as plain text until one starts a
 * field. ESTADOVALOR gathers characters into that field until comprobarCampo answers OK_DATO,
 * which substitutes data, or KO_DATO, which gives the gathered value back; either answer returns
 * to ESTADOIDENTIFICADOR. Both fichero and componente must be set before ejecutarAutomata, because
 * every step uses them.
 */
package tlcl.ficheros.automata;

import com.grupobbva.ii.sf.base.BbvaARQException;

import tlcl.ficheros.TLCLNeInfCaracterFicheroAutomata;
import tlcl.impresion.TLCLGnComponentesImpresion;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

public class  TLCLNeAutomataImpresion extends TLCLNeAutomataFichero {

  TLCLGnComponentesImpresion componente=null;

  String token=null;

  public static final String OK_DATO="OK_DATO";

  public static final String KO_DATO="KO_DATO";

  public static final String CONTINUAR_DATO="CONTINUAR_DATO";

  public TLCLNeAutomataImpresion (String nombrefichero,TLCLGnComponentesImpresion comp,TLCLNeInfParametros parametros) throws BbvaARQException {
    super(parametros,nombrefichero);
    try
    {
        componente=comp;
    }
    catch (Exception e){
        TLCLTrace.trace(8,"TLCLNeAutomataImpresion","TLCLNeAutomataImpresion()",e.toString(),e);
        throw  BbvaARQException.tipificarExcepcion(null, e );
    }
  }

  public TLCLNeAutomataImpresion(TLCLNeInfParametros parametros) {
      super(parametros);
  }

  /**
   * Leaves fichero null, so establecerFichero must set it before ejecutarAutomata; ESTADOINICIAL
   * calls cargarFichero on it.
   */
  public TLCLNeAutomataImpresion(TLCLNeInfParametros parametros,TLCLGnComponentesImpresion comp) {
      super(parametros);
      componente=comp;
  }

  protected void estadoSiguiente()
    throws BbvaARQException{
    try {
        switch(estado)
        {
          case ESTADOINICIAL:
          {
            fichero.cargarFichero();
            estado=ESTADOIDENTIFICADOR;
            break;
          }

          case ESTADOIDENTIFICADOR:
          {
            if (fichero.finVector()){
            	estado=ESTADOFIN;;
            }
            else {
              TLCLNeInfCaracterFicheroAutomata caracter=fichero.leerCaracter();
              // Only a character the component accepts as a field start switches to ESTADOVALOR.
              // That character goes into the field and is not passed to anadirCaracter.
              if (componente.inicioCampo(caracter)){
                componente.anadirACampo(caracter);
                estado=ESTADOVALOR;
              }
              else
                  componente.anadirCaracter(caracter);
            }
            break;
          }

          case ESTADOVALOR:
          {

            // The end test comes before the read, so the last character of the file joins the
            // field (a marker that ends the template is replaced) and a field start that is the
            // last character is written as text.
            if (fichero.finVector()){
              componente.recuperarValor();
              estado= ESTADOFIN;
            }
            else {
              TLCLNeInfCaracterFicheroAutomata caracter=fichero.leerCaracter();
              componente.anadirACampo(caracter);
              String resultado=componente.comprobarCampo();

              // Any other answer, such as CONTINUAR_DATO, keeps the state at ESTADOVALOR, so the
              // next character joins the same field.
              if (resultado.equals(OK_DATO)){
                componente.sustituirDatos();
                estado=ESTADOIDENTIFICADOR;
              }
              else if (resultado.equals(KO_DATO)){
                componente.recuperarValor();
                estado=ESTADOIDENTIFICADOR;
              }
            }
           break;
          }
        }

       // Checked after every transition, so the component can end the copy while characters are
       // still left in the vector.
       if (componente.finImpresion())
    	   estado=ESTADOFIN;;
    }
      catch (Exception e){
          TLCLTrace.trace(8,"TLCLNeAutomataImpresion","estadoSiguiente()",e.toString(),e);
          throw  BbvaARQException.tipificarExcepcion(null, e );
      }
  }
}
