/*
 * Binds a dialog layout with a RelativeLayout root to typed fields: a title, two texts, a
 * SimpleProgressBar and a content container. inflate inflates the layout and passes the root to
 * bind, which finds the five children in a fixed order and throws on the first one absent, so a
 * built instance has every field set.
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
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUsbScanProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView foundCount;

  @NonNull
  public final TextView foundTips;

  /**
   * A SimpleProgressBar; bind casts the view with this id to it, so any other type fails there
   * with ClassCastException.
   */
  @NonNull
  public final SimpleProgressBar loading;

  @NonNull
  public final TextView title;

  private DialogUsbScanProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView foundCount,
      @NonNull TextView foundTips, @NonNull SimpleProgressBar loading, @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.foundCount = foundCount;
    this.foundTips = foundTips;
    this.loading = loading;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsbScanProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUsbScanProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout for bind; addView below needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_usb_scan_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsbScanProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id on the lookup that failed; with contentContainer and foundCount present
    // but foundTips absent, foundTips is named.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.foundCount;
      TextView foundCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (foundCount == null) {
        break missingId;
      }

      id = R.id.foundTips;
      TextView foundTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (foundTips == null) {
        break missingId;
      }

      id = R.id.loading;
      SimpleProgressBar loading = (SimpleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogUsbScanProgressBinding((RelativeLayout) rootView, contentContainer,
          foundCount, foundTips, loading, title);
    }
    // getResourceName maps the id to its name, such as package:id/loading when loading is absent,
    // and the exception carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
