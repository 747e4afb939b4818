/*
 * Formats and parses java.util.Date values with one SimpleDateFormat, using a pattern (default
 * day/month/year with 24-hour time) and a DateFormatSymbols object that the setters change. format
 * and unformat reapply both before every call, so setPattern or a symbol change takes effect on
 * the next call. Concurrent calls on one instance all act on the same formatter and symbols.
 */
package tlcl.utilidades;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class TLCLDateFormat {

	private SimpleDateFormat formatter = new SimpleDateFormat();
	/**
	 * Symbols are taken once from the default-locale formatter; the get and set methods read and
	 * edit this object, and edits reach the formatter only when format or unformat reinstalls it.
	 */
	private DateFormatSymbols symbols = formatter.getDateFormatSymbols();
	private String pattern = "dd/MM/yyyy HH:mm:ss";

	public String format(Date date) {

		formatter.applyPattern(pattern);
		formatter.setDateFormatSymbols(symbols);
		return formatter.format(date);
	}

	 public String[] getAmPm() {
		 return symbols.getAmPmStrings();
	 }

	 public String[] getEras() {
		return symbols.getEras();
	 }

	 public String [] getMonths() {
		return symbols.getMonths();
	 }

	public String getPattern() { return pattern; }

	 public String [] getShortMonths() {
		return symbols.getShortMonths();
	 }

	 public String[] getShortWeekDays() {
		 return symbols.getShortWeekdays();
	 }

	 public String[] getWeekDays() {
		 return symbols.getWeekdays();
	 }

 public static void main(String[] args) {
		TLCLDateFormat df = new TLCLDateFormat();
		GregorianCalendar cal = new GregorianCalendar();
    	
    	cal.getTime();
    	
			
		df.setPattern("dd-MM-yyyy");
		 
	 }
	public void setAmPm(String[] newAmPm) {
		symbols.setAmPmStrings(newAmPm);
	}

	 public void setEras(String[] newEras) {
		symbols.setEras(newEras);
	 }

	 public void setMonths(String [] newMonths) {
		symbols.setMonths(newMonths);
	 }

	public void setPattern(String newPattern) { this.pattern = newPattern; }

	 public void setShortMonths(String[] newShortMonths) {
		symbols.setShortMonths(newShortMonths);
	 }

	 public void setShortWeekDays(String[] newShortWeekDays) {
		symbols.setShortWeekdays(newShortWeekDays);
	 }

	 public void setWeekdays(String[] newWeekDays) {
		symbols.setWeekdays(newWeekDays);
	 }

     /**
      * DateFormat.parse reads from the start of dateText and throws ParseException when the
      * beginning cannot be parsed. The default lenient parsing may roll over out-of-range fields
      * such as month 13.
      */
     public Date unformat(String dateText) throws java.text.ParseException { 
		  formatter.applyPattern(pattern);
		  formatter.setDateFormatSymbols(symbols);
		  return formatter.parse(dateText); 
	}
}
