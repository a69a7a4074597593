/*
 * Posted when the Alexa check reports a logged-in user; shows the callback's device in the Alexa
 * ready step as logged in.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

class AlexaReadyRunnable implements Runnable {
    final AlexaLoginCallback callback;

    AlexaReadyRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showAlexaReadyInfo(callback.item, true);
    }
}
