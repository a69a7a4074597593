package com.galsaza.service.errordevice;

import com.galsaza.model.DeviceItem;
import com.galsaza.presenter.autotrack.HttpCodeItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.device.IPUtils;

import java.net.InetAddress;
import java.util.Map;

import gh.ResultCallback;

/**
 * The checks the error-device log is made of, for a speaker the app lost: whether its IP answers
 * a ping, whether its TCP port 443 opens, and its GetControlDeviceInfo answer (result 1 when it
 * answered; null when the speaker is not in the device list). Runs on its own thread and hands the
 * three to the listener there.
 */
public class DeviceLogReporter {
    static final int TCP_PORT = 443;
    static final int PING_TIMEOUT_MS = 3000;

    public interface Listener {
        void onReport(HttpCodeItem httpCode, int ping, int tcpServer);
    }

    public void report(final String uuid, final String ip, final Listener listener) {
        new Thread(() -> {
            int ping = 0;
            try {
                ping = InetAddress.getByName(ip).isReachable(PING_TIMEOUT_MS) ? 1 : 0;
            } catch (Exception ignored) {
            }
            int tcpServer = IPUtils.isTcpConnectable(ip, TCP_PORT) ? 1 : 0;
            final int finalPing = ping;
            DeviceItem item = UpnpDeviceManager.getInstance().findByUuid(uuid);
            if (item == null) {
                listener.onReport(null, finalPing, tcpServer);
                return;
            }
            DeviceService.getControlDeviceInfo(item, new ResultCallback() {
                @Override
                public void onSuccess(Map result) {
                    HttpCodeItem code = new HttpCodeItem();
                    code.setResult(1);
                    listener.onReport(code, finalPing, tcpServer);
                }

                @Override
                public void onFailure(Throwable error) {
                    HttpCodeItem code = new HttpCodeItem();
                    code.setResult(0);
                    code.setErrorcode(-1);
                    listener.onReport(code, finalPing, tcpServer);
                }
            });
        }, "DeviceLogReporter").start();
    }
}
