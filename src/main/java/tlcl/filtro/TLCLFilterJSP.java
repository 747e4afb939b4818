package tlcl.filtro;

import java.io.IOException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import tlcl.utilidades.TLCLTrace;

/**
 *  Filters request. This classes filter the parameters received in the object
 *	request in order to prevent scripts being injected from the request.
 */
public final class TLCLFilterJSP
	implements Filter
{
  
  //===================== Instance variables =======================
       
  //el primer array es caracteres prohibidos y el segundo permitidos.
  private static String[] prohibidos = {"<",">"}; 
  private static String[] permitidos = {"","" }; 
  
  //=====================  Start methods =====================
    
    /**
     *  Initializes the filter.
     */          
    public void init(FilterConfig filterConfig) throws ServletException
	{
		TLCLTrace.trace(32,this.getClass().getName(),"init()", "Inicio", null);
	}
    
    
    /**
     *   The heart method in filters.
     *
     */
    public void doFilter ( ServletRequest req
						 , ServletResponse res
						 , FilterChain chain
						 ) throws IOException
	 	   						    		  , ServletException
	{
		TLCLTrace.trace(32,this.getClass().getName(),"doFilter()", "Inicio", null);
		HttpServletRequest request = (HttpServletRequest)req;
		HttpRequestModificada reqModificada = new HttpRequestModificada(request);
		String campo = null;
		String valor = null;
		Pattern patron = null;
		Matcher matcher = null;
		Enumeration eParameters;
		eParameters = req.getParameterNames();
		
		// Recorremos cada uno de los campos enviados
		while(eParameters.hasMoreElements())
		{
			campo = eParameters.nextElement()+"";
			valor = req.getParameter(campo)+"";
			
			//Comprobamos caracteres prohibidos en la selección anterior
			for(int i=0; i < prohibidos.length; i++)
			{
				patron = Pattern.compile(prohibidos[i].toLowerCase());				
				matcher = null;
				if (valor != null)
				{
					matcher = patron.matcher(valor);
				}
				
				if(valor != null && matcher.find())
				{
					valor = sustituirValores(valor,i);
				}
			}//for

		   	//Asociar el campo al valor
			reqModificada.setParameter(campo, valor);
		}//while
		
		chain.doFilter(reqModificada, res);
	}
    
    /**
     *   Destructor.
     */
    public void destroy()
	{
		TLCLTrace.trace(32,this.getClass().getName(),"destroy()", "Fin", null);
	}       
	
	private String sustituirValores(String sValorOriginal, int i)
	{
		String sValorModificado = new String("");
		
		sValorModificado = sValorOriginal.replaceAll(prohibidos[i],permitidos[i]);
		
		return sValorModificado;
	}

}
