/*
 * Gives typed access to frag_veltabex_description: seven TextViews vlabel1 to vlabel7, the
 * RelativeLayout vlabellayout and the navigation bar included under vheader. inflate builds the
 * tree and passes its root to bind. bind looks up nine IDs in declaration order and throws on the
 * first one missing, so an instance exists only when every view was found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binding for frag_veltabex_description. vheader is a nested binding for an included layout, not a
 * plain view.
 */
public final class FragVeltabexDescriptionBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which is cast to LinearLayout only after all lookups
   * succeed.
   */
  private final LinearLayout rootView;

  public final ItemNavigationBarBinding vheader;

  public final TextView vlabel1;

  public final TextView vlabel2;

  public final TextView vlabel3;

  public final TextView vlabel4;

  public final TextView vlabel5;

  public final TextView vlabel6;

  public final TextView vlabel7;

  public final RelativeLayout vlabellayout;

  private FragVeltabexDescriptionBinding(LinearLayout rootView,
      ItemNavigationBarBinding vheader, TextView vlabel1,
      TextView vlabel2, TextView vlabel3, TextView vlabel4,
      TextView vlabel5, TextView vlabel6, TextView vlabel7,
      RelativeLayout vlabellayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlabel1 = vlabel1;
    this.vlabel2 = vlabel2;
    this.vlabel3 = vlabel3;
    this.vlabel4 = vlabel4;
    this.vlabel5 = vlabel5;
    this.vlabel6 = vlabel6;
    this.vlabel7 = vlabel7;
    this.vlabellayout = vlabellayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexDescriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only supplies layout params. attachToParent then adds the
   * view by hand and needs a non-null parent, or addView throws NullPointerException.
   */
  public static FragVeltabexDescriptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_veltabex_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexDescriptionBinding bind(View rootView) {
    // Each lookup first stores its ID here, so the failure message below always names the view
    // that broke out of missingId.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs as soon as the header view is found, before any label lookup, so an exception from
      // the nested bind propagates ahead of a missing-label error.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlabel1;
      TextView vlabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vlabel1 == null) {
        break missingId;
      }

      id = R.id.vlabel2;
      TextView vlabel2 = ViewBindings.findChildViewById(rootView, id);
      if (vlabel2 == null) {
        break missingId;
      }

      id = R.id.vlabel3;
      TextView vlabel3 = ViewBindings.findChildViewById(rootView, id);
      if (vlabel3 == null) {
        break missingId;
      }

      id = R.id.vlabel4;
      TextView vlabel4 = ViewBindings.findChildViewById(rootView, id);
      if (vlabel4 == null) {
        break missingId;
      }

      id = R.id.vlabel5;
      TextView vlabel5 = ViewBindings.findChildViewById(rootView, id);
      if (vlabel5 == null) {
        break missingId;
      }

      id = R.id.vlabel6;
      TextView vlabel6 = ViewBindings.findChildViewById(rootView, id);
      if (vlabel6 == null) {
        break missingId;
      }

      id = R.id.vlabel7;
      TextView vlabel7 = ViewBindings.findChildViewById(rootView, id);
      if (vlabel7 == null) {
        break missingId;
      }

      id = R.id.vlabellayout;
      RelativeLayout vlabellayout = ViewBindings.findChildViewById(rootView, id);
      if (vlabellayout == null) {
        break missingId;
      }

      // binding_vheader is stored rather than the raw header view, so vheader's children are
      // reached through that nested binding.
      return new FragVeltabexDescriptionBinding((LinearLayout) rootView, binding_vheader, vlabel1,
          vlabel2, vlabel3, vlabel4, vlabel5, vlabel6, vlabel7, vlabellayout);
    }
    // Example: with vlabel4 absent, vheader and vlabel1 to vlabel3 are found, id is R.id.vlabel4,
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
