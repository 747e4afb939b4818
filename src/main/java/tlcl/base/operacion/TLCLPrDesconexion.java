package tlcl.base.operacion;

import com.ibm.dse.base.Context;
import com.ibm.dse.base.DSEInvalidRequestException;
import com.ibm.dse.base.DSEObjectNotFoundException;

import java.io.IOException;

/**
 * Job de Procesos  de desconexion.
 */
public class TLCLPrDesconexion extends TLCLProceso {
    /**
     * Instancia un TLCLPrDesconexion sin par&aacute;metros de entrada.
     */
    public TLCLPrDesconexion() {
    }

    /**
     * Crea el Job a partir del nombre de la operaci&oacute;n.
     * @param anOperationName Nombre de la operaci&oacute;n.
     * @exception IOException
     */
    public TLCLPrDesconexion(String anOperationName)
                throws IOException {
        // The job adds no behaviour of its own. All three constructors only forward to the
        // matching TLCLProceso constructor, so any setup for the job lives there.
        super(anOperationName);
    }

    /**
     * Crea el Job con el contexto padre pasado.
     * @param anOperationName Nombre de la operaci&oacute;n.
     * @param aParentContext Contexto padre.
     * @exception IOException
     * @exception DSEInvalidRequestException
     */
    public TLCLPrDesconexion(String anOperationName, Context aParentContext)
                throws IOException, DSEInvalidRequestException {
        // Takes the parent context as an object, so unlike the constructor that takes a name it
        // does not declare DSEObjectNotFoundException.
        super(anOperationName, aParentContext);
    }

    /**
     * Crea el Job con el nombre del contexto padre pasado.
     * @param anOperationName Nombre de la operaci&oacute;n.
     * @param aParentContext Contexto padre.
     * @exception IOException
     * @exception DSEObjectNotFoundException
     * @exception DSEInvalidRequestException
     */
    public TLCLPrDesconexion(String anOperationName, String aParentContext)
                throws IOException, DSEObjectNotFoundException, DSEInvalidRequestException {
        // Takes the parent context by name and also declares DSEObjectNotFoundException, which
        // callers of this form must handle.
        super(anOperationName, aParentContext);
    }
}
