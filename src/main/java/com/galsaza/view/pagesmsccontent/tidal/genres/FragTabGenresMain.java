/*
 * Shows a list of genres and opens the tracks of the one the user taps. When the activity is
 * created, searching() shows a loading dialog (if the flag is on) and posts a genres request.
 * loadCallback wraps the returned genres into one section item and hands it to updateAdapterData,
 * which updates the adapter and dismisses the dialog on uiHandler. genreItems is shared state: it
 * is written by the load callback and read by the section click handler, which indexes it by
 * position. The back button pops this page, and the more button opens the search page.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import app.tidal2.TidalRequests;
import app.tidal.ui.TidalWhatsNewAdapter;
import app.lang.ThemeUtils;

/**
 * Lists the TIDAL genres.
 */
public class FragTabGenresMain extends FragTidalBase {

    private Button backButton = null;
    private Button moreButton = null;
    private TextView titleView = null;
    /**
     * Every adapter refresh and dialog dismissal from the load path runs through this handler, on
     * the thread that created the fragment.
     */
    private Handler uiHandler = new Handler();
    private Resources resources = null;

    /**
     * Stays null until the first non-empty load, then holds that result; section clicks look
     * genres up here by position.
     */
    private List<TiDalMainBaseItem> genreItems = null;

    /**
     * Genre list
     */
    private ListView listView = null;
    private TidalWhatsNewAdapter adapter = null;


    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == backButton) {
                // The dialog is dismissed before popping so it does not stay on screen after this
                // page is gone.
                if (FeatureFlags.showLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                FragmentNavigator.popTopFragment(getActivity());
            } else if (view == moreButton) {
                FragTiDalSearchMain ftm = new FragTiDalSearchMain();
                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, ftm, true);
                // Runs after addFragment, in the same order the section click handler uses.
                FragmentNavigator.attachFragment(getActivity(), FragTabGenresMain.this);
            }
        }
    };

    TidalRequests.MainItemCallback loadCallback  = new TidalRequests.MainItemCallback() {
        @Override
        public void onSuccess(List<TiDalMainBaseItem> items) {
            if(uiHandler == null) return;
            // A null or empty result takes the else branch, which dismisses the dialog and shows
            // the empty view instead of touching the adapter.
            if(items!=null&&items.size()>0){
                showEmptyView(false);
                genreItems = items;
                // All genres go into a single section item of type "genres", so the adapter
                // receives a one-element list whose feature list holds every genre.
                List<TidalWhatsNewMainItem> items1 = new ArrayList<TidalWhatsNewMainItem>();
                if(genreItems!=null) {
                    TidalWhatsNewMainItem tidali = new TidalWhatsNewMainItem();
                    tidali.mShowNum = -1;
                    tidali.mTrackType ="genres";
                    tidali.mFeatureList.addAll(genreItems);
                    items1.add(tidali);
                }

                // Adapter work is posted to uiHandler rather than done inline in the callback.
                updateAdapterData(items1);
            } else {

                if (FeatureFlags.showLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
                showEmptyView(true);
            }

        }

        @Override
        public void onError(Throwable e) {
            // On failure, any rows already loaded stay visible; the empty view appears only when
            // the adapter holds no items.
            if(uiHandler == null) return;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (FeatureFlags.showLoadingDialog) {
                        dismissMusicSourceSpecialDialog();
                    }
                    // If the adapter has not been created yet, only the dialog is dismissed.
                    if(adapter==null) return;
                    if(adapter.getWhatsNewItems()!=null&&adapter.getWhatsNewItems().size()>0){
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }
    };

    /**
     * Replaces the adapter's items and refreshes the list in one posted task, then dismisses the
     * loading dialog.
     */
    private void updateAdapterData(final List<TidalWhatsNewMainItem> items){
        if(uiHandler == null) return;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {

                adapter.setWhatsNewItems(items);
                adapter.notifyDataSetChanged();

                if (FeatureFlags.showLoadingDialog) {
                    dismissMusicSourceSpecialDialog();
                }
            }
        });
    }

    /**
     * Starts a genre load; the dialog fields are filled in before the dialog is shown.
     */
    private void searching(){
        if (FeatureFlags.showLoadingDialog){
            progItem.cxt = getActivity();
            progItem.message = "";
            progItem.visible = true;
            progItem.bNavigationBackClick = true;
            progItem.bAutoDefineDialog = true;
            showMusicSourceSpecialLoadingDialog(progItem);
        }

        // After 15000 ms the dialog is dismissed whether or not the request has answered, so a
        // request that never calls back cannot leave the dialog up.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FeatureFlags.showLoadingDialog){
                    dismissMusicSourceSpecialDialog();
                }
            }
        }, 15000);

        // The empty view is hidden while the load is in progress.
        showEmptyView(false);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TidalRequests.loadGenres("220x146",loadCallback);
            }
        });
    }



    /**
     * Uses the buttons and adapter that initView creates, so it must run after initView.
     */
    @Override
    public void bindSlots() {
        moreButton.setOnClickListener(buttonClickListener);
        backButton.setOnClickListener(buttonClickListener);
        adapter.setItemClickListener(new TidalWhatsNewAdapter.OnSectionClickListener() {
            @Override
            public void onSectionClick(int position, String itemName) {

                FragTidalGenresGroupViewTrack sfa = new FragTidalGenresGroupViewTrack();

                TiDalMainBaseItem mainBase = new TiDalMainBaseItem();
                // Position is used directly as an index into genreItems, so it must point into the
                // list from the last successful load.
                mainBase = TiDalMainBaseItem.covert2This(genreItems.get(position));
                sfa.setGenreItem(mainBase);

                FragmentNavigator.addFragment(getActivity(), R.id.vfrag, sfa, true);
                FragmentNavigator.attachFragment(getActivity(), FragTabGenresMain.this);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.VISIBLE);
        initPageView(cview);

        listView = (ListView) cview
                .findViewById(R.id.vlist);

        titleView.setText(ThemeUtils.getLocalizedText("tidal_Genres"));

        setEmptyText(cview,ThemeUtils.getLocalizedText("tidal_NO_Result"));

        showEmptyView(false);

        // The adapter starts empty and is filled only through updateAdapterData.
        adapter = new TidalWhatsNewAdapter(getActivity());
        listView.setAdapter(adapter);

    }

    /**
     * A new load starts each time this callback runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searching();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused. On a later call it is first removed from its old
        // parent, because Android throws if a view with a parent is added to another one.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_genres_main,
                    null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // initView must come first: bindSlots attaches listeners to the views and adapter it
        // creates.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    private void updateTheme() {

    }
}
