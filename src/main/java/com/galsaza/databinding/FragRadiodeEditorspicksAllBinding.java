/*
 * Wraps the frag_radiode_editorspicks_all layout, whose only required child is an included header.
 * inflate builds the tree and hands it to bind. bind either returns a binding holding the root and
 * the header's own binding, or throws naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRadiodeEditorspicksAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Header binding created from the included view; it is the only child this class exposes.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRadiodeEditorspicksAllBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeEditorspicksAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeEditorspicksAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the root's layout parameters fit the parent without
    // attaching it yet.
    View root = inflater.inflate(R.layout.frag_radiode_editorspicks_all, parent, false);
    // When true, parent must be non-null, because it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeEditorspicksAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Any ids missing inside the header are reported by the nested bind, not by this method.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException.
      return new FragRadiodeEditorspicksAllBinding((RelativeLayout) rootView, binding_vheader);
    }
    // With a single lookup, only vheader can be named here, so the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
