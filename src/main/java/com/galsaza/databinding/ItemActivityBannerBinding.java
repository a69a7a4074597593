/*
 * Gives typed access to the twelve child views of one item_activity_banner layout: image views,
 * text views and two nested RelativeLayouts. inflate creates the view tree from that layout and
 * passes it to bind, and bind can also wrap an already inflated tree. bind looks up every child by
 * id in a fixed order; the holder is built only when all twelve are present, otherwise a
 * NullPointerException names the first missing id. The root itself is kept privately and exposed
 * only through getRoot.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemActivityBannerBinding implements ViewBinding {
  /**
   * The outer RelativeLayout; it is a different view from rootContainer, which is found below the
   * root by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGoodsLogo;

  @NonNull
  public final ImageView ivShopLink;

  @NonNull
  public final RelativeLayout rlDiscountContainer;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tvDateRange;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountState;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvTimeRange;

  /**
   * Private, so instances only come from bind, which has already checked each of the twelve
   * references.
   */
  private ItemActivityBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivityLogo, @NonNull ImageView ivClose, @NonNull ImageView ivGoodsLogo,
      @NonNull ImageView ivShopLink, @NonNull RelativeLayout rlDiscountContainer,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tvDateRange,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountState,
      @NonNull TextView tvGoodsName, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvTimeRange) {
    this.rootView = rootView;
    this.ivActivityLogo = ivActivityLogo;
    this.ivClose = ivClose;
    this.ivGoodsLogo = ivGoodsLogo;
    this.ivShopLink = ivShopLink;
    this.rlDiscountContainer = rlDiscountContainer;
    this.rootContainer = rootContainer;
    this.tvDateRange = tvDateRange;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountState = tvDiscountState;
    this.tvGoodsName = tvGoodsName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvTimeRange = tvTimeRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left without parent layout params and unattached.
   */
  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the parent, when given, only supplies layout params;
    // attaching happens through addView when attachToParent is true, and a null parent there
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup first records its id, so a break leaves id naming exactly the child that was
    // absent.
    missingId: {
      id = R.id.iv_activity_logo;
      ImageView ivActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_goods_logo;
      ImageView ivGoodsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsLogo == null) {
        break missingId;
      }

      id = R.id.iv_shop_link;
      ImageView ivShopLink = ViewBindings.findChildViewById(rootView, id);
      if (ivShopLink == null) {
        break missingId;
      }

      id = R.id.rl_discount_container;
      RelativeLayout rlDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountContainer == null) {
        break missingId;
      }

      // rootContainer is searched for among the root's descendants like the others, so it is a
      // separate view from the root, not another name for it.
      id = R.id.rootContainer;
      RelativeLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = R.id.tv_date_range;
      TextView tvDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRange == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_state;
      TextView tvDiscountState = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountState == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed; a root of another ViewGroup type
      // throws ClassCastException.
      return new ItemActivityBannerBinding((RelativeLayout) rootView, ivActivityLogo, ivClose,
          ivGoodsLogo, ivShopLink, rlDiscountContainer, rootContainer, tvDateRange, tvDiscountPrice,
          tvDiscountState, tvGoodsName, tvOriginPrice, tvTimeRange);
    }
    // Reached only through a break; getResourceName expands the id to package:type/name, so a
    // missing tv_goods_name is reported by that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
