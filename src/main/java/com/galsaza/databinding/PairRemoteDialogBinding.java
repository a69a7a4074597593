/*
 * Binds the pair_remote_dialog layout under a ConstraintLayout root into typed fields: three text
 * views, a connect button, a nested container, a device image, a close image, a progress bar and a
 * ViewStub. inflate creates the tree and passes its root to bind. bind finds the nine children in
 * a fixed order and returns a filled instance, or throws NullPointerException naming the first ID
 * not present. Fields are references into the live tree, so visibility or text changes made
 * through them apply to the shown views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PairRemoteDialogBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bleLabel;

  @NonNull
  public final TextView bleTips;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final Button btnConnect;

  /**
   * A nested ConstraintLayout found by ID, not the root itself, even though it shares the root's
   * class.
   */
  @NonNull
  public final ConstraintLayout consContainer;

  @NonNull
  public final ImageView ivBleDevice;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar progressbar;

  /**
   * Captured while the stub is still in the tree. Inflating a ViewStub replaces it in its parent,
   * so bind must run before that or the lookup for view_stub fails.
   */
  @NonNull
  public final ViewStub viewStub;

  /**
   * Private; bind passes only views it has confirmed non-null.
   */
  private PairRemoteDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bleLabel,
      @NonNull TextView bleTips, @NonNull TextView bleTitle, @NonNull Button btnConnect,
      @NonNull ConstraintLayout consContainer, @NonNull ImageView ivBleDevice,
      @NonNull ImageView ivClose, @NonNull ProgressBar progressbar, @NonNull ViewStub viewStub) {
    this.rootView = rootView;
    this.bleLabel = bleLabel;
    this.bleTips = bleTips;
    this.bleTitle = bleTitle;
    this.btnConnect = btnConnect;
    this.consContainer = consContainer;
    this.ivBleDevice = ivBleDevice;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.viewStub = viewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PairRemoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving placement of the returned root to the caller, such
    // as a dialog setting it as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PairRemoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because attachToRoot is false, which keeps the return
    // value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.pair_remote_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PairRemoteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the ID of the view that was not found to the
    // code below the block.
    missingId: {
      id = R.id.ble_label;
      TextView bleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleLabel == null) {
        break missingId;
      }

      id = R.id.ble_tips;
      TextView bleTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleTips == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.cons_container;
      // Matches must be ConstraintLayout instances; any other class here throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout consContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (consContainer == null) {
        break missingId;
      }

      id = R.id.iv_ble_device;
      ImageView ivBleDevice = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBleDevice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.view_stub;
      // Fails if the stub has already been inflated and removed from the tree, as described at the
      // viewStub field.
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Executed only when all nine lookups produced views.
      return new PairRemoteDialogBinding((ConstraintLayout) rootView, bleLabel, bleTips, bleTitle,
          btnConnect, consContainer, ivBleDevice, ivClose, progressbar, viewStub);
    }
    // Turns the failing ID into its resource name, e.g. btn_connect, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
