/*
 * Binds the item_browse_preset_list layout: a LinearLayout root holding a preset RecyclerView, a
 * see-all TextView, a header RelativeLayout and a title TextView. inflate hands the tree to bind,
 * which takes the root as rlPreset and then resolves four children by id, failing on the first one
 * that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class ItemBrowsePresetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same instance as rootView, because bind passes the root for both constructor
   * arguments.
   */
  @NonNull
  public final LinearLayout rlPreset;

  @NonNull
  public final RecyclerView rvPreset;

  @NonNull
  public final TextView tvSeeall;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtitle;

  private ItemBrowsePresetListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rlPreset, @NonNull RecyclerView rvPreset, @NonNull TextView tvSeeall,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.rlPreset = rlPreset;
    this.rvPreset = rvPreset;
    this.tvSeeall = tvSeeall;
    this.vlayout = vlayout;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowsePresetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowsePresetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view returned is the layout's LinearLayout rather than the
    // parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.item_browse_preset_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowsePresetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any id is set, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view exception. Each later lookup sets id
      // before it can break.
      LinearLayout rlPreset = (LinearLayout) rootView;

      id = R.id.rv_preset;
      RecyclerView rvPreset = ViewBindings.findChildViewById(rootView, id);
      if (rvPreset == null) {
        break missingId;
      }

      id = R.id.tv_seeall;
      TextView tvSeeall = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeall == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // rlPreset is passed twice, as the root and as its own field, so getRoot() and rlPreset
      // return one object.
      return new ItemBrowsePresetListBinding(rlPreset, rlPreset, rvPreset, tvSeeall, vlayout,
          vtitle);
    }
    // This is reached only from a break, so id holds the last id looked up; for example, it is
    // tv_seeall when that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
