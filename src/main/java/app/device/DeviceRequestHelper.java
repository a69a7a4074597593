/*
 * Sends one command to a device over HTTP. It builds request params for the given device and turns
 * the input into an update-source command. It then issues a GET with an Accept-Language header
 * that carries the app's current language, and hands the reply to the callback.
 */
package app.device;

import app.device.command.DeviceCommands;

import app.net.NoOpCallback;
import app.net.RequestParams;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceRequestHelper
{
    public static void requestWithLanguage(DeviceItem deviceItem,
                                           String input,
                                           final NoOpCallback callback)
    {
        RequestParams params = RequestParams.forDevice(deviceItem);
        String cmd = DeviceCommands.setUpdateSource(deviceItem, input);
        List<RequestParams.HeaderPair> headers = new ArrayList<>();
        headers.add(new RequestParams.HeaderPair("Accept-Language", LanguageUtil.getLanguage()));

        params.getWithHeaders(headers, cmd, callback);
    }
}
