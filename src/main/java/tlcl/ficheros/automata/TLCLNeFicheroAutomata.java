/*
 * Reads a whole file into a Vector of TLCLNeInfCaracterFicheroAutomata entries and serves them one
 * at a time to a state machine. The constructors open the stream through crearFichero.
 * cargarFichero must then run to fill the vector and close the stream. After that, finVector and
 * leerCaracter walk the vector with a cursor that setPosVector can move. Line-break characters are
 * never stored; they only advance the line number and reset the column.
 */
package tlcl.ficheros.automata;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaException;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Vector;

import tlcl.ficheros.TLCLNeInfCaracterFicheroAutomata;
import tlcl.gestionaccesodatos.TLCLGestionServidorSeguimiento;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLTrace;

public class TLCLNeFicheroAutomata implements Serializable {

  public String sFichero="d:/caracter.txt";

  private int posicionFichero;

  private transient FileInputStream fichero;

  private File file;

  private long ultimaPos;

  private int posicionVector;

  private int posicionCaracter;

  private TLCLGestionServidorSeguimiento servidorSeguimiento;
  public transient TLCLNeInfParametros infParametros;

  public Vector vDatosFichero;

  public TLCLNeFicheroAutomata(TLCLNeInfParametros parametros) throws BbvaARQException {
    try{
        infParametros=parametros;
        crearFichero();
    }
    catch (Exception e){
        TLCLTrace.trace(8,"TLCLNeFicheroAutomata","TLCLNeFicheroAutomata()",e.toString(),e);
        throw  BbvaARQException.tipificarExcepcion(null, e );
    }

  }
  
  public TLCLNeFicheroAutomata(TLCLNeInfParametros parametros, String sFichero) throws BbvaARQException {
	    try{
	    		this.sFichero = sFichero;
	        infParametros=parametros;
	        crearFichero();
	    }
	    catch (Exception e){
	        TLCLTrace.trace(8,"TLCLNeFicheroAutomata","TLCLNeFicheroAutomata()",e.toString(),e);
	        throw  BbvaARQException.tipificarExcepcion(null, e );
	    }

	  }

  public void cargarFichero() throws BbvaARQException{

    try {
        int iNumLinea=1;
        boolean bCambioLinea=false;

        while (!finFichero()){
          TLCLNeInfCaracterFicheroAutomata infCaracterAdaptacion=new TLCLNeInfCaracterFicheroAutomata();
          // Each read takes one byte and casts it to char, so a multibyte character becomes
          // several entries.
          infCaracterAdaptacion.sCaracter = (char) fichero.read();
          infCaracterAdaptacion.iPosCaracter = posicionCaracter++;
          infCaracterAdaptacion.iLinea = iNumLinea;
          posicionFichero++;

          // Si el caracter leido es un salto de línea, se cambia el numero de línea
          if ((infCaracterAdaptacion.sCaracter == '\n') || (infCaracterAdaptacion.sCaracter == '\r')) {
              posicionCaracter = 1;
              // Undoing the posicionFichero increment while lowering ultimaPos keeps the gap
              // between them unchanged, so each byte is still read exactly once. For "a\nb", with
              // length 3, the loop reads three times.
              posicionFichero--;
              ultimaPos--;

              // Consecutive break characters, such as \r\n or a blank line, raise the line number
              // only once. The next stored character clears bCambioLinea.
              if (!bCambioLinea) {
                  iNumLinea++;
                  bCambioLinea=true;
              }
          }
          else {
              vDatosFichero.addElement(infCaracterAdaptacion);
              bCambioLinea = false;
          }
        }
        fichero.close();
    }
    catch (Exception e){
        TLCLTrace.trace(8,"TLCLNeFicheroAutomata","cargarFichero()",e.toString(),e);
        throw  BbvaARQException.tipificarExcepcion(null, e );
    }
  }




  public void crearFichero()
    throws  BbvaException {
	  try {
		  // Resets every counter and replaces the vector, so calling it again discards loaded
		  // characters and reopens the file from the start.
		  file=new File(sFichero);
		  fichero=new FileInputStream(file);
		  servidorSeguimiento = new TLCLGestionServidorSeguimiento(infParametros.sUsuario);
		  posicionFichero=1;
		  posicionVector=0;
		  posicionCaracter=1;
		  ultimaPos=file.length();
		  vDatosFichero=new Vector();
	  }
	  catch (Exception e){
		  TLCLTrace.trace(8,"TLCLNeFicheroAutomata","crearFichero()",e.toString(),e);
		  throw  BbvaARQException.tipificarExcepcion(null, e );
	  }
  }

  private boolean finFichero()  {
    if (posicionFichero>ultimaPos)
      return(true);
    else
      return(false);
  }

  public boolean finVector() {
    // True at once for an empty file or one not yet loaded.
    if (posicionVector==vDatosFichero.size())
      return(true);
    else
      return(false);
  }


  public int getPosVector(){
    return posicionVector;

  }



  public TLCLNeInfCaracterFicheroAutomata leerCaracter() throws BbvaARQException{
	    TLCLNeInfCaracterFicheroAutomata infCaracterAdaptacion=new TLCLNeInfCaracterFicheroAutomata();
	    try {
	      // Returns the entry at the cursor and advances it. Reading past the end throws, so
	      // callers test finVector first.
	      infCaracterAdaptacion=(TLCLNeInfCaracterFicheroAutomata)vDatosFichero.elementAt(posicionVector++);
	      return(infCaracterAdaptacion);
	    }
	    catch(Exception e){
	        TLCLTrace.trace(8,"TLCLNeFicheroAutomata","leerCaracter()",e.toString(),e);
	        throw  BbvaARQException.tipificarExcepcion(null, e );
	    }

	  }


  /**
   * No range check is made; a later leerCaracter at an invalid index throws.
   */
  public void setPosVector(int iPos){
    posicionVector=iPos;
  }

}
