/*
 * Holds typed references to the views of the fragment_backup_ota layout, including a
 * CircleProgressView from an external library and the app's MarqueeTextView. Both inflate
 * overloads inflate the layout and pass the root to bind. bind finds twelve children by id, takes
 * rlRoot directly from the root, and fills the private constructor. A missing child makes bind
 * throw an exception naming that id, so no instance is returned with a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.view.circleprogressview.CircleProgressView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentBackupOtaBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; rlRoot below refers to this same object.
   */
  private final RelativeLayout rootView;

  public final Button btnDone;

  public final CircleProgressView idProgress;

  public final ImageView imgHint;

  public final LinearLayout layout1;

  public final LinearLayout remainLayout;

  public final FrameLayout rlPercent;

  /**
   * Same view as rootView: bind assigns it from the root itself, not from a child lookup.
   */
  public final RelativeLayout rlRoot;

  public final TextView tvHint;

  public final TextView tvRemain;

  public final TextView tvRemainHint;

  public final TextView tvStageStatus;

  public final MarqueeTextView tvState;

  public final RelativeLayout vtopHeader;

  private FragmentBackupOtaBinding(RelativeLayout rootView, Button btnDone,
      CircleProgressView idProgress, ImageView imgHint,
      LinearLayout layout1, LinearLayout remainLayout,
      FrameLayout rlPercent, RelativeLayout rlRoot, TextView tvHint,
      TextView tvRemain, TextView tvRemainHint, TextView tvStageStatus,
      MarqueeTextView tvState, RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.idProgress = idProgress;
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.remainLayout = remainLayout;
    this.rlPercent = rlPercent;
    this.rlRoot = rlRoot;
    this.tvHint = tvHint;
    this.tvRemain = tvRemain;
    this.tvRemainHint = tvRemainHint;
    this.tvStageStatus = tvStageStatus;
    this.tvState = tvState;
    this.vtopHeader = vtopHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout params and stays detached.
   */
  public static FragmentBackupOtaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBackupOtaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent. The
    // later addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_backup_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBackupOtaBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, and a null result breaks out of this block. The code after it
    // therefore sees id set to the first missing view in lookup order.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.id_progress;
      // The cast requires id_progress to be declared as CircleProgressView. A view of another
      // class fails here with ClassCastException, not the missing-view message.
      CircleProgressView idProgress = (CircleProgressView) ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.remain_layout;
      LinearLayout remainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (remainLayout == null) {
        break missingId;
      }

      id = R.id.rl_percent;
      FrameLayout rlPercent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPercent == null) {
        break missingId;
      }

      // Taken from rootView itself with no lookup, because findChildViewById searches only
      // children and would never match the root. Since id is not set here, a failure at the next
      // lookup still reports tv_hint.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_hint;
      TextView tvRemainHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainHint == null) {
        break missingId;
      }

      id = R.id.tv_stage_status;
      TextView tvStageStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStageStatus == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MarqueeTextView tvState = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vtop_header;
      RelativeLayout vtopHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtopHeader == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView is passed both as the root and as
      // rlRoot, and both casts require a RelativeLayout root.
      return new FragmentBackupOtaBinding((RelativeLayout) rootView, btnDone, idProgress, imgHint,
          layout1, remainLayout, rlPercent, rlRoot, tvHint, tvRemain, tvRemainHint, tvStageStatus,
          tvState, vtopHeader);
    }
    // getResourceName maps the numeric id to its package-qualified name. For example, a missing
    // tv_remain is reported with a name ending in id/tv_remain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
