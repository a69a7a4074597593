/*
 * Binds a settings screen with a RelativeLayout root to a ListView and a header, and also exposes
 * the root as content. bind casts the root first, searches time_list and then vheader, and wraps
 * the header view in an ItemNavigationBarBinding. inflate builds
 * R.layout.silence_upgrade_settings_layout and delegates to bind. The first id it cannot find ends
 * the search and is named in the thrown error.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class SilenceUpgradeSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, assigned in bind by a cast with no id search.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ListView timeList;

  /**
   * Holds the nested binding built from the header view, not the raw view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SilenceUpgradeSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ListView timeList,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.content = content;
    this.timeList = timeList;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      // Casting the root first means a root of the wrong class fails with ClassCastException
      // before either child is searched.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.time_list;
      ListView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Exceptions raised by the nested bind escape this method directly and bypass the missing-id
      // message.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SilenceUpgradeSettingsLayoutBinding((RelativeLayout) rootView, content, timeList,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.silence_upgrade_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
