package com.galsaza.utils;

import com.galsaza.app.WAApplication;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

/**
 * Keeps WAApplication.currentQueue, the list info of the queue the speaker plays, up to date: refresh
 * reads the current queue from the active speaker and stores its name, search URL, user, radio flag,
 * track count, XML, last play index and pages. A failed read leaves the stored queue as it was.
 * Reached as CurrentQueueUtils.Companion.getInstance().
 */
public class CurrentQueueUtils {

    private static final CurrentQueueUtils instance = new CurrentQueueUtils();
    public static final Companion Companion = new Companion();

    private CurrentQueueUtils() {
    }

    public static final class Companion {
        private Companion() {
        }

        public CurrentQueueUtils getInstance() {
            return instance;
        }
    }

    public void refresh() {
        if (WAApplication.sInstance == null || WAApplication.sInstance.getActiveServiceProvider() == null) {
            return;
        }
        QueuePlaybackHelper.browseCurrentQueue(new DeviceService.QueueCallback() {
            @Override
            public void onQueueLoaded(SourceCurrentQueueItem item) {
                if (item != null) {
                    WAApplication.sInstance.currentQueue = toPlayMoreQueue(item);
                }
            }

            @Override
            public void onFailure(Throwable t) {
            }
        });
    }

    static PlayMoreCurrentQueue toPlayMoreQueue(SourceCurrentQueueItem item) {
        PlayMoreCurrentQueue queue = new PlayMoreCurrentQueue();
        queue.setListname(item.Name == null ? "" : item.Name);
        queue.setSearch_url(item.SearchUrl == null ? "" : item.SearchUrl);
        queue.setLoginUserName(item.Login_username == null ? "" : item.Login_username);
        queue.setRadio(item.isRadio);
        int count = item.tracksList == null ? 0 : item.tracksList.size();
        queue.setTracknum(item.TrackNumber == null || item.TrackNumber.isEmpty() ? String.valueOf(count) : item.TrackNumber);
        queue.setTracks_xml(item.xml == null ? "" : item.xml);
        queue.setLastPlayIndex(item.LastPlayIndex == null ? "" : item.LastPlayIndex);
        queue.setCurrentpage(String.valueOf(item.CurrentPage));
        queue.setTotalpages(String.valueOf(item.TotalPages));
        return queue;
    }
}
