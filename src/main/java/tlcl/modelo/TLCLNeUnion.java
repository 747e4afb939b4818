package tlcl.modelo;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Vector;

import tlcl.utilidades.TLCLTrace;

/**
 * TLCLNeUnion
 * 
 * Clase abstracta para la llamada a varias tablas de clase de servicio.
 * 
 */
public abstract class TLCLNeUnion{
    
    protected TLCLSvPresentacion tablaPT1;
    protected TLCLSvPresentacion tablaPT2;
    protected String sCodigoCliente;
    protected String sClaseOrden;
    protected String sUsuario;
    
/**
 * TLCLNeUnion
 * 
 * Constructor de la Clase
 * 
 * @param sUser
 */
    public TLCLNeUnion(String sUser){
        
        sUsuario=sUser;
    }
     
    /**
 * select
 * 
 * Método abstracto para la ejecución de la sentencia select
 * 
 * @return <code>TLCLNeInfPresentacion</code>
 */
public abstract TLCLNeInfPresentacion select() throws BbvaARQException;
    
    protected abstract void crearInstancias();
    
    /**
     * unirDatos
     * 
     * Método para añadir los elementos de vTemporal al final de vDefinitivo
     * 
     * @return <code>Vector</code>
     */
    protected Vector unirDatos(Vector vDefinitivo,Vector vTemporal) throws BbvaARQException{
        
        Vector vResultado=null;
        
        try{
              // vDefinitivo itself is extended and returned, so the caller's vector changes. If
              // vTemporal is null, vDefinitivo is returned unchanged. If vDefinitivo is null, null
              // is returned after the trace.
              vResultado=vDefinitivo;     
        
              for (int i=0;i<vTemporal.size();i++){
             
                   vResultado.addElement(vTemporal.elementAt(i));
              }
              return  vResultado;
              
        }catch (Exception e)
              {
              //Trazas de error.
                TLCLTrace.trace(8, "TLCLNeUnion", "unirDatos", e.getMessage(), e);
                return vResultado;
            }
        
     }

	  /**Metódo para realizar una traza.
		 * 
		 * @param iDonde
		 * @param sCadena
		 */
	  protected void traza(int iDonde, String sCadena){
	  	
	  	// Always traced at level 8 with no exception attached, whatever iDonde is.
	  	TLCLTrace.trace(
					8,
					"TLCLNeUnion",
					"traza()",
					sCadena, 
					null);
	  	
	  }	
	  
	  /**
		 * cambiarVector
		 *
		 * Método para ordenar vContenidos de forma ascendente según los valores de vFechas
		 * 
		 * @param vContenidos
		 * @param vFechas
		 * @return vector
		 */
		public Vector cambiarVector(Vector vContenidos, Vector vFechas)
		{
      // Both vectors are sorted in place, in parallel, and vContenidos itself is returned.
      // vContenidos must have at least as many elements as vFechas.
      Vector vec1 = vContenidos;

      String fecha2,fecha1;
		// With an empty vFechas the bound is -1, so nothing is done.
		for(int k=0; k<vFechas.size()-1;k++)
		{
			fecha1=(String)vFechas.elementAt(k);

			for(int j=k+1; j<vFechas.size();j++)
			{
				fecha2=(String)vFechas.elementAt(j);
				// Each value must parse as an int, or NumberFormatException reaches the caller.
				// Example: vFechas "3","1","2" ends as "1","2","3", and the contents are moved to
				// match.
				if(Integer.parseInt(fecha1)>Integer.parseInt(fecha2))
				{
					Object o1 = vec1.elementAt(k);
					Object o2 = vec1.elementAt(j);

					vec1.setElementAt(o2,k);
					vec1.setElementAt(o1,j);

					vFechas.setElementAt(fecha2, k);
					vFechas.setElementAt(fecha1, j);
				}
				// Reload the value at position k, because a swap may have just replaced it.
				fecha1=(String)vFechas.elementAt(k);
		 	}
		}
		return vec1;
	}
	  
	/**
	 * ordenarVector
	 *
	 * Método abstracto para ordenar el vector de contenidos
	 * 
	 * @param vContenidos
	 * @return vector
	 */
	public abstract Vector ordenarVector(Vector vContenidos);
}
