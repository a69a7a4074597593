/*
 * Receives the speaker's current queue, browsed for "play next", and decides how to insert the
 * selected track. It copies the browsed tracks into the owner's queue list and looks for the
 * selected track there. If the track is absent, it asks QueuePlaybackHelper to play it in the
 * queue, and AddNextResultListener reports the result. If it is present, it first calls
 * loadQueuePage at the track's position, and ReplaceQueueCallback continues from there. Those
 * callbacks reach the fragment and the track through owner and albumInfo.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.QueuePlaybackHelper;

import org.teleal.cling.support.playqueue.callback.browsequeue.current.SourceCurrentQueueItem;

import app.lang.ThemeUtils;

class AddToQueueCallback implements DeviceService.QueueCallback {
    final FragVeltabexBase owner;
    final AlbumInfo albumInfo;

    AddToQueueCallback(FragVeltabexBase fragment, AlbumInfo alumInfo) {
        this.owner = fragment;
        this.albumInfo = alumInfo;
    }

    @Override
    public void onCurrentQueueLoaded(SourceCurrentQueueItem item) {
        // The owner's queue list is replaced with the browse result. An empty queue has no match,
        // so the track is inserted directly.
        if (owner.queueList() != null) owner.queueList().clear();
        for (int i = 0; i < item.tracksList.size(); i++) {
            AlbumInfo v = item.tracksList.get(i);
            owner.queueList().add(v);
        }
        if(owner.queueList() != null){
            boolean found = false;
            // trackNo ends as the 1-based position of the match, or as the queue size if nothing
            // matches. For example, a match on the second of three tracks gives 2.
            int trackNo = 0;
            for(AlbumInfo v : owner.queueList()){
                trackNo++;
                // A track counts as already queued when title and album are equal and either the
                // artist or the creator is equal. This is looser than playTrackNext's now-playing
                // check, which needs the artist.
                if(v.title.equals(albumInfo.title) && v.album.equals(albumInfo.album) && (v.artist.equals(albumInfo.artist) || v.creator.equals(albumInfo.creator))){
                    found = true;
                    break;
                }
            }
            if(!found) {
                QueuePlaybackHelper.playAlbumInQueue(owner.sourceItem, albumInfo, 1, new AddNextResultListener(AddToQueueCallback.this));
            } else {
                // The matched position is passed as both bounds of the page request. Insertion
                // happens only after that request succeeds.
                QueuePlaybackHelper.loadQueuePage(trackNo, trackNo, new ReplaceQueueCallback(AddToQueueCallback.this));
            }

        }
    }


    /**
     * The browse failed, so no insert is tried: the popup is closed, the loading view hidden and a
     * failure toast shown.
     */
    @Override
    public void onFailure(Throwable throwable) {
        owner.finishOperation();
        owner.dismissLoadingView();
        WAApplication.sInstance.showToast(owner.getActivity(), true, ThemeUtils.getLocalizedText("veltabex_Added_failed"));
    }
}
