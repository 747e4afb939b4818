/*
 * Builds and runs an UPDATE for the row at the column set's cursor, with the key condition written
 * into the SQL text by filtroClave rather than bound as parameters. generarSentencia assembles the
 * statement, prepares it and immediately binds the non-key values of the current row through
 * ponerParametros. ejecutarSentencia then runs the prepared statement and reports the row count.
 * It reuses the bindings made at generation time, so generarSentencia must be called first.
 */
package tlcl.gestionaccesodatos.bd;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumna;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

public class SentenciaUPDATECURRENT
    extends SentenciaSQL {
  /**
   * Constructor donde se inicializan variables necesarias para ejecutar una sentencia update
   * en una base de datos de modo que se puedan ejecutar tantas sentencia iguales como se quiera
   * @param con TLCLControlServicio
   * @param col TLCLSvColumnas
   */

  public SentenciaUPDATECURRENT(TLCLControlServicio con, TLCLSvColumnas col) {
    super(con, col);
  }
  /**
   * Permite ejecutar una ulterior sentencia UPDATE de la base de datos. Trabaja con SentenciaPreparada
   * @return TLCLSvErrorBD
   */
  public TLCLSvErrorBD ejecutarSentencia() {
    int numModificaciones;
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    try {
      // Zero or fewer modified rows are only traced; iError stays as created, so the caller sees
      // no error for an UPDATE that matched nothing.
      numModificaciones = pSentenciaPreparada.executeUpdate();
      objError.setRowCount(numModificaciones);
      if (numModificaciones <= 0) {
        TLCLTrace.trace(32, "SentenciaUPDATECURRENT", "ejecutarSentencia()",
                        "numModificaciones = "
                        + numModificaciones, null);
      }
    }
    catch (SQLException eSQL) {
      TLCLTrace.trace(8, "SentenciaUPDATECURRENT", "ejecutarSentencia()",
                    eSQL.getMessage(), eSQL);
      // Only an SQLException from the driver sets iError to -1 here.
      objError.iError = -1;
      objError.iErrorSQL = eSQL.getErrorCode();
      objError.sErrorSQL = eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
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
  public TLCLSvErrorBD generarSentencia(String sNombreTabla, String sFiltro, String sOrden,
                                        String sConsultaEspecial, int iError) {
    TLCLSvErrorBD objError = new TLCLSvErrorBD();
    StringBuffer sbSentenciaUpdateCurrent = new StringBuffer("UPDATE ").append(sNombreTabla).append(" SET ");
      sbSentenciaUpdateCurrent.append(cColumnas.listarColumnasUpdate()).append(" WHERE ");
      // filtroClave signals failure by returning the literal "Error". The text is still appended
      // and preparation is still attempted, and the -1 set here stays in objError whatever
      // follows.
      String sAux = cColumnas.filtroClave();
      if (sAux.equals("Error")) {
        TLCLTrace.trace(32, "SentenciaUPDATECURRENT", "generarSentencia()",
                        "Error en generar sentencia UPDATECURRENT filtroClave Error.", null);
        objError.iError = -1;
        objError.sErrorSQL = "Error en generar sentencia UPDATECURRENT filtroClave Error.";
      }
      sbSentenciaUpdateCurrent.append(sAux);
      // sustituir los &nbsp; de la sentencia por blancos
      try {
        // If the replacement throws, only a trace is written and sSentenciaSQL keeps its previous
        // value.
        sSentenciaSQL = TLCLGnCadenas.cambiarYnbspABlancos(sbSentenciaUpdateCurrent.toString());
      }
      catch (Exception e) {
        TLCLTrace.trace(8, "SentenciaUPDATECURRENT", "generarSentencia()",
                        e.getMessage(), e);
      }    try {
        pSentenciaPreparada = cConexion.getConexionBD().prepareStatement(sSentenciaSQL);
        // Binding happens right after preparing, using the cursor row at this moment; later
        // execution does not rebind.
        ponerParametros(pSentenciaPreparada);

        TLCLTrace.trace(32, "SentenciaUPDATECURRENT", "generarSentencia()","Sentencia UPDATECURRENT : " + sSentenciaSQL,
                        null);
      }
      catch (SQLException eSQL) {
        TLCLTrace.trace(8, "SentenciaUPDATECURRENT", "generarSentencia()",
                        eSQL.getMessage(), eSQL);
        objError.iError = -1;
        objError.iErrorSQL = eSQL.getErrorCode();
        objError.sErrorSQL = eSQL.getMessage();
        objError.setExceptionSQL(eSQL);
      }
      catch (RuntimeException e) {
        TLCLTrace.trace(8, "SentenciaUPDATECURRENT", "generarSentencia()",
                        e.getMessage(), e);
        objError.iError = -1;
        objError.sErrorSQL = e.getMessage();
      }
    return objError;
  }
  /**
   * Pone los valores a los parametros de la sentencia UPDATE
   * @param sentenciaPreparada Statement
   */
  private void ponerParametros(PreparedStatement sentenciaPreparada) {
    // Only non-key columns are bound, numbered from 1 in vector order, because the key values are
    // already text in the WHERE clause. Example: columns K, A, K2, B with K and K2 as keys bind A
    // to 1 and B to 2. Field i is read for column i, so both sequences must keep the same order.
    int numParam = 0;
    Field[] vecCampos = cColumnas.getMetaClase().recogerCampos();
    Vector auxVect = cColumnas.getElementos();
    for (int i = 0; i < auxVect.size(); i++) {
      TLCLSvColumna auxCol = (TLCLSvColumna)auxVect.elementAt(i);
      if (! auxCol.bClave) {
        numParam++;
        try {
          switch (auxCol.iTipo) {
          case 1 :
            String sCadenaComillas = (String)vecCampos[i].get(cColumnas.getCursorActual());
            sentenciaPreparada.setString(numParam,sCadenaComillas);
            TLCLTrace.trace(32, "SentenciaUPDATECURRENT", "ponerParametros()","Poner Parametros TEXTO: "+(String)vecCampos[i].get(cColumnas.getCursorActual()),
                            null);
            break;
          case 3 :
            sentenciaPreparada.setLong(numParam,
                                       vecCampos[i].getLong(cColumnas.getCursorActual()));
            break;
          // Types 2 and 6 use Field.getInt and getFloat, so no null is bound; a field not readable
          // as that primitive throws IllegalArgumentException.
          case 2 :
            sentenciaPreparada.setInt(numParam,
                                      vecCampos[i].getInt(cColumnas.getCursorActual()));
            break;
          case 6 :
            sentenciaPreparada.setFloat(numParam,
                                        vecCampos[i].getFloat(cColumnas.getCursorActual()));
            TLCLTrace.trace(32, "SentenciaUPDATECURRENT", "ponerParametros()","Poner Parametros TEXTO: "+vecCampos[i].getFloat(cColumnas.getCursorActual()),
                            null);
            break;
          case 5 :
          case 9 :
            // Types 5 and 9 expect a Double field; a null value is bound with setNull, and any
            // other value is unboxed into setDouble.
            Double valor = (Double)vecCampos[i].get(cColumnas.getCursorActual());
            if (valor == null) {
              sentenciaPreparada.setNull(numParam, Types.DOUBLE);
            }
            else {
              sentenciaPreparada.setDouble(numParam, valor);
            }
            break;

          case 7 :
            sentenciaPreparada.setByte(numParam,
                                       vecCampos[i].getByte(cColumnas.getCursorActual()));
            break;

          case 4 :
            sentenciaPreparada.setBoolean(numParam,
                                          vecCampos[i].getBoolean(cColumnas.
                getCursorActual()));
            break;
          case 11:
          BigDecimal valorBigDecimal = (BigDecimal) vecCampos[i].get(cColumnas.getCursorActual());
          if(valorBigDecimal == null){
              sentenciaPreparada.setNull(numParam,Types.DECIMAL);
          } else{
              sentenciaPreparada.setBigDecimal(numParam, valorBigDecimal);
          }
              break;
          default :
            sentenciaPreparada.setObject(numParam,
                                         vecCampos[i].get(cColumnas.getCursorActual()));
          }
        }
        catch (Exception e) {
          TLCLTrace.trace(8, "SentenciaUPDATECURRENT", "ponerParametros()",
                          e.getMessage(), e);
          // The failure is rethrown unchecked so that generarSentencia's RuntimeException catch
          // can report it, stopping the binding at this column.
          throw new RuntimeException(e.getMessage(), e);
        }
      }
    }
  }
}
