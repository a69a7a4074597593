/*
 * Holds typed references to the views of the frag_normal_local_music_folder_detail_energysystem
 * layout, whose root is a RelativeLayout. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up three child views by id and wraps each one in its own nested binding. It
 * either returns an object with all three set or throws, naming the first id it could not find, so
 * a caller never holds a partly filled binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNormalLocalMusicFolderDetailEnergysystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemTabRadiogroup4RadiobtnsEsBinding vgroupbox;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  /**
   * The constructor is private and checks nothing, so objects come only from bind, which has
   * already found every view.
   */
  private FragNormalLocalMusicFolderDetailEnergysystemBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemTabRadiogroup4RadiobtnsEsBinding vgroupbox,
      @NonNull ItemNavigationBarBinding vheader,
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
  public static FragNormalLocalMusicFolderDetailEnergysystemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no parent-derived LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNormalLocalMusicFolderDetailEnergysystemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // is done separately by addView.
    View root = inflater.inflate(R.layout.frag_normal_local_music_folder_detail_energysystem, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNormalLocalMusicFolderDetailEnergysystemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed,
    // so the code after the block knows which one to report.
    missingId: {
      id = R.id.vgroupbox;
      View vgroupbox = ViewBindings.findChildViewById(rootView, id);
      if (vgroupbox == null) {
        break missingId;
      }
      // The nested bind runs before vheader is looked up, so anything it throws surfaces before
      // the later ids are checked.
      ItemTabRadiogroup4RadiobtnsEsBinding binding_vgroupbox = ItemTabRadiogroup4RadiobtnsEsBinding.bind(vgroupbox);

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

      // The cast assumes the layout root is a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new FragNormalLocalMusicFolderDetailEnergysystemBinding((RelativeLayout) rootView,
          binding_vgroupbox, binding_vheader, binding_vlistviewLayout);
    }
    // This is reached only by a break. Lookup order decides the name: with both vheader and
    // vlistview_layout absent, only vheader is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
