package tlcl.modelo;

import java.util.Vector;

import tlcl.gestionaccesodatos.TLCLSvMetaClase;

/**
 * TLCLNeInfPresentacion
 * 
 * Clase de tipo Información que se rellenará y se leerá desde la clase de PRESENTACIÓN
 *
 */
public class TLCLNeInfPresentacion extends TLCLClaseInformacion{

	/*
	 * Atributos de la clase.
	 */
	public Vector vContenido;
	public Vector vElementosPresentacion;
	public  Vector  vSeleccion;
	/**
	 * Vector and TLCLSvMetaClase fields are not written by lineaFichero, and clonar copies them by
	 * reference.
	 */
	public TLCLSvMetaClase mClase;
	
	/**
	 * TLCLNeInfPresentacion
	 * 
	 *Constructor de la clase
	 */
	public TLCLNeInfPresentacion(){
		// The base constructor runs the empty establecerAtributos before these Vectors exist.
		super();
		vContenido = new Vector();
		vElementosPresentacion = new Vector();
		vSeleccion = new Vector();
		mClase=null;
	}
	
	/* (sin Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		Object obj=null;
		try
		{
			// The three Vectors are rebuilt so the copy does not share them, but mClase stays
			// shared. Elements must be TLCLSvColumnaPresentacion, TLCLClaseInformacion and Integer
			// respectively. Otherwise the exception is swallowed and a partly copied object is
			// returned.
			obj=super.clone();
			((TLCLNeInfPresentacion)obj).vElementosPresentacion=new Vector();
			((TLCLNeInfPresentacion)obj).vContenido=new Vector();
			((TLCLNeInfPresentacion)obj).vSeleccion=new Vector();
			for(int i=0;i<this.vElementosPresentacion.size();i++)
				((TLCLNeInfPresentacion)obj).vElementosPresentacion.addElement(((TLCLSvColumnaPresentacion)this.vElementosPresentacion.elementAt(i)).clone());
			for(int i=0;i<this.vContenido.size();i++)
				((TLCLNeInfPresentacion)obj).vContenido.addElement(((TLCLClaseInformacion)this.vContenido.elementAt(i)).clone());
			for(int i=0;i<this.vSeleccion.size();i++)
				((TLCLNeInfPresentacion)obj).vSeleccion.addElement(new Integer(((Integer)this.vSeleccion.elementAt(i)).intValue()));
		}
		catch(Exception e)
		{}
		return obj;
	}

/* (sin Javadoc)
 * @see tlcl.modelo.TLCLClaseInformacion#establecerAtributos()
 */
public void establecerAtributos() {
	
}
}
