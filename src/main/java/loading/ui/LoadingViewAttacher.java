/*
 * Inserts a view as the first child of a parent, then calls onAttached, a hook that subclasses
 * override to configure the view.
 */
package loading.ui;

import android.view.View;
import android.view.ViewGroup;

import com.zentalia.view.loadingview.LoadingView;

public class LoadingViewAttacher {
    private View view;

    public LoadingViewAttacher(View view) {
        this.view = view;
    }

    public void attachTo(ViewGroup parent, LoadingView.Options loading) {
        parent.addView(view, 0);
        onAttached(loading);
    }

    protected void onAttached(LoadingView.Options loading) {
    }
}
