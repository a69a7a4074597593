/*
 * Shows a full-screen popup with a search field over the saved search history of one search type.
 * Another component can post two kinds of message to its handler: a JSON keyword list, which turns
 * the list into suggestions, or a request to reload the history. Picking a row or submitting a
 * search saves or updates the history entry, closes the popup and passes the entry to the
 * listener. Closing always puts the list back to the saved history. A "remove all" footer view is
 * attached only while history entries are shown, and the footerAdded flag mirrors whether it is
 * currently on the list.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import ui.ViewUtils;

import com.galsaza.action.SearchHistoryManager;
import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.adapter.HistoryAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.MediaFileInfo;
import com.galsaza.triangle.R;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.custom_view.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zentalia.ixbenix.common.utils.RequestCipher;

public class SearchHistoryPopup extends PopupWindow implements Observer {
    private View rootView = null;
    private ListView historyList = null;
    private Button backButton = null;
    TextView clearHistoryFooter;
    /**
     * Tracks whether clearHistoryFooter is attached, so it is never added twice and is removed
     * when the list empties or shows suggestions.
     */
    private boolean footerAdded = false;
    private SearchView searchView;
    private Resources resources = null;
    private String searchType = null;
    /**
     * Replaced whenever the list switches between history and suggestions. Adapters built with
     * true hold suggestions, and code below tells them apart through isDeleteHidden.
     */
    private HistoryAdapter historyAdapter = null;
    SearchHistoryManager historyManager = new SearchHistoryManager();
    OnHistoryItemListener listener;
    Context context;
    // 1: keyword list as JSON in msg.obj, 2: reload the saved history
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (historyList == null || context == null) {
                return;
            }

            if (!SearchHistoryPopup.this.isShowing()) {
                return;
            }

            switch (msg.what) {
                case 2:
                    // Case 2 rebuilds the list from storage. A null result leaves the current list
                    // untouched.
                    List<MediaFileInfo> files = historyManager.loadHistory(getSearchType());
                    if (files == null)
                        return;
                    historyAdapter = new HistoryAdapter(context, files, false);
                    historyList.setAdapter(historyAdapter);
                    // An empty history drops the footer; a non-empty one adds it unless the flag
                    // says it is already there.
                    if (historyAdapter.getItems().size() == 0) {
                        historyList.removeFooterView(clearHistoryFooter);
                        footerAdded = false;
                    } else if (!footerAdded) {
                        historyList.addFooterView(clearHistoryFooter);
                        footerAdded = true;
                    }

                    // The delete listener set in bindListeners belongs to the previous adapter, so
                    // the new one needs its own.
                    historyAdapter.setDeleteListener(new HistoryAdapter.OnDeleteListener() {

                        @Override
                        public void onDelete(int position, List<MediaFileInfo> list) {
                            MediaFileInfo removed = list.get(position);

                            historyManager.deleteItem(removed);
                            list.remove(position);
                            historyAdapter.notifyDataSetChanged();
                            if (historyAdapter.getItems().size() == 0) {
                                historyList.removeFooterView(clearHistoryFooter);
                                footerAdded = false;
                            }

                        }
                    });

                    break;
                case 1:
                    // Suggestions apply only to the "ttpod_search" type; for any other type the
                    // message is ignored.
                    if (!"ttpod_search".equals(getSearchType())) {
                        return;
                    }
                    try {
                        String result = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(result);
                        // The message payload must be a JSON object with a "data" array of
                        // strings. A payload that does not parse is logged, and the list stays as
                        // it was.
                        JSONArray keysArray = jsonObject.getJSONArray("data");
                        if (keysArray == null) {
                            return;
                        }
                        // An empty array still switches the list to an empty suggestion adapter
                        // and removes the footer.
                        if (keysArray.length() <= 0) {
                            List<MediaFileInfo> files1 = new ArrayList<>();
                            historyAdapter = new HistoryAdapter(context, files1, true);
                            historyList.setAdapter(historyAdapter);
                            historyList.removeFooterView(clearHistoryFooter);
                            footerAdded = false;
                            break;
                        }

                        List<MediaFileInfo> keywords = new ArrayList<>();
                        // Each keyword becomes an entry with the keyword as path, the current time
                        // as size and the search type as mimeType. For example,
                        // {"data":["jazz","rock"]} gives two rows.
                        for (int i = 0; i < keysArray.length(); i++) {
                            MediaFileInfo info1 = new MediaFileInfo();
                            info1.path = keysArray.getString(i);
                            info1.size = System.currentTimeMillis();
                            info1.mimeType = getSearchType();
                            keywords.add(info1);
                        }

                        historyAdapter = new HistoryAdapter(context, keywords, true);
                        historyList.setAdapter(historyAdapter);
                        // Suggestions cannot be cleared, so the "remove all" footer is taken off.
                        historyList.removeFooterView(clearHistoryFooter);
                        footerAdded = false;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void finishWithResult(MediaFileInfo info) {
        // The popup closes before the listener runs, so the list is already reset to history when
        // the listener gets the entry.
        dismiss();

        if (listener != null)
            listener.onHistoryItemSelected(info);
    }

    private void setSearchType(String searConfigId) {
        searchType = searConfigId;
    }

    private void applyTheme() {
        RelativeLayout vheaderLayout = (RelativeLayout) rootView
                .findViewById(R.id.vheader);
        // Dividers are 1 px high and use the gray label colour.
        historyList.setDivider(new ColorDrawable(ThemeColors.grayLabel));
        historyList.setDividerHeight(1);
        // With a transparent header the header has no background of its own; otherwise it gets the
        // top-bar drawable.
        if (FeatureFlags.transparentHeader) {
            vheaderLayout.setBackground(null);
        } else {
            vheaderLayout.setBackgroundResource(R.drawable.icon_mymusic_top_bg);
        }
        // Under coreA the page background is either the content colour or the launch image,
        // depending on solidBackground. The image is applied only if the resource loads.
        if (FeatureFlags.coreA) {
            Drawable drawable;
            if (FeatureFlags.solidBackground)
                drawable = new ColorDrawable(ThemeColors.contentBgColor);
            else
                drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (drawable != null)
                rootView.setBackground(drawable);
        } else {
            rootView.setBackgroundColor(ThemeColors.contentBgColor);
        }
    }

    /**
     * Closing always puts the list back to the saved history, replacing any suggestions, so the
     * next showing starts from it. A suggestion adapter is first replaced by a history adapter,
     * then the adapter's own list is refilled in place and the footer follows its size.
     */
    @Override
    public void dismiss() {
        List<MediaFileInfo> files = historyManager.loadHistory(getSearchType());
        if (historyAdapter.isDeleteHidden()) {
            historyAdapter = new HistoryAdapter(context, new ArrayList<MediaFileInfo>(), false);
            historyList.setAdapter(historyAdapter);
            // bindListeners attaches a delete listener to the fresh adapter and sets the other
            // listeners again.
            bindListeners();
        }
        // The adapter's own list is refilled in place, so the adapter can stay while its rows
        // change.
        historyAdapter.getItems().clear();
        historyAdapter.getItems().addAll(files);
        historyAdapter.notifyDataSetChanged();
        if (files.size() == 0) {
            historyList.removeFooterView(clearHistoryFooter);
            footerAdded = false;
        } else if (!footerAdded) {
            historyList.addFooterView(clearHistoryFooter);
            footerAdded = true;
        }

        super.dismiss();
    }

    public void bindListeners() {
        // Deletes the entry from storage, then from the adapter's list, and drops the footer once
        // no rows remain.
        historyAdapter.setDeleteListener(new HistoryAdapter.OnDeleteListener() {

            @Override
            public void onDelete(int position, List<MediaFileInfo> list) {
                MediaFileInfo removed = list.get(position);

                historyManager.deleteItem(removed);
                list.remove(position);
                historyAdapter.notifyDataSetChanged();
                if (historyAdapter.getItems().size() == 0) {
                    historyList.removeFooterView(clearHistoryFooter);
                    footerAdded = false;
                }

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                searchView.hideSoftKeyboard();
                dismiss();

            }
        });

        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                // The footer is recognised by view identity. Tapping it clears the stored history
                // for this search type and empties the list.
                if (arg1 == clearHistoryFooter) {
                    historyManager.clearHistory(getSearchType());
                    historyAdapter.getItems().clear();
                    historyAdapter.notifyDataSetChanged();
                    historyList.removeFooterView(clearHistoryFooter);
                    footerAdded = false;
                } else {
                    MediaFileInfo selected;
                    // Positions map straight onto the adapter's items because the list has no
                    // header views and the footer comes after the last item. A picked suggestion
                    // is saved as a new history entry.
                    if (historyAdapter.isDeleteHidden()) {
                        selected = historyAdapter.getItems().get(pos);
                        historyManager.saveItem(selected);
                    } else {
                        selected = historyAdapter.getItems().get(pos);
                        // A picked history entry gets the current time and this search type before
                        // updateItem stores it again.
                        selected.size = System.currentTimeMillis();
                        selected.mimeType = getSearchType();
                        historyManager.updateItem(selected);
                    }
                    // The chosen text is put into the search field before the popup closes.
                    searchView.setInputText(selected.path);
                    searchView.hideSoftKeyboard();
                    finishWithResult(selected);
                }
            }
        });

        searchView.setSearchListener(new SearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // Empty or whitespace-only input only shows a toast, as does input that fails
                // isValidLength; neither is saved.
                if (keyword == null || keyword.trim().length() == 0) {
                    RequestCipher.showToast(ThemeUtils.getLocalizedText("search_Please_enter_a_key"));
                    return;
                }
                if (!StringValidator.isValidLength(keyword)) {
                    RequestCipher.showToast(ThemeUtils.getLocalizedText("mymusic_The_length_of_name_is_too_long"));
                    return;
                }
                searchView.hideSoftKeyboard();

                MediaFileInfo info = new MediaFileInfo();
                // The keyword is saved trimmed, so "  jazz " is stored and reported as "jazz".
                info.path = keyword.trim();
                info.size = System.currentTimeMillis();
                info.mimeType = getSearchType();
                historyManager.saveItem(info);

                finishWithResult(info);
            }
        });

        searchView.setCancelListener(new SearchView.CancelListener() {

            @Override
            public void onCancel() {
                searchView.hideSoftKeyboard();
                dismiss();
            }
        });
    }

    /**
     * The search type is set first because initViews uses it for the footer text and the first
     * history load. The views and adapter then have to exist before bindListeners attaches to
     * them.
     */
    public SearchHistoryPopup(Context context, String searchTypeString) {
        super(context);

        setSearchType(searchTypeString);

        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.frag_menu_search_history, null);
        setContentView(rootView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // With a transparent header the popup may draw under the status bar, so the content is
        // padded down by the status bar's height.
        if (FeatureFlags.transparentHeader) {
            setClippingEnabled(false);
            rootView.setPadding(0, ViewUtils.getStatusBarHeight(), 0, 0);
        }
        setOutsideTouchable(true);
        // A focusable popup lets its search field take keyboard input and receive key events.
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setAnimationStyle(R.style.dlg_favorite_anim_style);

        initViews();
        bindListeners();
        initSkin();

    }

    public String getSearchType() {
        return searchType;
    }

    public String getInputText() {
        // Returns an empty string instead of null when the search view is missing.
        if (searchView == null) {
            return "";
        }
        return searchView.getInputText();
    }


    public void initSkin() {
        applyTheme();
    }

    public void initViews() {
        resources = WAApplication.sInstance.getResources();

        historyList = (ListView) rootView.findViewById(R.id.listhistory);
        backButton = (Button) rootView.findViewById(R.id.vback);
        searchView = (SearchView) rootView.findViewById(R.id.vsearch_view);
        searchView.setParentContext(this);
        backButton.setBackgroundResource(0);
        backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        searchView.setVisibility(View.VISIBLE);
        searchView.setBackground(null);


        clearHistoryFooter = new TextView(context);

        // The footer text depends on the search type. "xmly_search" uses the same text key as
        // "qingting_search", and any other type gets the generic text.
        if ("tunein_search".equals(searchType)) {
            clearHistoryFooter.setText(ThemeUtils.getLocalizedText("tunein_Remove_all_history"));
        } else if ("qingting_search".equals(searchType)) {
            clearHistoryFooter.setText(ThemeUtils.getLocalizedText("qingtingfm_Remove_all_history"));
        } else if ("xmly_search".equals(searchType)) {
            clearHistoryFooter.setText(ThemeUtils.getLocalizedText("qingtingfm_Remove_all_history"));
        } else {
            TextViewHelper.setText(clearHistoryFooter, ThemeUtils.getLocalizedText("search_Remove_all_history"), 0);
        }

        clearHistoryFooter.setPadding(15, 15, 15, 15);
        clearHistoryFooter.setHeight((int) (resources.getDimension(R.dimen.width_50)));
        clearHistoryFooter.setGravity(Gravity.CENTER);
        clearHistoryFooter.setTextColor(ThemeColors.whitePlain);
        clearHistoryFooter.setBackgroundResource(R.drawable.select_playing_item_bg);
        // The dimension is read in pixels and set with COMPLEX_UNIT_PX, so the size is not scaled
        // a second time.
        clearHistoryFooter.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_18));

        List<MediaFileInfo> files = historyManager.loadHistory(getSearchType());
        historyAdapter = new HistoryAdapter(context, files, false);
        historyList.setAdapter(historyAdapter);
        // At construction the footer is added only when stored history exists. The flag starts
        // false, so the block below changes nothing here.
        if (files.size() > 0) {
            historyList.addFooterView(clearHistoryFooter);
            footerAdded = true;
        }

        if (files.size() == 0 && footerAdded) {
            historyList.removeFooterView(clearHistoryFooter);
            footerAdded = false;
        }
    }

    /**
     * Search mode hides the back button; showing cancel and the search icon is left to SearchView.
     */
    public void showSearchMode(boolean isShowCancel) {
        backButton.setVisibility(View.GONE);
        searchView.setCancelVisible(isShowCancel);
        searchView.setSearchIcon(true);
    }

    public void setLastSearchText(String lastText) {
        searchView.setLastSearchText(lastText);
    }


    public void setListener(OnHistoryItemListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        searchView.setEditTextHinterStr(hint);
    }

    /**
     * The popup is centred over the parent, the keyboard is opened and the field is cleared on
     * each showing.
     */
    public void showAt(View parentView) {
        showAtLocation(parentView, Gravity.CENTER, 0, 0);

        searchView.showSoftKeyboard();
        searchView.setInputText("");
    }

    public interface OnHistoryItemListener {
        void onHistoryItemSelected(MediaFileInfo item);
    }

    public void onSkinChanged() {
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only SkinChangeEvent notifications reach onSkinChanged; any other data is ignored.
        if (data instanceof SkinChangeEvent) {
            onSkinChanged();
        }
    }
}
