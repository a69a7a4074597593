/*
 * Builds the request-signing headers: an optional clientId, accessKey, a millisecond timestamp, a
 * 16-character random nonce, an uppercase SHA-256 sign, and appId. The appId header is the SHA-256
 * hex of accessKey+appId. The same nonce and timestamp feed both the sign and their own headers,
 * so the sign only matches if they are generated once per call, as here.
 */
package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import http.client.BaseHttpClient.HttpHeader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SignUtils {

    public static List<HttpHeader> buildSignParams(String clientId, String accessKey, String appId, String secretKey) {
        List<HttpHeader> listSignParam = new ArrayList<HttpHeader>();
        if (!TextUtils.isEmpty(clientId)) {
            listSignParam.add(new HttpHeader("clientId", clientId));
        }
        String timestamp = System.currentTimeMillis() + "";
        String nonce = generateNonce();

        // appId is sent hashed, as the lowercase hex SHA-256 of accessKey followed by appId. A
        // null part is concatenated as "null".
        String appIdStr = accessKey + appId;
        appIdStr = sha256Hex(appIdStr);
        String sign = generateSign(appId, accessKey, secretKey, clientId, nonce, timestamp);

        listSignParam.add(new HttpHeader("accessKey", accessKey));
        listSignParam.add(new HttpHeader("timestamp", timestamp));

        listSignParam.add(new HttpHeader("nonce", nonce));

        listSignParam.add(new HttpHeader("sign", sign));

        listSignParam.add(new HttpHeader("appId", appIdStr));

        return listSignParam;
    }

    /**
     * Builds 16 characters, each chosen from 36 lowercase letters and digits.
     */
    private static String generateNonce() {
        StringBuffer buffer = new StringBuffer();

        for (int i = 1; i <= 16; i++) {
            int number = new Random().nextInt(36);
            buffer.append("abcdefghijklmnopqrstuvwxyz1234567890".substring(number, number + 1));
        }
        return buffer.toString();
    }

    /**
     * Joins the non-empty fields in the fixed order accessKey, appId, clientId, nonce, timestamp,
     * secretKey as key=value pairs separated by &. It then prefixes the whole string with
     * secretKey, hashes it and uppercases the hex. With accessKey a, appId b, no clientId, nonce
     * n, timestamp t and secret s, the string is
     * "saccessKey=a&appId=b&nonce=n&timestamp=t&secretKey=s". An empty appId, nonce or timestamp
     * gives "".
     */
    private static String generateSign(String appId, String accessKey, String secretKey, String clientId,
                                       String nonce, String timestamp) {
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(nonce)
                || TextUtils.isEmpty(timestamp)) {
            return "";
        }
        String temp = "";

        if (!TextUtils.isEmpty(accessKey)) {
            temp = "accessKey=" + accessKey;
        }
        if (!TextUtils.isEmpty(appId)) {
            temp = temp + "&appId=" + appId;
        }
        if (!TextUtils.isEmpty(clientId)) {
            temp = temp + "&clientId=" + clientId;
        }

        temp = temp + "&nonce=" + nonce;

        temp = temp + "&timestamp=" + timestamp;
        if (!TextUtils.isEmpty(secretKey)) {
            temp = temp + "&secretKey=" + secretKey;
        }
        // The prefix is added even when secretKey is empty; a null secretKey adds "null".
        temp = secretKey + temp;
        String sign = sha256Hex(temp).toUpperCase();

        return sign;
    }

    /**
     * Returns 64 lowercase hex characters from the SHA-256 of msg's platform-default bytes.
     */
    private static String sha256Hex(String msg) {

        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("SHA-256");

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] bytes = msgDigest.digest(msg.getBytes());

        return DebugLog.toHexString(bytes);
    }

}
