/*
 * Fills the public fields of objects of one class from a row of values, matching each column by
 * position. The class comes from the sample object given to the constructor. The i-th column's
 * type code decides how the i-th value is assigned, and the i-th name in the object's
 * getVAtributos list names the field. The other methods create instances, read a field, or return
 * names and Field objects through that same attribute list. cargarVariables needs the constructor
 * that also takes the column descriptors.
 */
package tlcl.gestionaccesodatos;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Vector;

import tlcl.modelo.TLCLClaseInformacion;
import tlcl.utilidades.TLCLTrace;

public class TLCLSvMetaClase implements Serializable {
	/**
	 * Column descriptors, read by position in cargarVariables; with the one-argument constructor
	 * this stays null and cargarVariables fails on its first line.
	 */
	TLCLSvColumnas columnas;
        /**
         * Runtime class of the sample object; every field lookup and every new instance goes
         * through it.
         */
        Class clase;

	public TLCLSvMetaClase (Object objeto) {
            clase = objeto.getClass();
	}

	public TLCLSvMetaClase (Object objeto, TLCLSvColumnas col) {
            columnas = col;
            clase = objeto.getClass();
	}



	/**
	 * Assigns each value of the row to its field and returns the same object. A failure in one
	 * column is traced and the loop goes on, so that field keeps its previous value.
	 */
	public Object cargarVariables(Object objeto, Vector vRegistro) {
		Vector vAux = columnas.getElementos();
                ArrayList vAtributos = new ArrayList();
                try{
                    // If the object is not a TLCLClaseInformacion, the list stays empty, every
                    // get(i) below throws, and each column is traced and skipped.
                    vAtributos = ((TLCLClaseInformacion)objeto).getVAtributos();
                }catch (Exception e){
                    TLCLTrace.trace(8,getClass().getName(),"Error en la obtención de atributos",e.getMessage(),null);
                }
		// Stops at the shorter list: with 3 columns and a 2-value row, only i = 0 and 1 are
		// assigned.
		for (int i = 0; i < vAux.size() && i < vRegistro.size(); i++) {
			try {
				Field campo = clase.getField((String)vAtributos.get(i));
				// El tipo de la columna decide cómo se asigna el valor al atributo
				switch (((TLCLSvColumna)vAux.elementAt(i)).iTipo) {
					case 1:
						campo.set(objeto, (String)vRegistro.elementAt(i));
						break;
					case 4:
						campo.setBoolean(objeto, ((Boolean)vRegistro.elementAt(i)).booleanValue());
						break;
					case 7:
						campo.setByte(objeto, ((Byte)vRegistro.elementAt(i)).byteValue());
						break;
					case 8:
						campo.set(objeto, (Date)vRegistro.elementAt(i));
						break;
					case 5:
					case 9:
					    if (vRegistro.elementAt(i) == null)
							campo.set(objeto, null);
						else {
							// A null is passed to set, which reflection rejects for a primitive
							// field, so that case ends in the trace. A non-null value uses the
							// primitive setter or the boxed set, depending on the field's declared
							// type.
							if (campo.getType().isPrimitive())
						    campo.setDouble(objeto, ((Double)vRegistro.elementAt(i)).doubleValue());
							else campo.set(objeto, (Double)vRegistro.elementAt(i));
						}
						break;
					case 6:
						if (vRegistro.elementAt(i) == null)
							campo.set(objeto, null);
						else {
							if (campo.getType().isPrimitive())
						    campo.setFloat (objeto, ((Float)vRegistro.elementAt(i)).floatValue());
							else campo.set(objeto, (Float)vRegistro.elementAt(i));
						}
						break;
					case 3:
						if (vRegistro.elementAt(i) == null)
							campo.set(objeto, null);
						else {
							if (campo.getType().isPrimitive())
						    campo.setLong (objeto, ((Long)vRegistro.elementAt(i)).longValue());
							else campo.set(objeto, (Long)vRegistro.elementAt(i));
						}
						break;
					case 2:
						if (vRegistro.elementAt(i) == null)
							campo.set(objeto, null);
						else {
							if (campo.getType().isPrimitive())
						    campo.setInt (objeto, ((Integer)vRegistro.elementAt(i)).intValue());
							else campo.set(objeto, (Integer)vRegistro.elementAt(i));
						}
						break;
					case 10:
						if (vRegistro.elementAt(i) == null)
							campo.set(objeto, null);
						else {
							if (campo.getType().isPrimitive())
						    campo.setShort (objeto, ((Short)vRegistro.elementAt(i)).shortValue());
							else campo.set(objeto, (Short)vRegistro.elementAt(i));
						}
						break;
					case 11:
						if (vRegistro.elementAt(i) == null)
							campo.set(objeto, null);
						else
							campo.set(objeto, ((BigDecimal)vRegistro.elementAt(i)));
						break;
					// Unlisted type codes hand the value to Field.set without conversion.
					default:
						campo.set(objeto, vRegistro.elementAt(i));
				}
			} catch (Exception e) {
				TLCLTrace.trace(8, this.getClass().getName(), "cargarVariables()", e.getMessage(), e);
			}
		}
		return objeto;
	}

	/**
	 * If construction fails, the result is a bare Object rather than an instance of clase.
	 */
	public Object crearObjeto() {
		Object objeto = new Object();
		try {
			objeto = clase.getConstructor(null).newInstance(null);
		} catch (Exception e) {
			TLCLTrace.trace(8, this.getClass().getName(), "crearObjeto()", e.getMessage(), e);
		}
		return objeto;
	}

	/**
	 * Builds a new instance only to read its attribute list; a bad index or any other failure
	 * yields "".
	 */
	public String nombreColumna(int columna) {
		String sNombreColumna = "";
		try {
			sNombreColumna = (String)((TLCLClaseInformacion)clase.newInstance()).getVAtributos().get(columna);
		} catch (Exception e) { }
		return sNombreColumna;
	}

	/**
	 * On failure this returns "", which a caller cannot tell apart from a field that holds "".
	 */
	public Object obtenerVariable(Object clsInf, String sVariable) {
		String sRespuetas = "";
		try {
			Field campo = clase.getField(sVariable);
			return campo.get(clsInf);
		} catch (Exception e) {
			TLCLTrace.trace(8, this.getClass().getName(), "obtenerVariable()", e.getMessage(), e);
		}
		return sRespuetas;
	}

	/**
	 * Returns Fields in attribute-list order. It returns null if the failure comes before
	 * allocation, and a partly filled array if a later lookup fails.
	 */
	public Field[] recogerCampos() {
		Field[] campos = (Field[])null;
		try {
			ArrayList vAtributos = ((TLCLClaseInformacion)clase.newInstance()).getVAtributos();
			int num = vAtributos.size();
			campos = new Field[num];
			for (int i=0; i<num; i++) {
				campos[i] = clase.getField((String)vAtributos.get(i));
			}
			return campos;
		} catch (Exception e) { }
		return campos;
	}

}
