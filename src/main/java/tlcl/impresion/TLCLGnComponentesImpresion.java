package tlcl.impresion;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import tlcl.configuracion.TLCLGestorFicherosConfiguracion;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.ficheros.TLCLNeInfCaracterFicheroAutomata;
import tlcl.ficheros.automata.TLCLNeAutomataImpresion;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

/** <p>Título: TLCLGnComponentesImpresion</p>
 */

public class TLCLGnComponentesImpresion {

  /** Codigo html a cargar. */
  protected StringBuffer CodigoHTML;
  /** Fichero con los caracteres tanto del CAMPO como el del numero de linea. */
  protected String FICHERO;
  /** Identificador al que le estamos aplicando automata. */
  protected String IdentificadorDeCampo="";
  /** Caracter que se usa para identificar el inicio de un campo. */
  protected char InicioCampo;
  /** Contendra el nombre del campo, numero de pagina y salto de linea. */
  protected Hashtable Campos;
  /** Ruta del fichero .INI que contiene los caracteres que identifican al CAMPO. */
  protected String FicheroINI="";
  /** Seccion del fichero INI para cargar los CAMPOS. */
  protected String seccion="";
  /** Entrada de la seccion del .ini que contiene la ruta. */
  protected String entrada="";
  /** Codigo de idioma que se anade al nombre de la plantilla. */
  protected String sIdioma="";
  /** Parametros de runtime. */
  protected TLCLNeInfParametros infParametros;
  /** Almacena datos a imprimir. */
  protected Vector vDatos=null;
  /** Indice de datos. */
  protected int indicedatos;  
  /** Automata. */
  protected TLCLNeAutomataImpresion automata;
  /** Clase parametros. */
  protected TLCLNeInfParamImpresion paramimpresion;
  /** Lineas por pagina. */
  protected int lineaspagina;
  /** Marca final. */
  protected boolean finimpresion=false;

/** Constructor de clase.
  * @param parametros Parametros de configuracion.
  * @exception BbvaARQException Error al crear el objeto. */
  public TLCLGnComponentesImpresion(TLCLNeInfParametros parametros) throws BbvaARQException{
    // Builds the printing state from the print ini file. Any failure, including a missing or empty
    // entry, is logged and rethrown as BbvaARQException.
    try {
      infParametros=parametros;
      sIdioma=parametros.sIdioma;
      indicedatos=0;
      Campos=new Hashtable();
      CodigoHTML=new StringBuffer();
      TLCLGestorFicherosConfiguracion fConfiguracion=new TLCLGestorFicherosConfiguracion();
      // The ini path is RUTA_IMPRESION followed directly by FICHERO_IMPRESION. No separator is
      // added here.
      FicheroINI=new StringBuffer(String.valueOf(TLCLGnAplicacion.RUTA_IMPRESION)).append(TLCLGnAplicacion.FICHERO_IMPRESION).toString();
      String temporal=fConfiguracion.getValorINI(FicheroINI,"Formato","Campo");
      // These keys are the ones sustituirDatos looks up, including the mixed-case "SaltoDePagina",
      // so both places must use the same spelling.
      Campos.put("CAMPO",temporal);
      temporal=fConfiguracion.getValorINI(FicheroINI,"Formato","NumeroPagina");
      Campos.put("NUMEROPAGINA",temporal);
      temporal=fConfiguracion.getValorINI(FicheroINI,"Formato","SaltoDeLinea");
      Campos.put("SALTODELINEA",temporal);
      temporal=fConfiguracion.getValorINI(FicheroINI,"Formato","SaltoDePagina");
      Campos.put("SaltoDePagina",temporal);
      // Only the first character of the InicioCampo entry is kept. An empty entry throws here.
      InicioCampo=fConfiguracion.getValorINI(FicheroINI,"Formato","InicioCampo").charAt(0);
			// Orientation 8 reads the vertical line count and 9 the horizontal one. Any other
			// value leaves lineaspagina at 0, so the first line break already reaches the page
			// limit unless orientation is -1.
			if(parametros.iOrientacionPapel==8)
				lineaspagina=Integer.parseInt(fConfiguracion.getValorINI(FicheroINI,"ConfiguracionListados","NLineasVERTICAL"));
			else if(parametros.iOrientacionPapel==9)
    		lineaspagina=Integer.parseInt(fConfiguracion.getValorINI(FicheroINI,"ConfiguracionListados","NLineasHORIZONTAL"));
    }//try
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","TLCLGnComponentesImpresion","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
  }//TLCLGnComponentesImpresion

/** Anade caracter al identificador del campo.
  * @param caracter Caracter a anadir al identificador de campo.
  * @exception BbvaARQException Error al anadir el caracter al identificador del campo. */
  public void anadirACampo(TLCLNeInfCaracterFicheroAutomata caracter) throws BbvaARQException{
    try {
      // The identifier grows one character per call. It is matched by comprobarCampo and cleared
      // by recuperarValor or by the matching branch of sustituirDatos.
      String s=IdentificadorDeCampo;
      IdentificadorDeCampo=new StringBuffer(String.valueOf(s)).append(caracter.sCaracter).toString();
    }//try
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","anadirACampo","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
  }//anadirACampo

/** Anade un caracter directamente a la pagina.
  * @param caracter Caracter de control a anadir.
  * @exception BbvaARQException Error al anadir el caracter. */
  public void anadirCaracter(TLCLNeInfCaracterFicheroAutomata caracter) throws BbvaARQException{
    try {
      CodigoHTML.append(caracter.sCaracter);
    }//try
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","anadirCaracter","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
  }//anadirCaracter

/** Comprobar campo.
  * @return Cadena OK_DATO, CONTINUAR_DATO, KO_DATO.  
  * @exception BbvaARQException Error al comprobar el campo. */
  public String comprobarCampo() throws BbvaARQException{
    // Checks the partial identifier against every marker. An exact match gives OK_DATO and stops
    // the scan, a longer marker starting with it gives CONTINUAR_DATO, and no match gives KO_DATO.
    // For example, with markers "#C#" and "#P#", the identifier "#C" gives CONTINUAR_DATO and
    // "#C#" gives OK_DATO. An empty identifier is a prefix of every non-empty marker.
    boolean fin=false;
    String respuesta="KO_DATO";
    try {
      Enumeration elementos=Campos.elements();
      while(!fin && elementos.hasMoreElements()) {
        String cadena=(String)elementos.nextElement();
        if(cadena.length()==IdentificadorDeCampo.length())
          // La cadena recibida tiene del mismo tama~o que un elemento de la tabla
          if(IdentificadorDeCampo.equals(cadena)) {
            respuesta="OK_DATO";
            fin=true;
          }//if
        if(cadena.length()>IdentificadorDeCampo.length())
          // La cadena recibida tiene menos tama~o que un elemento de la tabla
          if(IdentificadorDeCampo.equals(cadena.substring(0,IdentificadorDeCampo.length())))
            respuesta="CONTINUAR_DATO";
      }//while
    }//try
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","comprobarCampo","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
    return respuesta;
  }//comprobarCampo

/** Indica si la impresion ha terminado.
  * @return Si la impresion ha terminado.
  * @exception BbvaARQException Error al comprobar el estado del campo. */  
  public boolean finImpresion() throws BbvaARQException{
    try {
      return finimpresion;
    }//try
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","finImpresion","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
  }//finImpresion

/** Genera datos.
  * @return Parametros utilizados en el proceso de impresion
  * @exception BbvaARQException Error al generar la impresion del documento. */
  public TLCLNeInfParamImpresion generar(Vector datos,TLCLNeInfParamImpresion param) throws BbvaARQException{
    // Resets the end flag and stores the data and state that the automaton callbacks use, then
    // runs the automaton. The object returned is the same param, updated in place by
    // sustituirDatos.
    try {
      boolean resultado=false;
      vDatos=datos;
      paramimpresion=param;
      finimpresion=false;
      TLCLGestorFicherosConfiguracion fConfiguracion = new TLCLGestorFicherosConfiguracion();
      // The template path is RUTA_IMPRESION_PLANTILLAS + ini value of seccion/entrada + language
      // code + "." + IMPRESION. For example, entry "listado" and language "ES" give "listadoES."
      // plus IMPRESION. Both seccion and entrada start empty.
      StringBuffer sbCadena=new StringBuffer(TLCLGnAplicacion.RUTA_IMPRESION_PLANTILLAS);
      sbCadena.append(fConfiguracion.getValorINI(FicheroINI,seccion,entrada));
      sbCadena.append(sIdioma);
      sbCadena.append(".");
      sbCadena.append(TLCLGnAplicacion.IMPRESION);
      automata=new TLCLNeAutomataImpresion(sbCadena.toString(),this,infParametros);
      automata.ejecutarAutomata();
    }//try
    catch(BbvaARQException ARQEx) {
      throw ARQEx;
    }//catch
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","generar","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
    return paramimpresion;
  }//generar

/** Genera una cadena HTML a partir de un Vector.
  * @param datos Vector.
  * @return cadena HTML. */
  private String generarCadenaHTML(Vector datos){
    return null;
  }//generarCadenaHTML

/** Comprueba si el caracter, correspondiente al inicio de campo.
  * @param caracter Caracter a comprobar segun fichero BNF asociado.
  * @return inicio campo.
  * @exception BbvaARQException Error al identificar el inicio del campo. */
  public boolean inicioCampo(TLCLNeInfCaracterFicheroAutomata caracter) throws BbvaARQException{
    boolean resultado=false;
    try {
      if(caracter.sCaracter==InicioCampo)
        resultado=true;
    }//try 
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","inicioCampo","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
    return resultado;
  }//inicioCampo

/** Recuperar valor.
  * @exception BbvaARQException Error al recuperar valor. */
  public void recuperarValor() throws BbvaARQException{
    try {
      // Writes the accumulated identifier to the page as plain text and clears it for the next
      // field.
      CodigoHTML.append(IdentificadorDeCampo);
      IdentificadorDeCampo="";
    }//try 
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","recuperarValor","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
  }//recuperarValor

/** Rellena filas vacias hasta final pagina.
  * @exception BbvaARQException Error al rellenar las filas. */
  public void rellenarFilasVacias() throws BbvaARQException{
    try {
      // Pads with one <br> for each line still free on the page. For example, 60 lines, 10
      // previous and 45 body lines give 5 breaks. A full or overfull page gives a zero or negative
      // count and no padding. Orientation -1 never pads.
      if (infParametros.iOrientacionPapel!=-1)
        for(int i=0;i<(lineaspagina-(paramimpresion.linprev+paramimpresion.lininternas));i++)
          CodigoHTML.append("<br>");
    }//try 
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","rellenarFilasVacias","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
  }//rellenarFilasVacias
  
/** Sustituir Datos.
  * @exception BbvaARQException Error al sustituir datos. */
  public void sustituirDatos() throws BbvaARQException{
    try 
    {
      // Each branch compares against the configured marker text, and only the first matching
      // branch runs.
      if(IdentificadorDeCampo.equals(Campos.get("NUMEROPAGINA"))){
        CodigoHTML.append(paramimpresion.pagina);
        IdentificadorDeCampo="";
      }//if
      else if(IdentificadorDeCampo.equals(Campos.get("SALTODELINEA"))){
        // A line break only counts a body line and appends no markup. The page ends once previous
        // plus body lines reach lineaspagina, except with orientation -1.
        paramimpresion.lininternas++;
        IdentificadorDeCampo="";
        if(((paramimpresion.linprev+paramimpresion.lininternas)>=lineaspagina) && infParametros.iOrientacionPapel!=-1){
          finimpresion=true;
          rellenarFilasVacias();
        }
      }
      else if(IdentificadorDeCampo.equals(Campos.get("CAMPO"))){
        // Each CAMPO marker consumes the next vDatos entry in order, and the entry is cast to
        // String. More markers than entries throws, and the error is rethrown as BbvaARQException.
        String sCadena=TLCLGnCadenas.cambiarBlancosEnHTML((String)vDatos.elementAt(indicedatos));
        CodigoHTML.append(sCadena);
        indicedatos++;
        IdentificadorDeCampo="";
      }//if 
      else if(IdentificadorDeCampo.equals(Campos.get("SaltoDePagina"))) {
        // A page break ends printing at once and pads the rest of the page, whatever the line
        // count.
        finimpresion=true;
        IdentificadorDeCampo="";
        rellenarFilasVacias();
      }//if      		    
    }//try 
    catch(BbvaARQException ARQEx) {
      throw ARQEx;
    }//catch
    catch(Exception e) {
      TLCLTrace.trace(8,"TLCLGnComponentesImpresion","sustituirDatos","",e);
      throw BbvaARQException.tipificarExcepcion(null,e);
    }//catch
  }//sustituirDatos
  
}//TLCLGnComponentesImpresion
