/*
 * Shows a lamp's on/off button and brightness slider with skinned images, and themes the page
 * header. onCreateView inflates or reuses the root view, then runs initView, bindSlots and
 * initUtils in that order, since the latter two use the fields initView assigns. initView does no
 * device lookup and dereferences every view it finds, and bindSlots sets the back listener without
 * a null check, so the layout must contain each id used. No listeners are attached to the switch
 * or the slider, so they change nothing beyond their own display.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.FragSpeakerBase;

public class FragIOTLorraineGeneralLight extends FragSpeakerBase {
    private View header;
    private TextView title;
    private Button backButton;
    private ImageButton switchButton;

    private ImageView brightIcon1;
    private ImageView brightIcon2;
    private SeekBar brightSeekBar;

    private DeviceItem device = null;

    /**
     * Colors the header, title text and root background. It then tints the back-button icon from
     * whiteTitle and grayLabel and uses the icon as that button's background.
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
        // A reused root view is first removed from its old parent, because the new container
        // cannot take a view that still has one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_iot_light_lorraine_general_light, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) (rootView.getParent())).removeView(rootView);
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity, so the back button closes the whole screen.
                getActivity().finish();
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        header = rootView.findViewById(R.id.vheader);
        title = rootView.findViewById(R.id.vtitle);
        backButton = rootView.findViewById(R.id.vback);
        switchButton = rootView.findViewById(R.id.btn_switch);

        brightIcon1 = rootView.findViewById(R.id.img_bright_01);
        brightIcon2 = rootView.findViewById(R.id.img_bright_02);
        brightSeekBar = rootView.findViewById(R.id.bright_seekbar);

        // Images come from ThemeUtils.getSkinDrawable by name, so the active skin decides the two
        // brightness icons, the slider thumb and the power button image.
        brightIcon1.setImageDrawable(ThemeUtils.getSkinDrawable("brightness_01"));
        brightIcon2.setImageDrawable(ThemeUtils.getSkinDrawable("brightness_02"));

        brightSeekBar.setThumb(ThemeUtils.getSkinDrawable("brightness_thumb"));

        switchButton.setImageDrawable(ThemeUtils.getSkinDrawable("general_on"));

        title.setText(ThemeUtils.getLocalizedText("LIGHTING MODE"));
    }

}
