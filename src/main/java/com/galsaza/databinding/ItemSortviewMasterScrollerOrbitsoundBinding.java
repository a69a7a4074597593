/*
 * Binds the views of the item_sortview_master_scroller_orbitsound layout to final, typed fields so
 * callers can reach each widget without repeated lookups. Either inflate overload funnels into
 * bind, or callers can pass an already inflated root straight to bind. bind looks up each required
 * child ID in a fixed order and builds the object only when all of them are found. The first
 * absent ID ends the search and is reported in a NullPointerException. The finished binding holds
 * the root and its children for as long as the caller keeps it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSortviewMasterScrollerOrbitsoundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view given to bind, cast to
   * RelativeLayout, so a root of any other type makes bind throw ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout dragHandle;

  public final TextView dragHandleTitle;

  /**
   * Bound from R.id.icon_spotify; like every public field it is assigned once and is non-null
   * whenever bind returns.
   */
  public final ImageView iconSpotify;

  public final ImageView ivLoading;

  public final RelativeLayout rlLoading;

  public final RelativeLayout rlSongTitle;

  public final TextView txtDrag;

  public final ImageView vbattery;

  public final ImageView vbeat;

  public final ImageView vdevUpdateNew;

  public final ImageView vdeviceSelectChannelBar;

  public final ImageView vdeviceSelectVolimg;

  /**
   * Bound as a SeekBar, so callers can read and set progress directly; nothing in this class sets
   * its range or listeners.
   */
  public final SeekBar vdeviceSelectVolseeker;

  public final ImageView vmenuSettingBgbox;

  public final TextView vmenuSettingDevice;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  public final View vmenuSettingFgbox;

  public final TextView vpercent;

  public final ImageView vsongAlbum;

  public final RelativeLayout vsongInfoRbox;

  public final RelativeLayout vsongInfoTopbox;

  /**
   * Typed as MarqueeTextView, so bind throws ClassCastException if the layout puts another widget
   * type under vsong_singer (the same holds for vsong_title).
   */
  public final MarqueeTextView vsongSinger;

  public final MarqueeTextView vsongTitle;

  public final LinearLayout vsongTitlebox;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ItemSortviewMasterScrollerOrbitsoundBinding(RelativeLayout rootView,
      RelativeLayout dragHandle, TextView dragHandleTitle,
      ImageView iconSpotify, ImageView ivLoading,
      RelativeLayout rlLoading, RelativeLayout rlSongTitle,
      TextView txtDrag, ImageView vbattery, ImageView vbeat,
      ImageView vdevUpdateNew, ImageView vdeviceSelectChannelBar,
      ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker,
      ImageView vmenuSettingBgbox, TextView vmenuSettingDevice,
      View vmenuSettingFgbox, TextView vpercent, ImageView vsongAlbum,
      RelativeLayout vsongInfoRbox, RelativeLayout vsongInfoTopbox,
      MarqueeTextView vsongSinger, MarqueeTextView vsongTitle,
      LinearLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.iconSpotify = iconSpotify;
    this.ivLoading = ivLoading;
    this.rlLoading = rlLoading;
    this.rlSongTitle = rlSongTitle;
    this.txtDrag = txtDrag;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
    this.vpercent = vpercent;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSortviewMasterScrollerOrbitsoundBinding inflate(
      LayoutInflater inflater) {
    // With no parent, the root's XML layout params have nothing to resolve against, and the caller
    // must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  public static ItemSortviewMasterScrollerOrbitsoundBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the inflater use parent to build layout
    // params while still returning the inflated view itself rather than parent.
    View root = inflater.inflate(R.layout.item_sortview_master_scroller_orbitsound, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSortviewMasterScrollerOrbitsoundBinding bind(View rootView) {
    // Set before each lookup so that, when one fails, it still holds the missing ID for the error
    // message after the block.
    int id;
    // Any break leaves this labeled block and skips the return, landing on the throw below.
    missingId: {
      id = R.id.drag_handle;
      // findChildViewById returns null when no view with this ID exists under rootView; a non-null
      // result is cast to the declared local type.
      RelativeLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so if drag_handle and vbeat were both absent, id stops at
      // R.id.drag_handle and only that name is reported.
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.icon_spotify;
      ImageView iconSpotify = ViewBindings.findChildViewById(rootView, id);
      if (iconSpotify == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_song_title;
      RelativeLayout rlSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSongTitle == null) {
        break missingId;
      }

      id = R.id.txt_drag;
      TextView txtDrag = ViewBindings.findChildViewById(rootView, id);
      if (txtDrag == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = ViewBindings.findChildViewById(rootView, id);
      if (vbattery == null) {
        break missingId;
      }

      id = R.id.vbeat;
      ImageView vbeat = ViewBindings.findChildViewById(rootView, id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vdev_update_new;
      ImageView vdevUpdateNew = ViewBindings.findChildViewById(rootView, id);
      if (vdevUpdateNew == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar;
      ImageView vdeviceSelectChannelBar = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectChannelBar == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_bgbox;
      ImageView vmenuSettingBgbox = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingBgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_fgbox;
      View vmenuSettingFgbox = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingFgbox == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = ViewBindings.findChildViewById(rootView, id);
      if (vpercent == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = ViewBindings.findChildViewById(rootView, id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      RelativeLayout vsongInfoTopbox = ViewBindings.findChildViewById(rootView, id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      MarqueeTextView vsongSinger = ViewBindings.findChildViewById(rootView, id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      MarqueeTextView vsongTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitle == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      LinearLayout vsongTitlebox = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded.
      return new ItemSortviewMasterScrollerOrbitsoundBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, iconSpotify, ivLoading, rlLoading, rlSongTitle, txtDrag, vbattery, vbeat,
          vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolimg, vdeviceSelectVolseeker,
          vmenuSettingBgbox, vmenuSettingDevice, vmenuSettingFgbox, vpercent, vsongAlbum,
          vsongInfoRbox, vsongInfoTopbox, vsongSinger, vsongTitle, vsongTitlebox);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so the
    // message names the view instead of an integer; an ID unknown to these resources makes this
    // call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; a layout missing any required ID fails
    // here on its first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
