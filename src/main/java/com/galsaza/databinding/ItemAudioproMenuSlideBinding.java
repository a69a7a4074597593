/*
 * Covers layout item_audiopro_menu_slide, a RelativeLayout root with one ImageView looked up by
 * id; vlayout is the root itself, so vicon is the only view whose absence can make bind throw.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAudioproMenuSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  /**
   * Refers to the same object as rootView; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemAudioproMenuSlideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioproMenuSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioproMenuSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back for bind.
    View root = inflater.inflate(R.layout.item_audiopro_menu_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioproMenuSlideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemAudioproMenuSlideBinding((RelativeLayout) rootView, vicon, vlayout);
    }
    // The message can only name vicon, the single looked-up id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
