/*
 * Shows the albums of one category in a list and opens a track list for the tapped album.
 * onCreateView inflates the layout, wires the views and listeners, then starts an asynchronous
 * album load for the categoryId inherited from FragQQFMBase. setCategoryId must therefore be
 * called before the view is created, or the default "0" is sent. On success the adapter receives
 * the items and the loading view is dismissed; on error only the loading view is dismissed and the
 * list stays as it was. A tapped row is handed to a new FragQQFMAlbumShowList through setAlbum
 * before that page is pushed.
 */
package com.galsaza.view.pagesmsccontent.qqfm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import qqfmapi.CategoryLoadCallback;
import qqfmapi.CategoryLoader;

import java.util.List;

import app.lanbetro.AlbumListAdapter;
import ui.ViewUtils;

public class FragQQFMAlbumList extends FragQQFMBase {
    Button backButton, moreButton;
    TextView titleView = null;
    ListView listView;
    AlbumListAdapter adapter;
    View rootView;

    public FragQQFMAlbumList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so layout_ attributes on the layout's root element are not
        // applied.
        rootView = inflater.inflate(R.layout.fragment_frag_qqfm, null);

        // initView must run first: bindSlots attaches listeners to the buttons and list it looks
        // up, and the load callback writes into the adapter it creates.
        initView();
        bindSlots();
        loadAlbums();

        return rootView;
    }

    private void loadAlbums() {
        CategoryLoader.loadAlbums(categoryId, new CategoryLoadCallback() {
            @Override
            public void onSuccess(List<? extends QQFMBaseItem> items) {
                // The click handler later casts adapter items to AlbumListResult.AlbumListBean, so
                // the loaded list must hold that type.
                adapter.setAlbums(items);
                adapter.notifyDataSetChanged();

                dismissLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingView();
            }
        });

    }

    @Override
    public void initView() {
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        // INVISIBLE, unlike GONE, keeps the button's space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        titleView.setText(title);

        adapter = new AlbumListAdapter(getActivity());
        listView.setAdapter(adapter);

        ViewUtils.applyTheme(rootView, true);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        backButton.setOnClickListener((v) -> onBackClick(v));
        listView.setOnItemClickListener((parent, view, position, id) -> onAlbumItemClick(parent, view, position, id));
    }

    private void onBackClick(View v) {
        goBack();
    }


    /**
     * Returns without navigating when the adapter yields null for the tapped position.
     */
    private void onAlbumItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumListResult.AlbumListBean categoryListBean = (AlbumListResult.AlbumListBean) parent.getAdapter().getItem(position);
        if (categoryListBean == null) return;

        FragQQFMAlbumShowList fragment = new FragQQFMAlbumShowList();
        fragment.setAlbum(categoryListBean);
        // Inside a parent fragment the new page replaces the current child through FragmentUtils;
        // otherwise it is added to the activity's vfrag container. FragQQFMBase.goBack pops from
        // the same parent or activity.
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
        } else {
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
        }
    }
}
