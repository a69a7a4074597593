/*
 * Connects the views of the R.layout.frag_screen_setting layout to typed fields. inflate builds
 * the view tree and hands it to bind, and bind finds each required child by ID. Only when every
 * child is found does bind pass them all to the private constructor. The header found under
 * R.id.vheader is wrapped in its own ItemNavigationBarMuzo2Binding instead of being stored as a
 * plain view. If a required view is absent, bind throws a NullPointerException naming the first
 * missing ID, so a binding object never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Holds one final reference per required view plus the root; instances exist only through bind,
 * called directly or by either inflate overload.
 */
public final class FragScreenSettingBinding implements ViewBinding {
  /**
   * The layout's root, kept private and returned by getRoot(); it is the same View object that
   * bind received, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned, so callers
   * can keep a field for as long as they keep the binding.
   */
  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivStandbyWallpaperMore;

  @NonNull
  public final LinearLayout llBrightnessContent;

  @NonNull
  public final LinearLayout llStandby;

  @NonNull
  public final LinearLayout llUi;

  @NonNull
  public final RelativeLayout rl24hour;

  @NonNull
  public final RelativeLayout rlPlaySetting;

  @NonNull
  public final RelativeLayout rlScreenDisplay;

  @NonNull
  public final RelativeLayout rlStandbyWallpaperSetting;

  @NonNull
  public final RelativeLayout rlStandbyWallpaperTurn;

  @NonNull
  public final SeekBar sbBrightness;

  @NonNull
  public final SwitchCompat swc24hour;

  @NonNull
  public final SwitchCompat swcAdaptive;

  @NonNull
  public final SwitchCompat swcScreenDisplay;

  @NonNull
  public final SwitchCompat swcStandbyWallpaperTurn;

  @NonNull
  public final TextView tv24hourLab;

  @NonNull
  public final TextView tvAdaptive;

  @NonNull
  public final TextView tvBrightnessLab;

  @NonNull
  public final TextView tvBrightnessTitle;

  @NonNull
  public final TextView tvBrightnessValue;

  @NonNull
  public final TextView tvPlaySettingLab;

  @NonNull
  public final TextView tvPlaysetttingDes;

  @NonNull
  public final TextView tvScreenDisplay;

  @NonNull
  public final TextView tvStandbyTitle;

  @NonNull
  public final TextView tvStandbyWallpaperLab;

  @NonNull
  public final TextView tvStandbyWallpaperTurnLab;

  /**
   * Holds a nested binding rather than a View; the header's own child views are reached through
   * this object, which is bound from the view found under R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so every instance comes from bind, which calls it only after every lookup has
   * returned a non-null view; the arguments are stored as given.
   */
  private FragScreenSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull ImageView ivMore,
      @NonNull ImageView ivStandbyWallpaperMore, @NonNull LinearLayout llBrightnessContent,
      @NonNull LinearLayout llStandby, @NonNull LinearLayout llUi, @NonNull RelativeLayout rl24hour,
      @NonNull RelativeLayout rlPlaySetting, @NonNull RelativeLayout rlScreenDisplay,
      @NonNull RelativeLayout rlStandbyWallpaperSetting,
      @NonNull RelativeLayout rlStandbyWallpaperTurn, @NonNull SeekBar sbBrightness,
      @NonNull SwitchCompat swc24hour, @NonNull SwitchCompat swcAdaptive,
      @NonNull SwitchCompat swcScreenDisplay, @NonNull SwitchCompat swcStandbyWallpaperTurn,
      @NonNull TextView tv24hourLab, @NonNull TextView tvAdaptive, @NonNull TextView tvBrightnessLab,
      @NonNull TextView tvBrightnessTitle, @NonNull TextView tvBrightnessValue,
      @NonNull TextView tvPlaySettingLab, @NonNull TextView tvPlaysetttingDes,
      @NonNull TextView tvScreenDisplay, @NonNull TextView tvStandbyTitle,
      @NonNull TextView tvStandbyWallpaperLab, @NonNull TextView tvStandbyWallpaperTurnLab,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.ivMore = ivMore;
    this.ivStandbyWallpaperMore = ivStandbyWallpaperMore;
    this.llBrightnessContent = llBrightnessContent;
    this.llStandby = llStandby;
    this.llUi = llUi;
    this.rl24hour = rl24hour;
    this.rlPlaySetting = rlPlaySetting;
    this.rlScreenDisplay = rlScreenDisplay;
    this.rlStandbyWallpaperSetting = rlStandbyWallpaperSetting;
    this.rlStandbyWallpaperTurn = rlStandbyWallpaperTurn;
    this.sbBrightness = sbBrightness;
    this.swc24hour = swc24hour;
    this.swcAdaptive = swcAdaptive;
    this.swcScreenDisplay = swcScreenDisplay;
    this.swcStandbyWallpaperTurn = swcStandbyWallpaperTurn;
    this.tv24hourLab = tv24hourLab;
    this.tvAdaptive = tvAdaptive;
    this.tvBrightnessLab = tvBrightnessLab;
    this.tvBrightnessTitle = tvBrightnessTitle;
    this.tvBrightnessValue = tvBrightnessValue;
    this.tvPlaySettingLab = tvPlaySettingLab;
    this.tvPlaysetttingDes = tvPlaysetttingDes;
    this.tvScreenDisplay = tvScreenDisplay;
    this.tvStandbyTitle = tvStandbyTitle;
    this.tvStandbyWallpaperLab = tvStandbyWallpaperLab;
    this.tvStandbyWallpaperTurnLab = tvStandbyWallpaperTurnLab;
    this.vheader = vheader;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the object that inflate created
   * or that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build layout parameters from and the
   * root's layout_ attributes in the XML are not applied; the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static FragScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used only to create layout parameters during inflation; the view
   * is attached afterwards, and only if attachToParent is true.
   */
  @NonNull
  public static FragScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent, and that root is what bind needs in order to find the children.
    View root = inflater.inflate(R.layout.frag_screen_setting, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called directly;
    // the view is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view of this layout; rootView must be a RelativeLayout because
   * the success path casts it, and each child is searched for under rootView with
   * ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragScreenSettingBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below; only a
    // complete set of views reaches the return inside the block.
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that failed; for
      // example, if icon_left is found but icon_right is not, id holds R.id.icon_right when the
      // block exits, and that name is reported.
      id = R.id.icon_left;
      // The result is assigned to the declared widget type, so a view of another class under this
      // ID fails with ClassCastException instead of the missing-view error.
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_standby_wallpaper_more;
      ImageView ivStandbyWallpaperMore = ViewBindings.findChildViewById(rootView, id);
      if (ivStandbyWallpaperMore == null) {
        break missingId;
      }

      id = R.id.ll_brightness_content;
      LinearLayout llBrightnessContent = ViewBindings.findChildViewById(rootView, id);
      if (llBrightnessContent == null) {
        break missingId;
      }

      id = R.id.ll_standby;
      LinearLayout llStandby = ViewBindings.findChildViewById(rootView, id);
      if (llStandby == null) {
        break missingId;
      }

      id = R.id.ll_ui;
      LinearLayout llUi = ViewBindings.findChildViewById(rootView, id);
      if (llUi == null) {
        break missingId;
      }

      id = R.id.rl_24hour;
      RelativeLayout rl24hour = ViewBindings.findChildViewById(rootView, id);
      if (rl24hour == null) {
        break missingId;
      }

      id = R.id.rl_play_setting;
      RelativeLayout rlPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPlaySetting == null) {
        break missingId;
      }

      id = R.id.rl_screen_display;
      RelativeLayout rlScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (rlScreenDisplay == null) {
        break missingId;
      }

      id = R.id.rl_standby_wallpaper_setting;
      RelativeLayout rlStandbyWallpaperSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlStandbyWallpaperSetting == null) {
        break missingId;
      }

      id = R.id.rl_standby_wallpaper_turn;
      RelativeLayout rlStandbyWallpaperTurn = ViewBindings.findChildViewById(rootView, id);
      if (rlStandbyWallpaperTurn == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      SeekBar sbBrightness = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.swc_24hour;
      SwitchCompat swc24hour = ViewBindings.findChildViewById(rootView, id);
      if (swc24hour == null) {
        break missingId;
      }

      id = R.id.swc_adaptive;
      SwitchCompat swcAdaptive = ViewBindings.findChildViewById(rootView, id);
      if (swcAdaptive == null) {
        break missingId;
      }

      id = R.id.swc_screen_display;
      SwitchCompat swcScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (swcScreenDisplay == null) {
        break missingId;
      }

      id = R.id.swc_standby_wallpaper_turn;
      SwitchCompat swcStandbyWallpaperTurn = ViewBindings.findChildViewById(rootView, id);
      if (swcStandbyWallpaperTurn == null) {
        break missingId;
      }

      id = R.id.tv_24hour_lab;
      TextView tv24hourLab = ViewBindings.findChildViewById(rootView, id);
      if (tv24hourLab == null) {
        break missingId;
      }

      id = R.id.tv_adaptive;
      TextView tvAdaptive = ViewBindings.findChildViewById(rootView, id);
      if (tvAdaptive == null) {
        break missingId;
      }

      id = R.id.tv_brightness_lab;
      TextView tvBrightnessLab = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessLab == null) {
        break missingId;
      }

      id = R.id.tv_brightness_title;
      TextView tvBrightnessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessTitle == null) {
        break missingId;
      }

      id = R.id.tv_brightness_value;
      TextView tvBrightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBrightnessValue == null) {
        break missingId;
      }

      id = R.id.tv_play_setting_lab;
      TextView tvPlaySettingLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySettingLab == null) {
        break missingId;
      }

      id = R.id.tv_playsettting_des;
      TextView tvPlaysetttingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaysetttingDes == null) {
        break missingId;
      }

      id = R.id.tv_screen_display;
      TextView tvScreenDisplay = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenDisplay == null) {
        break missingId;
      }

      id = R.id.tv_standby_title;
      TextView tvStandbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStandbyTitle == null) {
        break missingId;
      }

      id = R.id.tv_standby_wallpaper_lab;
      TextView tvStandbyWallpaperLab = ViewBindings.findChildViewById(rootView, id);
      if (tvStandbyWallpaperLab == null) {
        break missingId;
      }

      id = R.id.tv_standby_wallpaper_turn_lab;
      TextView tvStandbyWallpaperTurnLab = ViewBindings.findChildViewById(rootView, id);
      if (tvStandbyWallpaperTurnLab == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is looked up as a plain View because it is stored only through its own binding
      // class, not as a View.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the found header view so callers reach its children through vheader; this step runs
      // only after every other view in the block has been found.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast matches getRoot()'s return type; a root of any other class throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragScreenSettingBinding((RelativeLayout) rootView, iconLeft, iconRight, ivMore,
          ivStandbyWallpaperMore, llBrightnessContent, llStandby, llUi, rl24hour, rlPlaySetting,
          rlScreenDisplay, rlStandbyWallpaperSetting, rlStandbyWallpaperTurn, sbBrightness,
          swc24hour, swcAdaptive, swcScreenDisplay, swcStandbyWallpaperTurn, tv24hourLab,
          tvAdaptive, tvBrightnessLab, tvBrightnessTitle, tvBrightnessValue, tvPlaySettingLab,
          tvPlaysetttingDes, tvScreenDisplay, tvStandbyTitle, tvStandbyWallpaperLab,
          tvStandbyWallpaperTurnLab, binding_vheader);
    }
    // Reached only by a break; getResourceName turns the numeric id into a full package:type/entry
    // name, so the message names the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see the same exception type whichever view is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
