/*
 * Shows a focusable, content-sized popup of page choices, checks the radio for the page passed in,
 * and turns each radio click into one listener callback followed by dismissing the popup. Four
 * radios take their text from MediaInfoHolder.getResourceString, while the custom radio keeps its
 * layout text. The listener is supplied after construction through setListener; until it is set,
 * clicks call nothing and the popup stays open.
 */
package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.zentalia.lpmstuneinui.PageType;

import com.galsaza.triangle.R;

import player.host.MediaInfoHolder;

import tunein.actions.TuneInHelper;

public class PageSelectPopup extends PopupWindow {

    private PageSelectListener listener;

    private RadioButton homeRadio;
    private RadioButton browseRadio;
    private RadioButton favoriteRadio;
    private RadioButton settingRadio;
    /**
     * Custom entry; its visibility is only changed when TuneInHelper.popupVisible is true,
     * otherwise it keeps whatever the layout declares.
     */
    private RadioButton customRadio;

    /**
     * Can be called at any time after construction, because each click handler reads this field
     * when clicked rather than capturing it when created.
     */
    public void setListener(PageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * currentPage may be null, which leaves every radio unchecked.
     */
    public PageSelectPopup(Context context, PageType currentPage) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so root layout params from the XML are not applied; width and
        // height are set to wrap content below instead.
        View rootView = inflater.inflate(R.layout.page_select_popup, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup takes input focus while it is shown.
        setFocusable(true);

        homeRadio = rootView.findViewById(R.id.radioHome);
        browseRadio = rootView.findViewById(R.id.radioBrowse);
        favoriteRadio = rootView.findViewById(R.id.radioFavorite);
        settingRadio = rootView.findViewById(R.id.radioSetting);
        customRadio = rootView.findViewById(R.id.radioCustom);

        homeRadio.setText(MediaInfoHolder.getResourceString(R.string.home));
        browseRadio.setText(MediaInfoHolder.getResourceString(R.string.browse));
        favoriteRadio.setText(MediaInfoHolder.getResourceString(R.string.favorite));
        settingRadio.setText(MediaInfoHolder.getResourceString(R.string.setting));

        if (TuneInHelper.popupVisible)
            customRadio.setVisibility(View.VISIBLE);

        if (currentPage != null) {
            // Checks only the radio matching the page; any PageType value without a case leaves
            // all radios unchecked.
            switch (currentPage) {
                case HOME:
                    homeRadio.setChecked(true);
                    break;
                case BROWSE:
                    browseRadio.setChecked(true);
                    break;
                case FAVORITE:
                    favoriteRadio.setChecked(true);
                    break;
                case SETTING:
                    settingRadio.setChecked(true);
                    break;
                case CUSTOM:
                    customRadio.setChecked(true);
                    break;
            }
        }

        homeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHomeSelected();
                    // The listener runs before dismiss, so it is called while the popup is still
                    // showing.
                    PageSelectPopup.this.dismiss();
                }
            }
        });

        browseRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBrowseSelected();
                    PageSelectPopup.this.dismiss();
                }
            }
        });

        favoriteRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFavoriteSelected();
                    PageSelectPopup.this.dismiss();
                }
            }
        });

        settingRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSettingSelected();
                    PageSelectPopup.this.dismiss();
                }
            }
        });

        customRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCustomSelected();
                    PageSelectPopup.this.dismiss();
                }
            }
        });
    }

    /**
     * One method per radio; which one is called depends only on the radio clicked, not on the page
     * that was checked at construction.
     */
    public interface PageSelectListener {
        void onHomeSelected();

        void onCustomSelected();

        void onSettingSelected();

        void onFavoriteSelected();

        void onBrowseSelected();
    }
}
