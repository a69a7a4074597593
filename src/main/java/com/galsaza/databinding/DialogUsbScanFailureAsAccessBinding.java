/*
 * Binds a dialog layout with a RelativeLayout root to typed fields: an icon, a title, a tips text,
 * an IndexActionView and a content container. The inflate methods inflate the layout and pass its
 * root to bind, which looks up five children in a fixed order and throws naming the first absent
 * one. The root is also exposed as rootContainer, so getRoot() and that field are the same object.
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

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexActionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUsbScanFailureAsAccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexActionView actions;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView icon;

  /**
   * Assigned the root view in bind, never searched for.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private DialogUsbScanFailureAsAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexActionView actions, @NonNull LinearLayout contentContainer,
      @NonNull ImageView icon, @NonNull RelativeLayout rootContainer, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.contentContainer = contentContainer;
    this.icon = icon;
    this.rootContainer = rootContainer;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbScanFailureAsAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbScanFailureAsAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the returned root is the layout root itself; the manual addView then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_usb_scan_failure_as_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbScanFailureAsAccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check exits with id on the view sought; if icon and title were both absent, icon
    // is reported since it comes first.
    missingId: {
      id = com.galsaza.triangle.R.id.actions;
      IndexActionView actions = (IndexActionView) ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.tips;
      TextView tips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogUsbScanFailureAsAccessBinding((RelativeLayout) rootView, actions,
          contentContainer, icon, rootContainer, tips, title);
    }
    // getResourceName turns the int id into its name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
