/*
 * Main-thread task that opens the Alexa ready screen for the callback's device in its
 * not-logged-in state.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez3;

class AlexaNoLoginRunnable implements Runnable {
    final AmazonLoginCallback callback;

    AlexaNoLoginRunnable(AmazonLoginCallback callback) {
        this.callback = callback;
    }

    public void run() {
        this.callback.fragment.showAlexaReady(this.callback.deviceItem, false);
    }
}
