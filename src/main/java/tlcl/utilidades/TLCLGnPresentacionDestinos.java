package tlcl.utilidades;

//*****************************************************************************
//**
//** Nombre Clase: TLCLGnPresentacionDestinos
//**
//** Descripcion:
//**    Tipos de presentacion listados destinos
//**
//*****************************************************************************

public class TLCLGnPresentacionDestinos {

	/**
	 * These are the presentation modes for destination listings, and the three values must stay
	 * distinct.
	 */
	public static final int iSELECCION     		= 0;
	
	public static final int iCODIGO   		= 1;

	public static final int iALFABETICA		= 2;

}
