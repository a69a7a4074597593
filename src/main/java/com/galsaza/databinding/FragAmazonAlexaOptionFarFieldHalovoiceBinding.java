/*
 * Binds the views of the halovoice variant of the far-field option layout to typed fields. Both
 * inflate overloads end in bind, which looks up thirty-three required ids in alphabetical order of
 * their names, wraps the header view in its own binding type, and builds the binding only when
 * every lookup succeeds. The first id not found is turned into its resource name and thrown, so a
 * binding either holds all its views or is never created. Nothing is cached or shared between
 * instances, and no listeners or values are set on the views; callers do that through the fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAmazonAlexaOptionFarFieldHalovoiceBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, typed as the LinearLayout that bind casts the root to.
   */
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cbTalkSet;

  /**
   * A nested binding for the included header, not a view; the header's children are reached
   * through it.
   */
  @NonNull
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivTalkStatus;

  @NonNull
  public final RelativeLayout rlSongSinger;

  @NonNull
  public final RelativeLayout rlSongTitle;

  @NonNull
  public final RelativeLayout sortviewNormalbackground;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final Button vadd;

  @NonNull
  public final Button vback;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vdevFavList;

  @NonNull
  public final ImageView vdevUpdateNew;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  /**
   * The one SeekBar among the fields. bind only finds it, so any progress listener and range are
   * the caller's to set.
   */
  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vmenuSettingDevice;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final ImageView vsongAlbum;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongInfoTopbox;

  @NonNull
  public final TextView vsongSinger;

  @NonNull
  public final TextView vsongTitle;

  /**
   * Unlike the other box fields this is typed LinearLayout, so the view with this id must be a
   * LinearLayout or subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout vsongTitlebox;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxt1;

  /**
   * Private so that bind, which passes only views it has found, is the only caller. The
   * thirty-four arguments are positional and runs of them share a type, such as vbattery and vbeat
   * (both ImageView) or vsongSinger and vsongTitle (both TextView). Swapping two of them still
   * compiles but binds the wrong views, so this order must match the call in bind.
   */
  private FragAmazonAlexaOptionFarFieldHalovoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cbTalkSet, @NonNull LayoutAlexaDeviceNameBinding deviceNameHeader,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull ImageView ivTalkStatus, @NonNull RelativeLayout rlSongSinger,
      @NonNull RelativeLayout rlSongTitle, @NonNull RelativeLayout sortviewNormalbackground,
      @NonNull TextView tvLearnMore, @NonNull Button vadd, @NonNull Button vback,
      @NonNull ImageView vbattery, @NonNull ImageView vbeat, @NonNull Button vbtn1,
      @NonNull ImageView vdevFavList, @NonNull ImageView vdevUpdateNew,
      @NonNull ImageView vdeviceSelectChannelBar, @NonNull RelativeLayout vdeviceSelectVolbox,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull SeekBar vdeviceSelectVolseeker,
      @NonNull RelativeLayout vheader, @NonNull RelativeLayout vlayout1,
      @NonNull TextView vmenuSettingDevice, @NonNull Button vmore, @NonNull TextView vpercent,
      @NonNull ImageView vsongAlbum, @NonNull RelativeLayout vsongInfoRbox,
      @NonNull RelativeLayout vsongInfoTopbox, @NonNull TextView vsongSinger,
      @NonNull TextView vsongTitle, @NonNull LinearLayout vsongTitlebox, @NonNull TextView vtitle,
      @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.cbTalkSet = cbTalkSet;
    this.deviceNameHeader = deviceNameHeader;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivTalkStatus = ivTalkStatus;
    this.rlSongSinger = rlSongSinger;
    this.rlSongTitle = rlSongTitle;
    this.sortviewNormalbackground = sortviewNormalbackground;
    this.tvLearnMore = tvLearnMore;
    this.vadd = vadd;
    this.vback = vback;
    this.vbattery = vbattery;
    this.vbeat = vbeat;
    this.vbtn1 = vbtn1;
    this.vdevFavList = vdevFavList;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vheader = vheader;
    this.vlayout1 = vlayout1;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vmore = vmore;
    this.vpercent = vpercent;
    this.vsongAlbum = vsongAlbum;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongInfoTopbox = vsongInfoTopbox;
    this.vsongSinger = vsongSinger;
    this.vsongTitle = vsongTitle;
    this.vsongTitlebox = vsongTitlebox;
    this.vtitle = vtitle;
    this.vtxt1 = vtxt1;
  }

  /**
   * Returns the LinearLayout root that bind received, the view a fragment or container adds to the
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAmazonAlexaOptionFarFieldHalovoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAmazonAlexaOptionFarFieldHalovoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent,
    // which is what bind has to receive. The parent still gives layout params, and attaching
    // happens by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_option_far_field_halovoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the constructor call casts it. Each lookup searches the
   * children of rootView, and the generic result is cast to the type of the variable it is
   * assigned to, so a view of the wrong class fails there rather than returning null.
   */
  @NonNull
  public static FragAmazonAlexaOptionFarFieldHalovoiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Lookups run in alphabetical order of id name, so when several views are absent only the
    // first is reported. For example, with both vadd and vtitle missing, the exception names vadd,
    // and vtitle shows up only after vadd is restored.
    missingId: {
      id = R.id.cb_talk_set;
      ImageView cbTalkSet = ViewBindings.findChildViewById(rootView, id);
      if (cbTalkSet == null) {
        break missingId;
      }

      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header is wrapped at once; if a later lookup fails this binding is discarded along
      // with everything found so far.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.drag_handle;
      RelativeLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.drag_handle_title;
      TextView dragHandleTitle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_talk_status;
      ImageView ivTalkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivTalkStatus == null) {
        break missingId;
      }

      id = R.id.rl_song_singer;
      RelativeLayout rlSongSinger = ViewBindings.findChildViewById(rootView, id);
      if (rlSongSinger == null) {
        break missingId;
      }

      id = R.id.rl_song_title;
      RelativeLayout rlSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSongTitle == null) {
        break missingId;
      }

      id = R.id.sortview_normalbackground;
      RelativeLayout sortviewNormalbackground = ViewBindings.findChildViewById(rootView, id);
      if (sortviewNormalbackground == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.vadd;
      Button vadd = ViewBindings.findChildViewById(rootView, id);
      if (vadd == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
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

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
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

      // The SeekBar is found the same way as the other views; only the declared type of the
      // variable decides the cast.
      id = R.id.vdevice_select_volseeker;
      SeekBar vdeviceSelectVolseeker = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolseeker == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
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
      // This is the only lookup apart from the root that expects a LinearLayout; a different view
      // class with this id throws at this assignment instead of reaching the missing-id path.
      LinearLayout vsongTitlebox = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned a view. The root is cast here, so a
      // root that is not a LinearLayout fails at this point even though every child was found.
      return new FragAmazonAlexaOptionFarFieldHalovoiceBinding((LinearLayout) rootView, cbTalkSet,
          binding_deviceNameHeader, dragHandle, dragHandleTitle, ivTalkStatus, rlSongSinger,
          rlSongTitle, sortviewNormalbackground, tvLearnMore, vadd, vback, vbattery, vbeat, vbtn1,
          vdevFavList, vdevUpdateNew, vdeviceSelectChannelBar, vdeviceSelectVolbox,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vheader, vlayout1, vmenuSettingDevice, vmore,
          vpercent, vsongAlbum, vsongInfoRbox, vsongInfoTopbox, vsongSinger, vsongTitle,
          vsongTitlebox, vtitle, vtxt1);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view. For example, a layout that has everything up to vmore but lacks vpercent throws
    // with vpercent's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
