/*
 * Binds the item_music_creative layout and exposes five required children. Here vmore is a Button,
 * while vmore1 and vbeat are ImageViews. bind resolves the ids in order and either returns the
 * finished binding or throws on the first absent one. Both inflate overloads create the view and
 * then defer to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMusicCreativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vbeat;

  /**
   * Typed Button here. A view with this id in the layout must be a Button, or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final Button vmore;

  @NonNull
  public final ImageView vmore1;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final TextView vsongSingername;

  private ItemMusicCreativeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vbeat,
      @NonNull Button vmore, @NonNull ImageView vmore1, @NonNull TextView vsongName,
      @NonNull TextView vsongSingername) {
    this.rootView = rootView;
    this.vbeat = vbeat;
    this.vmore = vmore;
    this.vmore1 = vmore1;
    this.vsongName = vsongName;
    this.vsongSingername = vsongSingername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicCreativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicCreativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays unattached. addView below does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_music_creative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicCreativeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss, leaving id on that view. For example, a layout lacking
    // vmore1 fails after vbeat and vmore succeed, and the message names vmore1.
    missingId: {
      id = R.id.vbeat;
      ImageView vbeat = ViewBindings.findChildViewById(rootView, id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vmore1;
      ImageView vmore1 = ViewBindings.findChildViewById(rootView, id);
      if (vmore1 == null) {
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

      // All five children were found. The cast still requires the layout's root to be a
      // RelativeLayout.
      return new ItemMusicCreativeBinding((RelativeLayout) rootView, vbeat, vmore, vmore1, vsongName,
          vsongSingername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
