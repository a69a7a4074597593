/*
 * Wraps one inflated header row for an options list, holding its image view and two text views in
 * final fields beside the LinearLayout root. Both inflate overloads end in bind, so every instance
 * comes out of bind with all three children already found. A missing child stops binding with a
 * NullPointerException that names the resource id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOptionHeaderInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vname;

  @NonNull
  public final TextView vtitle;

  private ItemOptionHeaderInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView vicon,
      @NonNull TextView vname, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vname = vname;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionHeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a view that stays detached: there is no parent, so the inflated root gets no
    // layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionHeaderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent still supplies layout params, but
    // inflate returns the row's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_option_header_info, parent, false);
    if (attachToParent) {
      // A caller passing true must also pass a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionHeaderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The views are checked in this order, so if several are missing the message names vicon.
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vname;
      TextView vname = ViewBindings.findChildViewById(rootView, id);
      if (vname == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Only a LinearLayout root works here; any other root class throws ClassCastException.
      return new ItemOptionHeaderInfoBinding((LinearLayout) rootView, vicon, vname, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
