package tlcl.utilidades;

import com.ibm.dse.base.Hashtable;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Vector;

/**
 * Bubble sorts that reorder the element Vector and return the same lista object. On any exception
 * the error is printed and the list is returned in whatever order it had reached.
 */
public final class Ordenar {

  /**
   * Ordena ascendentemente la lista por el valor decimal de campo.
   *
   * @param lista coleccion a ordenar
   * @param campo nombre del campo por el que se ordena
   * @return la lista ordenada
   */
  public static IndexedCollection  bubleDouble( IndexedCollection lista, String campo)
  {
    Vector           vector  = null;
    int              paso    = 1;
    int              n       = 0;
    boolean          intercambio = false;
    KeyedCollection  datos1  = null;
    KeyedCollection  datos2  = null;
    KeyedCollection  swap    = null;
    String           cad1    = "";
    String           cad2    = "";
    double           valor1  = 0;
    double           valor2  = 0;

    try
    {
      vector = (Vector)lista.getElements();
      n      = vector.size();

      do
      {
        intercambio = false;
         // After pass paso the largest paso values are already at the end, so each pass stops one
         // pair earlier. With n=5 the first pass compares pairs (0,1) to (3,4), and the second
         // only up to (2,3). The loop ends after a pass with no swap, so a sorted list costs one
         // pass and an empty or one-element list does no comparison.
         for( int i=0; i<=n-1-paso; i++)
         {
           // obtengo el elemento, y comparo
           datos1 = (KeyedCollection)vector.elementAt(i);
           datos2 = (KeyedCollection)vector.elementAt(i+1);

           // por los decimales, se pone todo como String y se cambia la coma por punto
           cad1 = (datos1.getValueAt(campo)).toString();
           // "12,5" becomes "12.5" so Double can parse it. A value that still does not parse
           // throws and ends the sort early.
           cad1 = cad1.replace(',','.');
           cad2 = (datos2.getValueAt(campo)).toString();
           cad2 = cad2.replace(',','.');
           valor1 = (new Double(cad1)).doubleValue();
           valor2 = (new Double(cad2)).doubleValue();

           // Only a strict greater-than swaps, so records with equal values keep their relative
           // order.
           if ( valor1 > valor2 )
           {
              swap = datos2;
              vector.setElementAt(datos1, i+1);
              vector.setElementAt(swap, i);
              intercambio = true;
           }
         }

         paso++;
      } while (intercambio == true);
   }
   catch(Exception e)
   {
      System.err.println(e);
   }

   // retorno objeto
   lista.setElements(vector);
   return lista;
  }

  /**
   * Ordena ascendentemente la lista por el valor entero de campo.
   *
   * @param lista coleccion a ordenar
   * @param campo nombre del campo por el que se ordena
   * @return la lista ordenada
   */
  public static IndexedCollection bubleNumber( IndexedCollection lista, String campo)
  {
    Vector           vector  = null;
    int              paso    = 1;
    int              n       = 0;
    boolean          intercambio = false;
    KeyedCollection  datos1  = null;
    KeyedCollection  datos2  = null;
    KeyedCollection  swap    = null;
    long             valor1  = 0;
    long             valor2  = 0;

    try
    {
      vector = (Vector)lista.getElements();
      n      = vector.size();

      do
      {
        intercambio = false;
        for( int i=0; i<=n-1-paso; i++)
        {
          // obtengo el elemento, y comparo
          datos1 = (KeyedCollection)vector.elementAt(i);
          datos2 = (KeyedCollection)vector.elementAt(i+1);

          // Values must be whole numbers as text. "12,5" or a blank value throws, and the sort
          // stops.
          valor1 = (new Long((datos1.getValueAt(campo)).toString())).longValue();
          valor2 = (new Long((datos2.getValueAt(campo)).toString())).longValue();

          if ( valor1 > valor2 )
          {
            swap = datos2;
            vector.setElementAt(datos1,i+1);
            vector.setElementAt(swap,i);
            intercambio = true;
          }
        }

        paso++;
      } while (intercambio == true);
    }
    catch(Exception e)
    {
      System.err.println(e);
    }

    // retorno objeto
    lista.setElements(vector);
    return lista;
  }

  /**
   * Ordena ascendentemente la lista por campo1 y, dentro de cada valor de campo1, por campo2.
   *
   * @param lista  coleccion a ordenar
   * @param campo1 campo numerico principal
   * @param campo2 campo numerico secundario
   * @return la lista ordenada
   */
  public static IndexedCollection bubleNumber( IndexedCollection lista, String campo1, String campo2)
  {
    Vector            vector      = null;
    Vector            sublistas   = new Vector();
    IndexedCollection icAux       = null;
    long              centinela   = 0;
    long              valor       = 0;
    int               n           = 0;
    int               contador    = 0;
    boolean           crearLista  = true;

    try
    {
      // Pongo los registros en una IndexedCollection y los ordeno de menor a mayor por campo1
      // En una sublista tengo todo lo que sea igual a la cabecera, en la siguiente la nueva  cabecera ...
      bubleNumber( lista, campo1);

      vector = (Vector)lista.getElements();
      n      = vector.size();

      // centinela para el campo1
      centinela = (new Long (((KeyedCollection)vector.elementAt(0)).getValueAt(campo1).toString())).longValue();
      icAux     = new IndexedCollection();
      sublistas.addElement(icAux);
      // contador is the index of the current group, and a new group starts each time campo1
      // changes. Values 1,1,2 give the sublists [r0,r1] and [r2].
      for ( int i=0; i<n; i++)
      {
        valor = (new Long (((KeyedCollection)vector.elementAt(i)).getValueAt(campo1).toString())).longValue();
        if (valor != centinela)
        {
          icAux = new IndexedCollection();
          sublistas.addElement(icAux);
          centinela = valor;
          contador++;
        }
        ((IndexedCollection)sublistas.elementAt(contador)).addElement((KeyedCollection)vector.elementAt(i));
      }

      // ahora ordeno por campo2 dentro de cada sublista
      n = sublistas.size();
      for ( int i2 = 0; i2<n; i2++)
      {
        bubleNumber((IndexedCollection)sublistas.elementAt(i2), campo2);
      }

      // metemos todo en lista otra vez
      lista.removeAll();
      for (int i2 = 0; i2<n; i2++)
      {
        icAux = (IndexedCollection)sublistas.elementAt(i2);
        for(int j = 0; j<icAux.size(); j++)
        {
          lista.addElement((KeyedCollection)icAux.getElementAt(j));
        }
      }
    }
    catch(Exception e)
    {
      System.err.println(e);
    }

    // retorno objeto
    return lista;
  }

  /**
   * Ordena ascendentemente la lista por el texto de campo.
   *
   * @param lista coleccion a ordenar
   * @param campo nombre del campo por el que se ordena
   * @return la lista ordenada
   */
  public static IndexedCollection bubleString( IndexedCollection lista, String campo)
  {
    Vector          vector   = null;
    int             paso     = 1;
    int             n        = 0;
    boolean         intercambio = false;
    KeyedCollection datos1   = null;
    KeyedCollection datos2   = null;
    KeyedCollection swap     = null;
    String          cad1     = "";
    String          cad2     = "";

    try
    {
      vector = (Vector)lista.getElements();
      n      = vector.size();

      do
      {
        intercambio = false;
      for(int i=0; i<=n-1-paso; i++)
        {
          // obtengo el elemento, y comparo
          datos1 = (KeyedCollection)vector.elementAt(i);
          datos2 = (KeyedCollection)vector.elementAt(i+1);

          cad1 = (datos1.getValueAt(campo)).toString();
          cad2 = (datos2.getValueAt(campo)).toString();

          // compareTo orders by character code, not by number: "10" sorts before "9", and capitals
          // before lower case.
          if ( cad1.compareTo(cad2) > 0 )
          {
            swap = datos2;
            vector.setElementAt(datos1, i+1);
            vector.setElementAt(swap, i);
            intercambio = true;
          }
        }

        paso++;
      } while ( intercambio == true );
    }
    catch(Exception e)
    {
      System.err.println(e);
    }

    // retorno objeto
    lista.setElements(vector);
    return lista;
  }

  /**
   * Ordena ascendentemente un Vector de Hashtable por el texto de campo.
   *
   * @param lista vector a ordenar
   * @param campo clave por la que se ordena
   * @return el vector ordenado
   */
  public static Vector bubleString( Vector lista, String campo)
  {
    int          paso     = 1;
    int          n        = 0;
    boolean      intercambio = false;
    Hashtable    datos1   = null;
    Hashtable    datos2   = null;
    Hashtable    swap     = null;
    String       cad1     = "";
    String       cad2     = "";

    try
    {
      n = lista.size();

      do
      {
        intercambio = false;
        for(int i=0; i<=n-1-paso; i++)
        {
          // obtengo el elemento, y comparo
          datos1 = (Hashtable)lista.elementAt(i);
          datos2 = (Hashtable)lista.elementAt(i+1);

          cad1 = ( datos1.get(campo) ).toString();
          cad2 = ( datos2.get(campo) ).toString();

          if ( cad1.compareTo(cad2) > 0 )
          {
            swap = datos2;
            lista.setElementAt(datos1, i+1);
            lista.setElementAt(swap, i);
            intercambio = true;
          }
        }

        paso++;
      } while ( intercambio == true );
    }
    catch(Exception e)
    {
      System.err.println(e);
    }

    // retorno objeto
    return lista;
  }

  /**
   * Método para ordenar Vector descendentemente
   * @param lista vector a ordenar
   * @param campo clave por la que se ordena
   * @return el vector ordenado
   */
  public static Vector bubleStringDescend( Vector lista, String campo)
  {
    int          paso     = 1;
    int          n        = 0;
    boolean      intercambio = false;
    Hashtable    datos1   = null;
    Hashtable    datos2   = null;
    Hashtable    swap     = null;
    String       cad1     = "";
    String       cad2     = "";

    try
    {
      n = lista.size();

      do
      {
        intercambio = false;
        for(int i=0; i<=n-1-paso; i++)
        {
          // obtengo el elemento, y comparo
          datos1 = (Hashtable)lista.elementAt(i);
          datos2 = (Hashtable)lista.elementAt(i+1);

          cad1 = ( datos1.get(campo) ).toString();
          cad2 = ( datos2.get(campo) ).toString();

          // The test is reversed: it swaps when the first string is smaller, which gives
          // descending order. Equal strings are not swapped.
          if ( cad1.compareTo(cad2) < 0 )
          {
            swap = datos2;
            lista.setElementAt(datos1, i+1);
            lista.setElementAt(swap, i);
            intercambio = true;
          }
        }

        paso++;
      } while ( intercambio == true );
    }
    catch(Exception e)
    {
      System.err.println(e);
    }

    // retorno objeto
    return lista;
  }

  /**
   * Ordena ascendentemente la lista por el valor decimal de campo que precede a sufijo.
   *
   * @param lista  coleccion a ordenar
   * @param campo  nombre del campo por el que se ordena
   * @param sufijo texto que sigue al numero dentro del campo
   * @return la lista ordenada
   */
  public static IndexedCollection bubleStringDouble( IndexedCollection lista, String campo, String sufijo)
  {
    Vector          vector   = null;
    int             paso     = 1;
    int             n        = 0;
    boolean         intercambio = false;
    KeyedCollection datos1   = null;
    KeyedCollection datos2   = null;
    KeyedCollection swap     = null;
    String          cad1     = "";
    String          cad2     = "";
    double          valor1   = 0;
    double          valor2   = 0;

    try
    {
      vector = (Vector)lista.getElements();
      n      = vector.size();

      do
      {
        intercambio = false;
        for( int i=0; i<=n-1-paso; i++)
        {
          // obtengo el elemento, y comparo
          datos1 = (KeyedCollection)vector.elementAt(i);
          datos2 = (KeyedCollection)vector.elementAt(i+1);

          // por los decimales, se pone todo como String y se cambia la coma por punto
          cad1 = (datos1.getValueAt(campo)).toString();
          cad1 = cad1.replace(',','.');
          cad2 = (datos2.getValueAt(campo)).toString();
          cad2 = cad2.replace(',','.');

          // The number is the text before the first occurrence of sufijo, taken after the comma
          // replacement. "12,5 kg" with sufijo " kg" gives 12.5. If sufijo is not found, substring
          // throws and the sort ends.
          valor1 = (new Double(cad1.substring(0,cad1.indexOf(sufijo)))).doubleValue();
          valor2 = (new Double(cad2.substring(0,cad2.indexOf(sufijo)))).doubleValue();

          if (valor1 > valor2)
          {
            swap = datos2;
            vector.setElementAt(datos1, i+1);
            vector.setElementAt(swap, i);
            intercambio = true;
          }
        }
        paso++;
      } while (intercambio == true);
    }
    catch(Exception e)
    {
      System.err.println(e);
    }

    // retorno objeto
    lista.setElements(vector);
    return lista;
  }

  /**
   * Ordena ascendentemente la lista por el texto de campo1 y, dentro de cada valor de campo1,
   * por el valor numerico de campo2.
   *
   * @param lista  coleccion a ordenar
   * @param campo1 campo de texto principal
   * @param campo2 campo numerico secundario
   * @return la lista ordenada
   */
  public static IndexedCollection bubleStringNumber( IndexedCollection lista, String campo1, String campo2)
  {
    Vector            vector         = null;
    Vector            sublistas      = new Vector();
    IndexedCollection icAux          = null;
    int               n              = 0;
    int               contador       = 0;
    boolean           crearLista     = true;

    try
    {
      // Pongo los registros en una IndexedCollection y los ordeno de menor a mayor por campo1
      // En una sublista tengo todo lo que sea igual a la cabecera, en la siguiente la nueva  cabecera ...
      bubleString( lista, campo1);

      vector = (Vector)lista.getElements();
      n      = vector.size();

      // centinela para el campo1
      String centinela = ((KeyedCollection)vector.elementAt(0)).getValueAt(campo1).toString();
      icAux = new IndexedCollection();
      sublistas.addElement(icAux);
      for ( int i=0; i<n; i++)
      {
        String valor = ((KeyedCollection)vector.elementAt(i)).getValueAt(campo1).toString();
        // Groups use exact string equality, the same order as compareTo above, so each text forms
        // a single group.
        if (!valor.equals(centinela))
        {
          icAux = new IndexedCollection();
          sublistas.addElement(icAux);
          centinela = valor;
          contador++;
        }
        ((IndexedCollection)sublistas.elementAt(contador)).addElement((KeyedCollection)vector.elementAt(i));
      }

      // ahora ordeno por campo2 dentro de cada sublista
      n = sublistas.size();

      for ( int i2 = 0; i2<n; i2++)
      {
        bubleNumber((IndexedCollection)sublistas.elementAt(i2), campo2);
      }

      // metemos todo en lista otra vez
      lista.removeAll();

      for (int i2 = 0; i2<n; i2++)
      {
        icAux = (IndexedCollection)sublistas.elementAt(i2);

        for(int j = 0; j<icAux.size(); j++)
        {
          lista.addElement((KeyedCollection) icAux.getElementAt(j));
        }
      }
    }
    catch(Exception e)
    {
      System.err.println(e);
    }

    // retorno objeto
    return lista;
  }
}
