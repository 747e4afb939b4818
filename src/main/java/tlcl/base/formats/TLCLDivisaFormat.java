/*
 * Formats and unformats amounts, setting the parent NumericStringFormat's decimal and thousands
 * separators from the user's amount mask in the additional data under s_for_imp. When that entry
 * is absent it uses 0.000,00. The separators are stored on this instance, so they persist between
 * calls until overwritten. formatField skips the separator step for a null or empty value, and it
 * also fixes the number of decimal places from the HTMLClient settings or the show-decimals flag.
 * unformatField only adjusts the separators.
 */
package tlcl.base.formats;

import com.ibm.dse.base.AditionalDataInterface;
import com.ibm.dse.base.AditionalDataManager;
import com.ibm.dse.base.DSEInvalidArgumentException;
import com.ibm.dse.base.DSEInvalidClassException;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.KeyedCollection;
import com.ibm.dse.base.NumericStringFormat;
import com.ibm.dse.base.Settings;

import java.io.IOException;
import java.util.Hashtable;

import tlcl.utilidades.TLCLTrace;

public class TLCLDivisaFormat extends NumericStringFormat
{
	/**
	 * Default mask; it gives ',' as the decimal separator and '.' as the thousands separator.
	 */
	private final static String FORMATO_DEFECTO="0.000,00";
		
	/**
	 * TLCLDivisaFormat constructor.
	 */
	public TLCLDivisaFormat() {
		super();
	}
	/**
	 * TLCLDivisaFormat constructor.
	 * @param aName java.lang.String
	 * @exception java.io.IOException
	 */
	public TLCLDivisaFormat(String aName) throws IOException {
		super(aName);
	}
	/**
	 * Sets the separators from the user's amount format (s_for_imp) and the decimal places before formatting.
	 */
	public String formatField(DataField campo)
	{
		AditionalDataInterface aditionalData=null;
		String separadores = null;
		String divisa = "";

		try
		{
			// For a null or empty value the separators are left as they are, while the
			// decimal-place step below still runs.
			if (campo.getValue()!=null && !campo.getValue().equals("") )
			{
				aditionalData= this;
				AditionalDataManager.copyAdtionaldata(this, aditionalData);
				Hashtable ad=aditionalData.getAditionalData();
				
				if (ad.get("s_for_imp")!=null) {
					separadores =((String)((DataField)ad.get("s_for_imp")).getValue()).trim();
				}
				else {
					separadores = TLCLDivisaFormat.FORMATO_DEFECTO;
					TLCLTrace.trace(8, "TLCLDivisaFormat", "formatField()", "se está usando el formato por defecto 0.000,00 porque no encuentra uno informado en el contexto", null);
				}
	    		// When both characters are present, whichever comes later is the decimal
	    		// separator. In "0.000,00" '.' is at 1 and ',' at 5, so ',' is the decimal
	    		// separator and '.' the thousands one; "0,000.00" gives the reverse.
	    		if (separadores.indexOf(".")!=-1 && separadores.indexOf(",")!=-1)
				{
					if (separadores.indexOf(".")<separadores.indexOf(","))
					{
						setDecimalSeparator (',');
						setThousandsSeparator ('.');
					}
					else if (separadores.indexOf(".")>separadores.indexOf(","))
					{
						setDecimalSeparator ('.');
						setThousandsSeparator (',');
					}
	        	}
	        	else if (separadores.indexOf(".")==-1)
	        	{
					setThousandsSeparator (',');
	        	}
	        	else if (separadores.indexOf(",")==-1)
	        	{
					setThousandsSeparator ('.');
	        	}
			}
		}
		catch (DSEInvalidClassException e1)
		{
			TLCLTrace.trace(8, "TLCLDivisaFormat", "formatField()", e1.toString() + ". El importe se formateará sin tener en cuenta el idioma del usuario.", e1);
		}
		catch(DSEInvalidArgumentException e) 
		{
			TLCLTrace.trace(8, "TLCLDivisaFormat", "formatField()", e.toString() + ". El importe se formateará sin tener en cuenta el idioma del usuario.", e);
	    } 
		catch (DSEInvalidRequestException e) 
		{
			TLCLTrace.trace(8, "TLCLDivisaFormat", "formatField()", e.toString() + ". El importe se formateará sin tener en cuenta el idioma del usuario.", e);
		}
		
		try
		{	 
	 		// Decimal places are read from the settings only while they are 0 and decimals are
	 		// shown, so once a non-zero count is set on this instance, later calls keep it. A
	 		// non-numeric numeroDecimales throws NumberFormatException, which is not caught. When
	 		// decimals are hidden, the count is forced to 0.
	 		if(getShowDecimals() && getDecimalPlaces()==0){
				KeyedCollection htmlClientKColl = ( KeyedCollection ) Settings.getSettings().getElementAt ("HTMLClient");
				Integer numDecimales = new Integer(htmlClientKColl.getValueAt("numeroDecimales").toString());
				setDecimalPlaces(numDecimales);
	  		}else if(!getShowDecimals()){
				setDecimalPlaces(0);
	  		}
		} 
  		catch (DSEObjectNotFoundException dseOb)
  		{
	 		TLCLTrace.trace (8, "TLCLDateFormat", "formatField", dseOb.getMessage(), dseOb);
  		}
		 
		return super.formatField(campo);
	}

	/**
	 * Applies the same separator rules as formatField, but without its empty-value check or the
	 * decimal-place step, so parsing uses whatever decimal count the instance already holds.
	 */
	public DataField unformatField(String aString, DataField aDataField) throws DSEInvalidArgumentException
	{
		String separadores ="";
		try
		{
			AditionalDataInterface aditionalData= this;
			AditionalDataManager.copyAdtionaldata(this, aditionalData);
			Hashtable ad=aditionalData.getAditionalData();
				
			if (ad.get("s_for_imp")!=null) {
				separadores =((String)((DataField)ad.get("s_for_imp")).getValue()).trim();
			}
			else {
				separadores = TLCLDivisaFormat.FORMATO_DEFECTO;
				TLCLTrace.trace(8, "TLCLDivisaFormat", "formatField()", "se está usando el formato por defecto 0.000,00 porque no encuentra uno informado en el contexto", null);
			}
			if (separadores.indexOf(".")!=-1 && separadores.indexOf(",")!=-1)
			{
				if (separadores.indexOf(".")<separadores.indexOf(","))
				{
					setDecimalSeparator (',');
					setThousandsSeparator ('.');
				}
				else if (separadores.indexOf(".")>separadores.indexOf(","))
				{
					setDecimalSeparator ('.');
					setThousandsSeparator (',');
				}
			}
			else if (separadores.indexOf(".")==-1)
			{
				setThousandsSeparator (',');
			}
			else if (separadores.indexOf(",")==-1)
			{
				setThousandsSeparator ('.');
			}
		}
		catch (DSEInvalidRequestException e)
		{
			TLCLTrace.trace(8, "TLCLDivisaFormat", "unformatField()"	, e.toString()+". El importe se formateará sin tener en cuenta el idioma del usuario.", e);
		}
		catch (DSEInvalidClassException e)
		{
			TLCLTrace.trace(8, "TLCLDivisaFormat", "unformatField()", e.toString()+". El importe se formateará sin tener en cuenta el idioma del usuario.", e);
		}
		return super.unformatField(aString, aDataField);
	}
}
