/*
 * Wraps the frag_fabriq_direct_link_help layout in one object whose final fields point at its
 * eleven named child views, with getRoot returning the outer LinearLayout. Both inflate overloads
 * end in bind, which also serves a view tree that was inflated elsewhere. bind resolves each child
 * by resource id under the root and throws at the first id it cannot find. Otherwise it passes
 * every view to the private constructor, so an instance exists only when all eleven lookups
 * succeeded.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFabriqDirectLinkHelpBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; its LinearLayout type is enforced by the cast at the
   * end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling here.
   */
  private FragFabriqDirectLinkHelpBinding(@NonNull LinearLayout rootView, @NonNull Button vbtn1,
      @NonNull RelativeLayout vchildLayout1, @NonNull RelativeLayout vchildLayout2,
      @NonNull ImageView vimg1, @NonNull ImageView vimg2, @NonNull ImageView vimg3,
      @NonNull ImageView vimg4, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.vchildLayout1 = vchildLayout1;
    this.vchildLayout2 = vchildLayout2;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vimg4 = vimg4;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectLinkHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectLinkHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated layout root instead of the parent,
    // which is what bind needs, while a non-null parent still supplies layout params for that
    // root.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_link_help, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    // Runs after attaching, so a missing child fails only after the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectLinkHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that failed,
    // which the message below names.
    missingId: {
      id = R.id.vbtn1;
      // findChildViewById searches the views under rootView; assigning its result to Button casts
      // it, so a view of an unrelated class under this id fails with ClassCastException rather
      // than reaching the null check.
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
      ImageView vimg4 = ViewBindings.findChildViewById(rootView, id);
      if (vimg4 == null) {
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

      // Assumes the layout root is a LinearLayout; any other root type fails here even after every
      // child was found.
      return new FragFabriqDirectLinkHelpBinding((LinearLayout) rootView, vbtn1, vchildLayout1,
          vchildLayout2, vimg1, vimg2, vimg3, vimg4, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // getResourceName gives the package:type/entry form, so if R.id.vimg3 were the first missing
    // id the message would end in id/vimg3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
