/*
 * Builds device log commands with CommandBuilder, sends them over HTTP, and either records the
 * reply's status code or saves the reply body to a file under LogHelper.firmwareLogDir. Each
 * public method copies an IP and the security setting from the caller's DeviceInfoParam into a
 * separate com.galsaza.model.DeviceInfoParam, which builds the command and the RequestParams.
 * getSlaveSysLog and downloadSysLog block on requestSync and always address masterDevIP.
 * getMasterSysLog and downloadSpeakerLog choose master or slave IP by isbMasterDev, call request
 * with a callback, and report through LogResultListener. Results are written back into the
 * caller's device.result_data.
 */
package com.galsaza.action.log.firmware;

import app.device.command.CommandBuilder;
import logging.Logger;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.feedback.LogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class DeviceLogUtil {

    /**
     * Receives the outcome of the callback-based methods; onError gets a null device when the
     * method was given a null device.
     */
    public interface LogResultListener {
        void onSuccess(DeviceInfoParam device);
        void onError(Throwable ex, DeviceInfoParam device);
    }

    /**
     * Writes data to filePath under LogHelper.firmwareLogDir, creating the directory if needed.
     * Null or empty data writes nothing. An existing file is truncated and overwritten.
     * IOException is printed and swallowed, so callers cannot tell whether the write worked.
     */
    private static void saveFile(String filePath, byte[] data) {
        try {
            if (data != null && data.length != 0) {
                String logDir = LogHelper.firmwareLogDir;
                File parent = new File(logDir);
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                File file = new File(logDir + File.separator + filePath);
                if (!file.exists()) {
                    file.createNewFile();
                }

                // try-with-resources closes the stream even when write or flush throws.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(data);
                    fos.flush();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the slave syslog command to the master's IP, naming the slave by slaveDevIP, and waits
     * for the reply. Only the status code is kept; a null result leaves result_data unchanged.
     */
    public static void getSlaveSysLog(DeviceInfoParam device) {
        if (device == null) {
            return;
        }

        com.galsaza.model.DeviceInfoParam devInfo = new com.galsaza.model.DeviceInfoParam();
        devInfo.IP = device.masterDevIP;
        devInfo.security = device.security;

        RequestParams params = RequestParams.of(devInfo.security);
        String command = CommandBuilder.slaveSysLog(devInfo, device.slaveDevIP);
        Logger.debug("Feedback", "getslave SysLog: " + command);
        HttpResult rst = params.requestSync(command);
        if (rst != null) {
            // The status code becomes a string, for example 200 gives "200".
            device.result_data = "" + rst.statusCode;
        }
    }

    /**
     * Precondition: device must not be null, as it is read without a check. Sends the syslog
     * command to the master IP, waits, and saves the body to filePath; a null result or null body
     * writes nothing.
     */
    public static void downloadSysLog(final String filePath, DeviceInfoParam device) {
        com.galsaza.model.DeviceInfoParam devInfo = new com.galsaza.model.DeviceInfoParam();
        devInfo.IP = device.masterDevIP;
        devInfo.security = device.security;
        String command = CommandBuilder.sysLog(devInfo);
        RequestParams params = RequestParams.of(devInfo.security);
        Logger.debug("Feedback", "getSysLog: " + command);
        HttpResult result = params.requestSync(command);
        if (result != null) {
            byte[] data = result.body;
            if (data != null) {
                saveFile(filePath, data);
            }
        }
    }

    /**
     * synchronized shares the class lock with downloadSpeakerLog, so the two never build and
     * dispatch requests at the same time.
     */
    public synchronized static void getMasterSysLog(DeviceInfoParam device, LogResultListener listener) {
        if (device == null) {
            if (listener != null) {
                listener.onError(new Throwable("device is null"), null);
            }
            return;
        }

        com.galsaza.model.DeviceInfoParam deviceInfo = new com.galsaza.model.DeviceInfoParam();
        // The master flag picks the target: true uses masterDevIP, false uses slaveDevIP.
        if (device.isbMasterDev()) {
            deviceInfo.IP = device.masterDevIP;
        } else {
            deviceInfo.IP = device.slaveDevIP;
        }
        deviceInfo.security = device.security;
        RequestParams params = RequestParams.of(deviceInfo.security);
        String command = CommandBuilder.masterSysLog(deviceInfo);
        Logger.debug("Feedback", "get master SysLog: " + command);
        params.request(command, new NoOpCallback() {
            @Override
            public void onError2(Exception ex) {
                super.onError2(ex);
                if (listener != null) {
                    listener.onError(ex, device);
                }
            }

            @Override
            public void onSuccess2(Object data) {
                super.onSuccess2(data);
                if (data == null) {
                    // A null reply is sent through onError2 so the listener gets onError with the
                    // device, as for a transport failure.
                    onError2(new Exception("error: null response"));
                    return;
                }

                HttpResult result = (HttpResult) data;
                try {
                    // With a null listener the status code is not stored in result_data at all.
                    if (listener != null) {
                        device.result_data = "" + result.statusCode;
                        listener.onSuccess(device);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception thrown by listener.onSuccess lands here, so one request can
                    // reach the listener as onSuccess followed by onError.
                    onError2(e);
                }
            }
        });
    }

    /**
     * Same flow as getMasterSysLog, but sends the syslog command, saves the reply body to filePath
     * and stores the reply URL rather than the status code.
     */
    public synchronized static void downloadSpeakerLog(final String filePath, DeviceInfoParam device, LogResultListener listener) {
        if (device == null) {
            if (listener != null) {
                listener.onError(new Throwable("device is null"), null);
            }
            return;
        }

        com.galsaza.model.DeviceInfoParam deviceInfo = new com.galsaza.model.DeviceInfoParam();
        if (device.isbMasterDev()) {
            deviceInfo.IP = device.masterDevIP;
        } else {
            deviceInfo.IP = device.slaveDevIP;
        }
        deviceInfo.security = device.security;
        String command = CommandBuilder.sysLog(deviceInfo);
        RequestParams params = RequestParams.of(device.security);
        Logger.debug("Feedback", "start downloading speaker log: " + command);
        params.request(command, new NoOpCallback() {

            @Override
            public void onSuccess2(Object data) {
                super.onSuccess2(data);

                if (data == null) {
                    onError2(new Exception("getSysLog\uff1a error null response"));
                    return;
                }

                HttpResult result = (HttpResult) data;
                try {
                    // The file is saved and result_data set only when a listener is present.
                    if (listener != null) {
                        byte[] content = result.body;
                        // A failed write still leads to onSuccess, since saveFile handles
                        // IOException itself.
                        saveFile(filePath, content);
                        device.result_data = result.url;
                        listener.onSuccess(device);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError2(e);
                }
            }

            @Override
            public void onError2(Exception ex) {
                super.onError2(ex);
                if (listener != null) {
                    listener.onError(ex, device);
                }
            }
        });
    }
}
