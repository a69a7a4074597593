/*
 * Searches the music catalog from a text field and shows either past search keys or results in two
 * lists. loadData fills the history list from the store, limited to the PRIME_MUSIC type. Pressing
 * the keyboard search action saves or refreshes the typed key in that store and calls
 * performSearch; tapping a history entry also calls performSearch. A text watcher keeps keyword in
 * step with the field, and keyword is what performSearch sends. Results and errors return through
 * searchCallback, whose handlers post to the main thread, end the list refresh, hide the loading
 * view and show the empty layout with a message when nothing is listed.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.baseui.FragmentUtils;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;

import listeners.SearchCallback;

import java.util.List;

import storage.SearchHistoryStore;

import handler.SearchResultCallbacks;

import settings.SearchTypes;

import recycler.HeaderFooterAdapter;

import player.host.MediaInfoHolder;

import app.ui.UiUtils;

import amazon.music.AmazonMusicManager;

import com.galsaza.triangle.R;

import adapters.SearchHistoryAdapter2;
import adapter.SearchResultAdapter2;

public class FragAMSearch extends FragAMBase {
    private EditText searchInput;
    private ImageView clearButton;
    private RecyclerView historyList;
    private RelativeLayout emptyLayout;
    private TextView emptyMessage;
    private LPRecyclerView resultList;
    private TextView emptyHint;
    private SearchHistoryStore historyStore;
    private SearchHistoryAdapter2 historyAdapter;
    private SearchResultAdapter2 resultAdapter;
    /**
     * Wraps resultAdapter and is the adapter actually attached to resultList, so result changes
     * are announced on the wrapper.
     */
    private HeaderFooterAdapter resultWrapper;
    private String keyword;

    /**
     * A null list leaves the adapter as performSearch cleared it, so the count check below then
     * shows the no-result message.
     */
    private void showResults(LPPlayMusicList list) {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // refreshComplete receives the count before new data is set, which after
                // performSearch's reset is 0.
                resultList.refreshComplete(resultAdapter.getItemCount());
                dismissLoadingView();
                if (list != null) {
                    resultAdapter.setData(list, "list");
                    resultWrapper.notifyDataSetChanged();
                }

                // Checked after the update, so both a null list and an empty list end with the
                // no-result message.
                if (resultAdapter.getItemCount() == 0) {
                    emptyMessage.setText(MediaInfoHolder.getResourceString(R.string.search_no_result));
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the given message over the list without touching the adapter's data.
     */
    private void showError(int resId) {
        UiUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                resultList.refreshComplete(resultAdapter.getItemCount());
                dismissLoadingView();
                emptyMessage.setText(MediaInfoHolder.getResourceString(resId));
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    SearchCallback searchCallback = new SearchCallback() {
        @Override
        public void onResult(LPPlayMusicList list) {
            showResults(list);
        }

        @Override
        public void onError(Exception e1) {
            showError(R.string.search_failed);
        }

        @Override
        public void onFailure(String s) {
            showError(R.string.search_failed);
        }

        @Override
        public void onHttpError(int errorCode) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    resultList.refreshComplete(resultAdapter.getItemCount());
                    dismissLoadingView();
                    // Only 401 gets its own message; any other code, e.g. 500, falls back to
                    // search_failed.
                    int resId = errorCode == 401 ? R.string.search_unauthorized : R.string.search_failed;
                    emptyMessage.setText(MediaInfoHolder.getResourceString(resId));
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Null or empty text is stored as it is, since TextUtils.isEmpty accepts null; anything else
     * is trimmed, e.g. "  jazz " becomes "jazz".
     */
    private void setKeyword(String text) {
        keyword = TextUtils.isEmpty(text) ? text : text.trim();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void performSearch() {
        // A keyword that was null, empty, or all spaces (trimmed to "") starts no search.
        if (TextUtils.isEmpty(keyword))
            return;
        // History is hidden and old results are cleared before the request, so stale rows never
        // show while loading.
        historyList.setVisibility(View.GONE);
        resultList.requestLayout();
        showLoadingView();
        resultAdapter.setData(null, "list");
        resultWrapper.notifyDataSetChanged();
        emptyLayout.setVisibility(View.GONE);
        AmazonMusicManager.getInstance().search(keyword, searchCallback);
    }

    @Override
    protected void loadData() {
        List<PrimeMusicSearchHistoryItem> historyItems = historyStore
                .getHistory(SearchTypes.PRIME_MUSIC);
        // When no entries remain the list is only hidden; the adapter keeps whatever items it had
        // last.
        if (historyItems.isEmpty()) {
            historyList.setVisibility(View.GONE);
        } else {
            historyList.setVisibility(View.VISIBLE);
            historyAdapter.setItems(historyItems);
            historyAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initData() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    PrimeMusicSearchHistoryItem historyItem = new PrimeMusicSearchHistoryItem();
                    historyItem.searchDate = System.currentTimeMillis();
                    historyItem.searchKey = searchInput.getText().toString().trim();
                    historyItem.searchType = SearchTypes.PRIME_MUSIC;
                    // Blank input is consumed so the keyboard does nothing more, but nothing is
                    // saved or searched.
                    if (TextUtils.isEmpty(historyItem.searchKey))
                        return true;
                    // An entry the store already reports as present is updated with the new date
                    // rather than added a second time.
                    if (historyStore.contains(historyItem)) {
                        historyStore.update(historyItem);
                    } else {
                        historyStore.add(historyItem);
                    }
                    // performSearch reads keyword, set by the watcher with the same trim, not
                    // historyItem.searchKey.
                    UiUtils.hideKeyboard(getActivity());
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes through setKeyword, so keyword always holds the field's current
                // trimmed text.
                setKeyword(s.toString());
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtils.hideKeyboard(getActivity());
                // This button is bound to header_back and leaves the page instead of clearing the
                // field.
                FragmentUtils.popTopFragment(FragAMSearch.this);
            }
        });

        // Touching the history list drops focus and hides the keyboard. Returning false lets the
        // list still scroll and handle clicks.
        historyList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (searchInput != null) {
                    searchInput.clearFocus();
                    InputMethodManager imm = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    }
                }
                return false;
            }
        });

        historyAdapter.setListener(new SearchHistoryAdapter2.SearchHistoryListener() {
            @Override
            public void onItemClick(String item) {
                // setText would set the keyword through the watcher anyway; setting it first makes
                // the value explicit before the search.
                setKeyword(item);
                searchInput.setText(item);
                UiUtils.hideKeyboard(getActivity());
                performSearch();
            }

            @Override
            public void onClearAll() {
                historyStore.clear(SearchTypes.PRIME_MUSIC);
                // After clearing, the list is hidden directly instead of reloading from the now
                // empty store.
                historyList.setVisibility(View.GONE);
            }

            @Override
            public void onDeleteItem(PrimeMusicSearchHistoryItem item) {
                historyStore.remove(item);
                // Reloads from the store, which hides the list when the last entry was removed.
                loadData();
            }
        });
    }

    @Override
    protected void initView() {
        // The store is created here because loadData and the listeners use it.
        historyStore = new SearchHistoryStore(getActivity());
        historyList = rootView.findViewById(R.id.search_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchInput = rootView.findViewById(R.id.search_input);
        searchInput.setHint(MediaInfoHolder.getResourceString(R.string.search_hint));
        clearButton = rootView.findViewById(R.id.header_back);
        emptyHint = rootView.findViewById(R.id.header_title);
        // The header views are null-checked because the layout may not contain them.
        if (emptyHint != null) {
            emptyHint.setText(
                    MediaInfoHolder.getResourceString(R.string.search_title));
        }

        View headerTitle = rootView.findViewById(R.id.header_caption);
        View headerLabel = rootView.findViewById(R.id.header_label);
        if (headerTitle != null) {
            headerTitle.setVisibility(View.GONE);
        }
        if (headerLabel != null) {
            headerLabel.setVisibility(View.GONE);
        }

        emptyLayout = rootView.findViewById(R.id.empty_layout);
        emptyMessage = rootView.findViewById(R.id.empty_message);

        historyAdapter = new SearchHistoryAdapter2(getActivity());
        historyList.setAdapter(historyAdapter);

        resultList = rootView.findViewById(R.id.search_result_list);
        resultAdapter = new SearchResultAdapter2(new SearchResultCallbacks(FragAMSearch.this));

        resultWrapper = new HeaderFooterAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultList.setAdapter(resultWrapper);
        // Load-more is off because a search returns a single list through searchCallback.
        resultList.setLoadMoreEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_am_search;
    }
}
