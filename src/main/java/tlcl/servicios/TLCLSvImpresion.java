package tlcl.servicios;

import com.grupobbva.ii.sf.base.BbvaARQException;
import com.grupobbva.ii.sf.base.BbvaNGException;
import com.ibm.dse.base.DataField;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Vector;

import tlcl.base.formats.TLCLDateFormat;
import tlcl.configuracion.TLCLGestorFicherosConfiguracion;
import tlcl.configuracion.TLCLGnAplicacion;
import tlcl.modelo.TLCLNeInfParametros;
import tlcl.utilidades.TLCLGnFecha;
import tlcl.utilidades.TLCLTrace;

/** <B>TLCLSvImpresion</B>
 * Este servicio llama a las imprimibles generando un documento
 *
 */
public class TLCLSvImpresion extends TLCLSvServicioGenerico {
	/**
	 * 	TLCLSvImpresion
	 */
	public TLCLSvImpresion() {
		super();
	}
	/**
	* Llama a las imprimibles para generar el documento
	* @param vDatos El Vector contiene los siguientes datos:
	*<UL>
	*<LI>0 -> Idioma -> sIdiomaTexto
	*<LI>1 -> Cliente -> oCliente
	*<LI>2 -> Nombre Imprimible -> sNombreImprimible
	*<LI>3 -> Vector de Datos -> vDatosImprimibles
	*<LI>4 -> Cuentas Cartera -> vCuentasCartera
	*<LI>5 -> Cuentas Afectadas -> vCuentasAfectadas
	*<LI>6 -> Idioma -> sIdiomaUsuario
	*<LI>7 -> Orientacion -> iOrientacionPapel
	*<LI>8 -> Pagina Inicial -> paginaInicial
	*<LI>9 -> Nombre del Fichero -> sNombreFichero
	*<LI>10 -> Extension del Fichero -> sExtensionFichero
	*<LI>11 -> Formato de Impresion -> iFormatoImpresion
	*<LI>12 -> Formato Fecha Impresion -> sFormatoFechaImpresion
	*</UL>
	* @return Vector
	* @exception BbvaNGException
	*/
	public Vector execute(Vector vDatos) throws BbvaNGException {
		Vector vRespuesta = new Vector();
		try {
			// cargo los datos fijos para el servicio.
			cargarDatosFijos(vDatos);
			// Nombre de la clase imprimible
			String sEntrada = (String)vDatos.elementAt(2);
			// Nombre de la imprimible que se debe llamar
			String sNombreClase = null;
			// Buscar en ficheros de Configuracion el nombre del imprimible
			TLCLGestorFicherosConfiguracion fConfiguracion = new TLCLGestorFicherosConfiguracion();
			// The name at position 2 is only a key: the class to load is read from section
			// "Listados" of the print configuration file.
			String FicheroINI = TLCLGnAplicacion.RUTA_IMPRESION.concat(TLCLGnAplicacion.FICHERO_IMPRESION);
			sNombreClase = fConfiguracion.getValorINI(FicheroINI, "Listados", sEntrada);
			// Objeto con los parametros necesarios para generar el documento
			TLCLNeInfParametros infParametros = new TLCLNeInfParametros();
			// Se carga el idioma
			infParametros.sIdioma = (String)vDatos.elementAt(6);
			//Se carga la orientacion y el formato
			if(vDatos.elementAt(7)!=null && ((Integer)vDatos.elementAt(7)).intValue() == 9) {
				infParametros.iOrientacionPapel = 9;
			} else if(vDatos.elementAt(7)!=null && ((Integer)vDatos.elementAt(7)).intValue() == -1) {
				infParametros.iOrientacionPapel = -1;
			} else {
				// Only 9 and -1 are passed through; null or any other value falls back to 8.
				infParametros.iOrientacionPapel = 8;
			}
			//Se carga la página inicial del informe
			if(vDatos.elementAt(8)!=null){
				infParametros.paginaInicial = ((Integer)vDatos.elementAt(8)).intValue();
			} else {
				// Without a value, pages are numbered from 1.
				infParametros.paginaInicial = 1;
			}
			//Se carga el nombre del fichero y su extensión
			if(vDatos.elementAt(9) != null && !((String)vDatos.elementAt(9)).equals("")){
				infParametros.sNombreFichero = (String)vDatos.elementAt(9);
			} else {
				// Null and empty both end up as an empty name.
				infParametros.sNombreFichero = "";
			}
			if(vDatos.elementAt(10) != null && !((String)vDatos.elementAt(10)).equals("")){
				infParametros.sExtensionFichero = (String)vDatos.elementAt(10);
			} else {
				// The default extension ".htm" includes its leading dot.
				infParametros.sExtensionFichero = ".htm";
			}
			//Se carga el formato de impresión
			if(vDatos.elementAt(11)!=null){
				infParametros.iFormatoImpresion = ((Integer)vDatos.elementAt(11)).intValue();
			} else {
				infParametros.iFormatoImpresion = 0;
			}
			//Se carga el usuario
			infParametros.sUsuario = this.sUsuario;

			// Para la llamada por reflexión se crean Objetos param de la clase del Parametro
			// del metodo constructor e invoke
			Class[] param = new Class[1];
			// En cuanto a las clases se obtiene la clase
			param[0] = infParametros.getClass();
			// getConstructor matches exact parameter types, so the printable needs a constructor
			// taking exactly the runtime class of infParametros.
			Object[] objetos = new Object[1];
			objetos[0] = infParametros;
			// se cargan los objetos y clases de parametros y se llama
			Class clase = Class.forName("tlcl.impresion.documentos."+sNombreClase);
			Object obj = clase.getConstructor(param).newInstance(objetos);

			// Para el objeto Vector se supone que son 3.
			param = new Class[3];
			objetos = new Object[3];
			// En cuanto a las clases se obtiene la clase
			param[0] = vDatos.getClass();
			param[1] = vDatos.getClass();
			param[2] = vDatos.getClass();
			// se cogen los datos de como quedo la clase reflejada y se carga el Parametro VectorDatos que es el primero
			if (((Vector)vDatos.elementAt(3)).size()!=0) {
				// Se coge el indice para incluir con formato
				int pos=0;
				// This is only reached for a non-empty data vector. A trailing Integer gives the
				// insert index and stays in the vector; otherwise date and time go at the end.
				// Example: 5 elements ending in 2 puts the date at 2, the time at 3, and moves the
				// Integer to 6.
				if ((((Vector)vDatos.elementAt(3)).lastElement()) instanceof Integer) {
					pos=((Integer)((Vector)vDatos.elementAt(3)).lastElement()).intValue();
				}else {
					pos=((Vector)vDatos.elementAt(3)).size();
				}
				// Se formatea la fecha y la hora.
				TLCLDateFormat formatFecha=new TLCLDateFormat();
				DataField formato=new DataField();
			
				// Position 12 holds the date pattern that the formatter reads as "s_for_fec".
				formato.setValue(vDatos.elementAt(12));
				formatFecha.setAditionalData(
					"s_for_fec",
					formato);
				formatFecha.setFourDigitYear(true);
				DataField df = new DataField();
				df.setValue(new Date());
				String fechaFormateada=formatFecha.formatField(df);
				// Ambos se insertan en la misma posicion: la fecha queda delante de la hora
				((Vector)vDatos.elementAt(3)).insertElementAt(TLCLGnFecha.horaToString(),pos);
				((Vector)vDatos.elementAt(3)).insertElementAt(fechaFormateada,pos);
			}
			// The data vector is modified in place, so the caller's vector also holds the added
			// date and time.
			objetos[0] = vDatos.elementAt(3);
			// En el resto de los parametros los mismos objetos
			objetos[1] = vDatos.elementAt(4);
			objetos[2] = vDatos.elementAt(5);

			// Se llama al metodo del objeto generado
			Method met = clase.getMethod("generarDocumento",param);
			// Method.invoke wraps anything generarDocumento throws in InvocationTargetException,
			// so those errors reach the generic catch, not the BbvaNGException one.
			vRespuesta= (Vector)met.invoke(obj,objetos);
					
		} catch(BbvaNGException ex){
			TLCLTrace.trace(
				8,
				this.getClass().getName(),
				"execute",
				"",
				ex);
			throw ex;				
		} catch(Exception e) {
			TLCLTrace.trace(
				8,
				this.getClass().getName(),
				"execute",
				"",
				e);
			// Every other failure is converted with tipificarExcepcion, so callers only see
			// framework exceptions.
			throw BbvaARQException.tipificarExcepcion(null, e);
		}
		return vRespuesta;
	}
}
