package callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/** Receives the lists a service's page is made of, or the error. */
public interface ListCallback {
    void onSuccess(List<LPPlayMusicList> lists);

    void onError(Exception e);
}
