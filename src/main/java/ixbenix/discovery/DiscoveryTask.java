/*
 * Receives datagrams in a loop until its run flag is cleared or the socket closes, passing each
 * one to the listener as a DiscoveryInfo. prepare must set the flag before the task is executed,
 * otherwise the loop exits at once.
 */
package ixbenix.discovery;

import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.DiscoveryInfo;

import app.discovery2.MulticastReceiver;
import dlna.DlnaDiscovery;
import util.flag.ToggleFlag;

import java.io.IOException;
import java.net.DatagramPacket;
import java.util.Arrays;

public class DiscoveryTask implements Runnable {
    private DlnaDiscovery.DiscoveryListener listener;
    private MulticastReceiver socket;
    private ToggleFlag runState;

    public DiscoveryTask(MulticastReceiver socket, DlnaDiscovery.DiscoveryListener listener) {
        this.socket = socket;
        this.listener = listener;
        this.runState = new ToggleFlag();
    }

    private void notifyFound(DiscoveryInfo DiscoveryInfo) {
        listener.onDiscovered(DiscoveryInfo);
    }

    private void notifyFailure(Throwable e) {
        listener.onFailure(e);
    }

    private void handlePacket(DatagramPacket packet) {
        // A parse failure is reported without ending the loop; only an IOException from receive
        // ends it.
        try {
            notifyFound(DiscoveryInfo.from(packet));
        } catch (Exception e) {
            notifyFailure(e);
        }
    }

    public boolean isRunning() {
        return runState.isSet();
    }

    public void prepare() {
        runState.set();
    }

    @Override
    public void run() {
        byte[] datagramBuffer = new byte[8192];
        try {
            while (runState.isSet() && !socket.isClosed()) {
                // The buffer is reused across receives, so it is zeroed to keep bytes of a longer
                // earlier datagram from lingering.
                Arrays.fill(datagramBuffer, (byte) 0);
                DatagramPacket packet = new DatagramPacket(datagramBuffer, datagramBuffer.length);
                socket.receive(packet);
                handlePacket(packet);
            }
        } catch (IOException e) {
            notifyFailure(e);
        } finally {
            // Clearing the flag on every exit lets isRunning report false, so the scheduler can
            // start the loop again.
            runState.reset();
        }
    }

    public void stop() {
        runState.reset();
    }
}
