/*
 * Turns R.layout.item_veltabex_playlist_edit into a typed holder of its views. Callers either
 * inflate the layout through inflate, which always ends in bind, or hand an existing view to bind
 * directly. bind looks up nine child views by ID and passes them with the root to the private
 * constructor only when all are found. A missing view stops bind with a NullPointerException
 * naming that view's resource, so a returned binding never carries a half-filled set of fields.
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
 * Holds the views of R.layout.item_veltabex_playlist_edit. Every field is set once in bind, and none
 * is null after bind returns.
 */
public final class ItemVeltabexPlaylistEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  /**
   * Private so that bind is the only way to create an instance; it stores the references as given,
   * without checks.
   */
  private ItemVeltabexPlaylistEditBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView vdesc, @NonNull ImageView vicon1,
      @NonNull RelativeLayout vinfolayout, @NonNull TextView vtitle, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3,
      @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.vdesc = vdesc;
    this.vicon1 = vicon1;
    this.vinfolayout = vinfolayout;
    this.vtitle = vtitle;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexPlaylistEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexPlaylistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach here. Passing parent still lets the root's layout
    // params be built for that parent type, and the addView below does the attaching. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_veltabex_playlist_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexPlaylistEditBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is not found.
    int id;
    // id always holds the ID of the last lookup tried, so after a break it names the view that was
    // missing.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = ViewBindings.findChildViewById(rootView, id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = ViewBindings.findChildViewById(rootView, id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = ViewBindings.findChildViewById(rootView, id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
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

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemVeltabexPlaylistEditBinding((RelativeLayout) rootView, bottomDivider, vdesc,
          vicon1, vinfolayout, vtitle, vtxt1, vtxt2, vtxt3, vtxtInfoLayout);
    }
    // For example, if only vtitle is absent, the four lookups before it succeed and id is still
    // R.id.vtitle here, so the message ends with that resource's full name in the form
    // package:id/vtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
