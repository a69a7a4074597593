/*
 * Wraps the views of the frag_alarm_mymusic layout in typed fields. inflate builds the view tree
 * and hands its root to bind, which finds each required child by id and binds the included header
 * through ItemNavigationBarBinding. bind then either returns a fully populated instance or throws,
 * naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAlarmMymusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlaylistLabel4;

  @NonNull
  public final RelativeLayout vcontent4;

  /**
   * Holds a nested binding for the included header rather than a plain View, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist4;

  private FragAlarmMymusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPlaylistLabel4, @NonNull RelativeLayout vcontent4,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist4) {
    this.rootView = rootView;
    this.tvPlaylistLabel4 = tvPlaylistLabel4;
    this.vcontent4 = vcontent4;
    this.vheader = vheader;
    this.vlist4 = vlist4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmMymusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the call returning the layout's own root rather than parent, which is
    // what bind needs; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.frag_alarm_mymusic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmMymusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_playlist_label4;
      TextView tvPlaylistLabel4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylistLabel4 == null) {
        break missingId;
      }

      id = R.id.vcontent4;
      RelativeLayout vcontent4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist4;
      ListView vlist4 = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist4 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new FragAlarmMymusicBinding((RelativeLayout) rootView, tvPlaylistLabel4, vcontent4,
          binding_vheader, vlist4);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null;
    // getResourceName expands it to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
