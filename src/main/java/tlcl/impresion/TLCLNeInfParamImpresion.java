package tlcl.impresion;

import tlcl.modelo.TLCLClaseInformacion;

/** <p>Título: TLCLNeInfParamImpresion</p>
  * <p>Descripcion: Estado de impresion.</p>
  */  
   
public class TLCLNeInfParamImpresion extends TLCLClaseInformacion
{
  /** Numero de bloques totales,*/ 
  public int numbloque=0;
  /** Indice de bloques. */   
  public int indicebloque=0;
  /** Lineas Previas. */
  public int linprev=0;
  /** Lineas Internas o lineas de Cuerpo. */
  public int lininternas=0;
  /** Numero de Página. */
  public int pagina;
  /** Indice de la plantilla de la cabecera. */
  public int indicecabecera=0;
  /** Indice actual de la plantilla a usar. */
  public int indicePlantilla=0;

  /** Establecer los atributos de la clase objeto.
    */
  public void establecerAtributos()
  {
    // Registers each public field by its declared name. A new field needs its own entry here.
    // pagina has no initializer, so it starts at the int default 0.
    this.getVAtributos().add("numbloque");
    this.getVAtributos().add("indicebloque");
    this.getVAtributos().add("linprev");
    this.getVAtributos().add("lininternas");
    this.getVAtributos().add("pagina");
    this.getVAtributos().add("indicecabecera");
    this.getVAtributos().add("indicePlantilla");
  }//establecerAtributos
}//TLCLNeInfParamImpresion
