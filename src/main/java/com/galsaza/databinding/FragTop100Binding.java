/*
 * Gives typed access to a layout whose root is a LinearLayout, holding two text views, an
 * ExpendListView and a RelativeLayout, with no included layouts. inflate builds the tree
 * unattached, adds it to parent on request, and passes it to bind. bind resolves the four ids in
 * order and throws a NullPointerException naming the first that is missing.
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
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTop100Binding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks2;

  /**
   * The view under id listview_top must be an ExpendListView, or the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ExpendListView listviewTop;

  @NonNull
  public final TextView seeAllTop100;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragTop100Binding(@NonNull LinearLayout rootView, @NonNull TextView grounpTracks2,
      @NonNull ExpendListView listviewTop, @NonNull TextView seeAllTop100,
      @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks2 = grounpTracks2;
    this.listviewTop = listviewTop;
    this.seeAllTop100 = seeAllTop100;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTop100Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTop100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_top_100, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTop100Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the missing one; if grounp_tracks2 and
      // listview_top exist but see_all_top100 does not, the message names see_all_top100.
      id = R.id.grounp_tracks2;
      TextView grounpTracks2 = ViewBindings.findChildViewById(rootView, id);
      if (grounpTracks2 == null) {
        break missingId;
      }

      id = R.id.listview_top;
      ExpendListView listviewTop = ViewBindings.findChildViewById(rootView, id);
      if (listviewTop == null) {
        break missingId;
      }

      id = R.id.see_all_top100;
      TextView seeAllTop100 = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTop100 == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = ViewBindings.findChildViewById(rootView, id);
      if (vtitleTracks == null) {
        break missingId;
      }

      return new FragTop100Binding((LinearLayout) rootView, grounpTracks2, listviewTop,
          seeAllTop100, vtitleTracks);
    }
    // getResourceName converts the int id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
