/*
 * Runs on the page's handler after a successful Alexa lookup and opens the ready page with the
 * login state taken from the reply message.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import com.galsaza.model.amazon.AmazonLoginInfo;

class LoginResultRunnable implements Runnable {
    final AlexaLoginCallback callback;
    final AmazonLoginInfo info;

    LoginResultRunnable(AlexaLoginCallback callback, AmazonLoginInfo info) {
        this.callback = callback;
        this.info = info;
    }

    @Override
        public void run() {
            // Only the exact messages "login" and "not login" open the ready page; any other
            // message leaves the success page showing.
            if (this.info.msg.equals("login")) {
                callback.fragment.openAlexaReadyPage(callback.item, true);
            } else if (this.info.msg.equals("not login")) {
                callback.fragment.openAlexaReadyPage(callback.item, false);
            }
        }
}
