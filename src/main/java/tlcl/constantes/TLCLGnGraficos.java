/*
 * Adds day, month and year period codes to the constants inherited from TLCLGnCodigosOperacion.
 */
package tlcl.constantes;

public class TLCLGnGraficos extends TLCLGnCodigosOperacion
{
    public static final String PERIODO_DIA ="D";
    public static final String PERIODO_MES ="M";
    public static final String PERIODO_ANIO ="A";
}
