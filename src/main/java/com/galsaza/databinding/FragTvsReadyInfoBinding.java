/*
 * Binds the frag_tvs_ready_info layout, a RelativeLayout root with two buttons and a nested
 * navigation bar binding. inflate creates the tree and passes it to bind, which checks vbtn1,
 * vbtn2 and vheader in that order and throws on the first that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding class for the layout R.layout.frag_tvs_ready_info.
 */
public final class FragTvsReadyInfoBinding implements ViewBinding {
  /**
   * The root view of the layout. Same as the instance returned from base view binder.
   */
  private final RelativeLayout rootView;

  public final Button vbtn1;

  public final Button vbtn2;

  public final ItemNavigationBarBinding vheader;

  private FragTvsReadyInfoBinding(RelativeLayout rootView, Button vbtn1, Button vbtn2,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragTvsReadyInfoBinding bind(View view) {
    final int missingId;
    missingId: {
      Button vbtn1 = ViewBindings.findChildViewById(view, R.id.vbtn1);
      if (vbtn1 == null) {
        missingId = R.id.vbtn1;
        break missingId;
      }

      Button vbtn2 = ViewBindings.findChildViewById(view, R.id.vbtn2);
      if (vbtn2 == null) {
        missingId = R.id.vbtn2;
        break missingId;
      }

      View vheader = ViewBindings.findChildViewById(view, R.id.vheader);
      if (vheader == null) {
        missingId = R.id.vheader;
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragTvsReadyInfoBinding((RelativeLayout) view, vbtn1, vbtn2, binding_vheader);
    }
    // Reached only through a break, with missingId holding the first absent ID.
    String name = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public static FragTvsReadyInfoBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the XML layout_ attributes of the root are not turned into
    // LayoutParams and the view stays detached.
    return inflate(inflater, null, false);
  }

  public static FragTvsReadyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate would return the
    // parent instead of the layout root; addView then attaches the root by hand.
    View root = inflater.inflate(R.layout.frag_tvs_ready_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
