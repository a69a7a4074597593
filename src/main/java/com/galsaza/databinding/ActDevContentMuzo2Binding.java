/*
 * Binds a layout with a RecyclerView list, three label texts, a delete icon and its container, a
 * header row, a bottom container and two included layouts. inflate builds the tree, and bind finds
 * eleven children by id. bind wraps the included footer and navigation header in their own
 * bindings before handing everything to the private constructor. bind either returns a binding
 * with every field filled or throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActDevContentMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * Nested binding for the included footer, built in bind from the view under R.id.footer_view.
   */
  @NonNull
  public final ItemPresetContentFooterLayoutBinding footerView;

  @NonNull
  public final ImageView iconPresetDel;

  @NonNull
  public final RelativeLayout rlContentHeader;

  @NonNull
  public final RelativeLayout rlPresetDel;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  /**
   * A child found by id, so it is distinct from rootView.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RecyclerView vlist;

  /**
   * Private; instances come only from bind after all eleven lookups have passed.
   */
  private ActDevContentMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ItemPresetContentFooterLayoutBinding footerView,
      @NonNull ImageView iconPresetDel, @NonNull RelativeLayout rlContentHeader,
      @NonNull RelativeLayout rlPresetDel, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RecyclerView vlist) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.footerView = footerView;
    this.iconPresetDel = iconPresetDel;
    this.rlContentHeader = rlContentHeader;
    this.rlPresetDel = rlPresetDel;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDevContentMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind receives the layout root. With attachToParent true,
   * parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActDevContentMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_dev_content_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDevContentMuzo2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order, and the first null exits with id naming it. The two nested binds
    // run mid-sequence, so with tv_label2 absent, for example, the footer has already been bound
    // when the break happens.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Reached only once footerView is non-null; the raw view is not kept, only this nested
      // binding.
      ItemPresetContentFooterLayoutBinding binding_footerView = ItemPresetContentFooterLayoutBinding.bind(footerView);

      id = R.id.icon_preset_del;
      ImageView iconPresetDel = ViewBindings.findChildViewById(rootView, id);
      if (iconPresetDel == null) {
        break missingId;
      }

      id = R.id.rl_content_header;
      RelativeLayout rlContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlContentHeader == null) {
        break missingId;
      }

      id = R.id.rl_preset_del;
      RelativeLayout rlPresetDel = ViewBindings.findChildViewById(rootView, id);
      if (rlPresetDel == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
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

      id = R.id.vlist;
      // Must be a RecyclerView, because the generic lookup's result is cast on assignment.
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, as this cast shows.
      return new ActDevContentMuzo2Binding((RelativeLayout) rootView, bottomLayout,
          binding_footerView, iconPresetDel, rlContentHeader, rlPresetDel, tvLabel1, tvLabel2,
          tvLabel3, vcontent, binding_vheader, vlist);
    }
    // getResourceName turns the id into a package:type/name string, so for the tv_label2 example
    // the message ends in id/tv_label2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
