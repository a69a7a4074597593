/*
 * Binds the connect screen's layout under a RelativeLayout root: a connect button, three images, a
 * logo row, two labels and a nested header. inflate creates the tree from its own layout resource
 * and then calls bind, which also works on a tree built elsewhere. bind checks eight child ids in
 * a fixed order and throws on the first one missing, so a returned instance carries no null field.
 * The header is exposed as its own binding object rather than as a raw View.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotConnectToAlexaBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnConnect;

  public final ImageView ivAlexa;

  public final ImageView ivArrow;

  public final ImageView ivLogo;

  /**
   * Typed as LinearLayout, so bind casts to it and fails with ClassCastException if logo_layout is
   * some other ViewGroup.
   */
  public final LinearLayout logoLayout;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final ItemNavigationBarIotBinding vheader;

  private FragIotConnectToAlexaBinding(RelativeLayout rootView,
      Button btnConnect, ImageView ivAlexa, ImageView ivArrow,
      ImageView ivLogo, LinearLayout logoLayout, TextView tvLabel1,
      TextView tvLabel2, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.ivAlexa = ivAlexa;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.logoLayout = logoLayout;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the result is detached and its root has no
   * parent-derived layout params.
   */
  public static FragIotConnectToAlexaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotConnectToAlexaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the manual addView below keeps bind working
    // on the fresh root in both cases.
    View root = inflater.inflate(R.layout.frag_iot_connect_to_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search runs in the order the checks appear, so with iv_arrow and tv_label2 both absent the
   * exception names iv_arrow; everything after the first miss is skipped.
   */
  public static FragIotConnectToAlexaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_connect);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.iv_alexa;
      ImageView ivAlexa = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_alexa);
      if (ivAlexa == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_logo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      // The lookup searches below rootView, so the same id placed on the root element itself would
      // not be found here.
      LinearLayout logoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.logo_layout);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label1);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label2);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped only after the null check, since the nested binding needs a real view; a failure
      // in that bind propagates directly from here.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The root is cast rather than looked up, so a non-RelativeLayout root throws
      // ClassCastException only after all eight children were found.
      return new FragIotConnectToAlexaBinding((RelativeLayout) rootView, btnConnect, ivAlexa,
          ivArrow, ivLogo, logoLayout, tvLabel1, tvLabel2, binding_vheader);
    }
    // Converts the int id held at the break into its resource name for the message, e.g. one
    // ending in "id/tv_label1" when that label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
