/*
 * Binds the frag_music_folder_playing_details layout, whose root is a FrameLayout. bind finds ten
 * required children by id, wraps the header in an ItemNavigationBarBinding, and passes all of them
 * to the private constructor. Both inflate forms end in bind, so a returned object never holds a
 * null reference, and a missing view throws instead.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMusicFolderPlayingDetailsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvLocalSinger;

  public final TextView tvLocalSong;

  public final TextView tvLocalSpecial;

  /**
   * This field is typed ImageView despite its tv prefix, so the view with this id in the layout
   * must be an ImageView or the assignment in bind fails with a cast error.
   */
  public final ImageView tvSelectLine;

  public final LinearLayout vTabLayout;

  /**
   * This holds the nested header binding rather than a raw view; its children are resolved by
   * ItemNavigationBarBinding.bind.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  public final LinearLayout vmusicTabSinger;

  public final LinearLayout vmusicTabSong;

  public final LinearLayout vmusicTabSpecial;

  private FragMusicFolderPlayingDetailsBinding(FrameLayout rootView,
      TextView tvLocalSinger, TextView tvLocalSong,
      TextView tvLocalSpecial, ImageView tvSelectLine,
      LinearLayout vTabLayout, ItemNavigationBarBinding vheader,
      ListView vlist, LinearLayout vmusicTabSinger,
      LinearLayout vmusicTabSong, LinearLayout vmusicTabSpecial) {
    this.rootView = rootView;
    this.tvLocalSinger = tvLocalSinger;
    this.tvLocalSong = tvLocalSong;
    this.tvLocalSpecial = tvLocalSpecial;
    this.tvSelectLine = tvSelectLine;
    this.vTabLayout = vTabLayout;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmusicTabSinger = vmusicTabSinger;
    this.vmusicTabSong = vmusicTabSong;
    this.vmusicTabSpecial = vmusicTabSpecial;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragMusicFolderPlayingDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMusicFolderPlayingDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns this layout's root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.frag_music_folder_playing_details, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order and reports only the first one missing. If vlist is
   * absent, for example, id holds R.id.vlist at the break, and the three tab layouts after it are
   * never searched.
   */
  public static FragMusicFolderPlayingDetailsBinding bind(View rootView) {
    // Each failed lookup leaves its id in `id` for the error message.
    int id;
    missingId: {
      id = R.id.tv_local_singer;
      TextView tvLocalSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalSinger == null) {
        break missingId;
      }

      id = R.id.tv_local_song;
      TextView tvLocalSong = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalSong == null) {
        break missingId;
      }

      id = R.id.tv_local_special;
      TextView tvLocalSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalSpecial == null) {
        break missingId;
      }

      id = R.id.tv_select_line;
      ImageView tvSelectLine = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLine == null) {
        break missingId;
      }

      id = R.id.vTabLayout;
      LinearLayout vTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTabLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is found as a plain View and converted to its own binding only after the null
      // check, so the nested bind never sees null.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmusic_tab_singer;
      LinearLayout vmusicTabSinger = ViewBindings.findChildViewById(rootView, id);
      if (vmusicTabSinger == null) {
        break missingId;
      }

      id = R.id.vmusic_tab_song;
      LinearLayout vmusicTabSong = ViewBindings.findChildViewById(rootView, id);
      if (vmusicTabSong == null) {
        break missingId;
      }

      id = R.id.vmusic_tab_special;
      LinearLayout vmusicTabSpecial = ViewBindings.findChildViewById(rootView, id);
      if (vmusicTabSpecial == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragMusicFolderPlayingDetailsBinding((FrameLayout) rootView, tvLocalSinger,
          tvLocalSong, tvLocalSpecial, tvSelectLine, vTabLayout, binding_vheader, vlist,
          vmusicTabSinger, vmusicTabSong, vmusicTabSpecial);
    }
    // The stored id is turned into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
