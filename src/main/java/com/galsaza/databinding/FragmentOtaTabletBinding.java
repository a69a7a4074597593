/*
 * Gives typed references to the views of the fragment_ota_tablet layout, including a ProgressWheel
 * and a MarqueeTextView. inflate builds the tree and passes its root to bind, which looks up each
 * required child by id and builds the binding only if all are found. Unlike the other bindings,
 * rlRoot is not searched for: bind aliases it to the root itself, so rlRoot and getRoot() are the
 * same object. A missing child makes bind throw NullPointerException naming that view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOtaTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ProgressWheel idProgresswheel;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout rlPercent;

  /**
   * Points at the same view as rootView rather than at a child, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabelHint;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvRemain;

  @NonNull
  public final TextView tvRemainHint;

  @NonNull
  public final MarqueeTextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vheader;

  /**
   * Private; only bind builds instances, so every field, including rlRoot, is set from views bind
   * has already checked.
   */
  private FragmentOtaTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull ProgressWheel idProgresswheel,
      @NonNull ImageView imgHint, @NonNull LinearLayout layout1, @NonNull RelativeLayout rlPercent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvHint, @NonNull TextView tvLabelHint,
      @NonNull TextView tvPercent, @NonNull TextView tvRemain, @NonNull TextView tvRemainHint,
      @NonNull MarqueeTextView tvState, @NonNull TextView tvTitle, @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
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
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtaTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtaTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment happens through addView so that bind
    // receives the inflated root, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ota_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtaTabletBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error after the block can name it. Example: if
    // rl_percent is missing, contentContainer, id_progresswheel, img_hint and layout_1 were found,
    // id is R.id.rl_percent, and rlRoot is never assigned.
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.id_progresswheel;
      // The view's class comes from the variable's type; if the view under id_progresswheel is not
      // a ProgressWheel, this assignment throws ClassCastException rather than breaking out.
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
      RelativeLayout rlPercent = ViewBindings.findChildViewById(rootView, id);
      if (rlPercent == null) {
        break missingId;
      }

      // The root view itself is the rl_root layout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // rlRoot is an alias, not a lookup, so a root that is not a RelativeLayout has already
      // thrown ClassCastException before tv_hint is searched; from here on id again names the next
      // child to check.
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
      // As with the progress wheel, a tv_state view of a type other than MarqueeTextView fails
      // with ClassCastException instead of the missing-view error.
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

      // rootView is cast again for the root field, which ends up identical to rlRoot.
      return new FragmentOtaTabletBinding((RelativeLayout) rootView, contentContainer,
          idProgresswheel, imgHint, layout1, rlPercent, rlRoot, tvHint, tvLabelHint, tvPercent,
          tvRemain, tvRemainHint, tvState, tvTitle, vheader);
    }
    // Reached only when a lookup returned null; id then holds that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
