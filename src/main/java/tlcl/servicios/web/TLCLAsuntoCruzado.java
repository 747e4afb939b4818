package tlcl.servicios.web;

import com.grupobbva.tl.ne.modelo.general.usuario.AsuntoCruzado;
import com.ibm.dse.base.DSEObjectNotFoundException;
import com.ibm.dse.base.KeyedCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import tlcl.exportacion.nucleo.TLCLOnXsltUtil;
import tlcl.utilidades.TLCLTrace;

/**
 * Acceso a los aspectos relacionados con asuntos cruzados a través de
 * Servicios Web.
 */
public class TLCLAsuntoCruzado extends TLCLAbstractWebServices {

    /**
     * Código de empresa.
     */
    private String codEmpresa;

    /**
     * Código de canal.
     */
    private String codCanal;

    /**
     * Código de banco interno.
     */
    private String codBancoInterno;

    /**
     * Código de banco del producto.
     */
    private String codBancoProducto;

    /**
     * Código de producto.
     */
    private String codProducto;

    /**
     * Código de subproducto.
     */
    private String codSubproducto;

    /**
     * Código de servicio.
     */
    private String codServicio;

    /**
     * Identificador de asunto.
     */
    private String asunto;

    /**
     * Identificador de banco del asunto.
     */
    private String bancoAsunto;

    /**
     * Tipo del asunto.
     */
    private String tipoAsunto;

    /**
     * Constructor básico.
     * @param idSesion Identificador de sesión ya procesado para Acceso a Servicios Web.
     */
    public TLCLAsuntoCruzado(String idSesion) {
        super(idSesion);
    }

    /**
     * Obtiene la lista de parámetros de búsqueda de orígenes a partir de un destino.
     * @param sLogonDestino Logon para cargar un implícito destino.
     * @param iCanalDestino Código de canal para un servicio concreto.
     * @param iBancoInternoDestino Banco interno también para identificar un servicio.
     * @param iBancoProductoDestino Banco de producto a cargar.
     * @param iProductoDestino Código de producto.
     * @param iSubproductoDestino Código de subproducto.
     * @param iServicioDestino Código de servicio.
     * @return ArrayList Lista con los parámetros recibidos, en orden.
     * @throws Exception Error al ejecutar el método.
     */
    public ArrayList aListaAsuntoCruzado(String sLogonDestino, int iCanalDestino
                                       , int iBancoInternoDestino, int iBancoProductoDestino
                                       , int iProductoDestino, int iSubproductoDestino
                                       , int iServicioDestino) throws Exception {
        // Seven values, one per placeholder in the WHERE text, added in the same order: logon,
        // channel, internal bank, product bank, product, subproduct, service.
        ArrayList aElementos = new ArrayList(7);
        StringBuffer sWhere = new StringBuffer("WHERE RFC.COD_DLOGON = ? AND RFC.COD_DCANALDI = ? "
                                             + "AND RFC.COD_DBANCOIN = ? ");
        sWhere.append("AND RFC.COD_DBANCOPR = ?  AND RFC.COD_DPRODSER = ? "
                                                        + "AND RFC.COD_DSUBPROD = ? ");
        sWhere.append("AND RFC.COD_DSERVICI = ? ");

        aElementos.add(sLogonDestino);
        // Numeric codes are boxed as Integer, while the logon stays a String.
        aElementos.add(new Integer(iCanalDestino));
        aElementos.add(new Integer(iBancoInternoDestino));
        aElementos.add(new Integer(iBancoProductoDestino));
        aElementos.add(new Integer(iProductoDestino));
        aElementos.add(new Integer(iSubproductoDestino));
        aElementos.add(new Integer(iServicioDestino));

        return aElementos;
    }

    /**
     * Carga los parámetros para el acceso al servicio de listar asuntos de una empresa.
     * @return HashMap Parámetros para la ejecución en el servicio.
     */
    @SuppressWarnings("unchecked")
    protected HashMap cargarDatosListarAsuntosRelProdEmpresa() {
        HashMap parametros = new HashMap();
        parametros.put("codEmpresa", this.codEmpresa);
        parametros.put("codCanal", this.codCanal);
        parametros.put("codBancoInterno", this.codBancoInterno);
        parametros.put("codBancoProducto", this.codBancoProducto);
        parametros.put("codProducto", this.codProducto);
        parametros.put("codSubproducto", this.codSubproducto);
        parametros.put("codServicio", this.codServicio);
        parametros.put("asunto", this.asunto);
        parametros.put("bancoAsunto", this.bancoAsunto);
        parametros.put("tipoAsunto", this.tipoAsunto);
        // codUsuario always goes empty for this listing.
        parametros.put("codUsuario", "");
        return parametros;
    }

    /**
     * Obtiene la lista de orígenes a partir de un destino, sin invocar al servicio web.
     * @param sLogonDestino Logon para cargar un implícito destino.
     * @param iCanalDestino Código de canal para un servicio concreto.
     * @param iBancoInternoDestino Banco interno también para identificar un servicio.
     * @param iBancoProductoDestino Banco de producto a cargar.
     * @param iProductoDestino Código de producto.
     * @param iSubproductoDestino Código de subproducto.
     * @param iServicioDestino Código de servicio.
     * @param sAsuntoDestino Código del asunto de pago a buscar.
     * @param iBancoAsuntoDestino Código de banco del asunto del pago a buscar.
     * @param sTipoAsuntoDestino Código de tipo de asunto del pago a buscar.
     * @return Vector Vector con el código de canal, banco de producto y logon del destino como orígen.
     * @throws Exception Error al recuperar la lista de orígenes de un asunto.
     */
    public Vector listaAsuntoCruzado(String sLogonDestino, int iCanalDestino
            , int iBancoInternoDestino, int iBancoProductoDestino
            , int iProductoDestino, int iSubproductoDestino, int iServicioDestino
            , String sAsuntoDestino, int iBancoAsuntoDestino, String sTipoAsuntoDestino) throws Exception {

        Vector resultado = new Vector();

        // Preparar los datos.
        this.codEmpresa = sLogonDestino;
        // Padding is only for the stored string: parseInt below turns "0007" back into 7, so the
        // result holds the plain number.
        this.codCanal = TLCLOnXsltUtil.lpad(String.valueOf(iCanalDestino), 4, "0");
        this.codBancoInterno = String.valueOf(iBancoInternoDestino);
        this.codBancoProducto = String.valueOf(iBancoProductoDestino);
        this.codProducto = String.valueOf(iProductoDestino);
        this.codSubproducto = String.valueOf(iSubproductoDestino);
        this.codServicio = String.valueOf(iServicioDestino);
        this.asunto = sAsuntoDestino;
        this.bancoAsunto = String.valueOf(iBancoAsuntoDestino);
        this.tipoAsunto = sTipoAsuntoDestino;

        // No se invoca el servicio web: se supone que existen asuntos cruzados y se
        // devuelve el propio destino como origen.
        AsuntoCruzado ac = new AsuntoCruzado();
        // These parses only read back values built from int arguments above.
        ac.setIBancoProductoOrigen(Integer.parseInt(this.codBancoProducto));
        ac.setICanalOrigen(Integer.parseInt(this.codCanal));
        ac.setSLogonOrigen(this.codEmpresa);
        resultado.add(ac);

        return resultado;
    }

    /**
     * Recoge el valor devuelto por el servicio web tras su ejecución y lo guarda en
     * formato objeto. Se debe castear posteriormente al tipo devuelto por el método padre.
     * @param datos Datos obtenidos a partir de la petición al servicio web.
     * @return Object Resultado de la ejecución (objeto para poder obtener asunto intermediario).
     */
    protected Object escribirSalidaListarAsuntosRelProdEmpresa(Object datos) {
        Vector vResult = new Vector();
        try {
            // Rellenar el objeto a devolver (servicio ejecutado correctamente y primer objeto de la colección).
            AsuntoCruzado ac = new AsuntoCruzado();
            // Product bank comes from the first entry (index 0) of Lista_ProductoCtx. Channel and
            // logon come from the Empresa record, and a non-numeric value throws
            // NumberFormatException, which is not caught here.
            ac.setIBancoProductoOrigen(Integer.parseInt(((KeyedCollection) datos).getValueAt("Lista_ProductoCtx.0.codBancoProd").toString()));
            ac.setICanalOrigen(Integer.parseInt(((KeyedCollection) datos).getValueAt("Empresa.codCanal").toString()));
            ac.setSLogonOrigen(((KeyedCollection) datos).getValueAt("Empresa.codEmpresa").toString());
            vResult.add(ac);
        } catch (ClassCastException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarAsuntosRelProdEmpresa", e1.getMessage(), e1);
        } catch (DSEObjectNotFoundException e1) {
            // Tracear la excepción.
            TLCLTrace.trace(8, this.getClass().getName(), "escribirSalidaListarAsuntosRelProdEmpresa", e1.getMessage(), e1);
        }
        return (vResult);
    }

    /**
     * Método principal de prueba
     * @param args Argumentos pasados.
     */
    public static void main(String[] args) {
        try {
            TLCLAccesoPortal ap = new TLCLAccesoPortal();
            // The session is obtained first through TLCLAccesoPortal, since the constructor takes
            // an already prepared session identifier.
            TLCLAsuntoCruzado ac = new TLCLAsuntoCruzado(ap.getIdSession("USUARIO_PRUEBA", ""));
            // Called with zero and empty arguments; listaAsuntoCruzado makes no service call, so
            // it only echoes them back.
            ac.listaAsuntoCruzado("", 0, 0, 0, 0, 0, 0, "", 0, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
