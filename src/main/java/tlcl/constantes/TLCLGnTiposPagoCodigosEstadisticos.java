/*
 * Turns single-letter payment-type codes into text in the current language. Each code is mapped to
 * a message key, and the key is looked up through TLCLGnAplicacion.mensajes. getTipoPago and
 * getTipoPagoWEB translate one code. getTipoPagoDescripcion and getTipoPagoDescripcionWEB call
 * them to build, for a bank table id, a Vector of code and text pairs. Which codes are listed
 * depends only on that id. The class keeps no instance state, so any instance gives the same
 * answers.
 */
package tlcl.constantes;

import java.util.Vector;

import tlcl.configuracion.TLCLGnAplicacion;

/**
 * Clase para dar significado a los valores de tipo pago de BD dependiendo del idioma.
 */
public class TLCLGnTiposPagoCodigosEstadisticos{

  // Valores de tipos de pago del WEB
  public static final String sMERCANCIAS = "M";
  public static final String sSERVICIOS = "S";
  public static final String sOPFINANCIERASD = "F";
  public static final String sESPECIALES = "E";
 //valores de tipos de pago del banco
  public static final int iBANCOPORTUGUES = 1;
  public static final int iBANCOFRANCES = 2;
  public static final int iHABITUALES  = 3;
  public static final String sGENERAL = "G";
  public static final String sCODIGOSESPECIALES = "C";
  public static final String sTRANSPORTESVT = "T";
  public static final String sSEGUROS = "U";
  public static final String sOTROSSERVICIOS = "O";
  public static final String sRENDIMIENTO = "R";
  public static final String sTRANSFERENCIASUNI = "N";
  public static final String sINVERSIONDIRECTA = "I"; 
  public static final String sPRESTAMOS = "P";

  //valor de tipos de pago del WEB que se asignan a Operaciones Financieras
  public static final String sSERVICIOS_OPFINANCIERAS_WEB = "S";

  /**
   * The code is trimmed and compared, ignoring case, against each constant in turn, and the
   * message key of the first match is taken; for example " m " matches sMERCANCIAS and gives key
   * 1277. Because sSERVICIOS is tested earlier, "S" gets key 0423 here. Any exception, such as
   * from a null code, is swallowed and the empty initial answer is returned.
   */
  public String getTipoPago(String sCodigo)
  {

    String sRespuesta = "";
    String sCodMultiIdioma = "";

    try {
       if(sCodigo.trim().equalsIgnoreCase(sMERCANCIAS))
          sCodMultiIdioma="1277";
       else if(sCodigo.trim().equalsIgnoreCase(sSERVICIOS))
          sCodMultiIdioma="0423";
       else if(sCodigo.trim().equalsIgnoreCase(sOPFINANCIERASD))
          sCodMultiIdioma="1278";
       else if(sCodigo.trim().equalsIgnoreCase(sGENERAL))
          sCodMultiIdioma="0591";
       else if(sCodigo.trim().equalsIgnoreCase(sCODIGOSESPECIALES))
          sCodMultiIdioma="1345";
       else if(sCodigo.trim().equalsIgnoreCase(sTRANSPORTESVT))
          sCodMultiIdioma="1346";
       else if(sCodigo.trim().equalsIgnoreCase(sSEGUROS))
          sCodMultiIdioma="1347";
       else if(sCodigo.trim().equalsIgnoreCase(sOTROSSERVICIOS))
          sCodMultiIdioma="1348";
       else if(sCodigo.trim().equalsIgnoreCase(sRENDIMIENTO))
          sCodMultiIdioma="1349";
       else if(sCodigo.trim().equalsIgnoreCase(sTRANSFERENCIASUNI))
          sCodMultiIdioma="1350";
       else if(sCodigo.trim().equalsIgnoreCase(sINVERSIONDIRECTA))
          sCodMultiIdioma="1351";
       else if(sCodigo.trim().equalsIgnoreCase(sPRESTAMOS))
          sCodMultiIdioma="1352";
       else if(sCodigo.trim().equalsIgnoreCase(sSERVICIOS_OPFINANCIERAS_WEB))
          sCodMultiIdioma="2590";


       // Runs whether or not a branch matched, so an unknown code still reaches getMensaje with
       // the key left unchanged.
       sRespuesta =  TLCLGnAplicacion.mensajes.getMensaje(sCodMultiIdioma);

       } catch(Exception e) {}

     return sRespuesta;

  }//getTipoPago

  /**
  * Devuelve la descripcion correspondiente a cada uno de los tipos de pago 
  */
  public Vector getTipoPagoDescripcion(int idTablaBanco)
  {
    // The outer Vector holds one inner Vector per payment type, with the code at index 0 and its
    // translated text at index 1.
    Vector vResultado = new Vector();
    Vector vIntermedio = new Vector();

    // Ids are compared by value; iHABITUALES, like any id other than 1 or 2, falls through to the
    // default three-entry list.
    if (idTablaBanco == this.iBANCOFRANCES)
    {
      vIntermedio.addElement(sGENERAL);
      vIntermedio.addElement(this.getTipoPago(sGENERAL));
      vResultado.addElement(vIntermedio);
    }
    else
      if (idTablaBanco == this.iBANCOPORTUGUES)
      {
        
        // Portuguese table: nine pairs in the fixed order C, M, T, U, O, R, N, I, P.
        vIntermedio.addElement(sCODIGOSESPECIALES);
        vIntermedio.addElement(this.getTipoPago(sCODIGOSESPECIALES));
        vResultado.addElement(vIntermedio);

        // A new inner Vector is needed before every pair because vResultado keeps references;
        // reusing the old one would add the next code and text to the row already stored.
        vIntermedio = new Vector();
        vIntermedio.addElement(sMERCANCIAS);
        vIntermedio.addElement(this.getTipoPago(sMERCANCIAS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sTRANSPORTESVT);
        vIntermedio.addElement(this.getTipoPago(sTRANSPORTESVT));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sSEGUROS);
        vIntermedio.addElement(this.getTipoPago(sSEGUROS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sOTROSSERVICIOS);
        vIntermedio.addElement(this.getTipoPago(sOTROSSERVICIOS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sRENDIMIENTO);
        vIntermedio.addElement(this.getTipoPago(sRENDIMIENTO));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sTRANSFERENCIASUNI);
        vIntermedio.addElement(this.getTipoPago(sTRANSFERENCIASUNI));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sINVERSIONDIRECTA);
        vIntermedio.addElement(this.getTipoPago(sINVERSIONDIRECTA));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sPRESTAMOS);
        vIntermedio.addElement(this.getTipoPago(sPRESTAMOS));
        vResultado.addElement(vIntermedio);
      }
        else
      { 		
      
        // Default: the web-side codes M, S and F, so "S" here is described through key 0423 by
        // getTipoPago.
        vIntermedio.addElement(sMERCANCIAS);
        vIntermedio.addElement(this.getTipoPago(sMERCANCIAS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sSERVICIOS);
        vIntermedio.addElement(this.getTipoPago(sSERVICIOS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sOPFINANCIERASD);
        vIntermedio.addElement(this.getTipoPago(sOPFINANCIERASD));
        vResultado.addElement(vIntermedio);
      }

      // Never null; the branches above leave it holding one, nine or three rows.
      return vResultado;

  }
  /**
  * Devuelve la descripcion correspondiente a cada uno de los tipos de pago teniendo en cuenta que se 
  * accede desde el WEB
  */
  public Vector getTipoPagoDescripcionWEB(int idTablaBanco)
  {
    // Built the same way as getTipoPagoDescripcion; only the default branch differs.
    Vector vResultado = new Vector();
    Vector vIntermedio = new Vector();

    if (idTablaBanco == this.iBANCOFRANCES)
    {
      vIntermedio.addElement(sGENERAL);
      vIntermedio.addElement(this.getTipoPago(sGENERAL));
      vResultado.addElement(vIntermedio);

    }
    else
      if (idTablaBanco == this.iBANCOPORTUGUES)
      {
        
        vIntermedio.addElement(sCODIGOSESPECIALES);
        vIntermedio.addElement(this.getTipoPago(sCODIGOSESPECIALES));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sMERCANCIAS);
        vIntermedio.addElement(this.getTipoPago(sMERCANCIAS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sTRANSPORTESVT);
        vIntermedio.addElement(this.getTipoPago(sTRANSPORTESVT));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sSEGUROS);
        vIntermedio.addElement(this.getTipoPago(sSEGUROS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sOTROSSERVICIOS);
        vIntermedio.addElement(this.getTipoPago(sOTROSSERVICIOS));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sRENDIMIENTO);
        vIntermedio.addElement(this.getTipoPago(sRENDIMIENTO));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sTRANSFERENCIASUNI);
        vIntermedio.addElement(this.getTipoPago(sTRANSFERENCIASUNI));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sINVERSIONDIRECTA);
        vIntermedio.addElement(this.getTipoPago(sINVERSIONDIRECTA));
        vResultado.addElement(vIntermedio);

        vIntermedio = new Vector();
        vIntermedio.addElement(sPRESTAMOS);
        vIntermedio.addElement(this.getTipoPago(sPRESTAMOS));
        vResultado.addElement(vIntermedio);
      }
        else
      { 		
                // Default for the web: two rows only, M and S, with no row for F.
                vIntermedio.addElement(sMERCANCIAS);

        vIntermedio.addElement(this.getTipoPago(sMERCANCIAS));
        vResultado.addElement(vIntermedio);

 				vIntermedio = new Vector();
        vIntermedio.addElement(sSERVICIOS);

        // The row's code is sSERVICIOS, but its text comes from getTipoPagoWEB, where "S" skips
        // straight to the last branch and gets key 2590 rather than the 0423 that getTipoPago
        // would use.
        vIntermedio.addElement(this.getTipoPagoWEB(sSERVICIOS_OPFINANCIERAS_WEB));
        vResultado.addElement(vIntermedio);
      }

      return vResultado;

  }//getTipoPagoDescripcionWEB
  /**
  * Devuelve el texto del tipo de pago cuando se accede desde el WEB
  */
  public String getTipoPagoWEB(String sCodigo){


    String sRespuesta = "";
    String sCodMultiIdioma = "";

    // Same lookup as getTipoPago, except that sSERVICIOS and sOPFINANCIERASD are not tested, so
    // "S" maps to 2590 and "F" matches no branch.
    try {
       if(sCodigo.trim().equalsIgnoreCase(sMERCANCIAS))
          sCodMultiIdioma="1277";
       else if(sCodigo.trim().equalsIgnoreCase(sGENERAL))
          sCodMultiIdioma="0591";
       else if(sCodigo.trim().equalsIgnoreCase(sCODIGOSESPECIALES))
          sCodMultiIdioma="1345";
       else if(sCodigo.trim().equalsIgnoreCase(sTRANSPORTESVT))
          sCodMultiIdioma="1346";
       else if(sCodigo.trim().equalsIgnoreCase(sSEGUROS))
          sCodMultiIdioma="1347";
       else if(sCodigo.trim().equalsIgnoreCase(sOTROSSERVICIOS))
          sCodMultiIdioma="1348";
       else if(sCodigo.trim().equalsIgnoreCase(sRENDIMIENTO))
          sCodMultiIdioma="1349";
       else if(sCodigo.trim().equalsIgnoreCase(sTRANSFERENCIASUNI))
          sCodMultiIdioma="1350";
       else if(sCodigo.trim().equalsIgnoreCase(sINVERSIONDIRECTA))
          sCodMultiIdioma="1351";
       else if(sCodigo.trim().equalsIgnoreCase(sPRESTAMOS))
          sCodMultiIdioma="1352";
       else if(sCodigo.trim().equalsIgnoreCase(sSERVICIOS_OPFINANCIERAS_WEB))
          sCodMultiIdioma="2590";


       sRespuesta =  TLCLGnAplicacion.mensajes.getMensaje(sCodMultiIdioma);

       } catch(Exception e) {System.out.println("Error en 'getTipoPago()': "+e);}

     // On any exception, such as from a null code, the error is printed to standard output and the
     // empty initial answer is returned instead of being thrown.
     return sRespuesta;

  }//getTipoPagoWEB


}
