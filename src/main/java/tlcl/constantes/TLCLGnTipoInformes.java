package tlcl.constantes;

import tlcl.configuracion.TLCLGnAplicacion;

/**
 * 
 * ESTA CLASE SIRVE PARA ALMACENAR LA RELACION DE LOS TIPOS DE INFORMES DE TARJETAS
 *
 */
public class TLCLGnTipoInformes {
    
    public static final int MOVIMIENTOS_FECHA_CONTABLE = 0;
    public static final int SALDOS_FECHA_CONTABLE = 1;
    public static final int SALDOS_FECHA_VALOR = 2;
    public static final int PERSONALIZADO1 = 10;
	public static final int PERSONALIZADO2 = 11;
	public static final int PERSONALIZADO3 = 12;
    public static final int EFECTOS_DEV_FECHA_OPERACION = 20;
    public static final int EFECTOS_DEV_FECHA_VENCIMIENTO = 21;
    public static final int SIN_DEFINIR = 69;
    
    public static final int iMOVIMIENTOS = 30;      	//Movimientos
    public static final int iSALDOS = 31;           	//Saldos
    public static final int iCONCEPTOS = 32;        	//Conceptos
    public static final int iTITULARES = 33;        	//Titulares
    public static final int iCOMERCIOS = 34;        	//Comercios
    public static final int iDEPARTAMENTOS = 35;    	//Departamentos
    public static final int iHISTORICOCONSUMO = 36;	//Historico de consumo
    public static final int iLIQUIDACIONES = 37;    	//Liquidaciones.
    public static final int iCENTROCOSTES = 380;		//Centro de costes
    public static final int iPARTIDAPRESUPUESTARIA = 381;//Partida presupuestaria
    public static final int iFACTURACION = 39;			//Facturacion
    public static final int iPERSONTARJETAS1 = 40;	//Personalizables 1
    public static final int iPERSONTARJETAS2 = 41;	//Personalizables 2
    public static final int iEXPORTACION_TARJETAS_FISICAS = 42;	//Exportacion de tarjetas fisicas
    public static final int iEXPORTACION_TARJETAS_VIRTUALES = 43;	//Exportacion de tarjetas virtuales
    
    /**
     * Parallel to aDescripcion: the ID at index i takes the message key at the same index. Both
     * arrays must stay the same length (21) and in the same order.
     */
    private int aIdInforme[] = new int[21];
    
    /**
     * These are message keys passed to getMensaje, not text. A key may serve two IDs, e.g. "0287"
     * at indexes 11 and 16 and "0288" at 12 and 17.
     */
    private String aDescripcion[] = {"1240", "1241", "1864", "1860", "0258",
            						 "1569", "1581", "1861", "1862", "0584",
            						 "1863","0287","0288","1858","1859",
            						 "0947","0287","0288","0289","0948","0949"};
    
    /**
     * Constructor
     */
    public TLCLGnTipoInformes() {
        cargarArrayID();
    }
    
    /**
     * Metodo privado que carga el array con los ID de informes.
     */
    private void cargarArrayID() {
        
        // Every slot must be set. An unset slot keeps the default 0 and would match
        // MOVIMIENTOS_FECHA_CONTABLE ahead of index 15.
        aIdInforme[0] = EFECTOS_DEV_FECHA_OPERACION;
        aIdInforme[1] = EFECTOS_DEV_FECHA_VENCIMIENTO;

        aIdInforme[2] = iCENTROCOSTES;
        aIdInforme[3] = iCOMERCIOS;
        aIdInforme[4] = iCONCEPTOS;
        aIdInforme[5] = iDEPARTAMENTOS;
        aIdInforme[6] = iFACTURACION;
        aIdInforme[7] = iHISTORICOCONSUMO;
        aIdInforme[8] = iLIQUIDACIONES;
        aIdInforme[9] = iMOVIMIENTOS;

        aIdInforme[10] = iPARTIDAPRESUPUESTARIA;
        aIdInforme[11] = iPERSONTARJETAS1;
        aIdInforme[12] = iPERSONTARJETAS2;
        aIdInforme[13] = iSALDOS;
        aIdInforme[14] = iTITULARES;
        
        aIdInforme[15] = MOVIMIENTOS_FECHA_CONTABLE;
        aIdInforme[16] = PERSONALIZADO1;
        aIdInforme[17] = PERSONALIZADO2;
        aIdInforme[18] = PERSONALIZADO3;
        aIdInforme[19] = SALDOS_FECHA_CONTABLE;
        aIdInforme[20] = SALDOS_FECHA_VALOR;

   }
    
    /**
     * Devuelve una descripcion del informe pasado.
     * @param iCodInforme - El codigo del informe del cual se quiere sacar la descripcion.
     * @return String - La descripcion del informe pasado.
     */
    public String getDescripcion(int iCodInforme) {
        String sRespuesta = "";
        boolean bEncontrado = false;
        // The linear scan stops at the first match. For example, 21 is found at index 1 and
        // returns message "1241". IDs not in the table, such as SIN_DEFINIR or the export types,
        // return the empty string.
        for(int iIndice = 0; iIndice < aIdInforme.length && !bEncontrado; iIndice++) {
            if(aIdInforme[iIndice] == iCodInforme) {
                sRespuesta = TLCLGnAplicacion.mensajes.getMensaje(aDescripcion[iIndice]);
                bEncontrado = true;
            }
        }
        return sRespuesta;
    }
    
}
