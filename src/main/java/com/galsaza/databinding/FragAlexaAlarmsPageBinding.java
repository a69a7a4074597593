/*
 * Binds a page layout to final fields: a LinearLayout, two text views, a nested binding for the
 * id_empty_view subtree, an EmptyRecyclerView, a vcontent2 container and the header binding. bind
 * resolves seven required children in order and throws on the first missing one, naming it by its
 * resource name. The inflate overloads create the view tree and hand its root to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlexaAlarmsPageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout alarmItemInfoLayout;

    public final TextView idAlarmLabel;

    public final TextView idAlarmTime;

    /**
     * Holds a binding, not a view. bind finds the id_empty_view child and wraps it, so that
     * subtree's children are reached through this object's own fields.
     */
    public final ItemAlexaAlarmEmptyBinding idEmptyView;

    public final EmptyRecyclerView recycleView;

    public final RelativeLayout vcontent2;

    public final ItemNavigationBarBinding vheader;

    private FragAlexaAlarmsPageBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView, TextView textView2, ItemAlexaAlarmEmptyBinding itemAlexaAlarmEmptyBinding, EmptyRecyclerView emptyRecyclerView, RelativeLayout relativeLayout2, ItemNavigationBarBinding itemNavigationBarBinding) {
        this.rootView = relativeLayout;
        this.alarmItemInfoLayout = linearLayout;
        this.idAlarmLabel = textView;
        this.idAlarmTime = textView2;
        this.idEmptyView = itemAlexaAlarmEmptyBinding;
        this.recycleView = emptyRecyclerView;
        this.vcontent2 = relativeLayout2;
        this.vheader = itemNavigationBarBinding;
    }

    /**
     * i is updated before each lookup. If id_alarm_time is missing, for example, the exception
     * names id_alarm_time, and the four later IDs are never looked up.
     */
    public static FragAlexaAlarmsPageBinding bind(View view) {
        int i = R.id.alarm_item_info_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.alarm_item_info_layout);
        if (linearLayout != null) {
            i = R.id.id_alarm_label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.id_alarm_label);
            if (textView != null) {
                i = R.id.id_alarm_time;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.id_alarm_time);
                if (textView2 != null) {
                    i = R.id.id_empty_view;
                    View emptyView = ViewBindings.findChildViewById(view, R.id.id_empty_view);
                    if (emptyView != null) {
                        // The nested binding is built immediately, before recycle_view, vcontent2
                        // and vheader are checked, so anything that binding's bind does or throws
                        // comes first.
                        ItemAlexaAlarmEmptyBinding bind = ItemAlexaAlarmEmptyBinding.bind(emptyView);
                        i = R.id.recycle_view;
                        EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);
                        if (emptyRecyclerView != null) {
                            i = R.id.vcontent2;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vcontent2);
                            if (relativeLayout != null) {
                                i = R.id.vheader;
                                View headerView = ViewBindings.findChildViewById(view, R.id.vheader);
                                if (headerView != null) {
                                    // The root cast and the header binding happen only after all
                                    // seven lookups succeed. A root that is not a RelativeLayout
                                    // fails here with ClassCastException.
                                    return new FragAlexaAlarmsPageBinding((RelativeLayout) view, linearLayout, textView, textView2, bind, emptyRecyclerView, relativeLayout, ItemNavigationBarBinding.bind(headerView));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragAlexaAlarmsPageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot stays false so that inflate returns the layout's own root for bind. When z is
     * true, the root is appended to viewGroup, which must then be non-null.
     */
    public static FragAlexaAlarmsPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_alexa_alarms_page, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the argument that bind cast, typed as RelativeLayout.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
