/*
 * Binds the item_recently_mgt layout to typed view references: inflate builds the view tree and
 * hands its root to bind, which finds the checked image and the two text views by id and stores
 * them with the root in final fields. A missing view makes bind throw a NullPointerException that
 * names it, so a layout that drops one of these ids fails at bind time instead of at first use.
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

public final class ItemRecentlyMgtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCheckedImg;

  @NonNull
  public final TextView vsinger;

  @NonNull
  public final TextView vsongname;

  private ItemRecentlyMgtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCheckedImg, @NonNull TextView vsinger, @NonNull TextView vsongname) {
    this.rootView = rootView;
    this.itemCheckedImg = itemCheckedImg;
    this.vsinger = vsinger;
    this.vsongname = vsongname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyMgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyMgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; attaching is a separate step, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_recently_mgt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyMgtBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_checkedImg;
      ImageView itemCheckedImg = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckedImg == null) {
        break missingId;
      }

      id = R.id.vsinger;
      TextView vsinger = ViewBindings.findChildViewById(rootView, id);
      if (vsinger == null) {
        break missingId;
      }

      id = R.id.vsongname;
      TextView vsongname = ViewBindings.findChildViewById(rootView, id);
      if (vsongname == null) {
        break missingId;
      }

      return new ItemRecentlyMgtBinding((RelativeLayout) rootView, itemCheckedImg, vsinger,
          vsongname);
    }
    // Reached only by a break, so id is the first one not found; with the image and vsinger
    // present but vsongname absent, the message names vsongname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
