/*
 * Binds the nineteen child views of the dlg_set_eq_item layout under a RelativeLayout root. The
 * children are edit fields, image views, layouts and text views. The inflate overloads inflate the
 * layout and then call bind. bind looks up every ID in alphabetical order and stores each view in
 * a final field. It throws NullPointerException naming the first ID that is absent. The same
 * lookup order is kept in the constructor and the field list.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgSetEqItemBinding implements ViewBinding {
  /**
   * The root given to bind, cast to RelativeLayout. getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The edit fields, up and down image views, RelativeLayouts and title text views come in three
   * parallel sets whose names end in Freq, Gain and Q. Each set holds one of each of those views.
   */
  @NonNull
  public final EditText edValueFreq;

  @NonNull
  public final EditText edValueGain;

  @NonNull
  public final EditText edValueQ;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownFreq;

  @NonNull
  public final ImageView ivDownGain;

  @NonNull
  public final ImageView ivDownQ;

  @NonNull
  public final ImageView ivUpFreq;

  @NonNull
  public final ImageView ivUpGain;

  @NonNull
  public final ImageView ivUpQ;

  @NonNull
  public final LinearLayout llUpAndDown;

  @NonNull
  public final RelativeLayout rlFreq;

  @NonNull
  public final RelativeLayout rlGain;

  @NonNull
  public final RelativeLayout rlQ;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFreq;

  @NonNull
  public final TextView tvTitleGain;

  @NonNull
  public final TextView tvTitleQ;

  /**
   * Private and called only from bind. Many arguments share a type, eight of them ImageView, so
   * swapping two of them would still compile and silently bind the wrong views. Keep the argument
   * order matched to the field assignments and to the call in bind.
   */
  private DlgSetEqItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText edValueFreq,
      @NonNull EditText edValueGain, @NonNull EditText edValueQ, @NonNull ImageView ivClose,
      @NonNull ImageView ivDownFreq, @NonNull ImageView ivDownGain, @NonNull ImageView ivDownQ,
      @NonNull ImageView ivUpFreq, @NonNull ImageView ivUpGain, @NonNull ImageView ivUpQ,
      @NonNull LinearLayout llUpAndDown, @NonNull RelativeLayout rlFreq,
      @NonNull RelativeLayout rlGain, @NonNull RelativeLayout rlQ, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleFreq, @NonNull TextView tvTitleGain,
      @NonNull TextView tvTitleQ) {
    this.rootView = rootView;
    this.edValueFreq = edValueFreq;
    this.edValueGain = edValueGain;
    this.edValueQ = edValueQ;
    this.ivClose = ivClose;
    this.ivDownFreq = ivDownFreq;
    this.ivDownGain = ivDownGain;
    this.ivDownQ = ivDownQ;
    this.ivUpFreq = ivUpFreq;
    this.ivUpGain = ivUpGain;
    this.ivUpQ = ivUpQ;
    this.llUpAndDown = llUpAndDown;
    this.rlFreq = rlFreq;
    this.rlGain = rlGain;
    this.rlQ = rlQ;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
    this.tvTitleFreq = tvTitleFreq;
    this.tvTitleGain = tvTitleGain;
    this.tvTitleQ = tvTitleQ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSetEqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching. The caller supplies a container and
    // its layout params later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSetEqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the parent only supplies layout params. The view is
    // attached by the addView call below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dlg_set_eq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSetEqItemBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      // Each lookup searches the views under rootView, and the assignment casts the result. A view
      // of the wrong class under one of these IDs throws ClassCastException instead of the
      // missing-view error.
      id = R.id.ed_value_freq;
      EditText edValueFreq = ViewBindings.findChildViewById(rootView, id);
      if (edValueFreq == null) {
        break missingId;
      }

      id = R.id.ed_value_gain;
      EditText edValueGain = ViewBindings.findChildViewById(rootView, id);
      if (edValueGain == null) {
        break missingId;
      }

      id = R.id.ed_value_q;
      EditText edValueQ = ViewBindings.findChildViewById(rootView, id);
      if (edValueQ == null) {
        break missingId;
      }

      // The lookups run in alphabetical ID order, not set by set. So iv_close is checked between
      // the edit fields and the down images.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_down_freq;
      ImageView ivDownFreq = ViewBindings.findChildViewById(rootView, id);
      if (ivDownFreq == null) {
        break missingId;
      }

      id = R.id.iv_down_gain;
      ImageView ivDownGain = ViewBindings.findChildViewById(rootView, id);
      if (ivDownGain == null) {
        break missingId;
      }

      id = R.id.iv_down_q;
      ImageView ivDownQ = ViewBindings.findChildViewById(rootView, id);
      if (ivDownQ == null) {
        break missingId;
      }

      id = R.id.iv_up_freq;
      ImageView ivUpFreq = ViewBindings.findChildViewById(rootView, id);
      if (ivUpFreq == null) {
        break missingId;
      }

      id = R.id.iv_up_gain;
      ImageView ivUpGain = ViewBindings.findChildViewById(rootView, id);
      if (ivUpGain == null) {
        break missingId;
      }

      id = R.id.iv_up_q;
      ImageView ivUpQ = ViewBindings.findChildViewById(rootView, id);
      if (ivUpQ == null) {
        break missingId;
      }

      id = R.id.ll_up_and_down;
      LinearLayout llUpAndDown = ViewBindings.findChildViewById(rootView, id);
      if (llUpAndDown == null) {
        break missingId;
      }

      id = R.id.rl_freq;
      RelativeLayout rlFreq = ViewBindings.findChildViewById(rootView, id);
      if (rlFreq == null) {
        break missingId;
      }

      id = R.id.rl_gain;
      RelativeLayout rlGain = ViewBindings.findChildViewById(rootView, id);
      if (rlGain == null) {
        break missingId;
      }

      id = R.id.rl_q;
      RelativeLayout rlQ = ViewBindings.findChildViewById(rootView, id);
      if (rlQ == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_freq;
      TextView tvTitleFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFreq == null) {
        break missingId;
      }

      id = R.id.tv_title_gain;
      TextView tvTitleGain = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGain == null) {
        break missingId;
      }

      id = R.id.tv_title_q;
      TextView tvTitleQ = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleQ == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all nineteen lookups have
      // passed.
      return new DlgSetEqItemBinding((RelativeLayout) rootView, edValueFreq, edValueGain,
          edValueQ, ivClose, ivDownFreq, ivDownGain, ivDownQ, ivUpFreq, ivUpGain, ivUpQ,
          llUpAndDown, rlFreq, rlGain, rlQ, rlTop, tvTitle, tvTitleFreq, tvTitleGain, tvTitleQ);
    }
    // Example: if tv_title_q is the only absent ID, the eighteen earlier lookups succeed and the
    // message names tv_title_q. If iv_close and rl_q are both absent, only iv_close is reported,
    // because it comes first alphabetically.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
