/*
 * Binds the item_veltabex_addplaylist layout, turning an inflated tree into six final child
 * references plus its root. Callers either inflate through this class or pass an existing root to
 * bind. In both cases bind does every lookup once and fails fast with the name of the first absent
 * view.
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

/**
 * Binding for item_veltabex_addplaylist: one container, one icon and four text views under a
 * RelativeLayout root.
 */
public final class ItemVeltabexAddplaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vbox1;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  private ItemVeltabexAddplaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vbox1, @NonNull ImageView vicon1, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vbox1 = vbox1;
    this.vicon1 = vicon1;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexAddplaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexAddplaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_veltabex_addplaylist, parent, false);
    // Attaching happens after inflation, so a null parent with attachToParent set to true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexAddplaylistBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The six lookups run in field order, vbox1 first and vtxt4 last. If vtxt2 and vtxt4 are both
    // absent, id is R.id.vtxt2 when the block exits.
    missingId: {
      id = R.id.vbox1;
      RelativeLayout vbox1 = ViewBindings.findChildViewById(rootView, id);
      if (vbox1 == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = ViewBindings.findChildViewById(rootView, id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Only reached once all six views are non-null, which is what allows every public field to
      // be marked NonNull.
      return new ItemVeltabexAddplaylistBinding((RelativeLayout) rootView, vbox1, vicon1, vtxt1,
          vtxt2, vtxt3, vtxt4);
    }
    // Runs only after a break; the message is the fixed prefix joined to the resource name of id,
    // for example one ending in id/vtxt2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
