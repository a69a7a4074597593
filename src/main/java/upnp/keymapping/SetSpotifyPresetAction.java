package upnp.keymapping;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.w_2;

import bt.c_2;

public abstract class SetSpotifyPresetAction extends ActionCallback {
    public int presetIndex = 0;

    public SetSpotifyPresetAction(c_2 invocation) {
        super(invocation);
    }

    /**
     * presetIndex is sent as the KeyIndex argument, wrapped in w_2.
     */
    public SetSpotifyPresetAction(Service service, int presetIndex) {

        this(new c_2(service.getAction("SetSpotifyPreset")));
        getActionInvocation().m("KeyIndex", new w_2(
                presetIndex));

    }
}
