package stations;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener radio's (RadioParadise) channels: each a one-station list whose item is the
 * channel's stream. The service needs no account. baseUrl is where the streams are reached
 * (tests: the stand-in on this machine).
 */
public class StationCatalog {

    public static final String SOURCE = "RadioParadise";
    public static String baseUrl = "https://stream.radioparadise.com";

    /** The channels: name and the stream's path. */
    private static final String[][] CHANNELS = {
            {"Main Mix", "/mp3-192"},
            {"Mellow Mix", "/mellow-192"},
            {"Rock Mix", "/rock-192"},
            {"Global Mix", "/global-192"},
    };

    public static List<LPPlayMusicList> getStations() {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        List<LPPlayMusicList> stations = new ArrayList<>();
        for (int i = 0; i < CHANNELS.length; i++) {
            LPPlayHeader header = new LPPlayHeader();
            header.setHeadId(String.valueOf(i));
            header.setHeadTitle(CHANNELS[i][0]);
            header.setMediaSource(SOURCE);
            header.setMediaType(SOURCE);
            LPPlayItem item = new LPPlayItem();
            item.setTrackId(String.valueOf(i));
            item.setTrackName(CHANNELS[i][0]);
            item.setTrackArtist(SOURCE);
            item.setTrackUrl(base + CHANNELS[i][1]);
            item.setRadio(true);
            List<LPPlayItem> items = new ArrayList<>();
            items.add(item);
            LPPlayMusicList list = new LPPlayMusicList();
            list.setHeader(header);
            list.setList(items);
            LPAccount account = new LPAccount();
            account.setSource(SOURCE);
            list.setAccount(account);
            stations.add(list);
        }
        return stations;
    }

    /** Columns of the channel grid. */
    public static int getSpanCount() {
        return 2;
    }
}
