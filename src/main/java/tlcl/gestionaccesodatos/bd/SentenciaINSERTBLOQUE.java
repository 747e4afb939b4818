/*
 * Inserts every row held in a TLCLSvColumnas cursor into one table as a single transaction.
 * lanzarEjecucion first checks that the block is prepared and turns autocommit off. It then builds
 * and prepares one parameterised INSERT through generarSentencia and walks the cursor from first
 * row to EOF: ponerParametros binds the current row's field values by reflection, and
 * ejecutarSentencia runs the update. The first binding or execution failure rolls back and stops
 * the loop; otherwise all rows are committed together, and autocommit is switched back on. The
 * inherited prepared statement and columns cursor are shared by these methods, and
 * bErrorParametros carries the binding outcome back to the loop.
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
import tlcl.utilidades.TLCLTrace;

public class SentenciaINSERTBLOQUE extends SentenciaSQL
{
        /**
         * Set by ponerParametros when a column of the current row could not be bound, and read by
         * lanzarEjecucion right after each call; ponerParametros clears it first, so it only
         * describes the latest row.
         */
        private boolean bErrorParametros = false;

        /**
         * Keeps the connection and the columns cursor in the inherited fields; the cursor must
         * already hold the rows to insert and report getBloquePreparado as true before
         * lanzarEjecucion runs.
         */
        public SentenciaINSERTBLOQUE (TLCLControlServicio con, TLCLSvColumnas col)
        {
                super (con, col);
        }

        /**
         * Descripcion: Ejecuta el insert del Bloque.
         */
        protected TLCLSvErrorBD ejecutarSentencia ()
        {
                TLCLSvErrorBD objError = new TLCLSvErrorBD ();

                try
                {
                        // Runs the shared statement with whatever parameters ponerParametros bound
                        // for the current row; the return value is the JDBC row count.
                        int numInserciones = pSentenciaPreparada.executeUpdate ();

                        // NUMERO DE FILAS INSERTADAS
                        objError.setRowCount (numInserciones);
                        // A count other than one is only traced: iError stays 0, so
                        // lanzarEjecucion treats the row as inserted and moves on, while the count
                        // is still passed on through setRowCount.
                        if (numInserciones != 1)
                        {
                                TLCLTrace.trace (32, "SentenciaINSERTBLOQUE", "ejecutarSentencia()",
                                                 "Error en ejecutar sentencia INSERT numInserciones = " + numInserciones, null);
                        }
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaINSERTBLOQUE", "ejecutarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        // -1 is the value lanzarEjecucion tests to roll back the whole block; the
                        // driver's code, message and exception are kept for the caller.
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                        objError.setExceptionSQL (eSQL);
                }
                return objError;
        }

        /**
         * Descripcion: Genera la sentencia SQL del insert a preparar para el bloque
         */
        protected TLCLSvErrorBD generarSentencia (String sNombreTabla, String sFiltro,
                                                   String sOrden, String sConsultaEspecial, int iError)
        {
                TLCLSvErrorBD objError = new TLCLSvErrorBD ();
                // One statement serves all rows, e.g. for table PEDIDOS it reads INSERT INTO
                // PEDIDOS (<listarColumnas>) VALUES (<listarParametrizacionInsert>);
                // ponerParametros binds parameter i+1 from column i, so the code relies on the
                // placeholder list following the same column order.
                StringBuffer sbSentenciaInsertBloque = new StringBuffer ("INSERT INTO ").append
                                                       (sNombreTabla).append (" (");
                sbSentenciaInsertBloque.append (cColumnas.listarColumnas ()).
                append (") VALUES (").append (cColumnas.listarParametrizacionInsert ()).append (")");
                try
                {
                        TLCLTrace.trace (32, "SentenciaINSERTBLOQUE", "generarSentencia()", "Sentencia INSERTBLOQUE :" + sbSentenciaInsertBloque.toString (), null);

                        // The prepared statement is kept in the inherited field and reused for
                        // every row; if preparing throws, iError -1 makes lanzarEjecucion skip the
                        // insert loop.
                        pSentenciaPreparada = cConexion.getConexionBD ().
                                              prepareStatement (sbSentenciaInsertBloque.toString ());
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaINSERTBLOQUE", "generarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                        objError.setExceptionSQL (eSQL);
                }
                return objError;
        }

        /**
         * Descripcion: Coordina la generacion de la sentencia SQL y
         * la ejecucion de la sentencia SQL dentro de una transaccion.
         */
        public Vector lanzarEjecucion (String sNombreTabla, String sFiltro, String sOrden, String sConsultaEspecial, int iError)
        {
                // iError 0 means success and -1 failure throughout; this object is replaced by the
                // result of generarSentencia and of each row, so the one returned describes the
                // last step reached.
                TLCLSvErrorBD errCodRet = new TLCLSvErrorBD ();
                Vector vResultado = new Vector ();
                TLCLSvColumnas colResultado = new TLCLSvColumnas ();

                // An unprepared block only sets iError -1 here; the code still switches autocommit
                // off and back on, but the iError test below skips generation and the insert loop.
                if (!cColumnas.getBloquePreparado ())
                {
                        TLCLTrace.trace (32, "SentenciaINSERTBLOQUE", "generarSentencia()", "Error el bloque no esta preparado.", null);
                        errCodRet.iError = -1;
                        errCodRet.sErrorSQL = "Error el bloque no esta preparado.";
                }
                // INICIA LA TRANSACCION:
                try
                {
                        // With autocommit off, every insert of the loop joins one transaction that
                        // is committed or rolled back as a whole below.
                        cConexion.getConexionBD ().setAutoCommit (false);
                        // GENERA LA SENTENCIA SQL:
                        if (errCodRet.iError == 0
                            && (errCodRet = generarSentencia (sNombreTabla, sFiltro,
                                                              sOrden, sConsultaEspecial, iError)).iError == 0)
                        {
                                // Short-circuit evaluation above means generarSentencia runs only
                                // when the block check passed, and its result replaces errCodRet
                                // before the loop starts.
                                cColumnas.first (); // MOVER AL PRIMERO
                                while (! (cColumnas.isEOF ()))
                                {
                                        // Binds the current row into the shared prepared
                                        // statement; failure is reported only through
                                        // bErrorParametros, which is why the flag is checked
                                        // before executing.
                                        ponerParametros (pSentenciaPreparada);
                                        // EJECUTA LA SENTENCIA SQL:
                                        if (bErrorParametros)
                                        {
                                                // A fresh error object is built so no earlier
                                                // success is returned, and the row is not executed
                                                // because binding stopped partway through.
                                                errCodRet = new TLCLSvErrorBD ();
                                                errCodRet.iError = -1;
                                                errCodRet.sErrorSQL = "Error al poner los parametros.";
                                        }
                                        else
                                        {
                                                errCodRet = ejecutarSentencia ();
                                        }
                                        // On the first failing row everything inserted so far in
                                        // this block is undone and the loop stops with the cursor
                                        // still on that row; e.g. with rows A, B, C and B failing,
                                        // A's insert is rolled back and C is never tried.
                                        if (errCodRet.iError == -1)
                                        {
                                                // hay un error
                                                TLCLTrace.trace (32, "SentenciaINSERTBLOQUE",
                                                                 "lanzarEjecucion()", "Rollback en INSERTBLOQUE", null);
                                                cConexion.getConexionBD ().rollback ();
                                                break;
                                        }
                                        else
                                        {
                                                cColumnas.next (); // MOVER AL SIGUIENTE
                                        }
                                }
                                // Reached with iError 0 only when the loop ended at EOF without a
                                // failing row.
                                if (errCodRet.iError == 0)
                                {
                                        TLCLTrace.trace (32, "SentenciaINSERTBLOQUE",
                                                         "lanzarEjecucion()", "Commit en INSERTBLOQUE", null);

                                        cConexion.getConexionBD ().commit ();
                                }

                        }
                        // Runs on both the commit and the rollback path; when an SQLException
                        // interrupts the block, deshacerBloque switches it back on instead.
                        cConexion.getConexionBD ().setAutoCommit (true); //Ponemos el autocommit a true otra vez.
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaINSERTBLOQUE", "lanzarEjecucion()",
                                         eSQL.getMessage (), eSQL);
                        errCodRet.iError = -1;
                        errCodRet.iErrorSQL = eSQL.getErrorCode ();
                        errCodRet.sErrorSQL = eSQL.getMessage ();
                        errCodRet.setExceptionSQL (eSQL);
                        // Rolls back and restores autocommit, since the exception may have left
                        // the transaction partly done.
                        deshacerBloque ("SentenciaINSERTBLOQUE");
                }
                if (errCodRet.iError == -1)
                {
                        TLCLTrace.trace (32, "SentenciaINSERTBLOQUE", "lanzarEjecucion()",
                                         "Error en ejecucion de la sentencia", null);
                }
                else
                {
                        TLCLTrace.trace (32, "SentenciaINSERTBLOQUE", "lanzarEjecucion()",
                                         "Todo OK en ejecutar operación", null);
                }
                // The caller gets a two-element Vector: index 0 is the error object and index 1
                // the same cursor object passed to the constructor, so its position is visible
                // (EOF after a full run, the failing row after a rollback in the loop).
                vResultado.addElement (errCodRet);
                colResultado = cColumnas;
                vResultado.addElement (colResultado);
                return vResultado;
        }

        /*
         Descripcion:  Parametriza los Objetos de Entrada que pueden ser de
        varios tipos ;
          */
        private void ponerParametros (PreparedStatement sentenciaPreparada)
        {
                // Binds parameter i+1 from the i-th column description and the i-th reflected
                // field of the row under the cursor, since JDBC parameters start at 1; the field
                // order from recogerCampos must match the column order used to build the INSERT.
                TLCLTrace.trace (32, "SentenciaINSERTBLOQUE", "ponerParametros()", "Entro en Poner Parametros", null);
                // Cleared on each call so the flag describes only the row being bound now.
                bErrorParametros = false;

                Field[] vecCampos = cColumnas.getMetaClase ().recogerCampos ();
                Vector auxVect = cColumnas.getElementos ();
                for (int i = 0; i < auxVect.size (); i++)
                {
                        TLCLSvColumna auxCol = (TLCLSvColumna) auxVect.
                                               elementAt (i);
                        try
                        {
                                // Valor del campo en la fila actual
                                Object valor = vecCampos[i].get (cColumnas.getCursorActual ());

                                // The value read above serves the cases that test for null; codes
                                // 3, 4 and 7 read the primitive directly, and the default case
                                // reads the field again.
                                switch (auxCol.iTipo)
                                {
                                // Code 1 binds the field as a String cast; this case has no
                                // separate setNull branch.
                                case 1:
                                        sentenciaPreparada.setString (i + 1,
                                                                      (String) valor);
                                        break;

                                case 2:
                                        // A null field becomes SQL NULL typed INTEGER; otherwise
                                        // the cast unboxes it, and a field holding another type
                                        // throws ClassCastException, caught below.
                                        if (valor == null)
                                        {
                                                sentenciaPreparada.setNull (i + 1,
                                                                Types.INTEGER);
                                        }
                                        else
                                        {
                                                sentenciaPreparada.setInt (i + 1,
                                                                           (Integer) valor);
                                        }
                                        break;

                                case 3:
                                        // Codes 3, 4 and 7 use Field.getLong, getBoolean and
                                        // getByte, which read or widen primitive fields and throw
                                        // IllegalArgumentException for other field types, so these
                                        // codes have no null branch.
                                        sentenciaPreparada.setLong (i + 1,
                                                                    vecCampos[i].getLong (cColumnas.getCursorActual ()));
                                        break;
                                case 4:
                                        sentenciaPreparada.setBoolean (i + 1,
                                                                       vecCampos[i].getBoolean (cColumnas.getCursorActual ()));
                                        break;
                                // Codes 5 and 9 share the double binding; a null field becomes SQL
                                // NULL typed DOUBLE.
                                case 5:
                                case 9:
                                                if (valor == null)
                                                {
                                                        sentenciaPreparada.setNull (i + 1,
                                                                        Types.DOUBLE);
                                                }
                                                else
                                                {
                                                        sentenciaPreparada.setDouble (i + 1,
                                                                        (Double) valor);
                                                }
                                                break;

                                case 6:
                                                // Code 6 binds a Float, with null sent as SQL NULL
                                                // typed FLOAT.
                                                if (valor == null)
                                                {
                                                        sentenciaPreparada.setNull (i + 1,
                                                                        Types.FLOAT);
                                                }
                                                else
                                                {
                                                        sentenciaPreparada.setFloat (i + 1,
                                                                        (Float) valor);
                                                }
                                                break;

                                case 7:
                                        sentenciaPreparada.setByte (i + 1, vecCampos[i].
                                                                    getByte (cColumnas.getCursorActual ()));
                                        break;

                                case 11:
                                        // Code 11 passes the BigDecimal as is, with null sent as
                                        // SQL NULL typed DECIMAL.
                                        if (valor == null)
                                        {
                                                sentenciaPreparada.setNull (i + 1,
                                                                Types.DECIMAL);
                                        }
                                        else
                                        {
                                                sentenciaPreparada.setBigDecimal (i + 1,
                                                                                  (BigDecimal) valor);
                                        }
                                        break;

                                default:
                                        // Any other code leaves the type mapping to the driver
                                        // through setObject.
                                        sentenciaPreparada.setObject (i + 1, vecCampos[i]
                                                                      .get (cColumnas.getCursorActual ()));
                                        break;
                                }
                        }
                        catch (Exception e)
                        {
                                // Any failure, from reflection, a cast, a field array shorter than
                                // the columns or the driver, stops binding at this column; the
                                // later parameters keep earlier values or none, and the flag makes
                                // lanzarEjecucion roll back instead of executing.
                                TLCLTrace.trace (8, "SentenciaINSERTBLOQUE",
                                                 "ponerParametros()", e.getMessage (), e);
                                bErrorParametros = true;
                                return;

                        }
                }
        }

}
