/*
 * Binds layout_update_header to a holder of its single update-tips text view. inflate inflates the
 * layout unattached, adds it to the parent when asked, and calls bind. bind looks up
 * tv_update_tips and returns the holder, or throws NullPointerException naming that ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutUpdateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUpdateTips;

  private LayoutUpdateHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvUpdateTips) {
    this.rootView = rootView;
    this.tvUpdateTips = tvUpdateTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this returns the layout root; the parent, if any, only supplies layout
    // params until addView below.
    View root = inflater.inflate(R.layout.layout_update_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_update_tips;
      TextView tvUpdateTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTips == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutUpdateHeaderBinding((LinearLayout) rootView, tvUpdateTips);
    }
    // With only one lookup, id here is always tv_update_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
