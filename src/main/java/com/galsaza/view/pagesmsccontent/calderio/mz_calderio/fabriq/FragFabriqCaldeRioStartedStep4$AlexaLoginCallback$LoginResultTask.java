/*
 * Runs on the fragment's handler with the lookup result. It opens the ready page as logged in when
 * msg is "login" and as logged out when msg is "not login"; any other non-null msg does nothing,
 * and a null msg throws NullPointerException.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import com.galsaza.model.amazon.AmazonLoginInfo;

class FragFabriqCaldeRioStartedStep4$AlexaLoginCallback$LoginResultTask implements Runnable {
    final FragFabriqCaldeRioStartedStep4$AlexaLoginCallback callback;
    final AmazonLoginInfo loginInfo;

    FragFabriqCaldeRioStartedStep4$AlexaLoginCallback$LoginResultTask(final FragFabriqCaldeRioStartedStep4$AlexaLoginCallback this$1, final AmazonLoginInfo loginInfo) {
        this.callback = this$1;
        this.loginInfo = loginInfo;
    }

    public void run() {
        if (this.loginInfo.msg.equals("login")) {
            this.callback.step.openAlexaReadyPage(this.callback.deviceItem, true);
        } else if (this.loginInfo.msg.equals("not login")) {
            this.callback.step.openAlexaReadyPage(this.callback.deviceItem, false);
        }
    }
}
