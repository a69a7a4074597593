/*
 * Hosts the add-to-playlist screen. It reads an album and a track list from the launching intent's
 * serializable extras and passes both to a FragAddPlaylist, which it adds into vfrag_add_frame.
 */
package com.galsaza.view.pagesmsccontent.veltabex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ui.ViewUtils;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.playlist.FragAddPlaylist;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TabVeltabexMgtActivity extends FragmentActivity {
    private VeltabexNewReleasesItem albumItem = null;
    private List<VeltabexBaseItem> tracks = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tabqobuz_add2playlist);
        ViewUtils.applyActivityStyle(TabVeltabexMgtActivity.this);
        // getSerializableExtra returns null when the key is missing, so the launching intent must
        // use exactly these key strings.
        albumItem = (VeltabexNewReleasesItem) getIntent().getSerializableExtra("TabVeltabexMgtActivity_data_item");
        // The unchecked cast replaces the initial empty list; if the extra is missing, tracks
        // becomes null.
        tracks = (List<VeltabexBaseItem>) getIntent().getSerializableExtra("TabVeltabexMgtActivity_tracks");
        FragAddPlaylist addPlaylistFragment = new FragAddPlaylist();
        addPlaylistFragment.setSelectedAlbum(albumItem);
        addPlaylistFragment.setSelectedItems(tracks);
        // addPlaylistFragment still holds the fragment strongly, so get() returns that same
        // fragment.
        FragmentNavigator.addFragment(this, R.id.vfrag_add_frame, new WeakReference<Fragment>(addPlaylistFragment).get(), false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
