package tlcl.utilidades;

import com.ibm.dse.base.DSEException;
import com.ibm.dse.base.DSEInvalidClassException;
import com.ibm.dse.base.DataField;
import com.ibm.dse.base.StringFormat;

import java.io.IOException;

/**
 * Format that shows String fields in HTML, keeping inner spaces visible.
 */
public class StringHTMLFormatCash extends StringFormat
{
  /**
   *  Constructor de la Clase
   */
  public  StringHTMLFormatCash()
  {
    super();
  }

  /**
   *  Constructor de la Clase
   *
   * @param  aName nombre del formato
   * @exception  IOException
   */
  public  StringHTMLFormatCash( String aName) throws IOException
  {
    super(aName);
  }

  /**
   *  Formatea el texto del campo para HTML.
   *
   * @param  aDataField
   * @returns String
   * @throws  DSEInvalidClassException
   */
  public  String  formatField( DataField aDataField) throws DSEInvalidClassException
  {
    // Only String values are accepted; any other class raises DSEInvalidClassException.
    if (!(aDataField.getValue() instanceof String))
    {
      String amessage =
          "Invalid Class: class " +
          aDataField.getValue().getClass().getName() +
          "is not valid " +
          ". Format: " + getName() +
          ", DataElement: " + getDataElementName() +
          ", Process: formatField";

      throw new DSEInvalidClassException(
          DSEException.harmless,
          aDataField.getValue().getClass().getName(),
          amessage);
    }

    String tempString = (String) aDataField.getValue();

    if (getFormatAs() == 1)
    {
      tempString = tempString.toLowerCase();
    }
    else if (getFormatAs() == 2)
    {
      tempString = tempString.toUpperCase();
    }
    // quitar los blancos de la derecha y representar los espacios restantes como su valor en
    // HTML "&nbsp;"
    try
    {
      // Trailing blanks are cut before the replacement, so they never become "&nbsp;". If this
      // throws, the cased text is returned as it was.
      tempString = TLCLGnCadenas.sustituirCadenaPorOtraCadena(TLCLGnCadenas.trimDerecha(tempString), " ", "&nbsp;");
    }
    catch (Exception e) {}

    return tempString;
  }

  /**
   *  Desformatea el texto recibido y lo guarda en el campo.
   *
   * @param  aString
   * @param  aDataField
   * @returns DataField
   */
  public  DataField unformatField( String aString, DataField aDataField)
  {
    String tempString = aString;

    // 1 lowers the case, 2 raises it, and any other value leaves the text as received.
    if (getUnformatAs() == 1)
    {
      tempString = tempString.toLowerCase();
    }
    else if (getUnformatAs() == 2)
    {
      tempString = tempString.toUpperCase();
    }
    // los espacios no separables (160) se guardan como espacios normales
    char car1 = (char)160;
    char car2 = ' ';
    tempString = tempString.replace(car1, car2);
    aDataField.setValue(tempString);

    return new DataField();
  }
}
