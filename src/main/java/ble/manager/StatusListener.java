/*
 * Receives a numeric state with a message, or a bare code.
 */
package ble.manager;

public interface StatusListener {

    void onStatus(int state,String msg);

    void onCode(int code);
}
