/*
 * Wraps the radionet_view_topics layout in a typed holder for its root LinearLayout and four child
 * views, so callers read fields instead of searching the tree. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up each required child and builds the holder through
 * the private constructor, or throws when any child is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RadionetViewTopicsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpAlbums;

  @NonNull
  public final ExpendGridView vgridAlbums;

  @NonNull
  public final TextView vmoreAlbums;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewTopicsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpAlbums, @NonNull ExpendGridView vgridAlbums,
      @NonNull TextView vmoreAlbums, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.grounpAlbums = grounpAlbums;
    this.vgridAlbums = vgridAlbums;
    this.vmoreAlbums = vmoreAlbums;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes wait until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attach set to false so the inflater can size the root's layout params
    // for it and still return the inflated root; passing true would make inflate return parent
    // instead. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.radionet_view_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewTopicsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the child that
    // failed. For example, if grounp_albums is found but vgrid_albums is not, the exception names
    // vgrid_albums and the last two lookups never run.
    missingId: {
      id = R.id.grounp_albums;
      TextView grounpAlbums = ViewBindings.findChildViewById(rootView, id);
      if (grounpAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_albums;
      ExpendGridView vgridAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vgridAlbums == null) {
        break missingId;
      }

      id = R.id.vmore_albums;
      TextView vmoreAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vmoreAlbums == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = ViewBindings.findChildViewById(rootView, id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new RadionetViewTopicsBinding((LinearLayout) rootView, grounpAlbums, vgridAlbums,
          vmoreAlbums, vtitleAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
