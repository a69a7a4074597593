/*
 * Single-method callback that hands a chosen AlexaLanItem to its listener.
 */
package app.dialog;

import com.galsaza.model.alexa.AlexaLanItem;

public interface AlexaLanCallback {
    void onLanItemChosen(AlexaLanItem alexaLanItem);
}
