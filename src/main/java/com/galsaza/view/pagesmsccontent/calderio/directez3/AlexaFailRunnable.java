/*
 * Main-thread task that opens the Alexa ready screen for the callback's device, not logged in,
 * after the account lookup fails.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

class AlexaFailRunnable implements Runnable {
    final AmazonLoginCallback callback;

    AlexaFailRunnable(AmazonLoginCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.deviceItem, false);
    }
}
