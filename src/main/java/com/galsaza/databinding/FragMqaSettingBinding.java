/*
 * Inflates or wraps the frag_mqa_setting layout and exposes its views through final fields: a
 * switch, an AutofitTextView, description and tip texts, two containers, an image, two titles and
 * a nested header binding. Both inflate overloads end in bind. bind looks up twelve ids in a fixed
 * order and builds an ItemNavigationBarMuzo2Binding from the vheader view partway through. It
 * returns the instance or throws a NullPointerException naming the first id it could not find. The
 * root view must be a LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import me.grantland.widget.AutofitTextView;

public final class FragMqaSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch onOffMqa;

  /**
   * Typed as AutofitTextView from me.grantland.widget, so the layout's tv_more element must be
   * that class for callers to use it as one.
   */
  @NonNull
  public final AutofitTextView tvMore;

  @NonNull
  public final TextView tvMqaDes;

  @NonNull
  public final TextView tvSelectTips;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  /**
   * Holds the ItemNavigationBarMuzo2Binding made from the vheader view, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final LinearLayout vlayoutMaq;

  @NonNull
  public final RelativeLayout vlayoutMaqCali;

  @NonNull
  public final ImageView vmoreMqa;

  @NonNull
  public final TextView vtvMqaCaliTitle;

  @NonNull
  public final TextView vtvMqaTitle;

  private FragMqaSettingBinding(@NonNull LinearLayout rootView, @NonNull Switch onOffMqa,
      @NonNull AutofitTextView tvMore, @NonNull TextView tvMqaDes, @NonNull TextView tvSelectTips,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull LinearLayout vlayoutMaq,
      @NonNull RelativeLayout vlayoutMaqCali, @NonNull ImageView vmoreMqa,
      @NonNull TextView vtvMqaCaliTitle, @NonNull TextView vtvMqaTitle) {
    this.rootView = rootView;
    this.onOffMqa = onOffMqa;
    this.tvMore = tvMore;
    this.tvMqaDes = tvMqaDes;
    this.tvSelectTips = tvSelectTips;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.vheader = vheader;
    this.vlayoutMaq = vlayoutMaq;
    this.vlayoutMaqCali = vlayoutMaqCali;
    this.vmoreMqa = vmoreMqa;
    this.vtvMqaCaliTitle = vtvMqaCaliTitle;
    this.vtvMqaTitle = vtvMqaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMqaSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMqaSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and a non-null parent only shapes the layout params.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_mqa_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMqaSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order. The first null result breaks out to the throw after this
    // block, leaving id set to the id that failed. If both tv_tips_1 and vmore_mqa are missing,
    // only tv_tips_1 is reported.
    missingId: {
      id = R.id.onOff_mqa;
      Switch onOffMqa = ViewBindings.findChildViewById(rootView, id);
      if (onOffMqa == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AutofitTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_mqa_des;
      TextView tvMqaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvMqaDes == null) {
        break missingId;
      }

      id = R.id.tv_select_tips;
      TextView tvSelectTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is fetched as a plain View because it is passed to
      // ItemNavigationBarMuzo2Binding.bind instead of being stored.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so an exception from the nested bind escapes this
      // method before vlayout_maq and the later ids are checked.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlayout_maq;
      LinearLayout vlayoutMaq = ViewBindings.findChildViewById(rootView, id);
      if (vlayoutMaq == null) {
        break missingId;
      }

      id = R.id.vlayout_maq_cali;
      RelativeLayout vlayoutMaqCali = ViewBindings.findChildViewById(rootView, id);
      if (vlayoutMaqCali == null) {
        break missingId;
      }

      id = R.id.vmore_mqa;
      ImageView vmoreMqa = ViewBindings.findChildViewById(rootView, id);
      if (vmoreMqa == null) {
        break missingId;
      }

      id = R.id.vtv_mqa_cali_title;
      TextView vtvMqaCaliTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtvMqaCaliTitle == null) {
        break missingId;
      }

      id = R.id.vtv_mqa_title;
      TextView vtvMqaTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtvMqaTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragMqaSettingBinding((LinearLayout) rootView, onOffMqa, tvMore, tvMqaDes,
          tvSelectTips, tvTips1, tvTips2, binding_vheader, vlayoutMaq, vlayoutMaqCali, vmoreMqa,
          vtvMqaCaliTitle, vtvMqaTitle);
    }
    // Builds the error text from the package:id/entry name of the missing id, for example one
    // ending in id/vtv_mqa_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
