/*
 * Binds the frag_local_phone_music_mian layout: a RelativeLayout root with a TextView, an inner
 * RelativeLayout and two included sections. The plain views are stored as found, while the two
 * sections are wrapped in their own bindings. inflate builds the tree and calls bind; bind can
 * also be handed an existing root, and it throws on the first required child it cannot find.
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

public final class FragLocalPhoneMusicMianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDirectory;

  /**
   * The inner RelativeLayout stays a plain view; only vheader and vlistviewLayout get their own
   * binding objects.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragLocalPhoneMusicMianBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDirectory, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader,
      @NonNull FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.tvDirectory = tvDirectory;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLocalPhoneMusicMianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLocalPhoneMusicMianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attach is false here and addView below attaches
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_local_phone_music_mian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLocalPhoneMusicMianBinding bind(@NonNull View rootView) {
    // Each child view is looked up in turn; id holds the first one that is missing.
    int id;
    missingId: {
      id = R.id.tv_directory;
      // The generic lookup casts to TextView on assignment, so a view of another type under
      // tv_directory throws ClassCastException rather than counting as missing.
      TextView tvDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectory == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      // The root cast matches getRoot's RelativeLayout return type and throws ClassCastException
      // for any other root type.
      return new FragLocalPhoneMusicMianBinding((RelativeLayout) rootView, tvDirectory, vcontent,
          binding_vheader, binding_vlistviewLayout);
    }
    // If only vheader is missing, tv_directory and vcontent were found first, the third break
    // leaves id at R.id.vheader, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
