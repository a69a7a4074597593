/*
 * Lets the user pick one of three device types from a list before entering the Wi-Fi password.
 * initView sets LinkDeviceAddActivity.inDeviceModeSelect, builds the mode items and hands them to
 * a SpeakerSelectAdapter. bindSlots then registers a selection callback on that adapter, so it
 * must run after initView. The chosen item is stored in the static selectedSpeakerMode and the
 * flow moves to LINK_INPUT_PWD; going back closes the activity.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.calderio.SpeakerSelectModeItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import ui.speaker.SpeakerSelectAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 设备类型
 **/
public class FragCaldeRioNewDeviceMode extends FragCaldeRioBackBase implements Observer {
    private Resources resources = null;

    private View rootView = null;

    private ListView deviceList = null;

    private SpeakerSelectAdapter speakerAdapter;

    /**
     * The same list is filled by buildModes, passed to the adapter and indexed by the selection
     * callback, so adapter positions map straight to entries here.
     */
    private List<SpeakerSelectModeItem> modes = new ArrayList<SpeakerSelectModeItem>();
    TextView tipText;

    private String[] modeTitles = null;

    private String[] modeDescriptions = null;

    private int[] modeIcons = null;

    /**
     * 生成可选的设备类型列表
     */
    private void buildModes() {
        if (modes == null) {
            modes = new ArrayList<SpeakerSelectModeItem>();
        }
        // Cleared first so rebuilding on a later view creation does not add the three items again.
        modes.clear();
        SpeakerSelectModeItem device = new SpeakerSelectModeItem();
        device.id_icon = ResourceLookup.getDrawableId("global_into");
        device.strContext = ThemeUtils.getLocalizedText("creative_device_3");
        // resources must already be set; initView assigns it before calling buildModes.
        device.color_bg = resources.getColor(R.color.black);
        // Modes 1, 2 and 3 use the texts creative_device_3, _2 and _1, so list order runs opposite
        // to the key numbering.
        device.mode = 1;
        modes.add(device);

        device = new SpeakerSelectModeItem();
        device.id_icon = ResourceLookup.getDrawableId("global_into");
        device.strContext = ThemeUtils.getLocalizedText("creative_device_2");
        device.color_bg = resources.getColor(R.color.black);
        device.mode = 2;
        modes.add(device);

        device = new SpeakerSelectModeItem();
        device.id_icon = ResourceLookup.getDrawableId("global_into");
        device.strContext = ThemeUtils.getLocalizedText("creative_device_1");
        device.color_bg = resources.getColor(R.color.black);
        device.mode = 3;
        modes.add(device);

    }

    private void updateTheme() {
        applyThemeToStep(rootView);
    }

    public void bindSlots() {
        speakerAdapter.setOnModeSelectedListener((index) -> {
            if (modes == null) return;
            // index is taken as a position in modes. For example, tapping the second row stores
            // the item with mode 2 before the password step opens.
            LinkDeviceAddActivity.selectedSpeakerMode = modes.get(index);
            ((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_INPUT_PWD);
        });
    }

    public void initUtils() {
        this.updateTheme();
    }

    public void initView() {
        // The static flag is set again each time the view is built, so the activity can tell this
        // step is active.
        LinkDeviceAddActivity.inDeviceModeSelect = true;
        resources = WAApplication.sInstance.getResources();
        deviceList = (ListView) rootView.findViewById(R.id.vlist);
        tipText = (TextView) rootView.findViewById(R.id.vtxt1);
        buildModes();
        tipText.setText(ThemeUtils.getLocalizedText("adddevice_Please_select_your_device"));
        speakerAdapter = new SpeakerSelectAdapter(getActivity());
        // The adapter gets the same list instance that the selection callback later indexes.
        speakerAdapter.setItems(modes);
        deviceList.setAdapter(speakerAdapter);
    }


    @Override
    public void onClickNext() {
        super.onClickNext();
    }

    @Override
    public void onClickPrev() {
        // The base handling runs first; then the whole setup activity closes, since this step has
        // no earlier one.
        super.onClickPrev();
        if (getActivity() != null)
            (getActivity()).finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_device_mode, null);
        }

        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        showNextViewInVisible(rootView, false);
        this.showHeaderTitleView(rootView, true);
        return rootView;
    }

    @Override
    public void update(Observable o, Object arg) {

    }


}
