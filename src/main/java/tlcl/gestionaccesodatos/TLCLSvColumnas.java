package tlcl.gestionaccesodatos;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.util.Enumeration;
import java.util.Vector;

import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLGnImporte;

/**
 * Descripcion: Clase para gestionar las columnas de las tablas
 */

public class TLCLSvColumnas implements Serializable {

  /** Constante con codigo de columna tipo String */
  public static final int TEXTO=1;			
  /** Constante con codigo de columna tipo Integer */
  public static final int ENTERO=2;  		
  /** Constante con codigo de columna tipo Long */	  
  public static final int LARGO=3;  
  /** Constante con codigo de columna tipo boolean */	  		
  public static final int BOOLEAN=4;		
  /** Constante con codigo de columna tipo double */
  public static final int DOBLE=5;			
  /** Constante con codigo de columna tipo float */
  public static final int FLOAT=6;			
  /** Constante con codigo de columna tipo byte */
  public static final int BYTE=7;			
  /** Constante con codigo de columna tipo date */
  public static final int FECHA=8;			
  /** Constante con codigo de columna tipo BigDecimal */
  public static final int BIGDECIMAL=9;			
  /** Constante con codigo de columna tipo short */
  public static final int SHORT=10;			
  /** Constante con codigo de columna tipo bigdecimal extendido */
  public static final int BIGDECEXT=11;			
  /** Constante con codigo de columna tipo tiempo */
  public static final int TIME=12;			

  private Vector vElementos;

  /** Vector de comportamiento publico */
  public Vector vContenidos;			// guarda los campos de la tabla
  private int iNumFilas = 0;			// numero de filas
  private int iPosicionFila = 0;
  private TLCLSvMetaClase mClase;		// Conexión con el objeto que contiene la información
  private transient Object cursorActual;// Cursor en nuestra tabla
  private boolean bloquePreparado;
  private boolean bRecogerClave;
  private int iMaxValue;

  /** Constructor por defecto */
  public TLCLSvColumnas() {
    vElementos=new Vector();
	vContenidos=new Vector();
	bRecogerClave=false;
  }

  /** Constructor de clase
  	@param recogerclave Indica si solo se recogen las columnas que son clave primaria
  */
  public TLCLSvColumnas(boolean recogerclave) {
    vElementos=new Vector();
	vContenidos=new Vector();
	bRecogerClave=recogerclave;
  }

  /** Carga las columnas de la tabla con sus caracteristicas
  	@param tipo Tipo de Dato de la Columna
	@param nombreColumna Nombre de la Columna
	@param clave Indica si es clave primaria la Columna  */
  public void cargarColumna(int tipo,String nombreColumna,boolean clave) {
  	if (!bRecogerClave||clave) {
	    TLCLSvColumna auxCol=new TLCLSvColumna();
		auxCol.sNombre=nombreColumna;
		auxCol.iTipo=tipo;
		auxCol.bClave = clave;  
	    vElementos.addElement(auxCol);
	}
  }

  /** Asocia un objeto de negocio con las columnas
  	 *@param objeto Objeto asociado a la TablaFMTLS
     */
  public void cargarObjetoClase(Object objeto) {
  	mClase=new TLCLSvMetaClase(objeto,this);
	cursorActual=mClase.crearObjeto();
  }

  /** Comprueba si dos objetos tienen las mismas claves primarias
  	@param objeto Objeto sobre el que se va a comparar
  	@return Devolver&aacute; verdadedo si son iguales o falso en cualquier otro caso
   */
  public boolean comprobarClaves(Object objeto) {
  	boolean bCorrecto=true;
	try {
		bCorrecto=comprobarClaves(cursorActual,objeto);
	} catch (Exception e) {
		return false;
	}
	return bCorrecto;
  }

  /** Comprueba si dos objetos tienen las mismas claves primarias
  	@param objeto1 Objeto de partida
  	@param objeto2 Objeto sobre el que se va a comparar
  	@return Devolver&aacute; verdadedo si son iguales o falso en cualquier otro caso
   */
  public boolean comprobarClaves(Object objeto1, Object objeto2) {
  	boolean bCorrecto=true;
	Field[] vecCampos=mClase.recogerCampos();

	for(int i=0;i<vElementos.size()&&bCorrecto;i++){
		TLCLSvColumna auxCol=(TLCLSvColumna)vElementos.elementAt(i);
		if(auxCol.bClave) {
			try {
				switch (auxCol.iTipo) {
					case TEXTO: bCorrecto=((String)vecCampos[i].get(objeto1)).trim()
									.equals(((String)vecCampos[i].get(objeto2)).trim());
								break;
					case ENTERO: bCorrecto=(vecCampos[i].getInt(objeto1)==vecCampos[i].getInt(objeto2));
								 break;
					case LARGO: bCorrecto=(vecCampos[i].getLong(objeto1)==vecCampos[i].getLong(objeto2));
								break;
					case BYTE:  bCorrecto=(vecCampos[i].getByte(objeto1)==vecCampos[i].getByte(objeto2));
								break;
					case DOBLE: bCorrecto=vecCampos[i].getDouble(objeto1)==vecCampos[i].getDouble(objeto2);
								break;
					case FLOAT: bCorrecto=vecCampos[i].getFloat(objeto1)==vecCampos[i].getFloat(objeto2);
								break;
					case BOOLEAN: bCorrecto=vecCampos[i].getBoolean(objeto1)==vecCampos[i].getBoolean(objeto2);
								  break;
					case FECHA: bCorrecto=vecCampos[i].get(objeto1)==null ? vecCampos[i].get(objeto2)==null : vecCampos[i].get(objeto1).equals(vecCampos[i].get(objeto2));
								  break;
					case SHORT: bCorrecto=vecCampos[i].getShort(objeto1)==vecCampos[i].getShort(objeto2);
								break;
					case BIGDECEXT: bCorrecto=vecCampos[i].get(objeto1)==null ? vecCampos[i].get(objeto2)==null : vecCampos[i].get(objeto2)!=null && ((BigDecimal)vecCampos[i].get(objeto1)).compareTo((BigDecimal)vecCampos[i].get(objeto2))==0;
								  break;
					case TIME: bCorrecto=vecCampos[i].get(objeto1)==null ? vecCampos[i].get(objeto2)==null : vecCampos[i].get(objeto1).equals(vecCampos[i].get(objeto2));
								  break;
					case BIGDECIMAL: bCorrecto=vecCampos[i].getDouble(objeto1)==vecCampos[i].getDouble(objeto2);
								  break;
					default:	bCorrecto=vecCampos[i].get(objeto1)==vecCampos[i].get(objeto2);
							    break;
				}
			} catch (Exception e) {			
				return false;
			}
		}
	}

  	return bCorrecto;

  } 

  /** Descomponer el ResultSet y cargar sus datos en ellas
  	@param rs ResulSet que contiene la informacion
  	@return Devolver&aacute; cero en caso de funcionamiento correcto o un valor negativo si hay algun error
   */
  public int descomponerFila(ResultSet rs) {
  
	vContenidos.removeAllElements(); 
	iNumFilas=0;
	Object objeto;
	Vector vRegistro=new Vector();

	try {

		while (rs.next()) {		
			objeto = mClase.crearObjeto();
			vRegistro.removeAllElements();
			for(int pos=0;pos<vElementos.size();pos++){
				TLCLSvColumna auxCol=(TLCLSvColumna)vElementos.elementAt(pos);	

				switch (auxCol.iTipo) {
				// los valores si se ha devuelto un null para los tipos no nulos se supone que una select ha
					// devuelto un campo reducido y devolvemos valores por defecto para los
					// no rellenos
					case TEXTO: String temporal = "";
								try {
								  temporal = rs.getString(pos+1);
								  if (temporal==null) 
									temporal = "";
								}
								catch (java.lang.NullPointerException nEx) {
								  temporal = "";
								}
								vRegistro.addElement(temporal.trim());
								break;
					case ENTERO: vRegistro.addElement(new Integer(rs.getInt(pos+1))); break;

					case LARGO: vRegistro.addElement(new Long(rs.getLong(pos+1)));
								break;

					case BOOLEAN: vRegistro.addElement(new Boolean(rs.getBoolean(pos+1)));
								 break;
					case DOBLE: vRegistro.addElement(new Double(rs.getDouble(pos+1)));
								break;
					case FLOAT: vRegistro.addElement(new Float(rs.getFloat(pos+1)));
								break;
					case BYTE: vRegistro.addElement(new Byte(rs.getByte(pos+1)));
								break;
					case FECHA: vRegistro.addElement(rs.getDate(pos+1)); break;
					case BIGDECIMAL: if (rs.getBigDecimal(pos+1)==null) 
									 vRegistro.addElement(null);
									 else vRegistro.addElement(new Double(rs.getBigDecimal(pos+1).doubleValue())); 
									 break;
					case SHORT: vRegistro.addElement(new Short(rs.getShort(pos+1))); break;
					case BIGDECEXT: if (rs.getBigDecimal(pos+1)==null) 
									 vRegistro.addElement(null);
									 else vRegistro.addElement(rs.getBigDecimal(pos+1)); 
									 break;
					case TIME: vRegistro.addElement(rs.getTime(pos+1)); break;
								
					default: vRegistro.addElement(rs.getObject(pos+1)); break;
				}															

			}
			vContenidos.addElement(mClase.cargarVariables(objeto,vRegistro));
			iNumFilas++;
			
		}
	}	
	catch (SQLException eSql){
		return -1;
	}		
	return 0;
  }

  /** Obtiene una cadena con las condiciones de las columnas que son clave primaria y sus valores
  	@return Devuelve la cadena con el listado de columnas clave
   */
  public String filtroClave() {
  	String sLista="";
  	Field[] vecCampos=mClase.recogerCampos();

  	for(int i=0;i<vElementos.size();i++){
		TLCLSvColumna auxCol=(TLCLSvColumna)vElementos.elementAt(i);
  		if(auxCol.bClave) {
			sLista=sLista+auxCol.sNombre+"=";
			try {
				String sCadenaComillas = null;
				switch (auxCol.iTipo) {
					case TEXTO:
						sCadenaComillas =
							(String)vecCampos[i].get(cursorActual);
						if (sCadenaComillas != null)
						{
							sCadenaComillas.toString();
							TLCLGnCadenas c=new TLCLGnCadenas();
							sCadenaComillas = c.strComillasSQL(sCadenaComillas);
							sLista += "'"+sCadenaComillas+"'";
						}
						else
							sLista += "null";
						break;
					case ENTERO:
						sLista=sLista+Integer.toString(vecCampos[i].getInt(cursorActual));
						break;
					case LARGO:
						sLista=sLista+Long.toString(vecCampos[i].getLong(cursorActual));
						break;
					case BOOLEAN:
						sLista=sLista+vecCampos[i].getBoolean(cursorActual);
						break;
					case DOBLE:
					case BIGDECIMAL:
						sLista=sLista+Double.toString(vecCampos[i].getDouble(cursorActual));
						break;
					case FLOAT:
						sLista=sLista+Float.toString(vecCampos[i].getFloat(cursorActual));
						break;
					case BYTE:
						sLista=sLista+Byte.toString(vecCampos[i].getByte(cursorActual));
						break;
					case FECHA:
						if (vecCampos[i].get(cursorActual) != null)
						{
							sLista += "'" +
								vecCampos[i].get(cursorActual).toString() + "'";
						}
						else
							sLista += "null";
						break;

					case SHORT:
						sLista=sLista+Short.toString(vecCampos[i].getShort(cursorActual));
						break;
					case BIGDECEXT:
						sLista=sLista+((BigDecimal)vecCampos[i].get(cursorActual)).toString();
						break;
					case TIME:
						if (vecCampos[i].get(cursorActual) != null)
						{
							sLista += "'" +
								vecCampos[i].get(cursorActual).toString() + "'";
						}
						else
							sLista += "null";
						break;

					default:
						if (vecCampos[i].get(cursorActual) != null)
						{
							TLCLGnCadenas c=new TLCLGnCadenas();
							sLista += "'" +
								c.strComillasSQL(vecCampos[i].get(cursorActual).toString()) + "'";
						}
						else
							sLista += "null";
						break;
				}
				sLista+=" AND ";
			} catch (Exception e) {return "Error";}
		}
	}
	sLista=sLista.substring(0,sLista.length()-5);

	return sLista;
  }

  /** Devuelve una cadena con las claves parametrizadas
   @return Devuelve la cadena con la parametrizacion de las claves
  */
  public String filtroClaveParametrizado() {
  	String sLista="";
	for(int i=0;i<vElementos.size();i++){
		TLCLSvColumna auxCol=(TLCLSvColumna)vElementos.elementAt(i);
  		if(auxCol.bClave) {
			sLista=sLista+auxCol.sNombre+"=? AND ";
		}
	}
	sLista=sLista.substring(0,sLista.length()-5);

	return sLista;
  }

  /** Devuelve el primer registro de la base de datos  */
  public Object first() {
	return moveTo(1);
  }

  /** Devuelve si se ha completado la carga de bloque  */
  public boolean getBloquePreparado() { return bloquePreparado; }

  /** Obtiene en objeto seleccionado actualmente  */
  public Object getCursorActual() {
  	return cursorActual;
  }

  /** Obtiene el Vector de elementos  */
  public Vector getElementos() { return vElementos; }

  /** Devuelve un valor que sera el maximo del campo M&aacute;ximo en ala siguiente consulta
  	Se utiliza solo para consultas automaticas  */
  public int getMaxValue() { return iMaxValue; }

  /** Obtiene metaclase de contenido  */
  public TLCLSvMetaClase getMetaClase() {
  	return mClase;
  }

  /** Obtiene numero de filas  */
  public int getNumFilas() {
  	return iNumFilas;
  }

  /** Devuelve si se ha alcanzado el principio de los registros  */
  public boolean isBOF()
    {
	if (iPosicionFila== 0)
	    return true;
	return false;
	}

  /** Devuelve si se ha alcanzado el final de los registros  */
  public boolean isEOF()
    {
	if (iPosicionFila== iNumFilas + 1)
	    return true;
	return false;
	}

  /** Devuelve el &uacute;ltimo registro de la base de datos  */
  public Object last() {
	return moveTo(iNumFilas);
  }

  /** Obtiene una cadena con el nombre de las columnas
  	@return Devuelve la cadena con el listado de columnas
   */
  public String listarColumnas() {
  	String sLista="";
	for(int i=0;i<vElementos.size();i++){
		sLista=sLista+((TLCLSvColumna)vElementos.elementAt(i)).sNombre+",";
	}
	sLista=sLista.substring(0,sLista.length()-1);

	return sLista;

  }

  /** Obtiene una cadena con el nombre de las columnas y la parametrizacion
  	Muy util para construir las consultas UPDATE parametrizadas
  	@return Devuelve la cadena con el listado de columnas y parametros
   */
  public String listarColumnasUpdate() {
  	String sLista="";
	for(Enumeration e=vElementos.elements();e.hasMoreElements();){
		TLCLSvColumna auxCol=(TLCLSvColumna)e.nextElement();

		if (!auxCol.bClave) {
			sLista=sLista+auxCol.sNombre+"=?,";
		}
	}
	sLista=sLista.substring(0,sLista.length()-1);

	return sLista;
  }

  /** Obtiene una cadena con el contenido de las columnas correspondiente al objeto que se encuentra
  	seleccionado actualmente
  	@return Devuelve la cadena con el listado del contenido
   */
  public String listarContenidosInsert() {
  	String sLista="";
	Field[] vecCampos=mClase.recogerCampos();
	// Esto sera un importe con el punto como separador decimal y sin separador de miles
	TLCLGnImporte imp=new TLCLGnImporte();
	imp.setUseThousandsSeparator(false);
	imp.setDecimalPlaces(2);
	imp.setDecimalSeparator('.');
	imp.setFormatStyle(1);

	for(int i=0;i<vElementos.size();){
		TLCLSvColumna auxCol=(TLCLSvColumna)vElementos.elementAt(i);
		try {
			String sCadenaComillas = null;
			switch (auxCol.iTipo) {
				case TEXTO:
					sCadenaComillas =
						(String)vecCampos[i].get(cursorActual);
					if (sCadenaComillas != null)
					{
						sCadenaComillas.toString();
						TLCLGnCadenas c=new TLCLGnCadenas();
						sCadenaComillas = c.strComillasSQL(sCadenaComillas);
						sLista = sLista +"'" + sCadenaComillas +"'";
					}
					else
						sLista += "null";
					break;
				case ENTERO: sLista=sLista+Integer.toString(vecCampos[i].getInt(cursorActual)); break;
				case LARGO: sLista=sLista+Long.toString(vecCampos[i].getLong(cursorActual));
							break;
				case BOOLEAN: sLista=sLista+vecCampos[i].getBoolean(cursorActual);
							 break;
				case DOBLE:
				case BIGDECIMAL:
						Double valor=(Double)vecCampos[i].get(cursorActual);
						if (valor==null) sLista=sLista+"null";
						else sLista=sLista+imp.format(valor);
						break;
				case FLOAT: sLista=sLista+Float.toString(vecCampos[i].getFloat(cursorActual));
							break;
				case BYTE: sLista=sLista+Byte.toString(vecCampos[i].getByte(cursorActual));
							break;
				case FECHA:
					   if (vecCampos[i].get(cursorActual) != null)
					   {
							sLista += "'" +
								vecCampos[i].get(cursorActual).toString() + "'";
						}
						else
							sLista += "null";
					   break;
				case SHORT: sLista=sLista+Short.toString(vecCampos[i].getShort(cursorActual));
							break;
				case BIGDECEXT: sLista=sLista+(vecCampos[i].get(cursorActual)==null ? "null" : ((BigDecimal)vecCampos[i].get(cursorActual)).toString());
							  break;
				case TIME:
						if (vecCampos[i].get(cursorActual) != null)
						{
							sLista += "'" +
								vecCampos[i].get(cursorActual).toString() + "'";
						}
						else
							sLista += "null";
							break;
				default:
						if (vecCampos[i].get(cursorActual) != null)
						{
							TLCLGnCadenas c=new TLCLGnCadenas();
							sLista += "'" +
								c.strComillasSQL(vecCampos[i].get(cursorActual).toString()) + "'";
						}
						else
							sLista += "null";
							break;

			}
			sLista+=", ";
		} catch (Exception e) {return "Error";}
			i++;	   }
	sLista=sLista.substring(0,sLista.length()-2);

	return sLista;

  }

  /** Obtiene una cadena con la parametrizacion correspondietne a las columnas
  	Muy util para construir las consultas INSERT/UPDATE
  	@return Devuelve la cadena con el numero de columnas parametrizadas
   */
  public String listarParametrizacionInsert() {
  	String sLista="";
	for(Enumeration e=vElementos.elements();e.hasMoreElements();){
		TLCLSvColumna auxCol=(TLCLSvColumna)e.nextElement();

		sLista=sLista+"?,";
	}
	sLista=sLista.substring(0,sLista.length()-1);

	return sLista;
  }

  /** Nos trasladamos a la fila especificada y rellenamos los campos de los objetos
   @param iFila Fila a la que se quiere acceder
   @return Devuelve el objeto<br>
   		Si la fila no es correcta, devolver&aacute; null */
  public Object moveTo(int iFila)
  {
	Object objResultado = mClase.crearObjeto();
	if (iFila>0&&iFila<=iNumFilas) 	objResultado = vContenidos.elementAt(iFila - 1);
	else {
			iPosicionFila  = iFila;  //Estar al principio o al final
			objResultado  = null;
    }
    iPosicionFila =  iFila;
	cursorActual = objResultado;

	return cursorActual;
  }

  /** Devuelve el siguiente registro de la base de datos  */
    public Object next()
    {
	if (!isEOF())
	    return moveTo(iPosicionFila + 1);
	else return null;
	}

  /** A&ntilde;ade el objeto y sus contenidos a la estructura de registros
  	Se utiliza para preparar la carga por bloques
    @param objeto Objeto con los datos a cargar
	@return Devuelve cero si todo es correcto o -1 si hay algun error
   */
  public int preparaFilaBloque(Object objeto) {

	if (!bloquePreparado) {
		vContenidos.removeAllElements();
		iNumFilas=0;
		bloquePreparado=true;
	}

	Field[] vecCampos=mClase.recogerCampos();
	// Como en descomponerFila, los valores de las columnas se recogen aparte y la fila que se
	// guarda en vContenidos es el objeto, que es lo que first()/next() ponen como cursor.
	Vector vRegistro=new Vector();
	for(int i=0;i<vElementos.size();i++){			
		TLCLSvColumna auxCol=(TLCLSvColumna)vElementos.elementAt(i);
		try {
			switch (auxCol.iTipo) {
		   		case TEXTO: String sAux= new String();
				   		   sAux = (String)vecCampos[i].get(objeto);
					       if (sAux != null)
							sAux.toString();
					   	   vRegistro.addElement(sAux);
					   	   break;
				case ENTERO: Integer iAux= new Integer(vecCampos[i].getInt(objeto));
			   				vRegistro.addElement(iAux); break;
				case LARGO: Long lAux= new Long(vecCampos[i].getLong(objeto));
							vRegistro.addElement(lAux);
							break;
				case BOOLEAN:Boolean bAux = new Boolean(vecCampos[i].getBoolean(objeto));
							vRegistro.addElement(bAux);
							break;					
				case BIGDECIMAL:
				case DOBLE: Double dAux= new Double(vecCampos[i].getDouble(objeto));
							vRegistro.addElement(dAux);
							break;	
				case FLOAT: Float fAux= new Float(vecCampos[i].getFloat(objeto));
							vRegistro.addElement(fAux);
							break;
				case BYTE: Byte byAux= new Byte(vecCampos[i].getByte(objeto));
							vRegistro.addElement(byAux);
							break;
				case FECHA: Date dateAux= new Date(1);
					   		dateAux = (Date)vecCampos[i].get(objeto);
					   		vRegistro.addElement(dateAux); break;
				case SHORT: Short shAux= new Short(vecCampos[i].getShort(objeto));
							vRegistro.addElement(shAux);
							break;
				case BIGDECEXT: vRegistro.addElement((BigDecimal)vecCampos[i].get(objeto));
							 break;
				case TIME: Time timeAux= new Time(1);
					   		timeAux = (Time)vecCampos[i].get(objeto);
					   		vRegistro.addElement(timeAux); break;
				
				default: Object aux= new Object();
						 aux = vecCampos[i].get(objeto);
						 vRegistro.addElement(aux);
							break;
							
			}
		} catch (Exception e) {
			return -1;
		}
	}
	vContenidos.addElement(objeto);
	iNumFilas++;

	return 0;
  }

  /** Devuelve el registro anterior de la base de datos  */
    public Object previous()
    {
	if (!isBOF())
	    return moveTo(iPosicionFila - 1);
	else return null;
	}

  /** Define que se ha completado la carga de bloque  */
  public void setBloquePreparado(boolean bool) { bloquePreparado=bool; }

  /** Cambia el objeto seleccionado actualmente
  	@param obj Se establecerá como seleccionado el obj
   */
  public void setCursorActual(Object obj) { cursorActual = obj; }

  /** Define los elementos, definidos en un objeto TLCLSvColumna, que forman el estado de la tabla  */
  public void setElementos(Vector vect) { vElementos=vect; }

  /** Define un numero maximo a alcanzar en la siguiente consulta a hacer. Se utiliza para definir
  	el maximo de una primary key sobre la tabla.
    El comportamiento por defecto devuelve un 0  */
  public void setMaxValue(int sMax) { iMaxValue = sMax; }

  /** Cambia el numero de filas que contendrá la clase  */
  public void setNumFilas(int iFilas) { iNumFilas = iFilas; }

}
