package tlcl.utilidades;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * Clase con los métodos necesarios para generar un fichero ASCII de carga (LOAD).
 */
public class TLCLGnFicherosLOAD implements Serializable {

    /**
     * Este constructor no realiza ninguna tarea, ya que la clase tiene sólo métodos estáticos.
     */
    public TLCLGnFicherosLOAD() {
    }

    /**
     * Separador de campos de un fichero correspondiente a LOAD.
     */
    public static final String sSEPARADOR_CAMPOS = ",";

    /**
     * Delimitador de campos de un fichero correspondiente a LOAD.
     */
    public static final String sDELIMITADOR = "'";

    /**
     * Este método recibe como parámetro el fichero a borrar y lo borra.
     *
     * @param vFicheros Vector donde está el objeto File a borrar
     */
    public static void borrarFichero(Vector vFicheros) {
        // Expects the Vector from crearFichero, with the File at index 0. Its stream at index 1 is
        // not closed here.
        File fFichero = (File) vFicheros.elementAt(0);
        fFichero.delete();
    }

    /**
     * Este método cierra el FileOutputStream que se recibe como parámetro.
     *
     * @param fichero identificador del objeto FileOutputStream correspondiente al fichero
     *                a cerrar.
     *
     * @throws BbvaARQException
     */
    public static void cerrarFichero(FileOutputStream fichero)
            throws BbvaARQException {
        try {
            fichero.close();
        } catch (Exception e) {
            TLCLTrace.trace(8,
                    "TLCLGnFicherosLOAD", "cerrarFichero()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Este método devuelve un vector con el objeto File y el FileOutputStream del fichero
     * para escritura. La ruta y el nombre del fichero son los que se reciben por parámetro.
     *
     * @param sNombreFichero nombre del fichero a crear.
     * @param sRuta          path del fichero a crear.
     *
     * @return Vector con los objetos File y FileOutputStream.
     *
     * @throws BbvaARQException
     */
    public static Vector crearFichero(String sNombreFichero, String sRuta) throws BbvaARQException {
        try {
            // Callers rely on this order, File at 0 and stream at 1. They own the stream and close
            // it with cerrarFichero.
            Vector vFicheros = new Vector();

            File fFichero =
                    new File(new StringBuffer(String.valueOf(sRuta)).append(sNombreFichero).toString());
            //Cargamos en la posición 0 el fichero
            vFicheros.addElement(fFichero);

            // Opening the stream truncates an existing file with the same name.
            FileOutputStream fFicheroOUT = new FileOutputStream(fFichero);
            //Cargamos en la posición 1 el Stream del fichero
            vFicheros.addElement(fFicheroOUT);

            return vFicheros;

        } catch (Exception e) {
            TLCLTrace.trace(8,
                    "TLCLGnFicherosLOAD", "crearFichero()",
                    e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }


    /**
     * Este método escribe una cadena, seguida de un salto de línea, en el fichero. El fichero
     * correspondiente habrá de ser creado previamente.
     *
     * @param fichero identificador del fichero correspondiente.
     * @param sCadena cadena a escribir en el fichero.
     *
     * @throws BbvaARQException
     */
    public static void escribirFichero(FileOutputStream fichero, StringBuffer sCadena) throws BbvaARQException {
        try {
            // getBytes uses the platform default charset, so any non-ASCII text depends on it.
            // Each record ends with CR LF (13, 10).
            byte[] bCadena = sCadena.toString().getBytes();
            fichero.write(bCadena);
            fichero.write(13);
            fichero.write(10);
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnFicherosLOAD",
                    "escribirFichero()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Este método escribe un objeto en el fichero. El fichero correspondiente habrá de
     * ser creado previamente.
     *
     * @param out identificador del objeto ObjectOutputStream correspondiente al fichero.
     * @param obj objeto a escribir en el fichero.
     *
     * @throws BbvaARQException
     */
    public static void escribirFichero(ObjectOutputStream out, Object obj) throws BbvaARQException {
        try {
            // obj must be serializable, or writeObject throws and the error is rethrown wrapped.
            out.writeObject(obj);
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnFicherosLOAD",
                    "escribirFichero()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
}
