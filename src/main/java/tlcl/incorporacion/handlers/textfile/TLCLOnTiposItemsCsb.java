/*
 * Integer codes, 0 through 13, mark the kind of each read item; the text-to-XML handler switches
 * on 11, 12 and 13 and writes every other code as a plain field.
 */
package tlcl.incorporacion.handlers.textfile;

/**
 * @stereotype constants
 */
public interface TLCLOnTiposItemsCsb {
	// tipos de campo
    	public static final int TIPO_SIMPLE = 0;
    	
    	public static final int TIPO_IDPRIMER_REGCABECERA = 1;
    	
    	public static final int TIPO_IDREGCABECERAAUX = 2;
    	
    	public static final int TIPO_IDPRIMER_REGDETALLE = 3;
    	
    	public static final int TIPO_IDREGDETALLEAUX = 4;
    	
    	public static final int TIPO_IDPRIMER_REGDATOSEXTRA = 5;
    	
    	public static final int TIPO_IDREGDATOSEXTRAAUX = 6;
    	
    	public static final int TIPO_IDPRIMER_REGPIE = 7;
    	
    	public static final int TIPO_IDREGPIEAUX = 8;
    	
    	public static final int TIPO_VALORFIJONOLEIBLE = 9;
    	
    	public static final int TIPO_CONCEPTOS = 10;
    	
        /**
         * Opens an order header, first closing the previous order's footer and order tags unless
         * this is the first order.
         */
        public static final int TIPO_CAB_DETALLE = 11;
        
        public static final int TIPO_SUBDETALLE = 12;
        
        /**
         * Every later item in the same sequence is written into the footer buffer, not the order
         * body.
         */
        public static final int TIPO_PIE_DETALLE = 13;
}
