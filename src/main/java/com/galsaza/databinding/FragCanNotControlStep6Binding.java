/*
 * Binds the frag_can_not_control_step6 layout, a LinearLayout root with six required children
 * including the ImageView vimg1. inflate creates the view tree and passes it to bind. bind checks
 * each id in field order and constructs the binding only when none is missing.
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


public final class FragCanNotControlStep6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final TextView vbtn2;

  /**
   * vimg1 sits between vbtn2 and vlayout1 in both the constructor and the lookup order, so a
   * layout missing both vbtn2 and vimg1 reports vbtn2.
   */
  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtv1;

  private FragCanNotControlStep6Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip,
      @NonNull Button vbtn1, @NonNull TextView vbtn2, @NonNull ImageView vimg1,
      @NonNull RelativeLayout vlayout1, @NonNull TextView vtv1) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vtv1 = vtv1;
  }

  /**
   * getRoot narrows ViewBinding's View return type to LinearLayout, matching the cast made in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCanNotControlStep6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCanNotControlStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than the parent; the
    // parent only supplies layout params, and addView attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_can_not_control_step6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCanNotControlStep6Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      TextView vbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtv1;
      TextView vtv1 = ViewBindings.findChildViewById(rootView, id);
      if (vtv1 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout raises ClassCastException here, even after all child
      // lookups passed.
      return new FragCanNotControlStep6Binding((LinearLayout) rootView, btnSkip, vbtn1, vbtn2, vimg1,
          vlayout1, vtv1);
    }
    // Only reached by break, with id holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
