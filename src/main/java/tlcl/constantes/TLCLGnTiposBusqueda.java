package tlcl.constantes;

/**
 * Search kinds numbered 0 to 12 with no gaps or repeats. A new kind should take 13 so the values
 * stay distinct when compared or used as switch cases.
 */
public class TLCLGnTiposBusqueda {
  public final static int iBUSQUEDATEXTO            = 0;
  public final static int iBUSQUEDARANGOIMPORTE     = 1;
  public final static int iBUSQUEDARANGOFECHA       = 2;
  public final static int iBUSQUEDACONCEPTOCORTO    = 3;
  public final static int iBUSQUEDAMULTIPLESOPCIONES= 4;
  public final static int iBUSQUEDABANCO            = 5;
  public final static int iBUSQUEDASUCURSAL         = 6;
  public final static int iBUSQUEDADC               = 7;    // digitos de control
  public final static int iBUSQUEDACUENTA           = 8;
  public final static int iBUSQUEDABANCOCOBERTURA1  = 9;    // misma cobertura busqueda banco
  public final static int iBUSQUEDABANCOCOBERTURA2  = 10;   //      igual     ""     .
  public final static int iBUSQUEDATOTALIMPBCOESPANA = 11;   //     importe maximo del banco de espana
  public final static int iBUSQUEDATOTALIMPSCAMBIO  = 12;   //     importe maximo sin cambio de jornada
}
