/*
 * Maps layout item_audio_output_info, a RelativeLayout root with an inner RelativeLayout and two
 * text views. bind resolves the three descendants by id in order and throws a NullPointerException
 * naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAudioOutputInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root, so it is a distinct view from rootView.
   */
  @NonNull
  public final RelativeLayout rlAudioInfo;

  @NonNull
  public final TextView vsubtitle;

  @NonNull
  public final TextView vtitle;

  private ItemAudioOutputInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAudioInfo, @NonNull TextView vsubtitle, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.rlAudioInfo = rlAudioInfo;
    this.vsubtitle = vsubtitle;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioOutputInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioOutputInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio_output_info, parent, false);
    // Adding to parent happens before bind, so if a view is missing the root is already attached
    // when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioOutputInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rl_audio_info;
      RelativeLayout rlAudioInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAudioInfo == null) {
        break missingId;
      }

      id = R.id.vsubtitle;
      TextView vsubtitle = ViewBindings.findChildViewById(rootView, id);
      if (vsubtitle == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemAudioOutputInfoBinding((RelativeLayout) rootView, rlAudioInfo, vsubtitle,
          vtitle);
    }
    // Only reached through a break; getResourceName gives the id's package:type/name text used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
