/*
 * Keeps direct references to the views of the dlg_preset_key_new layout, so callers reach them
 * without repeated lookups. Every instance comes from bind: the inflate overloads inflate the
 * layout and then call bind, and bind can also be called on a view tree that already exists. bind
 * looks up eight child IDs in a fixed order and wraps the header in a nested
 * ItemNavigationBarBinding. It throws on the first ID it cannot find. All fields are final, so a
 * binding keeps the view objects that were found when bind ran.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.swipemenulistview.SwipeMenuListView;
import com.galsaza.triangle.R;

public final class DlgPresetKeyNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linePresetInfo;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final SwipeMenuListView vlist;

  @NonNull
  public final TextView vpresetDesc;

  @NonNull
  public final RelativeLayout vpresetLayout;

  @NonNull
  public final TextView vpresetName;

  @NonNull
  public final RelativeLayout vviewLayout;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument in
   * only after its null check.
   */
  private DlgPresetKeyNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linePresetInfo, @NonNull TextView tvDeviceName,
      @NonNull ItemNavigationBarBinding vheader, @NonNull SwipeMenuListView vlist,
      @NonNull TextView vpresetDesc, @NonNull RelativeLayout vpresetLayout,
      @NonNull TextView vpresetName, @NonNull RelativeLayout vviewLayout) {
    this.rootView = rootView;
    this.linePresetInfo = linePresetInfo;
    this.tvDeviceName = tvDeviceName;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vpresetDesc = vpresetDesc;
    this.vpresetLayout = vpresetLayout;
    this.vpresetName = vpresetName;
    this.vviewLayout = vviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPresetKeyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params.
    // The caller supplies them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPresetKeyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent is used only to build layout params
    // and the view is added separately below. The parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dlg_preset_key_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPresetKeyNewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.line_preset_info;
      // findChildViewById searches the views below rootView. The result is cast to the declared
      // type on assignment, so a view of another class under this ID throws ClassCastException
      // before the null check.
      LinearLayout linePresetInfo = ViewBindings.findChildViewById(rootView, id);
      if (linePresetInfo == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before any later ID is looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      SwipeMenuListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vpreset_desc;
      TextView vpresetDesc = ViewBindings.findChildViewById(rootView, id);
      if (vpresetDesc == null) {
        break missingId;
      }

      id = R.id.vpreset_layout;
      RelativeLayout vpresetLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpresetLayout == null) {
        break missingId;
      }

      id = R.id.vpreset_name;
      TextView vpresetName = ViewBindings.findChildViewById(rootView, id);
      if (vpresetName == null) {
        break missingId;
      }

      id = R.id.vview_layout;
      RelativeLayout vviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vviewLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root class throws ClassCastException here,
      // and only after all eight lookups have succeeded.
      return new DlgPresetKeyNewBinding((RelativeLayout) rootView, linePresetInfo, tvDeviceName,
          binding_vheader, vlist, vpresetDesc, vpresetLayout, vpresetName, vviewLayout);
    }
    // Example: if vpreset_desc is absent, the lookups stop there and id still holds that ID.
    // getResourceName turns it into a package:type/entry string ending in id/vpreset_desc. When
    // several IDs are absent, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
