package com.galsaza.utils.FirmwareUpdateWithApp;

import java.io.File;
import java.io.IOException;

import fi.iki.elonen.SimpleWebServer;

/**
 * Serves the files under one folder over HTTP, so a speaker can fetch firmware from the phone.
 * It listens on every interface and is running once the constructor returns; stop() ends it.
 */
public class NanoHTTPD extends SimpleWebServer {

    public NanoHTTPD(int port, File wwwroot) throws IOException {
        super(null, port, wwwroot, true);
        start();
    }
}
