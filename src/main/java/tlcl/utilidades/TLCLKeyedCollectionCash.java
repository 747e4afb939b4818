package tlcl.utilidades;

import com.grupobbva.ii.sf.control.SQLElementoWhere;
import com.grupobbva.ii.sf.control.SQLSentenciaWhere;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

import java.util.Date;

/**
 * Wraps one KeyedCollection to compare it with another by a field, build a WHERE clause from it,
 * and test or clear its values recursively.
 */
public class TLCLKeyedCollectionCash {
  private KeyedCollection kc = null;
  private String ordenacion = "ASC"; //ASC=Ascendente

  public TLCLKeyedCollectionCash() {
  }

  public TLCLKeyedCollectionCash(KeyedCollection kc) {
    this.kc= kc;
  }

  public TLCLKeyedCollectionCash(KeyedCollection kc, String ordenacion) {
    this.kc= kc;
    this.ordenacion=ordenacion;
  }

  /**
   * Tries the field as a Date, then as a number parsed from its text, then as text. A null on
   * either side counts as equal. The result is positive when this element sorts after kc2, and the
   * sign flips for any order other than "ASC". Numbers return their difference, e.g. 3.5 against
   * 10 gives -6.5.
   */
  public double compareTo(TLCLKeyedCollectionCash kc2, String idField) throws Exception
  {
    Date aDate1,aDate2;
    Double aDouble1,aDouble2;
    String aString1, aString2;

     if (   this.kc.getValueAt(idField) == null  || kc2.getKColl().getValueAt(idField) == null)
    {
      return 0;
    }
    try{
      aDate1 = (Date)kc.getValueAt(idField);
      aDate2 = (Date)kc2.getKColl().getValueAt(idField);
      if (getOrdenacion().equalsIgnoreCase("ASC"))
      {
        return aDate1.compareTo(aDate2); //valor positivo si el segundo campo de orden es menor que el primero
      }
      else
      {
        return aDate2.compareTo(aDate1); //valor positivo si el segundo campo de orden es mayor que el primero
      }

    }
    catch (Exception e) //Si no es un Date
    {
      try
      {
        // When the two values differ in type, such as a Date against text, the cast or the parse
        // fails and the text comparison decides.
        aDouble1= new Double(kc.getValueAt(idField).toString());
        aDouble2= new Double(kc2.getKColl().getValueAt(idField).toString());
        if (getOrdenacion().equalsIgnoreCase("ASC"))
        {
          return aDouble1.doubleValue() - aDouble2.doubleValue(); //valor positivo si el segundo campo de orden es menor que el primero
        }
        else
        {
          return aDouble2.doubleValue() - aDouble1.doubleValue(); //valor positivo si el segundo campo de orden es mayor que el primero
        }
      }
      catch (Exception e1)
      {
        try
        {
          aString1 = (String)kc.getValueAt(idField).toString();
          aString2 = (String)kc2.getKColl().getValueAt(idField).toString();
          if (getOrdenacion().equalsIgnoreCase("ASC"))
          {
            return aString1.compareTo(aString2); //valor positivo si el segundo campo de orden es menor que el primero
          }
          else
          {
            return  aString2.compareTo(aString1); //valor positivo si el segundo campo de orden es mayor que el primero
          }

        }
        catch (Exception e2){
         return 0;
        }
      }
    }
  }

  	// Se le pasa el campo que se desea comparar y el campo que indica el signo de cada uno de los anteriores.
	public double compareTo(TLCLKeyedCollectionCash kc2, String idField, String idFieldSigno) throws Exception
	{
		// Same as compareTo(kc2, idField), but a sign field equal to "D" in any case makes the
		// amount negative, e.g. "25.10" with sign "D" compares as -25.10. Dates ignore the sign,
		// and a missing sign value sends the comparison to plain text.
		Date aDate1,aDate2;
		Double aDouble1,aDouble2;
		String aString1, aString2;

		 if (   this.kc.getValueAt(idField) == null  || this.kc.getValueAt(idField) == null)
		{
		  return 0;
		}
		try{
		  aDate1 = (Date)kc.getValueAt(idField);
		  aDate2 = (Date)kc2.getKColl().getValueAt(idField);
		  if (getOrdenacion().equalsIgnoreCase("ASC"))
		  {
			return aDate1.compareTo(aDate2); //valor positivo si el segundo campo de orden es menor que el primero
		  }
		  else
		  {
			return aDate2.compareTo(aDate1); //valor positivo si el segundo campo de orden es mayor que el primero
		  }

		}
		catch (Exception e) //Si no es un Date
		{
		  try
		  {
		  	String signoKC1 = "";
			String signoKC2 = "";
			if ( idFieldSigno != null) {
				// "D" (debito) se trata como valor negativo
				signoKC1 = (kc.getValueAt(idFieldSigno).toString().equalsIgnoreCase("D") ? "-" : "" );
				signoKC2 = (kc2.getKColl().getValueAt(idFieldSigno).toString().equalsIgnoreCase("D") ? "-" : "" );
			}
			aDouble1= new Double(signoKC1 + kc.getValueAt(idField).toString());
			aDouble2= new Double(signoKC2 + kc2.getKColl().getValueAt(idField).toString());
			if (getOrdenacion().equalsIgnoreCase("ASC"))
			{
			  return aDouble1.doubleValue() - aDouble2.doubleValue(); //valor positivo si el segundo campo de orden es menor que el primero
			}
			else
			{
			  return aDouble2.doubleValue() - aDouble1.doubleValue(); //valor positivo si el segundo campo de orden es mayor que el primero
			}
		  }
		  catch (Exception e1)
		  {
			try
			{
			  aString1 = (String)kc.getValueAt(idField).toString();
			  aString2 = (String)kc2.getKColl().getValueAt(idField).toString();
			  if (getOrdenacion().equalsIgnoreCase("ASC"))
			  {
				return aString1.compareTo(aString2); //valor positivo si el segundo campo de orden es menor que el primero
			  }
			  else
			  {
				return  aString2.compareTo(aString1); //valor positivo si el segundo campo de orden es mayor que el primero
			  }

			}
			catch (Exception e2){
			 return 0;
			}
		  }
		}
	}

  public KeyedCollection getKColl() {
    return this.kc;
  }

  public String getOrdenacion() {
    return this.ordenacion;
  }

  /**
   * Each field name starts with a one-letter type prefix: "s" marks a string and anything else a
   * number, and the rest of the name is the column. E.g. "sNombre" becomes column Nombre compared
   * as a string. Values must be Strings; any exception, including a non-String value or an empty
   * name, returns "".
   */
  public String getWhereOfSelect()
  {
    String sentencia = "";
    DataElement field;
    SQLSentenciaWhere sentenciaSQL = null;
    try
    {
      sentenciaSQL = new SQLSentenciaWhere();

      for (int fieldx = 0; fieldx < kc.size(); fieldx++)
      {
        field = (DataElement)kc.getElementAt(fieldx);
        if (field.getName().toString() != null)
        {
          SQLElementoWhere itemSQL = new SQLElementoWhere();

          if (field.getName().toString().charAt(0) != 's')
            itemSQL.setTipoDato(itemSQL.DF_TIPO_NUMERIC); //Si es s-> trata como un string

            itemSQL.setCampo(field.getName().toString().substring(1));
            itemSQL.setValor((String)getKColl().getValueAt(field.getName().toString()));
            sentenciaSQL.addElementoWhere(itemSQL);
        }
      }

      sentencia = sentenciaSQL.creaSentenciaWhere();
    }
    catch (Exception e)
    {

    }

    return sentencia;
  }
  /**
   * True only if every leaf value at any depth is null; nested IndexedCollections count as null
   * when empty. The loop stops at the first non-null value, and an exception returns the result so
   * far.
   */
  public boolean isNull()
  {
    DataElement field;
    boolean okNull = true;
	try
	   {
	    for(int fieldx = 0; fieldx < kc.size() && okNull; fieldx++)
		{
	      field = (DataElement) kc.getElementAt(fieldx);
	      if (field instanceof IndexedCollection)
	      { //coleccion
	    	  okNull = okNull && (new TLCLIndexedCollectionCash((IndexedCollection)field)).isNull();
	      }
  		  else if (field instanceof KeyedCollection)
  		  { //coleccion
		    okNull = okNull && (new TLCLKeyedCollectionCash((KeyedCollection)field)).isNull();
  		  }
  		  else //no es una coleccion
  		  {
	      	okNull = okNull && field.getValue() == null;
	      }
		}
	    }
	    catch (Exception excep) {
	    	}
   return okNull;
  }

  /**
   * Sets every leaf value at any depth to null while keeping the structure, and returns the same
   * collection.
   */
  public KeyedCollection resetNull()
  {
	    DataElement field;
		try
		   {
		    for(int fieldx = 0; fieldx < kc.size(); fieldx++)
			{
		      field = (DataElement) kc.getElementAt(fieldx);
		      if (field instanceof IndexedCollection)
		      { //coleccion
		    	  (new TLCLIndexedCollectionCash((IndexedCollection)field)).resetNull();
		      }
	  		  else if (field instanceof KeyedCollection)
	  		  { //coleccion
			    (new TLCLKeyedCollectionCash((KeyedCollection)field)).resetNull();
	  		  }
	  		  else //no es una coleccion
	  		  {
			      field.setValue(null);
		      }
			}
		    }
		    catch (Exception excep) {

		    	}
    return kc;
  }


  public void setKColl(KeyedCollection kc) {
    this.kc = kc;
  }

  public void setOrdenacion(String ordenacion) {
    this.ordenacion = ordenacion;
  }

}
