/*
 * Turns each Bluetooth operation into an HTTP request to a device and reports the outcome through
 * a BtCallback. Every public method follows the same path: it builds an anonymous NoOpCallback,
 * gets a URL from DeviceCommands, and sends it with RequestParams.forDevice(deviceItem).request.
 * Command methods answer a successful request with a BTCallbackStatus of "OK" and ignore the
 * response. Query methods parse the response body with BTResponseParser and pass the parsed object
 * on. An error, and for queries also a null response, reaches the caller as onFailure with a
 * "FAILED" BTCallbackStatus. The class holds no fields, so calls share no state and need no
 * particular order.
 */
package bt.device.model;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTCallbackStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.model.BTDeviceModel;
import com.galsaza.view.pagesdevconfig.bt_transmitter.util.BTResponseParser;

import java.util.List;

import app.device.command.DeviceCommands;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;

/**
 * Sends the Bluetooth commands to a device and reports the outcome to a BtCallback.
 */
public class BtDeviceModelImpl implements BTDeviceModel {

    /**
     * Sends the URL from DeviceCommands.getMacAddress and reports only whether the request
     * succeeded, never the response content. itemInfoObj is not read, so null is accepted for it.
     */
    @Override
    public void clear_bt_discovery_result(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        // Both handlers null-check callback, so passing a null BtCallback still sends the request
        // but discards its outcome.
        NoOpCallback  clearCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "FAILED";
                // mRequestUrl holds the command's URL pattern with its %s placeholder unfilled,
                // not the URL actually sent. Callers can tell which command answered by comparing
                // this literal.
                status.mRequestUrl = "http://%s/httpapi.asp?command=clearbtdiscoveryresult";

                if(callback != null) {
                    callback.onFailure(status,error);
                }
            }

            // Any successful response counts as OK here, including an empty one, because the
            // result object is never inspected.
            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus status = new BTCallbackStatus();
                status.mStatus = "OK";
                status.mRequestUrl = "http://%s/httpapi.asp?command=clearbtdiscoveryresult";
                if(callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        String url = DeviceCommands.getMacAddress(deviceItem);
        // The outcome reaches the caller only through clearCallback, since the method itself
        // returns nothing.
        RequestParams.forDevice(deviceItem).request(url, clearCallback);
    }

    /**
     * Reads itemInfoObj.ad to build the URL, so a null itemInfoObj throws a NullPointerException
     * before any request is sent.
     */
    @Override
    public void connect_bt_a2dpsynk(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback connectCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=connectbta2dpsynk:%s";

                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "OK";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=connectbta2dpsynk:%s";
                if(callback != null) {
                    callback.onSuccess(statusBean);
                }
            }
        };

        String url = DeviceCommands.setTrackName(deviceItem, itemInfoObj.ad);

        RequestParams.forDevice(deviceItem).request(url, connectCallback);
    }

    /**
     * Like connect_bt_a2dpsynk, this needs a non-null itemInfoObj because the URL is built from
     * itemInfoObj.ad. The reply body is not read.
     */
    @Override
    public void del_bt_history(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback delCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                // Failure and success each build a new BTCallbackStatus, so no status object is
                // shared between calls.
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=delbthistory:%s";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "OK";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=delbthistory:%s";
                if(callback != null) {
                    callback.onSuccess(statusBean);
                }
            }
        };

        // deleteBtHistory receives deviceItem and the item's ad value, and nothing else from
        // itemInfoObj is used.
        String url = DeviceCommands.deleteBtHistory(deviceItem, itemInfoObj.ad);

        RequestParams.forDevice(deviceItem).request(url, delCallback);
    }

    /**
     * Sends the URL that DeviceCommands.getPlayStatus builds from itemInfoObj.ad and reports OK or
     * FAILED. A null itemInfoObj throws before anything is sent.
     */
    @Override
    public void disconnect_bt_a2dpsynk(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback disconnectCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=disconnectbta2dpsynk:%s";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "OK";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=disconnectbta2dpsynk:%s";
                if(callback != null) {
                    callback.onSuccess(statusBean);
                }
            }
        };

        String url = DeviceCommands.getPlayStatus(deviceItem, itemInfoObj.ad);

        RequestParams.forDevice(deviceItem).request(url, disconnectCallback);
    }

    /**
     * Unlike the command methods, this one hands the caller a parsed BTDiscoveryResultItem on
     * success rather than a BTCallbackStatus. The caller must therefore cast onSuccess's Object
     * argument according to which method it called.
     */
    @Override
    public void get_bt_discovery_result(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback discoveryResultCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=getbtdiscoveryresult";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }

            }

            @Override
            public void onSuccess2(Object result) {
                // an empty response is reported as a failure
                if(result == null) {
                    // Routing a null result through onError2 gives it the same FAILED status as a
                    // transport error. Callers then get onFailure instead of onSuccess(null).
                    onError2(new Exception("error"));
                    return;
                }

                BTDiscoveryResultItem mResultInfo = null;
                // The cast assumes the request layer delivers an HttpResult. Any other non-null
                // type throws a ClassCastException here, before the callback is reached.
                HttpResult httpResult = (HttpResult) result;
                String json = new String(httpResult.body);

                // The parser receives the whole body as text, and no status code or header is
                // examined. Whatever it returns, null included, is forwarded unchanged.
                mResultInfo = BTResponseParser.parseDiscoveryResult(json);

                if(callback != null) {
                    callback.onSuccess(mResultInfo);
                }
            }
        };

        String url = DeviceCommands.getCurrentSong(deviceItem);

        RequestParams.forDevice(deviceItem).request(url, discoveryResultCallback);
    }

    /**
     * Reports a List<BTDeviceItem> parsed from the response body, and itemInfoObj is not read. A
     * null response goes to onError2 and reaches the caller as onFailure carrying the getbthistory
     * pattern.
     */
    @Override
    public void get_bt_history(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback historyCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=getbthistory";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if(result == null) {
                    // The substitute Exception carries only the message "error", so cause tells
                    // callers nothing more about an empty reply.
                    onError2(new Exception("error"));
                    return;
                }

                List<BTDeviceItem> btDevList = null;
                HttpResult httpResult = (HttpResult) result;
                String json = new String(httpResult.body);

                // The list is whatever parseDeviceList produces, and it is passed to the caller
                // without filtering.
                btDevList = BTResponseParser.parseDeviceList(json);

                if(callback != null) {
                    callback.onSuccess(btDevList);
                }
            }
        };

        String url = DeviceCommands.getDebugInfoUrlPlaceholder(deviceItem);

        RequestParams.forDevice(deviceItem).request(url, historyCallback);
    }

    /**
     * Fetches the URL of DeviceCommands.getBtPairDevStat and parses the reply into a BTPairStatus.
     * start_get_bt_pairdev_stat parses its reply the same way, so both deliver the same type.
     */
    @Override
    public void get_bt_pairdev_stat(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback  pairDevStatCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=getbtPairDevStat";

                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if(result == null) {
                    onError2(new Exception("error"));
                    return;
                }

                // This local itemInfoObj shadows the method parameter of the same name. Inside
                // onSuccess2 it refers to the parsed BTPairStatus, not to the BTDeviceItem passed
                // in.
                BTPairStatus itemInfoObj = null;
                HttpResult httpResult = (HttpResult) result;
                String json = new String(httpResult.body);

                itemInfoObj = BTResponseParser.parsePairStatus(json);

                if(callback != null) {
                    callback.onSuccess(itemInfoObj);
                }
            }
        };

        String url = DeviceCommands.getBtPairDevStat(deviceItem);

        RequestParams.forDevice(deviceItem).request(url, pairDevStatCallback);
    }

    /**
     * Also yields a BTPairStatus through parsePairStatus, but from the URL of
     * DeviceCommands.getMediaInfo and with the getbtpairstatus pattern on failure. A failure's
     * mRequestUrl therefore tells this method apart from the other pair-status queries.
     */
    @Override
    public void get_bt_pairstatus(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback pairStatusCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=getbtpairstatus";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }

            }

            @Override
            public void onSuccess2(Object result) {
                if(result == null) {
                    onError2(new Exception("error"));
                    return;
                }

                BTPairStatus status = null;
                HttpResult httpResult = (HttpResult) result;
                String json = new String(httpResult.body);

                // All three pair-status queries share this parser, so changing parsePairStatus
                // affects get_bt_pairdev_stat, get_bt_pairstatus and start_get_bt_pairdev_stat
                // alike.
                status = BTResponseParser.parsePairStatus(json);
                if(callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        String url = DeviceCommands.getMediaInfo(deviceItem);

        RequestParams.forDevice(deviceItem).request(url, pairStatusCallback);
    }

    /**
     * Parses the reply into a BTStatus. start_bt_server and stop_bt_server take such an object and
     * read its mServer field.
     */
    @Override
    public void get_bt_status(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback statusCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=getbtstatus";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if(result == null) {
                    onError2(new Exception("error"));
                    return;
                }

                BTStatus status = null;
                HttpResult httpResult = (HttpResult) result;
                String json = new String(httpResult.body);

                // As in the other queries, the parsed object is forwarded even if the parser
                // yields null. Only a null HTTP result is treated as a failure.
                status = BTResponseParser.parseStatus(json);

                if(callback != null) {
                    callback.onSuccess(status);
                }
            }
        };

        String url = DeviceCommands.getSsidInfo(deviceItem);

        RequestParams.forDevice(deviceItem).request(url, statusCallback);
    }

    /**
     * Builds its URL from deviceItem and the fixed argument 3 alone, ignoring itemInfoObj. Success
     * means the request completed, not that any data came back.
     */
    @Override
    public void start_bt_discovery(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback startDiscoveryCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                // %d in this pattern marks an integer slot, unlike the %s slots of most other
                // patterns, and the string is never formatted here.
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=startbtdiscovery:%d";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "OK";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=startbtdiscovery:%d";
                if(callback != null) {
                    callback.onSuccess(statusBean);
                }
            }
        };

        String url = DeviceCommands.setPlaybackVolume(deviceItem, 3);

        RequestParams.forDevice(deviceItem).request(url, startDiscoveryCallback);
    }

    /**
     * Takes a BTStatus rather than a BTDeviceItem and passes statusObj.mServer to
     * DeviceCommands.startBtServerCommand, so statusObj must be non-null.
     */
    @Override
    public void start_bt_server(DeviceItem deviceItem, BTStatus statusObj, final BtCallback callback) {

        NoOpCallback startServerCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=startbtserver:%d";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "OK";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=startbtserver:%d";
                if(callback != null) {
                    callback.onSuccess(statusBean);
                }
            }
        };

        // mServer is read when the URL is built, so later changes to statusObj do not affect this
        // request.
        String url = DeviceCommands.startBtServerCommand(deviceItem, statusObj.mServer);

        RequestParams.forDevice(deviceItem).request(url, startServerCallback);
    }

    /**
     * Handles its reply as the query methods do. A null reply becomes onFailure; any other reply
     * is parsed with parsePairStatus, and the BTPairStatus is delivered.
     */
    @Override
    public void start_get_bt_pairdev_stat(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback startPairDevStatCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=startgetbtPairDevStat";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if(result == null) {
                    onError2(new Exception("error"));
                    return;
                }

                // As in get_bt_pairdev_stat, this local shadows the parameter itemInfoObj.
                BTPairStatus itemInfoObj = null;
                HttpResult httpResult = (HttpResult) result;
                String json = new String(httpResult.body);

                itemInfoObj = BTResponseParser.parsePairStatus(json);

                if(callback != null) {
                    callback.onSuccess(itemInfoObj);
                }
            }
        };

        String url = DeviceCommands.getAppVersion(deviceItem);
        RequestParams.forDevice(deviceItem).request(url, startPairDevStatCallback);
    }

    /**
     * Sends the URL of DeviceCommands.getUpdateStatus, reads no parameter except deviceItem, and
     * reports OK for any successful reply.
     */
    @Override
    public void stop_bt_discovery(DeviceItem deviceItem, BTDeviceItem itemInfoObj, final BtCallback callback) {

        NoOpCallback stopDiscoveryCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=stopbtdiscovery";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }

            }

            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "OK";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=stopbtdiscovery";
                if(callback != null) {
                    callback.onSuccess(statusBean);
                }
            }
        };

        String url = DeviceCommands.getUpdateStatus(deviceItem);

        RequestParams.forDevice(deviceItem).request(url, stopDiscoveryCallback);
    }

    /**
     * Mirrors start_bt_server. statusItemObj.mServer goes into DeviceCommands.getInputAtIndex, and
     * the outcome is reported only as an OK or FAILED BTCallbackStatus.
     */
    @Override
    public void stop_bt_server(DeviceItem deviceItem, BTStatus statusItemObj, final BtCallback callback) {

        NoOpCallback stopServerCallback = new NoOpCallback() {

            @Override
            public void onError2(Exception error) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "FAILED";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=stopbtserver:%d";
                if(callback != null) {
                    callback.onFailure(statusBean,error);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                BTCallbackStatus statusBean = new BTCallbackStatus();
                statusBean.mStatus = "OK";
                statusBean.mRequestUrl = "http://%s/httpapi.asp?command=stopbtserver:%d";
                if(callback != null) {
                    callback.onSuccess(statusBean);
                }
            }
        };

        String url = DeviceCommands.getInputAtIndex(deviceItem, statusItemObj.mServer);

        RequestParams.forDevice(deviceItem).request(url, stopServerCallback);
    }

}
