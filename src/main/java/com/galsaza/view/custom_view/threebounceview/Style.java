package com.galsaza.view.custom_view.threebounceview;

/** The kinds of loading animation a {@link SpinKitView} can show. */
public enum Style {
    THREE_BOUNCE
}
