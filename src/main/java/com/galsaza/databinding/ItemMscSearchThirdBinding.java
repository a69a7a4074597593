/*
 * Binds the item_msc_search_third layout. It looks up the same four ids and view types as
 * ItemMscSearchBinding, but against a different layout resource. The root is a RelativeLayout, and
 * a binding exists only when every child was found. Inflation goes through bind, so both entry
 * points enforce the same check.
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

public final class ItemMscSearchThirdBinding implements ViewBinding {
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

  private ItemMscSearchThirdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vmore,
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
  public static ItemMscSearchThirdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The view comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMscSearchThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation. Attaching is deferred to addView,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msc_search_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMscSearchThirdBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error message. If both vsong_img and vsong_name are missing, the break
    // after the vsong_img lookup leaves id at vsong_img, and that name is reported.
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

      // The root must be a RelativeLayout. If the layout's top view is any other type, this cast
      // fails with ClassCastException.
      return new ItemMscSearchThirdBinding((RelativeLayout) rootView, vmore, vsongImg, vsongName,
          vsongSingername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
