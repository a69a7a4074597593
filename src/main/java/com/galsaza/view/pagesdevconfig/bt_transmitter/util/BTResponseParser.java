/*
 * Turns the text replies from the Bluetooth transmitter's commands into data objects: a scan
 * result, a pair status, a device list and an overall status. Each parser treats a blank reply and
 * the literal reply "unknown command" as empty before parsing, then reads only the keys that are
 * present, so missing keys leave the object's defaults. The two list-bearing replies pass each
 * element of the "list" array to parseDeviceItem and drop the elements it rejects. On malformed
 * JSON they differ: the discovery, pair and status parsers return what they filled so far, while
 * the device-list parser returns null.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter.util;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDeviceItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTDiscoveryResultItem;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTPairStatus;
import com.galsaza.view.pagesdevconfig.bt_transmitter.data.BTStatus;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 解析配件蓝牙发送器 多个命令的响应内容字符串
 */
public class BTResponseParser {

    /**
     * function: 扫描结果, scan_status 扫描状态, list 发现的蓝牙设备
     */
    public static BTDiscoveryResultItem parseDiscoveryResult(String res) {
        // A blank reply yields null here, whereas parsePairStatus and parseStatus return an empty
        // object for the same input.
        if (StringUtils2.isBlank(res)) {
            return null;
        }
        BTDiscoveryResultItem item = new BTDiscoveryResultItem();
        try {
            Logger.e(BtLogTag.TAG, "getBtDiscoveryResult = " + res);
            // This reply is not JSON, so it must be mapped to an empty result before the
            // JSONObject constructor would throw on it.
            if (res.equals("unknown command")) {
                return item;
            }
            JSONObject json = new JSONObject(res);
            if (json.has("scan_status")) {
                item.status_scan = json.getInt("scan_status");
            }
            if (!json.has("list")) {
                return item;
            }
            JSONArray array = json.getJSONArray("list");
            if (array == null || array.length() <= 0) {
                return item;
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws if an element is not an object; that leaves the loop, and
                // the catch returns the item holding the devices added before that element.
                JSONObject obj = array.getJSONObject(i);
                BTDeviceItem btDeviceItem = parseDeviceItem(obj);
                // A null means that element had a key whose value could not be read as the needed
                // type; only that device is skipped and the rest of the list is still read.
                if (btDeviceItem != null)
                    item.btDeviceItemList.add(btDeviceItem);
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            return item;
        }
    }

    /**
     * function: 配对状态
     */
    public static BTPairStatus parsePairStatus(String res) {
        Logger.e(BtLogTag.TAG, "getBTPairstatus : " + res);
        BTPairStatus item = new BTPairStatus();
        if (StringUtils2.isBlank(res)) {
            return item;
        }
        if (res.equals("unknown command")) {
            return item;
        }
        // The return in finally runs even after the catch, so the caller always gets a non-null
        // object; without a "result" key or with bad JSON, mPairStatus keeps its default.
        try {
            JSONObject json = new JSONObject(res);
            if (json.has("result")) {
                item.mPairStatus = json.getInt("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return item;
        }
    }

    /**
     * function: 蓝牙设备列表
     */
    public static List<BTDeviceItem> parseDeviceList(String res) {
        // Blank input and a JSON error both give null, while "unknown command", a missing "list"
        // key or an empty array give an empty list, so callers must handle both.
        if (StringUtils2.isBlank(res)) {
            return null;
        }
        try {
            Logger.e(BtLogTag.TAG, "getbtDevices = " + res);
            List<BTDeviceItem> list = new ArrayList<BTDeviceItem>();
            if (res.equals("unknown command")) {
                return list;
            }
            JSONObject json = new JSONObject(res);
            if (!json.has("list")) {
                return list;
            }
            JSONArray array = json.getJSONArray("list");
            if (array == null || array.length() <= 0) {
                return list;
            }
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                BTDeviceItem btDeviceItem = parseDeviceItem(obj);
                if (btDeviceItem != null)
                    list.add(btDeviceItem);
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when parsing threw.
        return null;
    }

    /**
     * 解析单个蓝牙设备: name, ad, ct, role
     */
    public static BTDeviceItem parseDeviceItem(JSONObject obj) {
        // Each key is optional and an absent one leaves the field at its default, but a value that
        // cannot be read as the requested type, such as a non-numeric "ct", makes the getter throw
        // and the whole device is discarded as null.
        BTDeviceItem item = new BTDeviceItem();
        try {
            if (obj.has("name")) {
                item.name = obj.getString("name");
            }
            if (obj.has("ad")) {
                item.ad = obj.getString("ad");
            }
            if (obj.has("ct")) {
                item.ct = obj.getInt("ct");
            }
            if (obj.has("role")) {
                item.role = obj.getString("role");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return item;
    }

    /**
     * function: 获取的蓝牙总状态 (status, server)
     */
    public static BTStatus parseStatus(String res) {
        BTStatus item = new BTStatus();
        if (StringUtils2.isBlank(res)) {
            return item;
        }
        if (res.equals("unknown command")) {
            return item;
        }
        // As in parsePairStatus, finally returns the object; if "status" parses but "server" does
        // not, the status already set is kept and mServer stays at its default.
        try {
            JSONObject json = new JSONObject(res);
            if (json.has("status")) {
                item.mStatus = json.getInt("status");
            }
            if (json.has("server")) {
                item.mServer = json.getInt("server");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return item;
        }
    }
}
