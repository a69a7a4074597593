/*
 * Binds the frag_hdmi_control layout, a RelativeLayout root with a Switch, two TextViews and a
 * vheader child wrapped in a nested binding, to typed final fields. inflate inflates the layout
 * and passes it to bind, which checks each child in order, binds the header, and constructs the
 * object only if nothing is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragHdmiControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * A nested binding built from the vheader child, not a view of this layout itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragHdmiControlBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHdmiControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHdmiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_hdmi_control, parent, false);
    // Attaching is done here instead of by inflate so that the root is returned; parent must be
    // non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHdmiControlBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.onOff;
      Switch onOff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Kept as a plain View because only the nested bind uses it; the null check reports a
      // missing header by its own ID.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding vheaderBinding = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragHdmiControlBinding((RelativeLayout) rootView, onOff, tv1, tv2, vheaderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
