/*
 * Holds typed references to the children of the frag_bt_devices_info layout, whose root is a
 * RelativeLayout. These include a ListView, four TextViews and a header wrapped in
 * ItemNavigationBarBinding. bind checks the twelve required children in order and calls the
 * private constructor only when all are present, otherwise it throws naming the first missing ID.
 * The R imported at the top is com.galsaza.triangle.R, so the fully qualified references inside
 * bind name the same class as R.id.bottom.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBtDevicesInfoBinding implements ViewBinding {
    public final RelativeLayout bottom;
    public final ImageView ivClose;
    public final RelativeLayout relayout2;
    public final RelativeLayout relayout3;
    /**
     * Root view, exposed only through getRoot as a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tvPairDev;
    /**
     * Kept as a plain View, so bind stores whatever class the layout declares for v_header_line
     * without casting it.
     */
    public final View vHeaderLine;
    public final RelativeLayout vcontent;
    /**
     * The child with ID vheader is wrapped in its own binding object, so its inner views are
     * reached through this field rather than a raw View.
     */
    public final ItemNavigationBarBinding vheader;
    public final ListView vlist;

    private FragBtDevicesInfoBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, View view, RelativeLayout relativeLayout5, ItemNavigationBarBinding itemNavigationBarBinding, ListView listView) {
        this.rootView = relativeLayout;
        this.bottom = relativeLayout2;
        this.ivClose = imageView;
        this.relayout2 = relativeLayout3;
        this.relayout3 = relativeLayout4;
        this.tv1 = textView;
        this.tv2 = textView2;
        this.tv3 = textView3;
        this.tvPairDev = textView4;
        this.vHeaderLine = view;
        this.vcontent = relativeLayout5;
        this.vheader = itemNavigationBarBinding;
        this.vlist = listView;
    }

    /**
     * Each lookup sets i to the ID it is about to find, so a null result leaves i naming that
     * view. For example, if tv_pair_dev is missing, i is R.id.tv_pair_dev, and vheader and vlist
     * are never looked up. The vheader binding is built as soon as that child is found, before
     * vlist is checked. Apart from v_header_line, every child is cast, so a view of another class
     * fails with ClassCastException.
     */
    public static FragBtDevicesInfoBinding bind(View view) {
        int i = R.id.bottom;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottom);
        if (relativeLayout != null) {
            i = com.galsaza.triangle.R.id.iv_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.iv_close);
            if (imageView != null) {
                i = com.galsaza.triangle.R.id.relayout2;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.relayout2);
                if (relativeLayout2 != null) {
                    i = com.galsaza.triangle.R.id.relayout3;
                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.relayout3);
                    if (relativeLayout3 != null) {
                        i = com.galsaza.triangle.R.id.tv_1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.tv_1);
                        if (textView != null) {
                            i = com.galsaza.triangle.R.id.tv_2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.tv_2);
                            if (textView2 != null) {
                                i = com.galsaza.triangle.R.id.tv_3;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.tv_3);
                                if (textView3 != null) {
                                    i = com.galsaza.triangle.R.id.tv_pair_dev;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.tv_pair_dev);
                                    if (textView4 != null) {
                                        i = com.galsaza.triangle.R.id.v_header_line;
                                        View findChildViewById = ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.v_header_line);
                                        if (findChildViewById != null) {
                                            i = com.galsaza.triangle.R.id.vcontent;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.vcontent);
                                            if (relativeLayout4 != null) {
                                                i = com.galsaza.triangle.R.id.vheader;
                                                View findChildViewById2 = ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.vheader);
                                                if (findChildViewById2 != null) {
                                                    ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(findChildViewById2);
                                                    i = com.galsaza.triangle.R.id.vlist;
                                                    ListView listView = (ListView) ViewBindings.findChildViewById(view, com.galsaza.triangle.R.id.vlist);
                                                    if (listView != null) {
                                                        // Reached only when all twelve children were found.
                                                        // The root must be a RelativeLayout for the cast to
                                                        // succeed.
                                                        return new FragBtDevicesInfoBinding((RelativeLayout) view, relativeLayout, imageView, relativeLayout2, relativeLayout3, textView, textView2, textView3, textView4, findChildViewById, relativeLayout4, bind, listView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the ID of the first missing child into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragBtDevicesInfoBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent and does not attach, so getRoot returns a detached view.
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout resource comes from com.galsaza.triangle.R. The view is inflated detached and
     * attached only when z is true, which then requires a non-null viewGroup.
     */
    public static FragBtDevicesInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(com.galsaza.triangle.R.layout.frag_bt_devices_info, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received as its view argument.
        return this.rootView;
    }
}
