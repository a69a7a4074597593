/*
 * Turns the dlg_choose_product layout into one object whose public final fields point at its 34
 * required children, so code can reach them without its own findViewById calls. The id suffixes
 * amp, mini, pro, pro_plus, remote and ultra each appear on a RelativeLayout, an icon image, a
 * title text and a second image, alongside header, cancel and divider views. Both inflate
 * overloads build the tree and pass its root to bind, and bind can also wrap a tree inflated
 * elsewhere. bind walks the ids in name order and throws with the first absent id; otherwise it
 * constructs the instance through the private constructor.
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

/**
 * Holds references only. Nothing here changes, removes or recycles the views, and no field is
 * reassigned after bind, so each stays valid as long as the tree under getRoot does.
 */
public final class DlgChooseProductBinding implements ViewBinding {

    /**
     * The LinearLayout that bind received. It is private so that ViewBinding callers go through
     * getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Typed TextView, so the layout may place any TextView subclass, a Button included, under
     * btn_cancel and still pass the cast in bind.
     */
    public final TextView btnCancel;

    /**
     * Each of the six icon fields, from ivAmpIcon to ivUltraIcon, must be an ImageView or a
     * subclass. Otherwise bind throws ClassCastException before its null test.
     */
    public final ImageView ivAmpIcon;

    public final ImageView ivMiniIcon;

    /**
     * Five of the second images use the iv_more_ prefix. The pro_plus one puts its words the other
     * way round; see ivProPlusMore.
     */
    public final ImageView ivMoreAmp;

    public final ImageView ivMoreMini;

    public final ImageView ivMorePro;

    public final ImageView ivMoreRemote;

    public final ImageView ivMoreUltra;

    public final ImageView ivProIcon;

    public final ImageView ivProPlusIcon;

    /**
     * Its id, iv_pro_plus_more, sorts after iv_pro_plus_icon, so bind checks it between the
     * pro_plus icon and the remote icon rather than with the iv_more_ ids. If both it and
     * iv_more_ultra were absent, the message would name iv_more_ultra.
     */
    public final ImageView ivProPlusMore;

    public final ImageView ivRemoteIcon;

    public final ImageView ivUltraIcon;

    /**
     * A RelativeLayout of its own, outside the rl_ set, looked up just before rl_amp.
     */
    public final RelativeLayout popLayout;

    /**
     * The first of six RelativeLayout fields with the rl_ prefix. bind checks them in the order
     * amp, mini, pro, pro_plus, remote, ultra.
     */
    public final RelativeLayout rlAmp;

    public final RelativeLayout rlMini;

    public final RelativeLayout rlPro;

    public final RelativeLayout rlProPlus;

    public final RelativeLayout rlRemote;

    public final RelativeLayout rlUltra;

    public final TextView topTitleSubTv;

    /**
     * The title texts are checked in name order. That puts tv_pro_plus_title before tv_pro_title,
     * because p sorts before t.
     */
    public final TextView tvAmpTitle;

    public final TextView tvMiniTitle;

    public final TextView tvProPlusTitle;

    public final TextView tvProTitle;

    public final TextView tvRemoteTitle;

    public final TextView tvUltraTitle;

    /**
     * A LinearLayout child, distinct from the LinearLayout root. findChildViewById in bind never
     * matches the root itself, so this must be a descendant.
     */
    public final LinearLayout vbottom;

    /**
     * Plain View fields such as this one and vspilt, vspilt1 and vspilt2 get no cast in bind, so
     * any view class under their ids is accepted.
     */
    public final View vbottomSpilt;

    public final LinearLayout vcontent;

    public final View vspilt;

    public final View vspilt1;

    public final View vspilt2;

    public final RelativeLayout vtopRl;

    /**
     * Private, so it is reachable only through bind. The 35 parameters include long runs of the
     * same type, so a reordered argument still compiles but wires fields to the wrong views. The
     * order here and in bind's return must stay identical.
     */
    private DlgChooseProductBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, LinearLayout linearLayout2, View view, LinearLayout linearLayout3, View view2, View view3, View view4, RelativeLayout relativeLayout8) {
        this.rootView = linearLayout;
        this.btnCancel = textView;
        this.ivAmpIcon = imageView;
        this.ivMiniIcon = imageView2;
        this.ivMoreAmp = imageView3;
        this.ivMoreMini = imageView4;
        this.ivMorePro = imageView5;
        this.ivMoreRemote = imageView6;
        this.ivMoreUltra = imageView7;
        this.ivProIcon = imageView8;
        this.ivProPlusIcon = imageView9;
        this.ivProPlusMore = imageView10;
        this.ivRemoteIcon = imageView11;
        this.ivUltraIcon = imageView12;
        // popLayout takes the first RelativeLayout parameter, rlAmp through rlUltra take the next
        // six, and vtopRl takes the eighth, which is the last parameter.
        this.popLayout = relativeLayout;
        this.rlAmp = relativeLayout2;
        this.rlMini = relativeLayout3;
        this.rlPro = relativeLayout4;
        this.rlProPlus = relativeLayout5;
        this.rlRemote = relativeLayout6;
        this.rlUltra = relativeLayout7;
        this.topTitleSubTv = textView2;
        this.tvAmpTitle = textView3;
        this.tvMiniTitle = textView4;
        this.tvProPlusTitle = textView5;
        this.tvProTitle = textView6;
        this.tvRemoteTitle = textView7;
        this.tvUltraTitle = textView8;
        this.vbottom = linearLayout2;
        this.vbottomSpilt = view;
        this.vcontent = linearLayout3;
        this.vspilt = view2;
        this.vspilt1 = view3;
        this.vspilt2 = view4;
        this.vtopRl = relativeLayout8;
    }

    /**
     * Expects view to be the inflated root of dlg_choose_product and to be a LinearLayout.
     * ViewBindings.findChildViewById searches only the descendants of view, and it returns null if
     * view is not a ViewGroup, in which case btn_cancel is reported. Each lookup sits inside the
     * previous one's success branch, so the search stops at the first null, and missingId is set
     * just before each lookup so the final throw names the id that failed. For example, with only
     * rl_mini absent, every lookup up to rl_amp passes and the message names rl_mini.
     */
    public static DlgChooseProductBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.btn_cancel;
        // The cast precedes the null check. A view of another class under btn_cancel therefore
        // throws ClassCastException rather than reaching the missing-view message.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (textView != null) {
            missingId = R.id.iv_amp_icon;
            // Every later step repeats this shape: record the id in missingId, look it up, cast
            // the result, and descend only if it is non-null.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_amp_icon);
            if (imageView != null) {
                missingId = R.id.iv_mini_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_mini_icon);
                if (imageView2 != null) {
                    missingId = R.id.iv_more_amp;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_amp);
                    if (imageView3 != null) {
                        missingId = R.id.iv_more_mini;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_mini);
                        if (imageView4 != null) {
                            missingId = R.id.iv_more_pro;
                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_pro);
                            if (imageView5 != null) {
                                missingId = R.id.iv_more_remote;
                                ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_remote);
                                if (imageView6 != null) {
                                    missingId = R.id.iv_more_ultra;
                                    ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_ultra);
                                    if (imageView7 != null) {
                                        missingId = R.id.iv_pro_icon;
                                        ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_pro_icon);
                                        if (imageView8 != null) {
                                            missingId = R.id.iv_pro_plus_icon;
                                            ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_pro_plus_icon);
                                            if (imageView9 != null) {
                                                missingId = R.id.iv_pro_plus_more;
                                                ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_pro_plus_more);
                                                if (imageView10 != null) {
                                                    missingId = R.id.iv_remote_icon;
                                                    ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_remote_icon);
                                                    if (imageView11 != null) {
                                                        missingId = R.id.iv_ultra_icon;
                                                        ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_ultra_icon);
                                                        if (imageView12 != null) {
                                                            missingId = R.id.pop_layout;
                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.pop_layout);
                                                            if (relativeLayout != null) {
                                                                missingId = R.id.rl_amp;
                                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_amp);
                                                                if (relativeLayout2 != null) {
                                                                    missingId = R.id.rl_mini;
                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_mini);
                                                                    if (relativeLayout3 != null) {
                                                                        missingId = R.id.rl_pro;
                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_pro);
                                                                        if (relativeLayout4 != null) {
                                                                            missingId = R.id.rl_pro_plus;
                                                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_pro_plus);
                                                                            if (relativeLayout5 != null) {
                                                                                missingId = R.id.rl_remote;
                                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_remote);
                                                                                if (relativeLayout6 != null) {
                                                                                    missingId = R.id.rl_ultra;
                                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_ultra);
                                                                                    if (relativeLayout7 != null) {
                                                                                        missingId = R.id.top_title_sub_tv;
                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.top_title_sub_tv);
                                                                                        if (textView2 != null) {
                                                                                            missingId = R.id.tv_amp_title;
                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_amp_title);
                                                                                            if (textView3 != null) {
                                                                                                missingId = R.id.tv_mini_title;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_mini_title);
                                                                                                if (textView4 != null) {
                                                                                                    missingId = R.id.tv_pro_plus_title;
                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pro_plus_title);
                                                                                                    if (textView5 != null) {
                                                                                                        missingId = R.id.tv_pro_title;
                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pro_title);
                                                                                                        if (textView6 != null) {
                                                                                                            missingId = R.id.tv_remote_title;
                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_remote_title);
                                                                                                            if (textView7 != null) {
                                                                                                                missingId = R.id.tv_ultra_title;
                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_ultra_title);
                                                                                                                if (textView8 != null) {
                                                                                                                    missingId = R.id.vbottom;
                                                                                                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.vbottom);
                                                                                                                    if (linearLayout != null) {
                                                                                                                        missingId = R.id.vbottom_spilt;
                                                                                                                        // No cast is applied, because the target field is a
                                                                                                                        // plain View.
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
                                                                                                                                            RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vtop_rl);
                                                                                                                                            if (relativeLayout8 != null) {
                                                                                                                                                // Reached only after all 34 lookups succeeded. view
                                                                                                                                                // is cast to LinearLayout last, so a root of another
                                                                                                                                                // class fails with ClassCastException only once
                                                                                                                                                // every child was found, never with the missing-view
                                                                                                                                                // message.
                                                                                                                                                return new DlgChooseProductBinding((LinearLayout) view, textView, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, textView2, textView3, textView4, textView5, textView6, textView7, textView8, linearLayout, vbottomSpiltView, linearLayout2, vspiltView, vspilt1View, vspilt2View, relativeLayout8);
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
                        }
                    }
                }
            }
        }
        // Reached from whichever nesting level found null. getResourceName expands missingId into
        // package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes a null parent, so LayoutInflater cannot build LayoutParams from the root's layout_
     * attributes. The root has none until something adds it to a container.
     */
    public static DlgChooseProductBinding inflate(LayoutInflater layoutInflater) {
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
     * When viewGroup is given, the inflater builds LayoutParams for the root even if
     * attachToParent is false. A null viewGroup with attachToParent true fails with
     * NullPointerException at addView.
     */
    public static DlgChooseProductBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the new root rather than the parent,
        // and that root is what bind needs as its argument.
        View inflate = layoutInflater.inflate(R.layout.dlg_choose_product, viewGroup, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind throws, the inflated view stays in
            // viewGroup.
            viewGroup.addView(inflate);
        }
        // Any mismatch between the layout and this binding surfaces here as the exception thrown
        // by bind.
        return bind(inflate);
    }
}
