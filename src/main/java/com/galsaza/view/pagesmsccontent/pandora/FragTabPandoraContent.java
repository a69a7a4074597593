/*
 * Shows the Pandora stations for the logged-in account and keeps the list fresh by polling. On
 * each resume a RefreshThread asks the loader for the queue every 3 seconds. loadCallback posts
 * the stations to the adapter through the handler, and it stops the polling once every station has
 * a picture URL. Tapping a row plays that station by name, while the adapter's more action builds
 * a radio preset from the chosen station. onPause stops the thread, and the top-right button shows
 * the account name and opens the login page.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.pandora2.PandoraBrowseAdapter;
import app.pandora2.PandoraQueueLoader;
import app.settings.ThemeColors;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.action.pandora.PandoraLoginSessions;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.app.WAApplication;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.QueuePlaybackHelper;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import queue.DoubanGroup;
import ui.ViewUtils;

import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

public class FragTabPandoraContent extends FragTabPandoraBase {

    PTRListView listView;
    TextView titleView;
    Button backButton;
    Button moreButton;
    RelativeLayout container;
    /**
     * Stays null until onResume; onResume assigns it before starting the thread, so
     * requestPandoraList always finds a loader.
     */
    PandoraQueueLoader provider = null;
    PandoraBrowseAdapter adapter;
    /**
     * Set by the adapter's more listener just before playSelectedStation reads it.
     */
    SourceItemBase selectedItem = null;
    /**
     * Built when the fragment is constructed, so its posts run on that thread's Looper; list and
     * button updates go through it instead of running inside the loader callback.
     */
    Handler handler = new Handler();
    /**
     * Shared by loadCallback and RefreshThread. It is volatile so the thread's loop sees a false
     * written from the callback and ends.
     */
    private volatile boolean keepPolling = true;
    private RefreshThread refreshThread = null;
    private Resources resources = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a fresh view on every call. initView must run first because bindSlots attaches
        // listeners to the adapter and buttons that initView creates.
        cview = inflater.inflate(R.layout.frag_menu_netradio1, null);
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel clears the thread's running flag, and interrupt wakes it from its 3-second sleep.
        // The thread then checks the flag and returns at once instead of making one more request.
        if (refreshThread != null) {
            refreshThread.cancel();
            refreshThread.interrupt();
            refreshThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading view stays up until loadCallback dismisses it on the first reply, whether
        // that reply succeeds or fails.
        showLoadingView(5000);
        keepPolling = true;
        // Each resume gets a new loader and a new polling thread. A thread ends when it sees
        // keepPolling false, or when onPause cancels it.
        provider = new PandoraQueueLoader();
        refreshThread = new RefreshThread();
        refreshThread.start();
    }
    @Override
    public void bindSlots() {
        bindSlotsForBackView(backButton);

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FragTabPandoraLogin frag = new FragTabPandoraLogin();
                if (getActivity() == null) {
                    return;
                }
                FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, frag, false);
            }
        });

        adapter.setMoreClickListener(new PandoraBrowseAdapter.OnMoreClickListener() {

            @Override
            public void onMoreClick(int position, List<SourceItemBase> items) {
                // The adapter passes its own item list, so the position indexes that list
                // directly, with no header shift.
                selectedItem = items.get(position);
                playSelectedStation();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SourceItemBase> items = adapter.getItems();
                // the list has a header row, so positions are shifted by one
                String name = items.get(position - 1).Name;
                // For example, tapping the first station row gives position 1, which picks
                // items[0]; its Name and index 0 go to the playback helper.
                QueuePlaybackHelper.playUrlAt(name, 0);
                withWaiting3sShowing();
            }
        });
    }

    /**
     * Wraps selectedItem in a PresetModeItem marked as a Pandora radio, with empty URL and
     * metadata and zeroed search fields, and hands it to doPresetRadios. The station's Name serves
     * as both title and queue name, and its PicUrl serves as the image.
     */
    private void playSelectedStation() {
        PresetModeItem entity = new PresetModeItem();
        entity.activity = getActivity();
        entity.parent = cview;
        entity.search_id = 0L;

        entity.searchUrl = "";
        String description = entity.title = selectedItem.Name;

        entity.search_page = 0;
        entity.page_count = 0;

        entity.strImgUrl = selectedItem.PicUrl;
        entity.albumlist=null;

        entity.queueName=description;
        entity.sourceType = "Pandora";

        entity.Url = "";
        entity.Metadata = "";
        entity.isRadio = true;

        doPresetRadios(entity);

    }

    @Override
    public void initUtils() {
        ViewUtils.applyStyle(cview, true);
        updateTheme();
    }

    @Override
    public void initView() {
        // Reads resources from the application instance rather than the fragment, so this works
        // before the fragment is attached.
        resources = WAApplication.sInstance.getResources();
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        container = (RelativeLayout) cview.findViewById(R.id.vcontent);
        titleView.setText(ThemeUtils.getLocalizedText("Pandora"));
        moreButton.setPadding(10, 10, 10, 10);
        moreButton.setBackgroundDrawable(null);
        moreButton.setSingleLine(true);
        moreButton.setEllipsize(TextUtils.TruncateAt.END);
        moreButton.setMaxWidth(200);
        moreButton.setTextColor(ThemeColors.whiteIcon);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);
        // The adapter is created here, not in bindSlots, so that bindSlots can register the more
        // listener on it.
        adapter = new PandoraBrowseAdapter(getActivity());
        listView.setAdapter(adapter);

    }

    private void requestPandoraList() {
        provider.loadQueue(loadCallback);
    }

    /**
     * Receives each polling reply and decides from the station pictures whether polling continues.
     */
    PandoraQueueLoader.QueueLoadCallback loadCallback = new PandoraQueueLoader.QueueLoadCallback() {

        @Override
        public void onQueueLoaded(String collectionName, DoubanGroup queue) {
            final List<SourceItemBase> items = queue.getSourceItems("Pandora");
            // keep polling while any station still lacks its picture
            for (SourceItemBase item : items) {
                // The flag ends true as soon as one blank PicUrl is found, and false only if every
                // item has one. For example, [pic, "", pic] sets false and then true before the
                // break. An empty list leaves the flag as it was.
                if (((SourceItemPandora) item).PicUrl.trim().length() == 0) {
                    keepPolling = true;
                    break;
                } else {
                    keepPolling = false;
                }
            }

            dismissLoadingView();
            if (handler != null) {
                // Drops any list update still waiting, so only the newest reply gets applied.
                handler.removeCallbacksAndMessages(null);
            }
            if (handler != null) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        // Shows the logged-in account name on the button that opens the login
                        // page.
                        moreButton.setText(PandoraLoginSessions.Name);
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public void onFailure(Throwable error) {
            // keepPolling is left unchanged here, so while it is true the thread simply retries
            // after its next 3-second sleep.
            dismissLoadingView();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    /**
     * Calls requestPandoraList, sleeps 3000 ms, and repeats. It stops when keepPolling turns false
     * or when cancel clears running.
     */
    private class RefreshThread extends Thread {
        private volatile boolean running = true;

        public void cancel() {
            this.running = false;
        }

        @Override
        public void run() {
            super.run();

            // running is checked only after the sleep, so a cancel that arrives mid-request still
            // lets that request finish.
            while (keepPolling) {
                requestPandoraList();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // The interruption is swallowed here; the running check below is what actually
                    // ends the thread after onPause.
                    e.printStackTrace();
                }
                if (!running) {
                    return;
                }
            }

            cancel();
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        // A fragment-hide message only redraws the current rows through the handler, and a skin
        // change goes to updateThemeWisound, which is empty in this class.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject item = (MessageMenuObject) data;
            if (item.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (listView != null && adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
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

    private void updateTheme() {
        // container is null until initView runs; initUtils calls this only after initView.
        if (null != container)
            container.setBackgroundColor(ThemeColors.contentBgColor);
    }

}
