package com.galsaza.view.pageintercomview;

/** What a speaker answers when an intercom session connects: free, busy or out of memory. */
public interface IntercomCallback {
    void onBusy(IntercomSession session);

    void onFree(IntercomSession session);

    void onNoMemory(IntercomSession session);
}
