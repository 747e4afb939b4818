/*
 * Holds one character loaded from a template file with its column and line number, and registers
 * those three field names as its attributes.
 */
package tlcl.ficheros;

import tlcl.modelo.TLCLClaseInformacion;

public class TLCLNeInfCaracterFicheroAutomata extends TLCLClaseInformacion {

  public char sCaracter;

  public int iPosCaracter;

  public int iLinea;

  public TLCLNeInfCaracterFicheroAutomata() {
    sCaracter=0;
    iPosCaracter=0;
    iLinea=1;
  }

  public void establecerAtributos() {
    getVAtributos().add("sCaracter");
    getVAtributos().add("iPosCaracter");
    getVAtributos().add("iLinea");
  }
}
