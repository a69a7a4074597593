/*
 * Binds the frag_china_music_edit layout: a RelativeLayout root holding a TextView, a ListView and
 * an included header wrapped in its own ItemNavigationBarBinding. bind resolves the three ids in
 * order and throws on the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class FragChinaMusicEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vgroup;

  /**
   * The header field holds a nested binding rather than the raw view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragChinaMusicEditBinding(@NonNull RelativeLayout rootView, @NonNull TextView vgroup,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vgroup = vgroup;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChinaMusicEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChinaMusicEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_china_music_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChinaMusicEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vgroup;
      TextView vgroup = ViewBindings.findChildViewById(rootView, id);
      if (vgroup == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is found as a plain View and only then handed to ItemNavigationBarBinding.bind;
      // that call runs before vlist is checked, so it happens even when vlist turns out missing.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragChinaMusicEditBinding((RelativeLayout) rootView, vgroup, binding_vheader, vlist
      );
    }
    // If vlist is absent after vgroup and vheader were found, id still holds R.id.vlist and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
