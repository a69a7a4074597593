/*
 * Shows the selected device's light scenes as a vertical list of eight named entries and lets the
 * user mark one as selected. onCreateView inflates or reuses the root view, then runs initView,
 * bindSlots and initUtils in that order. initView finds the device and builds the views and
 * adapter, bindSlots attaches listeners to what initView set, and initUtils colors the page. When
 * the device lookup returns null on first creation, the views and adapter stay null, so only the
 * root background gets themed. A selection changes only the adapter's state; nothing here sends it
 * to the device.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

import java.util.ArrayList;
import java.util.List;

import scene.OnItemSelectListener;
import scene.SceneAdapter;

import mode.LightMode;

public class FragIOTSituationalMode extends FragSpeakerBase {
    private RecyclerView list;
    private SceneAdapter adapter;
    private View header;
    private TextView title;
    private Button backButton;

    /**
     * Result of the uuid lookup in initView; when it is null, initView stops before any view field
     * is assigned.
     */
    private DeviceItem device = null;

    /**
     * Builds a fresh list on each call and sets only the name of each LightMode, passing an
     * English label through ThemeUtils.getLocalizedText; the order here is the order given to the
     * adapter.
     */
    private List<LightMode> createModeList() {
        List<LightMode> items = new ArrayList<>();

        LightMode item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Read");
        items.add(item);

        item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Film");
        items.add(item);

        item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Game");
        items.add(item);

        item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Relaxd");
        items.add(item);

        item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Disco");
        items.add(item);

        item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Sleep");
        items.add(item);

        item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Yoga");
        items.add(item);

        item = new LightMode();
        item.name = ThemeUtils.getLocalizedText("Garage");
        items.add(item);

        return items;
    }


    /**
     * Every view is null-checked because initView may return before assigning them. The back
     * drawable is still loaded, mutated and tinted from whiteTitle and grayLabel, and only the
     * final setBackground is skipped when backButton is null.
     */
    private void applyThemeColors() {
        // Header section
        if (header != null) {
            header.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        // Title text
        if (title != null) {
            title.setTextColor(ThemeColors.whiteTitle);
        }

        // Main background
        if (rootView != null) {
            rootView.setBackgroundColor(ThemeColors.whiteBackground2);
        }

        // Back button tint (icon)
        Resources resources = WAApplication.sInstance.getResources();
        Drawable backDrawable = resources.getDrawable(R.drawable.select_icon_menu_back);
        backDrawable =  ThemeUtils.mutateDrawable(backDrawable);

        ColorStateList iconColorStateList = ThemeUtils.createPressedColorList(
                ThemeColors.whiteTitle,
                ThemeColors.grayLabel
        );
        backDrawable = ThemeUtils.tintDrawable(backDrawable, iconColorStateList);
        if (backDrawable != null && backButton != null) {
            backButton.setBackground(backDrawable);
        }

    }

    private void updateTheme() {
        applyThemeColors();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused. On later calls it is first detached from its
        // old parent, if it has one, because a view that still has a parent cannot be returned for a new
        // container.
        if (rootView == null) {
            // Inflated without a parent, so the view is not attached here; the fragment's
            // container attaches the returned view.
            rootView = inflater.inflate(R.layout.frag_iot_light_situational_mode, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // initView must come first because bindSlots and initUtils read the fields it assigns.
        // Each call also builds a new adapter, so an earlier selection does not carry over to a
        // reused root view.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void bindSlots() {
        // initView leaves the views unset when no device is found
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole hosting activity rather than popping only this fragment.
                    getActivity().finish();
                }
            });
        }

        if (adapter != null) {
            adapter.setOnItemSelectListener(new OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // Records the tapped position, then notifyDataSetChanged rebinds every row so
                    // both the previously and newly selected rows are redrawn.
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        // Requires WAApplication.sInstance.selectedDevice to be set already, or this line throws
        // NullPointerException before the lookup runs.
        device = UpnpDeviceManager.getInstance().findByUuid(WAApplication.sInstance.selectedDevice.uuid);
        if (device == null)
            return;

        header = rootView.findViewById(R.id.vheader);
        title = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);

        list = rootView.findViewById(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        list.setLayoutManager(layoutManager);
        adapter = new SceneAdapter();
        adapter.setItems(createModeList());
        list.setAdapter(adapter);

        title.setText(ThemeUtils.getLocalizedText("SITUATIONAL MODE"));
    }

}
