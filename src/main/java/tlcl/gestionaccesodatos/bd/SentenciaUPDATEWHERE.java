package tlcl.gestionaccesodatos.bd;

import java.sql.SQLException;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

public class SentenciaUPDATEWHERE
    extends SentenciaSQL {

  /**
   * Constructor donde se inicializan variables necesarias para ejecutar una sentencia update
   * en una base de datos de modo que se puedan ejecutar tantas sentencias iguales como se quiera.
   * @param con TLCLControlServicio
   * @param col TLCLSvColumnas
   */

  public SentenciaUPDATEWHERE(TLCLControlServicio con, TLCLSvColumnas col) {
    super(con, col);
  }
  /**
   * Permite ejecutar una ulterior sentencia UPDATE de la base de datos. Trabaja con SentenciaPreparada
   * @return TLCLSvErrorBD
   */
  public TLCLSvErrorBD ejecutarSentencia() {
    int numModificaciones = 0;
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    try {
      numModificaciones = pSentenciaPreparada.executeUpdate();
      objError.setRowCount(numModificaciones);
      if (numModificaciones <= 0) {
        TLCLTrace.trace(32, "SentenciaUPDATEWHERE",
                        "ejecutarSentencia()",
                        "Error en ejecutar sentencia UPDATEWHERE numModificaciones = " +
                        numModificaciones, null);
      }
    }
    catch (SQLException eSQL) {
      TLCLTrace.trace(8, "SentenciaUPDATEWHERE",
                      "ejecutarSentencia()",
                      eSQL.getMessage(), eSQL);
      System.out.println("vemos"+eSQL.getMessage());
      objError.iError = -1;
      objError.iErrorSQL = eSQL.getErrorCode();
      objError.sErrorSQL = eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }

    objError.tablaErrores.put("NUMREGISTROS",
                              new Integer(numModificaciones));

    return objError;
  }
  /**
   * Permite generar una sentencia UPDATE para una base de datos concreta.
   * @param sNombreTabla
   * @param sFiltro
   * @param sOrden
   * @param sConsultaEspecial
   * @param iError
   * @return TLCLSvErrorBD
   */
  public TLCLSvErrorBD generarSentencia(String sNombreTabla, String sFiltro,
                                        String sOrden, String sConsultaEspecial,
                                        int iError) {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    if (sConsultaEspecial.equals("")) {
      TLCLTrace.trace(32, "SentenciaUPDATEWHERE",
                      "generarSentencia()",
                      "Error en generar sentencia UPDATEWHERE " +
                      "sConsultaEspecial vacio", null);
      objError.iError = -1;
      objError.sErrorSQL = "Error en generar sentencia UPDATEWHERE" +
                      " sConsultaEspecial vacio ";
      return objError;
    }
    StringBuffer sbSentenciaUpdateWhere = new StringBuffer("UPDATE ").append(sNombreTabla).append(" SET ").
          append(sConsultaEspecial);
      if (! sFiltro.equals(""))
    {
      sbSentenciaUpdateWhere.append(" WHERE ").append(sFiltro);
    }
      // sustituir los &nbsp; de la sentencia por blancos
    try{
    sSentenciaSQL = TLCLGnCadenas.cambiarYnbspABlancos(sbSentenciaUpdateWhere.toString());
    }catch(Exception e){
      TLCLTrace.trace(8, "SentenciaUPDATEWHERE", "generarSentencia",
                    e.getMessage(),e);
    }
    try {
      TLCLTrace.trace(32, "SentenciaUPDATEWHERE", "generarSentencia()","Sentencia UPDATEWHERE : " + sSentenciaSQL,
                      null);
      pSentenciaPreparada =
          this.cConexion.getConexionBD().prepareStatement(sSentenciaSQL);
    }
    catch (SQLException eSQL) {
      TLCLTrace.trace(8, "SentenciaUPDATEWHERE", "generarSentencia()",
                      eSQL.getMessage(), eSQL);
      objError.iError = -1;
      objError.iErrorSQL = eSQL.getErrorCode();
      objError.sErrorSQL = eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
    return objError;
  }
}
