/*
 * Binds the dlg_custom_eq_list_footer layout: a LinearLayoutCompat root with one required
 * TextView, tv_footer_cancel. inflate builds the view tree and hands its root to bind. bind finds
 * the TextView among the root's descendants and wraps both in a new binding, or throws if the id
 * is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgCustomEqListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvFooterCancel;

  private DlgCustomEqListFooterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvFooterCancel) {
    this.rootView = rootView;
    this.tvFooterCancel = tvFooterCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCustomEqListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCustomEqListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent, while the
    // returned view stays the inflated root that bind expects.
    View root = inflater.inflate(R.layout.dlg_custom_eq_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCustomEqListFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_footer_cancel;
      TextView tvFooterCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so binding a view whose top element is another
      // type throws ClassCastException.
      return new DlgCustomEqListFooterBinding((LinearLayoutCompat) rootView, tvFooterCancel);
    }
    // Reached only after the break, with id set to R.id.tv_footer_cancel, the one view this
    // binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
