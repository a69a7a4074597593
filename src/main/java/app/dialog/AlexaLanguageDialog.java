/*
 * Shows a bottom-anchored dialog that lists languages for a device, lets the user pick one and
 * passes the pick to the callback given to the constructor. The constructor builds the views,
 * wires the listeners and then fills the list, in that order, because the later steps use the
 * ListView and cancel view that initViews finds. The list starts from a built-in set. When
 * FeatureFlags.fetchAlexaLanguages is on, that set is replaced by a list fetched from the device
 * and kept only as a fallback. In the row style (FeatureFlags.alexaLanRowStyle) the layouts
 * change, a title header row and section header items are added, and the current language and
 * region are fetched so the matching row shows a check mark.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.alexa.AlexaManager;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.ui.UiUtils;

import com.zentalia.view.loadingview.LoadingView;
import com.zentalia.ixbenix.common.widget.tablet.TabletUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaLanItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.JsonParser;
import com.galsaza.view.pagesmsccontent.amazon.AlexaDeviceUi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

/**
 * The view fields are set once in initViews and read by the later setup steps and by the request
 * callbacks. Showing and hiding the loading view goes through the main-thread helpers at the end
 * of the class.
 */
public class AlexaLanguageDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private DeviceItem device;
    private View rootView;
    private ListView languageList;
    private LoadingView loadingView;
    private TextView tipView;
    private TextView cancelView;
    private View contentLayout;
    /**
     * Title row inflated in initViews in both styles but added to the list only in the row style,
     * where it shifts every list position by one in the click handler.
     */
    View headerView;
    private View headerLayout;

    /**
     * Row holding the cancel text in the default style. It is added as a list footer unless the
     * cancel control sits in the dialog layout, and it is set to null once onClick removes it.
     */
    View footerView;

    private TextView descView;
    private Button backButton;
    /**
     * Created in initData. The request callbacks replace its items and its selected language and
     * country.
     */
    LanguageAdapter adapter;

    /**
     * Receives the chosen item. It is assigned after initViews, initListeners and initData have
     * run.
     */
    private AlexaLanCallback listener;

    /**
     * initViews must run first because initListeners and initData use languageList and cancelView.
     * In the row style initViews also starts the current-language request.
     */
    public AlexaLanguageDialog(Context context, DeviceItem deviceItem, AlexaLanCallback listener) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.device = deviceItem;
        initViews();
        initListeners();
        initData();
        this.listener = listener;
    }

    private void initListeners() {
        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }

        // Maps a list position to an adapter index and forwards only AlexaLanItem entries to the
        // listener.
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // In the default style the footer sits after the last item, so a tap on it gives
                // position == count and is ignored. For example, with 5 items position 5 returns
                // here.
                if (!FeatureFlags.alexaLanRowStyle) {
                    if (adapter.getCount() <= position) return;
                } else {
                    // the list header occupies the first position
                    position -= 1;
                }

                // In the row style a tap on the header gives -1 and is ignored, and position 3
                // maps to adapter item 2. Section header items are also AlexaLanItem instances, so
                // they reach the listener too.
                if (position >= 0) {
                    Object object = adapter.getItem(position);
                    if (object != null && object instanceof AlexaLanItem) {
                        AlexaLanItem item = (AlexaLanItem) object;
                        if (listener != null) {
                            listener.onLanItemChosen(item);
                        }
                    }
                }
            }
        });

        // findViewById returns null when the inflated layout lacks the id, so the click is wired
        // only when the view exists. A tap closes the dialog without reporting a choice.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Fetches the languages the device supports and shows them instead of the given list, which is
     * used whenever there is no device or the request fails. On every outcome the items are set
     * and the header or footer is attached once: either here on success or through
     * showLanguageList on the failure paths.
     */
    private void loadAlexaLanguages(final List<AlexaLanItem> languages) {
        // Without a device nothing can be queried, so the fallback list is shown at once and no
        // loading view is started.
        if (device == null) {
            showLanguageList(languages);
            Logger.e("AMAZON-ALEXA", "getAlexaLanguage deviceitem is null");
            return;
        }

        showLoading();
        AlexaManager.getAlexaLanguageList(this.device, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                hideLoadingAsync();
                Logger.e("AMAZON-ALEXA", "getAlexaLanguage error e:" + e);
                showLanguageList(languages);
            }

            @Override
            public void onSuccess2(Object itemBodyObj) {
                // A null response, an object that is not an HttpResult, and the "unknown command"
                // reply all go through onError2, which hides loading and shows the fallback list.
                if (itemBodyObj == null) {
                    onError2(new Exception("response is null"));
                    return;
                }
                HttpResult itemBody = null;
                if (itemBodyObj instanceof HttpResult) {
                    itemBody = (HttpResult) itemBodyObj;
                }
                if (itemBody == null) {
                    onError2(new Exception("responseitem is null"));
                    return;
                }

                // The response text is read from the url field of the HttpResult.
                String body = itemBody.url;
                if (body == null || body.equals("unknown command")) {
                    onError2(new Exception("unknown command"));
                    return;
                }
                // The body is parsed as a JSON array of strings. Each entry is trimmed and wrapped
                // in an AlexaLanItem, and items whose name is empty are dropped. A null or empty
                // array falls back to the built-in list.
                String[] langs = JsonParser.JsonParserHolder.getInstance().fromJson(body, String[].class);
                List<AlexaLanItem> items = new ArrayList<AlexaLanItem>();
                if (langs == null || langs.length == 0) {
                    items = AlexaDeviceUi.getAlexaLanguages();
                } else {
                    for (int i = 0; i < langs.length; i++) {
                        AlexaLanItem item = new AlexaLanItem(langs[i].trim());
                        if (!TextUtils.isEmpty(item.name)) {
                            items.add(item);
                        }
                    }
                }

                // Orders by name, then by pairLabel when two names are equal, so entries that
                // share a name stay grouped and are ordered by their labels.
                Collections.sort(items, (item, item1) -> {
                    int value = item.name.compareTo(item1.name);
                    if (item.name.equals(item1.name)) {
                        value = item.pairLabel.compareTo(item1.pairLabel);
                    }
                    return value;
                });

                Logger.e("AMAZON-ALEXA", "getAlexaLanguage success body=" + body);

                // Runs after sorting so the title item (mode 2, drawn as a section header) stays
                // first. Region languages are appended after it. Both are added only when the list
                // is non-empty.
                if (FeatureFlags.alexaLanRowStyle) {
                    if (items.size() > 0) {
                        AlexaLanItem alexaLanItem = new AlexaLanItem(ThemeUtils.getLocalizedText("alexa_Supported_Languages"), "", 2);
                        items.add(0, alexaLanItem);
                        items.addAll(AlexaDeviceUi.getRegionLanguages());
                    }
                }

                adapter.setItems(items);

                // This makes the same choice as showLanguageList. The footer is added only in the
                // default style when the cancel control is outside the layout. The header is added
                // only in the row style.
                if (!FeatureFlags.alexaLanRowStyle) {
                    if (footerView != null && !FeatureFlags.alexaLanCancelInLayout) {
                        languageList.addFooterView(footerView);
                    }
                } else {
                    if (headerView != null) {
                        languageList.addHeaderView(headerView);
                    }
                }

                hideLoadingAsync();
            }
        });
    }

    /**
     * Second step of the row-style selection request: the language string from loadAlexaLan is
     * paired with the device's region, so getView checks the row whose locale and regionCode both
     * match. If the request fails, only the language is updated and the country keeps its earlier
     * value.
     */
    private void loadAlexaCountry(String language) {
        AlexaManager.getAlexaCountry(device, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                Logger.e("AMAZON-ALEXA", "getAlexaCountry:onFaulure:" + e);
                adapter.setSelectedLanguage(language);
                hideLoadingAsync();
            }

            @Override
            public void onSuccess2(Object itemBodyObj) {
                // Loading is hidden first because every path below ends the request chain. A null
                // response or body leaves the selection unchanged.
                hideLoadingAsync();
                if (itemBodyObj == null) {
                    return;
                }
                HttpResult itemBody = (HttpResult) itemBodyObj;
                String body = itemBody.url;
                Logger.e("AMAZON-ALEXA", "getAlexaCountry:onSuccess:" + body);
                if (body == null) {
                    return;
                }
                // These replies are treated as "no region". The country becomes empty, so only
                // rows with an empty regionCode can be checked.
                if ((body.equals("unknown command"))
                        || (body.equalsIgnoreCase("failed"))) {
                    body = "";

                }
                adapter.setSelection(language, body);
            }
        });
    }

    /**
     * Fetches the language currently set on the device. In the default style the result becomes
     * the selected language directly. In the row style it is passed to loadAlexaCountry, which
     * hides the loading view once the region reply arrives.
     */
    private void loadAlexaLan() {
        if (device == null) return;

        showLoading();
        AlexaManager.getAlexaLanguage(this.device, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                Logger.e("AMAZON-ALEXA", "getAlexaLan:onFailure:" + e);
                hideLoadingAsync();
            }

            @Override
            public void onSuccess2(Object itemBodyObj) {
                // The default style hides loading straight away. The row style leaves that to
                // loadAlexaCountry, except in the null cases below, which hide it themselves.
                if (!FeatureFlags.alexaLanRowStyle) {
                    hideLoadingAsync();
                }
                if (itemBodyObj == null) {
                    hideLoadingAsync();
                    return;
                }
                HttpResult itemBody = (HttpResult) itemBodyObj;
                String body = itemBody.url;
                Logger.e("AMAZON-ALEXA", "getAlexaLan:onSuccess:" + body);
                if (body == null) {
                    hideLoadingAsync();
                    return;
                }
                if (FeatureFlags.alexaLanRowStyle) {
                    loadAlexaCountry(body);
                } else {
                    adapter.setSelectedLanguage(body);
                }
            }
        });
    }


    /**
     * Builds the built-in list, creates and attaches the adapter, then either shows that list or
     * passes it as the fallback for the device request.
     */
    private void initData() {
        List<AlexaLanItem> items = AlexaDeviceUi.getAlexaLanguages();
        if (FeatureFlags.alexaLanRowStyle) {
            // The title item and the region languages are added only to a non-empty list, matching
            // the same step in loadAlexaLanguages.
            if (items.size() > 0) {
                AlexaLanItem alexaLanItem = new AlexaLanItem(ThemeUtils.getLocalizedText("alexa_Supported_Languages"), "", 2);
                items.add(0, alexaLanItem);
                items.addAll(AlexaDeviceUi.getRegionLanguages());
            }
        }
        adapter = new LanguageAdapter();
        languageList.setAdapter(adapter);

        if (FeatureFlags.fetchAlexaLanguages) {
            loadAlexaLanguages(items);
        } else {

            showLanguageList(items);
        }

    }

    /**
     * Cached child views stored as a row's tag. Language rows and section headers both use it, and
     * each fills only the fields its own layout has.
     */
    public static class LanguageViewHolder {
        TextView langText = null;
        TextView subtitleText = null;
        ImageView checkIcon;
        RelativeLayout langRow;
        TextView descText = null;
        View rootView;
    }

    /**
     * Renders two view types, language rows and section headers, chosen from each item's pairMode.
     * The selected language and country are compared in getView only in the row style.
     */
    class LanguageAdapter extends BaseAdapter {
        private List<AlexaLanItem> items;
        /**
         * Compared with each item's locale and regionCode. Both start empty, so no row is checked
         * until a reply arrives.
         */
        private String selectedLanguage = "";
        private String selectedCountry = "";
        private final int viewTypeHeader = 2;
        private final int viewTypeRow = 0;
        private final int viewTypeSubHeader = 1;

        /**
         * Resource background used for the last row in the default light style.
         */
        private Drawable getRowBackground() {
            Resources resources = WAApplication.sInstance.getResources();
            Drawable colorDrawable = resources.getDrawable(
                    com.galsaza.triangle.R.drawable.shape_alexalanguage_dlg2);
            return colorDrawable;
        }

        /**
         * Returns an opaque white drawable. It is used for every non-last
         * row in the default style.
         */
        private Drawable getWhiteBackground() {
            return new ColorDrawable(Color.WHITE);
        }

        /**
         * Updates only the language, and the country keeps its previous value. In the row style
         * getView also requires the country to match.
         */
        public void setSelectedLanguage(String language) {
            selectedLanguage = language;
            notifyDataSetChanged();
        }

        public void setSelection(String language, String country) {
            selectedLanguage = language;
            selectedCountry = country;
            notifyDataSetChanged();
        }

        public void setItems(List<AlexaLanItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Any item whose pairMode is neither 0 nor 1, such as the title item built with mode 2,
         * returns viewTypeSubHeader (1). Both values returned here stay below getViewTypeCount, as
         * ListView requires.
         */
        @Override
        public int getItemViewType(int position) {
            if (items != null && items.size() > 0) {
                AlexaLanItem item = items.get(position);
                // modes 0 and 1 are plain language rows, any other mode is a section header
                if (item.pairMode != 0 && item.pairMode != 1) {
                    return viewTypeSubHeader;
                }
            }
            return viewTypeRow;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Returns null instead of throwing when there is no list or the position is at or past the
         * end.
         */
        @Override
        public Object getItem(int position) {
            if (items == null) return null;
            if (items != null && items.size() <= position) return null;
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * ListView hands back a convertView only of the same view type, so its tag always holds a
         * holder filled for that type's layout.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            int type = getItemViewType(position);
            AlexaLanItem lan = items.get(position);
            if (type == viewTypeRow) {
                LanguageViewHolder holder = null;
                if (convertView == null) {
                    holder = new LanguageViewHolder();
                    // The row layout depends on the style flag. Holder fields whose id is missing
                    // from that layout stay null.
                    int layoutId = FeatureFlags.alexaLanRowStyle ? R.layout.item_alexa_language_row : R.layout.item_alexa_language1;
                    view = LayoutInflater.from(context).inflate(layoutId, null);
                    holder.langText = (TextView) view.findViewById(R.id.txt_lan);
                    holder.descText = (TextView) view.findViewById(R.id.txt_des);
                    holder.rootView = view.findViewById(R.id.vline);
                    holder.checkIcon = view.findViewById(R.id.iv_checked);
                    holder.langRow = view.findViewById(R.id.rl_lan_info);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (LanguageViewHolder) convertView.getTag();
                }

                holder.langText.setText(lan.name);
                // Every bind sets the visibility explicitly, so a recycled row does not keep an
                // old label.
                if (holder.descText != null) {
                    if (!TextUtils.isEmpty(lan.pairLabel)) {
                        holder.descText.setVisibility(View.VISIBLE);
                        holder.descText.setText(lan.pairLabel);
                    } else {
                        holder.descText.setVisibility(View.GONE);
                    }
                }

                // Default style. In the dark theme every row gets the same colours. In the light
                // theme only the last row gets the resource background (with 4 items that is
                // position 3), and all other rows get plain white.
                if (!FeatureFlags.alexaLanRowStyle) {
                    if (FeatureFlags.darkTheme) {
                        holder.langText.setTextColor(ThemeColors.accentSecondary);
                        holder.descText.setTextColor(ThemeColors.accentSecondary);
                        holder.langRow.setBackgroundColor(Color.parseColor("#2C2C2E"));
                        holder.rootView.setBackgroundColor(Color.DKGRAY);

                    } else if (position == items.size() - 1) {
                        holder.langRow.setBackground(getRowBackground());
                    } else {
                        holder.langRow.setBackground(getWhiteBackground());
                    }
                } else {
                    // Row style: the check icon shows only when both locale and regionCode equal
                    // the selection. INVISIBLE keeps the icon's space, so the text does not shift
                    // between rows.
                    if (lan.locale.equals(selectedLanguage) && lan.regionCode.equals(selectedCountry)) {
                        holder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkIcon.setVisibility(View.INVISIBLE);
                    }
                    holder.rootView.setBackgroundColor(ThemeUtils.withAlpha(0.08F, ThemeColors.whitePlain));
                    holder.langText.setTextColor(ThemeColors.whitePlain);
                    holder.descText.setTextColor(ThemeColors.whitePlain);
                    view.setBackgroundColor(ThemeUtils.withAlpha(0.04F, ThemeColors.whitePlain));
                }
                return view;
            } else {
                LanguageViewHolder holder = null;

                if (convertView == null) {
                    holder = new LanguageViewHolder();
                    view = LayoutInflater.from(context).inflate(R.layout.item_alexa_language_header, null);
                    holder.langText = (TextView) view.findViewById(R.id.txt_lan);
                    holder.subtitleText = (TextView) view.findViewById(R.id.txt_lan_subtitle);
                    holder.rootView = view.findViewById(R.id.vline);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (LanguageViewHolder) convertView.getTag();
                }

                // Section headers show pairedLocale as the title and pairedLanguage as an optional
                // subtitle, both dimmed to 55% alpha.
                holder.langText.setText(lan.pairedLocale);
                holder.langText.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain));
                if (!TextUtils.isEmpty(lan.pairedLanguage)) {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(lan.pairedLanguage);
                    holder.subtitleText.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain));
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }
                return view;
            }
        }
    }

    /**
     * Builds the loading view lazily on rootView, so the show and dismiss paths share one instance
     * whichever runs first.
     */
    private void dismissLoadingView() {
        if (rootView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(rootView).build();
            }
            loadingView.dismiss();
        }
    }

    private void showLoadingView(long delay) {
        if (this.rootView != null) {
            if (loadingView == null) {
                loadingView = LoadingView.newBuilder(rootView).build();
            }
            loadingView.show(delay);
        }
    }


    /**
     * Inflates the layout for the current style and sets up the header texts, window size and
     * cancel control. In the row style it also starts the current-language request.
     */
    private void initViews() {
        // The default layout is always inflated and is replaced in the row style, so every later
        // lookup uses the row-style tree.
        rootView = View.inflate(getContext().getApplicationContext(), R.layout.dlg_alexalanguage, null);

        if (FeatureFlags.alexaLanRowStyle) {
            rootView = View.inflate(getContext().getApplicationContext(), R.layout.dlg_alexalanguage_row, null);
        }

        tipView = (TextView) rootView.findViewById(R.id.tip);
        languageList = (ListView) rootView.findViewById(R.id.lan_list);
        contentLayout = rootView.findViewById(R.id.vlayout);
        headerLayout = rootView.findViewById(R.id.vheader);
        backButton = rootView.findViewById(R.id.vback);

        // The header row is inflated in both styles but is added to the list only in the row
        // style.
        headerView = LayoutInflater.from(context).inflate(R.layout.item_alexa_lan_header, null);

        if (FeatureFlags.alexaLanRowStyle) {
            descView = headerView.findViewById(R.id.tv_desc);

            // In the row style the tip and description live in the header row, so tipView is
            // re-pointed from the dialog layout to the header.
            tipView = headerView.findViewById(R.id.tip);
            if (tipView != null) {
                TextViewHelper.setText(tipView,
                        ThemeUtils.getLocalizedText("newadddevice_Choose_language_for_Alexa"), 1);
                tipView.setTextColor(ThemeColors.whitePlain);
            }

            if (descView != null) {
                descView.setTextColor(ThemeUtils.withAlpha(0.55F, ThemeColors.whitePlain));
                descView.setText(ThemeUtils.getLocalizedText("alexa_You_can_change_the_language_later_in___Amazon_Alexa_Settings___"));
            }
        } else {
            if (tipView != null) {
                TextViewHelper.setText(tipView,
                        ThemeUtils.getLocalizedText("alexa_Choose_Alexa_Language"),
                        0);
            }
        }

        setContentView(rootView);

        if (headerLayout != null) {
            headerLayout.setBackground(null);
        }

        if (FeatureFlags.noDialogDim) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }


        // The footer is inflated even when the cancel control lives in the layout. In that case
        // its cancel view is never wired.
        footerView = LayoutInflater.from(context).inflate(R.layout.item_alexa_lan_cancel, null);

        // With the cancel control in the layout, that layout section is made visible and its own
        // cancel view receives the click listener.
        if (FeatureFlags.alexaLanCancelInLayout) {
            if (contentLayout != null) {
                contentLayout.setVisibility(View.VISIBLE);
            }
            cancelView = rootView.findViewById(R.id.cancel);
        } else {
            cancelView = (TextView) footerView.findViewById(R.id.cancel);
        }

        if (cancelView != null) {
            TextViewHelper.setText(cancelView, ThemeUtils.getLocalizedText("alexa_Cancel"), 0);
        }

        if (FeatureFlags.darkTheme) {
            if (cancelView != null) {
                // In the dark theme the backgrounds of the cancel and tip views are cast to
                // GradientDrawable, so those views need a shape background here. The colour is set
                // on the drawable itself.
                GradientDrawable gradientDrawable = (GradientDrawable) cancelView.getBackground();
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(Color.parseColor("#2C2C2E"));
                }
            }

            GradientDrawable gradientDrawable = (GradientDrawable) tipView.getBackground();
            if (gradientDrawable != null) {
                gradientDrawable.setColor(Color.parseColor("#2C2C2E"));
            }
        }

        // The dialog spans the full width at the bottom of the screen. On tablets it also fills
        // the height.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (TabletUtils.isTablet()) {
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        if (FeatureFlags.darkTheme) {
            if (cancelView != null) {
                cancelView.setTextColor(ThemeColors.accentSecondary);
            }
        }

        // The current-language request is started here, before initData creates the adapter. Its
        // reply is applied to the adapter inside the request callbacks.
        if (FeatureFlags.alexaLanRowStyle) {
            loadAlexaLan();
        }

        ThemeUtils.applyDefaultButtonTint(backButton);
    }


    /**
     * Each fill path calls this at most once, because addHeaderView and addFooterView add a new
     * entry on every call.
     */
    private void showLanguageList(List<AlexaLanItem> items) {

        adapter.setItems(items);

        if (!FeatureFlags.alexaLanRowStyle) {
            if (footerView != null && !FeatureFlags.alexaLanCancelInLayout) {
                languageList.addFooterView(footerView);
            }
        } else {
            if (headerView != null) {
                languageList.addHeaderView(headerView);
            }
        }

    }


    /**
     * Posts dismissLoadingView to the main thread, so the request callbacks can call it from
     * whatever thread they run on.
     */
    public void hideLoadingAsync() {
        UiUtils.postToMainThread(() -> dismissLoadingView());

    }


    /**
     * Reacts only to the cancel id. A footer-based cancel removes and drops the footer before
     * dismissing, and no choice is reported.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            if (footerView != null && !FeatureFlags.alexaLanCancelInLayout) {
                languageList.removeFooterView(footerView);
                footerView = null;
            }
            dismiss();
        }
    }

    /**
     * Shows the loading view with no delay, again through the main-thread post.
     */
    public void showLoading() {
        showLoadingAsync(0L);
    }

    public void showLoadingAsync(final long delay) {
        UiUtils.postToMainThread(() -> showLoadingView(delay));

    }
}
