package tlcl.gestionaccesodatos;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Hashtable;

import tlcl.configuracion.TLCLGnAplicacion;

/**
 * Descripcion: Estructura de errores a nivel de Servidor.
 * También incluye una tabla de traducción de errores
 */

public class TLCLSvErrorBD implements Serializable {

  public Hashtable tablaErrores;
  public int iError;
  public int iErrorSQL;
  public String sErrorSQL;
  private SQLException eSQL;
  private int rowCount=0;

  /** Constructor por defecto
      Carga tabla de traduccion de errores (tratada en funcion del entorno) */
  public TLCLSvErrorBD() {
    	iError=0;
        iErrorSQL=0;
    	sErrorSQL = "";
    	eSQL      = null;

		tablaErrores = new Hashtable();

	cargarTabla();
  }

  /** Carga la tabla hash.  */
  public void cargarTabla() {

  	if (TLCLGnAplicacion.ENTORNO.equals("LOCAL")) {
		tablaErrores.put("20000","BD-004");
	} else {
		tablaErrores.put("-803","BD-004");
	}
 }

/** Devuelve el código BD-XXX asociado al SQL ERROR
   */
  public String devolverCodigo() {
   	String codigo = "";

  	codigo = (String)tablaErrores.get(Integer.toString(iErrorSQL));

  	if (codigo == null) codigo="BD-000";

  	return codigo;
  }

  /** Devuelve el excepcion SQL
   */
  public SQLException getExceptionSQL() {
   	return eSQL;
  }

  /** Devuelve el numero de filas tratadas por un INSERT, UPDATE o DELETE
   */
  public int getRowCount() {
   	return rowCount;
  }


  /** Define la excepcion SQL
   * @param newESQL SQLException
   */
  public void setExceptionSQL(SQLException newESQL) {
   	 eSQL = newESQL;
  }

  /** Define el numero de filas
   * @param newRowCount indica el numero de filas tratadas por una consulta.
   */
  public void setRowCount(int newRowCount) {
   	rowCount = newRowCount;
  }
}
