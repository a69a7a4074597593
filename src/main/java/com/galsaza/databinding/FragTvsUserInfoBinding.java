/*
 * Binds the frag_tvs_user_info layout, whose root is a LinearLayout, exposing a logout button, a
 * round avatar image, a RecyclerView, a user-name text and the nested navigation bar binding.
 * Callers either inflate it or pass an already inflated root to bind. Either way the result has
 * every field set, since bind throws rather than return a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;

/**
 * A view binding class for the layout R.layout.frag_tvs_user_info.
 */
public final class FragTvsUserInfoBinding implements ViewBinding {
  /**
   * The root view of the layout. Same as the instance returned from base view binder.
   */
  private final LinearLayout rootView;

  public final Button btnLogout;

  public final RoundImageView ivAvatar;

  public final RecyclerView rvContent;

  public final TextView tvUserName;

  public final ItemNavigationBarBinding vheader;

  private FragTvsUserInfoBinding(LinearLayout rootView, Button btnLogout, RoundImageView ivAvatar,
      RecyclerView rvContent, TextView tvUserName, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivAvatar = ivAvatar;
    this.rvContent = rvContent;
    this.tvUserName = tvUserName;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup result takes the type of the local it is assigned to, so a view with a matching ID
   * but of another class, such as a plain ImageView under iv_avatar, fails with ClassCastException
   * at that line rather than being reported as missing.
   */
  public static FragTvsUserInfoBinding bind(View view) {
    final int missingId;
    missingId: {
      Button btnLogout = ViewBindings.findChildViewById(view, R.id.btn_logout);
      if (btnLogout == null) {
        missingId = R.id.btn_logout;
        break missingId;
      }

      RoundImageView ivAvatar = ViewBindings.findChildViewById(view, R.id.iv_avatar);
      if (ivAvatar == null) {
        missingId = R.id.iv_avatar;
        break missingId;
      }

      RecyclerView rvContent = ViewBindings.findChildViewById(view, R.id.rv_content);
      if (rvContent == null) {
        missingId = R.id.rv_content;
        break missingId;
      }

      TextView tvUserName = ViewBindings.findChildViewById(view, R.id.tv_user_name);
      if (tvUserName == null) {
        missingId = R.id.tv_user_name;
        break missingId;
      }

      View vheader = ViewBindings.findChildViewById(view, R.id.vheader);
      if (vheader == null) {
        missingId = R.id.vheader;
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires the view given to bind to be the LinearLayout root of this layout; a
      // child view or a differently rooted layout throws ClassCastException here.
      return new FragTvsUserInfoBinding((LinearLayout) view, btnLogout, ivAvatar, rvContent,
          tvUserName, binding_vheader);
    }
    String name = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public static FragTvsUserInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTvsUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_tvs_user_info, parent, false);
    // When attachToParent is true, parent must not be null or addView throws; the root is added
    // after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
