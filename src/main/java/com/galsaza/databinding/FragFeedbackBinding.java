/*
 * Holds typed references to the frag_feedback layout: two divider views, two RelativeLayout rows,
 * two text views, the root as rlContainer, and an included header bound through
 * ItemNavigationBarBinding. Either inflate overload hands the root to bind. bind looks up
 * divide_end and divide_mid, takes the root as the container, then checks the remaining ids and
 * the header in order. Any null lookup ends binding with a NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFeedbackBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view type under divide_end is accepted.
   */
  public final View divideEnd;

  public final View divideMid;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  public final RelativeLayout rlContainer;

  public final RelativeLayout rlSendDebugLog;

  public final RelativeLayout rlSubmitRequest;

  public final TextView tvFeedbackLabel;

  public final TextView tvSubmit;

  public final ItemNavigationBarBinding vheader;

  private FragFeedbackBinding(RelativeLayout rootView, View divideEnd,
      View divideMid, RelativeLayout rlContainer,
      RelativeLayout rlSendDebugLog, RelativeLayout rlSubmitRequest,
      TextView tvFeedbackLabel, TextView tvSubmit,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.divideEnd = divideEnd;
    this.divideMid = divideMid;
    this.rlContainer = rlContainer;
    this.rlSendDebugLog = rlSendDebugLog;
    this.rlSubmitRequest = rlSubmitRequest;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvSubmit = tvSubmit;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFeedbackBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divide_end;
      View divideEnd = ViewBindings.findChildViewById(rootView, id);
      if (divideEnd == null) {
        break missingId;
      }

      // Both divider ids are checked before the root is cast, so a missing divider is reported
      // even when the root is not a RelativeLayout.
      id = R.id.divide_mid;
      View divideMid = ViewBindings.findChildViewById(rootView, id);
      if (divideMid == null) {
        break missingId;
      }

      // The root layout itself is the container.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_send_debug_log;
      RelativeLayout rlSendDebugLog = ViewBindings.findChildViewById(rootView, id);
      if (rlSendDebugLog == null) {
        break missingId;
      }

      id = R.id.rl_submit_request;
      RelativeLayout rlSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmitRequest == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is bound only after it is found, which makes the header the last view checked
      // before the holder is created.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragFeedbackBinding((RelativeLayout) rootView, divideEnd, divideMid, rlContainer,
          rlSendDebugLog, rlSubmitRequest, tvFeedbackLabel, tvSubmit, binding_vheader);
    }
    // For example, if every view except tv_submit resolves, id still holds R.id.tv_submit here and
    // the vheader lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
