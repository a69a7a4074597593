/*
 * Binds the dlg_audio_output layout's views to typed public fields, so callers can reach each
 * child without their own findViewById calls. Both inflate overloads build the view tree from that
 * layout and pass its root to bind, and bind can also wrap a tree inflated elsewhere. bind looks
 * up all 29 required children in id-name order and stops at the first one that is absent, throwing
 * with that id's resource name. Only when every lookup succeeds does it build an instance through
 * the private constructor. Instances hold no state beyond these final references, which never
 * change after bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.airplay.view.AirplayOutputItemView;

/**
 * Holds references only. Nothing here removes, replaces or recycles the views, so every field
 * stays valid for as long as the tree under getRoot does.
 */
public final class DlgAudioOutputBinding implements ViewBinding {

    /**
     * The root that bind received, cast to LinearLayout. It is private and reached through
     * getRoot, as the ViewBinding interface requires.
     */
    private final LinearLayout rootView;

    /**
     * Declared as AirplayOutputItemView, and bind casts the found view to it. The layout must
     * therefore use that class or a subclass under airplayContainer, or bind throws
     * ClassCastException instead of the missing-view message.
     */
    public final AirplayOutputItemView airplayContainer;

    /**
     * Like every RelativeLayout field here, the view under this id must be a RelativeLayout or a
     * subclass for the cast in bind to pass.
     */
    public final RelativeLayout auxoutLayout;

    public final RelativeLayout bluetoothLayout;

    /**
     * Typed TextView, so any TextView subclass, a Button included, placed under btn_cancel
     * satisfies the cast in bind.
     */
    public final TextView btnCancel;

    public final RelativeLayout coaxLayout;

    /**
     * Has the same type as airplayContainer, so only argument position tells the two apart when
     * the constructor is called.
     */
    public final AirplayOutputItemView dlnaUpnpContainer;

    /**
     * The five ivChoose image views are checked right after dlnaUpnpContainer, in the order
     * auxout, bluetooth, coax, phone jack, spdif. If several are absent, the error names the first
     * of these.
     */
    public final ImageView ivChooseAuxout;

    public final ImageView ivChooseBluetooth;

    public final ImageView ivChooseCoax;

    public final ImageView ivChoosePhoneJack;

    public final ImageView ivChooseSpdif;

    public final TextView layout4Tv4;

    public final TextView layout5Tv5;

    public final RelativeLayout phoneJackLayout;

    public final RelativeLayout popLayout;

    public final RelativeLayout spdifLayout;

    public final TextView topTitleSubTv;

    public final TextView tv1;

    public final TextView tv2;

    public final TextView tv3;

    /**
     * A LinearLayout child, separate from the LinearLayout root. findChildViewById never matches
     * the root itself, so this must be a descendant.
     */
    public final LinearLayout vbottom;

    /**
     * Typed as plain View, so bind applies no cast and accepts any view class under vbottom_spilt.
     * The same holds for vspilt, vspilt1 and vspilt2.
     */
    public final View vbottomSpilt;

    public final LinearLayout vcontent;

    public final View vspilt;

    public final View vspilt1;

    public final View vspilt2;

    public final RelativeLayout vtopRl;

    public final TextView vtv4;

    public final TextView vtv5;

    /**
     * Private, so instances come only from bind. Many parameters share a type, so the compiler
     * cannot catch a swap. The argument order in bind's return must match this list exactly, or
     * fields would point at the wrong views.
     */
    private DlgAudioOutputBinding(LinearLayout linearLayout, AirplayOutputItemView airplayOutputItemView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView, RelativeLayout relativeLayout3, AirplayOutputItemView airplayOutputItemView2, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView2, TextView textView3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, TextView textView4, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout2, View view, LinearLayout linearLayout3, View view2, View view3, View view4, RelativeLayout relativeLayout7, TextView textView8, TextView textView9) {
        this.rootView = linearLayout;
        this.airplayContainer = airplayOutputItemView;
        this.auxoutLayout = relativeLayout;
        this.bluetoothLayout = relativeLayout2;
        this.btnCancel = textView;
        this.coaxLayout = relativeLayout3;
        this.dlnaUpnpContainer = airplayOutputItemView2;
        this.ivChooseAuxout = imageView;
        this.ivChooseBluetooth = imageView2;
        this.ivChooseCoax = imageView3;
        this.ivChoosePhoneJack = imageView4;
        this.ivChooseSpdif = imageView5;
        this.layout4Tv4 = textView2;
        this.layout5Tv5 = textView3;
        this.phoneJackLayout = relativeLayout4;
        this.popLayout = relativeLayout5;
        this.spdifLayout = relativeLayout6;
        this.topTitleSubTv = textView4;
        this.tv1 = textView5;
        this.tv2 = textView6;
        this.tv3 = textView7;
        this.vbottom = linearLayout2;
        this.vbottomSpilt = view;
        this.vcontent = linearLayout3;
        this.vspilt = view2;
        this.vspilt1 = view3;
        this.vspilt2 = view4;
        this.vtopRl = relativeLayout7;
        this.vtv4 = textView8;
        this.vtv5 = textView9;
    }

    /**
     * Expects view to be the root of a dlg_audio_output tree and to be a LinearLayout.
     * ViewBindings.findChildViewById searches only the descendants of view, and it returns null
     * when view is not a ViewGroup, in which case airplayContainer is reported. Each lookup runs
     * only inside the previous one's success branch, and missingId is set just before it, so the
     * final throw names the first id that failed. For example, if bluetooth_layout is absent, the
     * message names bluetooth_layout and no later id is checked.
     */
    public static DlgAudioOutputBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.airplayContainer;
        // The cast runs before the null test. A view of the wrong class under this id therefore
        // throws ClassCastException here rather than reaching the missing-view error.
        AirplayOutputItemView airplayOutputItemView = (AirplayOutputItemView) ViewBindings.findChildViewById(view, R.id.airplayContainer);
        if (airplayOutputItemView != null) {
            missingId = R.id.auxout_layout;
            // Every later step repeats this shape: record the id, look it up, cast the result, and
            // descend only if it is non-null.
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.auxout_layout);
            if (relativeLayout != null) {
                missingId = R.id.bluetooth_layout;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bluetooth_layout);
                if (relativeLayout2 != null) {
                    missingId = R.id.btn_cancel;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_cancel);
                    if (textView != null) {
                        missingId = R.id.coax_layout;
                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.coax_layout);
                        if (relativeLayout3 != null) {
                            missingId = R.id.dlnaUpnpContainer;
                            AirplayOutputItemView airplayOutputItemView2 = (AirplayOutputItemView) ViewBindings.findChildViewById(view, R.id.dlnaUpnpContainer);
                            if (airplayOutputItemView2 != null) {
                                missingId = R.id.iv_choose_auxout;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_auxout);
                                if (imageView != null) {
                                    missingId = R.id.iv_choose_bluetooth;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_bluetooth);
                                    if (imageView2 != null) {
                                        missingId = R.id.iv_choose_coax;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_coax);
                                        if (imageView3 != null) {
                                            missingId = R.id.iv_choose_phone_jack;
                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_phone_jack);
                                            if (imageView4 != null) {
                                                missingId = R.id.iv_choose_spdif;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_choose_spdif);
                                                if (imageView5 != null) {
                                                    missingId = R.id.layout4_tv4;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.layout4_tv4);
                                                    if (textView2 != null) {
                                                        missingId = R.id.layout5_tv5;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.layout5_tv5);
                                                        if (textView3 != null) {
                                                            missingId = R.id.phone_jack_layout;
                                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.phone_jack_layout);
                                                            if (relativeLayout4 != null) {
                                                                missingId = R.id.pop_layout;
                                                                RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.pop_layout);
                                                                if (relativeLayout5 != null) {
                                                                    missingId = R.id.spdif_layout;
                                                                    RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.spdif_layout);
                                                                    if (relativeLayout6 != null) {
                                                                        missingId = R.id.top_title_sub_tv;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.top_title_sub_tv);
                                                                        if (textView4 != null) {
                                                                            missingId = R.id.tv1;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv1);
                                                                            if (textView5 != null) {
                                                                                missingId = R.id.tv2;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv2);
                                                                                if (textView6 != null) {
                                                                                    missingId = R.id.tv3;
                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv3);
                                                                                    if (textView7 != null) {
                                                                                        missingId = R.id.vbottom;
                                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vbottom);
                                                                                        if (linearLayout != null) {
                                                                                            missingId = R.id.vbottom_spilt;
                                                                                            // No cast is applied, because the field this fills
                                                                                            // is a plain View.
                                                                                            View vbottomSpiltView = ViewBindings.findChildViewById(view, R.id.vbottom_spilt);
                                                                                            if (vbottomSpiltView != null) {
                                                                                                missingId = R.id.vcontent;
                                                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vcontent);
                                                                                                if (linearLayout2 != null) {
                                                                                                    missingId = R.id.vspilt;
                                                                                                    View vspiltView = ViewBindings.findChildViewById(view, R.id.vspilt);
                                                                                                    if (vspiltView != null) {
                                                                                                        missingId = R.id.vspilt1;
                                                                                                        View vspilt1View = ViewBindings.findChildViewById(view, R.id.vspilt1);
                                                                                                        if (vspilt1View != null) {
                                                                                                            missingId = R.id.vspilt2;
                                                                                                            View vspilt2View = ViewBindings.findChildViewById(view, R.id.vspilt2);
                                                                                                            if (vspilt2View != null) {
                                                                                                                missingId = R.id.vtop_rl;
                                                                                                                RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vtop_rl);
                                                                                                                if (relativeLayout7 != null) {
                                                                                                                    missingId = R.id.vtv4;
                                                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.vtv4);
                                                                                                                    if (textView8 != null) {
                                                                                                                        missingId = R.id.vtv5;
                                                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.vtv5);
                                                                                                                        if (textView9 != null) {
                                                                                                                            // Reached only when all 29 lookups found a view. The
                                                                                                                            // root is cast to LinearLayout last, so a root of
                                                                                                                            // another class fails with ClassCastException only
                                                                                                                            // after every child was found.
                                                                                                                            return new DlgAudioOutputBinding((LinearLayout) view, airplayOutputItemView, relativeLayout, relativeLayout2, textView, relativeLayout3, airplayOutputItemView2, imageView, imageView2, imageView3, imageView4, imageView5, textView2, textView3, relativeLayout4, relativeLayout5, relativeLayout6, textView4, textView5, textView6, textView7, linearLayout, vbottomSpiltView, linearLayout2, vspiltView, vspilt1View, vspilt2View, relativeLayout7, textView8, textView9);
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
                        }
                    }
                }
            }
        }
        // Reached through the fall-through of whichever nesting level found null. getResourceName
        // turns missingId into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes no parent. Without one, LayoutInflater cannot turn the root's layout_ attributes into
     * LayoutParams, so the root has none until it is added to a container.
     */
    public static DlgAudioOutputBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout and returns the root that bind
     * received.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * When viewGroup is given, the inflater uses it to build the root's LayoutParams even if
     * attachToParent is false. The inflater is always told not to attach, so it returns the new
     * root rather than the parent, and bind needs that root. A null viewGroup with attachToParent
     * true throws NullPointerException at addView.
     */
    public static DlgAudioOutputBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dlg_audio_output, viewGroup, false);
        if (attachToParent) {
            // The child is added before bind runs, so if bind throws, the inflated view is left
            // inside viewGroup.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
