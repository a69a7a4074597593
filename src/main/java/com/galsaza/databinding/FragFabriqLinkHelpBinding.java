/*
 * Holds direct references to the thirteen required child views of the frag_fabriq_link_help
 * layout. The inflate overloads load the layout and forward its root to bind, which resolves each
 * id in declaration order and only then calls the private constructor. Any id that resolves to
 * null aborts binding with a NullPointerException carrying that id's resource name. Callers
 * therefore get either a complete binding or an exception, never a partial one. getRoot hands back
 * the RelativeLayout root for the caller's view hierarchy.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragFabriqLinkHelpBinding implements ViewBinding {
  /**
   * The view given to bind, cast there to RelativeLayout and returned as is by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are set once in the constructor and cannot be reassigned. Since bind checks
   * each for null before construction, every one is non-null.
   */
  @NonNull
  public final RelativeLayout vbtmLayout;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final RelativeLayout vchildLayout1;

  @NonNull
  public final RelativeLayout vchildLayout2;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final ImageView vimg3;

  @NonNull
  public final ImageView vimg4;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Stores references only; no lookup or validation happens here, so it relies on bind passing
   * views it has already checked.
   */
  private FragFabriqLinkHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vbtmLayout, @NonNull Button vbtn1,
      @NonNull RelativeLayout vchildLayout1, @NonNull RelativeLayout vchildLayout2,
      @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull ImageView vimg3,
      @NonNull ImageView vimg4, @NonNull RelativeLayout vlayout1, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vbtmLayout = vbtmLayout;
    this.vbtn1 = vbtn1;
    this.vchildLayout1 = vchildLayout1;
    this.vchildLayout2 = vchildLayout2;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vimg4 = vimg4;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqLinkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflation: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqLinkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout parameters
    // from parent. It still returns the layout root itself, which bind needs as its starting
    // point.
    View root = inflater.inflate(R.layout.frag_fabriq_link_help, parent, false);
    if (attachToParent) {
      // This is the only attaching step; a null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqLinkHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.vbtm_layout;
      // Ids are checked in the order the fields are declared, so when several are absent the error
      // names the earliest of them, starting with vbtm_layout.
      RelativeLayout vbtmLayout = ViewBindings.findChildViewById(rootView, id);
      if (vbtmLayout == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vchild_layout1;
      RelativeLayout vchildLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vchildLayout1 == null) {
        break missingId;
      }

      id = R.id.vchild_layout2;
      RelativeLayout vchildLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (vchildLayout2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vimg3;
      ImageView vimg3 = ViewBindings.findChildViewById(rootView, id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vimg4;
      // The assignment type matters: if the view under vimg4 is not an ImageView, a
      // ClassCastException is thrown here instead of the missing-view error.
      ImageView vimg4 = ViewBindings.findChildViewById(rootView, id);
      if (vimg4 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Only reachable after all thirteen checks passed; the cast assumes the layout's root
      // element is a RelativeLayout.
      return new FragFabriqLinkHelpBinding((RelativeLayout) rootView, vbtmLayout, vbtn1,
          vchildLayout1, vchildLayout2, vimg1, vimg2, vimg3, vimg4, vlayout1, vtxt1, vtxt2, vtxt3,
          vtxt4);
    }
    // Example: if only vchild_layout2 is absent, the first three lookups succeed and the fourth
    // breaks out. That leaves id as R.id.vchild_layout2, which getResourceName turns into the
    // package:id/vchild_layout2 name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
