/*
 * Gives typed access to a layout with a SimpleProgressBar, a label and a header wrapped as
 * ItemNavigationBarIotBinding. inflate builds the tree and hands its root to bind. bind looks up
 * anim_load, tv_label1 and vheader in that order and builds the object only when all three exist.
 * Otherwise it throws NullPointerException naming the first id missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonLoggingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Typed as SimpleProgressBar; the cast in bind throws ClassCastException if the view with id
   * anim_load has another class.
   */
  public final SimpleProgressBar animLoad;

  public final TextView tvLabel1;

  /**
   * A nested binding built from the vheader view. It is looked up last, after both plain views
   * have been found.
   */
  public final ItemNavigationBarIotBinding vheader;

  private FragAmazonLoggingBinding(RelativeLayout rootView,
      SimpleProgressBar animLoad, TextView tvLabel1,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragAmazonLoggingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater only for layout params. When attachToParent is true it must be
   * non-null, or addView throws NullPointerException.
   */
  public static FragAmazonLoggingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_amazon_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonLoggingBinding bind(View rootView) {
    int id;
    missingId: {
      SimpleProgressBar animLoad = (SimpleProgressBar) ViewBindings.findChildViewById(rootView, R.id.anim_load);
      if (animLoad == null) {
        id = R.id.anim_load;
        break missingId;
      }
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_label1);
      if (tvLabel1 == null) {
        id = R.id.tv_label1;
        break missingId;
      }
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        id = R.id.vheader;
        break missingId;
      }
      // The nested binding is made only after vheader has passed its null check, so it is never
      // handed a null view.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);
      return new FragAmazonLoggingBinding((RelativeLayout) rootView, animLoad, tvLabel1,
          binding_vheader);
    }
    // The id is turned into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
