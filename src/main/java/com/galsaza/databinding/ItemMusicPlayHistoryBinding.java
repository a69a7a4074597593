/*
 * Binds the item_music_play_history layout and exposes four required children: vIcon, vmore,
 * vsinger and vsongName. bind is the single place where the ids are resolved, and both inflate
 * overloads end there. A binding is returned only when every lookup succeeded; otherwise the first
 * missing id is reported through a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemMusicPlayHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vsinger;

  @NonNull
  public final TextView vsongName;

  private ItemMusicPlayHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vIcon,
      @NonNull ImageView vmore, @NonNull TextView vsinger, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.vIcon = vIcon;
    this.vmore = vmore;
    this.vsinger = vsinger;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicPlayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent. The caller decides where it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicPlayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_music_play_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicPlayHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first absent view in the order vIcon,
    // vmore, vsinger, vsong_name.
    missingId: {
      id = R.id.vIcon;
      ImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vsinger;
      TextView vsinger = ViewBindings.findChildViewById(rootView, id);
      if (vsinger == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any mismatch throws ClassCastException rather
      // than the missing-view error.
      return new ItemMusicPlayHistoryBinding((RelativeLayout) rootView, vIcon, vmore, vsinger,
          vsongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
