/*
 * Binds frag_eula, whose root is a RelativeLayout holding a LinearLayout group and a header bound
 * as a nested ItemNavigationBarBinding. Both inflate overloads end in bind, which checks txt_group
 * before vheader and throws a NullPointerException naming whichever is absent first.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragEulaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout txtGroup;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragEulaBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout txtGroup,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.txtGroup = txtGroup;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must place getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEulaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then calling addView keeps one path for both cases; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_eula, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEulaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_group;
      LinearLayout txtGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped only after its view is found, so a missing vheader is reported by
      // this method rather than by the nested bind.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragEulaBinding((RelativeLayout) rootView, txtGroup, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
