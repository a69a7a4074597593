/*
 * Binds a settings item row: a RelativeLayout root with a title TextView, a message TextView and
 * an ImageView. inflate builds the layout and calls bind. bind looks up the three views in a fixed
 * order and builds the binding only when all are present. The first missing view stops the search
 * and is named in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JalsalinSettingItemLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView vmessage;

  public final ImageView vmore;

  public final TextView vtitle;

  /**
   * Private; only bind calls it, after all three lookups succeed, so no field is null.
   */
  private JalsalinSettingItemLayoutBinding(RelativeLayout rootView,
      TextView vmessage, ImageView vmore, TextView vtitle) {
    this.rootView = rootView;
    this.vmessage = vmessage;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static JalsalinSettingItemLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent, no parent layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  public static JalsalinSettingItemLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches it when requested, and throws if parent is
    // null.
    View root = inflater.inflate(R.layout.jalsalin_setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static JalsalinSettingItemLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves id naming the missing view.
      id = R.id.vmessage;
      TextView vmessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmessage == null) {
        break missingId;
      }

      id = R.id.vmore;
      // The cast throws ClassCastException if this id belongs to a view that is not an ImageView.
      ImageView vmore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new JalsalinSettingItemLayoutBinding((RelativeLayout) rootView, vmessage, vmore,
          vtitle);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
