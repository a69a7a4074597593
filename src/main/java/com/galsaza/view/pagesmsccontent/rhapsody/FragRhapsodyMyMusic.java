/*
 * Shows a "My Music" menu list whose entries come from a string array, and opens a matching page
 * when an entry is tapped. onCreateView inflates the layout once and then runs initView, bindSlots
 * and initUtils in that order. initView sets up the header and builds the items, and bindSlots
 * attaches the listeners. Navigation uses the parent fragment's stack when there is a parent,
 * otherwise replaceFrag into the activity's R.id.vfrag container. Each menu position maps either
 * to FragRhapsodyMyPlaylists or to a FragRhapsodyMemberData set to a mode number.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.RhapsodyMenuItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import ui.ViewUtils;
import app.rhapsody.adapters.MenuItemAdapter;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class FragRhapsodyMyMusic extends FragRhapsodyBase {
    private Button backButton;
    private TextView titleView;
    private Button searchButton;
    View headerView;
    /**
     * Built by loadMenuItems. An item's index in this list equals its type and its adapter row
     * minus the header row.
     */
    private List<RhapsodyMenuItem> menuItems = null;
    private MenuItemAdapter menuAdapter = null;

    @Override
    public void initView() {
        // The shared list layout includes a header, which is made visible here.
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        backButton = (Button) cview.findViewById(R.id.vback);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getString(WAApplication.sInstance, 0, "torraria_My_Music"));

        // The header's vmore button serves as the search button. It is set invisible, but its
        // click is still bound below.
        searchButton = (Button) cview.findViewById(R.id.vmore);
        searchButton.setVisibility(View.INVISIBLE);

        initPageView(cview);
        // pullListView must be assigned before loadMenuItems runs, because that method attaches
        // the adapter to it.
        pullListView = (PTRListView) cview.findViewById(R.id.vlist);
        // A divider height of 0 removes the lines between rows.
        pullListView.getRefreshableView().setDividerHeight(0);
        loadMenuItems();
    }

    @Override
    public void initUtils() {
        super.initUtils();
        ViewUtils.applyViewStyle(cview, true);
        updateTheme();
    }

    private void updateTheme() {

    }

    @Override
    public void bindSlots() {
        // The base bindSlots runs first, then this page's own listeners are added.
        super.bindSlots();
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        pullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row at position 0
                position = position - 1;
                // The shift above maps a tapped row to its item. For example, row 3 gives index 2,
                // which opens the playlists. A header tap (row 0 gives -1) or any row at or beyond
                // the item count is ignored.
                if (position < 0 || position >= menuItems.size()) return;
                openMenuItem(position);
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back pops the top page from the parent fragment when there is one, otherwise from
            // the activity's navigator.
            if (v == backButton) {
                if (getParentFragment() != null)
                    FragmentUtils.popTopFragment(getParentFragment());
                else
                    FragmentNavigator.popTopFragment(getActivity());
            } else if (v == searchButton) {
                // Search opens FragRhapsodySearch, with true passed for the back stack so back
                // returns here.
                FragRhapsodySearch fragment = new FragRhapsodySearch();
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragment, true);
            }
        }
    };


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call, so the menu and listeners are built once
        // per fragment instance.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * Creates one item per key in the array, with type set to the index and content set to the
     * text looked up for that key. For example, seven keys give types 0 to 6, which match the
     * switch cases in openMenuItem.
     */
    private void loadMenuItems() {
        menuItems = new ArrayList<RhapsodyMenuItem>();
        String[] descr = ThemeUtils.getStringArray("torraria_mymusic_array");
        for (int i = 0; i < descr.length; i++) {
            RhapsodyMenuItem item = new RhapsodyMenuItem();
            item.type = i;
            item.content = ThemeUtils.getStringByKey(descr[i]);
            menuItems.add(item);
        }
        menuAdapter = new MenuItemAdapter();
        menuAdapter.setItems(menuItems);
        pullListView.setAdapter(menuAdapter);
    }

    /**
     * Maps positions to pages. Positions 0, 1, 3, 4, 5 and 6 open FragRhapsodyMemberData with
     * modes 0, 2, 3, 4, 6 and 1. Position 2 opens FragRhapsodyMyPlaylists. Any other position does
     * nothing. Each page is pushed with true for the back stack.
     */
    private void openMenuItem(int position) {
        switch (position) {
            case 0:
                FragRhapsodyMemberData
                    fragMyHistory = new FragRhapsodyMemberData();
                fragMyHistory.setMode(0);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragMyHistory, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragMyHistory, true);
                break;

            case 1:
                FragRhapsodyMemberData fragMyStation = new FragRhapsodyMemberData();
                fragMyStation.setMode(2);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragMyStation, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragMyStation, true);
                break;

            case 2:
                FragRhapsodyMyPlaylists fragMyPlaylist = new FragRhapsodyMyPlaylists();
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragMyPlaylist, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragMyPlaylist, true);
                break;

            case 3:
                FragRhapsodyMemberData fragMyArtists = new FragRhapsodyMemberData();
                fragMyArtists.setMode(3);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragMyArtists, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragMyArtists, true);
                break;

            case 4:
                FragRhapsodyMemberData fragMyLabels = new FragRhapsodyMemberData();
                fragMyLabels.setMode(4);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragMyLabels, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragMyLabels, true);
                break;

            case 5:
                FragRhapsodyMemberData fragMyTracks = new FragRhapsodyMemberData();
                fragMyTracks.setMode(6);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragMyTracks, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragMyTracks, true);
                break;

            case 6:
                FragRhapsodyMemberData fragMyAlbums = new FragRhapsodyMemberData();
                fragMyAlbums.setMode(1);
                if (getParentFragment() != null)
                    FragmentUtils.replaceFragment(getParentFragment(), fragMyAlbums, true);
                else
                    replaceFrag(getActivity(), R.id.vfrag, fragMyAlbums, true);
                break;
        }
    }
}
