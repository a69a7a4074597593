/*
 * Binds a device settings list: getItemViewType turns each item's type string into a row-kind
 * number, and getView passes the position to the builder for that kind. Most builders reuse a
 * recycled row through a ViewHolder kept in the view tag, then set the name, a tinted icon, status
 * coloring and a right-hand value taken from the item or the selected device. Switch rows load
 * saved or device state and, on a user change, send a command on a background thread; failures
 * post notifyDataSetChanged so the row rebinds from the saved state. The sleep timer row is tagged
 * so its owner can reach its parts through the find methods.
 */
package com.galsaza.view.dlg.dlg_options;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.menubar.MenuBarState;
import com.galsaza.model.menubar.MenuBarUtils;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.iotlightsetting.homenetwerks.HomeNetworksResponse;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightCommand;

import app.net.NoOpCallback;
import app.lang.ThemeUtils;
import radio.ui.AccountUtils;
import widget.ListViewHelper;
import audio.UpnpUuidConverter;
import command.DeviceCommandSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DlgPopupOptionsAdapter extends BaseAdapter
{
    /**
     * Used to inflate every row, to read colors from resources and to pass to AccountUtils when
     * switch states are loaded or saved; set once in the constructor.
     */
    private Context context = null;

    /**
     * Rows in display order; setItems swaps in the caller's list without copying it, so later
     * changes to that list show up on the next notifyDataSetChanged. getCount treats null as an
     * empty list.
     */
    private List<DlgPopupOptionsItemBase> items = new ArrayList<>();
    /**
     * Passed to each sleep timer range bar when its row is built, so it must be set before the
     * list binds that row to take effect there.
     */
    private AlarmRangeBar.OnRangeBarChangeListener barChangeListener = null;
    /**
     * Attached to the brightness seek bar on each bind, and only when non-null.
     */
    private SeekBar.OnSeekBarChangeListener seekListener;
    /**
     * Receives (item type, value) pairs from the sleep timer, beep, indicator light and EQ sync
     * switches; every call site checks it for null first, so leaving it unset just drops those
     * reports.
     */
    DlgDevSettingOptions_2.SettingsListener settingsListener;

    /**
     * The list this adapter feeds: searched by tag in the find methods, scrolled by the sleep
     * timer code, and used to post refreshes onto the UI thread from device callbacks.
     */
    private ListView listView;

    /**
     * Pixels between the full sleep timer row and its inner shutdown view, measured once on that
     * row's first layout; it stays 0 until then and is the scroll offset used when showMoreIcons
     * is off.
     */
    private int shutdownOffset = 0;
    /**
     * Labels for the sleep timer range bar keyed by an integer; handed to the bar only when a
     * sleep_timer row is built, so replacing the map later does not change a bar already shown.
     */
    HashMap<Integer, String> barTexts = new HashMap<>();

    /**
     * Tag strings set on the sleep timer row and its children; the find methods search for them
     * with findViewWithTag, which matches tags with equals, so each string must be the same where
     * it is set and where it is searched.
     */
    private final String shutdownViewTag = "getShutdownView";
    private final String shutdownDisplayerTag = "getShutdownViewDisplayer";
    private final String shutdownCheckBoxTag = "getShutdownCheckBoxDisplayer";
    private final String shutdownRangeBarTag = "getShutdownRangeBarDisplayer";
    /**
     * Set on the EQ row's right-hand text so findEqBandView can reach that text view.
     */
    private final String eqBandViewTag = "EQ_BAND_VIEW";
    private final String overrideVolumeButtonsTag = "OVRRIED_VOLUME_BUTTONS";



    /**
     * 创建列表项类型标记
     */
    int viewTypeCount = 17;
    /**
     * Row-kind numbers returned by getItemViewType. ListView requires each returned number to lie
     * from 0 to getViewTypeCount() minus 1, so the count of 17 covers 0 through 16 and must grow
     * if a larger number is added. Rows of one kind share recycled views, so each kind must keep
     * one layout and one holder shape.
     */
    int typeDefault = 0;
    int typeSleepTimer = 1;
    int typeVifaLight = 2;
    int typeMicrophoneStatus = 3;
    int typeHomeLight = 4;
    int typeHomeFan = 5;
    int typeLineOutLevel = 6;
    int typeEqSetting = 7;
    int typeHeader = 8;
    int typeStatusLight = 9;
    int typeOverrideVolume = 10;
    int typeAudioOutput = 11;
    int typeTouchControls = 12;
    int typePowerMode = 13;
    int typeSpare = 14;
    int typeSubwoofer = 15;
    int typeVolumeLight = 16;
    private final String iotControlItemTag = "getIOTControlItemView";

    /**
     * Keeps both references; listView must be the list this adapter feeds, since the find, scroll
     * and refresh code all work on it.
     */
    public DlgPopupOptionsAdapter(Context context, ListView listView)
    {
        super();
        this.context = context;
        this.listView = listView;
    }

    /**
     * Replaces the label map by reference; it takes effect for sleep timer rows built after the
     * call.
     */
    public void setBarTexts(HashMap<Integer, String> texts)
    {
        this.barTexts = texts;
    }

    /**
     * 设置rangeBar监听器
     * @param l
     */
    public void setRangeBarChangeListener(AlarmRangeBar.OnRangeBarChangeListener l)
    {
        this.barChangeListener = l;
    }

    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener l)
    {
        this.seekListener = l;
    }

    public void setSettingsListener(DlgDevSettingOptions_2.SettingsListener listener)
    {
        this.settingsListener = listener;
    }

    /**
     * Gate read by on_sw_sleepTimer_click: when false, the next switch change sets it back to true
     * and is ignored once; it starts true, so changes are handled from the first one.
     */
    private boolean firstChangeSkipped = true;

    /**
     * Does not call notifyDataSetChanged; the caller must do that after swapping the list.
     */
    public void setItems(List<DlgPopupOptionsItemBase> items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero rows, so the ListView asks for no views instead of reading
        // the list.
        if (items == null)
            return 0;

        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the boxed position, not the item; callers that need the data use getItems() with
        // the position.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Compares item.type against fixed strings in order and returns the first match. For example
     * eqsync, beep_setting and indicatorlight share kind 1 with sleep_timer and are drawn by
     * createSleepTimerView as plain switches, while any unknown string falls through to
     * typeDefault.
     */
    @Override
    public int getItemViewType(int position)
    {
        DlgPopupOptionsItemBase item = items.get(position);

        // The first checks call equals on item.type, so items are expected to carry a non-null
        // type.
        if (item.type.equals("sleep_timer"))
        {
            return typeSleepTimer;
        }
        else if (item.type.equals("vifa_light_control"))
        {
            return typeVifaLight;
        }
        else if (item.type.equals("Microphone_Status"))
        {
            return typeMicrophoneStatus;
        }
        else if ("homenetwerks_light_control".equals(item.type))
        {
            return typeHomeLight;
        }
        else if ("homenetwerks_fan_control".equals(item.type))
        {
            return typeHomeFan;
        }
        else if ( (item.type.equals("beep_setting"))
                || (item.type.equals("indicatorlight") )
                || item.type.equals("eqsync"))
        {
            return typeSleepTimer;
        }
        else if (item.type.equals("Line_Out_Level"))
            return typeLineOutLevel;
        else if (item.type.equals("eq_setting_new"))
            return typeEqSetting;
        else if (item.type.equals("item_setting_header_device")
                || item.type.equals("item_setting_header_sound")
                || item.type.equals("item_setting_header_voice")
                || item.type.equals("item_setting_header_hardwave"))
            return typeHeader;
        else if (item.type.equals("device_status_light"))
            return typeStatusLight;
        else if (item.type.equals("device_status_ovrride_volume_buttons"))
            return typeOverrideVolume;
        else if (item.type.equals("Audio_output"))
            return typeAudioOutput;
        else if (item.type.equals("device_touch_controls"))
            return typeTouchControls;
        else if (item.type.equals("PowerMode"))
            return typePowerMode;
        else if (item.type.equals("volume_indicator_light"))
            return typeVolumeLight;
        return typeDefault;
    }

    /**
     * Must stay larger than every number getItemViewType returns, since ListView's recycler
     * indexes its scrap lists by that number.
     */
    @Override
    public int getViewTypeCount()
    {
        return viewTypeCount;
    }

    /**
     * Dispatches on the row kind; every number getItemViewType can return has a branch, and
     * ListView hands each builder a convertView of the same kind, so builders can cast its tag to
     * their own holder shape.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int curType = getItemViewType(position);
        View viewRet = null;

        if (curType == typeDefault)
        {
            viewRet = getSettingsItemView(position, convertView, parent);
        }
        else if (curType == typeSleepTimer)
        {
            viewRet = createSleepTimerView(position, convertView, parent);
        }
        else if (curType == typeVifaLight)
        {
            viewRet = getBrightnessView(position, convertView, parent);
        }
        else if (curType == typeHomeLight)
        {
            // Light and fan rows share one builder, which uses the kind to choose which stored
            // state to read and which command to send.
            viewRet = getHomeNetworkView(position, convertView, curType);
        }
        else if (curType == typeHomeFan)
        {
            viewRet = getHomeNetworkView(position, convertView, curType);
        }
        else if (curType == typeMicrophoneStatus)
        {
            // microphone status rows use the plain settings row
            viewRet = getSettingsItemView(position, convertView, parent);
        }
        else if (curType == typeLineOutLevel)
            viewRet = getLineOutLevelView(position, convertView, parent);
        else if (curType == typeEqSetting)
            viewRet = getEqView(position, convertView, parent);
        else if (curType == typeHeader)
            viewRet = getHeaderView(position, convertView, parent);
        else if (curType == typeStatusLight)
            viewRet = getStatusLightView(position, convertView, curType);
        else if (curType == typeOverrideVolume)
            viewRet = getOverrideVolumeView(position, convertView);
        else if (curType == typeAudioOutput)
            viewRet = getAudioOutputView(position, convertView, parent);
        else if (curType == typeTouchControls)
            viewRet = getTouchControlView(position, convertView, curType);
        else if (curType == typePowerMode)
            viewRet = getPowerModeView(position, convertView, parent);
        else if (curType == typeSubwoofer)
            viewRet = getSubwooferView(position, convertView, parent);
        else if (curType == typeVolumeLight)
            viewRet = getVolumeLedView(position, convertView, curType);
        return viewRet;
    }

    /**
     * Per-row view cache stored as the row's tag; which fields are filled depends on the builder,
     * e.g. header rows set only title, and switch rows leave rightText and tips null.
     */
    static class ViewHolder
    {
        private ImageView icon;
        private TextView title;
        private Switch switchOnOff;
        private TextView rightText;
        private View divider;
        private View tips;
    }

    /**
     * Builds the power mode row: status colors the title and fades the icon, and the right text
     * shows item.more formatted by formatSleepTime when a device is selected.
     */
    private View getPowerModeView(int position, View convertView, ViewGroup parent)
    {
        DlgPopupOptionsAdapter.ViewHolder holdView = null;
        View viewRet = null;

        if (convertView == null)
        {
            holdView = new DlgPopupOptionsAdapter.ViewHolder();
            // Inflating with a null parent drops the layout_ attributes of the layout root; the
            // ListView then gives the row default layout params.
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2_lineout_level, null);
            holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.rightText = (TextView) viewRet.findViewById(R.id.vtxt_right);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            viewRet.setTag(holdView);
        }
        else
        {
            // Reuse works because ListView only hands back a row of this same kind, which was
            // built from this layout with this holder.
            holdView = (DlgPopupOptionsAdapter.ViewHolder)convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        // Status 2 gives a black title and status 1 a white one; any other value leaves whatever
        // color the recycled row last had.
        if (item.status == 2)
            holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        else if (item.status == 1)
            holdView.title.setTextColor(Color.WHITE);

        // The icon is looked up by the name in item.icon, then tinted white in the white theme or
        // with the primary color otherwise; the color list is built from the same color twice.
        Drawable homeDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        homeDrawable = ThemeUtils.mutateDrawable(homeDrawable);
        if (FeatureFlags.isWhiteTheme) {
            int whiteColor = ThemeColors.whitePlain;
            ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
        } else {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
        }
        holdView.icon.setImageDrawable(homeDrawable);
        // Status 2 draws the icon at alpha 125 of 255, about half opacity, to match the dimmed
        // title; status 1 sets full opacity again so a recycled dimmed row is not left faded.
        if (holdView.icon.getDrawable() != null)
        {
            if (item.status == 2)
                holdView.icon.getDrawable().setAlpha(125);
            else if (item.status == 1)
                holdView.icon.getDrawable().setAlpha(255);

        }

        // The arrow goes on the end side of rightText, in the plain white theme color.
        if (item.bMoreIcon)
        {
            int colorDest = ThemeColors.whitePlain;
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", colorDest);
            if (drawable != null)
            {
                // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                // minimum size first; without this the drawable keeps empty bounds and does not
                // show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holdView.rightText.setCompoundDrawables( null, null, drawable, null);
            }
        }
        else
            holdView.title.setCompoundDrawables( null, null, null, null);

        // Example: an item.more of 1800 renders as 30 followed by the localized minutes text.
        if (WAApplication.sInstance.selectedDevice != null && holdView.rightText!= null)
        {
            if (item.type.equals("PowerMode"))
            {
                holdView.rightText.setText(formatSleepTime(item.more));
            }
        }

        // The white theme gives the row a faint 4% white background and a visible 10% white
        // divider; outside that theme neither is touched here.
        if (FeatureFlags.isWhiteTheme)
        {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

            if (holdView.divider != null)
            {
                holdView.divider.setVisibility(View.VISIBLE);
                holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
            }
        }
        return viewRet;
    }

    /**
     * Turns a seconds string into display text: 3600 gives 1 plus the localized hour text, 120
     * gives 2 plus minutes, 45 gives 45 plus seconds, a negative integer gives Never, and a string
     * that is not an integer gives an empty string.
     */
    public String formatSleepTime(String time)
    {
        String strRet = "";

        if (!StringUtils2.isInteger(time))
            return strRet;

        int power = Integer.parseInt(time);

        if (power < 0)
            strRet = "Never";
        else
        {
        	// Integer division drops the remainder, so 150 seconds shows as 2 minutes and 7200 as
        	// 120 minutes; only 3600 to 3659 seconds, which divide to exactly 60, use the hour
        	// text.
        	int m = power / 60;
        	
            if(m >= 1)
            {
            	if(m == 60)
            	{
            		strRet = "1 " + ThemeUtils.getLocalizedText("NewPlayView_hour");
            	}
            	else 
            	{
            		strRet = m + " " + ThemeUtils.getLocalizedText("NewPlayView_mins");
            	}
            }
            else
            {
            	strRet = power + " " + ThemeUtils.getLocalizedText("NewPlayView_seconds");
            }
        }
        return strRet;
    }

    /**
     * Same layout and binding as the power mode row, except the right text shows item.more
     * unchanged, and only for items whose type is exactly SUbWOOFER.
     */
    private View getSubwooferView(int position, View convertView, ViewGroup parent)
    {
        DlgPopupOptionsAdapter.ViewHolder holdView = null;
        View viewRet = null;

        if (convertView == null)
        {
            holdView = new DlgPopupOptionsAdapter.ViewHolder();
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2_lineout_level, null);
            holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.rightText = (TextView) viewRet.findViewById(R.id.vtxt_right);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (DlgPopupOptionsAdapter.ViewHolder)convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        if (item.status == 2)
            holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        else if (item.status == 1)
            holdView.title.setTextColor(Color.WHITE);

        Drawable homeDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        homeDrawable = ThemeUtils.mutateDrawable(homeDrawable);
        if (FeatureFlags.isWhiteTheme) {
            int whiteColor = ThemeColors.whitePlain;
            ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
        } else {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
        }
        holdView.icon.setImageDrawable(homeDrawable);
        if (holdView.icon.getDrawable() != null)
        {
            if (item.status == 2)
                holdView.icon.getDrawable().setAlpha(125);
            else if (item.status == 1)
                holdView.icon.getDrawable().setAlpha(255);

        }

        if (item.bMoreIcon)
        {
            int colorDest = ThemeColors.whitePlain;
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", colorDest);
            if (drawable != null)
            {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holdView.rightText.setCompoundDrawables( null, null, drawable, null);
            }
        }
        else
            holdView.title.setCompoundDrawables( null, null, null, null);

        if (WAApplication.sInstance.selectedDevice != null && holdView.rightText!= null)
        {
            if (item.type.equals("SUbWOOFER"))
            {
                holdView.rightText.setText(item.more);
            }
        }

        if (FeatureFlags.isWhiteTheme)
        {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

            if (holdView.divider != null)
            {
                holdView.divider.setVisibility(View.VISIBLE);
                holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
            }
        }
        return viewRet;
    }

    /**
     * Same binding as the power mode row; the right text is item.more passed through
     * UpnpUuidConverter together with the selected device, shown only for Audio_output items.
     */
    private View getAudioOutputView(int position, View convertView, ViewGroup parent)
    {
        DlgPopupOptionsAdapter.ViewHolder holdView = null;
        View viewRet = null;

        if (convertView == null)
        {
            holdView = new DlgPopupOptionsAdapter.ViewHolder();
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2_lineout_level, null);
            holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.rightText = (TextView) viewRet.findViewById(R.id.vtxt_right);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (DlgPopupOptionsAdapter.ViewHolder)convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        if (item.status == 2)
            holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        else if (item.status == 1)
            holdView.title.setTextColor(Color.WHITE);

        Drawable homeDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        homeDrawable = ThemeUtils.mutateDrawable(homeDrawable);
        if (FeatureFlags.isWhiteTheme) {
            int whiteColor = ThemeColors.whitePlain;
            ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
        } else {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
        }
        holdView.icon.setImageDrawable(homeDrawable);
        if (holdView.icon.getDrawable() != null)
        {
            if (item.status == 2)
                holdView.icon.getDrawable().setAlpha(125);
            else if (item.status == 1)
                holdView.icon.getDrawable().setAlpha(255);

        }

        if (item.bMoreIcon)
        {
            int colorDest = ThemeColors.whitePlain;
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", colorDest);
            if (drawable != null)
            {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holdView.rightText.setCompoundDrawables( null, null, drawable, null);
            }
        }
        else
            holdView.title.setCompoundDrawables( null, null, null, null);

        // Read once into a local so the null check and the converter call see the same device.
        DeviceItem dev = WAApplication.sInstance.selectedDevice;
        if (dev != null && holdView.rightText!= null)
        {
            if (item.type.equals("Audio_output"))
            {
                // The converter gets both the raw value and the device, so the displayed text can
                // depend on which device is selected.
                holdView.rightText.setText(UpnpUuidConverter.getInstance().formatForDevice(item.more, dev));
            }
        }

        if (FeatureFlags.isWhiteTheme)
        {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

            if (holdView.divider != null)
            {
                holdView.divider.setVisibility(View.VISIBLE);
                holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
            }
        }
        return viewRet;
    }


    /**
     * Builds the default row, also used for microphone status: title, optional right value, status
     * coloring, themed icon, optional arrow, divider, and a tips marker shown only for the audio
     * settings row under device conditions.
     */
    private View getSettingsItemView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holdView = null;
        View viewRet = null;

        // 第一次加载该页
        if (convertView == null)
        {
            holdView = new ViewHolder();
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2, null);
            holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            holdView.tips = viewRet.findViewById(R.id.vtips);
            holdView.rightText = (TextView) viewRet.findViewById(R.id.vtxt_right);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (ViewHolder) convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        // An empty or null more hides the right text so the title has the row to itself; a value
        // shows in gray. Visibility is set both ways because a recycled row may carry the other
        // state.
        if (holdView.rightText != null)
        {
            if (TextUtils.isEmpty(item.more))
            {
                holdView.rightText.setVisibility(View.GONE);
            }
            else
            {
                holdView.rightText.setVisibility(View.VISIBLE);
                holdView.rightText.setTextColor(ThemeColors.grayLabel);
                holdView.rightText.setText(item.more);
            }

        }

        // With coreA on, status 1 uses the theme's black text color, otherwise the resource black;
        // status 2 always uses the resource black.
        if (item.status == 2)
            holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        else if (item.status == 1) {
            if ( FeatureFlags.coreA )
                holdView.title.setTextColor( ThemeColors.blackText );
            else
                holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        }

        Drawable homeDrawable;
        {
            homeDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
            homeDrawable = ThemeUtils.mutateDrawable(homeDrawable);
            if (FeatureFlags.isWhiteTheme) {
                int whiteColor = ThemeColors.whitePlain;
                ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
                homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
                holdView.icon.setImageDrawable(homeDrawable);
            } else {
                int primaryColor = ThemeColors.primaryColor;
                ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
                homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
                holdView.icon.setImageDrawable(homeDrawable);
            }
        }

        if (holdView.icon.getDrawable() != null)
        {
            if (item.status == 2)
                holdView.icon.getDrawable().setAlpha(125);
            else if (item.status == 1)
                holdView.icon.getDrawable().setAlpha(255);

        }

        // Arrow handling runs only with showMoreIcons: the arrow is gray, or white under coreA,
        // and sits on the title's end side; rows without it clear the title's compound drawables
        // so a recycled arrow does not linger.
        if (FeatureFlags.showMoreIcons) {


            if (item.bMoreIcon) {
                int colorDest = ThemeColors.grayTitle;

                if ( FeatureFlags.coreA )
                    colorDest = ThemeColors.whitePlain;

                Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", colorDest);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holdView.title.setCompoundDrawables(null, null, drawable, null);
                }
            } else
                holdView.title.setCompoundDrawables(null, null, null, null);
        }


        if (FeatureFlags.isWhiteTheme) {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

            if (holdView.divider != null)
            {
                // These two item types hide the divider and all others show it, which also
                // restores a divider that a recycled row had hidden.
                if (item.type.equals("Audio_output") || item.type.equals("amazon_alexa_settings"))
                    holdView.divider.setVisibility(View.GONE);
                else
                    holdView.divider.setVisibility(View.VISIBLE);

                holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
            }
        }



        // Every path below sets the tips visibility, so a recycled row never keeps a marker from
        // another item.
        if (holdView.tips != null)
        {
            DeviceItem dev = WAApplication.sInstance.selectedDevice;
            if (dev != null)
            {
                DeviceProperty devStatus = dev.devStatus;
                if (devStatus != null)
                {
                    int Streams = devStatus.streams;
                    int plm_support = devStatus.plm_support;
                    int capability = devStatus.capability;
                    // Builds the capability state from the device's capability, plm_support and
                    // streams values so MenuBarUtils can test a capability number against it.
                    MenuBarState menuBarState = new MenuBarState(capability, plm_support, Streams);
                    // The marker shows only for Audio_setting when bit-perfect mode is off, the
                    // device reports a HiFiSRC version and SPDIF resolution support, capability 21
                    // is present and the project check is false; failing any one of these hides
                    // it.
                    if (item.type.equals("Audio_setting") && !AppFirstTimeSessions.getBitPerfect() && !TextUtils.isEmpty(dev.devStatus.HiFiSRC_version) && dev.devStatus.isSupportSPDIFResolution()
                            && MenuBarUtils.hasCapability(menuBarState, 21) && !DeviceProperty.isMuzoAMPProject(dev.project))
                        holdView.tips.setVisibility(View.VISIBLE);
                    else
                        holdView.tips.setVisibility(View.GONE);
                }
                else
                    holdView.tips.setVisibility(View.GONE);
            }
            else
                holdView.tips.setVisibility(View.GONE);
        }


        return viewRet;
    }


    /**
     * Builds the EQ row with the line-out layout; the right text gets no value here but is tagged
     * so the owner can find it with findEqBandView and fill it in.
     */
    private View	getEqView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holdView = null;
        View viewRet = null;

        // 第一次加载该页
        if (convertView == null)
        {
			holdView = new ViewHolder();
			viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2_lineout_level, null);
			holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
			holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
			holdView.rightText = (TextView) viewRet.findViewById(R.id.vtxt_right);
			holdView.divider = viewRet.findViewById(R.id.vspilt);
			viewRet.setTag(holdView);
        }
        else
        {
            holdView = (ViewHolder) convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        if (item.status == 2)
            holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        else if (item.status == 1)
            holdView.title.setTextColor(Color.WHITE);

        Drawable homeDrawable;

        {
            homeDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
            homeDrawable = ThemeUtils.mutateDrawable(homeDrawable);
            if (FeatureFlags.isWhiteTheme) {
                int whiteColor = ThemeColors.whitePlain;
                ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
                homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
                holdView.icon.setImageDrawable(homeDrawable);
            } else {
                int primaryColor = ThemeColors.primaryColor;
                ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
                homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
                holdView.icon.setImageDrawable(homeDrawable);
            }
        }

        if (holdView.icon.getDrawable() != null)
        {
            if (item.status == 2) {
                holdView.icon.getDrawable().setAlpha(125);
            }

            else if (item.status == 1) {
                holdView.icon.getDrawable().setAlpha(255);
            }
        }

        if (item.bMoreIcon)
        {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeColors.whitePlain);
            if (drawable != null)
            {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holdView.rightText.setCompoundDrawables( null, null, drawable, null);
            }
        }
        else
            holdView.title.setCompoundDrawables( null, null, null, null);

        if (WAApplication.sInstance.selectedDevice != null && holdView.rightText!= null)
        {
			// The tag is set only when a device is selected; a fresh row built with no device
			// leaves findEqBandView returning null.
			holdView.rightText.setTag(eqBandViewTag);
        }

        if (FeatureFlags.isWhiteTheme)
        {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

            if (holdView.divider != null)
            {
                holdView.divider.setVisibility(View.VISIBLE);
                holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
            }
        }
        return viewRet;
    }
    

   
    /**
     * Builds the touch controls switch row; the checked state comes from the saved touch control
     * state, and a user toggle sends setButtonEnable to the selected device through
     * onSwitchChanged.
     */
    private View getTouchControlView(final int position, View convertView, int type)
    {
        final View viewRet;
        if (convertView == null)
        {
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_hardwave, null);
            DlgPopupOptionsAdapter.ViewHolder holdView = new DlgPopupOptionsAdapter.ViewHolder();
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.icon = viewRet.findViewById(R.id.vicon);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            holdView.switchOnOff = viewRet.findViewById(R.id.switch_onOff);
            holdView.switchOnOff.setChecked(false);
            viewRet.setTag(holdView);
        }
        else
        {
            viewRet = convertView;
        }

        // Read from viewRet after both branches, so new and recycled rows go through the same
        // binding code.
        ViewHolder holdView = (DlgPopupOptionsAdapter.ViewHolder)viewRet.getTag();
        final ImageView iconView = holdView.icon;
        final TextView titleView = holdView.title;
        final Switch switchView = holdView.switchOnOff;

        final DlgPopupOptionsItemBase item = items.get(position);
        Drawable rdDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        titleView.setText(item.name);
        titleView.setTextColor(ThemeColors.blackText);


        rdDrawable = ThemeUtils.mutateDrawable(rdDrawable);
        if (FeatureFlags.isWhiteTheme) {
            int whiteColor = ThemeColors.whitePlain;
            ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
            rdDrawable = ThemeUtils.tintDrawable(rdDrawable, colorList);
        } else {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            rdDrawable = ThemeUtils.tintDrawable(rdDrawable, colorList);
        }
        iconView.setImageDrawable(rdDrawable);

        // Restyles the switch on each bind for API 21 and up: no background, the shared thumb, and
        // a track tinted from gray and the primary color by checked state.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && switchView != null)
        {
            switchView.setBackground(null);
            final int backgroundFocusedColor = ThemeColors.primaryColor;

            switchView.setThumbResource(R.drawable.global_switch_thumb);

            Drawable drawableTrack = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, backgroundFocusedColor);
            if (colorList != null) {
                drawableTrack = ThemeUtils.tintDrawable(drawableTrack, colorList);
            }

            if (drawableTrack != null ) switchView.setTrackDrawable(drawableTrack);
        }

        if (FeatureFlags.isWhiteTheme)
        {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
        }

        // Without a selected device no state is loaded and no listener is attached in this bind,
        // so a fresh row stays unchecked with nothing to send.
        DeviceItem dev = WAApplication.sInstance.selectedDevice;
        if (dev != null)
        {
            // The switch mirrors the saved state whichever way it is.
            boolean bOn = AccountUtils.isTouchControlEnabled( context );
            if (bOn) {
                switchView.setChecked(bOn);
            } else {
                switchView.setChecked(bOn);
            }

            {
                // Replaces the tinted track with an open or closed track image matching the state,
                // so the track is right before any user change.
                Drawable drawable;
                if (bOn)
                    drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
                else
                    drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);

                if (drawable != null ) switchView.setTrackDrawable(drawable);

            }

            // Bound after setChecked, so restoring the state above does not reach this listener;
            // later programmatic changes still reach it, and onSwitchChanged filters them by
            // isPressed.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchChanged(switchView, dev, buttonView, isChecked));

            if (FeatureFlags.isWhiteTheme)
            {
                viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

                if (holdView.divider != null)
                {
                    holdView.divider.setVisibility(View.VISIBLE);
                    holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
                }
            }

        }
        return viewRet;
    }


    /**
     * Brightness row. It inflates its seek bar row when the list has no recycled view to give.
     */
    private View getBrightnessView(int position, View convertView, ViewGroup parent)
    {
        // No holder here: each bind looks the seek bar up again and restyles it.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_settings_option_brightness, null);
        SeekBar sbVol = (SeekBar) convertView.findViewById(R.id.vseek_brightness);
        styleSeekBar(sbVol);
        // The bar runs 0 to 1000 and the item's name carries the level, so a name of 350 places
        // the thumb about a third of the way along.
        sbVol.setMax(1000);
        DlgPopupOptionsItemBase item = items.get(position);
        int nBrightness = 0;
        try
        {
            // A name that is not an integer leaves the level at 0 instead of failing the bind.
            nBrightness = Integer.parseInt(item.name);
        } catch (Exception e) {

        }
        sbVol.setProgress(nBrightness);
        // When no listener is set, a recycled bar keeps whichever listener it had before.
        if (seekListener != null)
            sbVol.setOnSeekBarChangeListener(seekListener);
        return convertView;
    }

    /**
     * Builds the volume LED switch row the same way as the touch controls row, reading the saved
     * volume LED state and routing user toggles through onVolLedChanged.
     */
    private View getVolumeLedView(int position, View convertView, int type) {
        DlgPopupOptionsAdapter.ViewHolder holdView = null;
        View viewRet;
        if (convertView == null)
        {
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_hardwave, null);
            holdView = new DlgPopupOptionsAdapter.ViewHolder();
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.icon = viewRet.findViewById(R.id.vicon);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            holdView.switchOnOff = viewRet.findViewById(R.id.switch_onOff);
            holdView.switchOnOff.setChecked(false);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (ViewHolder) convertView.getTag();
            viewRet = convertView;
        }
        final ImageView iconView = holdView.icon;
        final TextView txtView = holdView.title;
        final Switch iotControlSwitch = holdView.switchOnOff;
        final DlgPopupOptionsItemBase item = items.get(position);
        Drawable rdDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        txtView.setText(item.name);
        txtView.setTextColor(ThemeColors.blackText);
        rdDrawable = ThemeUtils.mutateDrawable(rdDrawable);
        if (FeatureFlags.isWhiteTheme) {
            int whiteColor = ThemeColors.whitePlain;
            ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
            rdDrawable = ThemeUtils.tintDrawable(rdDrawable, colorList);
        } else {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            rdDrawable = ThemeUtils.tintDrawable(rdDrawable, colorList);
        }
        iconView.setImageDrawable(rdDrawable);
        // Same switch styling as the touch controls row, on API 21 and up.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && iotControlSwitch != null)
        {
            iotControlSwitch.setBackground(null);
            final int backgroundFocusedColor = ThemeColors.primaryColor;

            iotControlSwitch.setThumbResource(R.drawable.global_switch_thumb);

            Drawable drawableTrack = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, backgroundFocusedColor);
            if (colorList != null) {
                drawableTrack = ThemeUtils.tintDrawable(drawableTrack, colorList);
            }

            if (drawableTrack != null) iotControlSwitch.setTrackDrawable(drawableTrack);
        }
        if (FeatureFlags.isWhiteTheme)
        {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
        }
        DeviceItem dev = WAApplication.sInstance.selectedDevice;
        if (dev != null)
        {
            boolean flashLightOn = AccountUtils.isVolumeLedEnabled(context);
            if (flashLightOn) {
                iotControlSwitch.setChecked(flashLightOn);
            } else {
                iotControlSwitch.setChecked(flashLightOn);
            }
            {
                Drawable drawable;
                if (flashLightOn)
                    drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
                else
                    drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);
                if (drawable != null) iotControlSwitch.setTrackDrawable(drawable);
            }
            // Attached after the state is restored; onVolLedChanged ignores changes that do not
            // come from a press.
            iotControlSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onVolLedChanged(iotControlSwitch, dev, buttonView, isChecked));
            if (FeatureFlags.isWhiteTheme)
            {
                viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                if (holdView.divider != null)
                {
                    holdView.divider.setVisibility(View.VISIBLE);
                    holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
                }
            }
        }
        return viewRet;
    }

    /**
     * Handles the status light switch: it redraws the track for the new state and, on a background
     * thread, asks the device to set its LED switch with 1 or 0. The saved state changes only
     * after success; on error the list is refreshed so the row rebinds from the previous saved
     * value.
     */
    private void sendToggleCommand(Switch switchView, final DeviceItem item, CompoundButton buttonView, boolean isChecked) {
        // The gate is clickability alone: on a clickable switch every check change goes on to
        // redraw and send, whether it came from a touch or from setChecked.
        if (!buttonView.isClickable()) {
            return;
        }

        Drawable drawable;
        if (isChecked) {
            drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
        } else {
            drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);
        }

        if (drawable != null) switchView.setTrackDrawable(drawable);

        // The request runs off the UI thread; the track is already updated above, so the switch
        // shows the new state while the request is pending.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 1 means on and 0 off; the success callback compares against 1 to store a
                // boolean.
                final String value = isChecked ? "1" : "0";
                DeviceSettingAction.setLedSwitch(item, value, new NoOpCallback() {
                    @Override
                    public void onSuccess2(Object t) {
                        boolean isEnabled = value.equals("1");
                        AccountUtils.saveStatusLightState(context, isEnabled);
                    }

                    @Override
                    public void onError2(Exception e) {
                        // Posting through listView runs notifyDataSetChanged on the UI thread,
                        // whatever thread the callback arrives on.
                        listView.post(DlgPopupOptionsAdapter.this::notifyDataSetChanged);
                    }
                });
            }
        }).start();
    }

    /**
     * Sends an on or off command for a light or fan row; type must be typeHomeLight or
     * typeHomeFan, and any other value sends nothing.
     */
    private void setIotLightState(final DeviceItem item, final int type, CompoundButton buttonView, final boolean isChecked) {
        if (!buttonView.isClickable()) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Looks up the device's provider by uuid; with no provider, or a provider without
                // a command sender, the toggle is dropped and the switch keeps its new position.
                DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
                if (service == null) {
                    return;
                }

                DeviceCommandSender sender = service.getCommandSender();
                if (sender == null) {
                    return;
                }

                if ( type == typeHomeLight )
                {
                    sender.sendCommand(IotLightCommand.onOffCommand(isChecked));
                }
                else if ( type == typeHomeFan )
                {
                    sender.sendCommand(IotLightCommand.fanOnOffCommand(isChecked));
                }
            }
        }).start();
    }

    /**
     * Runs on the thread onSwitchChanged starts. Success saves the touch control state, with 1
     * meaning enabled; failure refreshes the list so the switch goes back to the saved value.
     */
    private void sendSwitchState(boolean isChecked, DeviceItem item) {
        final String value = isChecked ? "1" : "0";
        DeviceSettingAction.setButtonEnable(item, value, new NoOpCallback() {
            @Override
            public void onSuccess2(Object t) {
                boolean isEnabled = value.equals("1");
                AccountUtils.saveTouchControlState(context, isEnabled);
            }

            @Override
            public void onError2(Exception e) {
                listView.post(DlgPopupOptionsAdapter.this::notifyDataSetChanged);
            }
        });
    }

    /**
     * Always updates the track image to match the new state, then sends to the device only for
     * changes made by a press.
     */
    private void onSwitchChanged(Switch switchView, final DeviceItem item, CompoundButton buttonView, boolean isChecked) {
        Drawable drawable;
        if (isChecked) {
            drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
        } else {
            drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);
        }

        if (drawable != null) switchView.setTrackDrawable(drawable);

        // setChecked during binding does not press the button, so restored states stop here and
        // never send a command.
        if (!buttonView.isPressed()) {
            return;
        }

        // The device request runs on a new thread so the UI thread is not held while it completes.
        new Thread(() -> sendSwitchState(isChecked, item)).start();
    }

    /**
     * Sends a text command such as VOL_LED_SWITCH_SET:1 for on or VOL_LED_SWITCH_SET:0 for off;
     * the saved volume LED state is written only on success, and failure refreshes the list.
     */
    private void sendVolLedState(boolean isChecked, DeviceItem item) {
        final String value = isChecked ? "1" : "0";
        DeviceSettingAction.requestWithCallback(item, "VOL_LED_SWITCH_SET:" + value, new DeviceSettingAction.StringCallback() {
            @Override
            public void onSuccess(String responseString) {
                boolean isEnabled = value.equals("1");
                AccountUtils.saveVolLedState(context, isEnabled);
            }

            @Override
            public void onFailure(Throwable error) {
                listView.post(DlgPopupOptionsAdapter.this::notifyDataSetChanged);
            }
        });
    }

    /**
     * Same flow as onSwitchChanged, for the volume LED: track first, then a background send only
     * for pressed changes.
     */
    private void onVolLedChanged(Switch switchView, final DeviceItem item, CompoundButton buttonView, boolean isChecked) {
        Drawable drawable;
        if (isChecked) {
            drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
        } else {
            drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);
        }

        if (drawable != null) switchView.setTrackDrawable(drawable);

        if (!buttonView.isPressed()) {
            return;
        }

        new Thread(() -> sendVolLedState(isChecked, item)).start();
    }


    /**
     * Replaces the seek bar's progress and thumb drawables: a gray background layer, a gray
     * secondary layer and an accent-colored progress layer, with a round primary-colored thumb; a
     * null bar is ignored.
     */
    private void styleSeekBar(SeekBar sb)
    {
        if (sb == null)
            return;

        // Background and secondary layers use the same gray, so secondary progress does not stand
        // out from the background.
        ColorDrawable erase = new ColorDrawable(WAApplication.sResources.getColor(R.color.gray));
        ColorDrawable secondary = new ColorDrawable(WAApplication.sResources.getColor(R.color.gray));
        ColorDrawable white = new ColorDrawable(ThemeColors.accentTertiary);
        // Scales only horizontally from the left: SeekBar sets the progress layer's level from
        // progress over max, so 250 of 1000 gives level 2500 of 10000 and a bar a quarter of the
        // width; -1 leaves the height unscaled.
        ScaleDrawable scale = new ScaleDrawable(white, Gravity.LEFT, 1f, -1f);
        Drawable[] drawables = new Drawable[3];
        drawables[0] = erase;
        drawables[1] = secondary;
        drawables[2] = scale;
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // SeekBar looks up its layers by these ids, so the progress id is what ties the scale
        // layer to the progress value.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // Bounds are taken from the old drawable and applied to the new one, so the bar draws at
        // its current size before the next layout.
        Rect bounds = sb.getProgressDrawable().getBounds();
        sb.setProgressDrawable(layerDrawable);
        sb.getProgressDrawable().setBounds(bounds);

        // The thumb is an oval sized width_12 on both sides, which makes it a circle.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setSize((int)WAApplication.sResources.getDimension(R.dimen.width_12), (int)WAApplication.sResources.getDimension(R.dimen.width_12));
        gradientDrawable.setColor(ThemeColors.primaryColor);

        sb.setThumb(gradientDrawable);
    }

    /**
     * 定时关机选项
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
	private View createSleepTimerView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a new row on every bind and ignores convertView, so each row of this kind gets
        // fresh tags and listeners and never inherits another item's state.
        View viewRet = LayoutInflater.from(this.context).inflate(R.layout.dlg_timer_shutdown_layout_new, null);
        View dlgShutView = viewRet.findViewById(R.id.dlg_shutdown_relative);

        AlarmRangeBar rangeBar = (AlarmRangeBar) viewRet.findViewById(R.id.alarm_rangebar);
        RelativeLayout rl_alarm_range = (RelativeLayout) viewRet.findViewById(R.id.rl_alarm_range);
        TextView timerText = (TextView) viewRet.findViewById(R.id.valarm_timedown);
        TextView sleepTime = null;

        // The range area starts hidden; the switch handler shows it when the sleep timer is turned
        // on.
        rl_alarm_range.setVisibility(View.GONE);
        Switch onOff = (Switch) viewRet.findViewById(R.id.cb_sleep_time);

        // Restyles this row's switch the same way as the other switch rows.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && onOff != null)
        {
            onOff.setBackground(null);
            final int backgroundFocusedColor = ThemeColors.primaryColor;

            onOff.setThumbResource(R.drawable.global_switch_thumb);

            Drawable drawableTrack = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, backgroundFocusedColor);
            if (colorList != null) {
                drawableTrack = ThemeUtils.tintDrawable(drawableTrack, colorList);
            }

            if (drawableTrack != null ) onOff.setTrackDrawable(drawableTrack);
        }

        ImageView icon = (ImageView) viewRet.findViewById(R.id.vicon_image);
        DlgPopupOptionsItemBase item = items.get(position);

        //给子视图设置标签，以供外界查找
        viewRet.setTag(shutdownViewTag);
        // All four item types of this kind carry the row tag, so the find methods work on the
        // first such row among the list's children.
        timerText.setTag(shutdownDisplayerTag);

        // Only sleep_timer shows the countdown text, tags the range bar and gives it the labels;
        // beep_setting, indicatorlight and eqsync show only a localized title and the switch.
        // getItemViewType sends only these four types here, so sleepTime is set before it is used
        // below.
        if (item.type.equals("sleep_timer"))
        {
            timerText.setVisibility(View.VISIBLE);
            rangeBar.setTag(shutdownRangeBarTag);
            sleepTime = (TextView) viewRet.findViewById(R.id.id_sleeptime);
            // The sleep timer title uses a fixed localization key; the other types use item.name
            // as the key.
            sleepTime.setText(ThemeUtils.getLocalizedText("devicelist_Sleep_Timer"));

            //设置rangeBar文字说明
            rangeBar.setBarTexts(barTexts);
        }
        else if (item.type.equals("beep_setting") || item.type.equals("indicatorlight") || item.type.equals("eqsync"))
        {
            sleepTime = (TextView) viewRet.findViewById(R.id.id_sleeptime);
            sleepTime.setText(ThemeUtils.getLocalizedText(item.name));
        }

        timerText.setTextColor(this.context.getResources().getColor(R.color.white));
        sleepTime.setTextColor(this.context.getResources().getColor(R.color.white));

        // The icon here is always tinted with the primary color, whatever the theme.
        Drawable drawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        drawable = ThemeUtils.mutateDrawable(drawable);
        int primaryColor = ThemeColors.primaryColor;
        ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
        drawable = ThemeUtils.tintDrawable(drawable, colorList);

        icon.setImageDrawable(drawable);

        rangeBar.setBarColor(ThemeColors.accentTertiary);
        timerText.setTextColor(ThemeColors.primaryColor);
        if (FeatureFlags.coreA) {
            sleepTime.setTextColor(ThemeColors.blackText);
        } else {
            sleepTime.setTextColor(this.context.getResources().getColor(R.color.black));
        }

        // Initial switch states: beep is on when prompt_status is 1, EQ sync when eq_sync is 1,
        // and the indicator light when indicator_light is 0, the reverse sense; these read the
        // selected device's status directly.
        if (item.type.equals("beep_setting"))
        {
            timerText.setVisibility(View.GONE);
            DeviceItem dev = WAApplication.sInstance.selectedDevice;
            if ( dev.devStatus.prompt_status == 1)
                onOff.setChecked(true);
            else
                onOff.setChecked(false);

        }
        else if (item.type.equals("indicatorlight"))
        {
            DeviceItem dev = WAApplication.sInstance.selectedDevice;
            if (dev.devStatus.indicator_light == 0)
                onOff.setChecked(true);
            else
                onOff.setChecked(false);
        }
        else if (item.type.equals("eqsync"))
        {
            DeviceItem dev = WAApplication.sInstance.selectedDevice;
            if ( dev.devStatus.eq_sync == 1)
                onOff.setChecked(true);
            else
                onOff.setChecked(false);
        }

        // The switch is made visible and tagged for findShutdownSwitch for every item type of this
        // kind.
        onOff.setVisibility(View.VISIBLE);
        onOff.setTag(shutdownCheckBoxTag);
        //定时关机处理 或是提示 开关
        onOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// Each change goes to on_sw_sleepTimer_click with this row's own range area, bar
				// and text, so the handler always works on the row that was toggled.
				on_sw_sleepTimer_click(buttonView, isChecked, item, rl_alarm_range, rangeBar, timerText);
			}
		});

        // Set for every row of this kind, including those whose bar is never shown.
        rangeBar.setOnRangeBarChangeListener(barChangeListener);

        // Registered last, after every child is set up, so the first layout measures the finished
        // row.
        viewTreeObserverAddGlobalOnLayoutListener(viewRet, dlgShutView, rangeBar, rl_alarm_range);
        return viewRet;
    }

    /**
     * 处理  onOff开关按钮
     * @param buttonView
     * @param isChecked
     * @param item
     * @param rl_alarm_range
     * @param rangeBar
     * @param timerText
     */
	private void on_sw_sleepTimer_click(CompoundButton buttonView, boolean isChecked, final DlgPopupOptionsItemBase item,
			RelativeLayout rl_alarm_range, final AlarmRangeBar rangeBar, final TextView timerText)
	{
    	//根据标记，确定是否需要忽略switch的一次改变
        if (!firstChangeSkipped) {
            // Consumes the one-time skip and returns without reporting the change.
            firstChangeSkipped = true;
            return;
        }

        // Changes on a switch that is not clickable are ignored.
        if (!buttonView.isClickable()) {
            return;
        }

        // Sleep timer on: if no time is shown yet it reports 10 as the value, then shows the range
        // bar and scrolls to offset 0. Off: it reports 0, clears the time text, scrolls, and hides
        // the bar.
        if (item.type.equals("sleep_timer"))
        {
            if (isChecked)
            {
            	if(TextUtils.isEmpty(timerText.getText().toString()))
            	{
            		if(settingsListener != null)
            		{
            			settingsListener.onSettingChanged(item.type, 10);//选择1 后
            		}
            	}

                rl_alarm_range.setVisibility(View.VISIBLE);
            	rangeBar.setVisibility(View.VISIBLE);
                ListViewHelper.scrollToOffset(listView, 0);
            }
            else
            {
            	if(settingsListener != null)
        		{
        			settingsListener.onSettingChanged(item.type, 0);//选择0 后
        		}

				// Clearing the text means the next turn-on takes the empty-text path and reports
				// 10 again.
				timerText.setText("");
                // With showMoreIcons the list goes to offset 0; otherwise to shutdownOffset, the
                // height measured when the row first laid out.
                if (FeatureFlags.showMoreIcons) {
                    ListViewHelper.scrollToOffset(listView, 0);
                } else {
                    ListViewHelper.scrollToOffset(listView, shutdownOffset);
                }

                rl_alarm_range.setVisibility(View.GONE);
            	rangeBar.setVisibility(View.GONE);
            }
        }
        else if (item.type.equals("beep_setting"))
        {
            // Beep reports 1 for on and -1 for off.
            if(settingsListener != null)
            {
                if(isChecked)
                {
                    settingsListener.onSettingChanged(item.type, 1);//选择1后
                }
                else{
                    settingsListener.onSettingChanged(item.type, -1);//选择0 后
                }

            }
        }
        else if (item.type.equals("indicatorlight"))
        {
            // The indicator light reports inverted values, 0 for on and 1 for off, matching the
            // inverted read in createSleepTimerView.
            if(settingsListener != null)
            {
                if(isChecked)
                {
                    settingsListener.onSettingChanged(item.type, 0);//选择1后
                }
                else{
                    settingsListener.onSettingChanged(item.type, 1);//选择0 后
                }
            }
        }
        else if (item.type.equals("eqsync"))
        {
            // EQ sync reports 1 for on and 0 for off.
            if(settingsListener != null)
            {
                if(isChecked)
                {
                    settingsListener.onSettingChanged(item.type, 1);//选择1后
                }
                else{
                    settingsListener.onSettingChanged(item.type, 0);//选择0 后
                }
            }
        }
	}


    /**
     * Waits for the sleep timer row's first layout, then records shutdownOffset, hides the range
     * area and scrolls the list.
     */
    private void viewTreeObserverAddGlobalOnLayoutListener(final View viewRet, final View dlgShutView, final AlarmRangeBar rangeBar, final RelativeLayout rlAlarmRange) {
        dlgShutView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout()
            {
                // Removed on the first call so the work runs once per row; otherwise every later
                // layout would hide a range bar the user had opened and reset the scroll.
                dlgShutView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //计算子视图相对父视图的偏移量
                shutdownOffset = viewRet.getHeight() - dlgShutView.getHeight();

                //加载时，默认隐藏setBar
                rlAlarmRange.setVisibility(View.GONE);
                rangeBar.setVisibility(View.GONE);
                // The scroll target matches the switch-off path: 0 with showMoreIcons, else the
                // offset just measured; a 200 px row around a 120 px inner view gives 80.
                if (FeatureFlags.showMoreIcons) {
                    ListViewHelper.scrollToOffset(listView, 0);
                } else {
                    ListViewHelper.scrollToOffset(listView, shutdownOffset);
                }

            }
        });
    }

    /**
     * 找到定时关机的Switch
     * @return
     */
    public Switch findShutdownSwitch()
    {
        // Searches only the rows the ListView currently holds as children, so it returns null when
        // the sleep timer row is scrolled away or not yet laid out.
        View v = listView.findViewWithTag(shutdownViewTag);
        if (v != null)
        {
            View shutdownSwitch = v.findViewWithTag(shutdownCheckBoxTag);

            // The instanceof check returns null rather than failing when the tag sits on a view of
            // another kind.
            if (shutdownSwitch != null && shutdownSwitch instanceof Switch)
                return (Switch) shutdownSwitch;
        }
        return null;
    }

    /**
     * 找到定时关机时间显示TextView
     * @return
     */
    public TextView findShutdownTextView()
    {
        // Same search as findShutdownSwitch, one level down to the tagged timer text.
        View v = listView.findViewWithTag(shutdownViewTag);
        if (v != null)
        {
            View displayer = v.findViewWithTag(shutdownDisplayerTag);
            {
                if (displayer != null && displayer instanceof TextView)
                    return (TextView)displayer;
            }
        }
        return null;
    }

    /**
     * 找到EQ显示TextView
     * @return
     */
    public TextView findEqBandView()
    {
        // Searches all current rows for the EQ tag directly, since that tag sits on the text view
        // rather than on a row.
        View v = listView.findViewWithTag(eqBandViewTag);
        if (v != null && v instanceof TextView)
        {
            return (TextView)v;
        }
        return null;
    }


    /**
     * 找到定时关机RangeBar
     * @return
     */
    public AlarmRangeBar findShutdownRangeBar()
    {
        // Looks in the first row carrying the row tag; rows of this kind other than sleep_timer
        // never tag their bar, so if one of them is found first this returns null.
        View v = listView.findViewWithTag(shutdownViewTag);
        if (v != null)
        {
            View barView = v.findViewWithTag(shutdownRangeBarTag);
            if (barView != null && barView instanceof AlarmRangeBar)
                return (AlarmRangeBar)barView;
        }
        return null;
    }

    /**
     * Returns the live list, not a copy; changes to it show only after notifyDataSetChanged.
     */
    public List<DlgPopupOptionsItemBase> getItems()
    {
        return items;
    }

    public HashMap<Integer, String> getBarTexts()
    {
        return barTexts;
    }

    /**
     * Section header row: only the title is bound, in the plain white color at 55% alpha.
     */
    private View getHeaderView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holdView = null;
        View viewRet = null;

        // 第一次加载该页
        if (convertView == null)
        {
            holdView = new ViewHolder();
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2_item_header, null);
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (ViewHolder) convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        holdView.title.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
        return viewRet;
    }

    /**
     * Line-out level row: the right text shows Fixed when the device's volum_control is 1 and
     * Variable for any other value, each passed through localization.
     */
    private View getLineOutLevelView(int position, View convertView, ViewGroup parent)
    {
        DlgPopupOptionsAdapter.ViewHolder holdView = null;
        View viewRet = null;

        if (convertView == null)
        {
            holdView = new DlgPopupOptionsAdapter.ViewHolder();
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2_lineout_level, null);
            holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.rightText = (TextView) viewRet.findViewById(R.id.vtxt_right);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (DlgPopupOptionsAdapter.ViewHolder)convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        if (item.status == 2)
            holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        else if (item.status == 1)
            holdView.title.setTextColor(Color.WHITE);

        Drawable homeDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        homeDrawable = ThemeUtils.mutateDrawable(homeDrawable);
        {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
            holdView.icon.setImageDrawable(homeDrawable);
        }
        if (holdView.icon.getDrawable() != null)
        {
            if (item.status == 2)
                holdView.icon.getDrawable().setAlpha(125);
            else if (item.status == 1)
                holdView.icon.getDrawable().setAlpha(255);
        }

        if (item.bMoreIcon)
        {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeColors.whitePlain);
            if (drawable != null)
            {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holdView.rightText.setCompoundDrawables( null, null, drawable, null);
            }
        }
        else
            holdView.title.setCompoundDrawables( null, null, null, null);

        DeviceItem dev = WAApplication.sInstance.selectedDevice;
        if (dev != null && holdView.rightText!= null)
        {
            // Reads devStatus without a null check, so a selected device is expected to have its
            // status loaded.
            String volCtrl = dev.devStatus.volum_control == 1 ? "Fixed" : "Variable";
            holdView.rightText.setText(ThemeUtils.getLocalizedText(volCtrl));
        }
        return viewRet;
    }

    /**
     * Override volume row: it always tints the icon white, always puts the arrow on the right text
     * and always sets the 4% white background; only the divider depends on the white theme.
     */
    private View getOverrideVolumeView(int position, View convertView)
    {
        DlgPopupOptionsAdapter.ViewHolder holdView = null;
        View viewRet = null;

        if (convertView == null)
        {
            holdView = new DlgPopupOptionsAdapter.ViewHolder();
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_2_lineout_level, null);
            holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.rightText = (TextView) viewRet.findViewById(R.id.vtxt_right);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (DlgPopupOptionsAdapter.ViewHolder)convertView.getTag();
            viewRet = convertView;
        }

        DlgPopupOptionsItemBase item = items.get(position);
        holdView.title.setText(item.name);
        if (item.status == 2)
            holdView.title.setTextColor(context.getResources().getColor(R.color.black));
        else if (item.status == 1)
            holdView.title.setTextColor(Color.WHITE);

        Drawable homeDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        homeDrawable = ThemeUtils.mutateDrawable(homeDrawable);
        {
            int whiteColor = ThemeColors.whitePlain;
            ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
            homeDrawable = ThemeUtils.tintDrawable(homeDrawable, colorList);
            holdView.icon.setImageDrawable(homeDrawable);
        }
        if (holdView.icon.getDrawable() != null)
        {
            if (item.status == 2)
                holdView.icon.getDrawable().setAlpha(125);
            else if (item.status == 1)
                holdView.icon.getDrawable().setAlpha(255);
        }

        {
            Drawable drawable = ThemeUtils.getDrawableWithAlpha("devicelist_settings_more_default", ThemeColors.whitePlain);
            if (drawable != null)
            {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holdView.rightText.setCompoundDrawables( null, null, drawable, null);
            }
        }

        if (WAApplication.sInstance.selectedDevice != null && holdView.rightText!= null)
        {
            // Shows item.more as given once a device is selected.
            holdView.rightText.setText(item.more);
        }

        viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

        if (FeatureFlags.isWhiteTheme)
        {
            if (holdView.divider != null)
            {
                holdView.divider.setVisibility(View.VISIBLE);
                holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
            }
        }

        return viewRet;
    }

    /**
     * Status light switch row: the state comes from the saved status light value, and changes go
     * to sendToggleCommand.
     */
    private View getStatusLightView(final int position, View convertView, int type) {
        final View viewRet;
        if (convertView == null)
        {
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_hardwave, null);
            DlgPopupOptionsAdapter.ViewHolder holdView = new DlgPopupOptionsAdapter.ViewHolder();
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.icon = viewRet.findViewById(R.id.vicon);
            holdView.divider = viewRet.findViewById(R.id.vspilt);
            holdView.switchOnOff = viewRet.findViewById(R.id.switch_onOff);
            holdView.switchOnOff.setChecked(false);
            viewRet.setTag(holdView);
        }
        else
        {
            viewRet = convertView;
        }

        ViewHolder holdView = (DlgPopupOptionsAdapter.ViewHolder)viewRet.getTag();
        final ImageView iconView = holdView.icon;
        final TextView titleView = holdView.title;
        final Switch switchView = holdView.switchOnOff;

        final DlgPopupOptionsItemBase item = items.get(position);
        Drawable rdDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        titleView.setText(item.name);
        titleView.setTextColor(ThemeColors.blackText);


        rdDrawable = ThemeUtils.mutateDrawable(rdDrawable);
        if (FeatureFlags.isWhiteTheme) {
            int whiteColor = ThemeColors.whitePlain;
            ColorStateList colorList = ThemeUtils.createPressedColorList(whiteColor, whiteColor);
            rdDrawable = ThemeUtils.tintDrawable(rdDrawable, colorList);
        } else {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            rdDrawable = ThemeUtils.tintDrawable(rdDrawable, colorList);
        }
        iconView.setImageDrawable(rdDrawable);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && switchView != null)
        {
            switchView.setBackground(null);
            final int backgroundFocusedColor = ThemeColors.primaryColor;

            switchView.setThumbResource(R.drawable.global_switch_thumb);

            Drawable drawableTrack = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, backgroundFocusedColor);
            if (colorList != null) {
                drawableTrack = ThemeUtils.tintDrawable(drawableTrack, colorList);
            }

            if (drawableTrack != null ) switchView.setTrackDrawable(drawableTrack);
        }

        if (FeatureFlags.isWhiteTheme)
        {
            viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
        }

        DeviceItem dev = WAApplication.sInstance.selectedDevice;
        if (dev != null)
        {
            boolean bOn = AccountUtils.isStatusLightEnabled( context );
            if (bOn) {
                switchView.setChecked(bOn);

            } else {
                switchView.setChecked(bOn);
            }

            {
                Drawable drawable;
                if (bOn)
                    drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
                else
                    drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);

                if (drawable != null ) switchView.setTrackDrawable(drawable);

            }

            // The listener captures this bind's device; a recycled row gets a new listener, so it
            // always targets the device selected at the latest bind.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> sendToggleCommand(switchView, dev, buttonView, isChecked));

            if (FeatureFlags.isWhiteTheme)
            {
                viewRet.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));

                if (holdView.divider != null)
                {
                    holdView.divider.setVisibility(View.VISIBLE);
                    holdView.divider.setBackgroundColor(ThemeUtils.withAlpha(0.10f, ThemeColors.whitePlain));
                }
            }

        }
        return viewRet;
    }


    /**
     * Light or fan switch row: the state comes from a stored HomeNetworksResponse for the selected
     * device, and changes go to setIotLightState with the row kind to pick the command.
     */
    private View getHomeNetworkView(final int position, View convertView, int type)
    {
        final ViewHolder holdView;
        final View viewRet;
        if (convertView == null)
        {
            viewRet = LayoutInflater.from(context).inflate(R.layout.item_settings_option_homenetwerks, null);
            holdView = new ViewHolder();
            holdView.title = (TextView) viewRet.findViewById(R.id.vtitle);
            holdView.icon = (ImageView) viewRet.findViewById(R.id.vicon);
            holdView.switchOnOff = (Switch) viewRet.findViewById(R.id.switch_onOff);
            holdView.switchOnOff.setChecked(false);
            viewRet.setTag(holdView);
        }
        else
        {
            holdView = (ViewHolder) convertView.getTag();
            viewRet = convertView;
        }
        final ImageView iconView = holdView.icon;
        final TextView titleView = holdView.title;
        final Switch iotControlSwitch = holdView.switchOnOff;
        final DlgPopupOptionsItemBase item = items.get(position);
        Drawable rdDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, item.icon);
        titleView.setText(item.name);
        // The title is always the resource black and the icon always primary-tinted, regardless of
        // theme or status.
        titleView.setTextColor(context.getResources().getColor(R.color.black));
        rdDrawable = ThemeUtils.mutateDrawable(rdDrawable);
        {
            int primaryColor = ThemeColors.primaryColor;
            ColorStateList colorList = ThemeUtils.createPressedColorList(primaryColor, primaryColor);
            rdDrawable = ThemeUtils.tintDrawable(rdDrawable, colorList);
            iconView.setImageDrawable(rdDrawable);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && iotControlSwitch != null)
        {
            iotControlSwitch.setBackground(null);
            int backgroundFocusedColor = ThemeColors.primaryColor;
            iotControlSwitch.setThumbResource(R.drawable.global_switch_thumb);
            Drawable drawableTrack = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "global_switch_track");
            ColorStateList colorList = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, backgroundFocusedColor);
            if (colorList != null) {
                drawableTrack = ThemeUtils.tintDrawable(drawableTrack, colorList);
            }
            if (drawableTrack != null) iotControlSwitch.setTrackDrawable(drawableTrack);
        }
        DeviceItem dev = WAApplication.sInstance.selectedDevice;
        if (dev != null)
        {
            if ( type == typeHomeLight )
            {
                // No stored response leaves the switch as it was: unchecked on a new row, or the
                // previous item's state on a recycled one.
                HomeNetworksResponse response = HomeNetworksResponse.getResponseItem(dev.uuid, "light_power_type");
                if (response != null)
                {
                    // Only the exact text ON counts as on; anything else, including a lower-case
                    // on, is off.
                    boolean flashLightOn = response.light_power.equals("ON");
                    if (flashLightOn) {
                        iotControlSwitch.setChecked(flashLightOn);
                    } else {
                        iotControlSwitch.setChecked(flashLightOn);
                    }
                    if (flashLightOn)
                    {
                        Drawable drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
                        if (drawable != null) iotControlSwitch.setTrackDrawable(drawable);
                    }
                    else
                    {
                        Drawable drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);
                        if (drawable != null) iotControlSwitch.setTrackDrawable(drawable);
                    }
                }
            }
            else if ( type == typeHomeFan )
            {
                HomeNetworksResponse response = HomeNetworksResponse.getResponseItem(dev.uuid, "fan_power_type");
                if (response != null)
                {
                    // The fan row reads fan_power the same way.
                    boolean flashLightOn = response.fan_power.equals("ON");
                    iotControlSwitch.setChecked(flashLightOn);
                    if (flashLightOn)
                    {
                        Drawable drawable = ThemeUtils.getDrawableWithAlpha("global_open_001", ThemeColors.primaryColor);
                        if (drawable != null) iotControlSwitch.setTrackDrawable(drawable);
                    }
                    else
                    {
                        Drawable drawable = ThemeUtils.getDrawableWithAlpha("global_close_001", ThemeColors.grayLabel);
                        if (drawable != null) iotControlSwitch.setTrackDrawable(drawable);
                    }
                }
            }
            // Bound after the state is set; setIotLightState returns early only for switches that
            // are not clickable, and sends on its own thread.
            iotControlSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> setIotLightState(dev, type, buttonView, isChecked));
        }
        return viewRet;
    }


}
