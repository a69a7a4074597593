/*
 * Shared base for firmware-update pages. Helpers paint the header and the page in theme colours,
 * set the page title, show and hide a loading overlay, and swap pages inside the update container.
 * Overlay calls are posted to the main thread. The overlay is rebuilt whenever the fragment's
 * current view differs from the view it was built on.
 */
package com.zentalia.ota.view;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.view.loadingview.LoadingView;

import com.zentalia.base.LPFragment;
import com.galsaza.triangle.R;

import app.settings.ThemeColors;
import app.ui.UiUtils;

public class BaseOTAFragment extends LPFragment {
    /**
     * The overlay and the view it was built for are kept together, so a recreated fragment view
     * gets a fresh overlay rather than one still attached to a discarded view.
     */
    private LoadingView loadingView;
    private View loadingHost;

    /** Writes the page title into the header's title view (vtitle or tv_title); no-op without one. */
    public void setHeaderTitle(View root, String title) {
        if (root == null) {
            return;
        }
        View v = root.findViewById(R.id.vtitle);
        if (v == null) {
            v = root.findViewById(R.id.tv_title);
        }
        if (v instanceof TextView) {
            ((TextView) v).setText(title);
        }
    }

    /** Paints the header bar (vheader or vtop_header) in the theme's header colour. */
    public void setHeaderBackground(View root) {
        if (root == null) {
            return;
        }
        View header = root.findViewById(R.id.vheader);
        if (header == null) {
            header = root.findViewById(R.id.vtop_header);
        }
        if (header != null) {
            header.setBackgroundColor(ThemeColors.headerBgColor);
        }
    }

    /**
     * Colours the whole root with the content colour, while the header helper only colours the
     * header view inside it.
     */
    public void setPageBackground(View root) {
        if (root != null) {
            root.setBackgroundColor(ThemeColors.contentBgColor);
        }
    }

    /** Shows the loading overlay on this page's view, on the main thread; no-op without a view. */
    public void showLoadingView() {
        UiUtils.postToMainThread(() -> {
            if (getView() != null) {
                if (loadingView == null || loadingHost != getView()) {
                    loadingHost = getView();
                    loadingView = LoadingView.newBuilder(loadingHost).build();
                }
                loadingView.show(0);
            }
        });
    }

    /**
     * Posted in the same way as the show call, so a dismiss issued right after a show runs after
     * it. Does nothing if no overlay was ever built.
     */
    public void dismissLoadingView() {
        UiUtils.postToMainThread(() -> {
            if (loadingView != null) {
                loadingView.dismiss();
            }
        });
    }

    /**
     * Hands control back to the host only when the host is a DeviceUpgradeActivity; any other host
     * is left untouched.
     */
    protected void proceedInActivity() {
        if (getActivity() != null) {
            if (getActivity() instanceof DeviceUpgradeActivity) {
                ((DeviceUpgradeActivity) getActivity()).startOtaFlow();
            }
        }
    }

    protected void replaceFragment(Fragment target, boolean addToBackStack) {
        replaceFragmentWithTag(target, addToBackStack, null);
    }

    /**
     * Every page swap from this base targets rl_ota_container. replaceFragment passes a null tag
     * through to here.
     */
    protected void replaceFragmentWithTag(Fragment target, boolean addToBackStack, String tag) {
        replaceFragmentInContainer(target, R.id.rl_ota_container, addToBackStack, tag);
    }
}
