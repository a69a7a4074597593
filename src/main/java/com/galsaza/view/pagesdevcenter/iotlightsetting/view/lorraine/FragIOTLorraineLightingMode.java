/*
 * Shows the selected device's lighting modes as a three-column grid of icons. onCreateView
 * inflates or reuses the root view, then runs initView, bindSlots and initUtils in that order.
 * initView looks up the device and, if it is found, builds the grid: createModeList supplies
 * drawable names, and ModeAdapter turns each name into an image in ModeViewHolder's icon. When the
 * lookup returns null the view fields stay null, which is why bindSlots and applyThemeColors check
 * them first. The tiles get no click listener, so choosing a mode does nothing here.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.view.lorraine;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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

public class FragIOTLorraineLightingMode extends FragSpeakerBase {
    private RecyclerView list;
    private View header;
    private TextView title;
    private Button backButton;

    private DeviceItem device = null;


    /**
     * Each string is a drawable name passed to ThemeUtils.getDrawableByName, not display text.
     * Eight names in three columns give rows of 3, 3 and 2.
     */
    private List<String> createModeList() {
        List<String> items = new ArrayList<>();
        items.add("iot_light_learningmode");
        items.add("iot_light_readingmode");
        items.add("iot_light_leisuremode");
        items.add("iot_light_sleepmode");
        items.add("iot_light_rhythmmode");
        items.add("iot_light_yogamode");
        items.add("iot_light_gamemode");
        items.add("iot_light_moviemode");
        return items;
    }

    private void applyThemeColors() {

        // Header section
        if (header != null) {
            header.setBackgroundColor(ThemeColors.accentQuaternary);
        }

        // Title text
        if (title != null) {
            title.setTextColor(ThemeColors.whiteTitle);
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
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_light_lighting_mode, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }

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
                    getActivity().finish();
                }
            });
        }
    }



    public void initUtils() {
        updateTheme();
    }

    public void initView() {

        // Needs WAApplication.sInstance.selectedDevice to be non-null, or this throws before the
        // lookup runs.
        device = UpnpDeviceManager.getInstance().findByUuid(WAApplication.sInstance.selectedDevice.uuid);
        if (device == null)
            return;

        header = rootView.findViewById(R.id.vheader);
        title = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        list = rootView.findViewById(R.id.list);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        // The adapter is a local variable, so the fragment holds no reference to it, and each
        // onCreateView builds a new one.
        ModeAdapter adapter = new ModeAdapter();
        adapter.setItems(createModeList());
        list.setLayoutManager(manager);
        list.setAdapter(adapter);
        title.setText(ThemeUtils.getLocalizedText("GENERAL LIGHT"));
    }

    /**
     * Looks up img_mode once per inflated row, so binding only has to set the image.
     */
    private class ModeViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;

        public ModeViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.img_mode);
        }
    }

    /**
     * Declared with the raw Adapter type, so holders arrive as RecyclerView.ViewHolder and are
     * cast back to ModeViewHolder.
     */
    private class ModeAdapter extends RecyclerView.Adapter {
        private List<String> items;
        public void setItems(List<String> items) {
            // Keeps the caller's list as given and does not notify the view, which is why initView
            // calls it before setAdapter.
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the grid shows no rows before setItems is called.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder is the only source of holders and returns
            // a ModeViewHolder for every view type.
            ModeViewHolder viewHolder = ((ModeViewHolder)holder);
            viewHolder.icon.setImageDrawable(ThemeUtils.getDrawableByName(WAApplication.sInstance, 0, items.get(position)));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false applies its layout params to the row
            // without attaching it; RecyclerView adds the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frag_iot_light_lightmode_item, parent, false);
            return new ModeViewHolder(view);
        }
    }
}
