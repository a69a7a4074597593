/*
 * Binds the dlg_playview_more_eq layout: six child views, namely a cancel TextView, a bottom
 * LinearLayout, a RecyclerView, two plain Views and a title TextView, are located by ID under a
 * RelativeLayout root. inflate creates the tree and hands it to bind, which checks the IDs in
 * field order. It either returns a complete binding or throws for the first ID absent, so no
 * partially bound instance exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgPlayviewMoreEqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vCancel;

  @NonNull
  public final LinearLayout vbottom;

  @NonNull
  public final RecyclerView vrv;

  /**
   * Declared as plain View, so any view class carrying the ID vspilt satisfies the lookup; the
   * same holds for vspilt1.
   */
  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt1;

  @NonNull
  public final TextView vtitle;

  /**
   * Private so instances come only from bind, after every argument was checked non-null.
   */
  private DlgPlayviewMoreEqBinding(@NonNull RelativeLayout rootView, @NonNull TextView vCancel,
      @NonNull LinearLayout vbottom, @NonNull RecyclerView vrv, @NonNull View vspilt,
      @NonNull View vspilt1, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vCancel = vCancel;
    this.vbottom = vbottom;
    this.vrv = vrv;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPlayviewMoreEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPlayviewMoreEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation rather than by the inflater, which keeps root
    // as the inflated RelativeLayout; a null parent with attachToParent true fails here.
    View root = inflater.inflate(R.layout.dlg_playview_more_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPlayviewMoreEqBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The order of checks decides the error: with vrv and vtitle both missing, id stops at
    // R.id.vrv, the third lookup, and vtitle is never searched.
    missingId: {
      id = R.id.vCancel;
      TextView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vrv;
      RecyclerView vrv = ViewBindings.findChildViewById(rootView, id);
      if (vrv == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = ViewBindings.findChildViewById(rootView, id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; otherwise it throws
      // ClassCastException.
      return new DlgPlayviewMoreEqBinding((RelativeLayout) rootView, vCancel, vbottom, vrv, vspilt,
          vspilt1, vtitle);
    }
    // id here is whichever lookup broke out, e.g. R.id.vrv in the case above, giving a message
    // ending in id/vrv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
