/*
 * Posted when the Alexa check reports no logged-in user; shows the callback's device in the Alexa
 * ready step as not logged in.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

class RetryAlexaReadyRunnable implements Runnable {
    final AlexaLoginCallback callback;

    RetryAlexaReadyRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showAlexaReadyInfo(callback.item, false);
    }
}
