/*
 * Shows the light settings menu for the selected device as a ListView of four rows from
 * buildItems: two rows that open further screens, one row with a switch, and a hint text row.
 * initView looks up the device and views and creates the adapter and a confirmation dialog,
 * bindSlots attaches listeners, and initUtils applies theme colors. onCreateView runs these in
 * that order on a view it inflates once and reuses. Tapping a row whose key names a screen
 * replaces the fragment in activity_container with that screen. Changes to the switch reach
 * onLocationToggled through the adapter's checked listener.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.dialog.AlertDialogBuilder;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;
import com.galsaza.view.pagesdevcenter.iotlightsetting.view.lorraine.FragIOTLorraineIlluminationLight;
import com.galsaza.view.pagesdevcenter.iotlightsetting.view.lorraine.FragIOTLorraineLightingMode;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

public class FragIOTLightSetting extends FragSpeakerBase {
    /**
     * Set by initView through the device registry; while it is null the screen's views and
     * listeners are left unwired.
     */
    private DeviceItem deviceItem = null;
    private View header;
    private TextView titleView;
    private Button backButton;
    private AlertDialogBuilder confirmDialog;
    private ListView listView;
    private SettingItemAdapter adapter;

    /**
     * Row kinds used by buildItems. getView compares row types against the literal values 1, 2 and
     * 0: a navigation row with description and arrow, a row with a switch, and a hint text row.
     */
    private final int typeGeneral = 1;
    private final int typeIntelligent = 2;
    private final int typeHint = 0;

    /**
     * Internal row keys matched in the item click handler, distinct from the localized titles
     * shown. buildItems assigns only the general-light and situational-mode keys.
     */
    private final String generalLightLabel = "General light";
    private final String lightModeLabel = "Light mode";
    private final String situationalModeLabel = "Situational mode";
    private final String illuminationLightLabel = "Illumination light";

    public FragIOTLightSetting() {
    }

    /**
     * Fills one row layout for all three row kinds, switching visibility, text size, color and
     * padding by the row's type.
     */
    class SettingItemAdapter extends BaseAdapter {
        private Context context;
        /**
         * Replaced by the list passed to the constructor; that list is kept as is, not copied.
         */
        private List<SettingItem> items = new ArrayList<SettingItem>();
        private CompoundButton.OnCheckedChangeListener checkedListener;
        /**
         * Holds the holder of the row bound most recently; each row's own holder lives in its
         * view's tag.
         */
        private SettingItemHolder holder;

        public SettingItemAdapter(Context context, List<SettingItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public SettingItem getItem(int position) {
            return items.get(position);
        }

        public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
            this.checkedListener = checkedListener;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view gets a holder stored in its tag, so recycled views skip the
            // findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.frag_iot_light_setting_list_item, null);
                holder = new SettingItemHolder();
                holder.nameText = convertView.findViewById(R.id.vName);
                holder.contentText = convertView.findViewById(R.id.vContent);
                holder.moreIcon = convertView.findViewById(R.id.vMore);
                holder.toggle = convertView.findViewById(R.id.onOff);
                holder.root = (RelativeLayout) convertView;
                holder.contentLayout = convertView.findViewById(R.id.line_content);

                convertView.setTag(holder);
            } else {
                holder = (SettingItemHolder) convertView.getTag();
            }
            // Each branch sets the visibility of all four optional views, so a recycled view from
            // a different row kind is fully reset.
            if (items.get(position).type == 1) {
                holder.nameText.setText(items.get(position).title);
                // buildItems sets no description, so this shows the empty default.
                holder.contentText.setText(items.get(position).description);
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.toggle.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                holder.nameText.setTextColor(ThemeColors.blackText);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "font_16"));
                // Navigation and switch rows get only a left padding of width_10; the hint row
                // below pads all four sides.
                holder.root.setPadding((int) ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "width_10"), 0, 0, 0);

            } else if (items.get(position).type == 2) {
                holder.nameText.setText(items.get(position).title);
                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.toggle.setVisibility(View.VISIBLE);
                holder.contentText.setVisibility(View.GONE);
                holder.moreIcon.setVisibility(View.GONE);
                holder.nameText.setTextColor(ThemeColors.blackText);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "font_16"));
                holder.root.setPadding((int) ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "width_10"), 0, 0, 0);
            } else if (items.get(position).type == 0) {
                holder.nameText.setText(items.get(position).title);
                holder.nameText.setTextColor(ThemeColors.grayTitle);
                // The hint row uses the smaller font_14 and grayTitle, against font_16 and
                // blackText in the other rows.
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "font_14"));
                holder.contentLayout.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.GONE);
                holder.moreIcon.setVisibility(View.GONE);
                holder.toggle.setVisibility(View.GONE);
                holder.root.setPadding((int) ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "width_10"),
                        (int) ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "width_10"),
                        (int) ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "width_10"),
                        (int) ThemeUtils.getDimensionByName(WAApplication.sInstance, 0, "width_10")
                );
            }
            // Index 2 is where buildItems puts the switch row, so the listener reaches only that
            // row's toggle. Changing the row order in buildItems requires changing this index too.
            if (position == 2 && checkedListener != null) {
                holder.toggle.setOnCheckedChangeListener(checkedListener);
            }
            return convertView;
        }
    }

    /**
     * Cached views of one row; contentLayout is hidden for hint rows.
     */
    class SettingItemHolder {
        public TextView nameText;
        public TextView contentText;
        public Switch toggle;
        public ImageView moreIcon;
        public RelativeLayout root;
        private LinearLayout contentLayout;

        public SettingItemHolder() {
        }
    }

    /**
     * One row's data. The empty default key makes a row ignore taps, and the default type -1
     * matches none of getView's branches.
     */
    class SettingItem {
        public int type = -1;
        public String key = "";
        public String title = "";
        public String description = "";

        public SettingItem() {
        }
    }

    /**
     * Builds the rows in a fixed order: general lighting (index 0), situational mode (1), the
     * intelligent-lighting switch (2) and the hint text (3). Only the first two get a key, so only
     * they respond to taps.
     */
    private List<SettingItem> buildItems() {
        List<SettingItem> items = new ArrayList<SettingItem>();
        SettingItem settingItem = new SettingItem();
        settingItem.type = typeGeneral;
        settingItem.key = generalLightLabel;
        settingItem.title = ThemeUtils.getLocalizedText("General lighting");
        items.add(settingItem);

        // Despite the variable's name, this row uses the situational-mode key and title.
        SettingItem lightMode = new SettingItem();
        lightMode.type = typeGeneral;
        lightMode.key = situationalModeLabel;
        lightMode.title = ThemeUtils.getLocalizedText("Situational mode");
        items.add(lightMode);

        settingItem = new SettingItem();
        settingItem.type = typeIntelligent;
        settingItem.title = ThemeUtils.getLocalizedText("Intelligent lighting");
        items.add(settingItem);

        settingItem = new SettingItem();
        settingItem.type = typeHint;
        settingItem.title = ThemeUtils.getLocalizedText("After this function is enabled, MUZO is allowed to obtain your geographical location. When it is 1 km away from home, the lights are turned on automatically.");
        items.add(settingItem);

        return items;
    }


    /**
     * Colors the header, title and root from ThemeColors. The back icon goes through
     * mutateDrawable and is tinted with a pressed-state list before it becomes the button
     * background.
     */
    private void applyTheme() {
        View headerView = header;
        if (headerView != null) headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        if (titleView != null) titleView.setTextColor(ThemeColors.whiteTitle);
        if (rootView != null) rootView.setBackgroundColor(ThemeColors.whiteBackground2);

        // Back button with theme
        Drawable d = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);

        d = ThemeUtils.mutateDrawable(d);
        ColorStateList btnBackCSList = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        //Button Tint
        final Drawable drawable = ThemeUtils.tintDrawable(d, btnBackCSList);
        if (drawable != null && backButton != null) backButton.setBackground(drawable);
    }

    private void updateTheme() {
        applyTheme();
    }


    public void bindSlots() {
        // initView creates confirmDialog, adapter and the views only when the device is found, so
        // this guard covers every dereference below.
        if (deviceItem == null) return;

        // Both dialog buttons only dismiss the dialog.
        confirmDialog.setListener(new AlertDialogBuilder.ConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity instead of going back one fragment.
                getActivity().finish();
            }
        });

        // Stored in the adapter and attached to the switch row's toggle when getView binds index
        // 2. The list draws after onCreateView returns, so the listener is in place for the first
        // bind.
        adapter.setCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onLocationToggled(isChecked);
            }
        });

        // bind listview item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with an empty key, here the switch and hint rows, are ignored.
                if (StringUtils2.isBlank(adapter.getItem(position).key)) return;
                String tag = adapter.getItem(position).key;
                // Keys are compared with equals against the label constants, so a row's key must
                // match one exactly, case included.
                if (tag.equals(generalLightLabel)) {
                    FragIOTGeneralLight f = new FragIOTGeneralLight();
                    FragmentNavigator.replaceFragment(getActivity(), R.id.activity_container, f, false);
                } else if (tag.equals(lightModeLabel)) {
                    FragIOTLorraineLightingMode f = new FragIOTLorraineLightingMode();
                    FragmentNavigator.replaceFragment(getActivity(), R.id.activity_container, f, false);
                } else if (tag.equals(situationalModeLabel)) {
                    FragIOTSituationalMode f = new FragIOTSituationalMode();
                    FragmentNavigator.replaceFragment(getActivity(), R.id.activity_container, f, false);
                } else if (tag.equals(illuminationLightLabel)) {
                    FragIOTLorraineIlluminationLight f = new FragIOTLorraineIlluminationLight();
                    FragmentNavigator.replaceFragment(getActivity(), R.id.activity_container, f, false);
                }

            }
        });

    }

    private void onLocationToggled(boolean isChecked) {
    }


    public void initUtils() {
        updateTheme();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initView() {
        // Dereferences selectedDevice, so a device must be selected. If no device matches the
        // uuid, listView, adapter and confirmDialog stay null, and bindSlots skips wiring them.
        deviceItem = UpnpDeviceManager.getInstance().findByUuid(WAApplication.sInstance.selectedDevice.uuid);
        if (deviceItem == null) return;
        header = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        listView = rootView.findViewById(R.id.list);

        // The dialog gets localized Yes/No buttons, a message and a title here; its listener is
        // attached in bindSlots.
        confirmDialog = new AlertDialogBuilder(getActivity());
        confirmDialog.setButtons(ThemeUtils.getLocalizedText("Yes")
                , ThemeUtils.getLocalizedText("No"));

        confirmDialog.setMessage(ThemeUtils.getLocalizedText("When you are 1 km away from home, the lights will turn on automatically"));

        confirmDialog.setTitle(ThemeUtils.getLocalizedText("Allow MUZO to access your location while you are using the app?"));




        // The adapter is built with the four rows from buildItems and attached before bindSlots
        // sets its checked listener.
        adapter = new SettingItemAdapter(getActivity(), buildItems());
        listView.setAdapter(adapter);
        titleView.setText(ThemeUtils.getLocalizedText("LIGHT MODE"));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated once and kept in rootView. A reused view is detached from its old parent first,
        // since a view with a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_light_setting, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Order matters: bindSlots and initUtils use the views and objects that initView creates.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }
}
