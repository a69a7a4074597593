/*
 * Lists the entries inside a Deezer entry's content and opens a FragDeezerUsers page for a tapped
 * row. When the list is empty, onResume requests the entry's url through
 * DeezerRepository.fetchEntryWithFlag and applies any direct return silently. FollowingCallback
 * handles later results and retries failed requests against the shared url field. applyEntries
 * replaces the list for a first page and appends to it when the more flag marks a further page,
 * showing a toast or an empty view for pages with no entries.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.baseui.FragmentUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.adapter.RhapsodyMenuAdapter;
import app.deezer.DeezerRepository;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;

import java.util.List;
import java.util.Observable;

public class FragDeezerUserFollowing extends FragDeezerBase {
    /**
     * Set by setEntry. applyEntries then replaces it with every fetched entry, so a later refetch
     * in onResume uses the url of the most recent page.
     */
    private DeezerEntry currentEntry = null;
    private RhapsodyMenuAdapter adapter = null;

    String title = "";

    View headerView;
    private TextView titleView;
    private Button backButton, moreButton;
    /**
     * Shared by both header buttons but acts only on back, popping from the parent fragment when
     * nested, otherwise from the activity's navigator.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == backButton) {
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        }

    };

    @Override
    public void initUtils() {
        ViewUtils.setVisible(cview, true);
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        titleView = (TextView) cview.findViewById(R.id.vtitle);
        titleView.setText(title);
        backButton = (Button) cview.findViewById(R.id.vback);
        moreButton = (Button) cview.findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        initPageView(cview);

        listView = (PTRListView) cview.findViewById(R.id.vlist);
        ListView innerView = listView.getRefreshableView();
        innerView.setDivider(null);
        adapter = new RhapsodyMenuAdapter(this);
        listView.setAdapter(adapter);

    }

    /**
     * Url of the latest request. onResume writes it, and FollowingCallback re-reads it on every
     * retry.
     */
    String url = "";

    private void finishRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * A null entry only hides loading when not silent. hasMore means the page holds at least one
     * entry. A further page with entries is appended to the adapter's current list, unless that
     * list is null; without entries it only shows a no-more toast. A first page replaces the list,
     * or clears it and shows the no-results view when empty.
     */
    private void applyEntries(DeezerEntry entry, boolean more, boolean silent) {
        if (entry == null) {
            if (!silent)
                dismissLoadingView();
            return;
        }

        currentEntry = entry;

        boolean hasMore = (entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0);

        if (more) {
            if (!hasMore)
                WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getText(WAApplication.sInstance, 0, "deezer_No_more"));
            else {
                List<DeezerEntry> items = adapter.getItems();
                if (items != null) {
                    items.addAll(entry.content.entries);
                    adapter.setItems(items);
                }
            }
        } else {
            if (!hasMore) {
                adapter.setItems(null);
                showEmptyView2(cview, true, ThemeUtils.getLocalizedText("deezer_No_results"));

            } else {
                adapter.setItems(entry.content.entries);
                showEmptyView2(cview, false, null);
            }
        }
        dismissLoadingView();
    }

    /**
     * A single instance serves every request of the fragment, so its failure count persists across
     * resumes until a non-null result resets it. Failures one to three retry with the same more
     * flag. The fourth stops the refresh and shows an error.
     */
    class FollowingCallback implements DeezerRepository.EntryWithFlagCallback<DeezerEntry> {
        private int failureCount = 0;

        @Override
        public void onError(Throwable rx, boolean more) {
            if (++failureCount <= 3)
                DeezerRepository.fetchEntryWithFlag(url, more, this);
            else {
                listView.onRefreshComplete();
                dismissLoadingView();
                Logger.e("MUZO-UI","FragDeezerFollowing中获取Entry失败超过3次");
                showError(null);
            }
        }

        @Override
        public void onResult(DeezerEntry entry, boolean more) {
            // A null result is handled here rather than in applyEntries. The refresh stops and
            // loading hides, while the failure count keeps its value.
            if (entry == null) {
                finishRefresh();
                dismissLoadingView();
                return;
            }
            failureCount = 0;
            finishRefresh();

            applyEntries(entry, more, false);
        }
    }

    FollowingCallback entryCallback = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentEntry == null)
            return;

        // A request is made only while the list is empty, so a filled list survives resumes
        // unchanged.
        if (adapter.getItems() == null || adapter.getItems().size() == 0) {
            url = currentEntry.url;
            if (entryCallback == null) {
                entryCallback = new FollowingCallback();
            }

            showLoadingView();
            // Applied silently: a null direct return leaves the loading view showing until the
            // callback reports.
            DeezerEntry result = DeezerRepository.fetchEntryWithFlag(url, false, entryCallback);
            applyEntries(result, false, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    public void setEntry(DeezerEntry entry) {
        // Any entry replaces the current one, with no null or same-url check. A null entry makes
        // onResume skip loading.
        currentEntry = entry;
    }

    public void setTitle(String t) {
        if (t != null) title = t;
    }


    @Override
    public void bindSlots() {

        backButton.setOnClickListener(backClickListener);
        moreButton.setOnClickListener(backClickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int index, List<DeezerEntry> items) {
                DeezerEntry entry = items.get(index);
                if (entry == null)
                    return;

                // The next page gets the tapped entry's title in upper case. It is pushed on the
                // parent fragment when nested, otherwise placed in the activity's R.id.vfrag
                // container.
                FragDeezerUsers folfFrag = new FragDeezerUsers();
                folfFrag.setTitle(entry.title.toUpperCase());
                folfFrag.setEntry(entry);
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), folfFrag, true);
                } else {
                    FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, folfFrag, true);
                }
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // A fragment-hide menu message triggers a redraw of the adapter through the handler. The
        // null check covers messages that come before initView has created the adapter.
        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });

        }
    }

}
