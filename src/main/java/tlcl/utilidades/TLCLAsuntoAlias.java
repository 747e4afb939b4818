package tlcl.utilidades;

import com.grupobbva.tl.ne.modelo.general.usuarioempresa.ServicioAsuntoUsuarioEmpresa;

/**
 * Holder pairing a ServicioAsuntoUsuarioEmpresa with its alias. The setters do no checks, and null
 * is kept as given.
 */
public class TLCLAsuntoAlias 
{
  private ServicioAsuntoUsuarioEmpresa servicioAUE;
  private String alias;
    
  /**
   * Obtener el alias del asunto del usuario
   * @return String
   */
  public String getAlias() { return alias; }
  /**
   * Obtener la entidad del servicio-asunto del usuario
   * @return ServicioAsuntoUsuarioEmpresa
   */
  public ServicioAsuntoUsuarioEmpresa getServicioAsuntoUsuarioEmpresa() { return servicioAUE; }
  
  /**
   * Dar valor al alias del asunto del usuario
   * @param newAlias
   */
  public void setAlias(String newAlias) { alias = newAlias; }
  /**
   * Dar valor a la entidad ServicioAsuntoUsuarioEmpresa
   *@param newServicioAUE
   */
  public void setServicioAsuntoUsuarioEmpresa(ServicioAsuntoUsuarioEmpresa newServicioAUE)
  { servicioAUE = newServicioAUE; }
}
