/*
 * Holds one key's name, URL, picture URL, metadata and source, and turns it into a PresetPlayItem
 * or into the inner XML of a numbered Key element. Fields start as empty strings rather than null.
 */
package upnp.keymapping;

import android.text.TextUtils;

import com.galsaza.view.pagesmsccontent.menu_favorites.bean.PresetPlayItem;

import queue.QueueNames;

public class KeyMappingItem {
    public String name = "";
    public String url = "";
    public String picUrl = "";
    public String metadata = "";
    public String source = "";
    public boolean radioKey = false;

    public boolean hasName() {
        return name != null && name.trim().length() != 0;
    }

    public PresetPlayItem toPresetPlayItem() {
        PresetPlayItem presetPlayItem = new PresetPlayItem();
        presetPlayItem.setTrackName(name);
        presetPlayItem.setTrackUrl(url);
        presetPlayItem.setTrackImage(picUrl);
        presetPlayItem.setMetadata(metadata);
        presetPlayItem.setSource(source);
        presetPlayItem.setPlayItemRadioKey(radioKey);
        return presetPlayItem;
    }

    /**
     * Returns an empty string for a null or blank name. Otherwise it emits Name, PicUrl and
     * Source, writing null values as empty and passing each through QueueNames.decode and then
     * encode. Url and Metadata follow only when radioKey is set and the value is non-empty, so a
     * non-radio item leaves out a stored URL.
     */
    public String toXml() {
        String result = "";
        if ((name == null) || (name.trim().length() == 0)) {
            return result;
        }
        result += "<Name>" + QueueNames.encode(
                QueueNames.decode(name == null ? "" : name)) + "</Name>";
        result += "<PicUrl>" + QueueNames.encode(
                QueueNames.decode(picUrl == null ? "" : picUrl))
                + "</PicUrl>";
        result += "<Source>" + QueueNames.encode(
                QueueNames.decode(source == null ? "" : source))
                + "</Source>";

        if (radioKey) {
            if (!TextUtils.isEmpty(url))
                result += "<Url>" + QueueNames.encode(
                        QueueNames.decode(url == null ? "" : url))
                        + "</Url>";

            if (!TextUtils.isEmpty(metadata))
                result += "<Metadata>" + QueueNames.encode(
                        QueueNames.decode(metadata == null ? "" : metadata))
                        + "</Metadata>";
        }

        return result;
    }
}
