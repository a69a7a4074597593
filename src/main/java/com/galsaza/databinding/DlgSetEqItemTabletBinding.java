/*
 * Binds the dlg_set_eq_item_tablet layout to typed fields so callers can use its views without
 * casting. inflate builds the view tree and hands the root to bind. bind looks up each required
 * child by ID and passes the found views to the private constructor. The result exposes three
 * EditText inputs (freq, gain and Q), each with a matching up and down ImageView and title
 * TextView, plus the close icon, the containers and a main title. Every field is final and set
 * once, so one instance always refers to the single tree it was bound from.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgSetEqItemTabletBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, typed as RelativeLayout rather than plain View; the
   * cast at the end of bind is what makes that type hold.
   */
  private final RelativeLayout rootView;

  /**
   * The freq, gain and Q values come in matching sets: an EditText here, an ivUp and ivDown
   * ImageView, and a tvTitle TextView, each named with the same suffix.
   */
  public final EditText edValueFreq;

  public final EditText edValueGain;

  public final EditText edValueQ;

  public final ImageView ivClose;

  public final ImageView ivDownFreq;

  public final ImageView ivDownGain;

  public final ImageView ivDownQ;

  public final ImageView ivUpFreq;

  public final ImageView ivUpGain;

  public final ImageView ivUpQ;

  public final LinearLayout llUpAndDown;

  public final RelativeLayout rlFreq;

  public final RelativeLayout rlGain;

  public final RelativeLayout rlQ;

  public final RelativeLayout rlTop;

  public final TextView tvTitle;

  public final TextView tvTitleFreq;

  public final TextView tvTitleGain;

  public final TextView tvTitleQ;

  /**
   * Private, so the only way to get an instance is through bind, which passes no null argument.
   */
  private DlgSetEqItemTabletBinding(RelativeLayout rootView, EditText edValueFreq,
      EditText edValueGain, EditText edValueQ, ImageView ivClose,
      ImageView ivDownFreq, ImageView ivDownGain, ImageView ivDownQ,
      ImageView ivUpFreq, ImageView ivUpGain, ImageView ivUpQ,
      LinearLayout llUpAndDown, RelativeLayout rlFreq,
      RelativeLayout rlGain, RelativeLayout rlQ, RelativeLayout rlTop,
      TextView tvTitle, TextView tvTitleFreq, TextView tvTitleGain,
      TextView tvTitleQ) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent; use
   * the three-argument form when the view will sit inside a ViewGroup.
   */
  public static DlgSetEqItemTabletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSetEqItemTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout params
    // are built for that parent type. Attaching is done by hand below, so bind always receives
    // this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dlg_set_eq_item_tablet, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child in a fixed order and stops at the first one missing. The root
   * itself must be a RelativeLayout, or the cast in the return throws ClassCastException.
   */
  public static DlgSetEqItemTabletBinding bind(View rootView) {
    int id;
    // The labeled block acts as an early exit: any failed lookup breaks past the return to the
    // error path, while id still holds the ID that failed.
    missingId: {
      // id is set before each lookup so that, after a break, it names exactly the view that was
      // not found.
      id = R.id.ed_value_freq;
      // findChildViewById searches only below the root, never the root itself, and returns null
      // when nothing matches.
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

      // Reached only when all nineteen lookups returned non-null views.
      return new DlgSetEqItemTabletBinding((RelativeLayout) rootView, edValueFreq, edValueGain,
          edValueQ, ivClose, ivDownFreq, ivDownGain, ivDownQ, ivUpFreq, ivUpGain, ivUpQ,
          llUpAndDown, rlFreq, rlGain, rlQ, rlTop, tvTitle, tvTitleFreq, tvTitleGain, tvTitleQ);
    }
    // getResourceName yields the full package:type/entry name. Example: if tv_title_gain were
    // absent, id would still hold R.id.tv_title_gain after the break, the message would end with
    // that name, and tv_title_q would never be searched.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that may bind a layout lacking a view must catch NullPointerException; no more
    // specific type is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
