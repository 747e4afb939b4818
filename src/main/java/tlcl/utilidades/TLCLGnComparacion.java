package tlcl.utilidades;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Compares objects in depth, field by field
 */
public class TLCLGnComparacion {

	private static final String sNUMBER = "java.lang.Number";
	private static final String sSTRING = "java.lang.String";
	private static final String sBOOLEAN = "java.lang.Boolean";
	/**
	 * Codes returned by compararValoresNulos. Two nulls count as equal; exactly one null counts as
	 * different.
	 */
	private static final int NO_NULOS = 0;
	private static final int NULOS = 1;
	private static final int UNO_NULO = 2;

	/**
	 * This method compares 2 hashTable's objects
	 */
	private boolean compararHashTB(Object objeto1, Object objeto2) {
		// Each key of the first table must be present in the second before their values are
		// looked up and compared. Any exception yields false.
		boolean bIguales = true;
		Object obj1 = null;
		Object obj2 = null;
		try {
			if (compararTipos(objeto1, objeto2))
			{
				Hashtable ht1 = (Hashtable) objeto1;
				Hashtable ht2 = (Hashtable) objeto2;
				if (ht1.size() != ht2.size()) {
					bIguales = false;
				} else {
					Enumeration enum1_KEYS = ht1.keys();
					Enumeration enum1_ELEM = ht1.elements();
					Enumeration enum2_KEYS = ht2.keys();
					Enumeration enum2_ELEM = ht2.elements();

					Object key1;
					Object key2;
					Object oNum1;
					Object oNum2;
					while (enum1_KEYS.hasMoreElements() && bIguales) {
						key1 = enum1_KEYS.nextElement();
						if (ht2.containsKey(key1)) {
							obj1 = ht1.get(key1);
							obj2 = ht2.get(key1);
						} else
							bIguales = false;

						if (bIguales) {
							if (!compararOBJ(obj1, obj2))
								bIguales = false;
						}
					} // Fin while
				}
			} else
				bIguales = false;
		} catch (Exception e) {
			bIguales = false;
		}
		return bIguales;
	}

	/**
	 * This method compares 2 objects in depth level
	 */
	public boolean compararOBJ(Object o1, Object o2) {
		boolean bIguales = true;
		Object obj1 = null;
		Object obj2 = null;
		try {
			int iResultadoNulos = compararValoresNulos(o1, o2);
			if (iResultadoNulos == NO_NULOS) {
				if (compararTipos(o1, o2)) {
					Class cla = o1.getClass();
					// Subclasses of Number, plus String and Boolean, are compared as a single
					// value in one pass instead of field by field. A plain Object has no
					// superclass, so this throws and the result is false.
					String sSuperClase = o1.getClass().getSuperclass().getName();

					String sClase = cla.getName().trim();

					// Only public fields, including inherited and static ones, are compared. Since
					// both objects share the class, both arrays have the same layout.
					Field[] campo1 = cla.getFields();
					Field[] campo2 = cla.getFields();
					int iLongitud = 0;

					// Si son objetos de tipo elemental, no tienen campos y si procede acceder al
					// campo
					if (sSuperClase.trim().equals(sNUMBER) || sClase.trim().equals(sSTRING) || sClase.trim().equals(sBOOLEAN)) {
						iLongitud = 1;
					} else {
						iLongitud = campo1.length;
					}
					for (int i = 0; i < iLongitud && bIguales; i++) {
						obj1 = new Object();
						obj2 = new Object();
						// Si son objetos de tipo elemental no tienen campos y
						// asigno el valor al objeto
						if (sSuperClase.trim().equals(sNUMBER) || sClase.trim().equals(sSTRING) || sClase.trim().equals(sBOOLEAN)) {
							obj1 = o1;
							obj2 = o2;
						} else {
							obj1 = campo1[i].get(o1);
							obj2 = campo2[i].get(o2);
						}
						bIguales = compararSegunTipo(obj1, obj2);
					}

					if (bIguales) {
						// A class with no public fields is compared structurally. Such an object
						// that is neither a Vector, a Hashtable nor a Date is reported as
						// different, even against itself.
						if (campo1.length == 0) {
							// Voy a comparar el tipo complejo.
							obj1 = o1;
							obj2 = o2;
							bIguales = compararSegunTipoComplejo(obj1, obj2);
						}
					}
				} else
					bIguales = false;
			} else {
				if (iResultadoNulos == UNO_NULO)
					bIguales = false;
			}
		} catch (Exception e) {
			TLCLTrace.trace(8, "TLCLGnComparacion", "compararOBJ()", e.toString(), e);
			bIguales = false;
		}
		return bIguales;
	}

	/** This method compares 2 objects in a certain type */
	private boolean compararSegunTipo(Object obj1, Object obj2) {
		boolean bIguales = true;
		try {
			// Dispatch is on obj1's type. obj2 is cast to the same type, and a mismatch ends in
			// false. Strings are compared after trim, so "a " equals "a". NaN never equals NaN
			// under !=.
			if (obj1 instanceof Integer) {
				if (((Integer) obj1).intValue() != ((Integer) obj2).intValue())
					bIguales = false;
			} else if (obj1 instanceof String) {
				if (!((String) obj1).trim().equals(((String) obj2).trim()))
					bIguales = false;
			} else if (obj1 instanceof Date) {
				if (!((Date) obj1).equals((Date) obj2))
					bIguales = false;
			} else if (obj1 instanceof Float) {
				if (((Float) obj1).floatValue() != ((Float) obj2).floatValue())
					bIguales = false;
			} else if (obj1 instanceof Byte) {
				if (((Byte) obj1).byteValue() != ((Byte) obj2).byteValue())
					bIguales = false;
			} else if (obj1 instanceof Double) {
				if (((Double) obj1).doubleValue() != ((Double) obj2).doubleValue())
					bIguales = false;
			} else if (obj1 instanceof Long) {
				if (((Long) obj1).longValue() != ((Long) obj2).longValue())
					bIguales = false;
			} else if (obj1 instanceof Boolean) {
				if (((Boolean) obj1).booleanValue() != ((Boolean) obj2).booleanValue())
					bIguales = false;
			} else if (obj1 instanceof Short) {
				if (((Short) obj1).shortValue() != ((Short) obj2).shortValue())
					bIguales = false;
			} else if (obj1 instanceof Number) {
				if (!obj1.equals(obj2) && !obj1.toString().equals(obj2.toString()))
					bIguales = false;
			} else {
				if (!compararOBJ(obj1, obj2))
					bIguales = false;
			}
		} catch (Exception e) {
			bIguales = false;
		}
		return bIguales;
	}

	/** This method compares 2 complex objects */
	private boolean compararSegunTipoComplejo(Object obj1, Object obj2) {
		boolean bIguales = true;
		try {
			if (obj1 instanceof Vector) {
				if (!compararVector(obj1, obj2))
					bIguales = false;
			} else if (obj1 instanceof Hashtable) {
				if (!compararHashTB(obj1, obj2))
					bIguales = false;
			} else if (obj1 instanceof Date) {
				if (!((Date) obj1).equals((Date) obj2))
					bIguales = false;
			} else {
				if (!(obj1 instanceof String))
					bIguales = false;
			}
		} catch (Exception e) {
			bIguales = false;
		}
		return bIguales;
	}

	/**
	 * Given 2 objects, it compares their Class (clase1) with class of second
	 * element, and returns true if its types are equals
	 * 
	 * @param o1 First object to compare
	 * @param o2 Second object to compare
	 * @return true -> if both objects have the same class
	 * @return false -> if their classes differ
	 */
	private boolean compararTipos(Object o1, Object o2) {
		boolean resultado = true;
		// Class names are compared ignoring case. A null argument throws here, before the try, so
		// callers check nulls first.
		Class clase1 = o1.getClass();
		Class clase2 = o2.getClass();
		Object obj1 = null;
		Object obj2 = null;
		try {
			String sClaseObj1 = clase1.getName().trim();
			String sClaseObj2 = clase2.getName().trim();
			if (!sClaseObj1.equalsIgnoreCase(sClaseObj2))
				resultado = false;
		} catch (Exception e) {
			resultado = false;
		}
		return resultado;
	}

	private int compararValoresNulos(Object obj1, Object obj2) {
		int iResultado = 0;
		try {
			if (obj1 == null && obj2 == null)
				iResultado = NULOS;
			else if (obj1 == null || obj2 == null)
				iResultado = UNO_NULO;
			else
				iResultado = NO_NULOS;
		} catch (Exception e) {
			iResultado = NULOS;
		}
		return iResultado;
	}

	/**
	 * Given 2 Vector objects, it checks that their types and sizes match and
	 * compares their elements one by one
	 * 
	 * @param objeto1 First object to compare
	 * @param objeto2 Second object to compare
	 * @return true -> if both vectors are equal
	 * @return false -> otherwise
	 */
	private boolean compararVector(Object objeto1, Object objeto2) {
		boolean resultado = true;
		try {
			// Vectors must have the same class and size. Elements are compared by index, so order
			// matters.
			if (compararTipos(objeto1, objeto2)) {
				Vector v1 = (Vector) objeto1;
				Vector v2 = (Vector) objeto2;
				Object o1 = null;
				Object o2 = null;
				if (v1.size() != v2.size())
					resultado = false;
				else {
					for (int i = 0; i < v1.size() && resultado; i++) {
						o1 = v1.elementAt(i);
						o2 = v2.elementAt(i);
						if (!compararOBJ(o1, o2))
							resultado = false;
					}
				}
			} else
				resultado = false;
		} catch (Exception e) {
			resultado = false;
		}
		return resultado;
	}

}
