/*
 * Holds the views of the item_menu_edit_music layout: the RelativeLayout root, the ImageViews vdel
 * and vedit, and the TextViews vsongs and vtitle. The inflate overloads produce the view tree and
 * hand its root to bind, which looks up the four ids in order and builds the instance only when
 * all are found, so its fields are never null.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemMenuEditMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vdel;

  @NonNull
  public final ImageView vedit;

  @NonNull
  public final TextView vsongs;

  @NonNull
  public final TextView vtitle;

  private ItemMenuEditMusicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vdel,
      @NonNull ImageView vedit, @NonNull TextView vsongs, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vdel = vdel;
    this.vedit = vedit;
    this.vsongs = vsongs;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuEditMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuEditMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root rather than parent; the addView
    // just below honours the flag.
    View root = inflater.inflate(R.layout.item_menu_edit_music, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuEditMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.vdel;
      // The cast needs an ImageView under this id; any other widget type throws ClassCastException
      // instead of reaching the null check.
      ImageView vdel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vdel);
      if (vdel == null) {
        break missingId;
      }

      id = R.id.vedit;
      ImageView vedit = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vedit);
      if (vedit == null) {
        break missingId;
      }

      id = R.id.vsongs;
      TextView vsongs = (TextView) ViewBindings.findChildViewById(rootView, R.id.vsongs);
      if (vsongs == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.vtitle);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemMenuEditMusicBinding((RelativeLayout) rootView, vdel, vedit, vsongs, vtitle);
    }
    // Example: vdel and vedit found but vsongs missing leaves id at R.id.vsongs, so the message
    // names vsongs and vtitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
