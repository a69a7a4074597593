/*
 * Lets the user pick one of six lighting scenes in a three-column grid and sends the matching
 * color and brightness to the selected device when Done is pressed. onCreateView inflates rootView
 * once and then runs initView (which binds views and fills the grid from buildModes), bindSlots
 * (which wires listeners) and initUtils (which applies theme colors), in that order. Tapping a
 * grid cell only records selectedIndex and highlights it. Done turns that index into commands
 * through applyModeLighting, which reads the shared modes list, so buildModes must have run first.
 * Commands travel through the provider pool, keyed by the device uuid, to a DeviceCommandSender,
 * and a missing device, provider or sender makes the send a silent no-op.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IotLightCommand;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import adapter.ModeAdapter;
import adapter.OnItemSelectListener;
import adapter.SceneAdapter;
import entity.LightMode;
import command.DeviceCommandSender;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

public class FragIOT4NormalSituationalMode extends FragSpeakerBase {
    private View headerView;
    private TextView titleView;
    private Button backButton;
    private RecyclerView recyclerView;
    private TextView labelView;
    private ModeAdapter modeAdapter;
    private SceneAdapter sceneAdapter;
    private Button doneButton;
    private DeviceItem device = null;
    /**
     * Starts at 0, so pressing Done before any tap applies the first entry, Film (modeId 1).
     */
    private int selectedIndex;
    /**
     * Holds the same list that is handed to the grid adapter and later indexed by
     * applyModeLighting, so entry positions must stay in step with grid positions.
     */
    List<LightMode> modes;

    /**
     * The list is reused, cleared and refilled, so a repeated initView call yields six entries
     * again rather than twelve. Labels are resolved through localized text each time the list is
     * rebuilt.
     */
    private List<LightMode> buildModes() {

        if (this.modes == null) {
            this.modes = new ArrayList<>();
        }
        this.modes.clear();

        LightMode item = new LightMode();
        item.label = ThemeUtils.getLocalizedText("iot_Film");
        item.modeId = 1;
        item.iconRes = R.drawable.iot_light_mode_film;
        this.modes.add(item);

        item = new LightMode();
        item.label = ThemeUtils.getLocalizedText("iot_Game");
        item.modeId = 2;
        item.iconRes = R.drawable.iot_light_mode_game;
        this.modes.add(item);

        item = new LightMode();
        item.label = ThemeUtils.getLocalizedText("iot_Sleep");
        item.modeId = 3;
        item.iconRes = R.drawable.iot_light_mode_sleep;
        this.modes.add(item);

        item = new LightMode();
        item.label = ThemeUtils.getLocalizedText("iot_Yoga");
        item.modeId = 4;
        item.iconRes = R.drawable.iot_light_mode_yoga;
        this.modes.add(item);

        item = new LightMode();
        item.label = ThemeUtils.getLocalizedText("iot_Read");
        item.modeId = 5;
        item.iconRes = R.drawable.iot_light_mode_read;
        this.modes.add(item);

        item = new LightMode();
        item.label = ThemeUtils.getLocalizedText("iot_Study");
        item.modeId = 6;
        item.iconRes = R.drawable.iot_light_mode_study;
        this.modes.add(item);

        return this.modes;
    }

    /**
     * A negative index sends nothing, and a modeId outside 1 to 6 matches no branch. For example,
     * index 2 gives modes.get(2).modeId = 3 and then sendLightSetting(-256, 5).
     */
    private void applyModeLighting(int index) {
        if (index < 0) {
            return;
        }
        int modeId = this.modes.get(index).modeId;
        if (modeId == 1) { // film: yellow 20%
            sendLightSetting(-256, 20);
        } else if (modeId == 2) { // game: yellow 70%
            sendLightSetting(-256, 70);
        } else if (modeId == 3) { // sleep: yellow 5%
            sendLightSetting(-256, 5);
        } else if (modeId == 4) { // yoga: yellow 50%
            sendLightSetting(-256, 50);
        } else if (modeId == 5) { // read: white 100%
            sendLightSetting(-1, 100);
        } else if (modeId == 6) { // study: white 75%
            sendLightSetting(-1, 75);
        }
    }

    private void sendDefaultMode() {
        if (this.device == null) {
            return;
        }
        // The device's service is found by its uuid. If none is registered, the status command is
        // skipped.
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(this.device.uuid);
        if (service == null) {
            return;
        }
        DeviceCommandSender sender = service.getCommandSender();
        if (sender != null) {
            // This sends the light-status command, which the back button issues before the page is
            // popped.
            sender.sendCommand(IotLightCommand.lightStatusCommand());
        }
    }

    private void sendLightSetting(final int color, final int percentage) {
        if (this.device == null) {
            return;
        }
        DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(this.device.uuid);
        if (service == null) {
            return;
        }
        final DeviceCommandSender sender = service.getCommandSender();
        if (sender == null) {
            return;
        }

        // The color goes out at once and the percentage follows 150 ms later through the handler.
        // The final sender captured by the Runnable means both commands reach the same device,
        // even if the selection changes in between.
        sender.sendCommand(IotLightCommand.colorCommand(color));
        // the percentage is sent shortly after the color command
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sender.sendCommand(IotLightCommand.percentageCommand(percentage));
            }
        }, 150);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives later onCreateView calls and is inflated only the first time. The
        // three init steps still rerun each time, which rebinds views and sets a fresh adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot4normal_light_situational_mode, null);
        }
        initView();
        bindSlots();
        initUtils();
        return this.rootView;
    }

    public void initView() {
        // The device is read only while this field is null, so later changes to the application's
        // selected device are not picked up by this instance.
        if (this.device == null) {
            this.device = WAApplication.sInstance.selectedDevice;
        }
        this.headerView = rootView.findViewById(R.id.vheader);
        this.titleView = (TextView) rootView.findViewById(R.id.vtitle);
        this.backButton = (Button) rootView.findViewById(R.id.vback);
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        this.labelView = (TextView) rootView.findViewById(R.id.tv_label);
        this.doneButton = (Button) rootView.findViewById(R.id.btn_done);

        // Three columns in a vertical grid lay the six modes out as two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);

        this.modeAdapter = new ModeAdapter();
        this.modeAdapter.setData(buildModes());
        this.recyclerView.setAdapter(this.modeAdapter);

        this.labelView.setTextColor(getResources().getColor(R.color.iot_8F8E94));
        // COMPLEX_UNIT_PX matches getDimension returning pixels.
        this.labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_12));

        this.doneButton.setText(ThemeUtils.getLocalizedText("iot_Done"));
        this.labelView.setText(ThemeUtils.getLocalizedText("iot_You_can_also_tell_Alexa_to_switch_the_lighting_scene__Just_say__Turn_on_xxxx_s_study_mode__to_alexa_"));
        this.titleView.setText(ThemeUtils.getLocalizedText("iot_Lighting_Mode"));
    }

    private void onModeSelected(int index) {
        // The scene adapter's highlight is updated and the lighting is applied immediately,
        // without waiting for Done.
        this.sceneAdapter.setSelected(index);
        this.sceneAdapter.notifyDataSetChanged();
        applyModeLighting(index);
    }

    private void onDoneClicked(View v) {
        // This applies whatever index the mode grid recorded last, or the default 0.
        applyModeLighting(this.selectedIndex);
    }

    public void initUtils() {
        updateTheme();
    }

    public void bindSlots() {
        Button button = this.doneButton;
        if (button != null) {
            button.setOnClickListener(v -> onDoneClicked(v));
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDefaultMode();
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        SceneAdapter sceneAdapter = this.sceneAdapter;
        if (sceneAdapter != null) {
            // The scene listener is attached only when a scene adapter is present.
            sceneAdapter.setOnItemSelectListener(index -> onModeSelected(index));
        }

        ModeAdapter modeAdapter = this.modeAdapter;
        if (modeAdapter != null) {
            modeAdapter.setOnItemSelectListener(new OnItemSelectListener() {
                @Override
                public void onItemSelect(int position) {
                    // A grid tap only stores the index and redraws the highlight. Nothing is sent
                    // to the device until Done.
                    selectedIndex = position;
                    FragIOT4NormalSituationalMode.this.modeAdapter.setSelected(position);
                    FragIOT4NormalSituationalMode.this.modeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void applyTheme() {
        View view = this.headerView;
        if (view != null) {
            // Colors the header bar and title, chooses the root background, tints the back icon
            // and then themes the Done button.
            view.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setTextColor(ThemeColors.whiteTitle);
        }
        // With the custom-background flag, the background is a solid content color or the launch
        // image. Without the flag, it is the launch image resource.
        if (FeatureFlags.useCustomBackground) {
            Drawable bg = null;
            if (FeatureFlags.useSolidBackground) {
                bg = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                bg = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }
            if (bg != null) {
                rootView.setBackgroundDrawable(bg);
            } else {
                rootView.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
            }
        } else {
            View view2 = rootView;
            if (view2 != null) {
                view2.setBackgroundResource(R.drawable.launchflow_launchimage_001_an);
            }
        }
        // The back icon gets a color list that is white normally and gray when pressed. It is
        // applied only if the tinted drawable and the button both exist.
        Drawable backIcon = ThemeUtils.tintDrawable(ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back)), ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel));
        if (backIcon != null) {
            Button button = this.backButton;
            if (button != null) {
                button.setBackground(backIcon);
            }
        }
        applyButtonTheme();
    }

    private void applyButtonTheme() {
        int accentActive = ThemeColors.accentSecondary;
        int accentPressed = ThemeColors.greenMuted;
        Drawable shapeDrawable = ThemeUtils.getDrawableByName("shape_iot_login_bg");
        Drawable baseDrawable = shapeDrawable;
        // The Done background is looked up by name and tinted with the accent color and the
        // pressed green. If either the drawable or the button is missing, the button is left
        // unstyled.
        Drawable tintedDrawable = ThemeUtils.tintDrawable(baseDrawable, ThemeUtils.createPressedColorList(accentActive, accentPressed));
        if (this.doneButton != null && tintedDrawable != null) {
            this.doneButton.setBackground(tintedDrawable);
            this.doneButton.setTextColor(ThemeColors.whiteDivider);
        }
    }

    private void updateTheme() {
        applyTheme();
    }
}
