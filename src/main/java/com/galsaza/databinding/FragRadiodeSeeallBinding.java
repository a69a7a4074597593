/*
 * Binds the frag_radiode_seeall layout's text views, title container, ListView and included header
 * to typed fields. Inflating always ends in bind, which finds each required child by id in a fixed
 * order and throws an exception naming the first absent one. Only a complete set reaches the
 * private constructor, so no field is null on a returned binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRadiodeSeeallBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to RelativeLayout, so any other top-level element
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createNewPlaylist;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleLayoutCatalog;

  /**
   * The included header's own binding, wrapped in bind, so the header's children are reached
   * through its fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragRadiodeSeeallBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createNewPlaylist, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleLayoutCatalog, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.titleLayout = titleLayout;
    this.titleLayoutCatalog = titleLayoutCatalog;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeSeeallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated on its own with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeSeeallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. attachToParent true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.frag_radiode_seeall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeSeeallBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.create_new_playlist;
      // The lookup result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than breaking out.
      TextView createNewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_catalog;
      TextView titleLayoutCatalog = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutCatalog == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Built before vlist is checked. If vlist is then missing, this header binding is thrown
      // away.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The argument order follows the constructor's
      // parameters.
      return new FragRadiodeSeeallBinding((RelativeLayout) rootView, createNewPlaylist, titleLayout,
          titleLayoutCatalog, binding_vheader, vlist);
    }
    // id names the lookup that failed. For example, if title_layout is absent, the block breaks
    // with id equal to title_layout, and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
