/*
 * Fills the salida.OpcionesMenu list of a multichannel operation with hard-coded menu rows chosen
 * by the caller's user type and admin flag. execute reads the request fields, derives two profile
 * codes, runs prueba_BBDD and passes the first code to cargarMenu. cargarMenu empties the list
 * and, for profile "A", appends the rows of cargarMenu_10. Each builder makes rows from the list's
 * own element definition, sets their fields and appends them. The builders share the list and the
 * current row through two instance fields, so cargarMenu must fetch the list before any builder
 * runs. Exceptions in execute and in the builders are retyped through
 * BbvaARQException.tipificarExcepcion and rethrown.
 */
package tlcl.multicanal.logon;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.grupobbva.ii.sf.operacion.OperacionMulticanal;
import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataElement;
import com.ibm.dse.base.IndexedCollection;
import com.ibm.dse.base.KeyedCollection;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Runs as one operation of the multichannel framework and reads and writes its data through the
 * context methods inherited from OperacionMulticanal, getValueAt and getElementAt. Its public
 * members are the four constructors and execute. Every other method is private and is reached,
 * directly or not, from execute.
 */
public class CLOmRecuperarMenu extends OperacionMulticanal 

{
	
	/**
	 * Holds the row that a builder is currently filling. Each row step reassigns it to a freshly
	 * created object before setting fields, so after a builder returns it refers to the last row
	 * that builder created. It has no access modifier, so it is package-private like icOpcionMenu.
	 */
	KeyedCollection kcOpcionMenu = null; 
	/**
	 * Holds the target list salida.OpcionesMenu. It is null until cargarMenu assigns it. Every
	 * builder reads it twice per row, once for the element sub-tag used to create the row and once
	 * to append it. Calling a builder while it is still null throws NullPointerException at the
	 * first row, which that builder's own catch then retypes.
	 */
	IndexedCollection icOpcionMenu = null; 
	
	private String 	codOpcion; 
	private int 	codIdioma; 
	private String 	codServicio; 
	private String 	codOpcionPadre; 
	private boolean esFija; 
	private boolean esProceso; 
	private String 	descOpcion; 
	private String	path; 
	private String 	descripcionLarga; 
	
    /**
     * Creates the operation through OperacionMulticanal's no-argument constructor and sets nothing
     * of its own, so icOpcionMenu and kcOpcionMenu start null until execute runs.
     */
    public CLOmRecuperarMenu()                                      
    {
    	super();
    }	
    
    /**
     * Passes the operation name to the superclass constructor. No catch wraps the call, so an
     * IOException from it reaches the caller unchanged.
     */
    public CLOmRecuperarMenu(String anOperationName)                                      
		 throws IOException
	{ 
		super(anOperationName);
	}  

    /**
     * Same as the name-only form, with a parent Context object also handed to the superclass.
     * DSEInvalidRequestException is declared besides IOException, and both propagate to the caller
     * without handling.
     */
    public CLOmRecuperarMenu(String anOperationName, Context aParentContext)                                      
		 throws IOException, DSEInvalidRequestException
	{ 
		super(anOperationName, aParentContext);
	}  
	
    /**
     * Identifies the parent context by a String rather than a Context object. It declares
     * DSEObjectNotFoundException as well, so callers of this form must handle three checked
     * exceptions.
     */
    public CLOmRecuperarMenu(String anOperationName, String aParentContext)                                      
		 throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException
	{ 
		super(anOperationName, aParentContext);		    
	}  
    
    
    /**
     * Clears salida.OpcionesMenu and refills it. Clearing first means a second call does not
     * append a second copy of the rows. When this returns normally, the list holds exactly the
     * eleven administration rows added by cargarMenu_10, codes 6000 through 6240, in that order,
     * for an administrator (profile A), and nothing for any other user.
     */
    private void cargarMenu(String cperfil1)
	   	throws BbvaARQException{

    	try{
    		// The cast requires salida.OpcionesMenu to be an IndexedCollection in the operation's
    		// context. Another type gives ClassCastException, and a missing element gives a lookup
    		// error, and both end in the catch below. Assigning the field here is what lets every
    		// builder reach the list without a parameter.
    		icOpcionMenu = (IndexedCollection)getElementAt("salida.OpcionesMenu");
    	
    	    icOpcionMenu.removeAll();    
    	    
    	    // cperfil1 comes only from execute, which sets it to either "A" or the empty string
    	    // and never to null, so equals cannot throw here. The comparison is case-sensitive,
    	    // but execute only ever stores the upper-case letter. For example, an admin flag of
    	    // "s" still yields "A" there and reaches cargarMenu_10.
    	    if (cperfil1.equals("A"))
    	    	cargarMenu_10();
    	    
    	    return;

    	}catch(Exception e){
    		// Whatever failed, whether the lookup, the cast, the clearing or a row inside
    		// cargarMenu_10, is retyped and rethrown. If removeAll had already run, the list is
    		// left empty or partly filled, because nothing restores its earlier contents.
    		throw (BbvaARQException)BbvaARQException.tipificarExcepcion(null, e);
	   	}
    	
    	
    }
    
    /**
     * Appends 41 rows with codes 1000 to 1900, strictly ascending and all distinct, to
     * icOpcionMenu without clearing it first. It therefore needs cargarMenu to have fetched the
     * list, and its rows follow whatever the list already holds. Only the 1000 and 1200 rows set
     * esProceso to "N".
     */
    private void cargarMenu_01()
   		throws  BbvaARQException {
    
        try{

        // Each row is built by asking the framework externalizer for a new object from the list's
        // element sub-tag, so the row has exactly the fields defined for OpcionesMenu elements.
        // The cast assumes that definition is a keyed collection. If the conversion fails, or a
        // later setValueAt names a key the definition lacks, the method stops at that row and the
        // rows appended earlier stay in the list.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1000");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Consultas");
        kcOpcionMenu.setValueAt("path", "");
        // The row is appended only after all five fields are set, so a failure in any setValueAt
        // keeps that row out of the list entirely. This first row lands at index 0 when the list
        // started empty.
        icOpcionMenu.addElement(kcOpcionMenu);
        
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1100");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Posición financiera");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1200 is the second and last "N" row of the 41. The eight rows 1210 to 1280 after it are
        // all "S" with a non-empty path.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1200");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Cuentas");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1210 carries an empty codServicio, while every row from 1220 to 1280 carries a non-empty
        // one: "125", "100" or "0".
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1210");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Histórico movimientos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1220, 1230, 1250 and 1260 all carry codServicio "125". Because service codes repeat
        // across rows, codServicio cannot tell rows apart. In this method codOpcion does, since
        // all 41 codes differ.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1220");
        kcOpcionMenu.setValueAt("codServicio", "125");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Saldos contables");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1230");
        kcOpcionMenu.setValueAt("codServicio", "125");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Saldos valor");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1240 is the only one of the 41 rows whose path is neither nada.html nor empty. Its
        // codServicio "100" appears on no other row of this method.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1240");
        kcOpcionMenu.setValueAt("codServicio", "100");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Movimientos del día");
        kcOpcionMenu.setValueAt("path", "mexico/informacionbancaria/saldosymovimientos/TLCL_com_sym_movdeldia0.htm");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1250");
        kcOpcionMenu.setValueAt("codServicio", "125");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Personalizar informes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1260");
        kcOpcionMenu.setValueAt("codServicio", "125");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Visualizar informes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1270 and 1280 carry "0" where rows such as 1200 carry the empty string. Any string
        // comparison treats the two values as different, so code that filters on an empty
        // codServicio does not match these rows.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1270");
        kcOpcionMenu.setValueAt("codServicio", "0");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Simular liquidación");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1280");
        kcOpcionMenu.setValueAt("codServicio", "0");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Definir formato exportación");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1300 is marked "S" with page nada.html even though 1310 to 1335 follow it. In this
        // method, esProceso therefore does not mark which rows have further rows in their own code
        // range. Its text also recurs at 1316, so descOpcion is not unique either.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1300");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Tarjetas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Starts the run from 1310 to 1317. 1310 has an empty codServicio, and the seven rows
        // after it carry "105", except 1313, which carries "128".
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1310");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos fijos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1311");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Bancos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1312");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Conceptos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1313");
        kcOpcionMenu.setValueAt("codServicio", "128");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Comercios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1314");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Departamentos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1315");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Empresas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1316");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Tarjetas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1317");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Titulares");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1320, like 1330, is an "S" row with an empty path. Every other "S" row in this method
        // carries a non-empty path.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1320");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Informes");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1321");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Definición");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1322");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Visualización");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Heads the run from 1331 to 1335, and all five rows of that run carry codServicio "105"
        // and page nada.html.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1330");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Utilidades");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1331");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Borrar movimientos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1332");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Importar CSB");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1333");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Exportar CSB");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1334");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Config. Exportar TF");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1335");
        kcOpcionMenu.setValueAt("codServicio", "105");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Config. Exportar TV");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // 1400 and 1410 carry an empty codServicio, while the three rows 1411 to 1413 carry "120".
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1400");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Inversiones");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1410");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Riesgo de cartera");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1411");
        kcOpcionMenu.setValueAt("codServicio", "120");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Estadística de cesiones");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1412");
        kcOpcionMenu.setValueAt("codServicio", "120");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Riesgo pendiente");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1413");
        kcOpcionMenu.setValueAt("codServicio", "120");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Selección de efectos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // From 1500 to 1900, every row has an empty codServicio and page nada.html. Within this
        // stretch, only 1800 is followed by codes in its own hundred, 1810 and 1820.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1500");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Préstamos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1600");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Recaudo");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1700");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Comercio exterior");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1800");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Cheques");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1810");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Anticipo de lock box");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1820");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Información de cheques devueltos");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Last of the 41 rows. It lands at index 40 when the list started empty, so any earlier
        // entries shift it further down.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "1900");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Devoluciones");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);
        
 
        }catch(Exception e){
        	// Rows appended before the failure are not removed. For example, if creating 1310
        	// fails, the caller's list keeps the twelve rows 1000 to 1300.
        	throw (BbvaARQException)BbvaARQException.tipificarExcepcion(null, e);
        }

    }

    /**
     * Appends 95 rows in a fixed order to icOpcionMenu, which must already be fetched. Unlike
     * cargarMenu_01, codOpcion is not distinct here. Apart from the single "11" row, every row
     * carries "2222", "333333" or "44444444", so a row can only be told apart by its position in
     * the list.
     */
    private void cargarMenu_02()
		throws  BbvaARQException {
    	try{

        // The only row with codOpcion "11". It is "N" with no path or service and sits at index 0
        // when the list started empty.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "11");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Órdenes de Pago");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Each of the 16 "2222" rows in this method is "N" and is followed by a run of "333333" or
        // "44444444" rows. This one, with codServicio "117", is followed by four "117" rows at
        // indexes 2 to 5.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Transferencias");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The four texts Ficheros en confección, Crear órdenes, Datos emisores and Datos
        // beneficiarios repeat under many later headers. Where runs differ at all, they differ in
        // codServicio and position, not in descOpcion.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // This header has a single row under it, ordenar, before the next "2222" header. That
        // makes its block two entries long where most are five.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Transferencias unitarias");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "ordenar");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // This header and its four rows all carry an empty codServicio. The first Transferencias
        // block, whose rows carry "117", uses the same four texts.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Transferencias SPEUA");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The header and its four rows share codServicio "119". A header's code matches its rows
        // in the same way for "117", "121" and "133".
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "119");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Nóminas");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "119");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "119");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "119");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "119");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The text Cheques appears again further down on a "333333" row, so descOpcion alone
        // cannot tell these two entries apart.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "121");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Cheques");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "121");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "121");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "121");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "121");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // This header lands at index 23 when the list started empty. That is 1 + 5 + 2 + 5 + 5 + 5
        // rows before it.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "133");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Pagos Certificados");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "133");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "133");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "133");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "133");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The header has an empty codServicio, while all 19 rows under it carry "150". Under it,
        // four "333333" rows each precede a run of "44444444" rows.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Órdenes Internacionales");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        // This "333333" row is "S" with page nada.html even though four "44444444" rows follow it.
        // The later "333333" rows in this block, Cheques, MT101 and Datos Fijos, are "N" with an
        // empty path.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Transferencias");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en Confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The second "333333" row of the block sits at index 34. It is followed by four "44444444"
        // rows, the last with the text Datos Fijos Beneficiarios.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Cheques");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en Confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos Fijos Beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // MT101 lands at index 39 when the list started empty. Its four rows repeat the texts of
        // the Cheques run just above, word for word.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "MT101");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en Confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos Fijos Beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Datos Fijos is followed by three rows instead of the usual four. The last of them, at
        // index 47, closes the block.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Datos Fijos");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Swift");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Estadísticas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Países");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The only "2222" row whose path is nada.html instead of empty. Its codServicio "130"
        // differs from the "150" carried by the nine rows under it.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "130");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Confirming");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The fifth "333333" row under this header, so this run has five entries where the earlier
        // runs have four.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Consultas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Four "44444444" rows follow here, at indexes 54 to 57. They directly follow the "333333"
        // run with no header row between them.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Situación de contrato");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Remesas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Facturas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "44444444");
        kcOpcionMenu.setValueAt("codServicio", "150");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Proveedores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The header carries codServicio "241", while the four rows under it carry "117". Those
        // rows repeat the texts of the first Transferencias block exactly, so only position
        // separates them.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "241");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Transf. Banco de España");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Only two rows follow this header, Ficheros en confección and Crear órdenes, both with
        // codServicio "117".
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Pago de impuestos unitarios");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "117");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // From this header to the end of the method, every header and row carries an empty
        // codServicio.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Fideicomiso");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Pagos proveedores");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Repeats the four rows of the previous header and adds a fifth, Consultas, so its run is
        // five long.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Pagos proveedores DIE");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Consultas");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The same four rows plus Consulta in the singular, so this run also has five entries.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Aportaciones SUA");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Ficheros en confección");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear órdenes");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos emisores");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Datos beneficiarios");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Consulta");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // Uses three shorter texts, Crear, Consulta operaciones día and Consulta histórico, in
        // place of the four-row set.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Pagos CIE unitarios");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Consulta operaciones día");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Consulta histórico");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        // The last header. Its two rows end the list at index 94, giving 95 rows in all.
        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "2222");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "N");
        kcOpcionMenu.setValueAt("descOpcion", "Compra/Venta de inversiones del día");
        kcOpcionMenu.setValueAt("path", "");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Crear");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);

        kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
        kcOpcionMenu.setValueAt("codOpcion", "333333");
        kcOpcionMenu.setValueAt("codServicio", "");
        kcOpcionMenu.setValueAt("esProceso", "S");
        kcOpcionMenu.setValueAt("descOpcion", "Consulta");
        kcOpcionMenu.setValueAt("path", "nada.html");
        icOpcionMenu.addElement(kcOpcionMenu);


    	}catch(Exception e){
    		// The list is left partly built on failure. For example, if the Órdenes
    		// Internacionales header fails, the 28 rows before it stay in the list.
    		throw (BbvaARQException)BbvaARQException.tipificarExcepcion(null, e);
    	}
    }

    /**
     * Appends six rows, 3000 to 3500. Each row after the first carries its own codServicio: 118,
     * 131, 132, 129 and 169. Unlike the first two builders, it declares BbvaNGException and adds a
     * fixed message and description before rethrowing.
     */
    private void cargarMenu_03()
    	throws  BbvaNGException {
    	
    	try{

    	// 3000 is the only "N" row of the six and the only one with an empty path and an empty
    	// codServicio.
    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
    	kcOpcionMenu.setValueAt("codOpcion", "3000");
    	kcOpcionMenu.setValueAt("codServicio", "");
    	kcOpcionMenu.setValueAt("esProceso", "N");
    	kcOpcionMenu.setValueAt("descOpcion", "Órdenes de Cobro");
    	kcOpcionMenu.setValueAt("path", "");
    	icOpcionMenu.addElement(kcOpcionMenu);

    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
    	kcOpcionMenu.setValueAt("codOpcion", "3100");
    	kcOpcionMenu.setValueAt("codServicio", "118");
    	kcOpcionMenu.setValueAt("esProceso", "S");
    	kcOpcionMenu.setValueAt("descOpcion", "Recibos");
    	kcOpcionMenu.setValueAt("path", "nada.html");
    	icOpcionMenu.addElement(kcOpcionMenu);

    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
    	kcOpcionMenu.setValueAt("codOpcion", "3200");
    	kcOpcionMenu.setValueAt("codServicio", "131");
    	kcOpcionMenu.setValueAt("esProceso", "S");
    	kcOpcionMenu.setValueAt("descOpcion", "Anticipos de crédito");
    	kcOpcionMenu.setValueAt("path", "nada.html");
    	icOpcionMenu.addElement(kcOpcionMenu);

    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
    	kcOpcionMenu.setValueAt("codOpcion", "3300");
    	kcOpcionMenu.setValueAt("codServicio", "132");
    	kcOpcionMenu.setValueAt("esProceso", "S");
    	kcOpcionMenu.setValueAt("descOpcion", "Efectos");
    	kcOpcionMenu.setValueAt("path", "nada.html");
    	icOpcionMenu.addElement(kcOpcionMenu);

    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
    	kcOpcionMenu.setValueAt("codOpcion", "3400");
    	kcOpcionMenu.setValueAt("codServicio", "129");
    	kcOpcionMenu.setValueAt("esProceso", "S");
    	kcOpcionMenu.setValueAt("descOpcion", "Factoring");
    	kcOpcionMenu.setValueAt("path", "nada.html");
    	icOpcionMenu.addElement(kcOpcionMenu);

    	// 3500 is the sixth and last row, at index 5 when the list started empty.
    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
    	kcOpcionMenu.setValueAt("codOpcion", "3500");
    	kcOpcionMenu.setValueAt("codServicio", "169");
    	kcOpcionMenu.setValueAt("esProceso", "S");
    	kcOpcionMenu.setValueAt("descOpcion", "Confirming proveedores");
    	kcOpcionMenu.setValueAt("path", "nada.html");
    	icOpcionMenu.addElement(kcOpcionMenu);
    	
    	}catch(Exception e){
    		// The result of tipificarExcepcion is cast to BbvaNGException. If it is another type,
    		// the cast throws ClassCastException from inside this handler, and that exception
    		// leaves the method instead of the retyped one.
    		BbvaNGException nge = (BbvaNGException)BbvaARQException.tipificarExcepcion(null, e);
    		// Every builder from cargarMenu_03 to cargarMenu_08 sets this same fixed text, so the
    		// message alone does not show which builder or row failed.
    		nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
    		// The description names cargarMenu(), not cargarMenu_03, and the same string is set in
    		// each BbvaNGException builder. A log entry therefore points to the menu load as a
    		// whole.
    		nge.setDescriptionMsgBD("CLOmRecuperarMenu." + "cargarMenu()");
    		throw nge;
    	}
    }
    
    /**
     * Appends seven rows, 4000 to 4600, with the same decorated error handling as cargarMenu_03.
     * 4500 and 4600 carry codServicio "0", and the rows between them and 4000 carry 188, 189, 133
     * and 168.
     */
    private void cargarMenu_04()
	   	throws  BbvaNGException {
		
    	try{
	
    		// 4000 is the only "N" row here. The other six are "S" with page nada.html.
    		kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
    		kcOpcionMenu.setValueAt("codOpcion", "4000");
    		kcOpcionMenu.setValueAt("codServicio", "");
    		kcOpcionMenu.setValueAt("esProceso", "N");
    		kcOpcionMenu.setValueAt("descOpcion", "Ficheros");
    		kcOpcionMenu.setValueAt("path", "");
    		icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "4100");
	    	kcOpcionMenu.setValueAt("codServicio", "188");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Firmas");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "4200");
	    	kcOpcionMenu.setValueAt("codServicio", "189");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Situación de órdenes");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	// 4300 carries "133", the same codServicio as the Pagos Certificados block of
	    	// cargarMenu_02.
	    	kcOpcionMenu.setValueAt("codOpcion", "4300");
	    	kcOpcionMenu.setValueAt("codServicio", "133");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Enviar al banco");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "4400");
	    	kcOpcionMenu.setValueAt("codServicio", "168");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Recibir del banco");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "4500");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Estadísticas");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "4600");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Mensajes autorizados");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	    	
	    	
    	} catch(Exception e){
    		// Same retyping as cargarMenu_03. Rows from 4000 that were appended before the failure
    		// stay in the list.
    		BbvaNGException nge = (BbvaNGException)BbvaARQException.tipificarExcepcion(null, e);
    		nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
    		nge.setDescriptionMsgBD("CLOmRecuperarMenu." + "cargarMenu()");
    		throw nge;
    	}
    }
    
    /**
     * Appends seven rows, 5000 to 5200. 5140 is the only one whose path is neither nada.html nor
     * empty.
     */
    private void cargarMenu_05()
	   	throws  BbvaNGException {
	
    	try{

	    	// 5000 is the single "N" row. 5100 is "S" with an empty codServicio even though 5110
	    	// to 5140 follow it.
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "5000");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Mercados");
	    	kcOpcionMenu.setValueAt("path", "");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "5100");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Mercado de divisas");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "5110");
	    	kcOpcionMenu.setValueAt("codServicio", "124");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Cambios cierre");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "5120");
	    	kcOpcionMenu.setValueAt("codServicio", "124");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Fixing BOE");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	// 5130 carries codServicio "121", unlike 5110 and 5120, which carry "124".
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "5130");
	    	kcOpcionMenu.setValueAt("codServicio", "121");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Cambios billetes");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "5140");
	    	kcOpcionMenu.setValueAt("codServicio", "101");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Divisas en tiempo real");
	    	kcOpcionMenu.setValueAt("path", "mexico/mercadodedivisas/TLBHMercadoDivisas1.htm");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	// 5200 is the seventh and last row, at index 6 when the list started empty.
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "5200");
	    	kcOpcionMenu.setValueAt("codServicio", "123");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Mercado interbancario");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);

    	} catch(Exception e){
    		// If the 5140 row fails, indexes 0 to 4 already hold 5000 to 5130 and stay there.
    		BbvaNGException nge = (BbvaNGException)BbvaARQException.tipificarExcepcion(null, e);
    		nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
    		nge.setDescriptionMsgBD("CLOmRecuperarMenu." + "cargarMenu()");
    		throw nge;
    	}
    }
    
    /**
     * Appends nine rows, 6000 to 6400. The first six match the first six rows of cargarMenu_10
     * field for field. After that they diverge: here 6200 is Personalizar cuentas, followed by
     * 6300 and 6400, while there 6200 opens a second group with 6210 to 6240.
     */
    private void cargarMenu_06()
	   	throws  BbvaNGException {
	
    	try{

	    	// 6000 and 6100 are "N" with no path or service. The seven rows after them are all
	    	// "S", with codServicio "0" and page nada.html.
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6000");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Administración");
	    	kcOpcionMenu.setValueAt("path", "");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6100");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Configuración de usuarios");
	    	kcOpcionMenu.setValueAt("path", "");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6110");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Alta");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6120");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Modificación/Baja");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6130");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Consulta");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6140");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Validación");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	// 6200 is a plain "S" row here, whereas cargarMenu_10 uses the same code for an "N"
	    	// row carrying the text Configuración de usuarios.
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6200");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Personalizar cuentas");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6300");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Auditoría");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "6400");
	    	kcOpcionMenu.setValueAt("codServicio", "0");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Configuración de servicios");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);

    	} catch(Exception e){
    		// If, for example, 6300 fails, the seven rows 6000 to 6200 remain in the list.
    		BbvaNGException nge = (BbvaNGException)BbvaARQException.tipificarExcepcion(null, e);
    		nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
    		nge.setDescriptionMsgBD("CLOmRecuperarMenu." + "cargarMenu()");
    		throw nge;
    	}
    }
    
    /**
     * Appends six rows, 7000 to 7500. The flags run the opposite way to most builders: the top row
     * 7000 is "S" with an empty path, and the five rows after it are "N" with page nada.html.
     */
    private void cargarMenu_07()
	   	throws  BbvaNGException {
	
    	try{

	    	// 7000 is the only "S" row of the six, and the only one here with an empty path.
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "7000");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "S");
	    	kcOpcionMenu.setValueAt("descOpcion", "Utilidades");
	    	kcOpcionMenu.setValueAt("path", "");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "7100");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Cálculo de IBAN");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "7200");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Correo electrónico");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	// This row sets no codServicio, so that field keeps whatever value the new object
	    	// received from convertTagToObject. Every other row in this class sets it explicitly.
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "7300");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Mapa de la aplicación");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "7400");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Zona de descarga");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);
	
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "7500");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Autoformación");
	    	kcOpcionMenu.setValueAt("path", "nada.html");
	    	icOpcionMenu.addElement(kcOpcionMenu);                                

    	} catch(Exception e){
    		// The 7300 row never sets codServicio, so it cannot fail on that key. A failure on its
    		// other keys leaves 7000 to 7200 in the list.
    		BbvaNGException nge = (BbvaNGException)BbvaARQException.tipificarExcepcion(null, e);
    		nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
    		nge.setDescriptionMsgBD("CLOmRecuperarMenu." + "cargarMenu()");
    		throw nge;
    	}
    }
    
    /**
     * Appends a single row, 8000, marked "N" with no path or service. It adds to whatever
     * icOpcionMenu already holds and does not clear it.
     */
    private void cargarMenu_08()
	   	throws  BbvaNGException {
	
    	try{

	    	// The only row built here. A failure before addElement leaves the list exactly as it
	    	// was before the call.
	    	kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
	    	kcOpcionMenu.setValueAt("codOpcion", "8000");
	    	kcOpcionMenu.setValueAt("codServicio", "");
	    	kcOpcionMenu.setValueAt("esProceso", "N");
	    	kcOpcionMenu.setValueAt("descOpcion", "Herramientas");
	    	kcOpcionMenu.setValueAt("path", "");
	    	icOpcionMenu.addElement(kcOpcionMenu);

    	} catch(Exception e){
    		// Same decoration as the other BbvaNGException builders, so a failure on this one row
    		// reports the same message and description as a failure in any of them.
    		BbvaNGException nge = (BbvaNGException)BbvaARQException.tipificarExcepcion(null, e);
    		nge.setMsg("ERROR INTERNO - BBVAC@SH LATAM");
    		nge.setDescriptionMsgBD("CLOmRecuperarMenu." + "cargarMenu()");
    		throw nge;
    	}
    }
    
    /**
     * Builds the administration rows for profile "A". Like cargarMenu_01 and cargarMenu_02, it
     * retypes errors to BbvaARQException without setting a message. It is the only builder that
     * cargarMenu calls.
     */
    private void cargarMenu_10()
   		throws  BbvaARQException {
		
    	try{

		    // Index 0 is the header row. It is "N" with an empty path and an empty codServicio.
		    kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		    kcOpcionMenu.setValueAt("codOpcion", "6000");
		    kcOpcionMenu.setValueAt("codServicio", "");
		    kcOpcionMenu.setValueAt("esProceso", "N");
		    kcOpcionMenu.setValueAt("descOpcion", "Administración");
		    kcOpcionMenu.setValueAt("path", "");
		    icOpcionMenu.addElement(kcOpcionMenu);
		
		    // 6100 opens the first group. 6110 to 6140 after it are "S", with service "0" and page
		    // nada.html, at indexes 2 to 5.
		    kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		    kcOpcionMenu.setValueAt("codOpcion", "6100");
		    kcOpcionMenu.setValueAt("codServicio", "");
		    kcOpcionMenu.setValueAt("esProceso", "N");
		    kcOpcionMenu.setValueAt("descOpcion", "Configuración de usuarios");
		    kcOpcionMenu.setValueAt("path", "");
		    icOpcionMenu.addElement(kcOpcionMenu);
		
		    kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		    kcOpcionMenu.setValueAt("codOpcion", "6110");
		    kcOpcionMenu.setValueAt("codServicio", "0");
		    kcOpcionMenu.setValueAt("esProceso", "S");
		    kcOpcionMenu.setValueAt("descOpcion", "Alta");
		    kcOpcionMenu.setValueAt("path", "nada.html");
		    icOpcionMenu.addElement(kcOpcionMenu);
		    
		    
		    kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		    kcOpcionMenu.setValueAt("codOpcion", "6120");
		    kcOpcionMenu.setValueAt("codServicio", "0");
		    kcOpcionMenu.setValueAt("esProceso", "S");
		    kcOpcionMenu.setValueAt("descOpcion", "Modificación/Baja");
		    kcOpcionMenu.setValueAt("path", "nada.html");
		    icOpcionMenu.addElement(kcOpcionMenu);
		    
		    kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		    kcOpcionMenu.setValueAt("codOpcion", "6130");
		    kcOpcionMenu.setValueAt("codServicio", "0");
		    kcOpcionMenu.setValueAt("esProceso", "S");
		    kcOpcionMenu.setValueAt("descOpcion", "Consulta");
		    kcOpcionMenu.setValueAt("path", "nada.html");
		    icOpcionMenu.addElement(kcOpcionMenu);
		    
		    kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		    kcOpcionMenu.setValueAt("codOpcion", "6140");
		    kcOpcionMenu.setValueAt("codServicio", "0");
		    kcOpcionMenu.setValueAt("esProceso", "S");
		    kcOpcionMenu.setValueAt("descOpcion", "Validación");
		    kcOpcionMenu.setValueAt("path", "nada.html");
		    icOpcionMenu.addElement(kcOpcionMenu);
		   
		      // 6200 repeats the text of 6100 and is the second "N" row of the group kind, at
		      // index 6. The rows 6210 to 6240 after it match 6110 to 6140 in text, service and
		      // path, and differ only in code.
		      kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		      kcOpcionMenu.setValueAt("codOpcion", "6200");
		      kcOpcionMenu.setValueAt("codServicio", "");
		      kcOpcionMenu.setValueAt("esProceso", "N");
		      kcOpcionMenu.setValueAt("descOpcion", "Configuración de usuarios");
		      kcOpcionMenu.setValueAt("path", "");
		      icOpcionMenu.addElement(kcOpcionMenu);
		 
		      kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		      kcOpcionMenu.setValueAt("codOpcion", "6210");
		      kcOpcionMenu.setValueAt("codServicio", "0");
		      kcOpcionMenu.setValueAt("esProceso", "S");
		      kcOpcionMenu.setValueAt("descOpcion", "Alta");
		      kcOpcionMenu.setValueAt("path", "nada.html");
		      icOpcionMenu.addElement(kcOpcionMenu);
		    
		      kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		      kcOpcionMenu.setValueAt("codOpcion", "6220");
		      kcOpcionMenu.setValueAt("codServicio", "0");
		      kcOpcionMenu.setValueAt("esProceso", "S");
		      kcOpcionMenu.setValueAt("descOpcion", "Modificación/Baja");
		      kcOpcionMenu.setValueAt("path", "nada.html");
		      icOpcionMenu.addElement(kcOpcionMenu);
		     
		      kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		      kcOpcionMenu.setValueAt("codOpcion", "6230");
		      kcOpcionMenu.setValueAt("codServicio", "0");
		      kcOpcionMenu.setValueAt("esProceso", "S");
		      kcOpcionMenu.setValueAt("descOpcion", "Consulta");
		      kcOpcionMenu.setValueAt("path", "nada.html");
		      icOpcionMenu.addElement(kcOpcionMenu);
		      
		      // Last row, at index 10. That is the normal position, because cargarMenu calls
		      // removeAll just before this method.
		      kcOpcionMenu = (KeyedCollection)DataElement.getExternalizer().convertTagToObject(icOpcionMenu.getElementSubTag());
		      kcOpcionMenu.setValueAt("codOpcion", "6240");
		      kcOpcionMenu.setValueAt("codServicio", "0");
		      kcOpcionMenu.setValueAt("esProceso", "S");
		      kcOpcionMenu.setValueAt("descOpcion", "Validación");
		      kcOpcionMenu.setValueAt("path", "nada.html");
		      icOpcionMenu.addElement(kcOpcionMenu);
		      

                
    	} catch(Exception e){
    		// Rows already appended stay in salida.OpcionesMenu when this throws. For example, if
    		// 6200 fails, 6000 to 6140 remain.
    		throw (BbvaARQException)BbvaARQException.tipificarExcepcion(null, e);
    	}
    }

    
    /**
     * Reads the request fields in a fixed order: language, service list, user type and admin flag.
     * It gathers the client's service codes and derives two profile codes, then runs prueba_BBDD
     * and fills salida.OpcionesMenu through cargarMenu, which receives cperfil1.
     */
    public void execute()
    	throws BbvaARQException

    {	
    	KeyedCollection kcServicios = null;
    	IndexedCollection icServicios = null;
    	// Collects one cod_servicio value per entry of entrada.lista_servicios, in list order. It
    	// is a local variable, so each execute call starts with an empty vector.
    	Vector vServicios = new Vector();
    	
    	// Any DSEObjectNotFoundException raised in this block, such as a missing entrada field, is
    	// retyped and rethrown, so every step after the failing read, prueba_BBDD included, is
    	// skipped. All other exceptions go to the generic handler below.
    	try{
	    	// The language is read first, so a request without entrada.idioma fails before the
	    	// service list is touched. If getValueAt returns null, toString throws
	    	// NullPointerException, which the generic handler retypes.
	    	String sIdioma = getValueAt("entrada.idioma").toString();
	    	
	    	// Me guardo los servicios del cliente.
	    	icServicios = (IndexedCollection)getElementAt("entrada.lista_servicios");
	    	// size() bounds the loop, and the enumeration over getElements() supplies the entries.
	    	// With three services, the body runs three times and vServicios gets three codes in
	    	// list order. An empty list skips the loop. If the enumeration held fewer entries than
	    	// size() reports, nextElement would throw NoSuchElementException, which the generic
	    	// catch handles.
	    	Enumeration e = icServicios.getElements().elements();
	    	
	    	for (int i=0; i < icServicios.size(); i++) {
	    		// Each element must be a KeyedCollection holding cod_servicio. Any other type
	    		// fails the cast and reaches the generic handler. A missing field is rethrown and
	    		// ends execute early.
	    		kcServicios = (KeyedCollection)e.nextElement();	    	
	    		vServicios.addElement(kcServicios.getValueAt("cod_servicio"));        
	    	}
	    	
	    	// Both codes start empty, and every branch below assigns both. cperfil1 therefore ends
	    	// as "A" or the empty string, and cperfil2 as "B" or the empty string.
	    	String cperfil1 = "";
	    	String cperfil2 = "";
	    	
	    	if(getValueAt("entrada.xti_tipusuar").toString().equalsIgnoreCase("I")){
	    		// xsn_adminis is read in both branches. A missing admin flag therefore ends
	    		// execute through the rethrown DSEObjectNotFoundException, whatever the user
	    		// type.
	    		if(getValueAt("entrada.xsn_adminis").toString().equalsIgnoreCase("S")) {
	    			cperfil1 = "A";
	    			cperfil2 = "B";
	    		}else{
	    			cperfil1 = "";
	    			cperfil2 = "B";
	    		}
	    	}else{
	    		// Outside type I, only the admin flag matters. "S" or "s" selects "A" for
	    		// cperfil1, and cperfil2 stays empty because it becomes "B" only for type I.
	    		if(getValueAt("entrada.xsn_adminis").toString().equalsIgnoreCase("S")){
	    			cperfil1 = "A";
	    			cperfil2 = "";
	    		}else{
	    			cperfil1 = "";
	    			cperfil2 = "";
	    		}
	    	}
	    	
	    	// Runs only once every entrada field above has been read without error. It takes no
	    	// arguments. Then salida.OpcionesMenu is loaded for the user's profile.
	    	prueba_BBDD();
	    	cargarMenu(cperfil1);
	    	
	    }catch (DSEObjectNotFoundException e1) {
	            // Both handlers pass the exception through tipificarExcepcion and cast the result
	            // to BbvaARQException. The separate catch gives lookup failures their own branch,
	            // but the outcome for the caller is the same.
	            throw (BbvaARQException)BbvaARQException.tipificarExcepcion(null,e1);
    	}catch (Exception ex) {
	            // Receives, among others, ClassCastException from the list or row casts,
	            // NullPointerException from toString on a null value and NoSuchElementException
	            // from the enumeration. All of them are retyped the same way.
	            throw (BbvaARQException)BbvaARQException.tipificarExcepcion(null,ex);
	    }  
	    
    }

	/**
	 * Builds a three-entry vector in a local variable and returns: a null context, an empty
	 * environment string and the user name USUPRUEBA. It reads and writes no field and no context
	 * value, and nothing inside it declares a checked exception.
	 */
	private void prueba_BBDD()
	   	throws  BbvaARQException {

		// clear() on the vector just created leaves it empty, so the three addElement calls put
		// the entries at indexes 0, 1 and 2.
		Vector vDatos = new Vector();
		
		vDatos.clear();
		vDatos.addElement(null); // Context
		vDatos.addElement("");   // Entorno
		vDatos.addElement("USUPRUEBA");  // Usuario
		
	}

}
