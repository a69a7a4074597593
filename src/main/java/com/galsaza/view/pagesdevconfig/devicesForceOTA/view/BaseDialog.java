package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A dialog drawn as a bottom popup over a dim layer (BasePopupWindow): subclasses build the view
 * in createView; show places it on an activity's window.
 */
public abstract class BaseDialog extends BasePopupWindow {

    public BaseDialog(Context context) {
        super(context);
    }

    protected abstract View createView();

    @Override
    protected View createContentView() {
        return createView();
    }

    public void show(Activity activity) {
        showOnActivity(activity);
    }
}
