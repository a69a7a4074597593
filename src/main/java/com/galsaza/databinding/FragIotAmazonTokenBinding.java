/*
 * Binds the frag_iot_amazon_token layout: a RelativeLayout root with a SimpleProgressBar, one text
 * label and a header wrapped in an ItemNavigationBarIotBinding. inflate builds the tree and calls
 * bind. bind resolves anim_load, tv_label1 and vheader in that order and constructs the instance
 * from them. The first missing id aborts bind with a NullPointerException naming it.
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
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class FragIotAmazonTokenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById is generic, so a view with id anim_load of another class would fail with
   * ClassCastException at assignment in bind rather than being treated as missing.
   */
  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragIotAmazonTokenBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull TextView tvLabel1,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIotAmazonTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; the root is inflated unattached, so bind receives
   * the layout root.
   */
  @NonNull
  public static FragIotAmazonTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_iot_amazon_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIotAmazonTokenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // With anim_load present but tv_label1 absent, id is R.id.tv_label1 at the break, and that
    // name ends up in the message.
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragIotAmazonTokenBinding((RelativeLayout) rootView, animLoad, tvLabel1,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
