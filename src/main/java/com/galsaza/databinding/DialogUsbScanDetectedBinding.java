/*
 * Binds a dialog layout with a RelativeLayout root to typed fields: a title, a tips text, an
 * IndexActionView and a content container. inflate inflates the layout and hands its root to bind,
 * which looks up the four children in order and throws naming the first absent one, so no field of
 * a built instance is null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexActionView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUsbScanDetectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Custom view type; bind casts to it, so the id must be on an IndexActionView or a subclass.
   */
  @NonNull
  public final IndexActionView actions;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private DialogUsbScanDetectedBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexActionView actions, @NonNull LinearLayout contentContainer,
      @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.contentContainer = contentContainer;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbScanDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbScanDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout root for bind; parent, if any, only sets its layout params
    // until addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_usb_scan_detected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbScanDetectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the failed lookup; with actions present and tips absent, the
    // exception names tips.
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

      // Every lookup passed; the root is cast rather than checked, so a root that is not a
      // RelativeLayout throws ClassCastException.
      return new DialogUsbScanDetectedBinding((RelativeLayout) rootView, actions, contentContainer,
          tips, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
