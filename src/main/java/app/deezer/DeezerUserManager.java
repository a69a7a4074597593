/*
 * Runs Deezer account actions on a playback device through the active DeviceService: fetching the
 * logged-in user, logging in and logging out. Each call passes a ResultCallback whose Result
 * string is parsed into a DeezerUserInfoItem and handed to the caller's UserInfoCallback.
 * User-info and login replies also update the shared DeezerRepository.timeOffset from the device's
 * clock fields and a local timestamp taken just before the request. Failures are reported to the
 * caller with fixed messages, not the underlying cause.
 */
package app.deezer;

import android.text.TextUtils;

import com.zentalia.ixbenix.common.utils.StringUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerLoginUserInfoItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.service.DeviceService;
import com.galsaza.triangle.R;

import java.util.Map;

import gh.ResultCallback;
import logging.Logger;
import player.host.MediaInfoHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeezerUserManager
{

    /**
     * Created eagerly with the class, so getInstance needs no locking and always returns this
     * object.
     */
    private static final DeezerUserManager instance = new DeezerUserManager();

    private DeezerUserManager()
    {

    }

    public static DeezerUserManager getInstance()
    {
        return instance;
    }

    /**
     * Fails at once through the callback when no service is active; otherwise requestUserInfo does
     * the work.
     */
    public void fetchUserInfo(String devUdn, final UserInfoCallback callback)
    {
        DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
        if(service == null)
        {
            if(callback != null)
            {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return ;
        }
        requestUserInfo(devUdn, service, callback);
    }

    public void requestUserInfo(String devUdn, DeviceService service, final UserInfoCallback callback)
    {
        // Seconds since the epoch, captured before the request goes out, so computeOffset receives
        // the local time at sending, not at the reply.
        final long timestamp = System.currentTimeMillis()/1000;
        service.getDeezerUserInfo(devUdn, new ResultCallback() {
            @Override
            public void onSuccess(Map obj)
            {
                // With no callback the reply is not parsed at all, so timeOffset keeps its old
                // value.
                if(callback != null)
                {
                    String data = obj.get("Result").toString();
                    Logger.e("MUZO-UI", "Deezer getUserInfo onSuccess");
                    DeezerUserInfoItem item = parseGetUserInfoResult(data);
                    // An answer that is no JSON (null item) fails like a failed request.
                    if (item == null) { onFailure(new Exception(data)); return; }
                    // parseGetUserInfoResult sets msg to Auto_Define when the reply has no msg
                    // key, so only such replies reset timeOffset; a reply carrying any msg, such
                    // as not login, leaves it unchanged. The parser fills missing clock fields
                    // with "0", so the else branch runs only when the device sends them as empty
                    // strings.
                    if(item.msg.equals("Auto_Define"))
                    {
                        if (!TextUtils.isEmpty(item.fw_cur_time) && !TextUtils.isEmpty(item.offset_time))
                        {
                            DeezerRepository.timeOffset = DeezerRepository.computeOffset(Long.valueOf(item.fw_cur_time), Long.valueOf(item.offset_time), timestamp);
                        } else
                        {
                            DeezerRepository.timeOffset = 0;
                        }
                    }

                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                if(callback != null)
                {
                    // The Throwable is discarded, so the caller sees this fixed message even for
                    // the unparseable-reply case above.
                    callback.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Uses whichever service is active; a null provider is handled by the check in userLogin.
     */
    public void login(String devUdn, String userName, String password, String secret, final UserInfoCallback callback)
    {
        userLogin(WAApplication.sInstance.getActiveServiceProvider(), devUdn, userName, password, secret, callback);
    }

    public void userLogin(DeviceService service, String devUdn, String userName, String password, String secret, final UserInfoCallback callback)
    {
        if(service == null)
        {
            if(callback != null)
            {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return ;
        }
        // Taken per request in seconds, as in requestUserInfo.
        final long timestamp = System.currentTimeMillis()/1000;
        service.deezerLogin(devUdn, userName, password, secret, new ResultCallback()
        {
            @Override
            public void onSuccess(Map obj)
            {
                if (callback != null)
                {
                    String jsonstr = obj.get("Result").toString();
                    Logger.e("MUZO-UI", "Deezer getUserLogin  onSuccess");
                    DeezerUserInfoItem item = parseLoginUserInfo(jsonstr);
                    if (item == null) { onFailure(new Exception(jsonstr)); return; }
                    // Empty clock fields count as 0. Unlike requestUserInfo, every parsed login
                    // reply resets timeOffset, including one that only carries an error or
                    // message, where the parser leaves the clock fields unset.
                    long fwTime = StringUtils.isEmpty(item.fw_cur_time) ? 0 : Long.valueOf(item.fw_cur_time);
                    long offsetTime = StringUtils.isEmpty(item.offset_time) ? 0 : Long.valueOf(item.offset_time);
                    DeezerRepository.timeOffset = DeezerRepository.computeOffset(fwTime, offsetTime, timestamp);

                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                if(callback != null)
                {
                    callback.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    public void logout(String devUdn, final UserInfoCallback callback)
    {
        DeviceService service = WAApplication.sInstance.getActiveServiceProvider();
        if(service == null)
        {
            if(callback != null)
            {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return ;
        }
        // Unlike the other two requests, the reply is parsed before the callback check, and
        // timeOffset is not touched.
        service.deezerLogout(devUdn, new ResultCallback() {
            @Override
            public void onSuccess(Map obj)
            {
                String jsonstr = obj.get("Result").toString();
                Logger.e("MUZO-UI", "Deezer Logout:  " + jsonstr);
                // Null when the reply is not JSON, and that null is passed to onSuccess rather
                // than turned into a failure.
                DeezerUserInfoItem item = parseLogoutResult(jsonstr);
                if(callback != null)
                {
                    callback.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable t)
            {
                if(callback != null)
                {
                    callback.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * An error reply is recognised by a non-empty error or message key, and the account fields are
     * read only when both are empty. Missing fields default to "", except three: deezer_secret
     * falls back to the app's deezer_secret string resource, and time and offset_time become null.
     * Malformed JSON returns null.
     */
    public static DeezerUserInfoItem parseLoginUserInfo(String strJsonValue)
    {
        DeezerLoginUserInfoItem item = new DeezerLoginUserInfoItem();
        try
        {
            JSONObject jsonObject = new JSONObject(strJsonValue);
            String error;
            String message;
            String userName;
            String userPassword;
            String accessToken;
            String deezerSecret;
            String time;
            String fwCurtime;
            String offsetTime;
            String listUrl;

            if(jsonObject.has("error"))
                error = jsonObject.getString("error");
            else error = "";

            if(jsonObject.has("message"))
                message = jsonObject.getString("message");
            else message = "";
            item.error = error;
            item.message = message;
            if(StringUtils.isEmpty(error) && StringUtils.isEmpty(message))
            {
                if(jsonObject.has("user_name"))
                    userName = jsonObject.getString("user_name");
                else userName = "";
                if(jsonObject.has("user_password"))
                    userPassword = jsonObject.getString("user_password");
                else  userPassword = "";
                if(jsonObject.has("access_token"))
                    accessToken = jsonObject.getString("access_token");
                else accessToken = "";
                if(jsonObject.has("deezer_secret"))
                    deezerSecret = jsonObject.getString("deezer_secret");
                else  deezerSecret = MediaInfoHolder.getResourceString(R.string.deezer_secret);

                if(jsonObject.has("time"))
                    time = jsonObject.getString("time");
                else  time = null;

                if(jsonObject.has("fw_cur_time"))
                    fwCurtime = jsonObject.getString("fw_cur_time");
                else  fwCurtime = "";

                if(jsonObject.has("offset_time"))
                    offsetTime = jsonObject.getString("offset_time");
                else  offsetTime = null;

                if(jsonObject.has("list_url"))
                    listUrl = jsonObject.getString("list_url");
                else  listUrl = "";
                item.user_name = userName;
                item.user_password = userPassword;
                item.access_token = accessToken;
                item.deezer_secret = deezerSecret;
                item.time = time;
                item.fw_cur_time = fwCurtime;
                item.offset_time = offsetTime;
                item.list_url = listUrl;
            }
        }catch (JSONException e)
        {
            e.printStackTrace();
            Logger.e("MUZO-UI", "Deezer parseLoginUserInfoResult JSONException:" + e.getLocalizedMessage());
            return null;
        }
        return item;
    }

    /**
     * Returns early, with only msg set, for not login and action timeout, so the account fields
     * then keep the item's defaults. Otherwise missing fields default to "", except fw_cur_time
     * and offset_time ("0"), time (null) and deezer_secret (the string resource). Malformed JSON
     * gives null.
     */
    public DeezerUserInfoItem parseGetUserInfoResult(String jsonstr)
    {
        DeezerUserInfoItem item = new DeezerUserInfoItem();
        try
        {
            JSONObject jsonObject = new JSONObject(jsonstr);
            String message;
            String userName;
            String userPassword;
            String accessToken;
            String deezerSecret;
            String time;
            String fwCurtime;
            String offsetTime;
            String listUrl;

            // A missing msg is taken as the normal answer, and requestUserInfo keys its clock
            // update on this Auto_Define value.
            if(jsonObject.has("msg"))
                message = jsonObject.getString("msg");
            else message = "Auto_Define";

            item.msg = message;

            if (item.msg != null && (item.msg.equals("not login") || item.msg.equals("action timeout")))
            {
                return item;
            }

            if (jsonObject.has("user_name"))
                userName = jsonObject.getString("user_name");
            else userName = "";
            if (jsonObject.has("user_password"))
                userPassword = jsonObject.getString("user_password");
            else userPassword = "";
            if (jsonObject.has("access_token"))
                accessToken = jsonObject.getString("access_token");
            else accessToken = "";
            if (jsonObject.has("deezer_secret"))
                deezerSecret = jsonObject.getString("deezer_secret");
            else deezerSecret = MediaInfoHolder.getResourceString(R.string.deezer_secret);

            if (jsonObject.has("time"))
                time = jsonObject.getString("time");
            else time = null;

            if (jsonObject.has("fw_cur_time"))
                fwCurtime = jsonObject.getString("fw_cur_time");
            else fwCurtime = "0";

            if (jsonObject.has("offset_time"))
                offsetTime = jsonObject.getString("offset_time");
            else offsetTime = "0";

            if (jsonObject.has("list_url"))
                listUrl = jsonObject.getString("list_url");
            else listUrl = "";
            item.user_name = userName;
            item.user_password = userPassword;
            item.access_token = accessToken;
            item.deezer_secret = deezerSecret;
            item.time = time;
            item.fw_cur_time = fwCurtime;
            item.offset_time = offsetTime;
            item.list_url = listUrl;
        }catch (JSONException e)
        {
            e.printStackTrace();
            Logger.e("MUZO-UI", "Deezer parseGetUserInfoResult JSONException:" + e.getLocalizedMessage());
            return null;
        }
        return item;
    }

    /**
     * Reads only msg, defaulting to "", and leaves every other field as constructed. Malformed
     * JSON gives null.
     */
    private DeezerUserInfoItem parseLogoutResult(String strJsonValue)
    {
        DeezerUserInfoItem item = new DeezerUserInfoItem();
        try
        {
            JSONObject jsonObject = new JSONObject(strJsonValue);
            String msg = "";
            if(jsonObject.has("msg"))
                msg = jsonObject.getString("msg");
            else msg = "";

            item.msg = msg;

        }catch (JSONException e)
        {
            e.printStackTrace();
            Logger.e("MUZO-UI", "Deezer parseLogoutResult JSONException:" + e.getLocalizedMessage());
            return null;
        }
        return item;
    }

    /**
     * Receives the result of each account request: onSuccess gets the parsed item, and onFailure
     * gets an Exception carrying one of this class's fixed messages.
     */
    public interface UserInfoCallback
   {
       void onSuccess(DeezerUserInfoItem item);
       void onFailure(Throwable t);
   }
}
