/*
 * Searches TuneIn stations by text and shows the results in a pull-to-refresh list. A row tap
 * plays, opens or expands an entry, and the adapter's radio callback saves a station as a preset.
 * A query comes from the search-history popup shown over the search box. searchStation builds the
 * request URL, and TuneInApi.browse answers through the shared browseCallback, which fills
 * browseAdapter and toggles the list against the empty hint. Playing and presetting both first
 * resolve the entry to an AlbumInfo with TuneInApi.resolveAlbumInfo, and in alarm mode a played
 * entry is handed to the hosting AlarmMusicSelectActivity instead of being queued.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.model.TuneRadioItem;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.action.tune.model.TuneBrowseAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import playlist2.PlaylistXmlBuilder;
import app.lang.ThemeUtils;
import app.dialog.SearchHistoryPopup;
import queue.QueueNames;
import app.settings.ThemeColors;
import tuneapi.TuneInApi;
import tuneconfig.TuneInSource;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

public class FragTabRadioTunePageSearchMain extends FragTabTuneInBase {
    View rootView;
    RelativeLayout headerLayout;
    LinearLayout searchHeaderBox;
    TextView titleView;
    Button backButton = null, moreButton = null;
    View searchBox = null;
    ImageView searchIcon;
    TextView emptyHint;
    private TextView searchMessage;

    RelativeLayout hintLayout;
    Button searchButton;
    /**
     * Created in initView and shown when the search box is tapped. It is dismissed when a search
     * starts or the fragment pauses, and its dismiss listener calls detachFragment, pairing with
     * the attachFragment made when it is shown.
     */
    SearchHistoryPopup searchPopup;

    /**
     * Hidden in initView and made visible only when a search starts or returns rows.
     */
    PTRListView listView = null;
    TuneBrowseAdapter browseAdapter;

    private Resources resources = null;

    Handler uiHandler = new Handler();

    /**
     * Null or empty queries do nothing. Otherwise the query is encoded with Uri.encode, for
     * example "jazz fm" becomes "jazz%20fm". The popup is closed, the hint is replaced by the list
     * and the loading view is shown before the browse request goes out. browseCallback hides the
     * loading view again on both success and failure.
     */
    void searchStation(String query) {
        if (TextUtils.isEmpty(query)) {
            return;
        }
        // The query is URL-encoded and sits between searchBaseUrl and the partnerId parameter.
        String url = TuneInSource.searchBaseUrl + Uri.encode(query) + "&partnerId=" + TuneInSource.partnerId;
        searchPopup.dismiss();

        hintLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        showLoadingView();
        TuneInApi.browse(url, browseCallback);
    }

    /**
     * The preset is built only after the station resolves. On failure the loading view is closed
     * and a "preset_Fail" toast is shown.
     */
    private void presetRadio(TuneRadioItem tuneitem) {
        final TuneRadioItem radioItem = tuneitem;
        TuneInApi.resolveAlbumInfo(radioItem, new TuneInApi.AlbumInfoCallback() {
            @Override
            public void onFailure(Throwable error) {
                dismissLoadingView();
                WAApplication.sInstance.showToast(getActivity(), true,
                        ThemeUtils.getLocalizedText("preset_Fail"));
            }

            @Override
            public void onSuccess(String message, AlbumInfo album) {
                // The base AlbumInfo comes from the list item, while the play URI comes from the
                // resolved album. Creator, artist, album and source type are all set to TuneIn
                // before the XML metadata is built from it.
                AlbumInfo data = TuneInApi.toAlbumInfo(radioItem);

                data.creator = "TuneIn";
                data.artist = "TuneIn";
                data.album = "TuneIn";
                data.playUri = album.playUri;
                data.sourceType = "TuneIn";
                String strV1 = XmlAlbumInfo.convert2Xml(data, true);

                PresetModeItem item = new PresetModeItem();

                item.activity = getActivity();
                item.parent = rootView;
                item.search_id = 0;
                item.searchUrl = "";
                // The title is the item's text rather than the resolved album's title, and the
                // queue name is derived from it.
                item.title = radioItem.text;
                item.search_page = 0;
                item.page_count = 0;
                // The artwork is taken from the resolved album. Url is its playUri with escaped
                // text turned back into plain form.
                item.strImgUrl = album.albumArtURI;
                item.albumlist = null;
                item.queueName = QueueNames.buildQueueName(item.title);
                item.sourceType = "TuneIn";

                item.Url = PlaylistXmlBuilder.TextCodec.unescapeText(album.playUri);
                item.Metadata = strV1;
                item.isRadio = true;
                doPresetRadios(item);
            }
        });
    }

    /**
     * Requires the host activity to be an AlarmMusicSelectActivity, since getActivity() is cast to
     * it. The entry goes back as a TuneIn AlarmContextItem carrying the name and search URL.
     */
    private void selectAlarmItem(SourceItemBase mb, List<AlbumInfo> list) {
        AlarmContextItem model = new AlarmContextItem("TuneIn", list);
        model.setName(mb.Name);
        model.setSearchUrl(mb.SearchUrl);

        ((AlarmMusicSelectActivity)getActivity()).returnAlarmItem(model);
    }

    /**
     * Plays one resolved station, so the list holds a single entry and playback starts at index 0.
     * An artist that is blank after trim is replaced by TuneIn for both artist and creator; a
     * non-blank artist and its creator are kept. The source keeps the item's url as its search
     * URL.
     */
    private void playRadio(final TuneRadioItem item) {
        TuneInApi.resolveAlbumInfo(item, new TuneInApi.AlbumInfoCallback() {
            @Override
            public void onSuccess(String message, AlbumInfo album) {
                List<AlbumInfo> list = new ArrayList<AlbumInfo>();
                album.sourceType = "TuneIn";
                if (album.artist.trim().length()==0) {
                    album.artist = "TuneIn";
                    album.creator = "TuneIn";
                }
                list.add(album);

                SourceItemBase mb = new SourceItemBase();
                mb.Name = album.title;
                mb.Source = "TuneIn";
                mb.SearchUrl = item.url;
                mb.isRadio = true;

                // bAlarmMode decides whether the station is returned to the alarm screen or queued
                // and played here.
                if (bAlarmMode) {
                    selectAlarmItem(mb, list);
                } else {
                    QueuePlaybackHelper.playAlbumTracks(mb, list, 0);

                    withWaiting3sShowing();
                    setPlayStatus();
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    /**
     * Pushes a links page for the item into R.id.vfrag, passing its text and url.
     */
    private void openLink(TuneRadioItem item) {
        FragTabRadioTuneLinks links = new FragTabRadioTuneLinks();
        links.setItemText(item.text);
        links.setItemUrl(item.url);
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, links, true);
    }

    /**
     * When the item has no url, its text takes its place; for example, a null url with text
     * "Music" gives "Music". The sub-items are copied into a new list, so the page gets its own
     * list of the same TuneRadioItem objects, shown in "show sections" mode.
     */
    private void openSections(TuneRadioItem item) {
        String url = item.url;
        if (url == null || url.length() == 0) {
            url = item.text;
        }
        FragTabRadioTuneLinks links = new FragTabRadioTuneLinks();
        links.setShowMode("show sections");
        List<TuneRadioItem> list = new ArrayList<TuneRadioItem>();
        list.addAll(item.audioList);
        links.setSections(list);
        links.setItemText(item.text);
        links.setItemUrl(url);
        FragmentNavigator.addFragment(getActivity(), R.id.vfrag, links, true);
    }

    /**
     * The inflated view is kept across calls. A view that still has a parent cannot be added to
     * another container, so a reused view is first removed from its old parent. initView,
     * bindSlots and initUtils run in that order on every call, because the last two use the views
     * and popup that initView looks up or creates. Because initView reruns, a reused view gets a
     * new adapter and popup, and its list is hidden again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_menu_radiotune_search, container, false);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup)rootView.getParent();
                parent.removeView(rootView);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        headerLayout = (RelativeLayout) rootView.findViewById(R.id.vheader);
        searchHeaderBox = (LinearLayout) rootView.findViewById(R.id.vsearch_headerbox);
        backButton = (Button) rootView.findViewById(R.id.vback);
        searchBox = rootView.findViewById(R.id.vsearch_box);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_icon);
        hintLayout = (RelativeLayout) rootView.findViewById(R.id.relayout_hint);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        ThemeUtils.resetText(titleView);
        emptyHint = (TextView) rootView.findViewById(R.id.vemptyHint);
        emptyHint.setVisibility(View.GONE);
        emptyHint.setText(ThemeUtils.getLocalizedText("tunein_NO_Result"));

        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);

        searchButton = (Button) rootView.findViewById(R.id.vearch_btn);
        String btnTitle = ThemeUtils.getLocalizedText("content_Search");
        searchButton.setText(ThemeUtils.formatTitle(btnTitle));
        titleView.setText(ThemeUtils.getLocalizedText("tunein_tunein") + ThemeUtils.getLocalizedText("tunein__search"));

        initPageView(rootView);

        searchPopup = new SearchHistoryPopup(getActivity(), "tunein_search");

        listView = (PTRListView) rootView.findViewById(R.id.vlist);
        listView.setVisibility(View.GONE);
        searchMessage = (TextView) rootView.findViewById(R.id.vsearch_msg);
        String part1 = ThemeUtils.getLocalizedText("tunein_Find_");
        String part2 = ThemeUtils.getLocalizedText("tunein__your_favorite_station_n");
        searchMessage.setText(part1 + part2);
        // The adapter takes the value bAlarmMode has when the view is built.
        browseAdapter = new TuneBrowseAdapter(getActivity());
        browseAdapter.setAlarmMode(bAlarmMode);
        browseAdapter.setAdapterType(TuneBrowseAdapter.TuneBroweAdapterType.TYPE_TUNE_SEARCH);
        listView.setAdapter(browseAdapter);
    }

    @Override
    public void initUtils() {
        ui.ViewUtils.applyViewStyle(rootView, true);
        updateTheme();
    }

    private void updateTheme() {
        searchHeaderBox.setBackgroundColor(ThemeColors.headerBgColor);
        emptyHint.setTextColor(ThemeColors.whitePlain);
        searchMessage.setTextColor(ThemeColors.whitePlain);
        // The search icon is tinted with the grayLabel alpha and sized to its minimum dimensions.
        // If the drawable comes back null, the icon keeps what the layout gave it.
        Drawable searchIconDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "icon_available_search_an");
        int alpha = ThemeColors.grayLabel;
        searchIconDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance, searchIconDrawable, alpha);
        if (searchIconDrawable != null) {
            searchIconDrawable.setBounds(0, 0, searchIconDrawable.getMinimumWidth(), searchIconDrawable.getMinimumHeight());
            searchIcon.setImageDrawable(searchIconDrawable);
        }
    }

    @Override
    public void updateThemeWisound() {
    }

    /**
     * Dismissing the popup here keeps it from outliving the page. A popup that closes runs the
     * dismiss listener, which detaches this fragment.
     */
    @Override
    public void onPause() {
        if (searchPopup != null) {
            searchPopup.dismiss();
        }
        super.onPause();
    }

    @Override
    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        // Showing the popup and attaching this fragment happen together. The dismiss listener
        // below makes the matching detachFragment call when the popup closes.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPopup.showAt(v);

                FragmentNavigator.attachFragment(getActivity(), FragTabRadioTunePageSearchMain.this);
            }
        });

        searchPopup.setListener(new SearchHistoryPopup.OnHistoryItemListener() {
            @Override
            public void onHistoryItemSelected(MediaFileInfo item) {
                // The picked history entry's path is used as the query text.
                searchStation(item.path);
            }
        });

        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                FragmentNavigator.detachFragment(getActivity());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the list header
                TuneRadioItem item = browseAdapter.getItems().get(position - 1);
                // Dispatches by type: "link" opens a links page, "audio" resolves and plays the
                // station, and any other type or a null type opens the item's sections. For
                // example, a tap on list position 3 reads adapter item 2.
                if (item.type != null) {
                    if (item.type.equals("link")) {
                        openLink(item);
                    } else if (item.type.equals("audio")) {
                        playRadio(item);
                    } else {
                        openSections(item);
                    }
                } else {
                    openSections(item);
                }

            }
        });
        browseAdapter.setOnRadioItemClickListener(new TuneBrowseAdapter.OnRadioItemClickListener() {
            @Override
            public void onRadioItemClick(int position, List<TuneRadioItem> list) {
                // preset the selected station
                TuneRadioItem tuneinItem = list.get(position);
                presetRadio(tuneinItem);
            }
        });
    }

    /**
     * Shared by every search. onFailure updates the views directly, while onSuccess posts its work
     * to uiHandler, and both paths end with dismissLoadingView.
     */
    final TuneInApi.BrowseCallback browseCallback = new TuneInApi.BrowseCallback() {

        @Override
        public void onFailure(Throwable error) {
            // A failed search shows the "no result" hint in place of the list.
            emptyHint.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            dismissLoadingView();
        }

        @Override
        public void onSuccess(String message, TuneRadioItem audio) {
            if (uiHandler != null) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A pull-to-refresh in progress is ended before the rows are replaced.
                        if (listView.isRefreshing()) {
                            listView.onRefreshComplete();
                        }

                        // Results are copied into a new list. Zero results show the empty hint and
                        // hide the list, and any other count does the reverse. The adapter gets
                        // the list in both cases, so an empty search also clears the old rows.
                        List<TuneRadioItem> list = new ArrayList<TuneRadioItem>();
                        list.addAll(audio.audioList);

                        if (list.size() <= 0) {
                            emptyHint.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            emptyHint.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }

                        browseAdapter.setItems(list);

                        dismissLoadingView();
                    }
                });
            }
        }
    };
}
