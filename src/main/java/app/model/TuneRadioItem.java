/*
 * Mutable tree node. Its six string fields start empty rather than null, and audioList holds child
 * nodes of the same type. toString prints the strings and only the child count, so it never
 * recurses.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public class TuneRadioItem {
    public String type = "";
    public String text = "";
    public String url = "";
    public String key = "";
    public String guideId = "";
    public String image = "";
    public List<TuneRadioItem> audioList = new ArrayList<TuneRadioItem>();


    @Override
    public String toString() {
        return "TuneRadioItem [type=" + type + ", text=" + text + ", URL=" + url + ", key=" + key + ", guide_id="
                + guideId + ", image=" + image+" , audioList.size="+audioList.size()+" ]";
    }

}
