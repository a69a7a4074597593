/*
 * Binds a filter detail row: an image view, a nested LinearLayout, a RelativeLayout and five text
 * views, all under a LinearLayout root. inflate builds the tree and bind finds each child by id in
 * a fixed order. The one exception is llPeqContent, which is the root itself rather than a
 * looked-up child, so it and getRoot return the same view. A binding exists only when all eight
 * lookups succeed; otherwise bind throws NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPeqInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * Never looked up by id: bind assigns the root view here, so changes to it affect the whole row.
   */
  @NonNull
  public final LinearLayout llPeqContent;

  @NonNull
  public final RelativeLayout rlNum;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvFreq;

  @NonNull
  public final TextView tvGain;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvQ;

  private ItemPeqInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFilter,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llPeqContent,
      @NonNull RelativeLayout rlNum, @NonNull TextView tvFilter, @NonNull TextView tvFreq,
      @NonNull TextView tvGain, @NonNull TextView tvNum, @NonNull TextView tvQ) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.llFilter = llFilter;
    this.llPeqContent = llPeqContent;
    this.rlNum = rlNum;
    this.tvFilter = tvFilter;
    this.tvFreq = tvFreq;
    this.tvGain = tvGain;
    this.tvNum = tvNum;
    this.tvQ = tvQ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeqInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeqInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root; that root doubles as
    // llPeqContent in bind.
    View root = inflater.inflate(R.layout.item_peq_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeqInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of the lookups fixes which id is reported. For example, with both ll_filter and
      // tv_q missing, the message names ll_filter.
      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups. A root that is not a LinearLayout throws
      // ClassCastException here, even if rl_num or a later view is also missing.
      LinearLayout llPeqContent = (LinearLayout) rootView;

      id = R.id.rl_num;
      RelativeLayout rlNum = ViewBindings.findChildViewById(rootView, id);
      if (rlNum == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_freq;
      TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_q;
      TextView tvQ = ViewBindings.findChildViewById(rootView, id);
      if (tvQ == null) {
        break missingId;
      }

      // The root appears twice in the constructor call, once as rootView and once as llPeqContent.
      return new ItemPeqInfoBinding((LinearLayout) rootView, ivFilter, llFilter, llPeqContent, rlNum,
          tvFilter, tvFreq, tvGain, tvNum, tvQ);
    }
    // id holds the lookup that broke out; llPeqContent never sets it, because it has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
