/*
 * Binds a layout's root LinearLayout and its required children to final fields: the
 * alarm_rate_once image, a list view, a row layout, the tv_once text and the header binding. bind
 * looks up each child in turn and throws on the first missing ID, and the inflate overloads create
 * the layout and pass its root to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAlarmRateBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView alarmRateOnce;

    public final ListView frgRateListview;

    public final LinearLayout lineContainer;

    public final RelativeLayout relativeRate0;

    public final TextView tvOnce;

    public final ItemNavigationBarBinding vheader;

    /**
     * lineContainer and rootView receive the same object, because bind passes the cast root for
     * both parameters.
     */
    private FragAlarmRateBinding(LinearLayout linearLayout, ImageView imageView, ListView listView, LinearLayout linearLayout2, RelativeLayout relativeLayout, TextView textView, ItemNavigationBarBinding itemNavigationBarBinding) {
        this.rootView = linearLayout;
        this.alarmRateOnce = imageView;
        this.frgRateListview = listView;
        this.lineContainer = linearLayout2;
        this.relativeRate0 = relativeLayout;
        this.tvOnce = textView;
        this.vheader = itemNavigationBarBinding;
    }

    /**
     * i tracks the ID under lookup, so the final exception names the first missing child. For
     * example, if frg_rate_listview is absent, the message names it, and relative_rate_0, tv_once
     * and vheader are never checked.
     */
    public static FragAlarmRateBinding bind(View view) {
        int i = R.id.alarm_rate_once;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.alarm_rate_once);
        if (imageView != null) {
            i = R.id.frg_rate_listview;
            ListView listView = (ListView) ViewBindings.findChildViewById(view, R.id.frg_rate_listview);
            if (listView != null) {
                // The root is cast only after the image and list lookups succeed. An argument that
                // is not a LinearLayout then fails with ClassCastException rather than with the
                // missing-view message.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.relative_rate_0;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relative_rate_0);
                if (relativeLayout != null) {
                    i = R.id.tv_once;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_once);
                    if (textView != null) {
                        i = R.id.vheader;
                        View headerView = ViewBindings.findChildViewById(view, R.id.vheader);
                        if (headerView != null) {
                            // The header view is wrapped in its own binding at construction time.
                            // The root is passed twice, once for rootView and once for
                            // lineContainer.
                            return new FragAlarmRateBinding(linearLayout, imageView, listView, linearLayout, relativeLayout, textView, ItemNavigationBarBinding.bind(headerView));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragAlarmRateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that the returned view is the layout's own root. When z
     * is true, that root is then added to viewGroup, which must be non-null in that case.
     */
    public static FragAlarmRateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_alarm_rate, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
