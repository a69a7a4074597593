package com.zentalia.ixbenix.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galsaza.view.custom_view.SideBar;

/** The letter index beside the track lists of the common pages: the app's "#", A to Z side bar. */
public class CharsSideBar extends SideBar {

    public CharsSideBar(Context context) {
        super(context);
    }

    public CharsSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharsSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
