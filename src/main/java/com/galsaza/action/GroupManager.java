/*
 * Puts a device into a multiroom group or takes it out, then confirms the change by polling.
 * joinGroup and leaveGroup send the multiroom command; a non-null response starts a thread running
 * JoinPollTask or LeavePollTask, which fetches the target's status about once a second until a
 * check callback sees the expected group state or timeoutMillis passes. The caller hears the
 * result only through GroupCallback, from either the network callback or the polling thread.
 */
package com.galsaza.action;

import app.net.NoOpCallback;
import app.net.RequestParams;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;

public class GroupManager {

    /**
     * Polling limit in milliseconds; static, so it applies to every manager and both poll tasks.
     */
    static long timeoutMillis = 10000;
    /**
     * Holds the last polling thread started; a new join or leave replaces the reference without
     * stopping an earlier thread.
     */
    Thread workerThread;

    public interface GroupCallback {
        void onSuccess();

        void onFailure(Exception e);
    }

    public GroupManager() {

    }

    private void startJoinPolling(final DeviceItem target, final DeviceItem source, final GroupCallback callback) {
        if (target == null || source == null) {
            callback.onFailure(new Exception("source and target can not be null."));
            return;
        }
        final long startTime = System.currentTimeMillis();
        workerThread = new Thread(new JoinPollTask(this, startTime, callback, target, source));
        workerThread.start();
    }

    private void startLeavePolling(final DeviceItem target, final GroupCallback callback) {
        if (target == null) {
            callback.onFailure(new Exception("source and target can not be null."));
            return;
        }
        final long startTime = System.currentTimeMillis();
        workerThread = new Thread(new LeavePollTask(this, startTime, callback, target));
        workerThread.start();
    }

    public void joinGroup(DeviceItem target, DeviceItem source, final GroupCallback callback) {
        if (target == null || source == null) {
            callback.onFailure(new Exception("source and target can not be null."));
            return;
        }

        // source must be in no group and both devices need a status, since the command uses the
        // target's security setting and the source's uuid.
        if (target.devStatus == null || source.devStatus == null || source.devStatus.group > 0) {//只能从集团外成员中选择，已加入的不能操作
            callback.onFailure(new Exception("target can not be Master"));
            return;
        }
        DeviceInfoParam p = new DeviceInfoParam();
        p.IP = target.IP;
        p.security = target.devStatus.security;
        RequestParams params = RequestParams.forDevice(target);
        String tIP = source.IP;
        String uuid = source.devStatus.uuid;
        // The request goes to target naming source by IP and uuid; polling later confirms it by
        // target reporting source's uuid as master_uuid.
        params.sendCommand(RequestParams.buildUrlPrefix(p) + "multiroom:JoinGroup:IP=" + tIP + ":uuid=" + uuid, new NoOpCallback() {
            @Override
            public void onSuccess2(Object o) {
                super.onSuccess2(o);
                // A null response counts as failure and goes through onError2 to callback.
                if (o == null) {
                    onError2(new Exception("err"));
                } else {
                    //轮询检查
                    startJoinPolling(target, source, callback);
                }
            }

            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });

    }

    public void leaveGroup(DeviceItem target, final GroupCallback callback) {
        if (target == null) {
            callback.onFailure(new Exception("source and target can not be null."));
            return;
        }
        // No status or group 0 means already outside a group, so success is reported without any
        // request.
        if (target.devStatus == null || target.devStatus.group == 0) {
            callback.onSuccess();
            return;
        }
        DeviceInfoParam p = new DeviceInfoParam();
        p.IP = target.IP;
        p.security = target.devStatus.security;
        RequestParams params = RequestParams.forDevice(target);
        params.sendCommand(RequestParams.buildUrlPrefix(p) + "multiroom:LeaveGroup", new NoOpCallback() {
            @Override
            public void onSuccess2(Object o) {
                super.onSuccess2(o);
                if (o == null) {
                    onError2(new Exception("err"));
                } else {
                    startLeavePolling(target, callback);
                }
            }

            @Override
            public void onError2(Exception e) {
                super.onError2(e);
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }
}
