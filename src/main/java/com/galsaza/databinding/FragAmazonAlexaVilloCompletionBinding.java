/*
 * Gives typed access to a layout with a link text, a button, an image and two text views. inflate
 * builds the tree and delegates to bind, which checks each child by id in order and throws
 * NullPointerException naming the first one absent. Unlike the other fields, rlContainer is not
 * found by id but taken from the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonAlexaVilloCompletionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, so getRoot() and rlContainer refer to one view.
   */
  public final RelativeLayout rlContainer;

  public final TextView tvGoto;

  public final Button vbtn2;

  public final ImageView vimg;

  public final TextView vtxt0;

  public final TextView vtxt1;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private FragAmazonAlexaVilloCompletionBinding(RelativeLayout rootView,
      RelativeLayout rlContainer, TextView tvGoto, Button vbtn2,
      ImageView vimg, TextView vtxt0, TextView vtxt1) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.tvGoto = tvGoto;
    this.vbtn2 = vbtn2;
    this.vimg = vimg;
    this.vtxt0 = vtxt0;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaVilloCompletionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaVilloCompletionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; a null parent with attachToParent true
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_villo_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaVilloCompletionBinding bind(View rootView) {
    int id;
    // rlContainer needs no null check because it is the argument itself. The cast runs before any
    // lookup, so a root that is not a RelativeLayout throws ClassCastException before any missing
    // child is reported.
    missingId: {
      // The root view itself is the container
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      TextView tvGoto = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_goto);
      if (tvGoto == null) {
        id = R.id.tv_goto;
        break missingId;
      }
      Button vbtn2 = (Button) ViewBindings.findChildViewById(rootView, R.id.vbtn2);
      if (vbtn2 == null) {
        id = R.id.vbtn2;
        break missingId;
      }
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vimg);
      if (vimg == null) {
        id = R.id.vimg;
        break missingId;
      }
      TextView vtxt0 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt0);
      if (vtxt0 == null) {
        id = R.id.vtxt0;
        break missingId;
      }
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtxt1);
      if (vtxt1 == null) {
        id = R.id.vtxt1;
        break missingId;
      }
      // The root is passed twice, once as rootView and once as rlContainer.
      return new FragAmazonAlexaVilloCompletionBinding((RelativeLayout) rootView, rlContainer,
          tvGoto, vbtn2, vimg, vtxt0, vtxt1);
    }
    // The id is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
