package tlcl.exportacion.util;

public class TLCLOnTraductorFormatos {
  /**
   * Transforma el formateo usado por la tipologia del CASH a la notacion establecida para XLS en el fop
   */
  public static String getformatofecha(String formatofechaCash,String separador) throws Exception{
      // Stays null when formatofechaCash is null or empty.
      String salida=null;

      //NOS SALTAMOS LOS NULOS Y VACIOS
      if (formatofechaCash!=null && formatofechaCash.length()>0){
    	  
    	  StringBuffer salidaSB=new StringBuffer();
    	  
    	  char charAnterior=formatofechaCash.charAt(0);
          char charActual;
          int cont=0;
          for (;cont < formatofechaCash.length();cont++){
              charActual=formatofechaCash.charAt(cont);
              // Only 'm', 'd', 'a' and '-' produce output, and every other character is dropped.
              // For example, "dd-mm-aaaa" with "/" gives "dd/MM/yyyy".
              switch ( charActual ){
                  case 'm':  //mes
                    salidaSB.append('M');
                    break;

                case 'd':
                    salidaSB.append('d');
                    break;

                  case '-':
                    salidaSB.append(separador);
                    break;

                  case 'a': //Año
                    salidaSB.append('y');
                    break;
              }
              charAnterior=charActual;
              salida=salidaSB.toString();
          }

      }
      return salida;
    }



    /**
     * Transforma el formato de importe del CASH a un patron numerico,
     * devolviendo patron, separador de miles y separador de decimales
     */

    public static String[] getformatoImporte(String formatoImporteCash) throws Exception
    {
	  StringBuffer salida=new StringBuffer();
      String sepNumeros="";
      String sepDecimales="";
      char charActual;

      //posicion digito donde comienzan los decimales
      int posDecimales=99;

      boolean getSepNumeros=false;
      // A null argument throws NullPointerException, and an empty one returns three empty strings.
      for (int cont=0;cont<formatoImporteCash.length();cont++){
        charActual=formatoImporteCash.charAt(cont);
        if (!Character.isDigit(charActual)){
          // The first non-digit is taken as the thousands separator and every later one as the
          // decimal separator.
          if (getSepNumeros){
            //ya hemos encontrado el separador de miles y las unidades
            //esto es el separador de decimales
            sepDecimales=(new Character(charActual)).toString();
            // The last integer digit is forced to '0' so the pattern always shows at least one
            // integer digit. For example, "0.000,00" gives {"#,##0.00", ".", ","}.
            int longSalida=salida.length()-1;
            salida.replace(longSalida, longSalida+1, "0");
            salida.append('.');
            posDecimales=cont;
          } //fin getSepNumeros
          else {
            //esto es el separador de miles y las unidades
            sepNumeros=(new Character(charActual)).toString();
            salida.append(',');
            getSepNumeros=true;
          }
        }
        else { //fin if character.isDigit(charactual)
          switch (charActual)
          {
            case '0':
            {
              if (cont>posDecimales){
                salida.append('0');
              }
              else {
                salida.append('#');
              }
              break;
            }
            default:
              salida.append(charActual);
          } //fin switch
        }

      } //fin for
      String[] formatoImporteSalida={salida.toString(),sepNumeros,sepDecimales};

      return formatoImporteSalida;
    }










}
