/*
 * Runs one parameterized UPDATE once for every row of a column set within a single manual
 * transaction. lanzarEjecucion checks that the block is prepared, disables autocommit and has
 * generarSentencia build and prepare the statement once. It then walks the rows from first() to
 * isEOF(): ponerParametros copies the current cursor object's values into the statement and
 * ejecutarSentencia runs it. A failed execution rolls back and stops the loop; otherwise all rows
 * are committed together. The result comes back as a Vector holding the error object and the
 * column set.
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

public class SentenciaUPDATEBLOQUE extends SentenciaSQL {

  /**
   * Constructor donde se inicializan variables necesarias para ejecutar una sentencia update
   * en una base de datos de modo que se puedan ejecutar tantas sentencias iguales como se quiera
   *
   * @param con TLCLControlServicio
   * @param col TLCLSvColumnas
   */
  public SentenciaUPDATEBLOQUE(TLCLControlServicio con, TLCLSvColumnas col) {
    super(con, col);
  }

  /**
   * Permite ejecutar una ulterior sentencia UPDATE de la base de datos. Trabaja con SentenciaPreparada
   * @return TLCLSvErrorBD
   */
  protected TLCLSvErrorBD ejecutarSentencia() {
    int numModificaciones;
    TLCLSvErrorBD objError = new TLCLSvErrorBD();

    try {
      // Zero or fewer modified rows are only traced and leave iError as it was, so the loop goes
      // on. Only an SQLException sets -1, which is the value lanzarEjecucion rolls back on.
      numModificaciones = this.pSentenciaPreparada.executeUpdate();
      objError.setRowCount(numModificaciones);
      if (numModificaciones <= 0) {
        TLCLTrace.trace(32, "SentenciaUPDATEBLOQUE", "ejecutarSentencia()",  "Error en ejecutar sentencia UPDATEBLOQUE numModificaciones = " +
                        numModificaciones, null);
      }
    } catch (SQLException eSQL) {
      TLCLTrace.trace(8, "SentenciaUPDATEBLOQUE", "generarSentencia()",
                      eSQL.getMessage(), eSQL);
      // The driver's error code, message and exception are kept alongside -1 for the caller to
      // inspect.
      objError.iError = -1;
      objError.iErrorSQL = eSQL.getErrorCode();
      objError.sErrorSQL = eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
    return objError;
  } //ejecutarSentencia()

  /**
   * Permite generar una sentencia UPDATE para una base de datos concreta.
   * @param sNombreTabla
   * @param sFiltro
   * @param sOrden
   * @param sConsultaEspecial
   * @param iError
   * @return TLCLSvErrorBD
   */
  protected TLCLSvErrorBD generarSentencia(String sNombreTabla, String sFiltro, String sOrden,
                                           String sConsultaEspecial, int iError) {

    TLCLSvErrorBD objError = new TLCLSvErrorBD();

    // Non-key columns go after SET and the parameterized key filter goes after WHERE, so one
    // prepared text serves every row; the values come later from ponerParametros.
    StringBuffer sbSentenciaUpdateBloque = new StringBuffer("UPDATE ").append(sNombreTabla).append(
        " SET ");
    sbSentenciaUpdateBloque.append(this.cColumnas.listarColumnasUpdate()).append(" WHERE ").append(
        this.cColumnas.filtroClaveParametrizado());
    // sustituir los &nbsp; de la sentencia por blancos
    try {
      // If the replacement throws, only a trace is written and sSentenciaSQL keeps the value it
      // already held, which is then what gets prepared.
      sSentenciaSQL = TLCLGnCadenas.cambiarYnbspABlancos(sbSentenciaUpdateBloque.toString());
    } catch (Exception e) {
      TLCLTrace.trace(8, "SentenciaUPDATEBLOQUE", "generarSentencia()",
                      e.getMessage(), e);
    }
    try {
      pSentenciaPreparada = this.cConexion.getConexionBD().prepareStatement(sSentenciaSQL);
    } catch (SQLException eSQL) {
      TLCLTrace.trace(8, "SentenciaUPDATEBLOQUE", "generarSentencia()",
                      eSQL.getMessage(), eSQL);
      objError.iError = -1;
      objError.iErrorSQL = eSQL.getErrorCode();
      objError.sErrorSQL = eSQL.getMessage();
      objError.setExceptionSQL(eSQL);
    }
    return objError;
  } //generarSentencia

  /**
   * Returns a two-element Vector. Index 0 holds the TLCLSvErrorBD of the last step run, where 0
   * means success and -1 failure. Index 1 holds the same cColumnas object whose cursor was moved.
   */
  public Vector lanzarEjecucion(String sNombreTabla, String sFiltro, String sOrden,
                                String sConsultaEspecial, int iError) {

    TLCLSvErrorBD errCodRet = new TLCLSvErrorBD();
    Vector vResultado = new Vector();
    TLCLSvColumnas colResultado = new TLCLSvColumnas();

    // An unprepared block sets -1 here, so generarSentencia and the row loop are skipped, though
    // autocommit is still turned off and back on.
    if (!this.cColumnas.getBloquePreparado()) {
      TLCLTrace.trace(32, "SentenciaUPDATEBLOQUE", "lanzarEjecucion()",
                      "Error el bloque no esta preparado.", null);
      errCodRet.iError = -1;
      errCodRet.sErrorSQL = "Error el bloque no esta preparado.";
    }

    try {
      this.cConexion.getConexionBD().setAutoCommit(false);

      // Short-circuit: generarSentencia runs only after the block check passed, and its result
      // replaces errCodRet.
      if (errCodRet.iError == 0 && (errCodRet = generarSentencia(sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError)).
          iError == 0) {
        //Bloque de bucle mientras queden filas que ejecutar.
        this.cColumnas.first();
        // errCodRet is overwritten on each pass and ends holding the last row's result. If no row
        // is visited it keeps the generation result, so the commit still runs.
        while (!this.cColumnas.isEOF()) {
          //rellenar parametros con la fila actual
          ponerParametros(this.pSentenciaPreparada);
          //ejecutar senetencia
          errCodRet = ejecutarSentencia();
          //comprobar si se ha producido algún error. Si es el caso un rollback.
          if (errCodRet.iError == -1) {
            TLCLTrace.trace(32, "SentenciaUPDATEBLOQUE", "lanzarEjecucion()",
                            "Rollback en UPDATEBLOQUE.", null);
            // One failing row rolls back every row already run in this transaction and leaves the
            // loop before next().
            this.cConexion.getConexionBD().rollback();
            break;
          }
          this.cColumnas.next();
        }

        if (errCodRet.iError == 0) {
          this.cConexion.getConexionBD().commit();
        }
      }
      // Reached only on the normal path; an SQLException thrown earlier in the try skips it and
      // goes to the catch.
      this.cConexion.getConexionBD().setAutoCommit(true);
    } catch (SQLException eSQL) {
      TLCLTrace.trace(8, "SentenciaUPDATEBLOQUE", "lanzarEjecucion()",
                      eSQL.getMessage(), eSQL);
      errCodRet.iError = -1;
      errCodRet.iErrorSQL = eSQL.getErrorCode();
      errCodRet.sErrorSQL = eSQL.getMessage();
      // This catch also handles failures of setAutoCommit, commit or rollback themselves;
      // deshacerBloque is inherited from SentenciaSQL.
      deshacerBloque("SentenciaUPDATEBLOQUE");
    }

    if (errCodRet.iError == -1) {
      TLCLTrace.trace(32, "SentenciaUPDATEBLOQUE", "lanzarEjecucion()",
                      "Error en ejecucion de la sentencia",
                      null);
    } else {
      TLCLTrace.trace(32, "SentenciaUPDATEBLOQUE", "lanzarEjecucion()",  "Todo OK en ejecutar operación", null);
    }
    vResultado.addElement(errCodRet);
    //preparar ColumnasBD vResultado
    colResultado = cColumnas;
    vResultado.addElement(colResultado);
    return vResultado;
  }

  /**
   * Pone los valores a los parametros de la sentencia UPDATE
   * @param sentenciaPreparada PreparedStatement
   */

  private void ponerParametros(PreparedStatement sentenciaPreparada) {

    int numParam = 0, numClaves = 0;
    // Field i is read from the cursor object for column i, so the field array and the column
    // vector must share one order.
    Field[] vecCampos = this.cColumnas.getMetaClase().recogerCampos();
    Vector auxVect = this.cColumnas.getElementos();

    for (int i = 0; i < auxVect.size(); i++) {
      TLCLSvColumna auxCol = (TLCLSvColumna) auxVect.elementAt(i);
      if (auxCol.bClave) {
        numClaves++;
      }
    }

    // After the count, numClaves holds the number of non-key columns and serves as the offset for
    // key parameters. Example: 5 columns with 2 keys give numClaves = 3. Non-key values take
    // parameters 1 to 3 in vector order, and the keys, incremented before use, take 4 and 5,
    // matching the SET-then-WHERE layout.
    numClaves = auxVect.size() - numClaves;
    //Los campos no clave ocupan los primeros parametros (SET); los campos clave
    //van a continuacion, en los parametros del WHERE.
    for (int i = 0; i < auxVect.size(); i++) {
      try {
        TLCLSvColumna auxCol = (TLCLSvColumna) auxVect.elementAt(i);
        Object valor = vecCampos[i].get(this.cColumnas.getCursorActual());
        if (!auxCol.bClave) {
          numParam++;
          // Types 2, 6, 5, 9 and 11 are read as wrapper objects, and a null becomes setNull. Type
          // 1 binds the String as is. Types 3, 7 and 4 use Field.getLong, getByte and getBoolean,
          // which throw IllegalArgumentException for a field not readable as that primitive.
          switch (auxCol.iTipo) {
            case 1:
              String sCadenaComillas = (String) vecCampos[i].get(this.cColumnas.getCursorActual());
              sentenciaPreparada.setString(numParam,sCadenaComillas);
              break;
            case 3:
              sentenciaPreparada.setLong(numParam,
                                         vecCampos[i].getLong(this.cColumnas.getCursorActual()));
              break;
            case 2:
              if (valor == null) {
                sentenciaPreparada.setNull(numParam, Types.INTEGER);
              } else {
                sentenciaPreparada.
                    setInt(numParam, ( (Integer)valor).intValue());
              }
              break;
            case 6:
              if (valor == null) {
                sentenciaPreparada.setNull(numParam, Types.FLOAT);
              } else {
                sentenciaPreparada.setFloat(numParam, ( (Float) valor).floatValue());
              }
              break;
            case 5:
            case 9:
              if (valor == null) {
                sentenciaPreparada.setNull(numParam, Types.DOUBLE);
              } else {
                sentenciaPreparada.setDouble(numParam, ( (Double) valor).doubleValue());
              }
              break;
            case 7:
              sentenciaPreparada.
                  setByte(numParam, vecCampos[i].getByte(this.cColumnas.getCursorActual()));
              break;
            case 4:
              sentenciaPreparada.setBoolean(numParam,
                                            vecCampos[i].getBoolean(this.cColumnas.
                  getCursorActual()));
              break;
            case 11:
              if (valor == null) {
                sentenciaPreparada.setNull(numParam, Types.DECIMAL);
              } else {
                sentenciaPreparada.setBigDecimal(numParam, (BigDecimal) valor);
              }
              break;
            default:
              sentenciaPreparada.setObject(numParam,
                                           vecCampos[i].get(this.cColumnas.getCursorActual()));
          } //switch
        } else {
          numClaves++;
            // Key columns follow the same rules with numClaves as the index; here types 9 and 11
            // reach the default setObject.
            switch (auxCol.iTipo) {
              case 1:
                String sCadenaComillas = (String) vecCampos[i].get(this.cColumnas.getCursorActual());
                sentenciaPreparada.setString(numClaves,sCadenaComillas);
                                break;
              case 3:
                sentenciaPreparada.setLong(numClaves,
                                           vecCampos[i].getLong(this.cColumnas.getCursorActual()));
                break;
              case 2:
                if (valor == null) {
                  sentenciaPreparada.setNull(numClaves, Types.INTEGER);
                } else {
                  sentenciaPreparada.
                      setInt(numClaves, ( (Integer) valor).intValue());
                }
                break;
              case 6:
                if (valor == null) {
                  sentenciaPreparada.setNull(numClaves, Types.FLOAT);
                } else {
                  sentenciaPreparada.setFloat(numClaves, ( (Float) valor).floatValue());
                }
                break;
              case 5:
                if (valor == null) {
                  sentenciaPreparada.setNull(numClaves, Types.DOUBLE);
                } else {
                  sentenciaPreparada.setDouble(numClaves, ( (Double) valor).doubleValue());
                }
                break;
              case 7:
                sentenciaPreparada.
                    setByte(numClaves, vecCampos[i].getByte(this.cColumnas.getCursorActual()));
                break;
              case 4:
                sentenciaPreparada.setBoolean(numClaves,
                                              vecCampos[i].getBoolean(this.cColumnas.
                    getCursorActual()));
                break;
              default:
                sentenciaPreparada.setObject(numClaves,
                                             vecCampos[i].get(this.cColumnas.getCursorActual()));
            } //switch

          } //if
        } catch (Exception e) {
        TLCLTrace.trace(8, "SentenciaUPDATEBLOQUE", "ponerParametros()",
                        e.getMessage(), e);
        try {
          // After any failure the parameters are cleared and the remaining columns stay unbound.
          // The method returns void, so lanzarEjecucion still calls ejecutarSentencia, whose
          // result decides the rollback.
          sentenciaPreparada.clearParameters();
        } catch (SQLException eSQL) {
          TLCLTrace.trace(8, "SentenciaUPDATEBLOQUE", "ponerParametros()",
                          eSQL.getMessage(), eSQL);
        }
        return;
      }
    } //for
  }
  }
