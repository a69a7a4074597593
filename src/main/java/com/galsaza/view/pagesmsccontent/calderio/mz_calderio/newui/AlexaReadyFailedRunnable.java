/*
 * Posted after a failed Alexa check; shows the callback's device in the Alexa ready step as not
 * logged in.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

class AlexaReadyFailedRunnable implements Runnable {
    final AlexaLoginCallback callback;

    AlexaReadyFailedRunnable(AlexaLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.showAlexaReadyInfo(callback.item, false);
    }
}
