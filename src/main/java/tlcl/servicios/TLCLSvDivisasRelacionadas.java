/*
 * Reads rows of table TTLCLDVR through JDBC and returns them as a Vector holding one Hashtable per
 * row, whose keys are the column names followed by "_" and the row index. Each overload that runs
 * a query follows the same path. It picks a connection source by whether a root Context exists and
 * installs a new control service. It runs one SELECT, copies each row into a map and commits. On
 * failure it rolls back and rethrows, and in all cases it closes the ResultSet and statement and
 * removes the connection. The overloads differ only in their WHERE clause: none, bank code, bank
 * code plus numeric code, or bank code plus alphanumeric code with an optional ISO column set.
 */
package tlcl.servicios;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.Context;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLControlServicio;
import tlcl.gestionaccesodatos.TLCLControlServicioBatch;
import tlcl.utilidades.TLCLTrace;

/**
 *
 * <p>Clase del componente TLCL, en la etapa Servicio</p>
 *
 */
public class TLCLSvDivisasRelacionadas
    extends TLCLSvServicioGenerico
{
    // Constructor
    public TLCLSvDivisasRelacionadas ()
    {
        // Leaves the control service to the superclass; in batch mode every querying execute casts
        // the current control service to TLCLControlServicioBatch, so one of that type must be set
        // before calling it there.
        super();
    }

    // Constructor
    /**
     *
     * @param controlBD TLCLControlServicio
     */
    public TLCLSvDivisasRelacionadas (TLCLControlServicio controlBD)
    {
        // The given control service is only read in batch mode, where execute copies driver,
        // password, schema, URL and user from it into a fresh TLCLControlServicioBatch; it must
        // then be that subtype, or the cast throws ClassCastException.
        super(controlBD);
    }

    /**
     *
     * @return Vector
     * @throws BbvaNGException
     */
    public Vector execute ()
        throws BbvaNGException
    {
      // Returns every row of TTLCLDVR, or an empty Vector when the table has none; the row order
      // is whatever the database returns, since the query has no ORDER BY.
      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "--> Inicio del método.", null);

      ResultSet rs               = null;
      PreparedStatement ps       = null;
      Connection conexion        = null;
      TLCLControlServicioBatch csAuxiliar = null;
      String sentenciaSQL        = null;
      // Created before the try, so an empty result returns an empty Vector rather than null.
      Vector vRespuesta          = new Vector();

      try
      {
        // A non-null root Context selects the online path, which opens a connection on the
        // 'GlobalComun' source through a brand-new TLCLControlServicio; otherwise the batch path
        // rebuilds the control from the current one's settings.
        if (Context.getRoot() != null)
        {
          this.setControlServicio(new TLCLControlServicio());
          this.getControlServicio().crearConexionBD("GlobalComun", false);
        }
        else
        {
          // The current control is read before setControlServicio replaces it, since afterwards
          // its settings are no longer reachable; a control of another type makes this cast throw
          // ClassCastException, which the generic catch below handles.
          csAuxiliar = (TLCLControlServicioBatch)this.getControlServicio();
          this.setControlServicio(new TLCLControlServicioBatch());
          ((TLCLControlServicioBatch)this.getControlServicio()).setDriver(csAuxiliar.getDriver());
          ((TLCLControlServicioBatch)this.getControlServicio()).setPassword(csAuxiliar.getPassword());
          ((TLCLControlServicioBatch)this.getControlServicio()).setSchema(csAuxiliar.getSchema());
          ((TLCLControlServicioBatch)this.getControlServicio()).setURL(csAuxiliar.getURL());
          ((TLCLControlServicioBatch)this.getControlServicio()).setUsuario(csAuxiliar.getUsuario());
          ((TLCLControlServicioBatch)this.getControlServicio()).crearConexionBD(false);
          // Only the local reference is dropped; the new control already holds copies of the
          // settings, so the next call can copy them again from it.
          csAuxiliar = null;
        }

        // Both paths must have created the connection before this call; conexion stays null if
        // setup throws, which tells the finally block not to remove a connection.
        conexion = this.getControlServicio().getConexionBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos la conexión: " + conexion.toString(), null);

        // Recogemos todas las divisas relacionadas.
        sentenciaSQL = "SELECT COD_CODINT, COD_DIISONUM, COD_DIISOALF, DES_DIISOALF, AUD_FMODIFIC, AUD_USUARIO " +
                       "FROM TTLCLDVR ";

        // The statement has no placeholders, so nothing is bound before executeQuery.
        ps = conexion.prepareStatement(sentenciaSQL);
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos el prepareStatement.", null);
        rs = ps.executeQuery();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Ejecutamos la query", null);

        // i counts rows from 0 and becomes the suffix of every key in that row's Hashtable: with
        // two rows, the first holds COD_CODINT_0 and the second COD_CODINT_1, so a caller reading
        // element n must build keys with n.
        int i = 0;
        while (rs.next())
        {
          // ResultSet.getInt yields 0 for a SQL NULL, so a missing code arrives as Integer 0
          // rather than null.
          Integer iCOD_CODINT = new Integer(rs.getInt("COD_CODINT"));
          Integer iCOD_DIISONUM = new Integer(rs.getInt("COD_DIISONUM"));
          String sCOD_DIISOALF = rs.getString("COD_DIISOALF");
          String sDES_DIISOALF = rs.getString("DES_DIISOALF");

          Hashtable ht = new Hashtable();
          ht.put("COD_CODINT_" + i, iCOD_CODINT);
          ht.put("COD_DIISONUM_" + i, iCOD_DIISONUM);

          // Text values are trimmed of leading and trailing whitespace, so a padded 'AB   ' is
          // stored as 'AB'.
          if (sCOD_DIISOALF != null)
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF.trim());
          }
          else
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF);
          }

          if (sDES_DIISOALF != null)
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF.trim());
          }
          else
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF);
          }
          TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Datos obtenidos del ResultSet: " + ht.toString(), null);

          // Each row gets its own Hashtable, so the Vector index always equals the key suffix i
          // used inside that element.
          vRespuesta.addElement(ht);
          i++;
        }

        // The commit runs only after all rows are copied into vRespuesta, and it runs even when no
        // row was read.
        this.getControlServicio().commitBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Hacemos commit", null);

      } catch (BbvaNGException e)
      {
        // A BbvaNGException is rethrown unchanged after a rollback attempt; a rollback failure is
        // only traced, so it cannot hide the original exception.
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        throw e;
      } catch (Exception e)
      {
        // Any other exception, including SQLException or a ClassCastException from the batch cast,
        // is rolled back and replaced by what BbvaARQException.tipificarExcepcion builds from it.
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        throw BbvaARQException.tipificarExcepcion(null, e);
      } finally
      {
        try
        {
          // Resources close in reverse order of creation: ResultSet, then statement, then the
          // control's connection.
          if (rs != null)
          {
            rs.close();
          }
          if (ps != null)
          {
            ps.close();
          }
          // The connection is released through the control service only if getConexionBD was
          // reached; an exception while closing is traced and not rethrown, so it neither replaces
          // the result nor masks an exception already propagating.
          if (conexion != null)
          {
            this.getControlServicio().eliminarConexionBD();
          }
        } catch (Exception e)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        }
      }

      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "<-- Fin del método.", null);
      // The return is reached only on success, because every catch branch throws.
      return vRespuesta;
    }

    /**
     *
     * @param iCodBancoInterno int
     * @throws BbvaNGException
     * @return Vector
     */
    public Vector execute (int iCodBancoInterno)
        throws BbvaNGException
    {
      // Same flow as execute(), restricted to rows whose COD_CODINT equals iCodBancoInterno; a
      // code with no rows gives an empty Vector.
      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "--> Inicio del método.", null);

      ResultSet rs               = null;
      PreparedStatement ps       = null;
      Connection conexion        = null;
      TLCLControlServicioBatch csAuxiliar = null;
      String sentenciaSQL        = null;
      Vector vRespuesta          = new Vector();

      try
      {
        if (Context.getRoot() != null)
        {
          this.setControlServicio(new TLCLControlServicio());
          this.getControlServicio().crearConexionBD("GlobalComun", false);
        }
        else
        {
          // In batch mode this call needs the control set by the constructor or by a previous
          // execute to be a TLCLControlServicioBatch.
          csAuxiliar = (TLCLControlServicioBatch)this.getControlServicio();
          this.setControlServicio(new TLCLControlServicioBatch());
          ((TLCLControlServicioBatch)this.getControlServicio()).setDriver(csAuxiliar.getDriver());
          ((TLCLControlServicioBatch)this.getControlServicio()).setPassword(csAuxiliar.getPassword());
          ((TLCLControlServicioBatch)this.getControlServicio()).setSchema(csAuxiliar.getSchema());
          ((TLCLControlServicioBatch)this.getControlServicio()).setURL(csAuxiliar.getURL());
          ((TLCLControlServicioBatch)this.getControlServicio()).setUsuario(csAuxiliar.getUsuario());
          ((TLCLControlServicioBatch)this.getControlServicio()).crearConexionBD(false);
          csAuxiliar = null;
        }

        conexion = this.getControlServicio().getConexionBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos la conexión: " + conexion.toString(), null);

        // Recogemos las divisas relacionadas del banco.
        sentenciaSQL = "SELECT COD_CODINT, COD_DIISONUM, COD_DIISOALF, DES_DIISOALF, AUD_FMODIFIC, AUD_USUARIO " +
                       "FROM TTLCLDVR " +
                       "WHERE COD_CODINT = ?";

        ps = conexion.prepareStatement(sentenciaSQL);
        // The bank code binds to the only placeholder, at index 1; JDBC parameter indexes start at
        // 1.
        ps.setInt(1, iCodBancoInterno);
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos el prepareStatement.", null);
        rs = ps.executeQuery();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Ejecutamos la query", null);

        // Keys again carry the row index, so the third matching row holds COD_DIISONUM_2.
        int i = 0;
        while (rs.next())
        {
          Integer iCOD_CODINT = new Integer(rs.getInt("COD_CODINT"));
          Integer iCOD_DIISONUM = new Integer(rs.getInt("COD_DIISONUM"));
          String sCOD_DIISOALF = rs.getString("COD_DIISOALF");
          String sDES_DIISOALF = rs.getString("DES_DIISOALF");

          Hashtable ht = new Hashtable();
          ht.put("COD_CODINT_" + i, iCOD_CODINT);
          ht.put("COD_DIISONUM_" + i, iCOD_DIISONUM);

          if (sCOD_DIISOALF != null)
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF.trim());
          }
          else
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF);
          }

          if (sDES_DIISOALF != null)
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF.trim());
          }
          else
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF);
          }
          TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Datos obtenidos del ResultSet: " + ht.toString(), null);

          vRespuesta.addElement(ht);
          i++;
        }

        // The commit also runs when no row matched the bank code.
        this.getControlServicio().commitBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Hacemos commit", null);

      } catch (BbvaNGException e)
      {
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        throw e;
      } catch (Exception e)
      {
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        // Failures other than BbvaNGException, such as an SQLException from the query, leave as
        // the exception tipificarExcepcion builds from e, after the rollback attempt.
        throw BbvaARQException.tipificarExcepcion(null, e);
      } finally
      {
        try
        {
          if (rs != null)
          {
            rs.close();
          }
          if (ps != null)
          {
            ps.close();
          }
          // conexion doubles as the flag that a connection was obtained and must be removed.
          if (conexion != null)
          {
            this.getControlServicio().eliminarConexionBD();
          }
        } catch (Exception e)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        }
      }

      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "<-- Fin del método.", null);
      return vRespuesta;
    }

    /**
     *
     * @param v Vector
     * @throws BbvaNGException
     * @return Vector
     */
    public Vector execute (Vector v)
        throws BbvaNGException
    {
      return null;
    }

    /**
     *
     * @param iCodBancoInterno int
     * @param iCodDivisaNum int
     * @throws BbvaNGException
     * @return Vector
     */
    public Vector execute (int iCodBancoInterno, int iCodDivisaNum)
        throws BbvaNGException
    {
      // Looks up rows matching both the bank code and the numeric currency code; the result may
      // hold zero, one or more rows, each added with its own index suffix, so a single match uses
      // keys ending in _0.
      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "--> Inicio del método.", null);

      ResultSet rs               = null;
      PreparedStatement ps       = null;
      Connection conexion        = null;
      TLCLControlServicioBatch csAuxiliar = null;
      String sentenciaSQL        = null;
      Vector vRespuesta          = new Vector();

      try
      {
        if (Context.getRoot() != null)
        {
          this.setControlServicio(new TLCLControlServicio());
          this.getControlServicio().crearConexionBD("GlobalComun", false);
        }
        else
        {
          csAuxiliar = (TLCLControlServicioBatch)this.getControlServicio();
          this.setControlServicio(new TLCLControlServicioBatch());
          ((TLCLControlServicioBatch)this.getControlServicio()).setDriver(csAuxiliar.getDriver());
          ((TLCLControlServicioBatch)this.getControlServicio()).setPassword(csAuxiliar.getPassword());
          ((TLCLControlServicioBatch)this.getControlServicio()).setSchema(csAuxiliar.getSchema());
          ((TLCLControlServicioBatch)this.getControlServicio()).setURL(csAuxiliar.getURL());
          ((TLCLControlServicioBatch)this.getControlServicio()).setUsuario(csAuxiliar.getUsuario());
          ((TLCLControlServicioBatch)this.getControlServicio()).crearConexionBD(false);
          csAuxiliar = null;
        }

        conexion = this.getControlServicio().getConexionBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos la conexión: " + conexion.toString(), null);

        // Recogemos la divisa relacionada por banco y código numérico.
        sentenciaSQL = "SELECT COD_CODINT, COD_DIISONUM, COD_DIISOALF, DES_DIISOALF, AUD_FMODIFIC, AUD_USUARIO " +
                       "FROM TTLCLDVR " +
                       "WHERE COD_CODINT = ? " +
                       "AND COD_DIISONUM = ?";

        ps = conexion.prepareStatement(sentenciaSQL);
        // Placeholders bind in their order in the SQL: 1 is COD_CODINT and 2 is COD_DIISONUM;
        // swapping the two calls would match different rows without any error.
        ps.setInt(1, iCodBancoInterno);
        ps.setInt(2, iCodDivisaNum);
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos el prepareStatement.", null);
        rs = ps.executeQuery();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Ejecutamos la query", null);


        // With a single match the caller reads COD_CODINT_0, COD_DIISONUM_0, COD_DIISOALF_0 and
        // DES_DIISOALF_0 from element 0.
        int i = 0;
        while (rs.next())
        {
          Integer iCOD_CODINT = new Integer(rs.getInt("COD_CODINT"));
          Integer iCOD_DIISONUM = new Integer(rs.getInt("COD_DIISONUM"));
          String sCOD_DIISOALF = rs.getString("COD_DIISOALF");
          String sDES_DIISOALF = rs.getString("DES_DIISOALF");

          Hashtable ht = new Hashtable();
          ht.put("COD_CODINT_" + i, iCOD_CODINT);
          ht.put("COD_DIISONUM_" + i, iCOD_DIISONUM);

          if (sCOD_DIISOALF != null)
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF.trim());
          }
          else
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF);
          }

          if (sDES_DIISOALF != null)
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF.trim());
          }
          else
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF);
          }

          TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Datos obtenidos del ResultSet: " + ht.toString(), null);

          vRespuesta.addElement(ht);
          i++;
        }

        // As in the other overloads, the commit follows the full read of the result set.
        this.getControlServicio().commitBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Hacemos commit", null);

      } catch (BbvaNGException e)
      {
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        throw e;
      } catch (Exception e)
      {
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        throw BbvaARQException.tipificarExcepcion(null, e);
      } finally
      {
        try
        {
          if (rs != null)
          {
            rs.close();
          }
          if (ps != null)
          {
            ps.close();
          }
          if (conexion != null)
          {
            this.getControlServicio().eliminarConexionBD();
          }
        } catch (Exception e)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        }
      }

      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "<-- Fin del método.", null);
      return vRespuesta;
    }

    /**
     *
     * @param iCodBancoInterno int
     * @param sCodDivisaAlfa String
     * @param incluyeISO4217 boolean
     * @throws BbvaNGException
     * @return Vector
     */
    public Vector execute (int iCodBancoInterno, String sCodDivisaAlfa, boolean incluyeISO4217)
        throws BbvaNGException
    {
      // Finds rows by bank code and alphanumeric currency code; sCodDivisaAlfa is bound as given,
      // without trimming, so it must match the stored COD_DIISOALF value as the database compares
      // it.
      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "--> Inicio del método.", null);

      ResultSet rs               = null;
      PreparedStatement ps       = null;
      Connection conexion        = null;
      TLCLControlServicioBatch csAuxiliar = null;
      String sentenciaSQL        = null;
      Vector vRespuesta          = new Vector();

      try
      {
        if (Context.getRoot() != null)
        {
          this.setControlServicio(new TLCLControlServicio());
          this.getControlServicio().crearConexionBD("GlobalComun", false);
        }
        else
        {
          csAuxiliar = (TLCLControlServicioBatch)this.getControlServicio();
          this.setControlServicio(new TLCLControlServicioBatch());
          ((TLCLControlServicioBatch)this.getControlServicio()).setDriver(csAuxiliar.getDriver());
          ((TLCLControlServicioBatch)this.getControlServicio()).setPassword(csAuxiliar.getPassword());
          ((TLCLControlServicioBatch)this.getControlServicio()).setSchema(csAuxiliar.getSchema());
          ((TLCLControlServicioBatch)this.getControlServicio()).setURL(csAuxiliar.getURL());
          ((TLCLControlServicioBatch)this.getControlServicio()).setUsuario(csAuxiliar.getUsuario());
          ((TLCLControlServicioBatch)this.getControlServicio()).crearConexionBD(false);
          csAuxiliar = null;
        }

        conexion = this.getControlServicio().getConexionBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos la conexión: " + conexion.toString(), null);

        // Con incluyeISO4217 se leen los códigos ISO 4217 en lugar de los propios.
        if (incluyeISO4217)
        {
          // Both variants filter on COD_DIISOALF; only the selected code columns differ, so the
          // flag changes what is returned, not which rows match.
          sentenciaSQL = "SELECT COD_CODINT, COD_NUMSTISO, COD_ALFSTISO, DES_DIISOALF, AUD_FMODIFIC, AUD_USUARIO " +
                         "FROM TTLCLDVR " +
                         "WHERE COD_CODINT = ? " +
                         "AND COD_DIISOALF = ?";
        }
        else
        {
          sentenciaSQL = "SELECT COD_CODINT, COD_DIISONUM, COD_DIISOALF, DES_DIISOALF, AUD_FMODIFIC, AUD_USUARIO " +
                         "FROM TTLCLDVR " +
                         "WHERE COD_CODINT = ? " +
                         "AND COD_DIISOALF = ?";
        }

        ps = conexion.prepareStatement(sentenciaSQL);
        ps.setInt(1, iCodBancoInterno);
        // Index 2 is a string bind for the alphanumeric code in both SQL variants, so the binds do
        // not change with the flag.
        ps.setString(2, sCodDivisaAlfa);
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Obtenemos el prepareStatement.", null);
        rs = ps.executeQuery();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Ejecutamos la query", null);

        int i = 0;
        while (rs.next())
        {
          Integer iCOD_CODINT = new Integer(rs.getInt("COD_CODINT"));
          // These defaults are always overwritten by one of the branches below; the branch must
          // agree with the SQL chosen above, since asking the ResultSet for a column that query
          // did not select throws SQLException.
          Integer iCOD_DIISONUM = new Integer(0);
          String sCOD_DIISOALF = "";
          TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Cargamos las divisas ISO4217", null);

          if (incluyeISO4217)
          {
            // The ISO values are stored under the same COD_DIISONUM_ and COD_DIISOALF_ keys as the
            // bank's own codes, so the keys do not show which set was read and the caller must
            // rely on the flag it passed.
            iCOD_DIISONUM = new Integer(rs.getInt("COD_NUMSTISO"));
            sCOD_DIISOALF = rs.getString("COD_ALFSTISO");
          }
          else
          {
            iCOD_DIISONUM = new Integer(rs.getInt("COD_DIISONUM"));
            sCOD_DIISOALF = rs.getString("COD_DIISOALF");
          }

          // The description always comes from DES_DIISOALF, whichever code set the flag selected.
          String sDES_DIISOALF = rs.getString("DES_DIISOALF");

          Hashtable ht = new Hashtable();
          ht.put("COD_CODINT_" + i, iCOD_CODINT);
          ht.put("COD_DIISONUM_" + i, iCOD_DIISONUM);

          if (sCOD_DIISOALF != null)
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF.trim());
          }
          else
          {
            ht.put("COD_DIISOALF_" + i, sCOD_DIISOALF);
          }

          if (sDES_DIISOALF != null)
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF.trim());
          }
          else
          {
            ht.put("DES_DIISOALF_" + i, sDES_DIISOALF);
          }
          TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Datos obtenidos del ResultSet: " + ht.toString(), null);

          vRespuesta.addElement(ht);
          i++;
        }

        // The commit happens after the loop, whichever SQL variant ran.
        this.getControlServicio().commitBD();
        TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "Hacemos commit", null);

      } catch (BbvaNGException e)
      {
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        throw e;
      } catch (Exception e)
      {
        try
        {
          this.getControlServicio().rollbackBD();
        } catch (BbvaARQException ex)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", ex.toString(), ex);
        }

        TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        throw BbvaARQException.tipificarExcepcion(null, e);
      } finally
      {
        try
        {
          if (rs != null)
          {
            rs.close();
          }
          if (ps != null)
          {
            ps.close();
          }
          // The finally block runs on success and on failure, so the connection is removed after
          // either the commit or the rollback.
          if (conexion != null)
          {
            this.getControlServicio().eliminarConexionBD();
          }
        } catch (Exception e)
        {
          TLCLTrace.trace(8, "TLCLSvDivisasRelacionadas", "execute()", e.toString(), e);
        }
      }

      TLCLTrace.trace(32, "TLCLSvDivisasRelacionadas", "execute()", "<-- Fin del método.", null);
      // The Vector is returned only after the finally block has closed the ResultSet and removed
      // the connection; its Hashtables hold Integer and String values copied from the rows.
      return vRespuesta;
    }
}
