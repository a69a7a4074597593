/*
 * Binds the views of the frag_iot4normal_lighting_adjust layout to typed fields, so callers can
 * reach them without doing their own id lookups. Either inflate overload builds the view tree and
 * hands it to bind. bind finds every required child by id, wraps the vheader child in an
 * ItemNavigationBarBinding, and passes everything to the private constructor. A binding exists
 * only once every lookup has succeeded; otherwise bind throws, naming the first missing id in its
 * lookup order. The instance holds view references only and keeps no other state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.viewpager.CustomViewPager;
import com.galsaza.view.custom_view.viewpager.PagerSlidingTabStrip;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is final and set once.
 */
public final class FragIot4normalLightingAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftBrightnessIcon;

  @NonNull
  public final ImageView ivRightBrightnessIcon;

  @NonNull
  public final RelativeLayout layout01;

  @NonNull
  public final RelativeLayout layout02;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final CustomViewPager pager;

  @NonNull
  public final RadioButton radioBtn1;

  @NonNull
  public final RadioButton radioBtn2;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final RelativeLayout relayoutBright;

  @NonNull
  public final RelativeLayout relayoutRadio;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final TextView tvBrightness;

  /**
   * Holds a nested binding over the vheader view rather than the view itself, so the header's
   * children are reached through this object.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final SeekBar vseekBrightness;

  private FragIot4normalLightingAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftBrightnessIcon, @NonNull ImageView ivRightBrightnessIcon,
      @NonNull RelativeLayout layout01, @NonNull RelativeLayout layout02,
      @NonNull LinearLayout layoutBody, @NonNull CustomViewPager pager,
      @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2, @NonNull RadioGroup radiogroup,
      @NonNull RelativeLayout relayoutBright, @NonNull RelativeLayout relayoutRadio,
      @NonNull PagerSlidingTabStrip tabs, @NonNull TextView tvBrightness,
      @NonNull ItemNavigationBarBinding vheader, @NonNull SeekBar vseekBrightness) {
    this.rootView = rootView;
    this.ivLeftBrightnessIcon = ivLeftBrightnessIcon;
    this.ivRightBrightnessIcon = ivRightBrightnessIcon;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.layoutBody = layoutBody;
    this.pager = pager;
    this.radioBtn1 = radioBtn1;
    this.radioBtn2 = radioBtn2;
    this.radiogroup = radiogroup;
    this.relayoutBright = relayoutBright;
    this.relayoutRadio = relayoutRadio;
    this.tabs = tabs;
    this.tvBrightness = tvBrightness;
    this.vheader = vheader;
    this.vseekBrightness = vseekBrightness;
  }

  /**
   * Returns LinearLayout rather than View, which the ViewBinding interface allows as a covariant
   * return, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragIot4normalLightingAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent lets the inflater build layout params for the root; attachToParent true requires a
   * non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragIot4normalLightingAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root itself instead of the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.frag_iot4normal_lighting_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when a required child is absent, and ClassCastException when
   * rootView is not a LinearLayout, because the cast happens only after all lookups.
   */
  @NonNull
  public static FragIot4normalLightingAdjustBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names the
    // earliest; for example, if both tabs and tv_brightness are absent, id is still R.id.tabs when
    // the break fires.
    missingId: {
      id = R.id.iv_left_brightness_icon;
      ImageView ivLeftBrightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBrightnessIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_brightness_icon;
      ImageView ivRightBrightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBrightnessIcon == null) {
        break missingId;
      }

      id = R.id.layout_01;
      RelativeLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.layout_02;
      RelativeLayout layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.radio_btn_1;
      RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn1 == null) {
        break missingId;
      }

      id = R.id.radio_btn_2;
      RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (radioBtn2 == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.relayout_bright;
      RelativeLayout relayoutBright = ViewBindings.findChildViewById(rootView, id);
      if (relayoutBright == null) {
        break missingId;
      }

      id = R.id.relayout_radio;
      RelativeLayout relayoutRadio = ViewBindings.findChildViewById(rootView, id);
      if (relayoutRadio == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_brightness;
      TextView tvBrightness = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightness == null) {
        break missingId;
      }

      // vheader is looked up as a plain View because only its id matters here; typed access comes
      // from the nested binding built from it.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // This runs before vseek_brightness is looked up, so any exception from the nested bind
      // surfaces ahead of a missing seek bar.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vseek_brightness;
      SeekBar vseekBrightness = ViewBindings.findChildViewById(rootView, id);
      if (vseekBrightness == null) {
        break missingId;
      }

      return new FragIot4normalLightingAdjustBinding((LinearLayout) rootView, ivLeftBrightnessIcon,
          ivRightBrightnessIcon, layout01, layout02, layoutBody, pager, radioBtn1, radioBtn2,
          radiogroup, relayoutBright, relayoutRadio, tabs, tvBrightness, binding_vheader,
          vseekBrightness);
    }
    // id still holds the value assigned just before the failed lookup; getResourceName turns it
    // into a package:type/entry name, for example one ending in id/tv_brightness, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
