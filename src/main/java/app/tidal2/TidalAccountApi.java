/*
 * Sends a music service's account calls (user info, login and logout) to a device through the
 * DeviceService that DlnaServiceProviderPool holds under the given device name. The JSON text in
 * the reply's "Result" entry is parsed into item objects and passed to the caller. Each public
 * method reports a missing service at once through onFailure. Otherwise it passes an anonymous
 * ResultCallback whose onSuccess parses and forwards, and whose onFailure replaces the cause with
 * a fixed message. The parsers fill absent keys with defaults and copy any countryCode into
 * TidalUrls.countryCode, so URLs built afterwards use the account's country.
 */
package app.tidal2;

import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;
import com.galsaza.model.tidal.TiDalLogoutItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import gh.ResultCallback;

public class TidalAccountApi {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static TidalAccountApi instance;

    public static TidalAccountApi getInstance() {
        if (instance == null) {
            instance = new TidalAccountApi();
        }

        return instance;
    }

    /**
     * Returns null on a JSONException, for example text that is not JSON or a "newsletter" or
     * "facebookUid" value of the wrong type. callback.onSuccess then receives that null.
     */
    private TiDalGetUserInfoItem parseUserInfo(String json) {
        TiDalGetUserInfoItem gtItem = new TiDalGetUserInfoItem();

        try {
            JSONObject obj = new JSONObject(json);
            // A reply without "msg" gets "Auto_Define", so msg is never null past this point.
            if (obj.has("msg")) {
                gtItem.msg = obj.getString("msg");
            } else {
                gtItem.msg = "Auto_Define";
            }

            // For "not login" or "action timeout" only msg is filled; every other field keeps the
            // value the constructor gave it.
            if (gtItem.msg != null && (gtItem.msg.equals("not login") || gtItem.msg.equals("action timeout"))) {
                return gtItem;
            }

            if (obj.has("id")) {
                gtItem.userId = obj.getString("id");
            } else {
                // Absent userId, username, email, picture and sessionId become "". Absent
                // firstName, lastName, created, gender and dateOfBirth become null. Absent
                // newsletter becomes false and absent facebookUid becomes 0. Callers must handle
                // both "" and null.
                gtItem.userId = "";
            }

            if (obj.has("username")) {
                gtItem.username = obj.getString("username");
            } else {
                gtItem.username = "";
            }

            if (obj.has("firstName")) {
                gtItem.firstName = obj.getString("firstName");
            } else {
                gtItem.firstName = null;
            }

            if (obj.has("lastName")) {
                gtItem.lastName = obj.getString("lastName");
            } else {
                gtItem.lastName = null;
            }

            if (obj.has("email")) {
                gtItem.email = obj.getString("email");
            } else {
                gtItem.email = "";
            }

            if (obj.has("created")) {
                gtItem.created = obj.getString("created");
            } else {
                gtItem.created = null;
            }

            if (obj.has("picture")) {
                gtItem.picture = obj.getString("picture");
                // The stored picture is an image id that is turned into a 100x100 URL. For
                // example, "ab-cd" becomes imageBase + "/ab/cd/100x100.jpg".
                gtItem.picture = TidalUrls.getImageUrl(gtItem.picture, "100x100");
            } else {
                gtItem.picture = "";
            }

            if (obj.has("newsletter")) {
                gtItem.newsletter = obj.getBoolean("newsletter");
            } else {
                gtItem.newsletter = false;
            }

            if (obj.has("gender")) {
                gtItem.gender = obj.getString("gender");
            } else {
                gtItem.gender = null;
            }

            if (obj.has("dateOfBirth")) {
                gtItem.dateOfBirth = obj.getString("dateOfBirth");
            } else {
                gtItem.dateOfBirth = null;
            }

            if (obj.has("facebookUid")) {
                gtItem.facebookUid = obj.getLong("facebookUid");
            } else {
                gtItem.facebookUid = 0;
            }

            if (obj.has("sessionId")) {
                gtItem.sessionId = obj.getString("sessionId");
            } else {
                gtItem.sessionId = "";
            }

            if (obj.has("countryCode")) {
                gtItem.countryCode = obj.getString("countryCode");
                // This changes the shared static value that every TidalUrls method reads. When the
                // key is absent, the earlier country code stays in place.
                TidalUrls.countryCode = gtItem.countryCode;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return gtItem;
    }

    /**
     * Every absent key becomes "" except countryCode, which is left unset and does not change
     * TidalUrls.
     */
    private TiDalLoginBaseItem parseLoginResponse(String json) {
        TiDalLoginItem loginItem = new TiDalLoginItem();

        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("userId")) {
                loginItem.userId = obj.getString("userId");
            } else {
                loginItem.userId = "";
            }

            if (obj.has("sessionId")) {
                loginItem.sessionId = obj.getString("sessionId");
            } else {
                loginItem.sessionId = "";
            }

            if (obj.has("countryCode")) {
                loginItem.countryCode = obj.getString("countryCode");
                TidalUrls.countryCode = loginItem.countryCode;
            }

            if (obj.has("status")) {
                loginItem.status = obj.getString("status");
            } else {
                loginItem.status = "";
            }

            if (obj.has("subStatus")) {
                loginItem.subStatus = obj.getString("subStatus");
            } else {
                loginItem.subStatus = "";
            }

            if (obj.has("userMessage")) {
                loginItem.userMessage = obj.getString("userMessage");
            } else {
                loginItem.userMessage = "";
            }

            if (obj.has("msg")) {
                loginItem.msg = obj.getString("msg");
            } else {
                loginItem.msg = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return loginItem;
    }

    /**
     * Only msg is read from a logout reply, and it becomes "" when absent.
     */
    private TiDalLoginBaseItem parseLogoutResponse(String json) {
        TiDalLogoutItem loginItem = new TiDalLogoutItem();

        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("msg")) {
                loginItem.msg = obj.getString("msg");
            } else {
                loginItem.msg = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return loginItem;
    }

    /**
     * When callback is null the reply is not parsed at all, so TidalUrls.countryCode is not
     * updated either.
     */
    public void getUserInfo(String dlnaDevice, String sessionId, UserInfoCallback callback) {
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(dlnaDevice);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        service.getTidalUserInfo(sessionId, new ResultCallback() {
            @Override
            public void onSuccess(Map s) {
                if (callback != null) {
                    // The reply map's "Result" value holds the JSON text that the parser reads.
                    String info = s.get("Result").toString();
                    TiDalGetUserInfoItem msg = parseUserInfo(info);
                    callback.onSuccess(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (callback != null) {
                    // The original throwable is dropped; the caller only sees this fixed message.
                    callback.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Username, password, token and deviceId are passed through to the device unchanged. The reply
     * is parsed by parseLoginResponse.
     */
    public void login(String dlnaDevice, String username, String password, String token, String deviceId, LoginCallback callback) {
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(dlnaDevice);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        service.tidalLogin(username,
                password,
                token,
                deviceId,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Map s) {
                        if (callback != null) {
                            String info = s.get("Result").toString();
                            TiDalLoginBaseItem msg = parseLoginResponse(info);
                            callback.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(new Exception("User Login Failed."));
                        }
                    }
                });
    }

    /**
     * The result arrives through LoginCallback as a TiDalLogoutItem, or as null if the reply does
     * not parse.
     */
    public void logout(String dlnaDevice, String sessionId, LoginCallback callback) {
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(dlnaDevice);
        if (service == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        service.tidalLogout(sessionId,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Map s) {
                        if (callback != null) {
                            String info = s.get("Result").toString();
                            TiDalLoginBaseItem msg = parseLogoutResponse(info);
                            callback.onSuccess(msg);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        if (callback != null) {
                            callback.onFailure(new Exception("User Login Failed."));
                        }
                    }
                });
    }

    /**
     * onSuccess may receive null when the user info text does not parse.
     */
    public interface UserInfoCallback {
        void onSuccess(TiDalGetUserInfoItem info);

        void onFailure(Throwable throwable);
    }

    /**
     * login and logout both use this callback. onSuccess receives a TiDalLoginItem for login, a
     * TiDalLogoutItem for logout, or null when the reply does not parse.
     */
    public interface LoginCallback {
        void onSuccess(TiDalLoginBaseItem info);

        void onFailure(Throwable throwable);
    }
}
