/*
 * Binds R.layout.item_deezer_episode, a RelativeLayout root with a LinearLayout, an ImageView and
 * two TextViews below it, into public final fields. inflate builds the view and calls bind. bind
 * either finds all four children by id and returns the binding, or throws NullPointerException
 * naming the first id it could not find.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemDeezerEpisodeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Found by R.id.item_deezer_episode under the root, while getRoot returns the RelativeLayout
   * root itself.
   */
  public final LinearLayout itemDeezerEpisode;

  public final ImageView itemDeezerEpisodeIcon;

  public final TextView itemDeezerEpisodeTime;

  public final TextView itemDeezerEpisodeTitle;

  private ItemDeezerEpisodeBinding(RelativeLayout rootView,
      LinearLayout itemDeezerEpisode, ImageView itemDeezerEpisodeIcon,
      TextView itemDeezerEpisodeTime, TextView itemDeezerEpisodeTitle) {
    this.rootView = rootView;
    this.itemDeezerEpisode = itemDeezerEpisode;
    this.itemDeezerEpisodeIcon = itemDeezerEpisodeIcon;
    this.itemDeezerEpisodeTime = itemDeezerEpisodeTime;
    this.itemDeezerEpisodeTitle = itemDeezerEpisodeTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemDeezerEpisodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater apply its layout params to the root while attachToRoot
   * stays false. With attachToParent true the root is added to parent straight away, so parent
   * must not be null then.
   */
  public static ItemDeezerEpisodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deezer_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id of each child is saved before it is looked up. On a null result the labeled block is
   * left, and that saved id is what the exception reports.
   */
  public static ItemDeezerEpisodeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_deezer_episode;
      LinearLayout itemDeezerEpisode = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerEpisode == null) {
        break missingId;
      }

      id = R.id.item_deezer_episode_icon;
      ImageView itemDeezerEpisodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerEpisodeIcon == null) {
        break missingId;
      }

      id = R.id.item_deezer_episode_time;
      TextView itemDeezerEpisodeTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerEpisodeTime == null) {
        break missingId;
      }

      id = R.id.item_deezer_episode_title;
      TextView itemDeezerEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerEpisodeTitle == null) {
        break missingId;
      }

      // ClassCastException results here if the root is not a RelativeLayout.
      return new ItemDeezerEpisodeBinding((RelativeLayout) rootView, itemDeezerEpisode,
          itemDeezerEpisodeIcon, itemDeezerEpisodeTime, itemDeezerEpisodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
