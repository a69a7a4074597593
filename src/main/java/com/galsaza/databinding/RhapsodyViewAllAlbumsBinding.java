/*
 * Wraps the rhapsody_view_all_albums layout, whose root is a LinearLayout, in a holder that
 * exposes a button, a text view and an ExpendGridView, plus the root again under its own field.
 * inflate creates the view tree and calls bind. bind finds the three children by id and builds the
 * holder, and a missing child makes bind throw with that child's id resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyViewAllAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAllAlbums;

  @NonNull
  public final LinearLayout layoutViewAllAlbums;

  @NonNull
  public final TextView txtViewAlbums;

  @NonNull
  public final ExpendGridView vgridAllAlbums;

  private RhapsodyViewAllAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAllAlbums, @NonNull LinearLayout layoutViewAllAlbums,
      @NonNull TextView txtViewAlbums, @NonNull ExpendGridView vgridAllAlbums) {
    this.rootView = rootView;
    this.btnAllAlbums = btnAllAlbums;
    this.layoutViewAllAlbums = layoutViewAllAlbums;
    this.txtViewAlbums = txtViewAlbums;
    this.vgridAllAlbums = vgridAllAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewAllAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere; adding it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewAllAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_view_all_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewAllAlbumsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The lookups run in the order button, text, grid, and the block is left at the first one that
    // returns null, so id still holds that view's id.
    missingId: {
      id = R.id.btn_all_albums;
      Button btnAllAlbums = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAllAlbums == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than looked up, so layoutViewAllAlbums and
      // getRoot() return the same object. A root that is not a LinearLayout throws
      // ClassCastException here, before the text and grid are searched.
      LinearLayout layoutViewAllAlbums = (LinearLayout) rootView;

      id = R.id.txt_view_albums;
      TextView txtViewAlbums = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewAlbums == null) {
        break missingId;
      }

      id = R.id.vgrid_all_albums;
      ExpendGridView vgridAllAlbums = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgridAllAlbums == null) {
        break missingId;
      }

      return new RhapsodyViewAllAlbumsBinding((LinearLayout) rootView, btnAllAlbums,
          layoutViewAllAlbums, txtViewAlbums, vgridAllAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
