/*
 * Binds the title_flow_indicator_muzo2_for_tablet layout to typed fields, with the same five child
 * ids, field types and lookup order as TitleFlowIndicatorMuzo2Binding. Each inflate overload
 * funnels into bind. bind requires beta_tips, tab_title, tab_title_circle, tab_title_tips and
 * tabtitle_tips_fl under the root and returns an instance only when all five are found. The two
 * classes share no type but ViewBinding, so code holding one cannot treat it as the other and must
 * use the class matching the layout it inflated.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class TitleFlowIndicatorMuzo2ForTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView betaTips;

  @NonNull
  public final TextView tabTitle;

  @NonNull
  public final ImageView tabTitleCircle;

  @NonNull
  public final ImageView tabTitleTips;

  @NonNull
  public final FrameLayout tabtitleTipsFl;

  private TitleFlowIndicatorMuzo2ForTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView betaTips, @NonNull TextView tabTitle, @NonNull ImageView tabTitleCircle,
      @NonNull ImageView tabTitleTips, @NonNull FrameLayout tabtitleTipsFl) {
    this.rootView = rootView;
    this.betaTips = betaTips;
    this.tabTitle = tabTitle;
    this.tabTitleCircle = tabTitleCircle;
    this.tabTitleTips = tabTitleTips;
    this.tabtitleTipsFl = tabtitleTipsFl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2ForTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place the root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2ForTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the tablet layout; passing false keeps the returned view the RelativeLayout root that
    // bind casts.
    View root = inflater.inflate(R.layout.title_flow_indicator_muzo2_for_tablet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleFlowIndicatorMuzo2ForTabletBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.beta_tips;
      TextView betaTips = ViewBindings.findChildViewById(rootView, id);
      if (betaTips == null) {
        break missingId;
      }

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.tab_title_circle;
      ImageView tabTitleCircle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleCircle == null) {
        break missingId;
      }

      id = R.id.tab_title_tips;
      ImageView tabTitleTips = ViewBindings.findChildViewById(rootView, id);
      if (tabTitleTips == null) {
        break missingId;
      }

      // Last lookup: tabtitle_tips_fl is reported missing only when the four views before it were
      // all found.
      id = R.id.tabtitle_tips_fl;
      FrameLayout tabtitleTipsFl = ViewBindings.findChildViewById(rootView, id);
      if (tabtitleTipsFl == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the given root is another type, even
      // when all five children exist.
      return new TitleFlowIndicatorMuzo2ForTabletBinding((RelativeLayout) rootView, betaTips,
          tabTitle, tabTitleCircle, tabTitleTips, tabtitleTipsFl);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
