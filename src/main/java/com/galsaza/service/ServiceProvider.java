package com.galsaza.service;

import gh.ResultCallback;

/** A speaker's music-service accounts: sign a service in, read the service's user. */
public interface ServiceProvider {
    void login(String source, String user, String password, String token, ResultCallback callback);

    /** GetUserInfo of source; fromStart asks the speaker to read it anew. */
    void queryUserInfo(String source, boolean fromStart, ResultCallback callback);
}
