/*
 * Maps numeric sort codes to report ordering field names: codes 1, 2, 3 and 7 have names, while 0,
 * 4–6, negatives and out-of-range codes return "".
 */
package tlcl.utilidades;

public class TLCLCriteriosOrdenacionInformes {



	public static String FECHA_CONTABLE="fechaOperacion";


	public static String FECHA_VALOR="fechaValor";


	public static String CODIGO_OPERACION="codigoConcepto";


	public static String IMPORTE="importe";
	

	private static String[] criterios={"",FECHA_CONTABLE,FECHA_VALOR,CODIGO_OPERACION,"","","",IMPORTE};
	

	public static String getCriterio(int numeroCriterio)
	{
		String resultado="";
		try{
			resultado=criterios[numeroCriterio];
		}catch(Exception e){ }
		return resultado;
	}
}
