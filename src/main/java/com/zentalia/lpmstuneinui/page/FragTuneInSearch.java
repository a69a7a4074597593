/*
 * Runs TuneIn keyword search together with a saved list of recent keywords. A keyword entered with
 * the keyboard's search action or chosen from the history is trimmed and moved to the front of the
 * history, which is saved as JSON in the repository's preferences. performSearch then hides the
 * keyboard and, 200 ms later, hides the history and runs search; results are posted to the main
 * thread. The result list shows either the tips view or the no-result view as its single footer.
 * Clearing the text reloads the saved history and shows it again.
 */
package com.zentalia.lpmstuneinui.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tunein.ui.StringListAdapter;
import app.tunein.ui.TuneInListAdapter;
import app.ui.UiUtils;
import app.ui.factory.ItemViewFactory;

import com.google.gson.reflect.TypeToken;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmstuneinui.view.TuneInNoMessageView;
import com.zentalia.lpmstuneinui.view.TuneInSearchTipsView;
import com.zentalia.baseui.FragmentUtils;
import com.zentalia.observer.LPMSNotification;

import java.util.ArrayList;
import java.util.List;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import tunein.TuneInRepository;

import recycler.HeaderFooterAdapter;

import tunein.callback.MusicListCallback;

public class FragTuneInSearch extends FragTuneInBase {
    private EditText searchInput;
    private ImageView clearButton;
    private RecyclerView historyList;
    private LPRecyclerView resultList;
    private StringListAdapter historyAdapter;
    private TuneInListAdapter resultAdapter;
    private TuneInNoMessageView noMessageView;
    private TuneInSearchTipsView tipsView;
    private HeaderFooterAdapter resultPageAdapter;
    private TextView noResultText;
    private ImageView backButton;
    private TextView hintText;
    /**
     * Main-thread handler used to post results and the delayed search.
     */
    private Handler handler;
    /**
     * This same list object is given to historyAdapter in initView, so it must be changed in place
     * (clear, addAll, remove) and never reassigned, or the adapter would show a stale list.
     */
    private ArrayList<String> history;
    /**
     * The last trimmed keyword; search, the no-result message and notification-driven re-searches
     * all read it.
     */
    private String keyword;

    public FragTuneInSearch() {
        handler = new Handler(Looper.getMainLooper());
        history = new ArrayList<>();
    }

    /**
     * Removing any equal entry first keeps keywords unique; for example, adding b to [a, b, c]
     * gives [b, a, c]. The list has no size limit, and the adapter is not notified here.
     */
    private void addToHistory(String keyword) {
        history.remove(keyword);
        history.add(0, keyword);
        saveHistory();
    }

    /**
     * Saves the empty list and hides the history view; the adapter is not notified until loadData
     * next runs.
     */
    private void clearHistory() {
        history.clear();
        historyList.setVisibility(View.GONE);
        saveHistory();
    }

    /**
     * The caller treats a null result, as for missing or empty saved history, the same as an empty
     * list.
     */
    private ArrayList<String> loadHistory() {
        String historyString = PrefsUtils.getPrefString(TuneInRepository.getInstance().getPrefs(), "TuneIn_local_search_history");
        return JsonUtils.fromJson(historyString, new TypeToken<ArrayList<String>>() {
        });
    }

    /**
     * Hides both footer views and detaches the current footer, so showView can attach exactly one.
     */
    private void hideEmptyViews() {
        noMessageView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        resultPageAdapter.removeFooterView();
    }

    /**
     * A null list, as passed on error, clears the results and so leads to the no-result message.
     */
    private void showResults(final List<LPPlayMusicList> items) {
        handler.post(new Runnable() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                dismissLoadingView();
                boolean _switch = false;
                if (items != null && !items.isEmpty() && items.get(0) != null) {
                    TuneInHeader _header = (TuneInHeader) items.get(0).getHeader();
                    if (_header != null) {
                        // The first list's header decides the mixed-view flag for the whole
                        // result.
                        _switch = _header.isMixedView();
                    }
                }
                resultAdapter.setData(items, _switch);
                resultPageAdapter.notifyDataSetChanged();
                if (resultAdapter.getItemCount() == 0) {
                    showNoResult();
                }
            }
        });
    }

    /**
     * A null or empty keyword does nothing, so a notification re-search before any search has run
     * is ignored.
     */
    private void search() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        showLoadingView();
        TuneInRepository.getInstance().search(keyword, new MusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicList) {
                showResults(musicList);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                showResults(null);
            }
        });
    }

    /**
     * The index is a position in the history list; the view is hidden once the last entry is
     * removed.
     */
    private void removeHistoryItem(int index) {
        history.remove(index);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyList.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        saveHistory();
        if (history.isEmpty()) {
            historyList.setVisibility(View.GONE);
        }
    }

    private void saveHistory() {
        PrefsUtils.putPrefObject(TuneInRepository.getInstance().getPrefs(), "TuneIn_local_search_history", history);
    }

    /**
     * Trimming happens before the history check, so input of only spaces becomes empty, is not
     * saved, and is then ignored by search.
     */
    private void setKeyword(String keyword) {
        this.keyword = !TextUtils.isEmpty(keyword) ? keyword.trim() : keyword;
        if (!TextUtils.isEmpty(this.keyword)) {
            addToHistory(this.keyword);
        }
    }

    /**
     * The message is the localized prefix followed by the keyword in double quotes.
     */
    private void showNoResult() {
        showView(noMessageView);
        String message = MediaInfoHolder.getResourceString(R.string.noResultFor) + "\"" + keyword + "\"";
        noResultText.setText(message);
    }

    /**
     * The view is shown as a footer of the result list, so it scrolls with the results rather than
     * covering them.
     */
    private void showView(View view) {
        hideEmptyViews();
        view.setVisibility(View.VISIBLE);
        resultPageAdapter.addFooterView(view);
    }

    /**
     * The keyboard is hidden at once; the history view is hidden and the request sent 200 ms later
     * on the main thread.
     */
    private void performSearch() {
        hideKeyboard();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultList.requestLayout();
                hideEmptyViews();
                resultList.setPullRefreshEnabled(true);
                historyList.setVisibility(View.GONE);
                search();
            }
        }, 200L);
    }

    /**
     * Refills the shared history list in place and shows the history view only when the list has
     * entries; the results list is left as it is.
     */
    @Override
    protected void loadData() {
        ArrayList<String> history = loadHistory();
        this.history.clear();
        if (history != null && !history.isEmpty()) {
            historyList.setVisibility(View.VISIBLE);
            this.history.addAll(history);
            historyAdapter.notifyDataSetChanged();
        } else {
            historyList.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions lets the
                // default editor handling go on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setKeyword(searchInput.getText().toString());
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
                // Empty text, whether from the clear button or from deleting, reloads the history
                // from preferences.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                    loadData();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                FragmentUtils.popTopFragment(FragTuneInSearch.this);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This empty text fires onTextChanged, which hides the clear button and reloads
                // the history.
                searchInput.setText("");
            }
        });
        // Tapping an item's action removes it, tapping an item searches for it again (moving it to
        // the front), and tapping the footer clears all entries.
        historyAdapter.setListener(new StringListAdapter.OnItemActionListener() {
            @Override
            public void onPositionClicked(int index) {
                removeHistoryItem(index);
            }

            @Override
            public void onItemClicked(String keyword) {
                setKeyword(keyword);
                // Shows the trimmed keyword; the text change only makes the clear button visible,
                // since the text is not empty.
                searchInput.setText(FragTuneInSearch.this.keyword);
                performSearch();
            }

            @Override
            public void onFooterClicked() {
                clearHistory();
            }
        });
    }

    @Override
    protected void initView() {
        historyList = rootView.findViewById(R.id.historyList);
        historyList.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new StringListAdapter(getContext().getApplicationContext());
        // Gives the adapter the shared history list.
        historyAdapter.setItems(history);
        historyList.setAdapter(historyAdapter);

        noMessageView = new TuneInNoMessageView(getActivity());
        tipsView = new TuneInSearchTipsView(getActivity());

        TextView tipsText = tipsView.findViewById(R.id.tipsText);
        tipsText.setText(MediaInfoHolder.getResourceString(R.string.searchTips));

        noResultText = noMessageView.findViewById(R.id.noResultText);
        backButton = rootView.findViewById(R.id.backButton);
        hintText = rootView.findViewById(R.id.titleText);
        clearButton = rootView.findViewById(R.id.clearButton);
        searchInput = rootView.findViewById(R.id.searchInput);
        searchInput.setHint(MediaInfoHolder.getResourceString(R.string.searchHint));
        resultList = rootView.findViewById(R.id.resultList);
        resultAdapter = new TuneInListAdapter(new ItemViewFactory(this));
        resultPageAdapter = new HeaderFooterAdapter(resultAdapter);
        resultList.setLayoutManager(new LinearLayoutManager(MediaInfoHolder.appContext));
        resultList.setAdapter(resultPageAdapter);
        // The page opens with the tips view; load-more and pull-to-refresh stay off until a search
        // enables pull-to-refresh.
        showView(tipsView);
        hintText.setVisibility(View.VISIBLE);
        resultList.setLoadMoreEnabled(false);
        resultList.setPullRefreshEnabled(false);
        hintText.setText(MediaInfoHolder.getResourceString(R.string.searchHint));
    }

    /**
     * Clearing focus before hiding the keyboard keeps the field from taking it back.
     */
    public void hideKeyboard() {
        searchInput.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) MediaInfoHolder.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_tune_in_search;
    }

    @Override
    public void refreshUI(LPMSNotification notification) {
        if (notification == null) {
            return;
        }
        if ("newTuneIn".equals(notification.getSource())) {
            // Type 6 follows a new login, so the last keyword is searched again; it is posted to
            // the main thread because search shows the loading view.
            if (6 == notification.getType()) {
                UiUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        search();
                    }
                });
            }
        }
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Queue changes redraw the results only while TuneIn is the track source; source and
        // metadata changes always redraw them.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(MediaInfoHolder.trackSource)) {
                UiUtils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        resultPageAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED ||
                notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            UiUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    resultPageAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
