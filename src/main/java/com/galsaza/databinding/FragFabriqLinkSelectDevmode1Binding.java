/*
 * Binds the eight required child views of frag_fabriq_link_select_devmode1, a layout rooted in a
 * LinearLayout. inflate loads it and passes the root to bind, which resolves modelayout, the two
 * buttons, the image, vlayout1 and three text views in that order. The first id that resolves to
 * null ends the search with a NullPointerException naming it. Otherwise bind builds the binding,
 * so callers get either all views or an exception.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragFabriqLinkSelectDevmode1Binding implements ViewBinding {
  /**
   * The same view that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modelayout;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  /**
   * Only stores the views; bind is the sole caller and has already ensured none is null.
   */
  private FragFabriqLinkSelectDevmode1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modelayout, @NonNull Button vbtn1, @NonNull Button vbtn2,
      @NonNull ImageView vimg1, @NonNull RelativeLayout vlayout1, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.modelayout = modelayout;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqLinkSelectDevmode1Binding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached and without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqLinkSelectDevmode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used here to build layout parameters; with attachToRoot false the inflater
    // returns the layout root, which is what bind must receive.
    View root = inflater.inflate(R.layout.frag_fabriq_link_select_devmode1, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqLinkSelectDevmode1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.modelayout;
      LinearLayout modelayout = ViewBindings.findChildViewById(rootView, id);
      if (modelayout == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      // Here vlayout1 must be a RelativeLayout; a view of another class under this id causes
      // ClassCastException at the assignment.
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

      // The cast needs the view given to bind to be a LinearLayout.
      return new FragFabriqLinkSelectDevmode1Binding((LinearLayout) rootView, modelayout, vbtn1,
          vbtn2, vimg1, vlayout1, vtxt1, vtxt2, vtxt3);
    }
    // Example: if modelayout exists but vbtn1 does not, the second check breaks out with id equal
    // to R.id.vbtn1. The message then ends in package:id/vbtn1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
