/*
 * Binds the title_flow_indicator layout: a RelativeLayout root holding a title text, a second text
 * named tabTitleSum and a tips image. Instances come from either inflate overload, which inflates
 * without attaching, adds the root to the parent on request, then calls bind; bind can also wrap a
 * root inflated elsewhere. bind resolves the three children in a fixed order and throws
 * NullPointerException naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class TitleFlowIndicatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final TextView tabTitleSum;

  @NonNull
  public final ImageView tabTitleTips;

  private TitleFlowIndicatorBinding(@NonNull RelativeLayout rootView, @NonNull TextView tabTitle,
      @NonNull TextView tabTitleSum, @NonNull ImageView tabTitleTips) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.tabTitleSum = tabTitleSum;
    this.tabTitleTips = tabTitleTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFlowIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.title_flow_indicator, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind working on the layout root; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_title_sum;
      TextView tabTitleSum = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleSum == null) {
        break missingId;
      }

      id = R.id.tab_title_tips;
      ImageView tabTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleTips == null) {
        break missingId;
      }

      return new TitleFlowIndicatorBinding((RelativeLayout) rootView, tabTitle, tabTitleSum,
          tabTitleTips);
    }
    // For a root lacking both tab_title_sum and tab_title_tips, id still holds tab_title_sum here,
    // since the first break ends the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
