/*
 * Shows the user's bookmarked podcasts, loaded once through RadioNetApi.getBookmarks when the view
 * is first built. setInitData must run before onCreateView; it supplies the title and the list
 * that results are appended to. onResume hands that same list to the adapter. Tapping a row opens
 * a podcast detail page, adapter actions start playback through RadioPlaybackController, and as an
 * AlarmContextStore observer the page redraws the list when a play-status message arrives.
 */
package com.galsaza.view.pagesmsccontent.radionet.frag;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pulltolist.pulltorefresh.PullToRefreshLayout;
import com.pulltolist.pulltorefresh.pullableview.PullableListViewWithControl;
import com.galsaza.app.WAApplication;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.radionet.FragPodcastDetail;
import com.galsaza.view.pagesmsccontent.radionet.FragTabRadioNetBase;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import gh.ResultCallback;

import java.util.List;
import java.util.Map;
import java.util.Observable;

import app.lang.ThemeUtils;
import app.tidal.ui.TidalTracksAdapter2;
import radio.ui.RadioListAdapter;
import radio.ui.RadioPlaybackController;
import alarm.AlarmContextStore;
import message.AlbumMessage;
import radiotype.RadioDataType;
import ui.ViewUtils;

public class FragFavouritePodcasts extends FragTabRadioNetBase {
     PullableListViewWithControl listView;
     PullToRefreshLayout refreshLayout;
     RadioListAdapter podcastAdapter;
     FragmentActivity activity;
    private String title = "";

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    private Handler handler = new Handler();
    private Resources resources = null;
    private RelativeLayout emptyLayout;
    private TextView emptyTextView;
    private TextView subtitleView = null;
    private TextView headerTextView = null;
    private TextView labelTextView = null;
    private TextView footerTextView = null;
    private TextView captionTextView = null;
    private TextView infoTextView = null;
    private ExpendListView expandListView = null;
    /**
     * Null until setInitData is called. Bookmark results are appended to it and onResume gives the
     * adapter this same list, so it must not be null when bindSlots runs.
     */
    private List<RadioItem> items = null;
    private TidalTracksAdapter2 hideRefreshAdapter = null;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            if (arg0 == backButton) {
                FragmentNavigator.popTopFragment(getActivity());

            } else if (arg0 == moreButton) {
                FragSearchMain frag = new FragSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
                FragmentNavigator.attachFragment(getActivity(), FragFavouritePodcasts.this);
            }

        }
    };

    /**
     * position indexes items, the list the adapter shows. The detail page is pushed above this
     * fragment, which is then reattached through FragmentNavigator.
     */
    private void openPodcast(int position, List<RadioItem> list) {
        FragPodcastDetail frag = new FragPodcastDetail();
        RadioItem item = list.get(position);
        frag.setItemAndType(item, "playlists");
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);
        FragmentNavigator.attachFragment(getActivity(), FragFavouritePodcasts.this);
    }


    private void updateTheme() {

    }


    /**
     * Passes the adapter's action id and list straight to the playback controller. Success and
     * failure are both ignored, so this page shows no playback result.
     */
    RadioListAdapter.OnItemActionListener podcastListener = new RadioListAdapter.OnItemActionListener() {
        @Override
        public void onItemAction(int actionId, List<RadioItem> list) {
            RadioPlaybackController.getInstance(activity).playList(list, actionId, new ResultCallback() {
                    @Override
                    public void onSuccess(Map result) {

                    }

                    @Override
                    public void onFailure(Throwable error) {

                    }
                }
            );

        }
    };

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(clickListener);
        moreButton.setOnClickListener(clickListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View view1, int i, long l) {
                openPodcast(i, items);
            }
        });

        podcastAdapter.setOnItemActionListener(podcastListener);

        // The loading view stays up until onResult or onError dismisses it. Each then shows the
        // empty layout only when items is still empty, so on failure any items from setInitData
        // stay visible.
        showLoadingView();

        RadioNetApi.getBookmarks(activity, RadioDataType.PODCASTS,
                new RadioNetApi.RadioCallback() {
                    @Override
                    public void onResult(String source, int startIndex, List<RadioItem> list) {
                        dismissLoadingView();
                        // Results are appended to the list from setInitData rather than replacing
                        // it. Once onResume has given the adapter the same list,
                        // notifyDataSetChanged is enough to show them.
                        items.addAll(list);
                        podcastAdapter.notifyDataSetChanged();
                        if (items.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPagedResult(String source, int page, int tabType, List<RadioItem> list) {

                    }

                    @Override
                    public void onError(Throwable error) {
                        dismissLoadingView();
                        if (items.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                });

    }

    @Override
    protected void goBack() {
        // In MusicContentPagersActivity it selects the left tab; in any other host it finishes the
        // activity.
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);

        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        this.resources = WAApplication.sInstance.getResources();
        this.backButton = (Button) this.cview.findViewById(R.id.vback);
        this.titleView = (TextView) this.cview.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.cview.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);

        {
            initPageView(cview);

            this.titleView.setText(title);
            this.listView = (PullableListViewWithControl) cview.findViewById(R.id.content_view);
            podcastAdapter = new RadioListAdapter(activity, 200);
            listView.setAdapter(podcastAdapter);

            this.refreshLayout = (PullToRefreshLayout) this.cview.findViewById(R.id.refresh_view);
            this.emptyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
            this.emptyTextView = (TextView) cview.findViewById(R.id.emtpy_textview);
            this.emptyTextView.setText(ThemeUtils.getLocalizedText("radionet_You_haven_t_added_any_podcasts_yet_"));
            // Pull gestures are off in both directions, so the list changes only through
            // setInitData and the bookmark load.
            listView.setCanPullDown(false);
            listView.setCanPullUp(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once and kept, so the observer registration and the bookmark load happen only on
        // the first call.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_radiode_editorspicks_all, null);
            AlarmContextStore.getInstance().addObserver(this);
            activity = getActivity();
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume makes the adapter show the current items list, including a
        // list replaced by a later setInitData.
        podcastAdapter.setItems(items);
        podcastAdapter.notifyDataSetChanged();
    }

    /**
     * Call before the view is created: initView reads the title and bindSlots appends to the list.
     */
    public void setInitData(List<RadioItem> list, String title) {
        items = list;
        this.title = title;

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                // On a fragment-hide message, the hide adapter refresh is posted through handler;
                // nothing happens while hideRefreshAdapter is null.
                if (this.handler == null) {
                    return;
                }
                this.handler.post(new Runnable() {
                    public void run() {
                        if (hideRefreshAdapter != null)
                            hideRefreshAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
        // Play-status updates redraw the list on the UI thread, because observer callbacks run on
        // whichever thread sent the notification.
        if ((data instanceof AlbumMessage) && ((AlbumMessage) data).getType().equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    podcastAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
