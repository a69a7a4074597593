/*
 * Callback through which the Alexa requests report login state, a loaded profile or an error.
 */
package alexa;

import com.galsaza.model.amazon.AlexaProfileInfo;

public interface AlexaCallback {

    void onLoggedIn();

    void onNotLoggedIn();

    void onProfileLoaded(AlexaProfileInfo info);

    void onFailure(Exception error);
}
