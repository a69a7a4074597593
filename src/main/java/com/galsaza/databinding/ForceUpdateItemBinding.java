/*
 * Wraps the force_update_item layout in typed fields. inflate builds the view tree from
 * R.layout.force_update_item and hands its root to bind. bind looks up seven child views by id and
 * keeps them beside the ConstraintLayout root. bind can also be called on its own with a view that
 * was inflated elsewhere. Every lookup is required: the first id that is not found ends bind with
 * a NullPointerException naming that id, so a returned binding never holds a null view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ForceUpdateItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView tvUpdateProgress;

  @NonNull
  public final ImageView updateItemChecked;

  @NonNull
  public final ProgressBar updateProgressbar;

  @NonNull
  public final TextView updateRetry;

  @NonNull
  public final TextView updateRetryTips;

  @NonNull
  public final TextView updateStatus;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private ForceUpdateItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView tvUpdateProgress, @NonNull ImageView updateItemChecked,
      @NonNull ProgressBar updateProgressbar, @NonNull TextView updateRetry,
      @NonNull TextView updateRetryTips, @NonNull TextView updateStatus) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.tvUpdateProgress = tvUpdateProgress;
    this.updateItemChecked = updateItemChecked;
    this.updateProgressbar = updateProgressbar;
    this.updateRetry = updateRetry;
    this.updateRetryTips = updateRetryTips;
    this.updateStatus = updateStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ForceUpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  public static ForceUpdateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater returns the parent instead of the inflated
    // view when it attaches, and bind needs the layout's own root. A given parent only supplies
    // layout params here. The attach is done by hand below, so attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.force_update_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ForceUpdateItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is set before each search, so a break leaves it holding the view that failed. For
    // example, if device_name is found but tv_update_progress is not, bind breaks with id equal to
    // R.id.tv_update_progress, and the views after it are never searched.
    missingId: {
      id = R.id.device_name;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.tv_update_progress;
      TextView tvUpdateProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateProgress == null) {
        break missingId;
      }

      id = R.id.update_item_checked;
      ImageView updateItemChecked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (updateItemChecked == null) {
        break missingId;
      }

      id = R.id.update_progressbar;
      ProgressBar updateProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (updateProgressbar == null) {
        break missingId;
      }

      id = R.id.update_retry;
      TextView updateRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateRetry == null) {
        break missingId;
      }

      id = R.id.update_retry_tips;
      TextView updateRetryTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateRetryTips == null) {
        break missingId;
      }

      id = R.id.update_status;
      TextView updateStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ForceUpdateItemBinding((ConstraintLayout) rootView, deviceName, tvUpdateProgress,
          updateItemChecked, updateProgressbar, updateRetry, updateRetryTips, updateStatus);
    }
    // getResourceName turns the int id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
