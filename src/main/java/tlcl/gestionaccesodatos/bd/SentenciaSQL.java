/*
 * Base statement that holds a database connection, a TLCLSvColumnas object that receives results,
 * and the current prepared statement. The five-argument lanzarEjecucion calls generarSentencia and
 * then, only on success, ejecutarSentencia; subclasses override those two so the same sequence
 * builds and runs their own SQL. Both methods reach the database through the shared
 * pSentenciaPreparada field. In this class generarSentencia prepares the text given as
 * sConsultaEspecial, and ejecutarSentencia loads its result set into the columns object. The
 * two-argument lanzarEjecucion instead runs a complete SQL text on a one-off Statement, and errors
 * come back in a TLCLSvErrorBD with iError -1 rather than as exceptions.
 */
package tlcl.gestionaccesodatos.bd;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLSvColumnas;
import tlcl.gestionaccesodatos.TLCLSvErrorBD;
import tlcl.utilidades.TLCLTrace;

public class SentenciaSQL
{

        /**
         * Holds the SQL text built by a subclass's generarSentencia; this class never sets it.
         */
        protected String sSentenciaSQL = "";
        public TLCLControlServicio cConexion;
        public TLCLSvColumnas cColumnas;
        /**
         * Written by generarSentencia and read by ejecutarSentencia, so it is null until a
         * generation step has run.
         */
        protected PreparedStatement pSentenciaPreparada;

        public SentenciaSQL (TLCLControlServicio con, TLCLSvColumnas col)
        {
                cConexion = con;
                cColumnas = col;
        }

        /**
         * Descripcion: Ejecuta la sentencia SQL preparada.
         */
        protected TLCLSvErrorBD ejecutarSentencia ()
        {
                TLCLSvErrorBD objError = new TLCLSvErrorBD ();
                try
                {
                        // EJECUTA LA SENTENCIA 
                        ResultSet rsResultado = pSentenciaPreparada.executeQuery ();

                        // DESCOMPONER EL RESULSET
                        cColumnas.descomponerFila (rsResultado);
                        rsResultado.close ();
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaSQL", "ejecutarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        // -1 marks failure; a fresh TLCLSvErrorBD counts as success, as the iError
                        // == 0 tests in lanzarEjecucion rely on.
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                }
                return objError;
        }

        /**
         * Descripcion: Tras un error de la transaccion de un bloque, la deshace y vuelve a poner
         * el autocommit; un fallo de cualquiera de los dos solo se traza.
         */
        protected void deshacerBloque (String sClase)
        {
                try
                {
                        // The two steps have separate try blocks so autocommit is restored even
                        // when the rollback throws; sClase only labels the trace.
                        cConexion.getConexionBD ().rollback ();
                }
                catch (SQLException eRollback)
                {
                        TLCLTrace.trace (8, sClase, "lanzarEjecucion()",
                                         eRollback.getMessage (), eRollback);
                }
                try
                {
                        cConexion.getConexionBD ().setAutoCommit (true);
                }
                catch (SQLException eAutoCommit)
                {
                        TLCLTrace.trace (8, sClase, "lanzarEjecucion()",
                                         eAutoCommit.getMessage (), eAutoCommit);
                }
        }

        /**
         * Descripcion: Genera la sentencia SQL a preparar
         */
        protected TLCLSvErrorBD generarSentencia (String sNombreTabla, String sFiltro,
                                                  String sOrden, String sConsultaEspecial,
                                                  int iError)
        {
                TLCLSvErrorBD objError = new TLCLSvErrorBD ();
                try
                {
                        TLCLTrace.trace (32, "SentenciaSQL", "generarSentencia()",
                                         "Sentencia SQLCONSULTA : " + sConsultaEspecial, null);

                        // PREPARA LA SENTENCIA 
                        if (pSentenciaPreparada != null)
                        {
                                // Closes the statement left by an earlier generation before the
                                // field is replaced, so reusing this object does not leave it
                                // open.
                                pSentenciaPreparada.close ();
                        }
                        // sConsultaEspecial is prepared as given, so it must be complete SQL text.
                        pSentenciaPreparada = cConexion.getConexionBD ()
                                              .prepareStatement (sConsultaEspecial);
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaSQL", "generarSentencia()",
                                         eSQL.getMessage (), eSQL);
                        objError.iError = -1;
                        objError.iErrorSQL = eSQL.getErrorCode ();
                        objError.sErrorSQL = eSQL.getMessage ();
                }
                return objError;
        }

        /**
         * Descripcion: Ejecuta directamente una sentencia SQL.
         */
        public Vector lanzarEjecucion (String sSQL, int iError) // PARA SENTENCIAS UPDATE, INSERT, DELETE
        {
                Vector vResultado = new Vector ();
                TLCLSvErrorBD errCodRet = new TLCLSvErrorBD ();

                Statement pSentencia = null;
                try
                {
                        //Statement para ejecutar la sentencia SQL:
                        pSentencia = cConexion.getConexionBD ().createStatement ();

                        TLCLTrace.trace (32, "SentenciaSQL", "lanzarEjecucion()",
                                         "SENTENCIA SQL: " + sSQL, null);

                        // Ejecuta la sentencia sql:                        
                        if (!pSentencia.execute (sSQL))
                        {
                                // Reached when execute returned false, meaning the first result is
                                // an update count rather than a result set, as with UPDATE, INSERT
                                // or DELETE; for a query the rows are not read.
                                TLCLTrace.trace (32, "SentenciaSQL", "lanzarEjecucion()",
                                                 "Datos Actualizados (Regs.): " + pSentencia.getUpdateCount (), null);
                        }
                }
                catch (SQLException eSQL)
                {
                        TLCLTrace.trace (8, "SentenciaSQL", "lanzarEjecucion()",
                                         eSQL.getMessage (), eSQL);
                        errCodRet.iError = -1;
                        errCodRet.iErrorSQL = eSQL.getErrorCode ();
                        errCodRet.sErrorSQL = eSQL.getMessage ();
                }
                finally
                {
                        // The Statement is closed on success and failure alike; a close failure is
                        // traced but leaves errCodRet unchanged.
                        if (pSentencia != null)
                        {
                                try
                                {
                                        pSentencia.close ();
                                }
                                catch (SQLException eCierre)
                                {
                                        TLCLTrace.trace (8, "SentenciaSQL", "lanzarEjecucion()",
                                                         eCierre.getMessage (), eCierre);
                                }
                        }
                }
                // Unlike the five-argument form, this Vector holds only the error object, since no
                // columns are filled here.
                vResultado.addElement (errCodRet);
                return vResultado;
        }

        /**
         * Descripcion: Coordina la generacion de la sentencia SQL y
         * la ejecucion de la sentencia SQL.
         */
        public Vector lanzarEjecucion (String sNombreTabla, String sFiltro, String sOrden,
                                       String sConsultaEspecial, int iError)
        {
                Vector vResultado = new Vector ();
                TLCLSvColumnas colResultado = new TLCLSvColumnas ();
                TLCLSvErrorBD errCodRet = new TLCLSvErrorBD ();

                // GENERA LA SENTENCIA SQL:
                errCodRet = generarSentencia (sNombreTabla, sFiltro, sOrden, sConsultaEspecial, iError);
                // These calls dispatch to the subclass overrides, so a SELECT or MAX object builds
                // and runs its own SQL here; execution is skipped when generation returned -1.
                if (errCodRet.iError == 0)
                {
                        // EJECUTA LA SENTENCIA SQL 
                        errCodRet = ejecutarSentencia ();
                }
                // Index 0 is the error object of the last step reached, and index 1 is the
                // constructor's columns object itself, now holding any rows read.
                vResultado.addElement (errCodRet);
                colResultado = cColumnas;
                vResultado.addElement (colResultado);
                return vResultado;
        }

}
