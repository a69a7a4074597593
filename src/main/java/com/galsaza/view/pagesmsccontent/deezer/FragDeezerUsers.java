/*
 * Shows the child entries of one DeezerEntry as a list of titles and opens a detail fragment when
 * a row is tapped. setEntry stores the source entry, and initView reads the title set by setTitle
 * and builds the views and the adapter that bindSlots then wires up. onResume fetches the entry's
 * children through DeezerRepository when the entry has none loaded yet. Results reach the adapter
 * through showEntries, either from the value fetchEntry returns at once or later through the
 * shared retry callback. Row taps are routed by the child's id to a user flow, library, followings
 * or followers fragment, which is pushed into the parent fragment when there is one and into the
 * activity container otherwise.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.List;

import app.deezer.adapter.DeezerBaseAdapter;
import app.deezer.DeezerRepository;
import logging.Logger;
import app.settings.ThemeColors;
import ui.ViewUtils;

public class FragDeezerUsers extends FragDeezerBase {
    View headerView;
    private TextView titleView;
    private Button backButton, moreButton;

    EntryListAdapter adapter;
    /**
     * Read only in initView, so setTitle must be called before the view is built for the header to
     * show it.
     */
    private String title = "";

    /**
     * Stays null until setEntry gives a non-null entry, and onResume does nothing while it is
     * null.
     */
    private DeezerEntry entry = null;

    //点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Only the back button has a branch here, so clicks from the more button, which shares
        // this listener, do nothing; back pops the nested fragment when hosted in a parent,
        // otherwise it navigates back in the activity.
        public void onClick(View v) {
            if (v == backButton) {
                if (FragDeezerUsers.this.getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.goBack(getActivity());
                }
            }
        }
    };

    /**
     * Created lazily in the first onResume that needs a fetch, then kept for the fragment's
     * lifetime.
     */
    EntryLoadCallback retryCallback = null;

    /**
     * The callback is built once per fragment and reused across resumes, so its URL stays the
     * first one used and failureCount carries over until a success or the failed view resets it.
     */
    class EntryLoadCallback implements DeezerRepository.ResultCallback<DeezerEntry> {
        String entryUrl;
        private int failureCount = 0;

        EntryLoadCallback(String entryUrl) {
            this.entryUrl = entryUrl;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null result changes nothing: the failure count is kept and the loading view stays
            // up.
            if (entry == null) {
                return;
            }
            failureCount = 0;
            showEntries(entry, false);
        }

        @Override
        public void onFailure(Throwable t) {
            // Pre-increment means failures 1, 2 and 3 each trigger a refetch and the 4th gives up,
            // so one load makes at most 4 attempts before the failed view is shown.
            if (++failureCount <= 3) {
                DeezerRepository.fetchEntry(entryUrl, this);
            } else {
                Logger.e("MUZO-UI", "FragDeezerUserInfo中获取userEntry失败超过3次");
                failureCount = 0;
                dismissLoadingView();
                showError(null);
            }
        }
    }

    // While a request is still pending, an empty result keeps the loading view shown
    private void showEntries(DeezerEntry entry, boolean loading) {
        // Null at any level or an empty list counts as no data; the adapter keeps whatever rows it
        // already had.
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            if (loading) {
                return;
            }
            dismissLoadingView();
            return;
        }

        List<DeezerEntry> subEntry = entry.content.entries;
        adapter.setEntries(subEntry);
        dismissLoadingView();
    }

    @Override
    public void bindSlots() {
        //返回
        backButton.setOnClickListener(clickListener);
        //菜单
        moreButton.setOnClickListener(clickListener);

        adapter.setClickListener(new DeezerBaseAdapter.ItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClick(int index, List<DeezerEntry> data) {
                if (data == null || data.get(index) == null) {
                    return;
                }

                DeezerEntry subEntry = data.get(index);

                // Ids are lowercased before matching, so "USER:42" and "user:42" both open the
                // user flow; the first pattern needs a colon and the others need dots, so an id
                // like "user.42.library" skips it and reaches the library branch. Ids matching
                // none of the four patterns are ignored.
                if (subEntry.id.toLowerCase().matches(".*[u][s][e][r][:][0-9]+.*")) {
                    FragDeezerUserFlow frag = new FragDeezerUserFlow();
                    frag.setTitle(subEntry.title.toUpperCase());
                    frag.setEntry(subEntry);
                    // Each branch uses the same hosting rule as the back button, so navigation
                    // stays inside the parent fragment's stack when this fragment is nested.
                    if (FragDeezerUsers.this.getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (subEntry.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][l][i][b][r][a][r][y].*")) {
                    FragDeezerUserLibrary frag = new FragDeezerUserLibrary();
                    frag.setTitle(subEntry.title.toUpperCase());
                    frag.setEntry(subEntry);
                    if (FragDeezerUsers.this.getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (subEntry.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][i][n][g][s].*")) {
                    FragDeezerUserFollowing frag = new FragDeezerUserFollowing();
                    frag.setTitle(subEntry.title.toUpperCase());
                    frag.setEntry(subEntry);
                    if (FragDeezerUsers.this.getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                } else if (subEntry.id.toLowerCase().matches(".*[u][s][e][r][.][0-9]+[.][f][o][l][l][o][w][e][r][s].*")) {
                    FragDeezerUserFollower frag = new FragDeezerUserFollower();
                    frag.setTitle(subEntry.title.toUpperCase());
                    frag.setEntry(subEntry);
                    if (FragDeezerUsers.this.getParentFragment() != null) {
                        FragmentUtils.replaceFragment(getParentFragment(), frag, true);
                    } else {
                        FragTabBackBase.replaceFrag(getActivity(), R.id.vfrag, frag, true);
                    }
                }
            }
        });
    }

    public void setEntry(DeezerEntry data) {
        // Null is ignored, and an entry with the same URL as the current one is not replaced.
        if (data == null) return;
        if (this.entry != null && this.entry.url.equals(data.url)) return;
        this.entry = data;
    }

    @Override
    public void initUtils() {
        ViewUtils.setVisible(cview, true);
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);

        //profile title
        titleView = cview.findViewById(R.id.vtitle);
        titleView.setText(title);

        //backButton
        backButton = cview.findViewById(R.id.vback);

        moreButton = cview.findViewById(R.id.vmore);
        // INVISIBLE rather than GONE keeps the button's space in the header, so the title keeps
        // its position.
        moreButton.setVisibility(View.INVISIBLE);

        //loading view & failed view
        initPageView(cview);

        // user entry list
        listView = cview.findViewById(R.id.vlist);
        // listView is a refreshable wrapper, and the divider is removed on the ListView it wraps.
        ListView lv = listView.getRefreshableView();
        lv.setDivider(null);
        // bindSlots sets the item click listener on this adapter, so it must run after initView.
        adapter = new EntryListAdapter(this);
        listView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded children go only to the adapter and are never stored back into entry, so an entry
        // without preloaded children is fetched again on each resume.
        if (entry == null) return;
        if (this.entry.content != null && this.entry.content.entries != null && this.entry.content.entries.size() != 0)
            return;

        String url = this.entry.url;
        if (retryCallback == null) {
            retryCallback = new EntryLoadCallback(url);
        }
        showLoadingView();
        DeezerEntry entry = DeezerRepository.fetchEntry(url, retryCallback);
        // loading=true keeps the spinner when the immediate value is empty, leaving the callback
        // to fill the list or show the failed view later.
        showEntries(entry, true);
    }

    public void setTitle(String title) {
        this.title = title;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_rhapsody_listview;
    }

    class EntryListAdapter extends DeezerBaseAdapter {
        private LayoutInflater inflater = null;
        List<DeezerEntry> entries;

        EntryListAdapter(Fragment fragment) {
            super(fragment);
            inflater = LayoutInflater.from(WAApplication.sInstance);
        }

        public void setEntries(List<DeezerEntry> data) {
            this.entries = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getView never runs before setEntries has supplied
            // data.
            return entries == null ? 0 : entries.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv;
            // The row's TextView is kept in the view's tag, so a recycled row skips findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.rhapsody_menu_item1, null);
                tv = convertView.findViewById(R.id.tv_name);
                convertView.setTag(tv);
            } else {
                tv = (TextView) convertView.getTag();
            }

            tv.setText(entries.get(position).title);
            tv.setTextColor(ThemeColors.whitePlain);
            // A fresh listener is attached on every bind, so a recycled row reports the position
            // it now shows; entries is read at click time, so the listener receives the list
            // current when the tap happens.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EntryListAdapter owner = EntryListAdapter.this;
                    DeezerBaseAdapter.ItemClickListener listener = owner.clickListener;
                    if (listener != null) {
                        listener.onItemClick(position, owner.entries);
                    }
                }
            });
            return convertView;
        }
    }
}
