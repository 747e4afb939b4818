/*
 * Reads the largest value of one expression in a table, optionally filtered, and stores it as an
 * int in the columns object through setMaxValue. generarSentencia builds the SELECT MAX query and
 * prepares it into the inherited statement field. ejecutarSentencia, which must run after it,
 * executes that statement and reads the single result row; the inherited lanzarEjecucion calls the
 * two in that order.
 */
package tlcl.gestionaccesodatos.bd;

import java.sql.ResultSet;
import java.sql.SQLException;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

public class SentenciaMAX extends SentenciaSQL
{

        public SentenciaMAX (TLCLControlServicio con, TLCLSvColumnas col)
        {
                super (con, col);
        }

        /**
         * Descripcion: Ejecuta el select MAX.
         */
        public TLCLSvErrorBD ejecutarSentencia ()
        {
                TLCLSvErrorBD objError = new TLCLSvErrorBD ();

                ResultSet rsResultado = null;
                try
                {
                        // EJECUTA LA SENTENCIA
                        rsResultado = pSentenciaPreparada.executeQuery ();

                        // DESCOMPONEMOS EL RESULTADO
                        rsResultado.next ();
                        // An aggregate without GROUP BY yields one row, so the result of next() is
                        // not tested; getInt returns 0 when MAX is SQL NULL, so an empty table or
                        // a filter that matches nothing stores 0.
                        cColumnas.setMaxValue (rsResultado.getInt ("MAXVALUE"));
                        rsResultado.close ();
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaMAX", "ejecutarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                }
                finally
                {
                        // Closes the result set when an exception skipped the close above; under
                        // JDBC, closing an already closed result set does nothing.
                        if (rsResultado != null)
                        {
                                try
                                {
                                        rsResultado.close ();
                                }
                                catch (SQLException eCierre)
                                {
                                        TLCLTrace.trace (8, "SentenciaMAX", "ejecutarSentencia()",
                                                         eCierre.getMessage (), eCierre);
                                }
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

                // sConsultaEspecial is the column or expression inside MAX, e.g. column ID, table
                // PEDIDOS and filter ESTADO='A' give SELECT MAX(ID) AS MAXVALUE FROM PEDIDOS WHERE
                // ESTADO='A'; MAXVALUE is the name ejecutarSentencia reads back.
                StringBuffer sbSentenciaMax = new StringBuffer ("SELECT MAX(").
                                              append (sConsultaEspecial).
                                              append (") AS MAXVALUE FROM ");
                sbSentenciaMax.append (sNombreTabla);
                // sFiltro must not be null, since equals is called on it; an empty filter leaves
                // out the WHERE clause.
                if (!sFiltro.equals (""))
                {
                        sbSentenciaMax.append (" WHERE ").append (sFiltro);
                }
                try
                {
                        sSentenciaSQL = TLCLGnCadenas.
                                        cambiarYnbspABlancos (sbSentenciaMax.toString ());
                }
                catch (Exception e)
                {
                        // A failure here is only traced, so sSentenciaSQL keeps the text it held
                        // before, and that is what gets prepared.
                        TLCLTrace.trace (8, "SentenciaMAX", "generarSentencia()",
                                         e.getMessage (), e);
                }
                try
                {
                        TLCLTrace.trace (32, "SentenciaMAX", "generarSentencia()",
                                         "Sentencia MAX: " + sSentenciaSQL, null);

                        pSentenciaPreparada = cConexion.getConexionBD ().prepareStatement (sSentenciaSQL);
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaMAX", "generarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                        objError.setExceptionSQL (eSQL);
                }
                return objError;
        }

}
