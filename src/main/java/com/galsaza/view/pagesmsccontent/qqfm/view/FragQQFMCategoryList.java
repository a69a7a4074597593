/*
 * Lists the categories under categoryId and opens FragQQFMAlbumList for the tapped one, passing it
 * the category's id and name. onCreateView builds the view and binds the listeners, then loads the
 * categories asynchronously. On success the adapter is filled; on success or error the loading
 * view is dismissed, and on error the list is left unchanged. Back navigation comes from
 * FragQQFMBase.goBack.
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
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import qqfmapi.CategoryLoadCallback;
import qqfmapi.CategoryLoader;

import java.util.List;

import app.lanbetro.CategoryListAdapter;
import ui.ViewUtils;

public class FragQQFMCategoryList extends FragQQFMBase {
    Button backButton, moreButton;
    TextView titleView = null;
    ListView listView;
    CategoryListAdapter adapter;
    View rootView;

    public FragQQFMCategoryList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_frag_qqfm, null);

        // initView must run first: bindSlots and the load callback use the views and the adapter
        // it creates.
        initView();
        bindSlots();
        loadCategories();

        return rootView;
    }

    private void loadCategories() {
        // The theme is applied to the already built view before the request starts.
        ViewUtils.applyTheme(rootView, true);
        CategoryLoader.loadCategories(categoryId, new CategoryLoadCallback() {
            @Override
            public void onSuccess(List<? extends QQFMBaseItem> items) {
                // The click handler later casts adapter items to
                // CategoryListResult.CategoryListBean, so the loaded list must hold that type.
                adapter.setCategories(items);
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
        // INVISIBLE keeps the button's space in the header, unlike GONE.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        titleView.setText(title);

        adapter = new CategoryListAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        backButton.setOnClickListener((v) -> onBackClick(v));
        listView.setOnItemClickListener((parent, view, position, id) -> onCategoryItemClick(parent, view, position, id));
    }

    private void onBackClick(View v) {
        goBack();
    }


    /**
     * Returns without navigating when the adapter yields null for the tapped position.
     */
    private void onCategoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        CategoryListResult.CategoryListBean categoryListBean = (CategoryListResult.CategoryListBean) parent.getAdapter().getItem(position);
        if (categoryListBean == null) return;

        FragQQFMAlbumList nextFragment = new FragQQFMAlbumList();
        // The next page uses the category id for its album request and the category name as its
        // title. Both must be set before it is shown, because its onCreateView reads them.
        nextFragment.setCategoryId(categoryListBean.getCategory_id());
        nextFragment.setTitle(categoryListBean.getCategory_name());
        // Inside a parent fragment the album page replaces the current child; otherwise it is
        // added to the activity's vfrag container, and goBack later pops it from the same place.
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), nextFragment, true);
        } else {
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, nextFragment, true);
        }
    }

}
