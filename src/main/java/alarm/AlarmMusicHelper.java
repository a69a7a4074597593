package alarm;

import com.galsaza.model.AlarmSourceContext;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

import java.util.List;

/**
 * Hands music picked on the streaming pages (alarm mode) back to the alarm page: the source item
 * and its tracks become a "Deezer" alarm context, which AlarmMusicSelectActivity stores and then
 * closes. The pages call it under several names (an album, a mix, a playlist, a track).
 */
public final class AlarmMusicHelper {
    static final String SOURCE_TYPE = "Deezer";

    private AlarmMusicHelper() {
    }

    static AlarmContextItem buildContext(SourceItemBase source, List<AlbumInfo> tracks) {
        AlarmContextItem item = new AlarmContextItem(SOURCE_TYPE, new AlarmSourceContext(source, tracks));
        item.setName(source.Name);
        return item;
    }

    private static void returnToAlarm(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> tracks) {
        if (activity == null || source == null) {
            return;
        }
        activity.returnAlarmItem(buildContext(source, tracks));
    }

    public static void selectAlarmSource(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> tracks) {
        returnToAlarm(activity, source, tracks);
    }

    public static void setAlarmSource(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> tracks) {
        returnToAlarm(activity, source, tracks);
    }

    public static void selectAlarmMusic(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> tracks) {
        returnToAlarm(activity, source, tracks);
    }

    public static void setAlarmMusic(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> tracks) {
        returnToAlarm(activity, source, tracks);
    }

    public static void playAlarmMusic(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> tracks) {
        returnToAlarm(activity, source, tracks);
    }

    public static void startAlarmMusic(AlarmMusicSelectActivity activity, SourceItemBase source, List<AlbumInfo> tracks) {
        returnToAlarm(activity, source, tracks);
    }
}
