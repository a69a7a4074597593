/*
 * Shows the speaker models a user can add and records which one is picked. onCreateView runs
 * initView, which fills devices from two parallel theme arrays and gives them to a
 * ZoloDeviceAdapter. It then runs bindSlots, which wires Continue and the adapter's selection
 * callback, and then initUtils, which paints the theme. That order matters because bindSlots and
 * updateTheme use the nextButton and adapter that initView creates. A checked row flows through
 * ZoloDeviceAdapter into the selection listener here, which writes the static
 * LinkDeviceAddActivity.speakerIndex and enables Continue.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.zolo;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

import common.GenreProvider;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * First step of the speaker add flow. The user picks a speaker model from a list, and Continue
 * stays disabled until a pick is made. The chosen list position is stored in
 * LinkDeviceAddActivity.speakerIndex.
 */
public class FragCaldeRioNewZoloSelect extends FragCaldeRioBackBase {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and the fields
     * below are looked up again on the same view tree.
     */
    private View rootView = null;

    private ListView listView;
    private List<GenreProvider> devices;
    private ZoloDeviceAdapter adapter;
    private Button nextButton;

    private void loadDevices() {
        // -1 means no speaker selected yet
        LinkDeviceAddActivity.speakerIndex = -1;
        devices = new ArrayList<>();
        // Names and images are parallel arrays read by the same index. The loop runs over
        // deviceNames.length, so imgNames needs at least that many entries or the lookup throws
        // ArrayIndexOutOfBoundsException.
        String[] deviceNames = ThemeUtils.getStringArray("zolo_speaker_name_array");
        String[] imgNames = ThemeUtils.getStringArray("zolo_speaker_img_array");

        for (int i = 0; i < deviceNames.length; i++) {
            GenreProvider genre = new GenreProvider();
            genre.setName(ThemeUtils.getLocalizedText(deviceNames[i]));
            Drawable normalDevice = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, imgNames[i]);
            // The highlighted image is the normal one tinted with primaryHighlight, so when the
            // normal image is missing both images stay null.
            Drawable highlightDevice = null;
            if (normalDevice != null) {
                highlightDevice =
                        ThemeUtils.applyAlpha(WAApplication.sInstance, normalDevice, ThemeColors.primaryHighlight);
            }
            genre.setNormalImage(normalDevice);
            genre.setCheckedImage(highlightDevice);
            devices.add(genre);
        }
    }

    /**
     * Gives Continue its disabled look: both color arguments are greenMuted, so pressing changes
     * nothing. The button is restyled only when the background resource loaded and the button
     * exists.
     */
    private void updateTheme() {
        Drawable d = WAApplication.sInstance
                .getResources()
                .getDrawable(com.galsaza.triangle.R.drawable.btn_background);
        Drawable currentBkg = ThemeUtils.mutateDrawable(d);
        ColorStateList buttonColor = ThemeUtils.createPressedColorList(ThemeColors.greenMuted, ThemeColors.greenMuted);
        if (buttonColor != null) {
            currentBkg = ThemeUtils.tintDrawable(currentBkg, buttonColor);
        }
        if (d != null) {
            if (nextButton != null) {
                nextButton.setBackground(currentBkg);
                nextButton.setTextColor(ThemeColors.whiteDivider);
            }
        }
        rootView.setBackgroundColor(ThemeColors.darkPanel);
        // The bottom bar is looked up by id and may be absent from the layout, hence the null
        // check.
        View frg_easy_link_step_btm = rootView.findViewById(R.id.easy_link_step_btm);
        if (frg_easy_link_step_btm != null)
            frg_easy_link_step_btm.setBackgroundColor(ThemeColors.darkBg);
    }

    public void bindSlots() {
        // Must run after initView, which creates nextButton and adapter.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });

        adapter.setSelectionListener(new ZoloDeviceAdapter.OnDeviceSelectedListener() {
            @Override
            public void onItemSelected(int pos) {
                // Stored for every callback; a pos of -1 is written but leaves the button as it
                // was.
                LinkDeviceAddActivity.speakerIndex = pos;
                if (pos != -1) {
                    FragCaldeRioNewZoloSelect.this.nextButton.setEnabled(true);

                    Drawable d = WAApplication.sInstance
                            .getResources()
                            .getDrawable(com.galsaza.triangle.R.drawable.btn_background);
                    Drawable currentBkg = ThemeUtils.mutateDrawable(d);
                    // Uses the same background as updateTheme but puts accentSecondary in place of
                    // the first greenMuted, which marks Continue as enabled once a model is
                    // picked.
                    ColorStateList buttonColor =
                            ThemeUtils.createPressedColorList(
                                    ThemeColors.accentSecondary, ThemeColors.greenMuted);
                    if (buttonColor != null) {
                        currentBkg = ThemeUtils.tintDrawable(currentBkg, buttonColor);
                    }
                    if (d != null) {
                        if (nextButton != null) {
                            nextButton.setBackground(currentBkg);
                            nextButton.setTextColor(ThemeColors.whiteDivider);
                        }
                    }
                }
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        // Loads devices first, because the adapter is built from that list. This also resets
        // speakerIndex to -1, which matches the disabled Continue set below.
        loadDevices();
        nextButton = (Button) rootView.findViewById(R.id.btn_ready);
        listView = (ListView) rootView.findViewById(R.id.dev_list);
        adapter = new ZoloDeviceAdapter(devices, getActivity());
        listView.setAdapter(adapter);
        nextButton.setEnabled(false);
        nextButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue"));
    }

    @Override
    public void onClickNext() {
        // Continue is enabled only by the selection listener with a pos other than -1, so when
        // this runs from the button a model has been picked. The cast requires the host activity
        // to be a LinkDeviceAddActivity.
        super.onClickNext();
        if (getActivity() != null) {
            FragCaldeRioNewZoloDevice frag = new FragCaldeRioNewZoloDevice();
            ((LinkDeviceAddActivity) getActivity()).showFragment(frag, true);
        }
    }

    @Override
    public void onClickPrev() {
        // This is the first step, so going back closes the add flow by finishing the host
        // activity.
        super.onClickPrev();

        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept when the fragment's view is recreated. initView still
        // runs every time, so the list and adapter are rebuilt and speakerIndex is reset to -1.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_easy_link_zolo_select, null);
        }
        initView();
        bindSlots();
        initUtils();

        // The base class wires the step header and prev/next controls after this fragment's own
        // setup, on the same root view.
        super.bindSlots4StepPrevNext(rootView);
        super.setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Add_Device").toUpperCase());
        showNextViewInVisible(rootView, false);
        return rootView;
    }
}
