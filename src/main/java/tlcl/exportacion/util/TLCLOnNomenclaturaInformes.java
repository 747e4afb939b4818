package tlcl.exportacion.util;

import java.util.zip.Adler32;

public class TLCLOnNomenclaturaInformes {
	
	 public final static int CONSULTA_BREVE=0;
	 public final static int IMPRESION_BREVE=1;
	 public final static int IMPRESION_DETALLADA=2;
	 public final static int EXPORTACION_ORD=3;
	 public final static int EXPORTACION_ADP=4;
	
	

	/**
	 * Builds raiz followed by the decimal Adler32 checksum of idioma, formatoFecha and
	 * formatoImporte joined with no separator. Different splits of the same text, such as
	 * "es"+"dd" and "esd"+"d", give the same name.
	 */
	public static String getNomFichDestino(String raiz,String idioma,String formatoFecha,String formatoImporte){
		
	  StringBuffer data=new StringBuffer();
      data.append(idioma);
      data.append(formatoFecha);
      data.append(formatoImporte);

      // Suma de control Adler32 de la cadena
      Adler32 crc = new Adler32();

      // getBytes() uses the platform default charset, so non-ASCII input can give another checksum
      // on another platform.
      crc.update(data.toString().getBytes());

      //retorno la raiz seguida de la suma de control
      return raiz+Long.toString(crc.getValue());
   }

   /**
    * genera un identificador de exportacion
    * @param tipo valor de tipo de exportacion (CONSULTA_BREVE,IMPRESION_BREVE,IMPRESION_DETALLADA,EXPORTACION_ORD,EXPORTACION_ADP)
    * @param orden orden
    * @param idBanco identificador del banco
    * @return identificador compuesto por tipo, orden e idBanco
    * @throws Exception si el tipo no esta catalogado
    */
   
   
   
   public static String getIdentificadorExportacion(int tipo,String orden,String idBanco) throws Exception {
	   
	   // tipo is an index into valores, so only 0..4 are accepted.
	   if ((tipo<0)||(tipo>= valores.length))throw new Exception("tipo exportacion no catalogado");
	   
	   StringBuffer resultado=new StringBuffer();
	   resultado.append(valores[tipo]);
	   resultado.append("_");
	   resultado.append(orden);
	   resultado.append("_");
	   resultado.append(idBanco);
	   
	   return resultado.toString();
   }


   /**
    * The position of each entry must match the constants CONSULTA_BREVE..EXPORTACION_ADP.
    */
   private final static  String [] valores ={"CON_BRE","IMP_BRE","IMP_DET","ORD_BRE","EXP_ADT"};
   
   public static String getNomXLSTTraducido(String  nomHojaEstilo,String litIdioma) {
	   
	   StringBuffer resultado=new StringBuffer();
	   
	   //recordar que puede haber caracteres de path y puntos
	   int posExtension=nomHojaEstilo.lastIndexOf(".");
	   int posSeparador=Math.max(nomHojaEstilo.lastIndexOf('/'),nomHojaEstilo.lastIndexOf('\\'));
	   if (posExtension<posSeparador) posExtension=-1;
	   
	   // For example, "informe.xsl" with "_es" gives "informe_es.xsl".
	   if (posExtension!=-1){
		   //tiene un "."
		   resultado.append(nomHojaEstilo.substring(0,posExtension));
		   resultado.append(litIdioma);
		   resultado.append(nomHojaEstilo.substring(posExtension));
		   
	   }
	   else {
		   //no tiene un "."
		   resultado.append(nomHojaEstilo);
		   resultado.append(litIdioma);
	   }
	   
	   return resultado.toString();
   }

}
