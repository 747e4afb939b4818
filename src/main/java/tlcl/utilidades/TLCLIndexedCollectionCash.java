package tlcl.utilidades;

import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Vector;

/**
 * Wraps an IndexedCollection of KeyedCollections and modifies it in place. ordenacion is handed to
 * each element wrapper, where "ASC" in any case sorts ascending and any other value sorts
 * descending.
 */
public class TLCLIndexedCollectionCash {
  private IndexedCollection ic = null;
  private String ordenacion = "ASC";  //ASC=Ascendente

  public TLCLIndexedCollectionCash()
  {
  }

  public TLCLIndexedCollectionCash(IndexedCollection ic)
  {
    this.ic = ic;
  }

  public TLCLIndexedCollectionCash(IndexedCollection ic, String ordenacion)
  {
    this.ic = ic;
    this.ordenacion = ordenacion;
  }

  public IndexedCollection getIColl()
  {
    return this.ic;
  }

  public String getOrdenacion()
  {
    return this.ordenacion;
  }

  /**
   * True for a null or empty collection. Element contents are not inspected, so a list of all-null
   * entries counts as not null.
   */
  public boolean isNull()
  {
    if (getIColl() != null)
    {
      if (getIColl().size() > 0)
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Clears leaf values only inside nested collections; direct non-collection elements are left as
   * they are. Any exception stops the walk silently and the collection is returned as it is.
   */
  public IndexedCollection resetNull()
  {
	  DataElement field;
	  try {				
		  for(int fieldx = 0; fieldx < ic.size(); fieldx++)
		  {
			  field = (DataElement)ic.getElementAt(fieldx);
			  if (field instanceof IndexedCollection)
			  {
				  (new TLCLIndexedCollectionCash((IndexedCollection)field)).resetNull();
			  }
			  else if (field instanceof KeyedCollection)
			  {
				  (new TLCLKeyedCollectionCash((KeyedCollection)field)).resetNull();
			  }
	  		}  	
		  
		} 
		catch (Exception excep) {
		}
    return ic;
  }

  public void setIColl(IndexedCollection ic)
  {
    this.ic = ic;
  }

  public void setOrdenacion(String ordenacion)
  {
    this.ordenacion = ordenacion;
  }

  /**
   * Adjacent exchange sort that restarts from the front after every swap. It costs roughly cubic
   * time on long lists, but it never swaps equal elements, so their order is kept. Any exception,
   * such as an element that is not a KeyedCollection, is swallowed and setElements is skipped.
   */
  public IndexedCollection sort(String idField)
      throws Exception
  {
    try {
      Vector lista = (Vector)ic.getElements();
      TLCLKeyedCollectionCash kcActual;
      TLCLKeyedCollectionCash kcSiguiente;
      TLCLKeyedCollectionCash kcSwap=null;

      for (int kcx = 0; kcx < lista.size() - 1; kcx++)
      {
        kcActual = new TLCLKeyedCollectionCash((KeyedCollection)lista.
                                                  elementAt(kcx),
                                                  getOrdenacion());
        kcSiguiente = new TLCLKeyedCollectionCash( (KeyedCollection)
            lista.elementAt(kcx + 1),
                                                  getOrdenacion());
        if (kcActual.compareTo(kcSiguiente, idField) > 0)  //si es mayor que 0, es que el siguiente elemento es mas pequeno que el actual y por tanto, lo cambia de sitio
        {
          kcSwap = kcSiguiente;
          lista.setElementAt(kcActual.getKColl(), kcx + 1);
          lista.setElementAt(kcSwap.getKColl(), kcx);
          // Set to -1 because the loop increment brings it back to 0.
          kcx = -1; //continuara la comparativa con el primer elemento de la coleccion
        }
      }
      ic.setElements(lista);
    }
    catch (Exception e) {
    }
    return ic;
  }

	//paso el primero y el segundo field por el cual ordenar.
  public IndexedCollection sort(String idField1, String idField2)
      throws Exception
  {
    // Ties on idField1 fall back to idField2, using the same restart-from-front exchange as
    // sort(idField).
    double cmpField1;
    double cmpField2;
    try {
      Vector lista = (Vector)ic.getElements();
      TLCLKeyedCollectionCash kcActual;
      TLCLKeyedCollectionCash kcSiguiente;
      TLCLKeyedCollectionCash kcSwap=null;

      for (int kcx = 0; kcx < lista.size() - 1; kcx++)
      {
        kcActual = new TLCLKeyedCollectionCash((KeyedCollection)lista.
                                                  elementAt(kcx),
                                                  getOrdenacion());
        kcSiguiente = new TLCLKeyedCollectionCash( (KeyedCollection)
            lista.elementAt(kcx + 1),
                                                  getOrdenacion());
        // Both comparisons run on every step, even though the second is only used on ties.
        cmpField1 = kcActual.compareTo(kcSiguiente, idField1);
        cmpField2 = kcActual.compareTo(kcSiguiente, idField2);
        if (cmpField1  > 0)  //si es mayor que 0, es que el elemento actual es mayor que el siguiente y por tanto, hayque cambio de sitio
        {
          kcSwap = kcSiguiente;
          lista.setElementAt(kcActual.getKColl(), kcx+1);
          lista.setElementAt(kcSwap.getKColl(), kcx);
          kcx = -1; //continuara la comparativa con el primer elemento
        }
        else if(cmpField1 == 0)  // si son iguales, se considerara como segundo criterio de ordenacion el campo 2 (idField2)
        {
        	if (cmpField2  > 0)  //si es mayor que 0, es que el elemento actual es mayor que el siguiente y por tanto, hayque cambio de sitio
        	{
          		kcSwap = kcSiguiente;
          		lista.setElementAt(kcActual.getKColl(), kcx+1);
          		lista.setElementAt(kcSwap.getKColl(), kcx);
          		kcx = -1; //continuara la comparativa con el primer elemento
        	}
        }
      }

      ic.setElements(lista);
    }
    catch (Exception e) {
    }
	
    return ic;
  }

  // se le pasa el primero y el segundo field por el cual ordenar. En caso de igualdad tambien se le pasar el signo de cada uno de estos.
  public IndexedCollection sort(String idField1, String idSignoField1, String idField2, String idSignoField2)
  	throws Exception
  {
          // Like sort(idField1, idField2), but amounts are signed by their sign fields before
          // comparing; see the three-argument compareTo.
          double cmpField1;
  	    	double cmpField2;
  	  	  try {
  		    	Vector lista = (Vector)ic.getElements();
  			      TLCLKeyedCollectionCash kcActual;
  			      TLCLKeyedCollectionCash kcSiguiente;
  			      TLCLKeyedCollectionCash kcSwap = null;

  			      for (int kcx = 0; kcx < lista.size() - 1; kcx++)
  			      {
  				        kcActual = new TLCLKeyedCollectionCash((KeyedCollection)lista.
  				                                                  elementAt(kcx),
  				                                                  getOrdenacion());
  				        kcSiguiente = new TLCLKeyedCollectionCash( (KeyedCollection)
  				            lista.elementAt(kcx + 1),
  				                                                  getOrdenacion());
  				        cmpField1 = kcActual.compareTo(kcSiguiente, idField1, idSignoField1);
  				        cmpField2 = kcActual.compareTo(kcSiguiente, idField2, idSignoField2);
  				        if (cmpField1  > 0)  // si es mayor que 0, es que el elemento actual es mayor que el siguiente y por tanto, hayque cambio de sitio
  				        {
  				          	kcSwap = kcSiguiente;
  				          	lista.setElementAt(kcActual.getKColl(), kcx+1);
  				          	lista.setElementAt(kcSwap.getKColl(), kcx);
  				          	kcx = -1; // continuara la comparativa con el primer elemento
  				         
  				        	}
  				          else if (cmpField1 == 0) // si son iguales se evaluara el segundo campo
  				          {
  				          
  				            if (cmpField2  > 0)  // si es mayor que 0, es que el elemento actual es mayor que el siguiente y por tanto, hayque cambio de sitio
  				          	{
  				          		kcSwap = kcSiguiente;
  				          		lista.setElementAt(kcActual.getKColl(), kcx+1);
  				          		lista.setElementAt(kcSwap.getKColl(), kcx);
  				          		kcx = -1; //continuara la comparativa con el primer elemento
  				          	}
  				          }
  				        }

  				        ic.setElements(lista);

  				      }
  				      catch (Exception e) {
  				      }
  				      return ic;
  				  
    	
   }

  /**
   * Keeps the elements from inicio to the end, replaces the wrapped collection's elements and
   * returns the same object. An inicio at or past the size gives an empty collection.
   */
  public IndexedCollection subListAt(int inicio)
      throws Exception {
    java.util.Vector vorigen = ic.getElements();
    Vector vdestino = new Vector();
    for (int elemx = inicio; elemx < vorigen.size(); elemx++) {
      vdestino.addElement(vorigen.elementAt(elemx));
    }
    ic.setElements(vdestino);
    return this.ic;
  }

  /**
   * fin is exclusive: with five elements, subListAt(1, 3) keeps elements 1 and 2. A fin beyond the
   * size throws, and unlike in the sort methods this is not caught.
   */
  public IndexedCollection subListAt(int inicio, int fin)
      throws Exception {
    java.util.Vector vorigen = ic.getElements();
    Vector vdestino = new Vector();
    for (int elemx = inicio; elemx < fin;
         elemx++) {
      vdestino.addElement(vorigen.elementAt(elemx));
    }
    ic.setElements(vdestino);
    return this.ic;
  }
}
