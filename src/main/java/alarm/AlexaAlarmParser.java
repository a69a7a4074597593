package alarm;

import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmStatusInfoItem;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlexaAlarmItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the speaker's answer about the voice assistant's alarms:
 * {"toneid":6,"alarms":[{"time":"2024-05-01T06:30:00Z","source":"jalsaLin"}, ...]}.
 * Never returns null: an answer that can't be read gives no alarms.
 */
public final class AlexaAlarmParser {
    private AlexaAlarmParser() {
    }

    public static AlexaAlarmItem parse(String response) {
        AlexaAlarmItem item = new AlexaAlarmItem();
        if (response == null) {
            return item;
        }
        try {
            JSONObject obj = new JSONObject(response);
            item.setToneid(obj.optInt("toneid", 0));
            JSONArray alarms = obj.optJSONArray("alarms");
            if (alarms != null) {
                for (int i = 0; i < alarms.length(); i++) {
                    JSONObject a = alarms.optJSONObject(i);
                    if (a != null && a.has("time")) {
                        item.getmAlarmsList().add(new AlarmStatusInfoItem(a.optString("time"), a.optString("source")));
                    }
                }
            }
        } catch (Exception e) {
            // not JSON: no alarms
        }
        return item;
    }
}
