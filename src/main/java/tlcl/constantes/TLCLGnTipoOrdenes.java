/*
 * Defines the order-type code table: each type has a short string code and, for most, an integer
 * number, with lookups in both directions. getValue turns a code into its number by rebuilding
 * htTipoOrdenes through cargaDatos on every call and then looking the code up, giving 0 when it is
 * absent. getCodigo goes the other way through a switch and gives "" for numbers it has no case
 * for. getTraduccionDevoluciones builds, on its first call only, a map from some return codes to
 * the code they are translated to. The int constants, the table in cargaDatos and the switch in
 * getCodigo each repeat the same pairs as separate literals, so adding or changing a type means
 * editing all three to keep the two lookups inverse.
 */
package tlcl.constantes;

import java.util.Hashtable;

import tlcl.utilidades.TLCLTrace;

/**
 * Holds only static members, so every caller shares the two Hashtable fields below; the lookup
 * methods are synchronized on the class object.
 */
public class TLCLGnTipoOrdenes {

  /**
   * Most codes are three characters, but the two international variants TINT and TINC are four, so
   * code length cannot be assumed fixed.
   */
  public final static String sCUENTAS_PREDEFINIDAS         = "CPR";
  public final static String sCHEQUES_GERENCIA             = "ECG";
  public final static String sDEVOLUCIONES_ANTICIPOS       = "DVA";
  public final static String sDEVOLUCIONES_EFECTOS         = "DVE";
  public final static String sDEVOLUCIONES_PAGOS_HACIENDA  = "DVH";
  public final static String sANTICIPOS                    = "CRE";
  public final static String sCHEQUES                      = "CHE";
  public final static String sDEVOLUCIONES_CHEQUESCLIENTE  = "DVC";
  public final static String sDEVOLUCIONES_CHEQUESDIARIO    = "DVD";
  public final static String sDEVOLUCIONES_CHEQUESSUCURSAL = "DVL";
  public final static String sCHEQUEXPRESSBCO              = "TRU";
  public final static String sCHEQUEXPRESSCONTABILIDAD     = "CCT";
  public final static String sCONFIRMING                   = "CNF";
  public final static String sDEVOLUCIONES_CONFIRMING      = "DVG";
  public final static String sFACTORING                    = "FAC";
  public final static String sDEVOLUCIONES_FACTORING       = "DVF";
  public final static String sEFECTOS                      = "REM";
  public final static String sDEVOLUCIONES_EFECTOS_EFD     = "EFD";
  public final static String sINFORMACION_CUENTAS          = "ICT";
  public final static String sNOMINAS                      = "NOM";
  /**
   * This code has an int counterpart (122), but many others, such as the returns codes DVA, DVE,
   * DNP or DVB, have none, and getValue gives 0 for them.
   */
  public final static String sNOMINAS_CONFIDENCIAL = "NOC";
  public final static String sDEVOLUCIONES_NOMINAS         = "DVN";
  public final static String sDEVOLUCIONES_NOMINAS_CONFIDENCIAL = "DNP";


  public final static String sPAGOS_CERTIFICADOS           = "CPG";
  public final static String sPAGOS_INTERNACIONALES_MT100  = "TIN";
  /**
   * The variant codes equal sPAGOS_INTERNACIONALES_MT100 followed by sMT100_TRA or sMT100_CHE:
   * "TIN" + "T" is "TINT" and "TIN" + "C" is "TINC".
   */
  public final static String sPAGOS_INTERNACIONALES_TRA    = "TINT";
  public final static String sPAGOS_INTERNACIONALES_CHE    = "TINC";
  public final static String sPAGOS_INTERNACIONALES_MT101  = "MT1";
  public final static String sPAGO_PROVEDORES_DIE          = "DIE";
  public final static String sDEVOLUCIONES_PAGO_PROVEDORES_DIE = "DVV";
  /**
   * sPAGO_PROVEEDORES_DETALLE further down holds the same "PAP", so both names look up to 43 in
   * getValue, and getCodigo(43) returns this constant's value.
   */
  public final static String sPAGOSaPROVEEDORES            = "PAP";
  public final static String sDEVOLUCIONES_PAGOS_PROVEEDORES="DVP";
  public final static String sTRANSFERENCIAS               = "TRA";
  public final static String sDEVOLUCIONES_TRANSFERENCIAS  = "DVT";
  public final static String sTRANSFERENCIAS_BCO_ESPANA    = "OMF";

  public final static String sRECIBOS                      = "REC";
  public final static String sDEVOLUCIONES_RECIBOS         = "DVR";
  public final static String sTRANSFERENCIAS_SPEUA         = "SPE";
  public final static String sDEVOLUCIONES_TRANSFERENCIAS_SPEUA = "DVS";
  public final static String sTRANSFERENCIAS_MISMO_DIA    = "TRD";

  public final static String sCOT                          = "COT";
  public final static String sITC                          = "ITC";
  public final static String sIPV                          = "IPV";

  public final static String sALTA_MASIVA_RECIBOS          = "MRE";
  public final static String sALTA_MASIVA_RECIBOS_NOTIFICACION = "RNE";
  public final static String sALTA_MASIVA_NOMINAS          = "MNO";
  public final static String sALTA_MASIVA_NOMINAS_NOTIFICACION = "RNO";
  public final static String sALTA_MASIVA_OP_CARTERA       = "MCA";
  public final static String sDEVOLUCIONES_ALTA_MASIVA_OP_CARTERA = "DVZ";
  public final static String sAPORTACIONES_SUA             = "SUA";
  public final static String sMENSAJE_AUTORIZADO           = "MSF";
  public final static String sDEVOLUCIONES_COMPENSACION_TIEMPO_SERVICIO = "DVX";
  public final static String sDEVOLUCIONES_INF_FIDEICOMISOS = "DVI";
  public final static String sDEVOLUCIONES_PENSIONADOS     = "DVO";

  public final static String sPAGOS_ASUME                  = "PAS";
  public final static String sPAGOS_FEDERALES              = "PFE";
  public final static String sPAGOS_HACIENDA               = "PHA";
  public final static String sREGIONAL_BALANCE_REPORTER = "RBR";

  public final static String sPRECONFIRMACION_CHEQUES = "CFC";
  public final static String sDEVOLUCIONES_PRECONFIRMACION_CHEQUES = "DPC";

  public final static String sFICHEROS_ACH = "CTX";
  public final static String sTODAS = "ALL";
  
  public final static String sCOMPENSACION_TIEMPO_SERVICIO = "CTS";
  public final static String sASOCIACION_FONDO_PENSIONES = "AFP";
  public final static String sPAGOS_CFP = "CFP";
  public final static String sPETICION_MISMO_DIA = "PLS";
  public final static String sCOTIZACIONES_PROVISIONALES="PCP";
  public final static String sFIDECOMISOS="FID";
  public final static String sPENSIONADOS="PNS";
  public final static String sCERTIFICACIONES_AFP = "CCA";
  public final static String sPAGOS_AFP = "CPA";
  public final static String sTRANSFERENCIAS_SPEI = "TEO";
  public final static String sTRANSFERENCIAS_MISMO_BANCO = "TPO";
  public final static String sTRANSFERENCIAS_INTERBANCARIA = "TRO";
  public final static String sPAGOS_CIE = "TCI";
  public final static String sORDENES_PAGO_INT = "OPI";
  public final static String sORDENES_SUSCRIPCION_FON = "SFE";
  public final static String sORDENES_REEMBOLSO_FON = "RFE";
  public final static String sTRANSFERENCIAS_BANCO_CENTRAL = "TRB";
  public final static String sMULTITRANSFERENCIAS_BANCO_CENTRAL = "XRB";
  public final static String sMULTI_TRANSFERENCIAS_INTERBANCARIA = "XRO";
  public final static String sMULTI_TRANSFERENCIAS_SPEI = "XEO";
  public final static String sMULTI_TRANSFERENCIAS_MISMO_BANCO = "XPO";
  public final static String sMULTI_ORDENES_PAGO_INT = "XPI";
  public final static String sMULTI_PAGOS_CIE = "XIE";

  /**
   * Same text as sPAGOSaPROVEEDORES, so it is not a separate key in htTipoOrdenes and has no
   * number of its own.
   */
  public final static String sPAGO_PROVEEDORES_DETALLE = "PAP";

  public final static String sRECIBOS_NOTIFICACIONES		= "REN";

  public final static String sRECIBOS_SUSCRIPCIONES= "NBE";


  public final static String sNOMINAS_ENCRIPTADAS_ARG = "BVS";

  
  public final static String sFideicomisosIGF = "IGF";
  public final static String sFideicomisosIGI = "IGI";
  
  public final static String sDEPOSITO_ELECTRONICO_MAX  = "DEM";
  public final static String sDEVOLUCIONES_DEPOSITO_ELECTRONICO_MAX  = "DVB";
  
  public final static String sPRENOTIFICACION_PAGOS_NOMINAS = "PNM";
  public final static String sPRENOTIFICACION_PAGOS_TRANSFERENCIAS = "PTR";
  public final static String sPRENOTIFICACION_PAGOS_PROVEDORES = "PPA";
  public final static String sPRENOTIFICACION_PAGOS_PENSIONADOS = "PPE";
  public final static String sPRENOTIFICACION_PAGOS_COBROS_RECIBOS = "PRD";

  public final static String sDEVOLUCIONES_PRENOTIFICACION_PAGOS_TRANSFERENCIAS = "DPT";
  public final static String sDEVOLUCIONES_PRENOTIFICACION_PAGOS_NOMINAS = "DPN";
  public final static String sDEVOLUCIONES_PRENOTIFICACION_PAGOS_PROVEDORES = "DPA";
  public final static String sDEVOLUCIONES_PRENOTIFICACION_PAGOS_PENSIONADOS = "DPP";
  public final static String sDEVOLUCIONES_PRENOTIFICACION_PAGOS_COBROS_RECIBOS = "DPR";
  
  public final static String sAFILIACIONES = "AFI";
  public final static String sDEVOLUCIONES_AFILIACIONES = "DVJ";
  
  /**
   * The numbers are not contiguous. 7, 9 and 39 are unused, and the next free number after the 1
   * to 69 run is 70.
   */
  public final static int iTRANSFERENCIAS  = 1;
  public final static int iNOMINAS         = 2;
  public final static int iNOMINAS_CONFIDENCIAL = 122;
  public final static int iRECIBOS         = 3;
  public final static int iCHEQUES         = 4;
  public final static int iDEVOLUCIONES_RECIBOS = 5;
  public final static int iANTICIPOS       = 6;
  public final static int iEFECTOS         = 8;
  public final static int iINFORMACION_CUENTAS = 10;
  public final static int iPAGOS_CERTIFICADOS  = 11;
  public final static int iPAGOS_INTERNACIONALES_MT100 = 12;
  /**
   * These three numbers sit outside the 1 to 69 run; getCodigo has explicit cases for 120, 121 and
   * 122, so they round-trip like the rest.
   */
  public final static int iPAGOS_INTERNACIONALES_TRA = 120;
  public final static int iPAGOS_INTERNACIONALES_CHE = 121;
  public final static int iPAGOS_INTERNACIONALES_MT101 = 13;
  public final static int iFACTORING       = 14;
  public final static int iCONFIRMING      = 15;
  public final static int iCHEQUEXPRESSBCO = 16;
  public final static int iCHEQUEXPRESSCONTABILIDAD= 17;
  public final static int iTRANSFERENCIAS_BCO_ESPANA  = 18;
  public final static int iITC             = 19;
  public final static int iIPV             = 20;
  public final static int iCOT             = 21;
  public final static int iDEVOLUCIONES_EFECTOS_EFD     = 22;
  public final static int iTRANSFERENCIAS_SPEUA       = 23;
  public final static int iPAGO_PROVEDORES_DIE    =24;
  public final static int iALTA_MASIVA_NOMINAS          = 25;
  public final static int iAPORTACIONES_SUA        =26;
  public final static int iMENSAJE_AUTORIZADO = 27;
  public final static int iDEVOLUCIONES_CHEQUESCLIENTE = 28;
  public final static int iDEVOLUCIONES_CHEQUESDIARIO = 29;
  public final static int iDEVOLUCIONES_CHEQUESSUCURSAL = 30;
  public final static int iDEVOLUCIONES_COMPENSACION_TIEMPO_SERVICIO = 31;
  public final static int iDEVOLUCIONES_CONFIRMING = 32;
  public final static int iDEVOLUCIONES_FACTORING = 33;
  public final static int iDEVOLUCIONES_INF_FIDEICOMISOS = 34;
  public final static int iDEVOLUCIONES_NOMINAS = 35;
  public final static int iDEVOLUCIONES_PAGO_PROVEDORES_DIE = 36;
  public final static int iDEVOLUCIONES_PAGOS_HACIENDA = 37;
  public final static int iDEVOLUCIONES_PAGOS_PROVEEDORES = 38;
  public final static int iDEVOLUCIONES_PENSIONADOS = 40;
  public final static int iDEVOLUCIONES_TRANSFERENCIAS = 41;
  public final static int iDEVOLUCIONES_TRANSFERENCIAS_SPEUA = 42;
  public final static int iPAGOSaPROVEEDORES            = 43;
  public final static int iALTA_MASIVA_OP_CARTERA        = 44;
  /**
   * Declared out of numeric order among the 40s; the number 69 is still the last in the 1 to 69
   * run, and both cargaDatos and getCodigo list it.
   */
  public final static int iDEPOSITO_ELECTRONICO_MAX = 69;

  public final static int iALTA_MASIVA_RECIBOS = 45;
  public final static int iPAGOS_ASUME = 46;
  public final static int iPAGOS_FEDERALES = 47;
  public final static int iPAGOS_HACIENDA = 48;
  public final static int iTRANSFERENCIAS_MISMO_DIA  = 49;
  public final static int iPRECONFIRMACION_CHEQUES = 50;
  public final static int iFICHEROS_ACH = 51;
  public final static int iCOMPENSACION_TIEMPO_SERVICIO = 52;
  public final static int iPETICION_MISMO_DIA = 53;
  public final static int iFIDECOMISOS = 54;
  public final static int iPENSIONADOS = 55;
  public final static int iTRANSFERENCIAS_SPEI = 56;
  public final static int iTRANSFERENCIAS_MISMO_BANCO = 57;
  public final static int iTRANSFERENCIAS_INTERBANCARIAS = 58;
  public final static int iMULTI_TRANSFERENCIAS_INTERBANCARIA = 59;
  public final static int iMULTI_TRANSFERENCIAS_SPEI = 60;
  public final static int iMULTI_TRANSFERENCIAS_MISMO_BANCO = 61;
  public final static int iPRENOTIFICACION_PAGOS_NOMINAS = 62;
  public final static int iPRENOTIFICACION_PAGOS_TRANSFERENCIAS = 63;
  public final static int iPRENOTIFICACION_PAGOS_PROVEDORES = 64;
  public final static int iPRENOTIFICACION_PAGOS_PENSIONADOS = 65;
  public final static int iPRENOTIFICACION_PAGOS_COBROS_RECIBOS = 66;
  public final static int iAFILIACIONES = 67;
  public final static int iDEVOLUCIONES_AFILIACIONES = 68; 
  
  /**
   * Stands for the "ALL" code; it is a real entry in both lookups, so getValue("ALL") gives 999,
   * not the 0 of an unknown code.
   */
  public final static int iTODAS = 999;

  /**
   * Single-letter suffixes; appending them to "TIN" yields the codes of sPAGOS_INTERNACIONALES_TRA
   * and sPAGOS_INTERNACIONALES_CHE.
   */
  public final static String sMT100_TRA = "T";
  public final static String sMT100_CHE = "C";

  /**
   * Null until the first call to getTraduccionDevoluciones, which fills it and returns the same
   * instance on later calls. Because it is public and mutable, any change a caller makes is seen
   * by every later caller, and assigning null makes the next call rebuild it.
   */
  public static Hashtable hashDevoluciones = null;
  /**
   * Package-visible and null until the first getValue call. Each getValue call replaces it with a
   * freshly built table, so code in the package that reads it directly may find null or a table
   * that is later swapped out.
   */
  static Hashtable htTipoOrdenes;

  /**
   * Builds a new table mapping each code to its number, always from scratch, and assigns it to
   * htTipoOrdenes. It only runs from the synchronized getValue, so the reassignment happens under
   * the class lock. The numbers here are literals, not the iX constants above, so they must be
   * kept equal by hand: for example "TRA" is put with 1, matching iTRANSFERENCIAS.
   */
  private static void cargaDatos() {
    try {
      htTipoOrdenes = new Hashtable();
      // Key order does not matter in a Hashtable; later put calls with an existing key would
      // replace the earlier value, which is why two constants sharing one code cannot carry
      // different numbers.
      htTipoOrdenes.put(sTRANSFERENCIAS, new Integer(1));
      htTipoOrdenes.put(sNOMINAS, new Integer(2));
      htTipoOrdenes.put(sNOMINAS_CONFIDENCIAL, new Integer(122));
      htTipoOrdenes.put(sRECIBOS, new Integer(3));
      htTipoOrdenes.put(sCHEQUES, new Integer(4));
      htTipoOrdenes.put(sDEVOLUCIONES_RECIBOS, new Integer(5));
      htTipoOrdenes.put(sANTICIPOS, new Integer(6));
      htTipoOrdenes.put(sEFECTOS, new Integer(8));
      htTipoOrdenes.put(sINFORMACION_CUENTAS, new Integer(10));
      htTipoOrdenes.put(sPAGOS_CERTIFICADOS, new Integer(11));
      htTipoOrdenes.put(sPAGOS_INTERNACIONALES_MT100, new Integer(12));
      htTipoOrdenes.put(sPAGOS_INTERNACIONALES_TRA, new Integer(120));
      htTipoOrdenes.put(sPAGOS_INTERNACIONALES_CHE, new Integer(121));
      htTipoOrdenes.put(sPAGOS_INTERNACIONALES_MT101, new Integer(13));
      htTipoOrdenes.put(sFACTORING, new Integer(14));
      htTipoOrdenes.put(sCONFIRMING, new Integer(15));
      htTipoOrdenes.put(sCHEQUEXPRESSBCO, new Integer(16));
      htTipoOrdenes.put(sCHEQUEXPRESSCONTABILIDAD, new Integer(17));
      htTipoOrdenes.put(sTRANSFERENCIAS_BCO_ESPANA, new Integer(18));
      htTipoOrdenes.put(sITC, new Integer(19));
      htTipoOrdenes.put(sIPV, new Integer(20));
      htTipoOrdenes.put(sCOT, new Integer(21));
      htTipoOrdenes.put(sDEVOLUCIONES_EFECTOS_EFD, new Integer(22));
      htTipoOrdenes.put(sTRANSFERENCIAS_SPEUA, new Integer(23));
      htTipoOrdenes.put(sPAGO_PROVEDORES_DIE, new Integer(24));
      htTipoOrdenes.put(sALTA_MASIVA_NOMINAS, new Integer(25));
      htTipoOrdenes.put(sALTA_MASIVA_OP_CARTERA, new Integer(44));
      htTipoOrdenes.put(sAPORTACIONES_SUA, new Integer(26));
      htTipoOrdenes.put(sMENSAJE_AUTORIZADO, new Integer(27));
      htTipoOrdenes.put(sDEVOLUCIONES_CHEQUESCLIENTE, new Integer(28));
      htTipoOrdenes.put(sDEVOLUCIONES_CHEQUESDIARIO, new Integer(29));
      htTipoOrdenes.put(sDEVOLUCIONES_CHEQUESSUCURSAL, new Integer(30));
      htTipoOrdenes.put(sDEVOLUCIONES_COMPENSACION_TIEMPO_SERVICIO, new Integer(31));
      htTipoOrdenes.put(sDEVOLUCIONES_CONFIRMING, new Integer(32));
      htTipoOrdenes.put(sDEVOLUCIONES_FACTORING, new Integer(33));
      htTipoOrdenes.put(sDEVOLUCIONES_INF_FIDEICOMISOS, new Integer(34));
      htTipoOrdenes.put(sDEVOLUCIONES_NOMINAS, new Integer(35));
      htTipoOrdenes.put(sDEVOLUCIONES_PAGO_PROVEDORES_DIE, new Integer(36));
      htTipoOrdenes.put(sDEVOLUCIONES_PAGOS_HACIENDA, new Integer(37));
      htTipoOrdenes.put(sDEVOLUCIONES_PAGOS_PROVEEDORES, new Integer(38));
      htTipoOrdenes.put(sDEVOLUCIONES_PENSIONADOS, new Integer(40));
      htTipoOrdenes.put(sDEVOLUCIONES_TRANSFERENCIAS, new Integer(41));
      htTipoOrdenes.put(sDEVOLUCIONES_TRANSFERENCIAS_SPEUA, new Integer(42));
      // "PAP" is also the value of sPAGO_PROVEEDORES_DETALLE, so this single entry serves both
      // names.
      htTipoOrdenes.put(sPAGOSaPROVEEDORES, new Integer(43));

      htTipoOrdenes.put(sALTA_MASIVA_RECIBOS, new Integer(45));

      htTipoOrdenes.put(sPAGOS_ASUME, new Integer(46));
      htTipoOrdenes.put(sPAGOS_FEDERALES, new Integer(47));
      htTipoOrdenes.put(sPAGOS_HACIENDA, new Integer(48));
      htTipoOrdenes.put(sTRANSFERENCIAS_MISMO_DIA, new Integer(49));
      htTipoOrdenes.put(sPRECONFIRMACION_CHEQUES, new Integer(50));
      htTipoOrdenes.put(sCOMPENSACION_TIEMPO_SERVICIO, new Integer(52));

      htTipoOrdenes.put(sPETICION_MISMO_DIA, new Integer(53));
      htTipoOrdenes.put(sFICHEROS_ACH,new Integer(51));

      htTipoOrdenes.put(sFIDECOMISOS,new Integer(54));
      htTipoOrdenes.put(sPENSIONADOS,new Integer(55));

      htTipoOrdenes.put(sTRANSFERENCIAS_SPEI,new Integer(56));
      htTipoOrdenes.put(sTRANSFERENCIAS_MISMO_BANCO,new Integer(57));
      htTipoOrdenes.put(sTRANSFERENCIAS_INTERBANCARIA,new Integer(58));

      htTipoOrdenes.put(sMULTI_TRANSFERENCIAS_SPEI,new Integer(60));
      htTipoOrdenes.put(sMULTI_TRANSFERENCIAS_MISMO_BANCO,new Integer(61));
      htTipoOrdenes.put(sMULTI_TRANSFERENCIAS_INTERBANCARIA,new Integer(59));

      htTipoOrdenes.put(sPRENOTIFICACION_PAGOS_COBROS_RECIBOS,new Integer(66));
      htTipoOrdenes.put(sPRENOTIFICACION_PAGOS_NOMINAS,new Integer(62));
      htTipoOrdenes.put(sPRENOTIFICACION_PAGOS_PENSIONADOS,new Integer(65));
      htTipoOrdenes.put(sPRENOTIFICACION_PAGOS_PROVEDORES,new Integer(64));
      htTipoOrdenes.put(sPRENOTIFICACION_PAGOS_TRANSFERENCIAS,new Integer(63));
      
      // Included so that "ALL" round-trips: getValue("ALL") is 999 and getCodigo(999) is "ALL".
      htTipoOrdenes.put(sTODAS,new Integer(999));
      
      htTipoOrdenes.put(sDEPOSITO_ELECTRONICO_MAX,new Integer(69));
      
      htTipoOrdenes.put(sAFILIACIONES, new Integer(67));
      htTipoOrdenes.put(sDEVOLUCIONES_AFILIACIONES, new Integer(68));
    } catch (Exception e) {
      TLCLTrace.trace(8,"TLCLGnTipoOrdenes","cargaDatos","",e);
    }

  }

  /**
   * Turns a number back into its code. Numbers without a case, including the 0 that getValue
   * returns for unknown codes, give the empty string, never null.
   */
  public static String getCodigo(int iValor) {
    String sRespuesta = "";
    // Cases use literal numbers rather than the iX constants, so a renumbered constant also needs
    // its case changed here. For every number that has a case, getCodigo(getValue(code)) returns
    // the code, e.g. 58 gives "TRO" and getValue("TRO") gives 58.
    switch (iValor) {
      case  1: sRespuesta = sTRANSFERENCIAS;
	break;
      case  2: sRespuesta = sNOMINAS;
	break;
      case  3:  sRespuesta = sRECIBOS ;
	break;
      case  4:  sRespuesta = sCHEQUES;
	break;
      case  5: sRespuesta = sDEVOLUCIONES_RECIBOS;
	break;
      case  6: sRespuesta =sANTICIPOS ;
	break;
      case  8: sRespuesta = sEFECTOS;
	break;
      case  10: sRespuesta = sINFORMACION_CUENTAS;
	break;
      case  11: sRespuesta =sPAGOS_CERTIFICADOS;
	break;
      case  12: sRespuesta = sPAGOS_INTERNACIONALES_MT100;
	break;
      case  13: sRespuesta = sPAGOS_INTERNACIONALES_MT101;
	break;
      case  14: sRespuesta = sFACTORING;
	break;
      case  15: sRespuesta = sCONFIRMING;
	break;
      case  16: sRespuesta = sCHEQUEXPRESSBCO ;
	break;
      case  17: sRespuesta = sCHEQUEXPRESSCONTABILIDAD;
	break;
      case  18: sRespuesta = sTRANSFERENCIAS_BCO_ESPANA;
	break;
      case  19: sRespuesta = sITC;
	break;
      case  20: sRespuesta = sIPV;
	break;
      case  21: sRespuesta = sCOT;
	break;
      case  22: sRespuesta = sDEVOLUCIONES_EFECTOS_EFD;
	break;

      case  23: sRespuesta = sTRANSFERENCIAS_SPEUA;
	break;
      case  24: sRespuesta = sPAGO_PROVEDORES_DIE;
	break;
      case  25: sRespuesta = sALTA_MASIVA_NOMINAS;
	break;

      case  26: sRespuesta = sAPORTACIONES_SUA;
	break;
      case  27: sRespuesta = sMENSAJE_AUTORIZADO;
	break;
      case  28: sRespuesta = sDEVOLUCIONES_CHEQUESCLIENTE;
	break;
      case  29: sRespuesta = sDEVOLUCIONES_CHEQUESDIARIO;
	break;
      case  30: sRespuesta = sDEVOLUCIONES_CHEQUESSUCURSAL;
	break;
      case  31: sRespuesta = sDEVOLUCIONES_COMPENSACION_TIEMPO_SERVICIO;
	break;
      case  32: sRespuesta = sDEVOLUCIONES_CONFIRMING;
	break;
      case  33: sRespuesta = sDEVOLUCIONES_FACTORING;
	break;
      case  34: sRespuesta = sDEVOLUCIONES_INF_FIDEICOMISOS;
	break;
      case  35: sRespuesta = sDEVOLUCIONES_NOMINAS;
	break;
      case  36: sRespuesta = sDEVOLUCIONES_PAGO_PROVEDORES_DIE;
	break;
      case  37: sRespuesta = sDEVOLUCIONES_PAGOS_HACIENDA;
	break;
      case  38: sRespuesta = sDEVOLUCIONES_PAGOS_PROVEEDORES;
	break;
      case  40: sRespuesta = sDEVOLUCIONES_PENSIONADOS;
	break;
      case  41: sRespuesta = sDEVOLUCIONES_TRANSFERENCIAS;
	break;
      case  42: sRespuesta = sDEVOLUCIONES_TRANSFERENCIAS_SPEUA;
	break;
      case  43: sRespuesta = sPAGOSaPROVEEDORES;
	break;
      case  44: sRespuesta = sALTA_MASIVA_OP_CARTERA;
	break;
      case  45: sRespuesta = sALTA_MASIVA_RECIBOS;
	break;

      case  46: sRespuesta = sPAGOS_ASUME;
	break;
      case  47: sRespuesta = sPAGOS_FEDERALES;
	break;
      case  48: sRespuesta = sPAGOS_HACIENDA;
	break;
      case  49: sRespuesta = sTRANSFERENCIAS_MISMO_DIA;
	break;
      case  50: sRespuesta = sPRECONFIRMACION_CHEQUES;
	break;
      case  51: sRespuesta = sFICHEROS_ACH;
	break;

      case  52: sRespuesta = sCOMPENSACION_TIEMPO_SERVICIO;
	break;
      case  53: sRespuesta = sPETICION_MISMO_DIA;
	break;
      case  54: sRespuesta = sFIDECOMISOS;
	break;
      case  55: sRespuesta = sPENSIONADOS;
	break;
      case  56: sRespuesta = sTRANSFERENCIAS_SPEI;
	break;
      case  57: sRespuesta = sTRANSFERENCIAS_MISMO_BANCO;
	break;
      case  58: sRespuesta = sTRANSFERENCIAS_INTERBANCARIA;
	break;
      case  59: sRespuesta = sMULTI_TRANSFERENCIAS_INTERBANCARIA;
	break;
      case  60: sRespuesta = sMULTI_TRANSFERENCIAS_SPEI;
	break;
      case  61: sRespuesta = sMULTI_TRANSFERENCIAS_MISMO_BANCO;
	break;
      case  62: sRespuesta = sPRENOTIFICACION_PAGOS_NOMINAS;
	break;
      case  63: sRespuesta = sPRENOTIFICACION_PAGOS_TRANSFERENCIAS;
	break;
      case  64: sRespuesta = sPRENOTIFICACION_PAGOS_PROVEDORES;
	break;
      case  65: sRespuesta = sPRENOTIFICACION_PAGOS_PENSIONADOS;
	break;
      case  66: sRespuesta = sPRENOTIFICACION_PAGOS_COBROS_RECIBOS;
	break;
      // Cases 67 to 69 follow the same pattern as above: assign the code and break, so exactly one
      // code is chosen per number.
      case 67: sRespuesta = sAFILIACIONES;
      break;
	case 68: sRespuesta = sDEVOLUCIONES_AFILIACIONES;
	  break;
	case 69: sRespuesta = sDEPOSITO_ELECTRONICO_MAX;
	  break;
      case 120: sRespuesta = sPAGOS_INTERNACIONALES_TRA;
	break;
	  case 121: sRespuesta = sPAGOS_INTERNACIONALES_CHE;
	break;
	  case 122: sRespuesta = sNOMINAS_CONFIDENCIAL;
	break;
	 case 999: sRespuesta = sTODAS;
	break;
	 // Numbers without a case, such as 7, 9, 39 or 70, leave sRespuesta at its initial empty
	 // value.
	 default:
	break;

    }
    return sRespuesta;
  }

  /**
   * Builds the map only when hashDevoluciones is null, so later calls do no work and return the
   * same object. Being synchronized on the class keeps two first callers from each building a map.
   * A key missing from the map, such as "DVA", gives null from get.
   */
  public static synchronized Hashtable getTraduccionDevoluciones() {
    if (hashDevoluciones == null){
      hashDevoluciones = new Hashtable();

      // Most keys map a return code to the order type it came from: "DVN" gives "NOM", "DVT" gives
      // "TRA", "DVJ" gives "AFI".
      hashDevoluciones.put(sDEVOLUCIONES_PAGOS_PROVEEDORES, sPAGOSaPROVEEDORES);
      hashDevoluciones.put(sDEVOLUCIONES_NOMINAS, sNOMINAS);
      hashDevoluciones.put(sDEVOLUCIONES_TRANSFERENCIAS, sTRANSFERENCIAS);
      hashDevoluciones.put(sDEVOLUCIONES_RECIBOS, sRECIBOS);
      // The cheque return codes map to themselves rather than to "CHE": "DVD" gives "DVD", "DVC"
      // gives "DVC", "DVL" gives "DVL". The second put of the same "DVD" pair leaves the map
      // unchanged.
      hashDevoluciones.put(sDEVOLUCIONES_CHEQUESDIARIO, sDEVOLUCIONES_CHEQUESDIARIO);
      hashDevoluciones.put(sDEVOLUCIONES_CHEQUESCLIENTE, sDEVOLUCIONES_CHEQUESCLIENTE);
      hashDevoluciones.put(sDEVOLUCIONES_CHEQUESDIARIO, sDEVOLUCIONES_CHEQUESDIARIO);
      hashDevoluciones.put(sDEVOLUCIONES_CHEQUESSUCURSAL, sDEVOLUCIONES_CHEQUESSUCURSAL);
      hashDevoluciones.put(sDEVOLUCIONES_TRANSFERENCIAS_SPEUA, sTRANSFERENCIAS_SPEUA);
      hashDevoluciones.put(sDEVOLUCIONES_CONFIRMING, sCONFIRMING);
      hashDevoluciones.put(sDEVOLUCIONES_FACTORING, sFACTORING);
      hashDevoluciones.put(sDEVOLUCIONES_AFILIACIONES, sAFILIACIONES);
    }
    // Returns the shared instance itself, so a caller that adds or removes entries changes the map
    // for every other caller.
    return hashDevoluciones;
  }

  /**
   * Rebuilds the whole table on each call before one lookup. The cost grows with the number of
   * entries, not with the input, and the synchronization serializes all callers.
   */
  public static synchronized int getValue(String sOrden) {
    int iOrden = 0;
    Integer intAuxiliar;

    // Must run before the get below; on the very first call htTipoOrdenes is still null, so
    // skipping it would throw a NullPointerException.
    cargaDatos();
    // Hashtable rejects null keys, so getValue(null) throws a NullPointerException here rather
    // than returning 0; the try in cargaDatos does not cover this line.
    intAuxiliar = (Integer)htTipoOrdenes.get(sOrden);
    if (intAuxiliar != null) {
      iOrden = intAuxiliar.intValue();
    }

    // 0 means "not found": every number the table assigns is 1 or more, so 0 cannot be confused
    // with a real type, and getCodigo(0) maps it back to "".
    return iOrden;
  }


}
