/*
 * Binds the layout_cloud_device_item layout, whose root is a ConstraintLayout holding three text
 * views and three Guidelines, all kept in final fields. inflate creates the view tree and
 * delegates to bind. bind first takes the root itself as cloudDeviceItem, then looks up the six
 * children by id in order. It constructs the binding only if all are found, and otherwise throws,
 * naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutCloudDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, the same object as rootView, not a separate child. It is exposed
   * under its own field name.
   */
  @NonNull
  public final ConstraintLayout cloudDeviceItem;

  @NonNull
  public final TextView cloudDeviceName;

  @NonNull
  public final TextView cloudDeviceStatus;

  @NonNull
  public final TextView cloudDeviceUid;

  /**
   * The three Guidelines are looked up and stored like the text views. A layout without any one of
   * them cannot be bound.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  private LayoutCloudDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cloudDeviceItem, @NonNull TextView cloudDeviceName,
      @NonNull TextView cloudDeviceStatus, @NonNull TextView cloudDeviceUid,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.cloudDeviceItem = cloudDeviceItem;
    this.cloudDeviceName = cloudDeviceName;
    this.cloudDeviceStatus = cloudDeviceStatus;
    this.cloudDeviceUid = cloudDeviceUid;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach. The root is added to parent below only if
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_cloud_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudDeviceItemBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a ConstraintLayout fails with
    // ClassCastException before any child is checked.
    ConstraintLayout cloudDeviceItem = (ConstraintLayout) rootView;

    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookup order is cloud_device_name, cloud_device_status, cloud_device_uid, guideline,
    // guideline2, guideline3. For example, if cloud_device_uid and guideline3 are both absent, the
    // message names cloud_device_uid.
    missingId: {
      id = R.id.cloud_device_name;
      TextView cloudDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (cloudDeviceName == null) {
        break missingId;
      }

      id = R.id.cloud_device_status;
      TextView cloudDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (cloudDeviceStatus == null) {
        break missingId;
      }

      id = R.id.cloud_device_uid;
      TextView cloudDeviceUid = ViewBindings.findChildViewById(rootView, id);
      if (cloudDeviceUid == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // rootView and cloudDeviceItem refer to the same view here, passed twice as two constructor
      // arguments.
      return new LayoutCloudDeviceItemBinding((ConstraintLayout) rootView, cloudDeviceItem,
          cloudDeviceName, cloudDeviceStatus, cloudDeviceUid, guideline, guideline2, guideline3);
    }
    // id still holds the lookup that failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
