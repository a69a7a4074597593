/*
 * Binds the ptr_list_view_basefrag layout so callers get typed references instead of calling
 * findViewById themselves. inflate builds the view tree without attaching it, optionally adds it
 * to a parent, and hands the root to bind. bind casts the root to RelativeLayout, finds the
 * vcontent and vheader children, and wraps each in its own nested binding. The result keeps the
 * root and both nested bindings in final fields.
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

public final class PtrListViewBasefragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout ptrListViewBasefrag;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private PtrListViewBasefragBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ptrListViewBasefrag, @NonNull FragXmlyPagesearchBaseBinding vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ptrListViewBasefrag = ptrListViewBasefrag;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrListViewBasefragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrListViewBasefragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root. A non-null parent only
    // supplies layout params, and any adding is done explicitly below.
    View root = inflater.inflate(R.layout.ptr_list_view_basefrag, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrListViewBasefragBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      RelativeLayout ptrListViewBasefrag = (RelativeLayout) rootView;

      id = R.id.vcontent;
      View vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }
      // The found view becomes the nested binding's root, so vcontent reaches that layout's
      // children rather than holding a plain View.
      FragXmlyPagesearchBaseBinding bindingVcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding bindingVheader = ItemNavigationBarBinding.bind(vheader);

      return new PtrListViewBasefragBinding((RelativeLayout) rootView, ptrListViewBasefrag,
          bindingVcontent, bindingVheader);
    }
    // This is reached only through a break, with id still set to the failed lookup. If vcontent is
    // missing, vheader is never searched, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
