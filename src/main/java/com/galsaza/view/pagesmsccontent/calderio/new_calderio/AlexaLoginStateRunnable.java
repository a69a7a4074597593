/*
 * Handles the success path of the Alexa login query on the main thread, turning the reply's msg
 * into the logged-in or not-logged-in Alexa-ready screen.
 */
package com.galsaza.view.pagesmsccontent.calderio.new_calderio;

import com.galsaza.model.amazon.AmazonLoginInfo;

class AlexaLoginStateRunnable implements Runnable {
    final AlexaLoginCallback callback;
    final AmazonLoginInfo    loginInfo;

    AlexaLoginStateRunnable(AlexaLoginCallback callback, AmazonLoginInfo info) {
        this.callback = callback;
        this.loginInfo = info;
    }

    @Override
    public void run() {
        // Any other msg value leaves the current screen as it is.
        if(loginInfo.msg.equals("login")){
            callback.fragment.showAlexaReady(callback.deviceItem, true);
        }else if(loginInfo.msg.equals("not login")){
            callback.fragment.showAlexaReady(callback.deviceItem, false);
        }

        callback.fragment.mainHandler.removeCallbacks(this);
    }
}
