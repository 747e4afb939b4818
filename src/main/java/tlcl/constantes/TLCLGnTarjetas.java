/*
 * Card-module constants plus a holder for a card number split into four blocks. The no-argument
 * constructor only fills vIdInforme; the other two fill the blocks and numTarjeta.
 * getTarjetaFormateada joins the blocks with hyphens. The setters change single fields without
 * keeping blocks and numTarjeta in step.
 */
package tlcl.constantes;

import com.grupobbva.ii.sf.base.BbvaException;

import java.util.Vector;

public class TLCLGnTarjetas
{
	public static final String sNOADDENDUMS = "NTA";

	public static final String sIVAERRONEO = "IVA";

	public static final String sCOMERCIONOFAC = "CNF";

	public static final String sNOADDENDUMSFAC = "NAF";

	public static final String sINCLUIR = "S";

	public static final String sNOINCLUIR = "N";

	public static final String sFACTURADO ="S";

	public static final String sNOFACTURADO ="N";


	/**
	 * Several groups reuse the same letters: DEBE, DISPONIBLE and sDIARIA are all "D". Compare a
	 * value only against the constants of its own group.
	 */
	public static final String DEBE      = "D";
	public static final String HABER     = "H";

	public static final String COMPRA    = "C";
	public static final String DISPONIBLE= "D";
	public static final String RECIBO    = "R";


	/**
	 * Set only by the no-argument constructor; the other constructors leave it null.
	 */
	public Vector vIdInforme = null;

	public static final String sMENU="0";
	public static final String SPANTALLA="1";

	public static final String sSELECC="1";
	public static final String sNOSELECC="0";

	public static final String sPEDIDO      = "P";
	public static final String sFACTURAS    = "F";
	public static final String sAUTOMOVIL   = "A";
	public static final String sALOJAMIENTO = "J";
	public static final String sVIAJES      = "V";
	public static final String sDIARIA      = "D";
	public static final String sSEMANAL     = "S";

	public static final String TIENE_BILLETE    = "S";
	public static final String NO_TIENE_BILLETE = "N";
	public static final String ESCALA_PERMITIDA = "S";
	public static final String ESCALA_NO_PERMITIDA = "N";

	/**
	 * Card kinds as ints starting at 0.
	 */
	public static final int NORMAL 		 = 0;
	public static final int PERSONALIZADA= 1;
	public static final int CONJUNTA 	 = 2;

	public static final String TARJETA_FISICA   = "F";
	public static final String TARJETA_VIRTUAL  = "V";
	public static final String TARJETA_CORPORATE= "C";
	public static final String TARJETA_PURCHASING ="P";

	public static final String EXPORTAR    = "1";
	public static final String NO_EXPORTAR = "0";

	public static final String FORMATO_FECHA		= "DDMMAAAA";
	public static final String FORMATO_TEXTO		= "TEXTO";
	public static final String FORMATO_NUMERICO		= "NUMERICO";

	public static final String CONCEPTO_CUADRE="ACU";
	public static final String CONCEPTO_CUADRE_RTS="ACUR";
	public static final String CONCEPTO_OTROS="0008";

	public final static String COD_DEPARTAMENTO ="999";

	public final static String sPARTIDA_PRESUP_NO_ESPECIFICADA="No especificada";

	public final static String CENTRO_COSTE = "1";
	public final static String PARTIDA_PRESUP = "2";

	public static final String TIENE_ADD    = "S";
	public static final String NO_TIENE_ADD = "N";

	public final static String ULTIMO_PER_INCORP="S";
	public final static String NO_ULTIMO_PER_INCORP="N";

	/**
	 * Record types for movement and addendum files run from 0 to 17 with no gaps; keep them unique
	 * if one is added.
	 */
	public static final int CODREG_MOV_CABECERA       	     = 0;
	public static final int CODREG_MOV_MOVIMIENTOS    	     = 1;
	public static final int CODREG_MOV_PIE            	     = 2;

	public static final int CODREG_ADD_FACTURA_CABECERA      = 3;
	public static final int CODREG_ADD_FACTURA_DETALLE       = 4;
	public static final int CODREG_ADD_FACTURA_RESUMEN       = 5;
	public static final int CODREG_ADD_ALQUILER_AUTO         = 6;
	public static final int CODREG_ADD_ALOJAMIENTOS          = 7;
	public static final int CODREG_ADD_VIAJES_CABECERA       = 8;
	public static final int CODREG_ADD_VIAJES_TRANSBORDOS    = 9;
	public static final int CODREG_RESUMEN_ADDENDUMS         = 10;

	public static final int CODREG_CABECERA_FICHERO          = 11;
	public static final int CODREG_CABECERA_TARJETA          = 12;
	public static final int CODREG_MOVIMIENTOS               = 13;
	public static final int CODREG_DETALLE_PEDIDO            = 14;
	public static final int CODREG_TOTAL_PEDIDO              = 15;
	public static final int CODREG_TOTALES_TARJETA           = 16;
	public static final int CODREG_TOTALES_FICHERO           = 17;

	private String bban1;
   	private String bban2;
	private String bban3;
	private String bban4;
   	private String numTarjeta;

	public String sUsuarioModif;



   /**
    * Fills vIdInforme with ten report ids, 30, 31, 380, 381, 33 to 37 and then 32. Callers that
    * walk the list get that order.
    */
   public TLCLGnTarjetas()
   {
   	vIdInforme = new Vector();
	vIdInforme.addElement(new Integer(30));
	vIdInforme.addElement(new Integer(31));
	vIdInforme.addElement(new Integer(380));
	vIdInforme.addElement(new Integer(381));
	vIdInforme.addElement(new Integer(33));
	vIdInforme.addElement(new Integer(34));
	vIdInforme.addElement(new Integer(35));
	vIdInforme.addElement(new Integer(36));
	vIdInforme.addElement(new Integer(37));
	vIdInforme.addElement(new Integer(32));

   }

   /**
    * Splits sTotal into four blocks of four characters, and keeps sTotal whole in numTarjeta.
    */
   public TLCLGnTarjetas(String sUser, String sTotal)
   {
   	   sUsuarioModif=sUser;
   	   try
   	   {
		// Defaults set before the substrings, so a block that cannot be cut keeps "0000".
		bban1="0000";
		bban2="0000";
		bban3="0000";
		bban4="0000";

   	   	// The catch stops at the first substring that fails. "12345678" keeps "1234" and "5678"
   	   	// and leaves blocks three and four as "0000". A null sTotal leaves all four as "0000" and
   	   	// numTarjeta null.
   	   	bban1=sTotal.substring(0,4);
    	bban2=sTotal.substring(4,8);
    	bban3=sTotal.substring(8,12);
    	bban4=sTotal.substring(12,16);

    	}catch(Exception e){}

    	// Assigned after the try, so it holds the original string even when it is shorter or
    	// longer than 16 characters.
    	numTarjeta=sTotal;
   }

    /**
     * numTarjeta is the plain join of the four parts, so "1234","5678","9012","3456" gives
     * "1234567890123456"; a null part appears as the text "null".
     */
    public TLCLGnTarjetas(String ban1, String ban2, String ban3, String ban4)
    {
		// Each empty string is overwritten by the assignments below.
		bban1 = new String();
		bban2 = new String();
		bban3 = new String();
		bban4 = new String();
		numTarjeta = new String();
		bban1 = ban1;
		bban2 = ban2;
		bban3 = ban3;
		bban4 = ban4;
		numTarjeta = bban1 + bban2 + bban3 + bban4;
    }

	/**
	 * Private, unlike the other getters; it is used only by getTarjetaFormateada.
	 */
	private String getBban1()
	{
		return bban1;
	}

	public String getBban2()
	{
		return bban2;
	}

	public String getBban3()
	{
		return bban3;
	}

	public String getBban4()
	{
		return bban4;
	}

	public String getNumTarjeta()
	{
		return numTarjeta;
	}

	/**
	 * The "ERROR" start value is always replaced. With the blocks above, the result is
	 * "1234-5678-0000-0000".
	 */
	public String getTarjetaFormateada() throws BbvaException
    {
        String resultado="ERROR";

        resultado = getBban1() + "-" + getBban2() + "-" + getBban3() + "-" + getBban4();

        return resultado;
    }

	/**
	 * Changes only this block; numTarjeta keeps its earlier value until setNumTarjeta is called.
	 */
	public void setBban1 (String newBban1)
	{
		bban1 = newBban1;
	}

	public void setBban2 (String newBban2)
	{
		bban2 = newBban2;
	}

	public void setBban3 (String newBban3)
	{
		bban3 = newBban3;
	}

	public void setBban4 (String newBban4)
	{
		bban4 = newBban4;
	}

	public void setNumTarjeta (String newNumTarjeta)
	{
		numTarjeta = newNumTarjeta;
	}
}
