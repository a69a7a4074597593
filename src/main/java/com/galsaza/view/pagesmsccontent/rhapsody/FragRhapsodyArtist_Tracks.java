/*
 * Lists an artist's tracks. Tapping a track in alarm mode returns it as an alarm choice; otherwise
 * it records the artist in a recently played directory and starts queue playback at that position.
 * Each track's more button opens an options dialog built from the tapped list. The artist and
 * tracks must be set before the view is created. The scroll position is saved and restored across
 * pause and resume, and a fragment-hide message refreshes the adapter.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import alarm.AlarmContextParams;

import app.favorites2.PlayMusicListFactory;
import app.rhapsody.adapters.FragmentTracksAdapter;
import app.rhapsody.adapters.TrackAdapterBase;

import analytics.PlaylistManager;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.TorrariaSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import rhapsody.ApiUrls;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragRhapsodyArtist_Tracks  extends FragRhapsodyBase{
	private Artist artist;
	private List<Tracks> tracks = null;
	private FragmentTracksAdapter tracksAdapter = null;
	/**
	 * Converts every track in the passed list to an AlbumInfo tagged with the source name and
	 * makes index the current item. It then updates the dialog state for that track, switches
	 * several numbered option slots on or off, and shows the dialog on cview.
	 */
	TrackAdapterBase.MoreClickListener loadCallback = new TrackAdapterBase.MoreClickListener()
    {

        @Override
        public void onMoreClick(int index, List<Tracks> array)
        {
            // A null or empty list shows no dialog. index is not checked here, so the adapter must
            // pass one that lies within array.
            if(null==array || array.size() == 0)
            {
                return;
            }

            List<AlbumInfo> list = new ArrayList<AlbumInfo>();

            for(Tracks item : array)
            {
                list.add(RhapsodyAlbumInfo.convert(item, getSourceName()));
            }

            setAlbumInfos(list, index);
            setSongOptinoVisibilityRhapsody(2, true);
    		updateTrackOptions(array.get(index));	
    		onTrackSelected(array.get(index));
    		checkTrackAndShowDialog(array.get(index));	
    		updatePlayOption();
    		setSongOptinoVisibilityRhapsody(9, true);
    		setSongOptinoVisibilityRhapsody(10, true);
    		setSongOptinoVisibilityRhapsody(13, false);
    		setSongOptinoVisibilityRhapsody(14, false);
    		showDlg(cview);
        }
    };

    /**
     * Stores the position one-based, so the first track (index 0) becomes 1. The cast means this
     * only works while the host activity is an AlarmMusicSelectActivity.
     */
    private void selectAlarmTrack(SourceItemBase trackInfo, int index)
	{
		AlarmContextParams backParams = new AlarmContextParams();
        backParams.searchUrl = trackInfo.SearchUrl;  
        backParams.index = index + 1;
		AlarmContextItem backInfo = new AlarmContextItem(getSourceName(), backParams);
		backInfo.setName(trackInfo.Name);
		backInfo.setAlbum_Cover(trackInfo.PicUrl);
		((AlarmMusicSelectActivity)getActivity()).returnAlarmItem(backInfo);	
	}
	
	public void setArtist(Artist artist) {
		this.artist = artist;		
	}
	
	
	public void setTracks(List<Tracks> tracks) {
		this.tracks = tracks;
	}

	@Override
	public void bindSlots() {
		pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, final View arg1,
					int arg2, long arg3) {
			    
			    // Without an artist no search URL can be built, because the URL needs artist.id,
			    // so the tap is ignored.
			    if(null==artist)
			    {
			        return;
			    }
			    
			    if(checkUpgradeNeeded())
			    {
			        return;
			    }
			    
			    // the list positions are offset by one header row
			    int index = arg2 - 1;
			    // Tapping the first track gives arg2 1 and index 0. A tap on the header row gives
			    // -1 and is ignored.
			    if(index< 0 || index >= tracks.size())
			    {
			        return;
			    }
			    
			    SourceItemBase trackInfo = new TorrariaSourceItem();
                trackInfo.Name = artist.name;
                trackInfo.Source = getSourceName();
                // The search URL fills the top-tracks format with the artist id, a fixed string
                // and the numbers 100 and 0. Both the alarm choice and the playback queue are
                // identified by this URL.
                trackInfo.SearchUrl = String.format(ApiUrls.getArtistTopTracksUrl(), artist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi", 100, 0);
                
                if(bAlarmMode)
                {
                	// The alarm item gets a cover only when the tapped track has an album with
                	// images.
                	if(tracks.get(index).album!=null&&tracks.get(index).album.images!=null)
                		trackInfo.PicUrl = tracks.get(index).album.images.large;
                	
                	selectAlarmTrack(trackInfo, index);
                	return;
                }
                
                // The AlbumInfo placeholders are empty but match the track count, so index lies
                // within list when playAlbumTracks receives it.
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();

                for(int i = 0; i < tracks.size(); i++)
                {
                    list.add(new AlbumInfo());
                }
                
    			
                PlaylistManager.getInstance().addMusicToDirectory("Recently played", "favorite",
                        PlayMusicListFactory.INSTANCE.buildRhapsodyList(artist.covert2PlayItem(), trackInfo.SearchUrl));

    			QueuePlaybackHelper.playAlbumTracks(trackInfo, list, index);
    			
			    setLoadingState(true);
			}
		});
	}

	@Override
	public void initUtils() {
		
	}

	@Override
	public void initView() {
		pullListView = (PTRListView) cview.findViewById(R.id.vlist);
		initPageView(cview);
		// An adapter is attached only for a non-empty list. In alarm mode the per-track more
		// buttons are hidden.
		if(tracks != null && tracks.size() > 0) {
			tracksAdapter = new FragmentTracksAdapter(FragRhapsodyArtist_Tracks.this);
			tracksAdapter.setMoreHidden(bAlarmMode);
			tracksAdapter.setTracks(tracks);
			
			tracksAdapter.setClickListener(loadCallback);
			
			pullListView.setAdapter(tracksAdapter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container1, Bundle savedInstanceState) {
		if(cview==null){
			cview=inflater.inflate(R.layout.frag_rhapsody_listview, null);
			initView();
			bindSlots();
			initUtils();
		}
		return cview;
	}
	
	int scrollPosition = 0;
	int scrollOffset = 0;
	
	@Override
    public void onPause() {
        super.onPause();
        
        scrollPosition = pullListView.getRefreshableView().getFirstVisiblePosition();
        View view = pullListView.getRefreshableView().getChildAt(0);
        
        scrollOffset = view != null ? view.getTop() : 0;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        pullListView.getRefreshableView().setSelectionFromTop(scrollPosition, scrollOffset);
    }
    
    /**
     * On a TYPE_FRAGMENT_HIDE message, the adapter refresh is posted through handler instead of
     * run directly. If handler is null, the refresh is skipped.
     */
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        
        if(data instanceof MessageMenuObject) {
            if(((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                
                if(null==handler)
                {
                    return;
                }
                
                handler.post(new Runnable(){

                    @Override
                    public void run() {
                        if(null!=tracksAdapter)
                        {
                            tracksAdapter.notifyDataSetChanged();
                        }
                        
                    }
                    
                });
            }
        }
    }
}
