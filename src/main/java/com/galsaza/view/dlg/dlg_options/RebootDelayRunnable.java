package com.galsaza.view.dlg.dlg_options;

/**
 * Starts a PollingTimer with the confirmed value once the post-reboot delay has elapsed.
 */
class RebootDelayRunnable implements Runnable{
    final RebootCallback rebootCallback;

    RebootDelayRunnable(RebootCallback rebootCallback) {
        this.rebootCallback = rebootCallback;
    }

    @Override
    public void run() {
        rebootCallback.confirmListener.options.new PollingTimer(rebootCallback.confirmListener.value).start();

    }
}
