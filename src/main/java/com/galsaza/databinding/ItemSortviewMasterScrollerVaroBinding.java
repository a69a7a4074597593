/*
 * Binds the views of the item_sortview_master_scroller_varo layout to final, typed fields.
 * Inflation through either inflate overload ends in bind, which can also take a root inflated
 * elsewhere. bind checks 24 child IDs in order and constructs the binding only if every one is
 * present; otherwise it throws a NullPointerException naming the first missing one. Compared with
 * the orbitsound binding in this package, it binds singer and title as plain TextViews, uses a
 * RoundImageView for the settings background, and adds views such as vdevFavList,
 * vdeviceSelectVolbox and vmenuSetting.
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

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSortviewMasterScrollerVaroBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the given view to RelativeLayout, so any other
   * root type throws ClassCastException there.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout dragHandle;

  public final TextView dragHandleTitle;

  /**
   * Bound from R.id.iv_channel_hid; every public field is assigned once in the constructor and is
   * non-null after bind succeeds.
   */
  public final ImageView ivChannelHid;

  public final ImageView ivLoading;

  public final RelativeLayout rlLoading;

  public final ImageView vbattery;

  public final ImageView vbeat;

  public final ImageView vdevFavList;

  public final ImageView vdevUpdateNew;

  public final ImageView vdeviceSelectChannelBar;

  /**
   * Container bound from R.id.vdevice_select_volbox, distinct from the image and SeekBar bound
   * next to it.
   */
  public final RelativeLayout vdeviceSelectVolbox;

  public final ImageView vdeviceSelectVolimg;

  /**
   * Held as a SeekBar so progress can be read and set without a cast; this class configures none
   * of it.
   */
  public final SeekBar vdeviceSelectVolseeker;

  public final TextView vmenuSetting;

  /**
   * Typed as RoundImageView, so bind fails with ClassCastException if vmenu_setting_bgbox is any
   * other widget type.
   */
  public final RoundImageView vmenuSettingBgbox;

  public final TextView vmenuSettingDevice;

  /**
   * Held only as View, so widget-specific methods need a cast by the caller.
   */
  public final View vmenuSettingFgbox;

  public final TextView vpercent;

  public final ImageView vsongAlbum;

  public final RelativeLayout vsongInfoRbox;

  public final RelativeLayout vsongInfoTopbox;

  /**
   * Plain TextView here, so any TextView subclass in the layout is accepted without a cast
   * failure.
   */
  public final TextView vsongSinger;

  public final TextView vsongTitle;

  public final LinearLayout vsongTitlebox;

  /**
   * Private; bind is the only caller and supplies a non-null view for every parameter.
   */
  private ItemSortviewMasterScrollerVaroBinding(RelativeLayout rootView,
      RelativeLayout dragHandle, TextView dragHandleTitle,
      ImageView ivChannelHid, ImageView ivLoading,
      RelativeLayout rlLoading, ImageView vbattery, ImageView vbeat,
      ImageView vdevFavList, ImageView vdevUpdateNew,
      ImageView vdeviceSelectChannelBar, RelativeLayout vdeviceSelectVolbox,
      ImageView vdeviceSelectVolimg, SeekBar vdeviceSelectVolseeker,
      TextView vmenuSetting, RoundImageView vmenuSettingBgbox,
      TextView vmenuSettingDevice, View vmenuSettingFgbox,
      TextView vpercent, ImageView vsongAlbum,
      RelativeLayout vsongInfoRbox, RelativeLayout vsongInfoTopbox,
      TextView vsongSinger, TextView vsongTitle,
      LinearLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivChannelHid = ivChannelHid;
    this.ivLoading = ivLoading;
    this.rlLoading = rlLoading;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vdevFavList = vdevFavList;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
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

  public static ItemSortviewMasterScrollerVaroBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params and the caller attaches
    // the root itself.
    return inflate(inflater, null, false);
  }

  public static ItemSortviewMasterScrollerVaroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, not parent;
    // parent is still used to generate layout params.
    View root = inflater.inflate(R.layout.item_sortview_master_scroller_varo, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSortviewMasterScrollerVaroBinding bind(View rootView) {
    // Reassigned before each lookup, so after a break it names the lookup that returned null.
    int id;
    // Breaking out of this label skips the constructor call and falls through to the error path
    // below.
    missingId: {
      id = R.id.drag_handle;
      // Returns null when the ID is absent under rootView; a found view is cast to the local
      // variable's type.
      RelativeLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      // Checks stop at the first null, so with both vdev_fav_list and vpercent absent, only
      // vdev_fav_list is reported.
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_channel_hid;
      ImageView ivChannelHid = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelHid == null) {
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

      id = R.id.vdev_fav_list;
      ImageView vdevFavList = ViewBindings.findChildViewById(rootView, id);
      if (vdevFavList == null) {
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

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolbox == null) {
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

      id = R.id.vmenu_setting;
      TextView vmenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_bgbox;
      RoundImageView vmenuSettingBgbox = ViewBindings.findChildViewById(rootView, id);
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
      TextView vsongSinger = ViewBindings.findChildViewById(rootView, id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      TextView vsongTitle = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitle == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      LinearLayout vsongTitlebox = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // Runs only when all 24 lookups returned views; the root cast here is where a
      // non-RelativeLayout root fails.
      return new ItemSortviewMasterScrollerVaroBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivChannelHid, ivLoading, rlLoading, vbattery, vbeat, vdevFavList,
          vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox, vdeviceSelectVolimg,
          vdeviceSelectVolseeker, vmenuSetting, vmenuSettingBgbox, vmenuSettingDevice,
          vmenuSettingFgbox, vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger,
          vsongTitle, vsongTitlebox);
    }
    // Converts the failing numeric ID into a readable name such as package:id/vmenu_setting for
    // the message; an ID not known to these resources makes this throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure surfaces at the first bind of a layout that lacks any required ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
