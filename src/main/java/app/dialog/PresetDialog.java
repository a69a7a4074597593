/*
 * Shows a full-screen popup listing a device's preset slots, lets the user pick a slot to store
 * into, and lets them swipe a slot to clear it on the device. The constructor inflates the layout,
 * themes the header and binds a PresetListAdapter to a swipe-menu list. Callers feed presets
 * through setPresetList, which trims them to the device's slot count on mHandler, and register a
 * PresetCallback that receives the chosen slot. Clearing runs deletePreset, then clearPreset on
 * success, which saves a rewritten list through the device service; SavePresetsCallback then
 * blanks the local entry and refreshes the adapter. The adapter's preset list is shared state that
 * most of these paths read and mutate by position.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.LoadingPopupWindow;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;
import com.galsaza.adapter.PresetListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.utils.HtmlUtils;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import gh.ResultCallback;
import app.lang.ThemeUtils;
import logging.Logger;
import ui.ViewUtils;
import upnp.keymapping.KeyMappingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A LoadingPopupWindow whose loading overlay is hosted in contentView, as returned by
 * getLoadingHost.
 */
public class PresetDialog extends LoadingPopupWindow {
    Activity act;
    View contentView;
    // 内容区
    LinearLayout lineInfo;
    // 预置键简介
    TextView vName, vDesc;
    // 预置键列表
    private SwipeMenuListView vlist = null;
    /**
     * Container view; any touch delivered to it directly dismisses the popup (see the listener set
     * in the constructor).
     */
    RelativeLayout vlayout = null;
    // 右划选择
    SwipeMenuCreator creator;
    /**
     * Bound to the Looper of the thread that constructs the dialog; setPresetList and
     * SavePresetsCallback post through it so adapter changes run on that thread.
     */
    Handler mHandler = new Handler();
    // 头部
    View vheader;
    Button vback;
    TextView vtitle;
    private TextView tvDeviceName;
    Button vMore;

    //预置键列表
    PresetListAdapter adapter;
    /**
     * May stay null; then clicking a slot neither reports a choice nor dismisses the popup.
     */
    PresetListAdapter.PresetCallback selectListener;


    public PresetDialog(Activity context) {
        super(context);
        Logger.e("UI", "page=" + getClass().getSimpleName());
        act = context;
        if (FeatureFlags.newPresetLayout) {
            contentView = LayoutInflater.from(context).inflate(R.layout.dlg_preset_key_new, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.dlg_preset_key_new, null);
        }
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // With clipping off, the popup can extend under the system bars, so the content is padded
        // by the status bar height on top and by the navigation bar height at the bottom (0 when
        // there is none).
        if(FeatureFlags.fullScreenPadding){
            this.setClippingEnabled(false);
            int navBarH = 0;
            if(ViewUtils.hasNavigationBar(context)){
                navBarH = ViewUtils.getNavigationBarHeight(context);
            }
            contentView.setPadding(0, ViewUtils.getStatusBarHeight(), 0, navBarH);
        }
        // Picks the popup background: a plain theme color or a drawable resource under coreA,
        // otherwise always the theme color; a null drawable leaves the default background in
        // place.
        if (FeatureFlags.coreA) {
            Drawable drawable = null;
            if (FeatureFlags.useColorBackground) {
                drawable = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (drawable != null) {
                this.setBackgroundDrawable(drawable);
            }
        } else {
            this.setBackgroundDrawable(new ColorDrawable(ThemeColors.contentBgColor));
        }


        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
        lineInfo = (LinearLayout) contentView.findViewById(R.id.line_preset_info);
        vName = (TextView) contentView.findViewById(R.id.vpreset_name);
        vDesc = (TextView) contentView.findViewById(R.id.vpreset_desc);
        vlist = (SwipeMenuListView) contentView.findViewById(R.id.vlist);

        vlayout = (RelativeLayout) contentView.findViewById(R.id.vview_layout);

        // header 处理
        vheader = contentView.findViewById(R.id.vheader);
        vback = (Button) contentView.findViewById(R.id.vback);
        vtitle = (TextView) contentView.findViewById(R.id.vtitle);
        tvDeviceName = (TextView) contentView.findViewById(R.id.tv_device_name);
        vMore = (Button) contentView.findViewById(R.id.vmore);
        vMore.setVisibility(View.INVISIBLE);

        Drawable drawable = act.getResources().getDrawable(R.drawable.select_icon_menu_back);
        drawable = ThemeUtils.mutateDrawable(drawable);
        drawable = ThemeUtils.tintDrawable(drawable,
                ThemeUtils.createPressedColorList(ThemeColors.whiteIcon, ThemeColors.grayLabel));
        // The back button may be absent from the layout, so the tinted icon is applied only when
        // both exist.
        if (vback != null && drawable != null) {
            vback.setBackground(drawable);
        }

        //背景
        vheader.setBackgroundColor(ThemeColors.headerBgColor);

        // In save-as-preset mode the header also shows the current device's name, falling back to
        // its ssid when Name is empty; with no current device the device name view keeps its
        // layout text.
        if (FeatureFlags.saveAsPresetEnabled) {
            vtitle.setText(ThemeUtils.getLocalizedText("NewPreset_Save_As_Preset"));
            DeviceItem currentDevice = WAApplication.sInstance.currentDevice;
            if (currentDevice != null) {
                String name = currentDevice.Name;
                if (TextUtils.isEmpty(name)){
                    name = WAApplication.sInstance.currentDevice.devStatus.ssid;
                }

                if (FeatureFlags.saveAsPresetEnabled) {
                    tvDeviceName.setText(name);
                    tvDeviceName.setTextColor(ThemeColors.whitePlain);
                }
            }
        }else{
            vtitle.setText(ThemeUtils.getLocalizedText("preset_Preset"));
        }
        vtitle.setTextColor(ThemeColors.whiteIcon);

        // Must run after vtitle is looked up, since it replaces vtitle's layout params.
        layoutHeader();
        vlayout.setBackgroundColor(ThemeColors.contentBgColor);

        adapter = new PresetListAdapter(act);
        vlist.setAdapter(adapter);
        // creator is non-null here because the instance initializer at the end of the class runs
        // before this constructor body.
        vlist.setMenuCreator(creator);

        // Returning false leaves the touch unconsumed, so dismissal happens without swallowing the
        // event.
        vlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PresetDialog.this.dismiss();
                return false;
            }
        });

        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A slot for which hasName() is false is reported at once with its position and the whole
        // list; a named slot first opens a ReplacePresetDialog showing its display name, and only
        // Confirm reports it.
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                final List<KeyMappingItem> items = adapter.getPresets();
                KeyMappingItem item = items.get(position);

                String name = PresetDialog.getPresetDisplayName(act, item);
                if (!item.hasName()) {
                    if (selectListener != null) {
                        selectListener.onPresetsChanged(position, items);
                        dismiss();
                    }
                } else {
                        ReplacePresetDialog dialog = new ReplacePresetDialog(act);
                        dialog.setPresetName(name);
                        dialog.setButtonTexts(ThemeUtils.getLocalizedText("preset_Cancel"), ThemeUtils.getLocalizedText("preset_Confirm"));
                        dialog.setListener(new ReplacePresetDialog.ReplacePresetListener() {
                            @Override
                            public void onCancel(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirm(Dialog dialog) {
                                // The unqualified dismiss() closes this preset popup, while
                                // dialog.dismiss() closes the confirmation dialog.
                                if (selectListener != null) {
                                    selectListener.onPresetsChanged(position, items);
                                    dismiss();
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                }
            }
        });
        // The creator adds a single delete item, so index 0 is the only menu index that can arrive
        // here.
        vlist.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        deletePreset(position);
                        break;
                }
                return false;
            }
        });
        vlist.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
        vlist.setOnMenuStateChangeListener(new SwipeMenuListView.OnMenuStateChangeListener() {
            @Override
            public void onMenuOpen(int position) {

            }

            @Override
            public void onMenuClose(int position) {

            }
        });
    }

    /**
     * After the base constructor has applied the theme, two specific title values override the
     * content background with a fixed color; title must be non-null because equals is called on
     * it.
     */
    public PresetDialog(Activity act, String title) {
        this(act);
        if (title.equals("Rhapsody") || title.equals("AldiLife")) {
            contentView.setBackgroundColor(Color.parseColor("#2a2a2a"));
        }
    }

    /**
     * position indexes the adapter's list and must be in range. The slot's name is the key sent to
     * the device, and WAApplication.sInstance.currentDevice must be non-null because its uuid is
     * read.
     */
    private void deletePreset(int position) {
        if (mHandler == null) return;

        if (adapter == null) return;
        if (adapter.getPresets() == null) return;

        final KeyMappingItem item = adapter.getPresets().get(position);

        // The loading view is dismissed when no service is found, by onFailure below or by
        // SavePresetsCallback.
        showLoadingView();

        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(WAApplication.sInstance.currentDevice.uuid);
        if (service == null) {
            dismissLoadingView();
            return;
        }
        service.deletePreset(item.name, new ResultCallback() {
                    @Override
                    public void onSuccess(Map result) {
                        // The local slot is blanked before clearPreset runs, so clearPreset
                        // matches every entry whose name is now empty: this slot and any slot
                        // already empty each become a fresh blank item in the saved list.
                        adapter.getPresets().get(position).name = "";
                        adapter.getPresets().get(position).picUrl = "";
                        clearPreset(position);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        dismissLoadingView();
                    }
                }
        );

    }

    /**
     * Returns "" for a null item; otherwise the result is simplifyPresetName applied to item.name.
     */
    public static String getPresetDisplayName(Context context, KeyMappingItem item) {
        if (item == null) {
            return "";
        }

        String key = item.name;
        String name = simplifyPresetName(key);
        return name;
    }

    /**
     * key must be non-null. Markers are tested with contains, so they can occur anywhere in the
     * key, and the first matching branch wins. For example, "Jazz_#~download" gives "Jazz", and a
     * key with no marker is returned unchanged.
     */
    public static String simplifyPresetName(String key) {
        String name = key;

        // Two markers map to localized labels instead of a piece of the key.
        if (key.contains("RecentlyQueue")) {
            name = ThemeUtils.getLocalizedText("preset_Recently_Played");
        } else if (key.contains("IxbenixCustomList")) {
            // The prefix is stripped and any "_#~" suffix is cut off. For example,
            // "IxbenixCustomList_Road_#~x" gives "Road".
            name = key.replace("IxbenixCustomList_", "");
            if (name.contains("_#~")) {
                name = name.split("_#~")[0];
            }
        } else if (key.contains("MyFavouriteQueue")) {
            name = ThemeUtils.getLocalizedText("favorite_Favorites");
        } else if (key.contains("_#~ttpodsearch")) {
            name = key.split("_#~ttpodsearch")[0];
        } else if (key.contains("_#~ttdt")) {
            name = key.split("_#~ttdt")[0];

        } else if (key.contains("_#~xmly")) {
            name = key.split("_#~xmly")[0];
        } else if (key.contains("_#~mytfcard")) {
            name = key.split("_#~mytfcard")[0];
        } else if (key.contains("_#~download")) {
            name = key.split("_#~download")[0];
        } else if (key.contains("_#~spotify")) {
            name = key.split("_#~spotify")[0];
        } else if (key.contains("_#~qingting")) {
            name = key.split("_#~qingting")[0];
        } else if (key.contains("_#~")) {
            name = key.split("_#~")[0];
        } else if (key.contains("#$~^")) {
            // String.split takes a regular expression, so $ and ^ are escaped to match literally;
            // "Song#$~^abc" gives "Song".
            name = key.split("#\\$~\\^")[0];
        }
        return name;
    }


    // Keeps the first key - 1 entries (key is one more than the slot count) and pads with empty
    // items up to key - 1 entries.
    public static List<KeyMappingItem> limitPresets(List<KeyMappingItem> items, int key) {

        List<KeyMappingItem> temps = new ArrayList<>();
        // key 1 also yields an empty list: an empty input pads zero times, and a non-empty input
        // gives subList(0, 0).
        if (key < 1) return temps;

        if (items == null || items.isEmpty()) {
            // Example: null or empty items with key 5 give 4 blank entries.
            for (int i = 0; i < key - 1; i++) {
                temps.add(new KeyMappingItem());
            }
        } else if (items.size() >= key) {
            // Example: 8 items and key 5 give subList(0, 4), which is items 0 to 3 (Key1 to Key4).
            temps = items.subList(0, key - 1);
        } else {
            // The subList is a view backed by items, so the padding below also inserts into items.
            // Example: 3 items and key 5 give 3 entries, then i runs 0..0 and adds 1 blank, for 4
            // in total.
            temps = items.subList(0, items.size());
            int size = items.size();
            // The inclusive bound adds key - 1 - size blanks; with 4 items and key 5 the bound is
            // -1, so nothing is added and 4 entries remain.
            for (int i = 0; i <= (key - (size + 2)); i++) {
                temps.add(new KeyMappingItem());
            }
        }
        return temps;
    }

    /**
     * When the flag is on, the XML layout params are replaced: the back container is placed at the
     * left, centered vertically with a width_5 margin, and the title sits right of it with a
     * width_10 margin. With the flag off, the XML layout is kept.
     */
    private void layoutHeader() {
        // header 部份控件显示
        if (FeatureFlags.layoutHeaderEnabled) {
            View v = contentView.findViewById(R.id.rl_back);
            if (v != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                v.setLayoutParams(lp);
            }

            if (vtitle != null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                lp.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vtitle.setLayoutParams(lp);
            }
        }
    }

    /**
     * Carries the dialog, the adapter's list as it was when clearPreset ran, and the slot position
     * from the save request to the refresh task.
     */
    class SavePresetsCallback implements ResultCallback {
        final PresetDialog dialog;
        final List items;
        final int position;

        SavePresetsCallback(PresetDialog dialog, List items, int position) {
            this.dialog = dialog;
            this.items = items;
            this.position = position;
        }

        @Override
        public void onSuccess(Map result) {
            final PresetDialog dialog = this.dialog;
            // The loading view is dismissed before the refresh is posted; the list is updated
            // later on mHandler's thread.
            dialog.dismissLoadingView();
            dialog.mHandler.post(new PresetRefreshTask(this));
        }

        @Override
        public void onFailure(Throwable t) {
            final PresetDialog dialog = this.dialog;
            dialog.dismissLoadingView();
        }

        class PresetRefreshTask implements Runnable {
            final SavePresetsCallback callback;

            PresetRefreshTask(SavePresetsCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                PresetDialog dialog = this.callback.dialog;
                List items = this.callback.items;
                int position = this.callback.position;

                // Blanks source and name on the list captured at save time; the change becomes
                // visible only through notifyDataSetChanged below.
                KeyMappingItem item = (KeyMappingItem) items.get(position);
                item.source = "";
                item.name = "";

                if (dialog.adapter == null) return;

                dialog.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected View getLoadingHost() {
        return this.contentView;
    }


    /**
     * Builds a list of the same size and order to save on the device: entries whose name equals
     * the slot's name become new blank items, and all others are the same objects. With no service
     * for the current device, nothing is saved.
     */
    private void clearPreset(int position) {
        PresetDialog dialog = this;
        List items = this.adapter.getPresets();

        if (items == null) return;

        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(WAApplication.sInstance.currentDevice.uuid);
        if (service == null) {
            return;
        }

        KeyMappingItem clearItem = (KeyMappingItem) items.get(position);

        List<KeyMappingItem> temps = new ArrayList();
        KeyMappingItem tempItem;
        for (int i = 0; i < items.size(); i++) {
            KeyMappingItem item = (KeyMappingItem) items.get(i);
            if (item.name.equals(clearItem.name)) {
                tempItem = new KeyMappingItem();
                tempItem.name = "";
                tempItem.source = "";
                tempItem.picUrl = "";
                temps.add(tempItem);
            } else {
                temps.add(item);
            }
        }

        service.savePresets(temps, new SavePresetsCallback(dialog, items, position));
    }

    public void handlePresetSource(String trackSource, String trackName) {
        String modePresetSrc = "";
        if (trackSource.equals("RecentlyQueue")) {
            modePresetSrc = ThemeUtils.getLocalizedText("preset_Recently_Played");
        } else if (trackSource.contains("IxbenixCustomList")) {
            modePresetSrc = trackSource.replace("IxbenixCustomList_", "");
        } else if (trackSource.contains("MyFavouriteQueue")) {
            modePresetSrc = ThemeUtils.getLocalizedText("favorite_Favorites");
        } else if (trackSource.contains("_#~ttpodsearch")) {
            modePresetSrc = trackSource.replace("_#~ttpodsearch", "");
        } else if (trackSource.contains("SPOTIFY")) {
            modePresetSrc = ThemeUtils.getLocalizedText("Spotify");
        } else if (trackSource.contains("_#~")) {
            modePresetSrc = trackSource.split("_#~")[0];
        }
    }

    /**
     * Replaces one entry in the adapter's list and hands that list back through setPresets. A null
     * or empty list makes this a no-op, and position must be below the list size.
     */
    public void setPresetAt(KeyMappingItem item, int position) {

        List items = this.adapter.getPresets();

        if (items == null || items.size() == 0) {
            return;
        }

        items.set(position, item);
        this.adapter.setPresets(items);
    }

    /**
     * The first entry whose trimmed name equals the item's trimmed name is replaced; "Road "
     * matches "Road". With no match, the list is passed back unchanged. Both names must be
     * non-null.
     */
    public void updatePreset(KeyMappingItem item) {
        List<KeyMappingItem> items = this.adapter.getPresets();
        for (int i = 0; i < items.size(); i++) {
            KeyMappingItem temp = items.get(i);
            if (temp.name.trim().equals(item.name.trim()) ) {
                items.set(i, item);
                break;
            }
        }
        this.adapter.setPresets(items);
    }

    /**
     * name is a format pattern whose argument is a colored font span around the simplified mode
     * name. The new layout also sets text colors and, in save-as-preset mode, uses other strings.
     * Only this method gives the back button a click handler, so it closes the popup only after
     * this has been called.
     */
    public void showPresetInfo(String modeName) {
        if (FeatureFlags.newPresetLayout) {
            String name = ThemeUtils.getLocalizedText("preset_Preset____playlist_for_easy_access");
            String desc = ThemeUtils.getLocalizedText("preset_Access_your_favorite_music_from_the_relevant_buttons_on_the_remote_control_or_the_speaker");

            if (FeatureFlags.saveAsPresetEnabled) {
                name = ThemeUtils.getLocalizedText("muzohome_NewPreset_Save_playlist_or_station_____as_Preset_");
                desc = ThemeUtils.getLocalizedText("NewPreset_Access_them_effortlessly_with_app__remote_or_on_device_button_");
            }


            String fontColor = HtmlUtils.colorToHex(ThemeColors.primaryColor);
            if (vName != null) {
                vName.setTextColor(ThemeColors.whitePlain);
                // name is a format pattern. The mode name is HTML-encoded before insertion so
                // Html.fromHtml shows its markup as text; for example, "A&B" becomes "A&amp;B".
                String text = String.format(name, "<font color=" + fontColor + ">" + TextUtils.htmlEncode(simplifyPresetName(modeName)) + "</font>");
                vName.setText(Html.fromHtml(text));
            }
            if (vDesc != null) {
                vDesc.setTextColor(ThemeColors.grayLabel);
                vDesc.setText(desc);
            }
            vback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            String name = ThemeUtils.getLocalizedText("preset_Preset____playlist_for_easy_access");
            String desc = ThemeUtils.getLocalizedText("preset_Access_your_favorite_music_from_the_relevant_buttons_on_the_remote_control_or_the_speaker");
            String fontColor = HtmlUtils.colorToHex(ThemeColors.primaryColor);
            if (vName != null) {
                String text = String.format(name, "<font color=" + fontColor + ">" + TextUtils.htmlEncode(simplifyPresetName(modeName)) + "</font>");
                vName.setText(Html.fromHtml(text));
            }
            if (vDesc != null) {
                vDesc.setText(desc);
            }
            vback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }

    /**
     * The post defers the update to mHandler's thread and reads the current device when the update
     * runs; with no device or devStatus, the adapter is left unchanged.
     */
    public void setPresetList(final List<KeyMappingItem> items) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (WAApplication.sInstance.currentDevice == null){
                    return;
                }

                DeviceProperty deviceProperty = WAApplication.sInstance.currentDevice.devStatus;
                if (deviceProperty == null) return;
                int preset_key = deviceProperty.preset_key;
                // The device's preset_key is capped at FeatureFlags.sampleRate. For example,
                // preset_key 7 with a cap of 5 gives 5, which limitPresets turns into 4 entries.
                int presetKey = preset_key > FeatureFlags.sampleRate ? FeatureFlags.sampleRate : preset_key;
                List<KeyMappingItem> lists = limitPresets(items, presetKey);
                adapter.setPresets(lists);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops selections from being reported.
     */
    public void setOnPresetSelectListener(PresetListAdapter.PresetCallback listener) {
        selectListener = listener;
    }


    // 右拉删除
    {
        // Instance initializer that runs before the constructor body. act is read only inside
        // create, which the list calls later, by which point act is set. The red delete item is
        // the menu's only item, so its index is 0.
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        act);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.RED));
                // set item width
                deleteItem.setWidth((int) act.getResources().getDimension(R.dimen.width_90));
                deleteItem.setTitle(ThemeUtils.getLocalizedText("preset_Delete"));
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setTitleSize(18);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
    }


}
