package upnp.keymapping;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;

import bt.c_2;

/**
 * Abstract, so callers subclass it to handle the outcome of GetKeyMapping.
 */
public abstract class GetKeyMappingAction extends ActionCallback {

    public GetKeyMappingAction(c_2 invocation) {
        super(invocation);
    }

    public GetKeyMappingAction(Service service) {
        this(new c_2(service.getAction("GetKeyMapping")));
    }

}
