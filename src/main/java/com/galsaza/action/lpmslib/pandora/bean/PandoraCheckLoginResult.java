package com.galsaza.action.lpmslib.pandora.bean;

/**
 * One sign-in attempt on the speaker, polled until the speaker reports it complete: it times out
 * once TIMEOUT_MS have passed since the attempt began (the object is made then).
 */
public class PandoraCheckLoginResult {
    public static final long TIMEOUT_MS = 30 * 1000L;

    private final long startTime = System.currentTimeMillis();

    public PandoraCheckLoginResult() {
    }

    public boolean isTimeOut() {
        return System.currentTimeMillis() - startTime > TIMEOUT_MS;
    }
}
