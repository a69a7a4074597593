/*
 * Maps six views of the frag_menu_content_left layout, under a RelativeLayout root, to typed
 * fields; among them are an LPRecyclerView list and a header image. inflate builds the tree and
 * passes its root to bind. bind finds every view by id before calling the private constructor, so
 * the public fields are never null. bind also works on any RelativeLayout-rooted tree that holds
 * these ids, not only one made by inflate here.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragMenuContentLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LPRecyclerView vlist;

  @NonNull
  public final LinearLayout vmenuHeaderbox;

  @NonNull
  public final ImageView vmenuImg;

  @NonNull
  public final TextView vmenuInternet;

  @NonNull
  public final Button vsetLocal;

  @NonNull
  public final RelativeLayout vsettingsBar;

  /**
   * Only reached from bind, after all six lookups succeeded.
   */
  private FragMenuContentLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull LPRecyclerView vlist, @NonNull LinearLayout vmenuHeaderbox,
      @NonNull ImageView vmenuImg, @NonNull TextView vmenuInternet, @NonNull Button vsetLocal,
      @NonNull RelativeLayout vsettingsBar) {
    this.rootView = rootView;
    this.vlist = vlist;
    this.vmenuHeaderbox = vmenuHeaderbox;
    this.vmenuImg = vmenuImg;
    this.vmenuInternet = vmenuInternet;
    this.vsetLocal = vsetLocal;
    this.vsettingsBar = vsettingsBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root even when parent is given; parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.frag_menu_content_left, parent, false);
    // Attaching needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on a break it names the view that was missing. If
    // vmenu_img is absent, vmenu_internet and the later views are not searched and the message
    // names vmenu_img.
    missingId: {
      id = R.id.vlist;
      LPRecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmenu_headerbox;
      LinearLayout vmenuHeaderbox = ViewBindings.findChildViewById(rootView, id);
      if (vmenuHeaderbox == null) {
        break missingId;
      }

      id = R.id.vmenu_img;
      ImageView vmenuImg = ViewBindings.findChildViewById(rootView, id);
      if (vmenuImg == null) {
        break missingId;
      }

      id = R.id.vmenu_internet;
      TextView vmenuInternet = ViewBindings.findChildViewById(rootView, id);
      if (vmenuInternet == null) {
        break missingId;
      }

      id = R.id.vset_local;
      Button vsetLocal = ViewBindings.findChildViewById(rootView, id);
      if (vsetLocal == null) {
        break missingId;
      }

      id = R.id.vsettings_bar;
      RelativeLayout vsettingsBar = ViewBindings.findChildViewById(rootView, id);
      if (vsettingsBar == null) {
        break missingId;
      }

      return new FragMenuContentLeftBinding((RelativeLayout) rootView, vlist, vmenuHeaderbox,
          vmenuImg, vmenuInternet, vsetLocal, vsettingsBar);
    }
    // Reached only through a break; the message holds the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
