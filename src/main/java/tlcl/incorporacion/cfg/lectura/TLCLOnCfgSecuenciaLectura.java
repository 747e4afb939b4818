/*
 * Describes one reading sequence of the incorporation configuration: the items read in it, nested
 * child sequences, minimum and maximum occurrence counts, where its identifier sits, and run-time
 * counters such as how many times it has been processed. Most members are plain accessors over
 * stored references; getCfgItemsLectura searches the item list, getValoresLeidosSubsecuencia picks
 * a row from the sub-sequence table, and the two comma-list setters split text into arrays.
 */
package tlcl.incorporacion.cfg.lectura;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * <p>Title: TLCLOnCfgSecuenciaLectura</p>
 */
public class TLCLOnCfgSecuenciaLectura
{
  private long                         		maximo;
  private long                            minimo;
	private String                          id;
	/**
	 * Starts at -1 rather than 0; numRegistro below does the same.
	 */
	private int                             idRef = -1;
	private int                             posicionId;
	/**
	 * numVecesProcesada and iteracionesParciales start at 0 and change only through their setters.
	 */
	private long                            numVecesProcesada=0;
	private int                             contadorLecturaItems=0;
  private TLCLOnCfgItemsLectura[]					listaCfgItemsLectura;
	private TLCLOnCfgSecuenciaLectura[]     listaCfgSecuenciasLectura;
	/**
	 * Two-dimensional; getValoresLeidosSubsecuencia returns one row of it by index.
	 */
	private TLCLOnCfgItemsLectura[][]       listaSubSecuencias;
	/**
	 * Starts true, so isLeerIdentificador reports true until setLeerIdentificador(false) runs.
	 */
	private boolean                         leerIdentificador = true;
	private long                            iteracionesParciales = 0;
  
	private TLCLOnCfgSemantica[]			semantica=null;
  
	/**
	 * A byte, so setNivel holds only values from -128 to 127.
	 */
	private byte														nivel=0;
  private String[]												contadorvalidar;
  private String[]												operacionesValidar;
  private int                             posInicial;
  private int                             longitud;
  private String                          idSecuencial=null;
  private int                             numRegistro=-1;
  private Hashtable                       hContexto=null;
  
  public int getContadorLecturaItems() {
  	return contadorLecturaItems;
  }
  
  public String[] getContadorvalidar() {
  	return contadorvalidar;
  }
  
	public String getId()
	{
    return id;
	}
	
	public int getIdRef()
	{
		return idRef;
	}

	public String getIdSecuencial() {
		return idSecuencial;
	}
  
	public long getIteracionesParciales() {
		return iteracionesParciales;
	}
	
	/**
	 * Walks the item list in order and returns the first item whose idCampo, trimmed, equals id;
	 * the argument itself is not trimmed, so a stored " A1 " matches "A1" but an argument " A1"
	 * matches nothing. Returns null when no item matches, and throws if the list is null or an
	 * item reached before a match has a null idCampo.
	 */
	public TLCLOnCfgItemsLectura getCfgItemsLectura(String id) 
	{
	  TLCLOnCfgItemsLectura item = null;
	  for ( int i = 0; i < getListaCfgItemsLectura().length; i++ ) {
	    TLCLOnCfgItemsLectura itemtemp = getListaCfgItemsLectura()[i];
	    if ( itemtemp.getIdCampo().trim().equals( id )  ) {
	      item = itemtemp;
	      break;
	    }
	  }
	  return item;
	}
	  
	public TLCLOnCfgItemsLectura[] getListaCfgItemsLectura() {
    return listaCfgItemsLectura;
  }
	
	public TLCLOnCfgSecuenciaLectura[] getListaCfgSecuenciasLectura() 
  {
		return listaCfgSecuenciasLectura;
	}
  
  public TLCLOnCfgItemsLectura[][] getListaSubSecuencias()
  {
    return listaSubSecuencias;
  }

  public int getLongitud() {
		return longitud;
	}
  
  public long getMaximo() {
		return maximo;
	}

  public long getMinimo() {
		return minimo;
	}

	public byte getNivel() {
		return nivel;
	}
  
  public int getNumRegistro() {
		return numRegistro;
	}
  
  public long getNumVecesProcesada() 
  {
    return numVecesProcesada;
  }

  public String[] getOperacionesValidar() {
  	return operacionesValidar;
  }

  public int getPosicionId() 
  {
    return posicionId;
  }

  public int getPosInicial() {
  	return posInicial;
  }

  public TLCLOnCfgSemantica[] getSemantica() {
  	return semantica;
  }

  /**
   * Returns null only when the whole table is null; an index outside its rows throws
   * ArrayIndexOutOfBoundsException, and a row may itself be null.
   */
  public TLCLOnCfgItemsLectura[] getValoresLeidosSubsecuencia(int index) 
  {
    if ( getListaSubSecuencias() != null ) {
      return getListaSubSecuencias()[index];
    }
    return null;
  }

  public boolean isLeerIdentificador() 
	{
		return this.leerIdentificador;
	}

	public void setContadorLecturaItems(int contadorLecturaItems) {
		this.contadorLecturaItems = contadorLecturaItems;
	}
	
	/**
	 * Splits on commas, and StringTokenizer skips empty tokens, so "a,,b" gives two entries. Each
	 * call sizes a new array from countTokens before any token is taken. For example,
	 * "c1,c2,c3" gives length 3. A null argument throws.
	 */
	public void setContadorvalidar(String newContadorvalidar) {
  	
  	StringTokenizer st = new StringTokenizer(newContadorvalidar,",");
  	int i = 0;
  	while(st.hasMoreTokens()) {
  		if(i==0) {
  			contadorvalidar = new String[st.countTokens()];
  		}
  		
  		contadorvalidar[i] = new String(st.nextToken());
  		i++;
  	}
  }
	
	public void setId(String id) {
    this.id = id;
	}
	
	public void setIdRef(int newIdRef) {
		idRef = newIdRef;
	}
	
	public void setIdSecuencial(String newIdSecuencial) {
		idSecuencial = newIdSecuencial;
	}
	
	public void setIteracionesParciales(long newIteracionesParciales) {
		iteracionesParciales = newIteracionesParciales;
	}

	public void setLeerIdentificador(boolean leerIdentificador) {
		this.leerIdentificador = leerIdentificador;
	}

	public void setListaCfgItemsLectura(TLCLOnCfgItemsLectura[] listaCfgItemsLectura) 
	{
		this.listaCfgItemsLectura = listaCfgItemsLectura;
	}
	
	public void setListaCfgSecuenciasLectura(TLCLOnCfgSecuenciaLectura[] listaCfgSecuenciasLectura)
	{
		this.listaCfgSecuenciasLectura = listaCfgSecuenciasLectura;
	}
  
	public void setListaSubSecuencias(TLCLOnCfgItemsLectura[][] newListaSubSecuencias)
  {
		listaSubSecuencias = newListaSubSecuencias;
	}
  
  public void setLongitud(int newLongitud) {
		longitud = newLongitud;
	}
	
	public void setMaximo(long maximo) {
		this.maximo = maximo;
	}
	
	public void setMinimo(long minimo) {
		this.minimo = minimo;
	}
  
	public void setNivel(byte newNivel) {
		nivel = newNivel;
	}
	
	public void setNumRegistro(int newNumRegistro) 
	{
		numRegistro = newNumRegistro;
	}
	
	public void setNumVecesProcesada(long numVecesProcesada) 
	{
	  this.numVecesProcesada = numVecesProcesada;
	}
  
  /**
   * Stores the given array as is; the String overload below builds one from a comma list.
   */
  public void setOperacionesValidar(String[] newOperacionesValidar) {
  	operacionesValidar = newOperacionesValidar;
  }
	
	/**
	 * Parses a comma list the same way as setContadorvalidar, so "sum,max" gives {"sum","max"}.
	 * When the text holds no tokens, such as "" or ",,", the loop never runs and the array from an
	 * earlier call stays in place.
	 */
	public void setOperacionesValidar(String newOperacionesValidar) {
    StringTokenizer st = new StringTokenizer(newOperacionesValidar,",");
    int i = 0;
    while(st.hasMoreTokens()) {
      if(i==0) {
        operacionesValidar = new String[st.countTokens()];
      }
      
      operacionesValidar[i] = new String(st.nextToken());
      i++;
    }
  }
	
	public void setPosicionId(int posicionId) 
	{
	  this.posicionId = posicionId;
	}
	
	public void setPosInicial(int newPosInicial) {
		posInicial = newPosInicial;
	}

	public void setSemantica(TLCLOnCfgSemantica[] newSemantica) {
		semantica = newSemantica;
	}

  /**
   * Returns the stored Hashtable itself, which is null until setHContexto runs.
   */
  public Hashtable getHContexto() {
    return hContexto;
  }

  public void setHContexto(Hashtable contexto) {
    hContexto = contexto;
  }
}
