/*
 * Binds the frag_menu_content_placeholder layout to typed fields. bind finds four required
 * children: a RelativeLayout, an included header, a TextView and a ListView. It throws a
 * NullPointerException naming the first one that is missing. The header is wrapped in its own
 * ItemNavigationBarBinding, so callers reach its children through that nested object. inflate only
 * creates the tree from the layout and then delegates to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMenuContentPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Holds the nested binding built from the included header view, not the header View itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vhint;

  @NonNull
  public final ListView vlist;

  private FragMenuContentPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull TextView vhint, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vhint = vhint;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_content_placeholder, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block to the error path; views after it in this order are
    // not searched.
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Typed as plain View since it only feeds ItemNavigationBarBinding.bind, which runs only
      // once this is non-null.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vhint;
      TextView vhint = ViewBindings.findChildViewById(rootView, id);
      if (vhint == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, or the cast fails with
      // ClassCastException.
      return new FragMenuContentPlaceholderBinding((RelativeLayout) rootView, vcontent,
          binding_vheader, vhint, vlist);
    }
    // id holds the last id set before the break. For example, if vhint is missing, vcontent and
    // vheader were found, id is R.id.vhint, and vlist is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
