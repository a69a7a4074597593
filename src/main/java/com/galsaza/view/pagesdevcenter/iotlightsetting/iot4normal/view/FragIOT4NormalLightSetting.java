/*
 * Shows the light settings list: a power switch row and three rows that open the adjustment,
 * lighting-mode and schedule screens. A toggle on the switch row flips the row's state, queues a
 * list refresh through the handler and sends an on/off command to the selected device. While the
 * fragment is resumed, it is registered on the EventBus and asks the device for its status, and
 * on/off status events set the switch row's checked state. The fragment and the adapter share one
 * items list, so edits to it show after notifyDataSetChanged.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightCommand;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightStatus;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import command.DeviceCommandSender;

public class FragIOT4NormalLightSetting extends FragTabBackBase {

    /**
     * Taken from WAApplication's selected device on the first initView and kept after that.
     */
    private DeviceItem device = null;

    private View       header;
    private TextView   title;
    private Button     backButton;
    private ListView   listView;

    /**
     * Replaced with a new instance on each initView, which is why bindSlots attaches the toggle
     * listener after initView runs.
     */
    private ListAdapter2 adapter;

    /**
     * Built once by buildItems and handed to the adapter by reference; later calls clear and
     * refill the same list.
     */
    List<ListItem> items;

    /**
     * Row kinds read by getView: typeSwitch draws the switch, and typeArrow draws text with an
     * arrow icon.
     */
    private final int  typeSwitch     = 0;
    private final int  typeArrow      = 1;
    /**
     * These titles are internal keys matched in onItemClick; the rows display their localized
     * subtitles instead.
     */
    private final String titleLight           = "Light";
    private final String titleAdjustment     = "Light Adjustment";
    private final String titleLightingMode      = "Lighting Mode";
    private final String titleTimeSwitch       = "Time Light Switch";

    /**
     * Message 1 rebinds items and redraws the list. The Handler is created without a looper on the
     * thread that builds the fragment, so the redraw runs there on a later pass rather than inside
     * the switch's change callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (adapter != null) {
                        adapter.setItems(items);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * The return of sendCommand is not used; any reply comes back as an IotLightStatus event
     * handled in onEventMessage. A missing device, service or sender skips the request silently.
     */
    private void requestStatus() {
        if (device == null)
            return;

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (deviceService == null)
            return;

        DeviceCommandSender sender = deviceService.getCommandSender();
        if (sender != null) {
            sender.sendCommand(IotLightCommand.lightStatusCommand());
        }
    }

    /**
     * Keeps the switch row first, since onEventMessage updates the first typeSwitch row it finds.
     * Clearing and refilling the list keeps the adapter's reference valid.
     */
    private List<ListItem> buildItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();

        ListItem itemLight      = new ListItem();
        itemLight.type          = typeSwitch;
        itemLight.title         = titleLight;
        itemLight.subtitle      = ThemeUtils.getLocalizedText("iot_Light_On_Off");
        items.add(itemLight);

        ListItem itemLightColor      = new ListItem();
        itemLightColor.type          = typeArrow;
        itemLightColor.title         = titleAdjustment;
        itemLightColor.subtitle      = ThemeUtils.getLocalizedText("iot_Adjustment");
        itemLightColor.description   = ThemeUtils.getLocalizedText("iot_Adjust_the_color_and_brightness_of_your_light");
        items.add(itemLightColor);

        ListItem itemSituationalMode = new ListItem();
        itemSituationalMode.type     = typeArrow;
        itemSituationalMode.title    = titleLightingMode;
        itemSituationalMode.subtitle = ThemeUtils.getLocalizedText("iot_Lighting_Mode");
        items.add(itemSituationalMode);

        ListItem itemTimeSetting = new ListItem();
        itemTimeSetting.type     = typeArrow;
        itemTimeSetting.title    = titleTimeSwitch;
        itemTimeSetting.subtitle = ThemeUtils.getLocalizedText("iot_Scheduling");
        itemTimeSetting.description = ThemeUtils.getLocalizedText("iot_Set_a_schedule_for_your_light_to_turn_on_off_during_the_day");
        items.add(itemTimeSetting);

        return items;
    }

    /**
     * Uses the same null chain as requestStatus, so any missing link drops the command without
     * notice.
     */
    private void sendOnOff(boolean isOn) {
        if (device == null)
            return;

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(device.uuid);
        if (deviceService == null)
            return;

        DeviceCommandSender sender = deviceService.getCommandSender();
        if (sender != null) {
            sender.sendCommand(IotLightCommand.onOffCommand(isOn));
        }
    }

    private void applyTheme() {
        if (header != null)
            header.setBackgroundColor(ThemeColors.accentQuaternary);

        if (title != null)
            title.setTextColor(ThemeColors.whiteTitle);

        // With coreA set, the background is either a solid colour or a launch image, falling back
        // to whiteBackground2 if the drawable is null; without coreA, whiteBackground2 is used
        // directly.
        if (FeatureFlags.coreA) {
            Drawable drawable;
            if (FeatureFlags.solidBackground) {
                drawable = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                drawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (drawable != null)
                cview.setBackgroundDrawable(drawable);
            else
                cview.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
        } else {
            if (cview != null) {
                cview.setBackgroundColor(ThemeColors.whiteBackground2);
            }
        }

        // The back icon is tinted with a pressed-state colour list built from whiteTitle and
        // grayLabel. The tint is applied only when both the drawable and the button exist.
        Drawable on = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        on = ThemeUtils.mutateDrawable(on);
        ColorStateList stateList = ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel);
        Drawable drawable = ThemeUtils.tintDrawable(on, stateList);
        if (drawable != null && backButton != null) {
            backButton.setBackground(drawable);
        }
    }

    private void updateTheme() {
        applyTheme();
    }

    @Override
    public void bindSlots() {

        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Back closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
        }

        if (adapter != null) {
            adapter.setOnToggleListener(new OnToggleListener() {
                @Override
                public void onToggle(boolean isOn, ListItem item) {
                    // Flips the stored state instead of copying isOn; the two agree as long as
                    // item.checked matched the switch before the press.
                    item.checked = !item.checked;
                    // Queues the redraw that retints the track. The redraw runs after this
                    // callback returns, so the command below is sent first.
                    handler.sendEmptyMessage(1);

                    sendOnOff(isOn);
                }
            });
        }

        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (StringUtils2.isBlank(adapter.getItem(position).title)) {
                        return;
                    }

                    String title = adapter.getItem(position).title;

                    // Clicks on the switch row do nothing; each arrow row pushes a new screen into
                    // activity_container.
                    if (title.equals(titleLight)) {
                        // the switch row is handled by its toggle
                    } else if (title.equals(titleAdjustment)) {
                        FragIOT4NormalLightingAdjust frag = new FragIOT4NormalLightingAdjust();
                        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, frag, true);
                    } else if (title.equals(titleLightingMode)) {
                        FragIOT4NormalSituationalMode frag = new FragIOT4NormalSituationalMode();
                        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, frag, true);
                    } else if (title.equals(titleTimeSwitch)) {
                        FragIOT4NormalTimeLightSwitch frag = new FragIOT4NormalTimeLightSwitch();
                        FragmentNavigator.addFragment(getActivity(), R.id.activity_container, frag, true);
                    }
                }
            });
        }
    }

    @Override
    public void initUtils() {
        // Theme colours are applied after the views are found and the listeners are bound.
        updateTheme();
    }

    @Override
    public void initView() {
        if (device == null) {
            device = WAApplication.sInstance.selectedDevice;
        }

        header = cview.findViewById(R.id.vheader);

        title = (TextView) cview.findViewById(R.id.vtitle);

        backButton = (Button) cview.findViewById(R.id.vback);

        listView = (ListView) cview.findViewById(R.id.list);
        adapter = new ListAdapter2(getActivity());
        adapter.setItems(buildItems());
        listView.setAdapter(adapter);

        String headerTitle = ThemeUtils.getLocalizedText("iot_Light_Settings");
        title.setText(headerTitle);

        initPageView(cview);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is reused as is, but initView, bindSlots and initUtils still run on every
        // call, which rebuilds the adapter and its listeners.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_iot4normal_light_setting, null);
        }
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(IotLightStatus eventStatus) {

        // Runs on the main thread, as the subscription mode requires, and does nothing before the
        // list is built.
        if (items == null || items.size() == 0)
            return;

        int messageType = eventStatus.getMessageType();

        // Only on/off replies (type 1) change this screen; percentage and colour replies are
        // ignored.
        if (messageType != 1)
            return;

        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item.type == typeSwitch) {
                // Sets the row from the reported state, so the switch matches the device even
                // after a local toggle.
                item.checked = eventStatus.isOn();
                break;
            }
        }

        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register call in onResume. Keep the two balanced across pause and resume.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before requestStatus so that a reply posted right away already has a
        // subscriber.
        EventBus.getDefault().register(this);
        requestStatus();
    }

    /**
     * Plain row model. A type of -1 matches neither getView branch, and content stays empty
     * because buildItems never sets it.
     */
    class ListItem {
        public int type = -1;
        public boolean checked = false;
        public String title = "";
        public String subtitle = "";
        public String content = "";
        public String description = "";
    }

    class ListAdapter2 extends BaseAdapter {

        /**
         * Starts empty, so getCount returns 0 before setItems; after that it holds the fragment's
         * items list.
         */
        private List<ListItem> items = new ArrayList<ListItem>();
        private Context context = null;
        /**
         * A scratch reference reassigned on every getView call; it points at the holder of the row
         * being bound.
         */
        private ViewHolder holder = null;

        private OnToggleListener toggleListener;

        public ListAdapter2(Context context) {
            this.context = context;
        }

        @Override
        public ListItem getItem(int position) {
            return items.get(position);
        }

        public void setItems(List<ListItem> items) {
            this.items = items;
        }

        public void setOnToggleListener(OnToggleListener listener) {
            this.toggleListener = listener;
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
            // New rows inflate the layout once and cache their child views in a ViewHolder stored
            // as the tag; recycled rows reuse that tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.frag_iot_light_setting_list_item, null);
                holder = new ViewHolder();

                holder.nameText = (TextView) convertView.findViewById(R.id.vName);
                holder.contentText = (TextView) convertView.findViewById(R.id.vContent);

                holder.moreIcon = (ImageView) convertView.findViewById(R.id.vMore);
                holder.toggle = (Switch) convertView.findViewById(R.id.onOff);
                holder.root = (RelativeLayout) convertView;

                holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.line_content);

                holder.descText = (TextView) convertView.findViewById(R.id.tv_desc1);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final ListItem item = items.get(position);

            // Shows the subtitle and the switch, and hides the content text, arrow icon and
            // description.
            if (item.type == typeSwitch) {
                holder.nameText.setText(item.subtitle);

                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.toggle.setVisibility(View.VISIBLE);
                holder.contentText.setVisibility(View.GONE);
                holder.moreIcon.setVisibility(View.GONE);
                holder.descText.setVisibility(View.GONE);

                Drawable on = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
                // The track colour follows the stored checked state: primaryColor when on and
                // grayLabel when off.
                int color = item.checked ? ThemeColors.primaryColor : ThemeColors.grayLabel;
                ColorStateList stateList = ThemeUtils.createCheckedColorList(color, color);
                if (stateList != null) {
                    on = ThemeUtils.tintDrawable(on, stateList);
                }
                if (on != null)
                    holder.toggle.setTrackDrawable(on);

                // Setting the checked state here can fire a listener still attached from a
                // recycled row; the isPressed check below filters that out.
                holder.toggle.setChecked(item.checked);

                holder.nameText.setTextColor(ThemeColors.blackText);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimension3(WAApplication.sInstance, 0, "font_16"));

                if (holder.toggle.getVisibility() == View.VISIBLE) {
                    // A fresh listener on each bind captures this row's item and replaces the one
                    // left on a recycled view.
                    holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                            // React only to user presses, not to setChecked during binding
                            if (!button.isPressed()) {
                                return;
                            }

                            // Hands the new checked state and the bound row to the fragment, which
                            // flips the row and sends the command.
                            if (toggleListener != null) {
                                toggleListener.onToggle(isChecked, item);
                            }
                        }
                    });
                }
            } else if (item.type == typeArrow) {
                // Arrow rows show the subtitle, the content text and the arrow icon; the
                // description line appears only when it is not blank.
                holder.nameText.setText(item.subtitle);

                holder.contentText.setText(item.content);

                holder.contentLayout.setVisibility(View.VISIBLE);
                holder.toggle.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.moreIcon.setVisibility(View.VISIBLE);
                if (!StringUtils2.isBlank(item.description)) {
                    holder.descText.setVisibility(View.VISIBLE);
                    holder.descText.setText(item.description);
                } else {
                    holder.descText.setVisibility(View.GONE);
                }

                holder.descText.setTextColor(ThemeColors.blackText);
                holder.nameText.setTextColor(ThemeColors.blackText);
                holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimension3(WAApplication.sInstance, 0, "font_16"));
            }

            return convertView;
        }
    }

    /**
     * Implemented by the fragment in bindSlots; the adapter calls it only for user presses on the
     * switch.
     */
    interface OnToggleListener {
        void onToggle(boolean isOn, ListItem item);
    }

    /**
     * Holds the cached child views of one row and is stored as that row view's tag.
     */
    class ViewHolder {
        public RelativeLayout root;
        public TextView nameText;
        public TextView contentText;
        public ImageView moreIcon;
        public Switch toggle;
        public TextView descText;

        private LinearLayout contentLayout;
    }
}
