package com.galsaza.model;

import com.galsaza.presenter.autotrack.CustomDeviceInfo;
import com.galsaza.presenter.autotrack.HttpCodeItem;

import app.device.command.DeviceCommands;
import app.net.RequestParams;

/**
 * After a setup, whether the speaker answers on the network: asks it for its status at its new
 * address (https) and hands the outcome (uuid, result 1 answered / 0 not, the HTTP error code)
 * to the callback, for the setup statistics.
 */
public class DeviceReportNetStatus {

    public interface Callback {
        void onReport(CustomDeviceInfo info);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startReport(String uuid, String ip) {
        report(uuid, ip);
    }

    public void report(final String uuid, String ip) {
        final CustomDeviceInfo info = new CustomDeviceInfo();
        info.setUuid(uuid == null ? "" : uuid);
        final HttpCodeItem code = new HttpCodeItem();
        info.setHttpcode(code);
        if (ip == null || ip.isEmpty()) {
            deliver(info);
            return;
        }
        RequestParams.withSecurity("https").request(DeviceCommands.getStatusExUrl(ip, true), new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                code.setResult(1);
                deliver(info);
            }

            @Override
            public void onFailure(Exception e) {
                code.setResult(0);
                if (e instanceof RequestParams.HttpStatusException) {
                    code.setErrorcode(((RequestParams.HttpStatusException) e).statusCode);
                } else {
                    code.setErrorcode(-1);
                }
                deliver(info);
            }
        });
    }

    private void deliver(CustomDeviceInfo info) {
        Callback c = callback;
        if (c != null) {
            c.onReport(info);
        }
    }
}
