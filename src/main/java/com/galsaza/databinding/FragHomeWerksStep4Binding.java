/*
 * Binds the frag_home_werks_step4 layout, held in a LinearLayout root, to eight typed fields:
 * TextViews, RelativeLayouts, a Button and an ImageView. inflate creates the views and calls bind,
 * which searches for each required id in turn and builds the holder once all eight are present.
 * The fields are final and set once by the private constructor, so a holder keeps pointing at the
 * same view objects for its whole life.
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

public final class FragHomeWerksStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, not a Button, so the view under btn_skip only has to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnSkip;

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

  private FragHomeWerksStep4Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip,
      @NonNull TextView vback, @NonNull RelativeLayout vbackRl, @NonNull Button vbtn1,
      @NonNull ImageView vimg1, @NonNull RelativeLayout vlayout1, @NonNull TextView vtv1,
      @NonNull TextView vtv2) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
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

  /**
   * The form without a parent: the returned root gets no layout parameters from a parent and is
   * not attached, so the caller must add it somewhere itself.
   */
  @NonNull
  public static FragHomeWerksStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeWerksStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the false argument leaves attaching to the
    // flag check below.
    View root = inflater.inflate(R.layout.frag_home_werks_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeWerksStep4Binding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read the last id
    // that was tried.
    int id;
    missingId: {
      // Lookups run in the order btn_skip, vback, vback_rl, vbtn1, vimg1, vlayout1, vtv1, vtv2;
      // for example, if vimg1 and vtv2 are both absent, the exception names vimg1.
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.vback;
      TextView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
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

      // The cast requires a LinearLayout root, matching the return type of getRoot.
      return new FragHomeWerksStep4Binding((LinearLayout) rootView, btnSkip, vback, vbackRl, vbtn1,
          vimg1, vlayout1, vtv1, vtv2);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name, so that case never
    // reaches the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
