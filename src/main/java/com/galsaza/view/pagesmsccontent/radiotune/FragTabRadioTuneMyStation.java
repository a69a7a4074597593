/*
 * Shows the stations stored under one fixed key in AlbumInfoDatabase as a list. A tap on a row
 * plays that station, and the adapter's album-click callback stores the station as a radio preset.
 * onCreate opens the database, initView finds the views, and onActivityCreated fills the list
 * through refreshList, which rebuilds the adapter from the database each time. The list is rebuilt
 * again whenever an observed MessageMenuObject of type TYPE_FRAGMENT_HIDE arrives.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.AlbumListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.utils.AlbumRepository;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import playlist2.PlaylistXmlBuilder;
import app.lang.ThemeUtils;
import queue.QueueNames;
import app.settings.ThemeColors;

import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.XmlAlbumInfo;

public class FragTabRadioTuneMyStation extends FragTabTuneInBase {
    View headerView;
    TextView titleView;

    Button backButton, moreButton;

    ListView listView = null;
    TextView emptyLabel = null;
    private Resources resources = null;
    /**
     * Created in onCreate, which Android runs before onActivityCreated, so it is set by the time
     * refreshList first reads it.
     */
    AlbumInfoDatabase albumDatabase = null;

    /**
     * Bound to the looper of the thread that constructs the fragment; update uses it to move list
     * rebuilds onto that thread.
     */
    Handler uiHandler = new Handler();
    private AlbumInfo selectedAlbum = null;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tunein_mystation;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        headerView = cview.findViewById(R.id.vheader);
        emptyLabel = (TextView) cview.findViewById(R.id.id_lable_empty);
        listView = (ListView) cview.findViewById(R.id.vlist);

        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);

        titleView.setText(ThemeUtils.getLocalizedText("tunein_My_Station"));
        initPageView(cview);
        emptyLabel.setText(ThemeUtils.getLocalizedText("tunein_No_stations"));
        emptyLabel.setVisibility(View.GONE);
    }

    private AlbumListAdapter buildStationAdapter() {
        // Reads every stored station for this fixed key. An empty result shows the "no stations"
        // label and any other result hides it, so the label matches the list just read.
        List<AlbumInfo> list = albumDatabase.getAlbumInfos("@TuneInStation5_@_2_@_0Default");
        if (list.size() == 0) {
            emptyLabel.setText(ThemeUtils.getLocalizedText("tunein_No_stations"));
            emptyLabel.setVisibility(View.VISIBLE);
        } else {
            emptyLabel.setVisibility(View.GONE);
        }
        AlbumListAdapter adap = null;

        adap = new AlbumListAdapter(getActivity());
        adap.setAlbums(list);
        listView.setAdapter(adap);

        // The adapter reports the row index together with its own list, and the station is taken
        // from that list.
        adap.setOnAlbumClickListener(new AlbumListAdapter.OnAlbumClickListener() {
            @Override
            public void onAlbumClick(int position, List<AlbumInfo> maps) {
                selectedAlbum = maps.get(position);
                presetSelectedStation();
            }
        });

        return adap;
    }

    private void presetSelectedStation() {
        // data is the selected list entry itself, so the creator, artist and sourceType written
        // below change that entry in place.
        AlbumInfo oldAlbum = selectedAlbum;

        final AlbumInfo data = selectedAlbum;
        data.creator = "TuneIn";
        data.artist = "TuneIn";
        data.playUri = oldAlbum.playUri;
        data.sourceType = "TuneIn";
        // The metadata XML is built after the overrides, so it carries TuneIn as creator, artist
        // and source type.
        String strV1 = XmlAlbumInfo.convert2Xml(data, true);

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = data.title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = data.albumArtURI;
        item.albumlist = null;
        // The queue name is derived from the station title. Url is the stored playUri with its
        // escaped text turned back into plain form.
        item.queueName = QueueNames.buildQueueName(item.title);
        item.sourceType = "TuneIn";
        item.Url = PlaylistXmlBuilder.TextCodec.unescapeText(selectedAlbum.playUri);
        item.Metadata = strV1;
        item.isRadio = true;
        doPresetRadios(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after the view hierarchy exists, so refreshList finds listView set and fills
        // it.
        showContentView(true);
        refreshList();
    }

    @Override
    public void initUtils() {
        ui.ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    private void updateTheme() {
        emptyLabel.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTabRadioTunePageSearchMain frag = new FragTabRadioTunePageSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, frag, true);

                FragmentNavigator.attachFragment(getActivity(), FragTabRadioTuneMyStation.this);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's title names the source. The whole adapter list goes through
                // AlbumRepository.fixAlbumUrls and is passed with the tapped position to
                // playAlbumTracks, not just the tapped station.
                List<AlbumInfo> list = ((AlbumListAdapter)listView.getAdapter()).getAlbums();
                String pageTitle = list.get(position).title;
                List<AlbumInfo> albumlist = AlbumRepository.fixAlbumUrls(list);
                SourceItemBase mb = new SourceItemBase();
                mb.Name = pageTitle;
                mb.Source = "TuneIn";
                mb.SearchUrl = "";
                mb.isRadio = true;
                QueuePlaybackHelper.playAlbumTracks(mb, albumlist, position);

                withWaiting3sShowing();
                setPlayStatus();

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumDatabase = new AlbumInfoDatabase();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Every update is passed to super first. Only a TYPE_FRAGMENT_HIDE menu message rebuilds
        // the list, and that rebuild is posted through uiHandler so the adapter swap runs on the
        // handler's thread rather than the notifying thread.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject)data;
            if (menuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                });
            }
        } else if (data instanceof SkinChangeEvent) {
            updateThemeWisound();
        }
    }

    @Override
    public void updateThemeWisound() {
    }

    public void refreshList() {
        // Returns early when initView has not yet found the list view. buildStationAdapter already
        // sets the adapter, and the returned adapter is set again here.
        if (listView == null) {
            return;
        }

        listView.setAdapter(buildStationAdapter());
    }

}
