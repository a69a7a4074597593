/*
 * Binds the ptr_list_view_empty layout, a RelativeLayout root with one required TextView. inflate
 * creates the tree unattached, optionally adds it to a parent, and passes the root to bind. bind
 * finds emtpy_textview, then casts the root and keeps both alongside rootView.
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

public final class PtrListViewEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emtpyTextview;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final RelativeLayout vprtListBoxEmpty;

  private PtrListViewEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emtpyTextview, @NonNull RelativeLayout vprtListBoxEmpty) {
    this.rootView = rootView;
    this.emtpyTextview = emtpyTextview;
    this.vprtListBoxEmpty = vprtListBoxEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrListViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrListViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's RelativeLayout root is returned; attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.ptr_list_view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrListViewEmptyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.emtpy_textview;
      // The view is searched under rootView and cast to TextView; a view of another type under
      // this id throws ClassCastException.
      TextView emtpyTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      RelativeLayout vprtListBoxEmpty = (RelativeLayout) rootView;

      return new PtrListViewEmptyBinding((RelativeLayout) rootView, emtpyTextview,
          vprtListBoxEmpty);
    }
    // The only break sets no other id, so this message always names emtpy_textview's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
