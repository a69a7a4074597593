/*
 * Binds layout frag_can_not_control_step1, whose root is a LinearLayout, to nine typed child
 * views, among them a custom GifView. inflate builds the tree and passes its root to bind. bind
 * checks the nine ids in a fixed order, from btn_skip through vtv2. It either builds the binding
 * from all of them or throws a NullPointerException carrying the resource name of the first one
 * missing.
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
import com.galsaza.view.custom_view.GifView;

public final class FragCanNotControlStep1Binding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class. A layout whose top element is
   * any other class makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn_skip is typed as a TextView, so the layout may declare it as a TextView or any subclass,
   * Button included.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final GifView gif;

  @NonNull
  public final TextView vback;

  @NonNull
  public final RelativeLayout vbackRl;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  private FragCanNotControlStep1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSkip, @NonNull GifView gif, @NonNull TextView vback,
      @NonNull RelativeLayout vbackRl, @NonNull Button vbtn1, @NonNull ImageView vimg1,
      @NonNull RelativeLayout vlayout1, @NonNull TextView vtv1, @NonNull TextView vtv2) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.gif = gif;
    this.vback = vback;
    this.vbackRl = vbackRl;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vlayout1 = vlayout1;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCanNotControlStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCanNotControlStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params, with attach false. The addView
    // below adds the view, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_can_not_control_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCanNotControlStep1Binding bind(@NonNull View rootView) {
    int id;
    // On any break, id still holds the id whose lookup returned null. For example, if vimg1 is
    // absent, the message names vimg1 even when vlayout1 and the views after it are missing too.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.gif;
      // GifView is a custom class. The generic lookup casts to it at this assignment, so a gif
      // view of another type throws ClassCastException here.
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.vback;
      TextView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
      // vback_rl is looked up separately from vback; each must exist under the root on its own for
      // bind to succeed.
      RelativeLayout vbackRl = ViewBindings.findChildViewById(rootView, id);
      if (vbackRl == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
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

      id = R.id.vtv2;
      TextView vtv2 = ViewBindings.findChildViewById(rootView, id);
      if (vtv2 == null) {
        break missingId;
      }

      // This line runs only after all nine lookups have returned non-null views.
      return new FragCanNotControlStep1Binding((LinearLayout) rootView, btnSkip, gif, vback,
          vbackRl, vbtn1, vimg1, vlayout1, vtv1, vtv2);
    }
    // getResourceName converts the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
