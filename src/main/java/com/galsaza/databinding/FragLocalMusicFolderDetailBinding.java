/*
 * Binds the frag_local_music_folder_detail layout: a RelativeLayout root holding three included
 * sections (vgroupbox, vheader, vlistview_layout), each exposed through its own binding class
 * rather than as a raw view. A caller gets an instance from inflate, which inflates the layout and
 * passes the root to bind, or calls bind directly on a root it already holds. bind checks the
 * three ids in that order and throws on the first one absent, so the private constructor only ever
 * receives found views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLocalMusicFolderDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemTabRadiogroup4RadiobtnsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragLocalMusicFolderDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemTabRadiogroup4RadiobtnsBinding vgroupbox, @NonNull ItemNavigationBarBinding vheader,
      @NonNull FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLocalMusicFolderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLocalMusicFolderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned View is the layout root, not the parent, while the
    // parent still shapes its layout params; addView then attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_local_music_folder_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLocalMusicFolderDetailBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found, so a later missing view discards
      // bindings already built.
      ItemTabRadiogroup4RadiobtnsBinding binding_vgroupbox = ItemTabRadiogroup4RadiobtnsBinding.bind(vgroupbox);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      return new FragLocalMusicFolderDetailBinding((RelativeLayout) rootView, binding_vgroupbox,
          binding_vheader, binding_vlistviewLayout);
    }
    // Example: with vgroupbox and vheader present but vlistview_layout absent, the third break
    // leaves id at R.id.vlistview_layout, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
