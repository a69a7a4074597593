/*
 * Binds the views of the item_sortview_slave_scroller_varo layout into one object whose public
 * final fields each hold a required child, typed as bind casts them. Both inflate overloads build
 * the view tree and hand it to bind, which is also the entry point when a tree already exists.
 * bind looks up the thirteen children in a fixed order and builds an instance only once every
 * lookup has returned a view, so no instance ever holds a null field. A missing child ends binding
 * with a NullPointerException naming that child's resource, and the root must itself be a
 * RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSortviewSlaveScrollerVaroBinding implements ViewBinding {
  /**
   * Root of the inflated or bound tree. It is kept private and handed out only through getRoot, so
   * callers attach or reuse the whole item.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dragHandle;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivChannelHid;

  /**
   * Bound as a TextView whatever its prefix suggests. The lookup's result is cast to TextView, so
   * if the layout declares another view type under this id, bind fails with ClassCastException
   * rather than the missing-view exception.
   */
  @NonNull
  public final TextView ivSettingDevice;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vdeviceSelectChannelBar;

  @NonNull
  public final ImageView vdeviceSelectVolimg;

  /**
   * The only SeekBar in this layout. Like every field here it is set once in the constructor and
   * never replaced.
   */
  @NonNull
  public final SeekBar vdeviceSelectVolseeker;

  @NonNull
  public final TextView vmenuSetting;

  @NonNull
  public final TextView vmenuSettingDevice;

  @NonNull
  public final TextView vpercent;

  @NonNull
  public final RelativeLayout vsongInfoRbox;

  @NonNull
  public final RelativeLayout vsongTitlebox;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself does no checks.
   */
  private ItemSortviewSlaveScrollerVaroBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dragHandle, @NonNull TextView dragHandleTitle,
      @NonNull ImageView ivChannelHid, @NonNull TextView ivSettingDevice,
      @NonNull ImageView vbattery, @NonNull ImageView vdeviceSelectChannelBar,
      @NonNull ImageView vdeviceSelectVolimg, @NonNull SeekBar vdeviceSelectVolseeker,
      @NonNull TextView vmenuSetting, @NonNull TextView vmenuSettingDevice,
      @NonNull TextView vpercent, @NonNull RelativeLayout vsongInfoRbox,
      @NonNull RelativeLayout vsongTitlebox) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.dragHandleTitle = dragHandleTitle;
    this.ivChannelHid = ivChannelHid;
    this.ivSettingDevice = ivSettingDevice;
    this.vbattery = vbattery;
    this.vdeviceSelectChannelBar = vdeviceSelectChannelBar;
    this.vdeviceSelectVolimg = vdeviceSelectVolimg;
    this.vdeviceSelectVolseeker = vdeviceSelectVolseeker;
    this.vmenuSetting = vmenuSetting;
    this.vmenuSettingDevice = vmenuSettingDevice;
    this.vpercent = vpercent;
    this.vsongInfoRbox = vsongInfoRbox;
    this.vsongTitlebox = vsongTitlebox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortviewSlaveScrollerVaroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortviewSlaveScrollerVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build the root's layout
    // params for that container. Attaching is done separately below, so it happens only on
    // request.
    View root = inflater.inflate(R.layout.item_sortview_slave_scroller_varo, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemSortviewSlaveScrollerVaroBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each break leaves this block with id still holding the id of the view just looked up, which
    // is what the throw reports. For example, if vbattery is missing, the first four lookups
    // succeed and id is R.id.vbattery at the break. The remaining eight children are never
    // searched, and the message names the vbattery resource.
    missingId: {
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

      id = R.id.iv_channel_hid;
      ImageView ivChannelHid = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelHid == null) {
        break missingId;
      }

      id = R.id.iv_setting_device;
      TextView ivSettingDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingDevice == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = ViewBindings.findChildViewById(rootView, id);
      if (vbattery == null) {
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

      id = R.id.vmenu_setting;
      TextView vmenuSetting = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSetting == null) {
        break missingId;
      }

      id = R.id.vmenu_setting_device;
      TextView vmenuSettingDevice = ViewBindings.findChildViewById(rootView, id);
      if (vmenuSettingDevice == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = ViewBindings.findChildViewById(rootView, id);
      if (vpercent == null) {
        break missingId;
      }

      id = R.id.vsong_info_rbox;
      RelativeLayout vsongInfoRbox = ViewBindings.findChildViewById(rootView, id);
      if (vsongInfoRbox == null) {
        break missingId;
      }

      id = R.id.vsong_titlebox;
      RelativeLayout vsongTitlebox = ViewBindings.findChildViewById(rootView, id);
      if (vsongTitlebox == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the root itself to be a
      // RelativeLayout; otherwise ClassCastException is thrown here.
      return new ItemSortviewSlaveScrollerVaroBinding((RelativeLayout) rootView, dragHandle,
          dragHandleTitle, ivChannelHid, ivSettingDevice, vbattery, vdeviceSelectChannelBar,
          vdeviceSelectVolimg, vdeviceSelectVolseeker, vmenuSetting, vmenuSettingDevice, vpercent,
          vsongInfoRbox, vsongTitlebox);
    }
    // getResourceName turns the numeric id into its full name (package, type and entry), so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
