/*
 * Splits a free-text concept description into fixed-width lines, and wraps those lines or prepared
 * value lists into TLCLNeInfConceptoDetalle records. It also joins such records back into text.
 * Every generar method copies the same order keys, tipoConcepto, modification date and user into
 * each record it builds, and sets idDetalle only when alta equals MODIFICACION. The overloads
 * without a description read vsConceptos, which only the Vector constructor fills, so those calls
 * need that constructor. recuperarConceptos and recuperarObservaciones divide records by whether
 * tipoConcepto is "O" and rebuild each group's text line by line at longitudCadena.
 */
package tlcl.utilidades;

import java.sql.Date;
import java.util.Vector;

import tlcl.modelo.inf.or.TLCLNeInfConceptoDetalle;

public class TLCLConcepto {

    /**
     * Line width used by the single-description generarConceptos to split text and by both
     * recuperar methods when rejoining it. It is 36 unless setLongitudCadena changes it.
     */
    private int longitudCadena = 36;
    public static final int ALTA = 0;
    public static final int MODIFICACION = 1;
    /**
     * Character code of carriage return, passed to indexOf(int) to find line breaks; the character
     * right after it is treated as the LF of a CR LF pair.
     */
    public static final int SALTO_CARRO = 13;
    /**
     * Copied into every record built by the generar methods; the Fideicomisos and
     * TransferenciasArg variants may then overwrite it per record from the inner list.
     */
    public String tipoConcepto = "";
    /**
     * Input rows for the generar overloads that take no description: Strings for generarConceptos
     * and generarConceptosImportes, inner Vectors for the other three.
     */
    private Vector vsConceptos;

    public TLCLConcepto() {
    }

    public TLCLConcepto(Vector vConceptos) {
        setVsConceptos(vConceptos);
    }


    /**
     * Cuts concepto into pieces of at most numCaracteres characters, ending a piece early at a CR,
     * and passes each piece through TLCLGnCadenas.rellenarDrch with width numCaracteres and a
     * space. An empty string gives an empty Vector, a null one throws NullPointerException, and
     * numCaracteres must be above zero because the first division throws ArithmeticException on
     * zero. Example at width 36: an 80-character text with no CR gives pieces of 36, 36 and 8
     * characters.
     */
    public Vector fraccionarCadena(String concepto, int numCaracteres) {
        int numRecorridos;
        Vector vSubConceptos;
        String elemento;
        int pos_salto;

        numRecorridos = (int) Math.floor(concepto.length() / numCaracteres);
        vSubConceptos = new Vector();

        while (concepto.length() > 0) {
            pos_salto = concepto.indexOf(SALTO_CARRO);

            // A CR at any index up to and including numCaracteres ends the piece there, and the CR
            // is dropped. Example: a CR at index 10 gives a piece of the first 10 characters, and
            // the rest resumes at index 12. Each CR is expected to have one more character after
            // it, since the cut jumps two positions.
            if ((pos_salto != -1) && (pos_salto <= numCaracteres)) {
                elemento =
                        TLCLGnCadenas.rellenarDrch(numCaracteres,
                                concepto.substring(0, pos_salto), ' ');

                // skip the CR LF pair
                concepto = concepto.substring(pos_salto + 2);
            } else
            if (concepto.length() >= numCaracteres) {
                // No CR in range and at least a full width left, so exactly numCaracteres
                // characters are taken.
                elemento =
                        TLCLGnCadenas.rellenarDrch(numCaracteres,
                                concepto.substring(0, numCaracteres), ' ');

                concepto = concepto.substring(numCaracteres);
            } else {
                // The remaining text is shorter than one width; it becomes the last piece and
                // empties concepto to end the loop.
                elemento =
                        TLCLGnCadenas.rellenarDrch(numCaracteres,
                                concepto.substring(0, concepto.length()), ' ');

                concepto = "";
            }

            vSubConceptos.addElement(elemento);
        }

        return vSubConceptos;
    }

    /**
     * Splits descConcepto at getLongitudCadena() and builds one record per piece in the same
     * order. For example, an 80-character text at width 36 yields three records that share all
     * other fields. When alta is ALTA or any other value but MODIFICACION, idDetalle stays as the
     * new record holds it.
     */
    public java.util.Vector generarConceptos(String codCliente,
            String claseOrden, int idDetalle, String idOrden, String descConcepto,
            java.sql.Date sFechaModif, String sUsuarioModif, int alta) {
        Vector vConceptos = new Vector();
        Vector vSubCadenas = fraccionarCadena(descConcepto, getLongitudCadena());
        int numElementos = vSubCadenas.size();

        for (int i = 0; i < numElementos; i++) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();

            concepto.codCliente = codCliente;
            concepto.claseOrden = claseOrden;

            if (alta == MODIFICACION) {
                concepto.idDetalle = idDetalle;
            }

            concepto.idOrden = idOrden;
            concepto.descConcepto = (String) vSubCadenas.elementAt(i);
            concepto.tipoConcepto = getTipoConcepto();
            concepto.sFechaModif = sFechaModif;
            concepto.sUsuarioModif = sUsuarioModif;
            vConceptos.addElement(concepto);
        }

        return vConceptos;
    }

    /**
     * Builds one record per String already held in vsConceptos, without splitting it. vsConceptos
     * must have been set through the Vector constructor, or size() throws NullPointerException.
     */
    public java.util.Vector generarConceptos(String codCliente,
            String claseOrden, int idDetalle, String idOrden,
            java.sql.Date sFechaModif, String sUsuarioModif, int alta) {
        Vector vConceptos = new Vector();
        int numElementos = vsConceptos.size();

        for (int i = 0; i < numElementos; i++) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();

            concepto.codCliente = codCliente;
            concepto.claseOrden = claseOrden;

            if (alta == MODIFICACION) {
                concepto.idDetalle = idDetalle;
            }

            concepto.idOrden = idOrden;
            concepto.descConcepto = (String) vsConceptos.elementAt(i);
            concepto.tipoConcepto = getTipoConcepto();
            concepto.sFechaModif = sFechaModif;
            concepto.sUsuarioModif = sUsuarioModif;
            vConceptos.addElement(concepto);
        }

        return vConceptos;
    }
    
    
    /**
     * Each vsConceptos element must be a Vector. Its positions 0 to 5 fill the beneficiary code,
     * description, surname, concept type, account and percentage. Missing positions leave those
     * fields unset, and positions past 5 are ignored.
     */
    public java.util.Vector generarConceptosFideicomisos(String codCliente,
            String claseOrden, int idDetalle, String idOrden,
            java.sql.Date sFechaModif, String sUsuarioModif, int alta) {
        Vector vConceptos = new Vector();
        int numElementos = vsConceptos.size();

        for (int i = 0; i < numElementos; i++) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();

            concepto.codCliente = codCliente;
            concepto.claseOrden = claseOrden;

            if (alta == MODIFICACION) {
                concepto.idDetalle = idDetalle;
            }

            concepto.idOrden = idOrden;
            concepto.tipoConcepto = getTipoConcepto();

            Vector vDeDentro =
                    new Vector();
            vDeDentro = (Vector) vsConceptos.elementAt(i);
            int numElementosDentro = vDeDentro.size();
            for (int k = 0; k < numElementosDentro; k++) {
                if (k == 0) {
                    concepto.codCIBene = (String) vDeDentro.elementAt(k);
                }

                if (k == 1) {
                    concepto.descConcepto = (String) vDeDentro.elementAt(k);
                }
                 if (k == 2) {
                    concepto.desApellido = (String) vDeDentro.elementAt(k);
                }
                // Position 3 replaces the tipoConcepto copied from the field before this loop, so
                // the recuperar methods group this record by the inner value.
                if (k == 3) {
                    concepto.tipoConcepto = (String) vDeDentro.elementAt(k);
                }
                if (k == 4) {
                    concepto.codCtaBene = (String) vDeDentro.elementAt(k);
                }
                // new Double(String) throws NumberFormatException on non-numeric text and
                // NullPointerException on null.
                if (k == 5) {
                    concepto.porTpcPago = new Double((String) vDeDentro.elementAt(k));
                }
            }
            concepto.sFechaModif = sFechaModif;
            concepto.sUsuarioModif = sUsuarioModif;
            vConceptos.addElement(concepto);
        }

        return vConceptos;
    }
    
    
    /**
     * Reads vsConceptos as description and amount pairs. For example, 5 elements give 3 records,
     * from (0,1), (2,3) and (4); the third record's importeConcepto stays unset because the size
     * check finds no partner. Amounts are parsed with new Double(String), which throws
     * NumberFormatException on non-numeric text.
     */
    public java.util.Vector generarConceptosImportes(String codCliente,
            String claseOrden, int idDetalle, String idOrden,
            java.sql.Date sFechaModif, String sUsuarioModif, int alta) {
        Vector vConceptos = new Vector();
        int numElementos = vsConceptos.size();

        // elements come in pairs: description followed by amount
        for (int i = 0; i < numElementos; i = i+2) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();

            concepto.codCliente = codCliente;
            concepto.claseOrden = claseOrden;

            if (alta == MODIFICACION) {
                concepto.idDetalle = idDetalle;
            }

            concepto.idOrden = idOrden;
            concepto.descConcepto = (String) vsConceptos.elementAt(i);
            if (vsConceptos.size()>i+1) {
                concepto.importeConcepto = new Double((String) vsConceptos.elementAt(i+1));
            }
           
            concepto.tipoConcepto = getTipoConcepto();
            concepto.sFechaModif = sFechaModif;
            concepto.sUsuarioModif = sUsuarioModif;
            vConceptos.addElement(concepto);
        }

        return vConceptos;
    }
    
    /**
     * Each inner Vector supplies the document number, invoice amount, adjustment and net amount at
     * positions 0 to 3. These are kept as Strings without parsing, and further positions are
     * ignored.
     */
    public java.util.Vector generarConceptosNumFacturaYMontos(String codCliente,
            String claseOrden, int idDetalle, String idOrden,
            java.sql.Date sFechaModif, String sUsuarioModif, int alta) {
        Vector vConceptos = new Vector();
        int numElementos = vsConceptos.size();

        for (int i = 0; i < numElementos; i++) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();

            concepto.codCliente = codCliente;
            concepto.claseOrden = claseOrden;

            if (alta == MODIFICACION) {
                concepto.idDetalle = idDetalle;
            }

            concepto.idOrden = idOrden;
            concepto.tipoConcepto = getTipoConcepto();

            Vector vDeDentro =
                    new Vector();
            vDeDentro = (Vector) vsConceptos.elementAt(i);
            int numElementosDentro = vDeDentro.size();
            for (int k = 0; k < numElementosDentro; k++) {
                if (k == 0) {
                    concepto.codNumDocumento = (String) vDeDentro.elementAt(k);
                }

                if (k == 1) {
                    concepto.montoFactura = (String) vDeDentro.elementAt(k);
                }
                 if (k == 2) {
                    concepto.montoAjuste = (String) vDeDentro.elementAt(k);
                }
               
                if (k == 3) {
                    concepto.montoNeto = (String) vDeDentro.elementAt(k);
                }
            }
            concepto.sFechaModif = sFechaModif;
            concepto.sUsuarioModif = sUsuarioModif;
            vConceptos.addElement(concepto);
        }

        return vConceptos;
    }

    /**
     * Inner Vectors hold the description, concept type, account and beneficiary code at positions
     * 0 to 3. Position 1 overrides the tipoConcepto copied from the field just before the loop.
     */
    public java.util.Vector generarConceptosTransferenciasArg(String codCliente,
            String claseOrden, int idDetalle, String idOrden,
            java.sql.Date sFechaModif, String sUsuarioModif, int alta) {
        Vector vConceptos = new Vector();
        int numElementos = vsConceptos.size();

        for (int i = 0; i < numElementos; i++) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();

            concepto.codCliente = codCliente;
            concepto.claseOrden = claseOrden;

            if (alta == MODIFICACION) {
                concepto.idDetalle = idDetalle;
            }

            concepto.idOrden = idOrden;
            concepto.tipoConcepto = getTipoConcepto();

            Vector vDeDentro =
                    new Vector();
            vDeDentro = (Vector) vsConceptos.elementAt(i);
            int numElementosDentro = vDeDentro.size();
            for (int k = 0; k < numElementosDentro; k++) {
                 if (k == 0) {
                    concepto.descConcepto = (String) vDeDentro.elementAt(k);
                }
                if (k == 1) {
                    concepto.tipoConcepto = (String) vDeDentro.elementAt(k);
                }
                if (k == 2) {
                   concepto.codCtaBene = (String) vDeDentro.elementAt(k);
                }
              if (k == 3) {
                    concepto.codCIBene = (String) vDeDentro.elementAt(k);
                }
               
            }
            concepto.sFechaModif = sFechaModif;
            concepto.sUsuarioModif = sUsuarioModif;
            vConceptos.addElement(concepto);
        }

        return vConceptos;
    }

    public int getLongitudCadena() {
        return longitudCadena;
    }

    private String getTipoConcepto() {
        return tipoConcepto;
    }

    private java.util.Vector getVsConceptos() {
        return vsConceptos;
    }

    /**
     * Joins, in Vector order, the descriptions of every record whose tipoConcepto is not "O"; an
     * empty Vector returns "". A line with no CR is trimmed and passed through rellenarDrch with
     * getLongitudCadena(). A line with a CR is cut right after the character following the CR, so
     * any text past it is dropped. A null tipoConcepto or descConcepto throws
     * NullPointerException.
     */
    public String recuperarConceptos(java.util.Vector vConceptos) {
        String descConcepto = "";
        String descConceptoAux = "";
        for (int i = 0; i < vConceptos.size(); i++) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();
            concepto = (TLCLNeInfConceptoDetalle) vConceptos.elementAt(i);

            if (!concepto.tipoConcepto.equals("O")) {
                descConceptoAux = concepto.descConcepto;

                if (descConceptoAux.indexOf(SALTO_CARRO) == -1) {
                    descConceptoAux =
                            TLCLGnCadenas.rellenarDrch(getLongitudCadena(),
                                    descConceptoAux.trim(), ' ');
                } else {
                    // keep the text up to and including the CR LF pair
                    descConceptoAux =
                            descConceptoAux.substring(0,
                                    descConceptoAux.indexOf(SALTO_CARRO) + 2);
                }

                descConcepto += descConceptoAux;
            }
        }

        return descConcepto;
    }

    /**
     * Rebuilds text the same way as recuperarConceptos but only for records whose tipoConcepto is
     * "O". Between them, the two methods take each record exactly once.
     */
    public String recuperarObservaciones(java.util.Vector vConceptos) {
        String descConcepto = "";
        String descConceptoAux = "";
        for (int i = 0; i < vConceptos.size(); i++) {
            TLCLNeInfConceptoDetalle concepto =
                    new TLCLNeInfConceptoDetalle();
            concepto = (TLCLNeInfConceptoDetalle) vConceptos.elementAt(i);

            if (concepto.tipoConcepto.equals("O")) {
                descConceptoAux = concepto.descConcepto;

                if (descConceptoAux.indexOf(SALTO_CARRO) == -1) {
                    descConceptoAux =
                            TLCLGnCadenas.rellenarDrch(getLongitudCadena(),
                                    descConceptoAux.trim(), ' ');
                } else {
                    // keep the text up to and including the CR LF pair
                    descConceptoAux =
                            descConceptoAux.substring(0,
                                    descConceptoAux.indexOf(SALTO_CARRO) + 2);
                }

                descConcepto += descConceptoAux;
            }
        }

        return descConcepto;
    }

    /**
     * The new width also applies when the recuperar methods rejoin records, so it should match the
     * width the records were split at.
     */
    public void setLongitudCadena(int newLongitudCadena) {
        longitudCadena = newLongitudCadena;
    }

    public void setTipoConcepto(String newTipoConcepto) {
        tipoConcepto = newTipoConcepto;
    }

    private void setVsConceptos(java.util.Vector newVsConceptos) {
        vsConceptos = newVsConceptos;
    }
}
