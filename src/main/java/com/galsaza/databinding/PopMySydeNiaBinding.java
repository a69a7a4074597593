/*
 * Binds the pop_my_music_more layout to this class's typed fields; the class name and the layout
 * name differ, so pop_my_music_more is the layout file that matches these fields. The inflate
 * overloads build the tree and call bind. bind checks eleven ids in a fixed order and constructs
 * the binding only when every one resolves, so no field is ever null. The first missing id ends
 * the sequence with an exception naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopMySydeNiaBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout and handed back by getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Field names here start with mySydeNia while their ids start with my_music_more, so match them
   * to the layout by the id used in bind.
   */
  public final LinearLayout lpmsMyMusicWrapper;

  public final TextView mySydeNiaAddPreset;

  public final TextView mySydeNiaAddQueue;

  public final TextView mySydeNiaAddToProjectFavorite;

  public final TextView mySydeNiaClose;

  public final ImageView mySydeNiaCover;

  public final TextView mySydeNiaServiceName;

  public final TextView mySydeNiaSubtitle;

  public final TextView mySydeNiaTitle;

  /**
   * myMusicSplitService and viewSplit are plain Views, so any view type with those ids is
   * accepted.
   */
  public final View myMusicSplitService;

  public final View viewSplit;

  /**
   * Private: the only caller is bind, after all eleven views have been found.
   */
  private PopMySydeNiaBinding(RelativeLayout rootView,
      LinearLayout lpmsMyMusicWrapper, TextView mySydeNiaAddPreset,
      TextView mySydeNiaAddQueue, TextView mySydeNiaAddToProjectFavorite,
      TextView mySydeNiaClose, ImageView mySydeNiaCover,
      TextView mySydeNiaServiceName, TextView mySydeNiaSubtitle,
      TextView mySydeNiaTitle, View myMusicSplitService,
      View viewSplit) {
    this.rootView = rootView;
    this.lpmsMyMusicWrapper = lpmsMyMusicWrapper;
    this.mySydeNiaAddPreset = mySydeNiaAddPreset;
    this.mySydeNiaAddQueue = mySydeNiaAddQueue;
    this.mySydeNiaAddToProjectFavorite = mySydeNiaAddToProjectFavorite;
    this.mySydeNiaClose = mySydeNiaClose;
    this.mySydeNiaCover = mySydeNiaCover;
    this.mySydeNiaServiceName = mySydeNiaServiceName;
    this.mySydeNiaSubtitle = mySydeNiaSubtitle;
    this.mySydeNiaTitle = mySydeNiaTitle;
    this.myMusicSplitService = myMusicSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is returned detached and without
   * container-derived layout params.
   */
  public static PopMySydeNiaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopMySydeNiaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it. attachToRoot false
    // makes inflate return the layout root itself, which addView attaches when requested.
    View root = inflater.inflate(R.layout.pop_my_music_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopMySydeNiaBinding bind(View rootView) {
    int id;
    // Every lookup stores its id first, so breaking from this labeled block leaves id pointing at
    // the missing view and skips the return. Checks follow the order below; for example, a missing
    // close text is reported before a missing cover.
    missingId: {
      id = R.id.lpms_my_music_wrapper;
      LinearLayout lpmsMyMusicWrapper = ViewBindings.findChildViewById(rootView, id);
      if (lpmsMyMusicWrapper == null) {
        break missingId;
      }

      id = R.id.my_music_more_add_preset;
      TextView mySydeNiaAddPreset = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaAddPreset == null) {
        break missingId;
      }

      id = R.id.my_music_more_add_queue;
      TextView mySydeNiaAddQueue = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaAddQueue == null) {
        break missingId;
      }

      id = R.id.my_music_more_add_to_project_favorite;
      TextView mySydeNiaAddToProjectFavorite = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.my_music_more_close;
      TextView mySydeNiaClose = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaClose == null) {
        break missingId;
      }

      id = R.id.my_music_more_cover;
      ImageView mySydeNiaCover = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaCover == null) {
        break missingId;
      }

      id = R.id.my_music_more_service_name;
      TextView mySydeNiaServiceName = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaServiceName == null) {
        break missingId;
      }

      id = R.id.my_music_more_subtitle;
      TextView mySydeNiaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaSubtitle == null) {
        break missingId;
      }

      id = R.id.my_music_more_title;
      TextView mySydeNiaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mySydeNiaTitle == null) {
        break missingId;
      }

      id = R.id.my_music_split_service;
      View myMusicSplitService = ViewBindings.findChildViewById(rootView, id);
      if (myMusicSplitService == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PopMySydeNiaBinding((RelativeLayout) rootView, lpmsMyMusicWrapper,
          mySydeNiaAddPreset, mySydeNiaAddQueue, mySydeNiaAddToProjectFavorite,
          mySydeNiaClose, mySydeNiaCover, mySydeNiaServiceName, mySydeNiaSubtitle,
          mySydeNiaTitle, myMusicSplitService, viewSplit);
    }
    // getResourceName gives a readable package:type/entry name, for example ending in
    // id/my_music_more_title when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
