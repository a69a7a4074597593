/*
 * Binds the views of the frag_blelink3_homewerks_check_wiring layout: a LinearLayout root with
 * next and skip controls, a checkbox, an image, a back control inside a RelativeLayout, and four
 * text views. inflate creates the tree and passes its root to bind. bind checks the ten ids one by
 * one and builds the instance from the found views. No included layouts are bound here, so every
 * field is a plain view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink3HomewerksCheckWiringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final TextView vback;

  @NonNull
  public final RelativeLayout vbackRl;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  @NonNull
  public final TextView vtv3;

  @NonNull
  public final TextView vtv4;

  private FragBlelink3HomewerksCheckWiringBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull TextView btnSkip, @NonNull CheckBox checkBox,
      @NonNull ImageView iv1, @NonNull TextView vback, @NonNull RelativeLayout vbackRl,
      @NonNull TextView vtv1, @NonNull TextView vtv2, @NonNull TextView vtv3,
      @NonNull TextView vtv4) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.checkBox = checkBox;
    this.iv1 = iv1;
    this.vback = vback;
    this.vbackRl = vbackRl;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
    this.vtv4 = vtv4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3HomewerksCheckWiringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3HomewerksCheckWiringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout params; the
    // optional attach follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_blelink3_homewerks_check_wiring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3HomewerksCheckWiringBinding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id is reported.
    int id;
    missingId: {
      // The ten checks run in this order and stop at the first miss, so with both btn_next and
      // vtv4 absent only btn_next is named.
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // This id is spelled checkBox in camel case, unlike the snake-case ids around it, and the
      // layout must use the same spelling.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.vback;
      TextView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
      // A view under vback_rl of a class other than RelativeLayout throws ClassCastException on
      // this assignment instead of breaking to the message.
      RelativeLayout vbackRl = ViewBindings.findChildViewById(rootView, id);
      if (vbackRl == null) {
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

      id = R.id.vtv3;
      TextView vtv3 = ViewBindings.findChildViewById(rootView, id);
      if (vtv3 == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = ViewBindings.findChildViewById(rootView, id);
      if (vtv4 == null) {
        break missingId;
      }

      // The constructor receives the ten views in the same order as the lookups, each one already
      // checked for null.
      return new FragBlelink3HomewerksCheckWiringBinding((LinearLayout) rootView, btnNext, btnSkip,
          checkBox, iv1, vback, vbackRl, vtv1, vtv2, vtv3, vtv4);
    }
    // The id left in id is the one that failed; getResourceName resolves it to a readable name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
