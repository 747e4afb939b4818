package tlcl.modelo;

import com.grupobbva.ii.sf.base.BbvaARQException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;

import tlcl.utilidades.TLCLGnCadenas;
import tlcl.utilidades.TLCLTrace;

/**
 * Subclasses keep their data in public fields; clonar and lineaFichero find those fields by
 * reflection with getFields, which also returns inherited public fields.
 */
public abstract class TLCLClaseInformacion implements Serializable, Cloneable{
	
	
	
	//Vector de atributos de la clase.
	private ArrayList vAtributos = new ArrayList();

	public TLCLClaseInformacion() {
		super();
		// This call runs before the subclass field initializers, so establecerAtributos must only
		// fill vAtributos and must not rely on subclass field values.
		establecerAtributos();
	}
	
	public abstract void establecerAtributos();
	
	/**
	 * clonar
	 *
	 * Método para duplicar exactamente una determinada instancia de la clase.
	 * 
	 * @return TLCLClaseInformacion
	 * @throws BbvaARQException
	 */
	public TLCLClaseInformacion clonar() throws BbvaARQException{
	
	TLCLClaseInformacion respuesta=null;
	TLCLClaseInformacion objeto=null;
		try
		{
			Class clase = this.getClass();
			//Instanciamos un objeto de la clase correspondiente.
			objeto = (TLCLClaseInformacion)clase.getConstructor(null).newInstance(null);
			//Obtenemos todos los atributos de la clase.
			Field[] campos = clase.getFields();
			// Non-primitive fields are copied by reference, so the copy shares Strings, Vectors
			// and other objects with the original.
			for(int i = 0; i<campos.length; i++)
			{
				// Comprobamos si los campos son objetos o tipos primitivos
				Class tipo = (Class) campos[i].getType();
				if(tipo.isPrimitive())
				{
					
					String nombretipo = tipo.toString();
					
					// tratarPrimitivas fills the same instance and returns it. Class.toString
					// gives just the name for primitives, for example "int".
					objeto = this.tratarPrimitivas(objeto, nombretipo, campos[i]);
				}
				else //En este caso trabajan con objetos.
				{
					//Recuperamos los valores actuales y los asignamos al nuevo objeto
					campos[i].set(objeto, campos[i].get(this));
				}
			}
		
		}
		catch(Exception e)
		{
			
			TLCLTrace.trace(
					8,
					 getClass().getName(),
					 "clonar()",
					 e.getMessage(),
					 e);
					// Any reflection failure is traced at level 8 and rethrown as
					// BbvaARQException, so no partly filled copy is returned.
					throw BbvaARQException.tipificarExcepcion(null, e);
		}
		respuesta = objeto;
	
		return respuesta;
	}	
	
	/**
	 * clone
	 *
	 * Método para duplicar exactamente una determinada instancia de la clase.
	 *	 
	 * @return Object
	 */
	public Object clone()
	{
		Object obj = null;
		try{
			// Because this class implements Cloneable, Object.clone does not throw here. The copy
			// is shallow and also shares the vAtributos list with the original.
			obj=super.clone();
		}catch(CloneNotSupportedException ex){
			System.out.println("No se puede duplicar!!");
		}
		return obj;
	}
	
	/**
	 * eliminarNulos
	 *
	 * Método para eliminar valores nulos de un campo de la clase cuyo tipo es String.
	 * 
	 * @param sDato
	 * @return String
	 * @throws BbvaARQException
	 */
	protected String eliminarNulos(String sDato) throws BbvaARQException
	{
		try{
			String sRespuesta="";
			// A null value becomes a single space, not an empty string. Any other value is
			// returned unchanged.
			if(sDato==null){
				sRespuesta = " ";
			}else{
				sRespuesta = sDato;
			}
			return sRespuesta;
		
		}catch (Exception e) {
			TLCLTrace.trace(
					8,
					 getClass().getName(),
					 "eliminarNulos()",
					 e.getMessage(),
					 e);
					throw BbvaARQException.tipificarExcepcion(null, e);
		}	
	}
	
	
	/**
	 * formatoDelimitar
	 *
	 * Método para formar una cadena delimitada con comillas.
	 * 
	 * @param sDato
	 * @return String
	 * @throws BbvaARQException
	 */
	protected String formatoDelimitar(String sDato) throws BbvaARQException
	{
		
		// Example: "abc" gives "'abc',". A null argument gives "'null',".
		final StringBuffer cadena = new StringBuffer("'");
		cadena.append(sDato).append("'").append(",");
		return cadena.toString();
		
	}

	/**
	 * getVAtributos
	 *
	 * Método para obtener el valor del vector de Atributos.
	 * 		   
	 * @return ArrayList
	 */
	public ArrayList getVAtributos() {
		return vAtributos;
	}

	/**
	 * lineaFichero
	 *
	 * Método para crear la cadena  que guardaremos posteriormente en el fichero.
	 * 		   
	 * @return StringBuffer
	 */
	public StringBuffer lineaFichero()
	{
		StringBuffer sResultado = new StringBuffer();
		try
		{
			 // Class.getFields returns fields in no guaranteed order. The column order of the line
			 // therefore depends on it, not on vAtributos.
			 Field[] campos = this.getClass().getFields();		
			//Recorremos los atributos de la información del cliente.
			for(int i=0; i<campos.length; i++)
			{
				Class clase = campos[i].getType();
				// Only primitives, String and java.sql.Date are written. Fields of any other type
				// are skipped without leaving a column.
				if(clase.getName().equalsIgnoreCase("int"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new Integer(campos[i].getInt(this)).toString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("java.lang.String"))
				{
				    String sDato = (String) campos[i].get(this);
					// A null String is written as '' (empty quotes). eliminarNulos would give a
					// space instead.
					if(sDato==null){
						 sResultado.append("'',");
					}else{
						sResultado.append(
								this.formatoDelimitar(
										TLCLGnCadenas.sustituirCaracterPorOtroCaracter
										(sDato,"'", " ")));
					}
				}
				else if(clase.getName().equalsIgnoreCase("double"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new BigDecimal(Double.toString(campos[i].getDouble(this))).toPlainString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("boolean"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new Boolean(campos[i].getBoolean(this)).toString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("short"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new Short(campos[i].getShort(this)).toString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("byte"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new Byte(campos[i].getByte(this)).toString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("long"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new Long(campos[i].getLong(this)).toString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("float"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new Float(campos[i].getFloat(this)).toString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("char"))
				{
					sResultado.append(
							this.formatoDelimitar(
									TLCLGnCadenas.sustituirCaracterPorOtroCaracter
									(new StringBuffer(String.valueOf(campos[i].getChar(this))).toString(), "'", " ")));
				}
				else if(clase.getName().equalsIgnoreCase("java.sql.Date"))
				{	
					
					if(campos[i].get(this)==null){
						sResultado.append("'',");
					}else{
						sResultado.append(
								this.formatoDelimitar(
										TLCLGnCadenas.sustituirCaracterPorOtroCaracter
										(campos[i].get(this).toString(), "'", " ")));
					}
				}
			}
			//Para eliminar la última coma de la linea de texto.
			sResultado = new StringBuffer(sResultado.substring(0,sResultado.length()-1));
		}
		catch (Exception e)
		{
				 
		}
		// After any exception, whatever was built so far is returned, trailing comma included.
		return sResultado;
	}	
		 

	/**
	 * setVAtributos
	 *
	 * Método para establecer el valor del vector de Atributos.
	 * 
	 * @param newVAtributos	 
	 */
	public void setVAtributos(ArrayList newVAtributos) {
		// The list reference is stored as given, so later changes by the caller show up here.
		this.vAtributos = newVAtributos;

	}
	
	/**
	 * tratarPrimitivas
	 *
	 * Método para la gestión de los tipos de datos primitivos de la clase.
	 * 
	 * @param objeto
	 * @param nombretipo
	 * @param campo
	 * @return TLCLClaseInformacion
	 * @throws BbvaARQException
	 */
	private TLCLClaseInformacion tratarPrimitivas
										(TLCLClaseInformacion objeto,
									 String nombretipo, 
									 Field campo)
									 throws BbvaARQException
	{
		try
		{
				// All eight primitive type names are handled. An unmatched name leaves the field
				// at the value the no-argument constructor gave it.
				if (nombretipo.equals("boolean"))
				{
					campo.setBoolean(objeto, campo.getBoolean(this));
				}
				else if (nombretipo.equals("byte"))
				{
					campo.setByte(objeto, campo.getByte(this));
				}
				else if (nombretipo.equals("char"))
				{
					campo.setChar(objeto, campo.getChar(this));
				}
				else if (nombretipo.equals("short"))
				{
					campo.setShort(objeto, campo.getShort(this));
				}
				else if (nombretipo.equals("int"))
				{
					campo.setInt(objeto, campo.getInt(this));
				}
				else if (nombretipo.equals("long"))
				{
					campo.setLong(objeto, campo.getLong(this));
				}
				else if (nombretipo.equals("float"))
				{
					campo.setFloat(objeto, campo.getFloat(this));
				}
				else if (nombretipo.equals("double"))
				{
					campo.setDouble(objeto, campo.getDouble(this));
				}
				
				return objeto;
		}
		catch(Exception e)
		{
				TLCLTrace.trace(
								8,
								 getClass().getName(),
								 "tratarPrimitivas()",
								 e.getMessage(),
								 e);
								throw BbvaARQException.tipificarExcepcion(null, e);
		}
	}
}
