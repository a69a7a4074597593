/*
 * Gives typed access to the eight required child views of frag_fabriq_link_select_devmode, a
 * RelativeLayout-rooted layout whose vlayout1 is a PercentRelativeLayout. inflate loads the layout
 * and forwards its root to bind, which resolves each id in field order. bind constructs the
 * binding only when all ids are present. A missing id ends the lookup with a NullPointerException
 * naming it, so a returned binding never holds a null view.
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

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragFabriqLinkSelectDevmodeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts it to RelativeLayout, so a root of another class fails
   * there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout modelayout;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  @NonNull
  public final ImageView vimg1;

  /**
   * Typed as PercentRelativeLayout, so the layout must use that class under vlayout1 for bind to
   * succeed.
   */
  @NonNull
  public final PercentRelativeLayout vlayout1;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  private FragFabriqLinkSelectDevmodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout modelayout, @NonNull Button vbtn1, @NonNull Button vbtn2,
      @NonNull ImageView vimg1, @NonNull PercentRelativeLayout vlayout1, @NonNull TextView vtxt1,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqLinkSelectDevmodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqLinkSelectDevmodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's root, not parent, and uses parent
    // only for the root's layout parameters.
    View root = inflater.inflate(R.layout.frag_fabriq_link_select_devmode, parent, false);
    // Attaching is a separate step and requires a non-null parent; a null one makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqLinkSelectDevmodeBinding bind(@NonNull View rootView) {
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
      // The assignment checks the class: a vlayout1 view that is not a PercentRelativeLayout
      // throws ClassCastException instead of being reported missing.
      PercentRelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after all eight lookups returned a view.
      return new FragFabriqLinkSelectDevmodeBinding((RelativeLayout) rootView, modelayout, vbtn1,
          vbtn2, vimg1, vlayout1, vtxt1, vtxt2, vtxt3);
    }
    // Example: if every view exists except vtxt3, the eighth check breaks out and id holds
    // R.id.vtxt3. The message then ends in package:id/vtxt3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
