/*
 * Cling callback for the service's preset action named in the second constructor, which takes one
 * KeyIndex argument. Subclasses supply the result handling.
 */
package upnp.keymapping;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

import org.teleal.cling.model.action.ActionInvocation;

public abstract class SetSpotifyPresetAction extends ActionCallback {
    /**
     * Stays 0 when the object is built from an existing invocation, since only the service
     * constructor sets it and the KeyIndex input.
     */
    public int presetIndex = 0;

    public SetSpotifyPresetAction(ActionInvocation invocation) {
        super(invocation);
    }

    /**
     * presetIndex is sent as the KeyIndex argument, wrapped in UnsignedIntegerFourBytes.
     */
    public SetSpotifyPresetAction(Service service, int presetIndex) {

        this(new ActionInvocation(service.getAction("SetSpotifyPreset")));
        this.presetIndex = presetIndex;
        getActionInvocation().setInput("KeyIndex", new UnsignedIntegerFourBytes(
                presetIndex));

    }
}
