/*
 * Binds the views of the item_sortview_master_scroller_new_devicelist_info layout to typed, final
 * fields, so callers reach each child without their own lookups. Callers either use one of the two
 * inflate methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * looks up all 37 child ids in a fixed order, casts each view to its declared type, and hands them
 * with the root to the private constructor, which only stores them. If any id has no matching
 * view, no binding is built and a NullPointerException naming that id's resource is thrown
 * instead.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once in the constructor, so a binding always describes the one view tree it was bound to
 * and never changes afterwards.
 */
public final class ItemSortviewMasterScrollerNewDevicelistInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the root it receives to that type before building the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnExpendGroup;

  @NonNull
  public final RelativeLayout channelSettingLayout;

  @NonNull
  public final LinearLayout deviceInfoLayout;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final LinearLayout groupLayerLayout;

  @NonNull
  public final ImageView imgMidNight;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final RelativeLayout rlSongSinger;

  @NonNull
  public final RelativeLayout rlSongTitle;

  @NonNull
  public final RelativeLayout songInfoLayout;

  @NonNull
  public final RelativeLayout sortviewNormalbackground;

  @NonNull
  public final RelativeLayout sortviewSelectbackground;

  @NonNull
  public final RelativeLayout sortviewSelectbackgroundNew;

  @NonNull
  public final TextView tvGroupVolumeLabel;

  @NonNull
  public final TextView tvNetworkLabel;

  @NonNull
  public final TextView tvVolumeValue;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final TextView vmenuGroupDevice;

  /**
   * Declared as plain View, and bind stores the lookup result without a cast, so any view type in
   * the layout under this id satisfies it; the same holds for vmenuSettingFgbox and
   * vmenuSettingFgchanged.
   */
  @NonNull
  public final View vmenuGroupDeviceC;

  @NonNull
  public final TextView vmenuSetting;

  /**
   * Typed with the library's RoundImageView, so the layout must declare that class or a subclass
   * under this id, or the cast in bind fails.
   */
  @NonNull
  public final RoundImageView vmenuSettingBgbox;

  @NonNull
  public final TextView vmenuSettingDevice;

  @NonNull
  public final View vmenuSettingFgbox;

  @NonNull
  public final View vmenuSettingFgchanged;

  @NonNull
  public final RelativeLayout volumeLayout;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongInfoTopbox;

  /**
   * Typed with the app's MarqueeTextView rather than TextView; bind's cast ties the layout to that
   * class for both the singer and title fields.
   */
  @NonNull
  public final MarqueeTextView vsongSinger;

  @NonNull
  public final MarqueeTextView vsongTitle;

  @NonNull
  public final LinearLayout vsongTitlebox;

  @NonNull
  public final ImageView vtips;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor itself checks nothing and only stores what it is given.
   */
  private ItemSortviewMasterScrollerNewDevicelistInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnExpendGroup, @NonNull RelativeLayout channelSettingLayout,
      @NonNull LinearLayout deviceInfoLayout, @NonNull RelativeLayout dragHandle,
      @NonNull LinearLayout groupLayerLayout, @NonNull ImageView imgMidNight,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout rlLoading,
      @NonNull RelativeLayout rlSongSinger, @NonNull RelativeLayout rlSongTitle,
      @NonNull RelativeLayout songInfoLayout, @NonNull RelativeLayout sortviewNormalbackground,
      @NonNull RelativeLayout sortviewSelectbackground,
      @NonNull RelativeLayout sortviewSelectbackgroundNew, @NonNull TextView tvGroupVolumeLabel,
      @NonNull TextView tvNetworkLabel, @NonNull TextView tvVolumeValue, @NonNull ImageView vbeat,
      @NonNull ImageView vdeviceSelectChannelBar,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull ImageView vdeviceSelectVolimg,
      @NonNull SeekBar vdeviceSelectVolseeker, @NonNull TextView vmenuGroupDevice,
      @NonNull View vmenuGroupDeviceC, @NonNull TextView vmenuSetting,
      @NonNull RoundImageView vmenuSettingBgbox, @NonNull TextView vmenuSettingDevice,
      @NonNull View vmenuSettingFgbox, @NonNull View vmenuSettingFgchanged,
      @NonNull RelativeLayout volumeLayout, @NonNull ImageView vsongAlbum,
      @NonNull RelativeLayout vsongInfoRbox, @NonNull RelativeLayout vsongInfoTopbox,
      @NonNull MarqueeTextView vsongSinger, @NonNull MarqueeTextView vsongTitle,
      @NonNull LinearLayout vsongTitlebox, @NonNull ImageView vtips) {
    // Arguments are positional and many share a type, such as the many RelativeLayout parameters.
    // Swapping two of them in the call in bind would still compile but would bind views to the
    // wrong fields.
    this.rootView = rootView;
    this.btnExpendGroup = btnExpendGroup;
    this.channelSettingLayout = channelSettingLayout;
    this.deviceInfoLayout = deviceInfoLayout;
    this.dragHandle = dragHandle;
    this.groupLayerLayout = groupLayerLayout;
    this.imgMidNight = imgMidNight;
    this.ivLoading = ivLoading;
    this.rlLoading = rlLoading;
    this.rlSongSinger = rlSongSinger;
    this.rlSongTitle = rlSongTitle;
    this.songInfoLayout = songInfoLayout;
    this.sortviewNormalbackground = sortviewNormalbackground;
    this.sortviewSelectbackground = sortviewSelectbackground;
    this.sortviewSelectbackgroundNew = sortviewSelectbackgroundNew;
    this.tvGroupVolumeLabel = tvGroupVolumeLabel;
    this.tvNetworkLabel = tvNetworkLabel;
    this.tvVolumeValue = tvVolumeValue;
    this.vbeat = vbeat;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuGroupDevice = vmenuGroupDevice;
    this.vmenuGroupDeviceC = vmenuGroupDeviceC;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingBgbox = vmenuSettingBgbox;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmenuSettingFgbox = vmenuSettingFgbox;
    this.vmenuSettingFgchanged = vmenuSettingFgchanged;
    this.volumeLayout = volumeLayout;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
    this.vtips = vtips;
  }

  /**
   * Returns the exact view passed to bind; for the inflate methods this is the freshly inflated
   * layout root, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached anywhere; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ItemSortviewMasterScrollerNewDevicelistInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it; with false, parent only serves to build layout params during inflation.
   */
  @NonNull
  public static ItemSortviewMasterScrollerNewDevicelistInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value as the layout's own root. With
    // attach set to true, LayoutInflater would return the parent instead, and bind would then
    // search the wrong tree. A non-null parent still lets the inflater build layout params from
    // the layout's layout_ attributes.
    View root = inflater.inflate(R.layout.item_sortview_master_scroller_new_devicelist_info, parent, false);
    // Attaching here, after inflation, gives the same end state as attaching during inflation
    // while keeping root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a RelativeLayout, and every one of the 37 ids must resolve
   * below it to a view of the declared type. A missing id throws NullPointerException, and a wrong
   * type throws ClassCastException at its cast.
   */
  @NonNull
  public static ItemSortviewMasterScrollerNewDevicelistInfoBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and can name the
    // missing view afterwards.
    int id;
    // Each break leaves this block at once, skipping the remaining lookups and the return, and
    // falls through to the error at the end. The label shares its name with the String local
    // declared later, which Java allows because labels have their own namespace.
    missingId: {
      // id is updated before every lookup, so on failure it holds the first missing id. For
      // example, if btn_expend_group resolves but channel_setting_layout does not, the break
      // happens with id set to R.id.channel_setting_layout and no later ids are looked up.
      id = R.id.btn_expend_group;
      // findChildViewById returns null when no view has the id, which is what each null check
      // tests. The cast is applied to that result, so a null passes the cast and is caught by the
      // check, while a view of the wrong type fails the cast before the check runs.
      ImageView btnExpendGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnExpendGroup == null) {
        break missingId;
      }

      id = R.id.channel_setting_layout;
      RelativeLayout channelSettingLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (channelSettingLayout == null) {
        break missingId;
      }

      id = R.id.device_info_layout;
      LinearLayout deviceInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoLayout == null) {
        break missingId;
      }

      id = R.id.drag_handle;
      RelativeLayout dragHandle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.group_layer_layout;
      LinearLayout groupLayerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (groupLayerLayout == null) {
        break missingId;
      }

      id = R.id.img_mid_night;
      ImageView imgMidNight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMidNight == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.rl_song_singer;
      RelativeLayout rlSongSinger = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSongSinger == null) {
        break missingId;
      }

      id = R.id.rl_song_title;
      RelativeLayout rlSongTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSongTitle == null) {
        break missingId;
      }

      id = R.id.song_info_layout;
      RelativeLayout songInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (songInfoLayout == null) {
        break missingId;
      }

      id = R.id.sortview_normalbackground;
      RelativeLayout sortviewNormalbackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortviewNormalbackground == null) {
        break missingId;
      }

      id = R.id.sortview_selectbackground;
      RelativeLayout sortviewSelectbackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortviewSelectbackground == null) {
        break missingId;
      }

      id = R.id.sortview_selectbackground_new;
      RelativeLayout sortviewSelectbackgroundNew = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortviewSelectbackgroundNew == null) {
        break missingId;
      }

      id = R.id.tv_group_volume_label;
      TextView tvGroupVolumeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_network_label;
      TextView tvNetworkLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkLabel == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      id = R.id.vbeat;
      ImageView vbeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar;
      ImageView vdeviceSelectChannelBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectChannelBar == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg;
      ImageView vdeviceSelectVolimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolimg == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vmenu_group_device;
      TextView vmenuGroupDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmenuGroupDevice == null) {
        break missingId;
      }

      id = R.id.vmenu_group_device_c;
      // No cast is applied here, since the field accepts any View; only a missing view can stop
      // the bind at this step.
      View vmenuGroupDeviceC = ViewBindings.findChildViewById(rootView, id);
      if (vmenuGroupDeviceC == null) {
        break missingId;
      }

      id = R.id.vmenu_setting;
      TextView vmenuSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_bgbox;
      // This cast ties the layout to RoundImageView. A plain ImageView under this id would throw
      // ClassCastException rather than the missing-view error.
      RoundImageView vmenuSettingBgbox = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingBgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_fgbox;
      View vmenuSettingFgbox = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingFgbox == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_fgchanged;
      View vmenuSettingFgchanged = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingFgchanged == null) {
        break missingId;
      }

      id = R.id.volume_layout;
      RelativeLayout volumeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.vsong_album;
      ImageView vsongAlbum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongAlbum == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_info_topbox;
      RelativeLayout vsongInfoTopbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsongInfoTopbox == null) {
        break missingId;
      }

      id = R.id.vsong_singer;
      // The singer and title lookups both require MarqueeTextView; a layout that switches either
      // of them to a plain TextView breaks bind at these casts.
      MarqueeTextView vsongSinger = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongSinger == null) {
        break missingId;
      }

      id = R.id.vsong_title;
      MarqueeTextView vsongTitle = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongTitle == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      LinearLayout vsongTitlebox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      id = R.id.vtips;
      ImageView vtips = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vtips == null) {
        break missingId;
      }

      // Reached only when all 37 lookups found a view. The root itself is cast last, so a root
      // that is not a RelativeLayout fails here even after every child was found.
      return new ItemSortviewMasterScrollerNewDevicelistInfoBinding((RelativeLayout) rootView,
          btnExpendGroup, channelSettingLayout, deviceInfoLayout, dragHandle, groupLayerLayout,
          imgMidNight, ivLoading, rlLoading, rlSongSinger, rlSongTitle, songInfoLayout,
          sortviewNormalbackground, sortviewSelectbackground, sortviewSelectbackgroundNew,
          tvGroupVolumeLabel, tvNetworkLabel, tvVolumeValue, vbeat, vdeviceSelectChannelBar,
          vdeviceSelectVolbox, vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuGroupDevice,
          vmenuGroupDeviceC, vmenuSetting, vmenuSettingBgbox, vmenuSettingDevice, vmenuSettingFgbox,
          vmenuSettingFgchanged, volumeLayout, vsongAlbum, vsongInfoRbox, vsongInfoTopbox,
          vsongSinger, vsongTitle, vsongTitlebox, vtips);
    }
    // Reached only through a break. getResourceName turns the numeric id still held in id into its
    // full resource name, so the message identifies the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException carrying the resource name, so callers that catch it
    // can tell which required view was absent from the inflated layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
