/*
 * Binds the frag_chromecast_enable_manager_tablet layout, whose LinearLayout root holds a
 * LinearLayout contentContainer, an ImageView, a RecyclerView, two TextViews and an included
 * header. Its lookups match those of FragChromecastEnableManagerBinding, with contentContainer
 * checked first. A layout lacking contentContainer therefore fails before any other view is looked
 * up.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class FragChromecastEnableManagerTabletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * contentContainer is a second LinearLayout inside the root, distinct from rootView; getRoot
   * never returns it.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragChromecastEnableManagerTabletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivLogo,
      @NonNull RecyclerView recycleView, @NonNull TextView tvLabel, @NonNull TextView tvLabel1,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivLogo = ivLogo;
    this.recycleView = recycleView;
    this.tvLabel = tvLabel;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastEnableManagerTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the caller to decide where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastEnableManagerTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value as the inflated root, which bind needs;
    // passing the parent still lets the root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.frag_chromecast_enable_manager_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastEnableManagerTabletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contentContainer is looked up first, so if both it and iv_logo are missing, the error
      // names contentContainer.
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested header binding is built only after the five direct views were found, and before
      // the root cast below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragChromecastEnableManagerTabletBinding((LinearLayout) rootView, contentContainer,
          ivLogo, recycleView, tvLabel, tvLabel1, binding_vheader);
    }
    // id holds the last id tried, which is the one whose lookup returned null; getResourceName
    // converts it to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
