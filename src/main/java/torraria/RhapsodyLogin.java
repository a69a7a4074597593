package torraria;

import app.rhapsody.RhapsodyPlaybackHelper;
import callback.ErrorCallback;

import com.galsaza.model.DeviceItem;

/**
 * Asks a speaker which account of the streaming service it is signed in with, for the browse
 * menu: onSuccess with the access token when signed in, onLoginRequired when the speaker has no
 * user, onError when the speaker could not be asked.
 */
public class RhapsodyLogin {

    public static final RhapsodyLogin INSTANCE = new RhapsodyLogin();

    private RhapsodyLogin() {
    }

    public void fetchUserInfo(DeviceItem device, String sourceName, final ErrorCallback callback) {
        RhapsodyPlaybackHelper.INSTANCE.fetchUserInfoForDevice(device, sourceName, new ErrorCallback() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                if (callback != null) {
                    callback.onLoginRequired(message);
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }
}
