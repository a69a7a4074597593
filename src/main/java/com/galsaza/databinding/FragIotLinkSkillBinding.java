/*
 * Binds the frag_iot_link_skill layout: a button, three labels, a RelativeLayout and a nested
 * header binding. Both inflate overloads end in bind, which looks up each id in the order the
 * constructor takes them. The vheader view is not stored directly but is handed to
 * ItemNavigationBarIotBinding.bind, so the header's own child views are resolved by that class.
 * Any missing id on this level stops the lookup and throws a NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragIotLinkSkillBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnLink;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final RelativeLayout tvLayout1;

  /**
   * Wraps the header subtree, and its views are reached through this nested binding rather than
   * through fields of this class.
   */
  public final ItemNavigationBarIotBinding vheader;

  private FragIotLinkSkillBinding(RelativeLayout rootView, Button btnLink,
      TextView tvLabel1, TextView tvLabel2, TextView tvLabel3,
      RelativeLayout tvLayout1, ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLayout1 = tvLayout1;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragIotLinkSkillBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout params come only from the layout itself.
    return inflate(inflater, null, false);
  }

  public static FragIotLinkSkillBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated view is attached by hand below. With attachToParent true, a null parent fails
    // there.
    View root = inflater.inflate(R.layout.frag_iot_link_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragIotLinkSkillBinding bind(View rootView) {
    // Updated before every lookup so that a break leaves the failing id here for the message.
    int id;
    missingId: {
      id = R.id.btn_link;
      Button btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_layout1;
      RelativeLayout tvLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout1 == null) {
        break missingId;
      }

      // Looked up as a plain View because only its id is checked here. The typed wrapping happens
      // on the next step.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from ItemNavigationBarIotBinding, not from the
      // missingId block below.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragIotLinkSkillBinding((RelativeLayout) rootView, btnLink, tvLabel1, tvLabel2,
          tvLabel3, tvLayout1, binding_vheader);
    }
    // Builds the message from the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
