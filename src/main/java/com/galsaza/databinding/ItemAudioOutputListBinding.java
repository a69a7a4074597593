/*
 * Holds the views of layout item_audio_output_list, whose root is a RelativeLayout. bind looks up
 * eight descendants by id, from centerContainer to volume, and takes the root itself as
 * rootContainer. It builds the binding only when every lookup has found its view. On the first
 * miss it throws a NullPointerException carrying the missing view's resource name, so callers
 * never see a binding with null fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAudioOutputListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final TextView pairButton;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final RelativeLayout subTitleContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topDivider;

  @NonNull
  public final ImageView volume;

  /**
   * Private; bind is the one caller and passes only views it has null-checked.
   */
  private ItemAudioOutputListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerContainer, @NonNull TextView pairButton,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView selectedIcon,
      @NonNull TextView subTitle, @NonNull RelativeLayout subTitleContainer,
      @NonNull TextView title, @NonNull View topDivider, @NonNull ImageView volume) {
    this.rootView = rootView;
    this.centerContainer = centerContainer;
    this.pairButton = pairButton;
    this.rootContainer = rootContainer;
    this.selectedIcon = selectedIcon;
    this.subTitle = subTitle;
    this.subTitleContainer = subTitleContainer;
    this.title = title;
    this.topDivider = topDivider;
    this.volume = volume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioOutputListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the layout_* attributes on the layout's root are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioOutputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the new root, which bind needs
    // rather than parent.
    View root = inflater.inflate(R.layout.item_audio_output_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioOutputListBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out of this block with id still set to the failed lookup, e.g.
    // R.id.subTitle if centerContainer, pairButton and selectedIcon were found but subTitle was
    // not.
    missingId: {
      id = R.id.centerContainer;
      LinearLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.pairButton;
      TextView pairButton = ViewBindings.findChildViewById(rootView, id);
      if (pairButton == null) {
        break missingId;
      }

      // The cast comes after two successful lookups; if the root is not a RelativeLayout it throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitleContainer;
      RelativeLayout subTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (subTitleContainer == null) {
        break missingId;
      }

      // Identical to R.id.title via the imported R; only the spelling is qualified.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      return new ItemAudioOutputListBinding((RelativeLayout) rootView, centerContainer, pairButton,
          rootContainer, selectedIcon, subTitle, subTitleContainer, title, topDivider, volume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
