/*
 * Binds the item_msc_search layout, whose root is a RelativeLayout, and exposes four required
 * children: two ImageViews and two TextViews. Inflating and binding follow one path. Either
 * inflate overload calls bind, which resolves every id or throws. Callers that already hold an
 * inflated view can call bind directly.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMscSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final ImageView vsongImg;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemMscSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vmore,
      @NonNull ImageView vsongImg, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.vmore = vmore;
    this.vsongImg = vsongImg;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMscSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the returned root has no parent and no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMscSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, addView does the attaching
    // afterwards, and a null parent would then throw.
    View root = inflater.inflate(R.layout.item_msc_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMscSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup. After a break it therefore names the first of vmore,
    // vsong_img, vsong_name and vsong_singername that is missing, in that order.
    missingId: {
      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsong_img;
      ImageView vsongImg = ViewBindings.findChildViewById(rootView, id);
      if (vsongImg == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_singername;
      TextView vsongSingername = ViewBindings.findChildViewById(rootView, id);
      if (vsongSingername == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a RelativeLayout or the
      // cast throws.
      return new ItemMscSearchBinding((RelativeLayout) rootView, vmore, vsongImg, vsongName,
          vsongSingername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
