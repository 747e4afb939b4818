package tlcl.utilidades;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Clase con la función de:
 * a) Comprimir ficheros.
 * b) Borrar ficheros.
 * c) Copiar, crear y escribir ficheros.
 */
public class TLCLGnFicheros {

    /**
     * Este método recibe como parámetro el fichero a borrar y lo borra.
     *
     * @param fFichero fichero a borrar (instancia de la class File).
     */
    public static void borrarFichero(File fFichero) {
        // The boolean from delete is ignored, so a file that is missing or cannot be removed gives
        // no error.
        fFichero.delete();

    }

    /**
     * Añade un fichero al zip bajo el directorio indicado.
     */
    private static boolean compressFile(File file, ZipOutputStream out,
                                        String directory) throws IOException {

        try {
            if (file != null && file.isFile() && out != null) {
                FileInputStream in = new FileInputStream(file);
                try {
                // The entry name is directory + "/" + file name. A file passed straight to
                // comprimir is stored as "/name", and one inside folder "in" as "/in/name".
                out.putNextEntry(new ZipEntry(new StringBuffer(String.valueOf(directory)).append("/").append(file.getName()).
                        toString()));
                // Copies in 1 KB blocks; the > 0 test also stops on the -1 that read returns at
                // end of file.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                } finally {
                    in.close();
                }
                return true;
            }

        } catch (Exception e) {
            // Errors are printed and rethrown, so a file that cannot be read fails the zip.
            e.printStackTrace();
            throw e;
        }
        return true;
    }

    /**
     * Añade al zip un fichero o, si es un directorio, todo su contenido de forma recursiva.
     */
    private static void compressFolder(File file, ZipOutputStream out, String tab) throws IOException {
        try {
            if (file != null && out != null) {
                File files[] = (File[]) null;
                if (file.isFile())
                    compressFile(file, out, tab);
                else {
                    // Takes the last name of the path with either separator, so both path styles
                    // give the folder's own name. With no separator, index is -1 and the whole
                    // path is used.
                    int index1 = file.getPath().lastIndexOf('\\');
                    int index2 = file.getPath().lastIndexOf('/');
                    int index;
                    if (index1 > index2)
                        index = index1;
                    else
                        index = index2;
                    tab += "/" + file.getPath().substring(index + 1);
                    // listFiles returns null for a path that is not a readable directory, so a
                    // missing path adds nothing.
                    files = file.listFiles();
                }
                if (files != null) {

                    for (int i = 0; i < files.length; i++) {
                        if (files != null) {
                            if (files[i].isDirectory())
                                compressFolder(files[i], out, tab);
                            else
                                compressFile(files[i], out, tab);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * Este método recibe como parámetro un vector con los ficheros que deberán comprimirse
     * en el fichero comprimido que también se recibirá por parámetro.
     *
     * @param sFichero  nombre del fichero comprimido.
     * @param vFicheros vector con los nombres de los ficheros a comprimir.
     *
     * @return true si la compresión se ha ejecutado con éxito.
     *
     * @throws BbvaARQException si ha ocurrido un error.
     */
    public static boolean comprimir(String sFichero, Vector vFicheros) throws BbvaARQException {
        boolean bResultadoComp = false;
        String fileName = "";
        try {
            FileOutputStream fos = new FileOutputStream(sFichero);
            ZipOutputStream zos = new ZipOutputStream(fos);
            try {
            // Each name may be a file or a folder; folders are added recursively under their own
            // name.
            for (int iIndice = 0; iIndice < vFicheros.size(); iIndice++) {
                fileName = (String) vFicheros.elementAt(iIndice);
                File file = new File(fileName);
                TLCLTrace.trace(32, "TLCLGnFicheros",
                        "comprimir", new StringBuffer("    ").append(
                        file.getName()).toString(), null);
                compressFolder(file, zos, "");
            }

            // The zip stream is closed first so it writes its closing records to fos. Closing fos
            // first would leave the archive incomplete.
            } finally {
                try {
                    zos.close();
                } finally {
                    fos.close();
                }
            }
            bResultadoComp = true;
            return bResultadoComp;
        } catch (Exception e) {
            TLCLTrace.trace(8,
                    "TLCLGnFicheros", "comprimir()", e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Este método copia el fichero origen recibido por parámetro al fichero destino recibido
     * como segundo parámetro.
     *
     * @param sNombreFicheroOrigen  nombre del fichero origen.
     * @param sNombreFicheroDestino nombre del fichero destino.
     *
     * @return el nombre del fichero destino.
     *
     * @throws BbvaARQException
     */
    public static String copiarFichero(String sNombreFicheroOrigen, String sNombreFicheroDestino) throws BbvaARQException {
        try {
            //Abrimos el fichero original.
            FileInputStream ficheroOriginal = new FileInputStream(sNombreFicheroOrigen);
            try {

            //Creamos el fichero nuevo.
            FileOutputStream ficheroNuevo = new FileOutputStream(sNombreFicheroDestino);
            try {

            //Copiamos el contenido.
            byte[] buf = new byte[1024];
            // The destination is opened with FileOutputStream, which truncates an existing file,
            // so it is overwritten, not appended to.
            int i = 0;
            while ((i = ficheroOriginal.read(buf)) != -1)
                ficheroNuevo.write(buf, 0, i);

            //Cerramos los ficheros.
            } finally {
                ficheroNuevo.close();
            }
            } finally {
                ficheroOriginal.close();
            }
            return sNombreFicheroDestino;
        } catch (Exception e) {
            TLCLTrace.trace(8,
                    "TLCLGnFicheros", "copiarFichero()", e.getMessage(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }

    /**
     * Este método devuelve el objeto File con la ruta y nombre de fichero.
     *
     * @param sNombreFichero nombre del fichero a crear.
     * @param sRuta          path del fichero a crear.
     *
     * @return objeto File con el fichero creado.
     */
    public static File crearFichero(String sNombreFichero, String sRuta) {
        // Plain concatenation, so sRuta must end with a separator: "/tmp/" and "a.txt" give
        // /tmp/a.txt, while "/tmp" gives /tmpa.txt. Nothing is created on disk.
        File fFichero =
                new File(new StringBuffer(String.valueOf(sRuta)).append(sNombreFichero).toString());
        return fFichero;

    }

    /**
     * Este método escribe una cadena, seguida de un salto de línea, en el final del fichero
     * recibido como parámetro.
     *
     * @param fFichero fichero sobre el que se realiza la escritura.
     * @param sCadena  cadena a escribir en el final del fichero.
     *
     * @throws BbvaARQException
     */
    public static void escribirFichero(File fFichero, String sCadena)
            throws BbvaARQException {
        try {
            // Mode "rw" creates the file if it is missing, and seeking to the length makes the
            // write an append.
            RandomAccessFile fichero = new RandomAccessFile(fFichero, "rw");
            try {
            fichero.seek(fichero.length()); // Va al final
            // writeBytes keeps only the low eight bits of each char, so characters above that
            // range are altered. Bytes 13 and 10 end the line with CR LF.
            fichero.writeBytes(sCadena);
            fichero.write(13);
            fichero.write(10);
            } finally {
                fichero.close();
            }
        } catch (Exception e) {
            TLCLTrace.trace(8, "TLCLGnFicheros", "escribirFichero()", e.toString(), e);
            throw BbvaARQException.tipificarExcepcion(null, e);
        }
    }
}
