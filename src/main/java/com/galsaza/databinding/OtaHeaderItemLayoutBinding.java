/*
 * Binds ota_header_item_layout, whose RelativeLayout root doubles as the vheader field and whose
 * only looked-up child is the tv_title text view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtaHeaderItemLayoutBinding implements ViewBinding {
  /**
   * The same object as vheader, since bind fills both from one cast of the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vheader;

  private OtaHeaderItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaHeaderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header root, which bind requires; any
    // attachment happens on the next lines.
    View root = inflater.inflate(R.layout.ota_header_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaHeaderItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup here; if it fails, id holds tv_title when the exception is built.
      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById skips the view it
      // starts from, so this step cannot trigger the missing-ID path.
      RelativeLayout vheader = (RelativeLayout) rootView;

      return new OtaHeaderItemLayoutBinding((RelativeLayout) rootView, tvTitle, vheader);
    }
    // Only a missing tv_title can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
