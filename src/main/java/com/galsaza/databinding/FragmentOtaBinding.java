/*
 * Inflates a layout resource and binds its views into public final fields: twelve children found
 * by id, and the root itself held again as rlRoot. A caller uses an inflate overload or passes an
 * existing view to bind. bind resolves the children one by one in a fixed order and throws at the
 * first one that is absent, naming it by resource name. The private constructor is reached only
 * when every lookup succeeds, so no field is ever null, and rlRoot is the same object that getRoot
 * returns.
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

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragmentOtaBinding implements ViewBinding {
  /**
   * Top view of the layout; the same reference is also stored in rlRoot.
   */
  private final RelativeLayout rootView;

  public final ProgressWheel idProgresswheel;

  public final ImageView imgHint;

  public final LinearLayout layout1;

  public final RelativeLayout rlPercent;

  /**
   * Taken by casting the root rather than by a lookup, because findChildViewById only searches
   * beneath the view it is given.
   */
  public final RelativeLayout rlRoot;

  public final TextView tvHint;

  public final TextView tvLabelHint;

  public final TextView tvPercent;

  public final TextView tvRemain;

  public final TextView tvRemainHint;

  public final MarqueeTextView tvState;

  public final TextView tvTitle;

  public final RelativeLayout vheader;

  private FragmentOtaBinding(RelativeLayout rootView,
      ProgressWheel idProgresswheel, ImageView imgHint,
      LinearLayout layout1, RelativeLayout rlPercent,
      RelativeLayout rlRoot, TextView tvHint, TextView tvLabelHint,
      TextView tvPercent, TextView tvRemain, TextView tvRemainHint,
      MarqueeTextView tvState, TextView tvTitle, RelativeLayout vheader) {
    this.rootView = rootView;
    this.idProgresswheel = idProgresswheel;
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.rlPercent = rlPercent;
    this.rlRoot = rlRoot;
    this.tvHint = tvHint;
    this.tvLabelHint = tvLabelHint;
    this.tvPercent = tvPercent;
    this.tvRemain = tvRemain;
    this.tvRemainHint = tvRemainHint;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentOtaBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the view stays detached and LayoutInflater ignores the root element's
    // layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentOtaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root instead of the parent;
    // addView attaches it afterwards and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOtaBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves it holding the first missing id. For example,
    // if layout_1 and tv_title are both absent, id ends as layout_1 and tv_title is never
    // searched.
    missingId: {
      id = R.id.id_progresswheel;
      // The declared type is inferred into the generic lookup, so the view under this id must be a
      // ProgressWheel or a ClassCastException is thrown; tv_state likewise must be a
      // MarqueeTextView.
      ProgressWheel idProgresswheel = ViewBindings.findChildViewById(rootView, id);
      if (idProgresswheel == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.rl_percent;
      // In this layout rl_percent must be a RelativeLayout, because the local's declared type is
      // enforced by the lookup's cast.
      RelativeLayout rlPercent = ViewBindings.findChildViewById(rootView, id);
      if (rlPercent == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups, so a root that is not a RelativeLayout
      // throws ClassCastException before tv_hint and the later ids are checked, and no missing
      // view among those later ids is reported.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_label_hint;
      TextView tvLabelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHint == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_hint;
      TextView tvRemainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainHint == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MarqueeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // All twelve children are present; the root goes in twice, as the root and as rlRoot.
      return new FragmentOtaBinding((RelativeLayout) rootView, idProgresswheel, imgHint, layout1,
          rlPercent, rlRoot, tvHint, tvLabelHint, tvPercent, tvRemain, tvRemainHint, tvState,
          tvTitle, vheader);
    }
    // Resolves the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
