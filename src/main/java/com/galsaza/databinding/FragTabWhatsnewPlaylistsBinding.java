/*
 * Gives typed access to the views of the frag_tab_whatsnew_playlists layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind also accepts
 * a tree inflated elsewhere. It looks up four children by id and either returns a holder of final
 * references or throws a NullPointerException naming the first id it could not find.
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

public final class FragTabWhatsnewPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpPlaylists;

  @NonNull
  public final ExpendGridView vgridPlaylists;

  @NonNull
  public final TextView vmorePlaylists;

  @NonNull
  public final RelativeLayout vtitlePlaylists;

  private FragTabWhatsnewPlaylistsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpPlaylists, @NonNull ExpendGridView vgridPlaylists,
      @NonNull TextView vmorePlaylists, @NonNull RelativeLayout vtitlePlaylists) {
    this.rootView = rootView;
    this.grounpPlaylists = grounpPlaylists;
    this.vgridPlaylists = vgridPlaylists;
    this.vmorePlaylists = vmorePlaylists;
    this.vtitlePlaylists = vtitlePlaylists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabWhatsnewPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabWhatsnewPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to it;
    // attaching happens separately below. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.frag_tab_whatsnew_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabWhatsnewPlaylistsBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.grounp_playlists;
      // Lookups run in this order, so when several views are absent the error names the earliest:
      // if vgrid_playlists and vtitle_playlists are both missing, id stops at vgrid_playlists.
      TextView grounpPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (grounpPlaylists == null) {
        break missingId;
      }

      id = R.id.vgrid_playlists;
      ExpendGridView vgridPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (vgridPlaylists == null) {
        break missingId;
      }

      id = R.id.vmore_playlists;
      TextView vmorePlaylists = ViewBindings.findChildViewById(rootView, id);
      if (vmorePlaylists == null) {
        break missingId;
      }

      id = R.id.vtitle_playlists;
      RelativeLayout vtitlePlaylists = ViewBindings.findChildViewById(rootView, id);
      if (vtitlePlaylists == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new FragTabWhatsnewPlaylistsBinding((LinearLayout) rootView, grounpPlaylists,
          vgridPlaylists, vmorePlaylists, vtitlePlaylists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
