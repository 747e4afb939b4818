package tlcl.utilidades;

import com.ibm.dse.base.Settings;
import com.ibm.dse.base.Trace;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TLCLTrace{

	/** Constantes para Trace */
	public static final int Error=8;
	/**
	 * Error, Debug and Information equal the bits getShowTraceLevels sets for E, D and I, so they
	 * can be tested against that mask.
	 */
	public static final int Debug=32;
	public static final int Information=2;

	/** Constantes para la plataforma */
	public static final int BTF=0;
	public static final int BATCH=1;

	/** Atributos privados */
	private static String batchTraceLevel=null;
	/**
	 * Starts as 0, which is BTF, until setPlataforma is called.
	 */
	private static int plataforma=0;
	private static SimpleDateFormat dateFormatter=null;


	/** Atributos constantes, no modificables */
	private static final String D_DEBUG="DEBUG";
	private static final String D_ERROR="ERROR";
	private static final String D_INFORMATION="INFORMATION";
	private static final String TID="TLCL";

	/**
     * Este método se usa solo como auxiliar en el caso de estar en plataforma
     * "batch". Comprueba si el nivel buscado está entre los niveles de traceLevelBatch.
     * Es decir, si nivelBuscado=INFORMATION y traceLevelBatch=IEW
     * (INFORMATION | ERROR | WARNINGS), se cumple la condición y se saca la
     * traza correspondiente (En este caso en System.out).
     * @param traceLevel int Nivel de traza para el cual queremos ver los mensajes.
     * @return boolean True si se cumple la regla, False en caso contrario.
     */
	private static boolean checkBatchTraceLevel(int traceLevel){
		// With no batch level string set, nothing is traced in batch mode.
		if(getBatchTraceLevel()==null){
			// Validamos que exista traza de salida.
			return false;
		}
		String levels=null;
		int level = 0;
        levels=getBatchTraceLevel();
		if (((levels.indexOf("E") != -1) || (levels.indexOf("e") != -1))&&(traceLevel == Error) ) {
			return true;
		}else if (((levels.indexOf("D") != -1) || (levels.indexOf("d") != -1))&& (traceLevel == Debug)) {
			return true;
		}else if (((levels.indexOf("I") != -1) || (levels.indexOf("i") != -1))&& (traceLevel == Information)) {
			return true;
		}
		return false;
	}
	/**
     * Accesor para el atributo traceLevelBatch.
     * @return String El nivel de traza.
     */
    public static String getBatchTraceLevel(){
    	return batchTraceLevel;
    }
	/**
     * Obtenemos la descripcion de nivel de traza, para el mensaje en System.out
     * (Solo para uso cuando estamos en plataforma batch)
     * @param level int El nivel de traza recibido
     * @return String Una cadena con la descripcion del nivel de traza.
     */
	private static String getLevelDescrip(int level){
    	if(level==Debug) return D_DEBUG;
	   	if(level==Error) return D_ERROR;
	   	if(level==Information) return D_INFORMATION;
	   	// Levels other than the three constants print an empty description.
	   	return "";
	   }
	/**
     * Accesor para el atributo plataforma.
     * @return int La plataforma en la que estamos en este momento.
     */
	public static int getPlataforma(){
    	return plataforma;
    }
	/**
     * Obtenemos los niveles de traza de sesión de la configuración recibida
     * del fichero properties.
     * @return int Los niveles de traza separados por ORs inclusivas (Es un entero,
     * he hecho este método para conseguir lo mismo que el método análogo de la
     * clase com.ibm.dse.base.Settings, porque este método no funciona en
     * plataforma batch (No hay gestión de traza)
     */
	public static int getShowTraceLevels(){
	    String levels=null;
	    int level = 0;
	    try {
	        // The setting is read on every call. Letters map to bits: P 0x01, I 0x02, W 0x04, E
	        // 0x08, S 0x10, D 0x20, V 0x40, so "IE" gives 0x0A.
	        levels=(String)Settings.getSettings().getValueAt("traces.showTraceLevels");
	        if ((levels.indexOf("P") != -1) || (levels.indexOf("p") != -1)){
	            level |= 0x01;
	        }else{
	            level &= ~0x01;
	        }
	        if ((levels.indexOf("I") != -1) || (levels.indexOf("i") != -1)){
	            level |= 0x02;
	        }else{
	            level &= ~0x02;
	        }
	        if ((levels.indexOf("W") != -1) || (levels.indexOf("w") != -1)){
	            level |= 0x04;
	        }else{
	            level &= ~0x04;
	        }
	        if ((levels.indexOf("E") != -1) || (levels.indexOf("e") != -1)){
	            level |= 0x08;
	        }else{
	            level &= ~0x08;
	        }
	        if ((levels.indexOf("S") != -1) || (levels.indexOf("s") != -1)){
	            level |= 0x10;
	        }else{
	            level &= ~0x10;
	        }
	        if ((levels.indexOf("D") != -1) || (levels.indexOf("d") != -1)){
	            level |= 0x20;
	        }else{
	            level &= ~0x20;
	        }
	        if ((levels.indexOf("V") != -1) || (levels.indexOf("v") != -1)){
	            level |= 0x40;
	        }else{
	            level &= ~0x40;
	        }
	    }catch(Exception e){
	        // If reading the setting throws, the error is printed and the bits set so far are
	        // returned, which is 0 if it failed before the first letter.
	        System.out.println("TracesWindow.showTraceLevels: "+e);
	    }
	    return level;
	}
	/**
     * Obtenemos una instancia de SimpleDateFormat si no tenemos ya una.
     * @return SimpleDateFormat
     */
	private static SimpleDateFormat getSimpleDateFormat(){
		if(dateFormatter==null){
			// Created once and reused by every batch trace line.
			dateFormatter=new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
		}
		return dateFormatter;
	}
	/**
     * Establecemos los niveles de traza permitidos para la plataforma batch.
     * @param String traceLevelBatch Los niveles de traza permitidos.
     */
    public static void setBatchTraceLevel(String newBatchTraceLevel){
    	batchTraceLevel=newBatchTraceLevel;
    }
	/**
     * Establecemos la plataforma.
     * @param int plat Código de la plataforma.
     */
    public static void setPlataforma(int plat){
    	plataforma=plat;
    }
    
	/**
	 * Este metodo realizará la traza si el nivel de la traza está
	 * entre los niveles configurados para la plataforma actual.
	 * @param traceLevel El nivel de la traza, Trace.Information,...
	 * @param className El nombre de la clase que produce el mensaje de traza
	 * @param methodName El nombre del método que produce el mensaje de traza
	 * @param errorMsg El mensaje de error
	 * @param ex La excepción producida
	 */
	public static void trace(int traceLevel, String className, String methodName, String errorMsg, Exception ex){
		if(getPlataforma()==BTF){
			// Every bit of traceLevel must be enabled in the mask; a traceLevel of 0 always
			// passes.
			if( (traceLevel & getShowTraceLevels()) == traceLevel ){
				StringBuffer msg=new StringBuffer();
				if(className==null){
					className="null";
				}
				if(methodName==null){
					methodName="null";
				}
				if(errorMsg==null){
					errorMsg="";
				}
				// Output is "Class.method: message - exception". Null names print as "null" and a
				// null message as empty.
				msg.append(className).append(".").append(methodName).append(": ").append(errorMsg).append(" - ");
				if(ex!=null){
					msg.append(ex.toString());
				}
				Trace.trace(traceLevel,TID,msg.toString());
			}
		}else if(getPlataforma()==BATCH){
			if( checkBatchTraceLevel(traceLevel)){
				String excep="";
				if(ex==null){
					excep="";
				}else{
					excep=ex.toString();
				}
				// Batch lines go to System.out as "date LEVEL TLCL Class.method message
				// exception". Null arguments appear here as "null" and are not substituted.
				System.out.println(new StringBuffer((getSimpleDateFormat()).format(new Date())).append(" ").append(getLevelDescrip(traceLevel)).append(" ").append(TID).append(" ").append(className).append(".").append(methodName).append(" ").append(errorMsg).append(" ").append(excep));
			}
		}
	}
}
