/*
 * Runs a SELECT of the columns described by a TLCLSvColumnas object and loads the rows into that
 * same object. generarSentencia assembles the query from the table, filter, grouping and order
 * arguments and prepares it into the inherited statement. ejecutarSentencia then runs it once and
 * hands the result set to descomponerFila. It closes both the result set and the statement, so
 * each execution needs a new generarSentencia call first.
 */
package tlcl.gestionaccesodatos.bd;

import java.sql.ResultSet;
import java.sql.SQLException;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

public class SentenciaSELECT extends SentenciaSQL
{
        public SentenciaSELECT (TLCLControlServicio con, TLCLSvColumnas col)
        {
                super (con, col);
                // Resets the row count of the shared columns object to 0 at construction, before
                // any query fills it.
                cColumnas.setNumFilas (0);
        }

        /**
         * Descripcion: Ejecuta el select.
         */
        public TLCLSvErrorBD ejecutarSentencia ()
        {
                TLCLSvErrorBD objError = new TLCLSvErrorBD ();
                try
                {
                        // EJECUTA LA SENTENCIA SELECT:
                        ResultSet rsResultado = pSentenciaPreparada.executeQuery ();

                        // DESCOMPONEMOS EL RESULTADO:
                        try
                        {
                                cColumnas.descomponerFila (rsResultado);
                        }
                        finally
                        {
                                // Closed even when descomponerFila throws; that SQLException still
                                // reaches the outer catch.
                                rsResultado.close ();
                        }
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaSELECT", "ejecutarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                        objError.setExceptionSQL (eSQL);
                }
                finally
                {
                        // Once read, the statement is released.
                        try
                        {
                                // A close failure is ignored, so the outcome already stored in
                                // objError is what the caller sees.
                                pSentenciaPreparada.close ();
                        }
                        catch (SQLException eCierre)
                        {
                        }
                }
                return objError;
        }

        /**
         * Descripcion: Genera la sentencia SQL a preparar
         */
        public TLCLSvErrorBD generarSentencia (String sNombreTabla, String sFiltro,
                                               String sOrden, String sConsultaEspecial, int iError)
        {
                TLCLSvErrorBD objError = new TLCLSvErrorBD ();

                // GENERA LA SENTENCIA:
                StringBuffer sbSentenciaSelect = new StringBuffer ("SELECT ").
                                                 append (cColumnas.listarColumnas ()).
                                                 append (" FROM ");
                // Clauses are appended in SQL order, each only when its argument is non-empty,
                // e.g. table PEDIDOS, filter ESTADO='A', special CLIENTE and order CLIENTE give
                // SELECT <columns> FROM PEDIDOS WHERE ESTADO='A' GROUP BY CLIENTE ORDER BY
                // CLIENTE; here sConsultaEspecial is the GROUP BY list, and none of the three may
                // be null.
                sbSentenciaSelect.append (sNombreTabla);
                if (!sFiltro.equals (""))
                {
                        sbSentenciaSelect.append (" WHERE ").append (sFiltro);
                }
                if (!sConsultaEspecial.equals (""))
                {
                        sbSentenciaSelect.append (" GROUP BY ").append (sConsultaEspecial);
                }
                if (!sOrden.equals (""))
                {
                        sbSentenciaSelect.append (" ORDER BY ").append (sOrden);
                }
                try
                {
                        sSentenciaSQL = TLCLGnCadenas.
                                        cambiarYnbspABlancos (sbSentenciaSelect.toString ());
                }
                catch (Exception e)
                {
                        // A conversion failure is only traced; sSentenciaSQL then keeps its
                        // earlier text, which is what gets prepared.
                        TLCLTrace.trace (8, "SentenciaSELECT", "generarSentencia()",
                                         e.getMessage (), e);
                }
                try
                {
                        TLCLTrace.trace (32, "SentenciaSELECT", "generarSentencia()",
                                         "Sentencia SELECT : " + sSentenciaSQL, null);

                        // PREPARA LA SENTENCIA:
                        pSentenciaPreparada = cConexion.getConexionBD ().prepareStatement (sSentenciaSQL);
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaSELECT", "generarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        // Only the code and message are recorded when preparing fails; iError -1
                        // keeps the inherited lanzarEjecucion from executing.
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                }
                return objError;
        }

}
