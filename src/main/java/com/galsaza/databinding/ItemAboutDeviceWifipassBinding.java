/*
 * Gives typed access to the views of one item_about_device_wifipass row. inflate creates the view
 * tree and hands it to bind, which can also wrap a row that already exists. bind looks up seven
 * required children in turn and builds the holder only when all are found; otherwise it throws a
 * NullPointerException whose message names the first absent id. rlContainer is not looked up but
 * is the root RelativeLayout, the same object getRoot returns.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAboutDeviceWifipassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content2;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView vContent;

  @NonNull
  public final ImageView vMore;

  @NonNull
  public final TextView vName;

  /**
   * Private, so every instance comes from bind with each reference already checked non-null.
   */
  private ItemAboutDeviceWifipassBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView content2, @NonNull Switch onOff, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout rlContainer,
      @NonNull TextView vContent, @NonNull ImageView vMore, @NonNull TextView vName) {
    this.rootView = rootView;
    this.content2 = content2;
    this.onOff = onOff;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.rlContainer = rlContainer;
    this.vContent = vContent;
    this.vMore = vMore;
    this.vName = vName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static ItemAboutDeviceWifipassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutDeviceWifipassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here; the parent is used only for layout params, and addView
    // attaches afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_about_device_wifipass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutDeviceWifipassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup leaves id set to that child's id, so the id reported is that of the first
    // absent view in this order, e.g. relativeLayout1 when content2 and onOff are found but it is
    // not.
    missingId: {
      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // Reuses the root instead of searching for it; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vContent;
      TextView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.vMore;
      ImageView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.vName;
      TextView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      return new ItemAboutDeviceWifipassBinding((RelativeLayout) rootView, content2, onOff,
          relativeLayout1, relativeLayout2, rlContainer, vContent, vMore, vName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
