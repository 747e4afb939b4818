package tlcl.modelo;

import java.util.Vector;

/**
 *
 * TLCLSvColumnasPresentacion
 * 
 * Clase de servicios que se rellena desde la clase de PRESENTACION
 * 
 */
public class TLCLSvColumnasPresentacion
{
	/*
	 * Atributos
	 */
	public Vector vElementosPresentacion;
	
	
	public TLCLSvColumnasPresentacion()
	{
		 // Starts empty. cargaColumnaPresentacion appends one column per call.
		 vElementosPresentacion=new Vector();
	}
	
	/**
	 * cargaColumnaPresentacion
	 *  
	 * Funcion para insertar columnas en el vector de elementos de presentación
	 * 
	 *@param iTipo
	 *@param bClave
	 *@param sTitulo
	 *@param bVisible
	 *@param iPosicion
	 *@param bOrden
	 *@param iAlineacion
	 *@param iAnchoColumna
	 */
	public void cargaColumnaPresentacion(int iTipo,
										 	boolean bClave,
											String sTitulo,
											boolean bVisible,
											int iPosicion,
											boolean bOrden,
											int iAlineacion,
											int iAnchoColumna)
	{
		// Columns are kept in call order. iPosicion is only stored, not used to place the column,
		// and no argument is checked.
		TLCLSvColumnaPresentacion auxCol=new TLCLSvColumnaPresentacion();
		auxCol.iTipo=iTipo;
		auxCol.bClave=bClave;
		auxCol.sTitulo=sTitulo;
		auxCol.bVisible=bVisible;
		auxCol.iPosicion=iPosicion;
		auxCol.bOrden=bOrden;
		auxCol.iAlineacion=iAlineacion;
		auxCol.iAnchoColumna=iAnchoColumna;
		vElementosPresentacion.addElement(auxCol);
	}
}
