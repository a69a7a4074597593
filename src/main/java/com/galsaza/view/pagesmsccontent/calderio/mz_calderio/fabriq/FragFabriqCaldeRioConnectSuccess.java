/*
 * Screen shown after a device connects in the add flow, where the user types or picks a name for
 * the speaker and that name is sent to the device before the flow moves on. onCreateView builds
 * the view once; then initView fills the texts and the name list, bindSlots wires the text watcher
 * and buttons, and initUtils applies the themed drawables. The edit box and the list stay in step:
 * a list pick writes into the edit box, and each edit posts message 10 so the adapter highlights
 * the matching entry. Continue checks the name against other known devices, then submitDeviceName
 * picks a rename path by the device's pendSlave role; each rename path ends by dismissing the
 * loading view and opening the Alexa step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.DeviceCommands;
import com.galsaza.adapter.FabriqDevNameAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.ThemeColors;
import logging.Logger;

public class FragFabriqCaldeRioConnectSuccess extends FragCaldeRioBackBase {
    View bottomBar;
    /**
     * Preset name keys read from a theme string array; each is passed through getLocalizedText
     * before it is compared or shown.
     */
    String[] nameOptions;
    private View rootView = null;
    private ImageView backgroundImage = null; // Background image
    private ImageView iconImage = null; // Icon image
    private ImageView lineImage = null; // Line image
    private Resources resources = null;

    private TextView titleText = null; // Title text
    private TextView headlineText = null; // Headline text
    private TextView promptText = null; // Prompt/instruction text
    private TextView hintText = null; // Hint/tip text

    private EditText nameEdit = null; // Name input field
    private ListView nameList = null; // Name options list

    private Button continueButton = null; // Continue button
    private Button prevButton = null; // Previous button
    private FabriqDevNameAdapter nameAdapter = null;
    AliasDeviceDao deviceAction = new AliasDeviceDao();
    /**
     * Last chosen name, set either by a list pick or from the edit box when Continue is pressed.
     */
    private String selectedName = null;
    private TextWatcher nameWatcher = null;

    /**
     * Copies the picked name into the edit box and moves the cursor to its end; setText fires the
     * text watcher, which posts message 10 so the list highlight follows the pick.
     */
    FabriqDevNameAdapter.OnItemSelectListener nameSelectListener = new FabriqDevNameAdapter.OnItemSelectListener() {
        @Override
        public void onItemSelected(int pos, String txt) {
            FragFabriqCaldeRioConnectSuccess.this.selectedName = txt;
            // Update EditText directly
            FragFabriqCaldeRioConnectSuccess.this.nameEdit.setText(FragFabriqCaldeRioConnectSuccess.this.selectedName);
            FragFabriqCaldeRioConnectSuccess.this.nameEdit.setSelection(FragFabriqCaldeRioConnectSuccess.this.selectedName.length());
        }
    };

    // Message 10: the typed name changed, refresh the list's selection
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The adapter null check skips the refresh when a message arrives before initView has
            // built the adapter.
            if (msg.what == 10 && FragFabriqCaldeRioConnectSuccess.this.nameAdapter != null) {
                FragFabriqCaldeRioConnectSuccess.this.nameAdapter.setSelectedName(FragFabriqCaldeRioConnectSuccess.this.nameEdit.getText().toString());
                FragFabriqCaldeRioConnectSuccess.this.nameAdapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * Counts rename errors for both rename paths; no code here resets it, so the count carries
     * over between Continue presses while the fragment lives.
     */
    private int failCount = 0;
    private final int maxRetries = 3;

    private void openAlexaStep() {
        ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_ALEXA_1, true);
    }

    /**
     * Asks the master device to rename the slave; on error it bumps failCount and calls itself
     * again. From a count of 0, requests go out at counts 0, 1, 2 and 3, and the call made at
     * count 4 gives up, so there are at most four requests.
     */
    private void connectSlaveDevice(DeviceItem masterDevice, DeviceItem slaveDevice, String deviceName) {
        // Giving up still leaves the setup flow: the loading view is dismissed and the Alexa step
        // is shown, but the name is not saved locally.
        if (this.failCount > 3) {
            dismissLoadingView();
            openAlexaStep();
            return;
        }
        DeviceCommands.setSlaveDeviceName(masterDevice, slaveDevice, deviceName, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                FragFabriqCaldeRioConnectSuccess.this.failCount++;
                FragFabriqCaldeRioConnectSuccess.this.connectSlaveDevice(masterDevice, slaveDevice, deviceName);
            }

            @Override
            public void onSuccess2(Object any) {
                dismissLoadingView();
                openAlexaStep();
                // The local copy is only updated after the device confirms the rename, and after
                // the screen has already switched.
                saveDeviceName(deviceName, slaveDevice);
            }
        });
    }

    /**
     * Renames the device directly, with the same retry rule as connectSlaveDevice; if the name
     * already equals the device's Name or ssidName, no request is sent and the flow moves on at
     * once.
     */
    private void applyDeviceName(DeviceItem targetDevice, String deviceName) {
        if (deviceName.equals(targetDevice.Name) || deviceName.equals(targetDevice.ssidName)) {
            dismissLoadingView();
            openAlexaStep();
            return;
        }
        if (this.failCount > 3) {
            dismissLoadingView();
            openAlexaStep();
            return;
        }

        final DeviceItem device = targetDevice;
        DeviceCommands.setDeviceName(device, deviceName, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                FragFabriqCaldeRioConnectSuccess.this.failCount++;
                FragFabriqCaldeRioConnectSuccess.this.applyDeviceName(device, deviceName);
            }

            @Override
            public void onSuccess2(Object any) {
                dismissLoadingView();
                openAlexaStep();
                saveDeviceName(deviceName, device);
            }
        });
    }

    /**
     * Writes the new name into the in-memory item, stores it through renameDevice under the device
     * uuid, then sets RouterAlias on every device in the group.
     */
    private void saveDeviceName(String deviceName, DeviceItem device) {
        // An empty name or null device leaves everything unchanged.
        if (deviceName.equals("") || device == null) {
            return;
        }

        device.Name = deviceName;

        this.deviceAction.renameDevice(device.uuid, device);

        // The group is looked up after Name was overwritten; both callers pass the selected
        // device, so the key is already the new name.
        List<DeviceItem> slaveDevices = SlaveListDeviceManager.getInstance().getGroupDevices(WAApplication.sInstance.selectedDevice.Name);

        for (int i = 0; i < slaveDevices.size(); i++) {
            DeviceItem slave = slaveDevices.get(i);
            slave.RouterAlias = deviceName;
        }
    }

    /**
     * Sends the typed name to the selected device. Blank input clears the field and sends nothing.
     * The loading view is shown before any request and is dismissed by the rename callbacks, or
     * at once when no request is sent.
     */
    private void submitDeviceName(String name) {

        if (StringUtils2.isBlank(name)) {
            this.nameEdit.setText("");
            return;
        }

        final String newName = name;
        final DeviceItem selectedDevice = WAApplication.sInstance.selectedDevice;
        if (selectedDevice == null) {
            return;
        }

        showLoadingView();

        Logger.e("SETUP-UI", "pendSlave: " + selectedDevice.pendSlave);

        // Role routing: an online "slave" or a "master" is renamed directly; an offline "slave" is
        // renamed through its master, found by the Router uuid, but only if the slave list knows
        // the device.
        if (selectedDevice.pendSlave.equals("slave")) {
            if (!WAApplication.sInstance.isOffline) {
                applyDeviceName(selectedDevice, newName);
                return;

            } else {
                if (SlaveListDeviceManager.getInstance().getDeviceByUuid(selectedDevice.uuid) != null) {
                    DeviceItem masterDevice = UpnpDeviceManager.getInstance().findByUuid(selectedDevice.Router);
                    if (masterDevice != null) {
                        connectSlaveDevice(masterDevice, selectedDevice, newName);
                        return;
                    }
                }
            }
        } else if (selectedDevice.pendSlave.equals("master")) {
            applyDeviceName(selectedDevice, newName);
            return;
        }
        // Reached only when no request was sent (another role, or an offline slave with no known
        // master), so the loading view shown above is dismissed here.
        dismissLoadingView();
    }

    /**
     * Each themed image falls back to a transparent background when the theme has no drawable for
     * it.
     */
    private void updateTheme() {
        Drawable backgroundPattern = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_setup_fabriq_005");
        if (backgroundPattern != null) {
            this.backgroundImage.setBackgroundDrawable(backgroundPattern);
        } else {
            this.backgroundImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable successIcon = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_fabriq_001");
        if (successIcon != null) {
            this.iconImage.setImageDrawable(successIcon);
        } else {
            this.iconImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable lineDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "deviceaddflow_addsucess_fabriq_002");
        if (lineDrawable != null) {
            // If applying the alpha gives back null, the line keeps whatever background it had.
            Drawable tintedLine = ThemeUtils.applyAlpha(WAApplication.sInstance, lineDrawable, R.color.gray);
            if (tintedLine != null) {
                this.lineImage.setBackground(tintedLine);
            }
        } else {
            this.lineImage.setBackgroundColor(resources.getColor(R.color.transparent));
        }

        Drawable buttonBackground = resources.getDrawable(R.drawable.alexa_button8);
        buttonBackground = ThemeUtils.mutateDrawable(buttonBackground);
        // When no colour list can be built, the Continue button gets the untinted drawable.
        ColorStateList colorStateList = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if (colorStateList != null) {
            buttonBackground = ThemeUtils.tintDrawable(buttonBackground, colorStateList);
        }
        if (buttonBackground != null && this.continueButton != null) {
            this.continueButton.setBackgroundDrawable(buttonBackground);
        }

        Drawable backIcon = WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back);
        if (backIcon != null) {
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to
            // its minimum width and height first.
            backIcon.setBounds(0, 0, backIcon.getMinimumWidth(), backIcon.getMinimumHeight());
            this.prevButton.setCompoundDrawables(backIcon, null, null, null);
        }

        bottomBar.setBackgroundColor(ThemeColors.darkBg);
    }

    /**
     * A null name is never treated as taken.
     */
    public boolean isNameInUse(String name) {
        if (name == null) {
            return false;
        }
        return isDeviceNameOccupied(name);
    }

    // True if another known device (other than the one being set up) already uses this name
    private boolean isDeviceNameOccupied(String name) {
        List<DeviceItem> deviceList = UpnpDeviceManager.getInstance().getDeviceItems();
        Collection<DeviceItem> collection = SlaveListDeviceManager.getInstance().getDeviceValues();
        DeviceItem[] deviceArray = collection.toArray(new DeviceItem[0]);
        DeviceItem currentDevice = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

        // With no current device from the activity, no list is checked and the name counts as
        // free.
        if (currentDevice != null) {
            for (int i = 0; i < deviceList.size(); i++) {
                // The match ignores case and skips unnamed devices; for example "kitchen" is taken
                // if another uuid is named "Kitchen". Any exception from an item, such as a null
                // uuid or Name, skips just that item.
                try {
                    DeviceItem item = deviceList.get(i);
                    if (!item.uuid.equals(currentDevice.uuid) && item.Name.length() > 0 &&
                            name.equalsIgnoreCase(item.Name)) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }

            for (int i = 0; i < deviceArray.length; i++) {
                try {
                    DeviceItem item = deviceArray[i];
                    if (!item.uuid.equals(currentDevice.uuid) && item.Name.length() > 0 &&
                            name.equalsIgnoreCase(item.Name)) {
                        return true;
                    }
                } catch (Exception e) {
                }
            }
        }

        return false;
    }

    /**
     * The old watcher is removed first, so rebuilding the view in onCreateView does not stack
     * watchers on the same edit box.
     */
    public void bindSlots() {
        this.nameEdit.removeTextChangedListener(this.nameWatcher);
        this.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, typed or set by a list pick, posts message 10 so the list
                // highlight is updated on the handler's thread.
                FragFabriqCaldeRioConnectSuccess.this.handler.sendEmptyMessage(10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        this.nameEdit.addTextChangedListener(this.nameWatcher);

        // The previous button is made invisible in initView, but its click handler is still set
        // here.
        this.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_ADD_STEP2, true);
            }
        });

        this.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragFabriqCaldeRioConnectSuccess.this.selectedName = FragFabriqCaldeRioConnectSuccess.this.nameEdit.getText().toString();
                // A name used by another device shows a toast and stops; nothing is sent.
                if (FragFabriqCaldeRioConnectSuccess.this.isNameInUse(FragFabriqCaldeRioConnectSuccess.this.selectedName)) {
                    WAApplication.sInstance.showToast(getActivity(), true,
                            ThemeUtils.getLocalizedText("Please Refresh,This Name Has Been Used"));
                    return;
                }

                FragFabriqCaldeRioConnectSuccess.this.submitDeviceName(FragFabriqCaldeRioConnectSuccess.this.selectedName);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    /**
     * Must run before bindSlots, which uses the views found here.
     */
    public void initView() {
        resources = WAApplication.sInstance.getResources();

        this.backgroundImage = (ImageView) this.rootView.findViewById(R.id.vimg1);
        this.iconImage = (ImageView) this.rootView.findViewById(R.id.vimg2);
        this.lineImage = (ImageView) this.rootView.findViewById(R.id.vline);

        this.headlineText = (TextView) this.rootView.findViewById(R.id.vtxt1);
        this.promptText = (TextView) this.rootView.findViewById(R.id.vtxt21);
        this.hintText = (TextView) this.rootView.findViewById(R.id.vtxt22);

        this.nameEdit = (EditText) this.rootView.findViewById(R.id.vedit1);
        this.nameList = (ListView) this.rootView.findViewById(R.id.vlist);
        this.continueButton = (Button) this.rootView.findViewById(R.id.vbtn1);
        this.prevButton = (Button) this.rootView.findViewById(R.id.veasy_link_prev);
        this.titleText = (TextView) this.rootView.findViewById(R.id.vtxt_title);

        this.prevButton.setVisibility(View.INVISIBLE);
        bottomBar = this.rootView.findViewById(R.id.easy_link_fabriq_step_btm);

        headlineText.setText(ThemeUtils.getLocalizedText("CONNECTION SUCCESSFUL"));
        promptText.setText(ThemeUtils.getLocalizedText("Choose a name for your speaker:"));
        hintText.setText(ThemeUtils.getLocalizedText("Or choose from the list below:"));

        this.titleText.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_setup")));
        this.continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());

        DeviceItem currentDevice = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (currentDevice != null) {
            // Falls back to ssidName when Name is blank, and places the cursor at the end of the
            // text.
            String currentName = StringUtils2.isBlank(currentDevice.Name) ? currentDevice.ssidName : currentDevice.Name;
            nameEdit.setText(currentName);
            nameEdit.setSelection(currentName.length());
            selectedName = currentName;
        }

        // The list shows the selected device's name first, then the localized presets that differ
        // from it, sorted.
        this.nameOptions = ThemeUtils.getStringArray("devicemanage_devicerename_list_002");
        this.nameAdapter = new FabriqDevNameAdapter(getActivity());
        Set<String> nameSet = new HashSet(20);
        Set<String> keySet = new TreeSet();
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        if (device != null) {
            keySet.add(device.Name);
            nameSet.add(WAApplication.sInstance.selectedDevice.Name);
        }

        Vector<String> sortedList = new Vector(20);
        sortedList.addAll(nameSet);
        // A null comparator sorts by natural String order; the set holds at most the one selected
        // name.
        Collections.sort(sortedList, null);

        // Preset names not already present, appended in sorted order
        List<String> additionalList = new ArrayList();
        // At this point nameSet holds only the selected name, so a preset equal to it is skipped.
        // For example, with "Kitchen" selected and presets "Office", "Kitchen", "Bedroom", the
        // list becomes "Kitchen", "Bedroom", "Office".
        for (int i = 0; i < this.nameOptions.length; i++) {
            boolean exists = false;
            Iterator it = nameSet.iterator();
            while (it.hasNext()) {
                if (((String) it.next()).equals(ThemeUtils.getLocalizedText(this.nameOptions[i]))) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                additionalList.add(ThemeUtils.getLocalizedText(this.nameOptions[i]));
            }
        }

        Collections.sort(additionalList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        sortedList.addAll(additionalList);
        // Presets are added to nameSet only after the list is built, so selectedMap gets a false
        // entry for every name shown.
        for (int i = 0; i < this.nameOptions.length; i++) {
            nameSet.add(ThemeUtils.getLocalizedText(this.nameOptions[i]));
        }

        // The key list holds only the selected device's name, taken from the TreeSet.
        List<String> sortedKeyList = new ArrayList();
        Map<String, Boolean> selectedMap = new HashMap();
        sortedKeyList.addAll(keySet);

        for (String name : nameSet) {
            selectedMap.put(name, Boolean.valueOf(false));
        }

        this.nameAdapter.setItems(sortedList);
        this.nameAdapter.setSelectedMap(selectedMap);
        this.nameAdapter.setKeyList(sortedKeyList);
        this.nameAdapter.setSelectedName(this.nameEdit.getText().toString());
        this.nameAdapter.setOnItemSelectListener(this.nameSelectListener);
        this.nameList.setAdapter(this.nameAdapter);
    }

    /**
     * The inflated view is reused, and detached from any old parent before it is returned again;
     * init runs on every call in this order: views, listeners, then theme.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_fabriq_link_connect_success, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }

        initView();
        bindSlots();
        initUtils();
        return this.rootView;
    }

    public void onResume() {
        super.onResume();
    }

}
