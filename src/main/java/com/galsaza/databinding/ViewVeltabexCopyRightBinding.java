package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ViewVeltabexCopyRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemVeltabexRevealCopyright;

  @NonNull
  public final TextView itemVeltabexRevealRelease;

  private ViewVeltabexCopyRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemVeltabexRevealCopyright, @NonNull TextView itemVeltabexRevealRelease) {
    this.rootView = rootView;
    this.itemVeltabexRevealCopyright = itemVeltabexRevealCopyright;
    this.itemVeltabexRevealRelease = itemVeltabexRevealRelease;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVeltabexCopyRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the result is detached and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVeltabexCopyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only informs layout params. The addView below attaches,
    // so a null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_veltabex_copy_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVeltabexCopyRightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.item_veltabex_reveal_copyright;
      // The match is searched for below rootView, not on rootView itself, so the root cannot
      // satisfy this id.
      TextView itemVeltabexRevealCopyright = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealCopyright == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_release;
      TextView itemVeltabexRevealRelease = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealRelease == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewVeltabexCopyRightBinding((LinearLayout) rootView, itemVeltabexRevealCopyright,
          itemVeltabexRevealRelease);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
