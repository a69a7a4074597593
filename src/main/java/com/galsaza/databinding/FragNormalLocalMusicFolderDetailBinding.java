/*
 * Gives typed access to the folder-detail layout. Under a RelativeLayout root it holds a
 * folder-root TextView and three included layouts: a four-button radio group, a navigation header,
 * and a list area bound as FragXmlyPagesearchBaseBinding. Either inflate overload produces the
 * tree and calls bind. Bind looks up each child in a fixed order and wraps every include in its
 * own binding class. The first child not found stops construction with a NullPointerException
 * naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNormalLocalMusicFolderDetailBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView tvFolderRoot;

  /**
   * Holds the binding of the included four-button radio block rather than its root View.
   */
  public final ItemTabRadiogroup4RadiobtnsBinding vgroupbox;

  public final ItemNavigationBarBinding vheader;

  /**
   * Uses the same binding class as the artist-details grid area, so the included list area is
   * reached through that class's fields.
   */
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragNormalLocalMusicFolderDetailBinding(RelativeLayout rootView,
      TextView tvFolderRoot, ItemTabRadiogroup4RadiobtnsBinding vgroupbox,
      ItemNavigationBarBinding vheader,
      FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.tvFolderRoot = tvFolderRoot;
    this.vgroupbox = vgroupbox;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNormalLocalMusicFolderDetailBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNormalLocalMusicFolderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the inflater returns the new root. Whether it
    // is attached depends on the flag checked next.
    View root = inflater.inflate(R.layout.frag_normal_local_music_folder_detail, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNormalLocalMusicFolderDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Order of checks is tv_folder_root, vgroupbox, vheader, vlistview_layout. If vgroupbox and
    // vlistview_layout are both absent, the error reports vgroupbox, because the break stops
    // further lookups.
    missingId: {
      id = R.id.tv_folder_root;
      TextView tvFolderRoot = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFolderRoot == null) {
        break missingId;
      }

      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      // Each include is first confirmed present as a View and then bound through its own class,
      // which looks up that include's children.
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

      // Reached only when all four lookups succeed. Both rootView and the TextView rely on casts
      // that throw ClassCastException if the views have other types.
      return new FragNormalLocalMusicFolderDetailBinding((RelativeLayout) rootView, tvFolderRoot,
          binding_vgroupbox, binding_vheader, binding_vlistviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
