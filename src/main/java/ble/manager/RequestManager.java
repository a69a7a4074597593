/*
 * Serialises writes to one characteristic of one BLE device on its own HandlerThread. write stores
 * an optional per-packet callback and posts message 52; the handler queues the bytes and, if idle,
 * schedules message 51 after 200 ms. Each 51 polls one packet and hands it to fastble's write with
 * splitting on. The next 51 is posted 200 ms after that packet finishes or fails, so packets go
 * out one at a time until the queue empties. For example, A then B: A starts the chain, B only
 * queues, B is sent 200 ms after A finishes, and a final empty poll clears sending.
 */
package ble.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.exception.OtherException;

import com.clj.fastble.callback.BleWriteCallback;
import util.HexUtils;
import logging.Logger;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RequestManager {
    private BleDevice device;
    private Handler handler;
    private HandlerThread thread;
    private Queue<byte[]> writeQueue;
    /**
     * Keyed by the array's identity hash code, not its contents, so the caller must pass the same
     * array instance to write. Passing one array twice before it is sent keeps only the last
     * callback.
     */
    private Map<String, BleWriteCallback> callbacks = new ConcurrentHashMap<>();
    // Only touched on the handler thread; true while a send chain is running.
    private boolean sending = false;
    /**
     * Passed straight to fastble as its no-response flag. Package-private so other classes in this
     * package can set it; it applies to every write sent after the change.
     */
    boolean noResponse = false;
    private String serviceUuid = "";
    private String characteristicUuid = "";

    private String getLogTag() {
        if (device == null) return "RequestManger";
        return "RequestManger [" + device.getName() + "] ";
    }

    /**
     * A missing device or UUID returns silently without touching the callback; a null callback
     * throws; null data is reported through callback.onWriteFailure.
     */
    private void writeData(byte[] data, boolean split, boolean sendNextWhenLastSuccess, long intervalBetweenTwoPackage, BleWriteCallback callback) {
        if (device == null || TextUtils.isEmpty(serviceUuid) || TextUtils.isEmpty(characteristicUuid)) {
            Logger.warn(getLogTag(), "writeCharacteristic return");
            return;
        }
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }

        if (data == null) {
            Logger.warn(getLogTag(), "data is Null!");
            callback.onWriteFailure(new OtherException("data is Null!"));
            return;
        }

        com.clj.fastble.BleManager.getInstance().write(device, serviceUuid, characteristicUuid, data, split, noResponse, sendNextWhenLastSuccess, intervalBetweenTwoPackage, callback);
    }

    /**
     * Runs on the handler thread. The next send is scheduled only from the onWriteFailure or onWriteFinished callbacks, so
     * the chain stops once the queue is empty.
     */
    private void writeNext() {
        if (writeQueue == null) return;
        Logger.debug(getLogTag(), "writeRequest  mDataQueue: " + writeQueue);

        final byte[] data;
        data = writeQueue.poll();
        // An empty queue ends the chain; clearing sending lets the next message 52 start a new
        // one.
        if (data==null) {
            sending = false;
            Logger.warn(getLogTag(), "writeRequest data is empty");
            return;
        }
        // Removing the callback means each one fires for a single send; packets written without a
        // callback get null here.
        final BleWriteCallback callbackForData = callbacks.remove(String.valueOf(data.hashCode()));
        // Split on and sendNextWhenLastSuccess off; fastble splits the packet, and this callback
        // drives when the next queued packet starts.
        writeData(data, true, false, BleManager.getInstance().getMtu(), new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleException exception) {
                Logger.warn(getLogTag(), data + " onWriteFailure:" + exception.getDescription());
                // The caller's callback hears of failure and success, but not of onWriteFinished.
                if (callbackForData != null) callbackForData.onWriteFailure(exception);
                // A failure still schedules the next packet, so one bad write does not hold back
                // the rest of the queue.
                Message msg = handler.obtainMessage(51);
                handler.sendMessageDelayed(msg, 200);
            }

            @Override
            public void onWriteFinished(int current) {
                Logger.debug(getLogTag(), "onWriteFinished   " + data + "   mDataQueue: " + writeQueue);
                Message msg = handler.obtainMessage(51);
                handler.sendMessageDelayed(msg, 200);
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                Logger.debug(getLogTag(), data + " onWriteSuccess current:" + current + "  total:" + total + "  justWrite:" + HexUtils.toHexString(justWrite));
                if (callbackForData != null) callbackForData.onWriteSuccess(current, total, justWrite);
            }
        });
    }

    public void quit() {
        // Packets still in writeQueue are not sent after this, and their stored callbacks are
        // never called.
        thread.quit();
        handler.removeCallbacksAndMessages(null);
    }

    public void write(final byte[] data, BleWriteCallback callback) {
        // The callback is stored before the message is posted, so writeNext finds it when it
        // removes it.
        if (callback != null) callbacks.put(String.valueOf(data.hashCode()), callback);
        Message msg = handler.obtainMessage(52);
        msg.obj = data;
        handler.sendMessage(msg);
    }

    public RequestManager(BleDevice bleDevice, String serviceUuid, String characteristicUuid) {
        this.device = bleDevice;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        writeQueue = new ConcurrentLinkedQueue<>();
        // Each instance owns a thread, which runs until quit is called.
        thread = new HandlerThread("RequestManger");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // send the next queued packet
                    case 51:
                        writeNext();
                        break;
                    // enqueue a packet
                    case 52:
                        byte[] data = (byte[]) msg.obj;
                        // When no send is pending, the first packet starts the
                        // chain; later ones wait for it.
                        if (!sending) {
                            // Set on the handler thread before the delayed 51, so packets that
                            // arrive during the 200 ms wait only queue.
                            sending = true;
                            writeQueue.offer(data);
                            Message eMsg = handler.obtainMessage(51);
                            handler.sendMessageDelayed(eMsg, 200);//start after 200ms
                        } else {
                            writeQueue.offer(data);
                        }
                        break;
                }
            }
        };
    }
}
