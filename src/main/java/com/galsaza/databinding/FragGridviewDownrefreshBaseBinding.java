/*
 * Binds the frag_gridview_downrefresh_base layout, a RelativeLayout root holding a TextView and a
 * nested RelativeLayout, to two typed final fields. Inflation and binding are split so the same
 * bind serves a view inflated elsewhere; both inflate overloads end in bind.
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

public final class FragGridviewDownrefreshBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vptrHintLoading;

  @NonNull
  public final RelativeLayout vptrHintbox;

  private FragGridviewDownrefreshBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vptrHintLoading, @NonNull RelativeLayout vptrHintbox) {
    this.rootView = rootView;
    this.vptrHintLoading = vptrHintLoading;
    this.vptrHintbox = vptrHintbox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attach stays false so the call returns the root,
    // and addView below does any attaching.
    View root = inflater.inflate(R.layout.frag_gridview_downrefresh_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGridviewDownrefreshBaseBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so when a check fails id still holds the ID that
      // was not found, ready for the message below.
      id = R.id.vptr_hint_loading;
      TextView vptrHintLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vptrHintLoading == null) {
        break missingId;
      }

      id = R.id.vptr_hintbox;
      RelativeLayout vptrHintbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vptrHintbox == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to RelativeLayout, matching the
      // type getRoot returns.
      return new FragGridviewDownrefreshBaseBinding((RelativeLayout) rootView, vptrHintLoading,
          vptrHintbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
