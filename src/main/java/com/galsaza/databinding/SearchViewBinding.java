/*
 * Holds typed references to a search bar layout with a LinearLayout root: a RelativeLayout group,
 * a cancel text, two search images, a delete image and an EditText input. inflate builds
 * R.layout.search_view and hands the tree to bind. bind resolves six children in field order and
 * stops at the first one absent, so it either returns a holder built from all six or throws naming
 * that one. The one-argument inflate passes no parent, so the root gets no layout params derived
 * from a container.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout txtGroup;

  @NonNull
  public final TextView vcancel;

  @NonNull
  public final ImageView vsearch;

  @NonNull
  public final ImageView vsearchDel;

  @NonNull
  public final EditText vsearchInputer;

  @NonNull
  public final ImageView vsearchicon;

  private SearchViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout txtGroup,
      @NonNull TextView vcancel, @NonNull ImageView vsearch, @NonNull ImageView vsearchDel,
      @NonNull EditText vsearchInputer, @NonNull ImageView vsearchicon) {
    this.rootView = rootView;
    this.txtGroup = txtGroup;
    this.vcancel = vcancel;
    this.vsearch = vsearch;
    this.vsearchDel = vsearchDel;
    this.vsearchInputer = vsearchInputer;
    this.vsearchicon = vsearchicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    // Each step overwrites id before searching. If txt_group, vcancel and vsearch are found but
    // vsearch_del is not, id stays at R.id.vsearch_del and the last two ids are never searched.
    missingId: {
      id = R.id.txt_group;
      RelativeLayout txtGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.vcancel;
      TextView vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vsearch;
      ImageView vsearch = ViewBindings.findChildViewById(rootView, id);
      if (vsearch == null) {
        break missingId;
      }

      id = R.id.vsearch_del;
      ImageView vsearchDel = ViewBindings.findChildViewById(rootView, id);
      if (vsearchDel == null) {
        break missingId;
      }

      id = R.id.vsearch_inputer;
      // findChildViewById returns the type the caller asks for, so a view under vsearch_inputer
      // that is not an EditText throws ClassCastException here instead of taking the missing-id
      // path.
      EditText vsearchInputer = ViewBindings.findChildViewById(rootView, id);
      if (vsearchInputer == null) {
        break missingId;
      }

      id = R.id.vsearchicon;
      ImageView vsearchicon = ViewBindings.findChildViewById(rootView, id);
      if (vsearchicon == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all six lookups, so a root of another class passes every
      // search and only then throws ClassCastException.
      return new SearchViewBinding((LinearLayout) rootView, txtGroup, vcancel, vsearch, vsearchDel,
          vsearchInputer, vsearchicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached and the caller must add
    // it to a hierarchy before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach the view; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
