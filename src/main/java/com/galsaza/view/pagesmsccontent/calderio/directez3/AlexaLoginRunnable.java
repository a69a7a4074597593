/*
 * Main-thread task that opens the Alexa ready screen for the callback's device in its logged-in
 * state.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

class AlexaLoginRunnable implements Runnable {
    final AmazonLoginCallback callback;

    AlexaLoginRunnable(AmazonLoginCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.deviceItem, true);
    }
}
