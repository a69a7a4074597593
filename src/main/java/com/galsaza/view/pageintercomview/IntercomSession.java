package com.galsaza.view.pageintercomview;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One speaker the intercom talks to: its address, whether the user picked it (checked) and it
 * takes part (selected), the connection (state 0 none, 1 connected, 2 failed) and the status it
 * answered ("FREE", "BUSY", "NO MEMORY").
 */
public class IntercomSession {
    /** The speaker's intercom port (TCP); a setting, so that tests reach a stand-in. */
    public static volatile int port = 8812;
    public static final int CONNECT_TIMEOUT_MS = 3000;

    public final String ip;
    public String name;
    public String uuid;
    public boolean checked;
    public boolean selected = true;
    public Socket socket;
    public int state;
    public String status = "";

    public IntercomSession(String ip) {
        this.ip = ip;
    }

    /**
     * Connects to the speaker (mode 1: 16 kHz voice-assistant audio, else 8 kHz intercom); sets
     * state 1 on success and 2 on failure.
     */
    public void connect(int mode) {
        try {
            Socket s = new Socket();
            s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            socket = s;
            state = 1;
        } catch (Exception e) {
            socket = null;
            state = 2;
        }
    }

    /** Back to not connected, with no status. */
    public void reset() {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ignored) {
                // Already closed.
            }
        }
        socket = null;
        state = 0;
        status = "";
    }
}
