/*
 * Describes one field to read from an incoming record: its start and length, data type, whether it
 * is required or fixed, nested subfields with their separator, semantic actions, and the value and
 * state left after reading. It is a plain bean: every getter returns the stored reference and
 * every setter replaces it without checks, so arrays and the Properties object are shared with the
 * caller.
 */
package tlcl.incorporacion.cfg.lectura;

import java.util.Properties;

/**
 * <p>Title: TLCLOnCfgItemsLectura</p>
 */
public class TLCLOnCfgItemsLectura
{
	private String  									idCampoFichero;
	private int 											posIdCampoFichero;
	private String 										idCampo;
	private int 											longitud;
	private int 											inicio;
	private int 											tipo;
	/**
	 * Defaults to 0 like every int field here; the TIPO_DATO constants below hold the codes 0 to
	 * 4.
	 */
	private int 											tipodato;		//0-Alfanumerico, 1-Numerico
	private boolean										obligatorio;
	private boolean										campoFijo;
	private String 										valorCampoFijo;
	/**
	 * Starts null and is only filled through setValorLeido.
	 */
	private String 										valorLeido;
	private boolean			 							cache;
	/**
	 * checkopermat and checkexpresiones start false and change only through their is/set pairs.
	 */
	private boolean 									checkopermat = false;
	private boolean 									checkexpresiones = false;
	private boolean										isunique=false;
	private String 										cardinalidad;
	/**
	 * Empty by default, while most other String fields here start null.
	 */
	private String 										separadorSubcampos = "";
	/**
	 * Null, not an empty array, when no subfields are set, so a loop over getSubcampos needs a
	 * null test first.
	 */
	private TLCLOnCfgItemsLectura[] 	subcampos = null;
	/**
	 * Built at construction; getParametros hands out this same object, so entries a caller adds
	 * stay in this item.
	 */
	private Properties								parametros = new Properties();
	public final static int						    TIPO_DATO_ALFANUMERICO 	= 0;
  public final static int						    TIPO_DATO_NUMERICO 			= 1;
  public final static int						    TIPO_DATO_FECHA 		      = 2;
  public final static int						    TIPO_DATO_REGEXP 		      = 3;
  public final static int						    TIPO_DATO_BBDD 		        = 4;
	private boolean										campoRuptura=false;

	/**
	 * Null until setSemantica runs; holds the TLCLOnCfgSemantica entries for this field.
	 */
	private TLCLOnCfgSemantica[]			semantica=null;

	/**
	 * estado starts as "0" and msgError as an empty string; both change only through their
	 * setters.
	 */
	private String 	estado		= "0";
	private String  msgError= "";
  /**
   * Defaults to false and is read through isValidaFestivo.
   */
  private boolean validaFestivo;
	
  public String getCardinalidad() {
  	return cardinalidad;
  }

  public String getEstado() {
  	return estado;
  }
    
  public String getIdCampo() {
  	return idCampo;
  }

  public String getIdCampoFichero() {
		return idCampoFichero;
	}

  public int getInicio() {
  	return inicio;
  }
  
  public int getLongitud() {
  	return longitud;
  }
  
  public String getMsgError() {
		return msgError;
	}
  
  public Properties getParametros() {
    return parametros;
  }

  public int getPosIdCampoFichero() 
  {
    return posIdCampoFichero;
  }
  
  public TLCLOnCfgSemantica[] getSemantica() {
		return semantica;
	}
  
  public String getSeparadorSubcampos() {
  	return separadorSubcampos;
  }

  public TLCLOnCfgItemsLectura[] getSubcampos() {
  	return subcampos;
  }

  public int getTipo() {
		return tipo;
	}

  public int getTipodato()
  {
    return tipodato;
  }

	public String getValorCampoFijo() {
  	return valorCampoFijo;
  }
  
  public String getValorLeido() {
  	return valorLeido;
  }

  public boolean isCache() {
  	return cache;
  }

  public boolean isCampoFijo() 
  {
    return campoFijo;
  }

	public boolean isCampoRuptura() {
		return campoRuptura;
	}

	public boolean isCheckexpresiones() {
		return checkexpresiones;
	}
	
	public boolean isCheckopermat() {
		return checkopermat;
	}

  public boolean isObligatorio() {
  	return obligatorio;
  }
	
	/**
	 * The getter is isUnique while the setter is setIsunique, both over the isunique field.
	 */
	public boolean isUnique() {
		return isunique;
	}

  public void setCache(boolean cache) {
  	this.cache = cache;
  }

  public void setCampoFijo(boolean campoFijo) 
  {
    this.campoFijo = campoFijo;
  }

	public void setCampoRuptura(boolean newCampoRuptura) {
		campoRuptura = newCampoRuptura;
	}
  
  public void setCardinalidad(String newCardinalidad) {
  	cardinalidad = newCardinalidad;
  }

	public void setCheckexpresiones(boolean checkexpresiones) {
		this.checkexpresiones = checkexpresiones;
	}
	
	public void setCheckopermat(boolean checkopermat) {
		this.checkopermat = checkopermat;
	}

  public void setEstado(String newEstado) {
  	estado = newEstado;
  }
  
  public void setIdCampo(String idCampo) {
  	this.idCampo = idCampo;
  }

  public void setIdCampoFichero(String idCampoFichero) {
		this.idCampoFichero = idCampoFichero;
	}
  
  public void setInicio(int inicio) {
  	this.inicio = inicio;
  }
  
	public void setIsunique(boolean newIsunique) {
		isunique = newIsunique;
	}
  
  public void setLongitud(int longitud) {
  	this.longitud = longitud;
  }
  
  public void setMsgError(String newMsgError) {
		msgError = newMsgError;
	}

  public void setObligatorio(boolean obligatorio) {
  	this.obligatorio = obligatorio;
  }
  
	public void setPosIdCampoFichero(int posIdCampoFichero) 
	{
	  this.posIdCampoFichero = posIdCampoFichero;
	}

	public void setSemantica(TLCLOnCfgSemantica[] newSemantica) {
		semantica = newSemantica;
	}

  public void setSeparadorSubcampos(String separadorSubcampos) {
  	this.separadorSubcampos = separadorSubcampos;
  }

  public void setSubcampos(TLCLOnCfgItemsLectura[] subcampos) {
  	this.subcampos = subcampos;
  }

  public void setTipo(int tipo) {
		this.tipo = tipo;
	}

  public void setTipodato(int tipodato)
  {
    this.tipodato = tipodato;
  }

	public void setValorCampoFijo(String valorCampoFijo) {
  	this.valorCampoFijo = valorCampoFijo;
  }
  
  public void setValorLeido(String valorLeido) {
  	this.valorLeido = valorLeido;
  }

  public boolean isValidaFestivo()
  {
    return validaFestivo;
  }

  public void setValidaFestivo(boolean validaFestivo)
  {
    this.validaFestivo = validaFestivo;
  }
}
