/*
 * Shows a list of categories in a fragment and opens a category's contents when the user taps it.
 * onCreateView inflates the layout and finds the views, then attaches the click handlers and
 * starts an asynchronous category load. The load callback drops one category by name and hands the
 * rest to the adapter, which starts out empty. A tapped row becomes a new FragQQFMCategoryList
 * that carries the row's id and name. Back either switches the host pager's tab or closes the
 * activity.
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
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import app.lanbetro.CategoryListAdapter;
import qqfmapi.CategoryLoadCallback;
import qqfmapi.CategoryLoader;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import java.util.List;

public class FragQQFMMain extends FragQQFMBase {
    View rootView;
    Button backButton;
    Button moreButton;
    TextView titleView = null;
    ListView listView;
    CategoryListAdapter adapter;

    @Override
    public void bindSlots() {
        super.bindSlots();
        // Both lambdas use fields that initView assigns, so bindSlots must run after initView.
        backButton.setOnClickListener(v -> onBackClicked(v));
        listView.setOnItemClickListener((parent, view, position, id) -> onCategoryItemClicked(parent, view, position, id));
    }

    @Override
    public void initView() {
        backButton = rootView.findViewById(R.id.vback);
        moreButton = rootView.findViewById(R.id.vmore);
        titleView = rootView.findViewById(R.id.vtitle);
        listView = rootView.findViewById(R.id.vlist);
        // INVISIBLE rather than GONE keeps the button's space in the header layout, so the title
        // does not shift.
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(rootView);
        titleView.setText(ThemeUtils.getLocalizedText("QQ_FM"));

        // The adapter starts with no data and is filled only when the callback in loadCategories
        // succeeds.
        adapter = new CategoryListAdapter(getActivity());
        listView.setAdapter(adapter);

        ViewUtils.adjustPadding(rootView, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_frag_qqfm, null);
        initView();
        bindSlots();
        // The load starts last so that the adapter and list view already exist when the callback
        // fires.
        loadCategories();
        return rootView;
    }

    private void loadCategories() {
        CategoryLoader.load("0", new CategoryLoadCallback() {
            @Override
            public void onLoaded(List<? extends QQFMBaseItem> list) {
                // The loading view is dismissed on both the success path and the error path, so it
                // never stays up after a reply.
                dismissLoadingView();
                // A null or empty result returns early and leaves the adapter and its list
                // unchanged.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Only the first category whose name equals the fixed string is removed. The break
                // also stops the loop right after the list has been changed.
                for (int i = 0; i < list.size(); i++) {
                    QQFMBaseItem item = list.get(i);
                    if (item instanceof CategoryListResult.CategoryListBean) {
                        CategoryListResult.CategoryListBean cat = (CategoryListResult.CategoryListBean) item;
                        if (cat.getCategory_name().equals("广播电台")) {
                            list.remove(item);
                            break;
                        }
                    }
                }

                adapter.setCategories(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                dismissLoadingView();
            }
        });
    }

    private void onBackClicked(View view) {
        if (getActivity() instanceof MusicContentPagersActivity) {
            ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
        } else {
            getActivity().finish();
        }
    }

    private void onCategoryItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every adapter item is a CategoryListBean. A null item is ignored.
        CategoryListResult.CategoryListBean categoryListBean = (CategoryListResult.CategoryListBean) parent.getAdapter().getItem(position);
        if (categoryListBean == null) {
            return;
        }
        // The id and title are set before the fragment is attached, so they are in place when it
        // builds its view.
        FragQQFMBase fragment = new FragQQFMCategoryList();
        fragment.setCategoryId(categoryListBean.getCategory_id());
        fragment.setTitle(categoryListBean.getCategory_name());
        // When nested in a parent fragment, the new fragment replaces content inside that parent.
        // Otherwise it is added to the activity's vfrag container.
        if (getParentFragment() != null) {
            FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
        } else {
            FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
        }
    }
}
