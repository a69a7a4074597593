/*
 * Binds the item_song_option_unfiledsearch layout to typed fields for one icon and two text views
 * under a RelativeLayout root. The fields and the lookup order in bind (vicon, vsubtitle, vtitle)
 * match ItemSongOptionBinding, but the views come from their own layout resource.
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

public final class ItemSongOptionUnfiledsearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemSongOptionUnfiledsearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vicon, @NonNull TextView vsubtitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongOptionUnfiledsearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false yields a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongOptionUnfiledsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root requires attachToRoot false here; addView below then attaches it
    // only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_song_option_unfiledsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongOptionUnfiledsearchBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the code after this block can report which required view was
    // absent; the block is left only by return or by a break.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vsubtitle;
      TextView vsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemSongOptionUnfiledsearchBinding((RelativeLayout) rootView, vicon, vsubtitle,
          vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
