package upnp;

import android.text.TextUtils;

import com.galsaza.model.DeviceItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A speaker has two forms of one id: the UPnP UDN that DeviceItem.uuid holds
 * ("uuid:FF31F09E-1A5A-B715-1F5E-0123456789AB") and the device uuid of its status
 * (devStatus.uuid, "FF31F09E1A5AB7151F5E0123456789AB": no prefix, no dashes). This converts
 * between the two and compares ids in either form.
 */
public class UpnpUuidConverter {

    private static final String PREFIX = "uuid:";
    private static final UpnpUuidConverter INSTANCE = new UpnpUuidConverter();

    private UpnpUuidConverter() {
    }

    public static UpnpUuidConverter getInstance() {
        return INSTANCE;
    }

    public static UpnpUuidConverter instance() {
        return INSTANCE;
    }

    /** The device form: without the "uuid:" prefix and without dashes; "" for null. */
    public String toStatusUuid(String uuid) {
        if (uuid == null) {
            return "";
        }
        String s = uuid.trim();
        if (s.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            s = s.substring(PREFIX.length());
        }
        return s.replace("-", "");
    }

    public String toDeviceUuid(String uuid) {
        return toStatusUuid(uuid);
    }

    public String upnpUuidToUuid(String uuid) {
        return toStatusUuid(uuid);
    }

    public String UpnpUUID2UUID(String uuid) {
        return toStatusUuid(uuid);
    }

    public String convert(String uuid) {
        return toStatusUuid(uuid);
    }

    public String convertUuid(String uuid) {
        return toStatusUuid(uuid);
    }

    public String toUuid(String uuid) {
        return toStatusUuid(uuid);
    }

    public String fromDeviceUuid(String uuid) {
        return toStatusUuid(uuid);
    }

    /** The device form in upper case, for use as a key. */
    public String normalize(String uuid) {
        return toStatusUuid(uuid).toUpperCase(Locale.US);
    }

    public String normalizeUuid(String uuid) {
        return normalize(uuid);
    }

    /**
     * The UPnP form: "uuid:" and the 32 hex digits grouped 8-4-4-4-12. An id that already has the
     * prefix, or isn't 32 hex digits, only gets the prefix if it lacks it.
     */
    public String toUpnpUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return "";
        }
        String s = uuid.trim();
        if (s.regionMatches(true, 0, PREFIX, 0, PREFIX.length())) {
            return s;
        }
        if (s.length() == 32 && s.matches("[0-9a-fA-F]{32}")) {
            s = s.substring(0, 8) + "-" + s.substring(8, 12) + "-" + s.substring(12, 16) + "-"
                    + s.substring(16, 20) + "-" + s.substring(20);
        }
        return PREFIX + s;
    }

    /** True when both ids name the same device, in either form, ignoring case; false if either is empty. */
    public boolean isSameUuid(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        return normalize(a).equals(normalize(b));
    }

    public boolean isSame(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean isSameDevice(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean isSameUdn(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean matches(String a, String b) {
        return isSameUuid(a, b);
    }

    public boolean matchesUuid(String a, String b) {
        return isSameUuid(a, b);
    }

    /** A device that leads its group (not a slave of another). */
    public boolean isMaster(DeviceItem item) {
        return item != null && !"slave".equals(item.pendSlave);
    }

    /**
     * The slaves of a master's slave list JSON ({"slaves":n,"slave_list":[{...}]}); an empty list
     * when there is none, null when the text isn't JSON.
     */
    public List<DeviceItem> parseSlaveList(String json) {
        List<DeviceItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray slaves = obj.optJSONArray("slave_list");
            if (slaves == null) {
                return list;
            }
            for (int i = 0; i < slaves.length(); i++) {
                JSONObject slave = slaves.optJSONObject(i);
                if (slave != null) {
                    list.add(DeviceItem.withJsonConvert(slave));
                }
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
