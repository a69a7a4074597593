/*
 * Holds typed references to the frag_feedback_audiopro layout: two RelativeLayout rows, two text
 * views and an included header bound through ItemNavigationBarBinding. rlContainer is not looked
 * up by id but is the root itself, so rlContainer and getRoot() refer to the same object.
 * Inflation passes the root to bind, which checks the other ids in order and throws, naming the
 * first missing one.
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

public final class FragFeedbackAudioproBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; it comes from a cast in bind, not from an id search.
   */
  public final RelativeLayout rlContainer;

  public final RelativeLayout rlSendDebugLog;

  public final RelativeLayout rlSubmitRequest;

  public final TextView tvFeedbackLabel;

  public final TextView tvSubmit;

  public final ItemNavigationBarBinding vheader;

  private FragFeedbackAudioproBinding(RelativeLayout rootView,
      RelativeLayout rlContainer, RelativeLayout rlSendDebugLog,
      RelativeLayout rlSubmitRequest, TextView tvFeedbackLabel,
      TextView tvSubmit, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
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

  public static FragFeedbackAudioproBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent adds the root to parent only after inflation, so bind always gets the
   * frag_feedback_audiopro root.
   */
  public static FragFeedbackAudioproBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_feedback_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFeedbackAudioproBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout itself is the container.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      // The cast before this line runs ahead of every id check, so a root of another type fails
      // with ClassCastException before any missing-view message can be produced.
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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // rootView and rlContainer are passed as separate arguments but hold the same reference.
      return new FragFeedbackAudioproBinding((RelativeLayout) rootView, rlContainer,
          rlSendDebugLog, rlSubmitRequest, tvFeedbackLabel, tvSubmit, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
