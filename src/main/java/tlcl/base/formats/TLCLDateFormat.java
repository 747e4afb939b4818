/*
 * Formats and unformats dates for a data field. On each call it tries to rebuild the
 * day/month/year ordering from the user's date mask, which is kept in the additional data under
 * s_for_fec, or dd-mm-aaaa when that entry is absent. It also reads the separator from the
 * HTMLClient settings. Both methods store the separator and ordering on this same instance before
 * delegating to the parent DateFormat, so a call that fails to rebuild them keeps the values an
 * earlier call left. formatField also accepts Long or String values written as year, month and day
 * digits, splits them arithmetically and formats them with the parent's pattern.
 */
package tlcl.base.formats;

import com.ibm.dse.base.AditionalDataInterface;
import com.ibm.dse.base.AditionalDataManager;
import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DSEInvalidArgumentException;
import com.ibm.dse.base.DSEInvalidClassException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.DateFormat;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;

import tlcl.utilidades.TLCLTrace;

public class TLCLDateFormat extends DateFormat{ 
		public final static String A45     = "-"; // Separador de fecha
		/**
		 * Masks are compared case-insensitively by getOrdering against the user's mask once its
		 * separators are removed.
		 */
		private final static String DDMMAAAA = "DDMMAAAA"; // d=20 m=10 a=1970
		private final static String DDMMAA = "DDMMAA"; // d=20 m=10 a=70
		private final static String MMDDAAAA = "MMDDAAAA"; // m=10 d=20 a=1970
		private final static String MMDDAA = "MMDDAA";// m=10 d=20 a=70
		private final static String AAAADDMM = "AAAADDMM"; // a=1970 d=20 m=10
		private final static String AADDMM = "AADDMM";  // a=70 d=20 m=10
		private final static String AAAAMMDD = "AAAAMMDD"; // a=1970 m=10 d=20
		private final static String AAMMDD = "AAMMDD";  // a=70 m=10 d=20
		
		/**
		 * Used when the additional data has no s_for_fec. With separator '-' it reduces to
		 * ddmmaaaa, which getOrdering maps to 0.
		 */
		private final static String FORMATO_DEFECTO="dd-mm-aaaa";
		
		/**
		 * TLCLDateFormat constructor.
		 */
		public TLCLDateFormat() {
			super();
		}
		/**
		 * TLCLDateFormat constructor.
		 * @param aName java.lang.String
		 * @exception java.io.IOException
		 */
		public TLCLDateFormat(String aName) throws IOException {
			super(aName);
		}
		/**
		 * Formats the date using the ordering taken from the user's date format (s_for_fec).
		 * Long and String values are read as AAAAMMDD.
		 * @exception com.ibm.dse.base.DSEInvalidClassException if the value is not a Date, Long or String
		 */
		public String formatField(DataField aDataField) throws DSEInvalidClassException {

			KeyedCollection ke=null;
			String st ="";
			String sep="";
			try
			{
				// The format is its own additional-data holder: copyAdtionaldata is given this as
				// both arguments, and the resulting table is read for s_for_fec.
				AditionalDataInterface aditionalData= this;
				AditionalDataManager.copyAdtionaldata(this, aditionalData);
				aditionalData.getAditionalDataNames();
				Hashtable session = aditionalData.getAditionalData();  
				String valor="";
				if(session.get("s_for_fec")!=null){
					valor=((String)((DataField)session.get("s_for_fec")).getValue()).trim();
				}
				else{
					valor= TLCLDateFormat.FORMATO_DEFECTO;
					TLCLTrace.trace(8, "TLCLDateFormat", "formatField()", "se está usando un formato por defecto porque no encuentra uno informado en el contexto", null);
				}
				KeyedCollection htmlClientKColl = ( KeyedCollection ) Settings.getSettings().getElementAt ("HTMLClient");
				setSeparator(( String ) htmlClientKColl.getValueAt ("separadorFecha"));
				// Only a mask that starts with the separator is skipped, which leaves st empty and
				// the ordering 0. A mask without the separator (indexOf -1) still passes and
				// becomes a single token. Example with '-': "mm-dd-aaaa" becomes "mmddaaaa", which
				// gives ordering 1.
				if (valor.indexOf(getSeparator())!=0)
				{
					StringTokenizer ss=new StringTokenizer(valor,getSeparator());
					while (ss.hasMoreTokens()){
						st+=ss.nextToken();
					}
				}
				setOrdering(getOrdering(st));
			}
			catch (DSEInvalidRequestException e){
				TLCLTrace.trace(8, "TLCLDateFormat", "formatField()",e.toString()+". No se ha podido copiar el aditionalData correctamente.", e);
			} catch (DSEInvalidArgumentException e2) {
				TLCLTrace.trace(8, "TLCLDateFormat", "formatField()",e2.toString()+". No se ha invocado correctamente el copyAdtionaldata.", e2);
			} catch (DSEObjectNotFoundException dseOb){
				TLCLTrace.trace (8, "TLCLDateFormat", "formatField", dseOb.getMessage(), dseOb);
			}
			
			if (aDataField.getValue() instanceof Date) 
			{
				return super.formatField(aDataField);
			}
			else if ((aDataField.getValue() instanceof Long)||(aDataField.getValue() instanceof String)) 
			{
				long dato;
				if (aDataField.getValue() instanceof Long){
					dato = ((Long)aDataField.getValue()).longValue();
				}
				else{
					// An empty String is an empty date. A non-numeric one throws
					// NumberFormatException, which is not caught here.
					if (((String)aDataField.getValue()).trim().equals(""))
						return "";
					dato = new Long((String)aDataField.getValue()).longValue();
				}
				// The number is read as AAAAMMDD: 19701020 gives ano 1970, mes (19701020 -
				// 19700000) / 100 = 10, and dia 20.
				long ano = (long )dato/10000;
				long mes = (dato - ano*10000 ) / 100;
				long dia = (dato - ano*10000 - mes * 100);
				SimpleDateFormat dateConverter = new SimpleDateFormat (this.getPattern());
				// Calendar months are zero-based, hence mes - 1. The calendar is lenient by
				// default, so an out-of-range day rolls over: 19700231 becomes 3 March 1970.
				Calendar cal = new GregorianCalendar(( int ) ano, ( int)(mes - 1),( int ) dia);
		        return dateConverter.format (cal.getTime());
			}
			else{
				// A null value is reported with the class name "null" instead of failing on
				// getClass.
				String clase = (aDataField.getValue() == null) ? "null" : aDataField.getValue().getClass().getName();
				throw new DSEInvalidClassException(DSEException.harmless,clase ,
				"Invalid Class: class " + clase+ "is not valid " + 
				". Format: " + this.getName() + 
				", DataElement: " + this.getDataElementName() +
				", Process: formatField");
			}
		}
		/**
		 * Returns the ordering for a date mask without separators:
		 * 0 for day-month-year, 1 for month-day-year, 2 for year-month-day.
		 * Unknown masks give 0.
		 */	
		
		public int getOrdering(String orderinString){
			int resultado=0;
			if (orderinString != null &&  orderinString !="")
			{
				// Two- and four-digit year masks give the same ordering, and the match ignores
				// case, so the lower-case ddmmaaaa from the default mask is recognised.
				if (orderinString.equalsIgnoreCase(DDMMAA) || orderinString.equalsIgnoreCase(DDMMAAAA))
				{
					resultado=new Integer("0");
				}
				else if	(orderinString.equalsIgnoreCase(MMDDAA) || orderinString.equalsIgnoreCase(MMDDAAAA))
				{
					resultado=new Integer("1");
				}
				else if (orderinString.equalsIgnoreCase(AAMMDD) || orderinString.equalsIgnoreCase(AAAAMMDD))
				{
					resultado=new Integer("2");
				}
			}
			return resultado;
		}
		/**
		 * Unformats the date using the ordering taken from the user's date format (s_for_fec).
		 */	
		public DataField unformatField(String aString,DataField aDataField)throws DSEInvalidArgumentException {
			KeyedCollection kcSession = null;
			KeyedCollection kcFmt = null;
			KeyedCollection kcIdioma = null;
			String st="";
			try
			{
				// This step has its own try, separate from the mask lookup, so a failure in one
				// does not skip the other. A missing HTMLClient entry leaves the previous
				// separator in place.
				KeyedCollection htmlClientKColl = ( KeyedCollection ) Settings.getSettings().getElementAt ("HTMLClient");
		    	setSeparator(( String ) htmlClientKColl.getValueAt ("separadorFecha"));
			}
			catch (DSEObjectNotFoundException dseOb){
		    	TLCLTrace.trace (8, "TLCLDateFormat", "unformatField", dseOb.getMessage(), dseOb);
			}
			try
			{
				AditionalDataInterface aditionalData= this;
				AditionalDataManager.copyAdtionaldata(this, aditionalData);
				aditionalData.getAditionalDataNames();
				Hashtable session = aditionalData.getAditionalData();  
				String orderingString="";
				if(session.get("s_for_fec")!=null){
					orderingString=((String)((DataField)session.get("s_for_fec")).getValue()).trim();
				}
				else{
					orderingString= TLCLDateFormat.FORMATO_DEFECTO;
					TLCLTrace.trace(8, "TLCLDateFormat", "unformatField()", "se está usando el formato por defecto dd-mm-aaaa porque no encuentra uno informado en el contexto", null);
				}
				
				// Splits on the configured separator, as formatField does.
				if (orderingString.indexOf(getSeparator())!=0)
				{
		    		StringTokenizer ss=new StringTokenizer(orderingString,getSeparator());
					while (ss.hasMoreTokens()){
						st+=ss.nextToken();
					}
				}
				
				// Set before delegating, so the parent's unformatField runs with this user's
				// ordering rather than the one left by an earlier call.
				setOrdering(getOrdering(st));
			}
			catch (DSEInvalidRequestException e) {
				TLCLTrace.trace(8, "TLCLDateFormat", "unformatField()",e.toString()+". No se ha realizado correctamente la copia del aditionalData.", e);
			} catch (DSEInvalidArgumentException e2) {
				TLCLTrace.trace(8, "TLCLDateFormat", "unformatField()",e2.toString()+". Se está invocando incorrectamente el copyAdtionaldata.", e2);
			} catch (DSEInvalidClassException e3) {
				TLCLTrace.trace(8, "TLCLDateFormat", "unformatField()",e3.toString()+". La fecha se formateará sin tener en cuenta el idioma del usuario.", e3);
			}
			return super.unformatField(aString, aDataField);
		}
	}
