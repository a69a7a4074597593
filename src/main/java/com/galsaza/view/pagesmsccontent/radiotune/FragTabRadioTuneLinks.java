/*
 * Shows one level of the TuneIn browse tree in a list and routes taps on its rows. In the default
 * "show links" mode, initUtils fetches the children of itemUrl with TuneInApi.browse, and
 * browseCallback fills the adapter through the handler. In "show sections" mode it shows the
 * sections list handed over by the page that opened it, without a network call. A "link" row
 * pushes another instance for that url. An "audio" row fetches stream info and either plays it or
 * returns it to the alarm picker. Any other row pushes a sections instance built from the row's
 * audioList, and the adapter's select listener presets the chosen station.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import app.model.TuneRadioItem;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.action.tune.model.TuneBrowseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import playlist2.PlaylistXmlBuilder;

import tuneapi.TuneInApi;

import ui.ViewUtils;

import queue.QueueNames;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

public class FragTabRadioTuneLinks extends FragTabTuneInBase
{
    View header;

    PTRListView listView;

    TextView titleView;

    Button backButton;

    Button moreButton;

    TuneBrowseAdapter adapter;

    private String itemText;
    private String itemUrl;
    /**
     * "show sections" makes initUtils show the sections field. Any other value, including this
     * default, makes it browse itemUrl instead.
     */
    private String showMode = "show links";
    /**
     * Set only by the page that opens this one. This field and showMode are not written in
     * onSaveInstanceState, so a recreated instance falls back to "show links" and browses itemUrl.
     */
    private List<TuneRadioItem> sections = null;

    /**
     * Written by the adapter's select listener just before presetRadio reads it.
     */
    private TuneRadioItem selectedItem = null;


    /**
     * Becomes true in onCreate. Until then initUtils skips setting the title and loading the list.
     */
    private boolean ready = false;
    private Resources resources = null;
    /**
     * Bound to the looper of the thread that constructs the fragment. Browse results and hide
     * refreshes are posted through it, so views and the adapter are touched on that thread.
     */
    Handler handler = new Handler();


    /**
     * Reads selectedItem once when called, so onSelect must set it before calling
     * this. The title and metadata come from selectedItem, and the play URI and cover come from
     * the fetched AlbumInfo.
     */
    private void presetRadio() {
        // Copies the field into a final local so the callback works on the station chosen at call
        // time, even if selectedItem changes before the fetch returns.
        final TuneRadioItem station = selectedItem;

        TuneInApi.fetchAlbumInfo(station, new TuneInApi.AlbumInfoCallback() {
            @Override
            public void onSuccess(String url, AlbumInfo albumInfo) {
                // Stops if the fragment lost its activity while the fetch was running, since the
                // preset item needs the activity.
                if (getActivity() == null) return;
                //预置源的metadata
                AlbumInfo metadataInfo = TuneInApi.toAlbumInfo(station);
                metadataInfo.creator = "TuneIn";
                metadataInfo.artist = "TuneIn";
                metadataInfo.album = "TuneIn";
                // Only the play URI comes from the fetched info. Title and other metadata come
                // from the station entry.
                metadataInfo.playUri = albumInfo.playUri;
                metadataInfo.sourceType = "TuneIn";

                String metaData = XmlAlbumInfo.convert2Xml(metadataInfo, true);

                PresetModeItem item = new PresetModeItem();
                item.activity = getActivity();
                item.parent = cview;
                // Search id, url, page fields and album list are zeroed or emptied, and isRadio is
                // set, so the preset is a single radio stream rather than a search result.
                item.search_id = 0;
                item.searchUrl="";
                item.title = station.text;
                item.search_page = 0;
                item.page_count = 0;
                item.strImgUrl = albumInfo.albumArtURI;
                item.albumlist = null;
                item.queueName = QueueNames.getQueueName(station.text);
                item.sourceType = "TuneIn";
                // Url gets the play URI passed through unescapeText, while the metadata XML above
                // is built from the raw playUri.
                item.Url = PlaylistXmlBuilder.TextCodec.unescapeText(albumInfo.playUri);
                item.Metadata = metaData;
                item.isRadio = true;

                doPresetRadios(item);
            }

            @Override
            public void onFailure(Throwable error) {
                if (getActivity() == null) return;
                // On failure the loading view is hidden here and a localized preset_Fail toast is
                // shown.
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(),true,ThemeUtils.getLocalizedText("preset_Fail"));
            }
        });
    }

    /**
     * Wraps the one-item list in an AlarmContextItem tagged "TuneIn" and hands it to the host,
     * which is cast to AlarmMusicSelectActivity. A null si leaves the name and search url unset.
     */
    private void pickForAlarm(SourceItemBase si, List<AlbumInfo> list)
    {
        AlarmContextItem aci = new AlarmContextItem("TuneIn",list);
        if(si!= null) {
            aci.setName(si.Name);
            aci.setSearchUrl(si.SearchUrl);
        }
        if(getActivity()!=null)
        {
            ((AlarmMusicSelectActivity)getActivity()).returnAlarmItem(aci);
        }
    }

    /**
     * Resolves the row into playable album info before playing, because the row itself is passed
     * to fetchAlbumInfo rather than a stream URL.
     */
    private void playAudio(final TuneRadioItem tuneRadioItem) {

        TuneInApi.fetchAlbumInfo(tuneRadioItem, new TuneInApi.AlbumInfoCallback() {
            @Override
            public void onSuccess(String url, AlbumInfo albumInfo) {
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                albumInfo.sourceType = "TuneIn";
                // Only a blank artist is replaced. For example, "  " becomes "TuneIn" for both
                // artist and creator, while "BBC" is kept.
                if(albumInfo.artist.trim().length()==0)
                {
                    albumInfo.artist = "TuneIn";
                    albumInfo.creator = "TuneIn";
                }
                list.add(albumInfo);

                SourceItemBase si = new SourceItemBase();
                si.Name = albumInfo.title;
                si.Source = "TuneIn";
                // The play URI doubles as the source's search url, which pickForAlarm passes on to
                // the alarm item.
                si.SearchUrl = albumInfo.playUri;
                si.isRadio = true;

                // In alarm mode the stream is returned to the alarm picker instead of being
                // played.
                if(bAlarmMode)
                {
                    pickForAlarm(si,list);
                }else {
                    // Starts playback at index 0 of the one-item list.
                    QueuePlaybackHelper.playAlbumTracks(si, list, 0);
                    withWaiting3sShowing();
                    setPlayStatus();
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });

    }



    private void openLink(TuneRadioItem tuneRadioItem) {

        // The child keeps the default "show links" mode, so it browses this row's url once shown.
        FragTabRadioTuneLinks fragTabRadioTuneLinks = new FragTabRadioTuneLinks();
        fragTabRadioTuneLinks.setItemText(tuneRadioItem.text);
        fragTabRadioTuneLinks.setItemUrl(tuneRadioItem.url);

        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabRadioTuneLinks, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }



    private void openSections(TuneRadioItem tuneRadioItem) {

        String url = tuneRadioItem.url;

        // A null or empty url falls back to the row text. In sections mode the child never browses
        // itemUrl, but it keeps and saves that value.
        if (url == null || url.length() == 0) {
            url = tuneRadioItem.text;
        }

        FragTabRadioTuneLinks fragTabRadioTuneLinks = new FragTabRadioTuneLinks();
        fragTabRadioTuneLinks.setShowMode("show sections");

        List<TuneRadioItem> tuneRadioItemList = new ArrayList<TuneRadioItem>();
        // Copies audioList into a new list, so the child's adapter holds its own list rather than
        // the row's.
        tuneRadioItemList.addAll(tuneRadioItem.audioList);

        fragTabRadioTuneLinks.setSections(tuneRadioItemList);
        fragTabRadioTuneLinks.setItemText(tuneRadioItem.text);
        fragTabRadioTuneLinks.setItemUrl(url);

        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabRadioTuneLinks, true);
        FragmentNavigator.attachFragment(getActivity(), this);
    }



    // Shortens long titles; titles with multi-byte characters are cut sooner.
    private String abbreviateTitle(String title) {
        // Equal char and byte counts mean every char encodes to one byte in the default charset.
        // Such titles over 15 chars keep 10, so "Top 40 and Pop Hits" becomes "Top 40 and...",
        // while 15 chars or fewer are left unchanged.
        if (title.length() == title.getBytes().length) {
            if (title.length() > 15) {
                title = title.substring(0, 10) + "...";
            }
        } else if(title.length() < title.getBytes().length && title.length() > 5) {
            title = title.substring(0, 5) + "...";
        }

        return title;
    }


    /**
     * These setters must run before the fragment is shown, because initUtils reads the fields
     * once.
     */
    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public void setSections(List<TuneRadioItem> sections) {
        this.sections = sections;
    }

    public void setShowMode(String showMode) {
        this.showMode = showMode;
    }



    final TuneInApi.BrowseCallback browseCallback = new TuneInApi.BrowseCallback() {
        @Override
        public void onSuccess(String url, TuneRadioItem rootItem) {
            // The handler is checked first, then the adapter. Without an adapter, initView has not
            // run, so there is nothing to fill.
            if (handler == null) return;
            if (adapter == null) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    final List<TuneRadioItem> radioItemList = new ArrayList<TuneRadioItem>();
                    // The list is copied before the adapter gets it, so the adapter does not share
                    // rootItem.audioList.
                    radioItemList.addAll(rootItem.audioList);

                    // An empty result shows the tunein_Nothing text, but the empty list is still
                    // set so that stale rows are cleared.
                    if (radioItemList.size() <= 0) {
                        setEmptyText(cview, ThemeUtils.getLocalizedText("tunein_Nothing"));
                        showEmptyView(true);
                    } else {
                        showEmptyView(false);
                    }

                    adapter.setItems(radioItemList);
                    // Reverses the showContentView(false) that initUtils calls before browsing.
                    showContentView(true);
                }
            });
        }

        @Override
        public void onFailure(Throwable error) {
            if (handler == null) return;

            handler.post(new Runnable() {
                @Override
                public void run() {
                    // On failure, showContentView(true) is not called, so content hidden by
                    // initUtils stays hidden behind the empty view.
                    setEmptyText(cview, ThemeUtils.getLocalizedText("tunein_Fail"));
                    showEmptyView(true);
                }
            });
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.frag_menu_netradio;
    }


    @Override
    public void initUtils() {
        ViewUtils.applyFitsSystemWindows(cview, true);

        if (ready) {
            // Replaces initView's placeholder title with the item text, abbreviated and
            // upper-cased. For example, "Local Radio" becomes "LOCAL RADIO".
            titleView.setText(abbreviateTitle(itemText).toUpperCase());

            if (showMode.equals("show sections")) {

                // A null sections list leaves the adapter empty in sections mode.
                if (sections != null) {
                    adapter.setItems(sections);
                }
            } else {
                // Content is hidden until browseCallback shows it again.
                showContentView(false);
                TuneInApi.browse(itemUrl, browseCallback);
            }
        }

        updateTheme();
    }



    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        header = cview.findViewById(R.id.vheader);
        listView = (PTRListView) cview.findViewById(R.id.vlist);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);

        adapter = new TuneBrowseAdapter(getActivity());
        // The adapter's alarm mode is copied once from bAlarmMode at view creation.
        adapter.setAlarmMode(bAlarmMode);

        listView.setAdapter(adapter);

        titleView.setText(ThemeUtils.getLocalizedText("content_TuneIn"));
        moreButton.setVisibility(View.VISIBLE);

        initPageView(cview);

        // Pulling is enabled at both ends of the list.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setJustScrolling(true);

        setEmptyText(cview, ThemeUtils.getLocalizedText("tunein_Nothing"));
        // The empty view's text is preset, but the view stays hidden until a browse result decides
        // whether the list is empty.
        showEmptyView(false);
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more button opens the search page on top of this one.
                FragTabRadioTunePageSearchMain fragTabRadioTunerPageSearchMain = new FragTabRadioTunePageSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragTabRadioTunerPageSearchMain, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabRadioTuneLinks.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's first row is its header.
                TuneRadioItem tuneRadioItem = adapter.getItems().get(position - 1);
                // "link" opens another links page, and "audio" plays the stream. Any other type,
                // or a null type, opens a sections page.
                String type = tuneRadioItem.type;

                if (type != null) {

                    if (type.equals("link")) {
                        openLink(tuneRadioItem);
                    } else if (tuneRadioItem.type.equals("audio")) {
                        playAudio(tuneRadioItem);
                    } else {
                        openSections(tuneRadioItem);
                    }
                } else {
                    openSections(tuneRadioItem);
                }

            }
        });

        adapter.setOnItemSelectListener(new TuneBrowseAdapter.OnItemSelectListener() {
            @Override
            public void onSelect(int value, List<TuneRadioItem> items) {
                // value indexes the items the adapter passes, not a list position, so there is no
                // header offset here.
                selectedItem = items.get(value);
                presetRadio();
            }
        });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ready = true;

        // Restores the text and url under the keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            itemText = savedInstanceState.getString("itemtext");
            itemUrl = savedInstanceState.getString("itemurl");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    private void updateTheme() {

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("itemtext", itemText);
        outState.putString("itemurl", itemUrl);
    }


    @Override
    public void updateThemeWisound() {

    }



    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {

            // A fragment-hide message makes the adapter re-apply its current items. The nested
            // posts delay this until two turns of the handler's message queue have passed.
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Either field can still be null if the message arrives before
                                // initView has run.
                                if (listView == null) return;
                                if (adapter == null) return;

                                adapter.setItems(adapter.getItems());
                            }
                        });
                    }
                });

            }
        } else if (data instanceof SkinChangeEvent) {
            // Skin changes go to updateThemeWisound, which changes nothing in this class.
            updateThemeWisound();
        }

    }


}
