/*
 * Inflates or wraps the frag_lightctrl_lumisound layout and returns typed references to its root
 * and to eleven child views found by ID, so callers do not repeat lookups. Both inflate overloads
 * lead into bind. bind resolves each child ID in a fixed order, then either builds the binding
 * through the private constructor or throws for the first ID it cannot find. The root view fills
 * two fields: rootView, which getRoot returns, and the public loadmoreView. Every field is final
 * and is set once in the constructor, so a binding never changes after it is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.triangle.R;

/**
 * Instances come only from bind, because the constructor is private. The inflate methods are the
 * usual entry point when no view exists yet.
 */
public final class FragLightctrlLumisoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is not looked up by ID. bind sets it to the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout loadmoreView;

  @NonNull
  public final RelativeLayout vbtnBox;

  @NonNull
  public final Button vbtnBright;

  @NonNull
  public final Button vbtnNight;

  @NonNull
  public final Button vbtnWarm;

  @NonNull
  public final ImageView vbulbBow;

  @NonNull
  public final Button vbulbBtnMax;

  @NonNull
  public final Button vbulbBtnMin;

  @NonNull
  public final Button vbulbBtnMusic;

  @NonNull
  public final Button vbulbBtnOnoff;

  /**
   * Typed as MapCircleSeekBar, so a view of another class under R.id.vlightctrl_circle makes bind
   * throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MapCircleSeekBar vlightctrlCircle;

  @NonNull
  public final ImageView vlogo;

  private FragLightctrlLumisoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadmoreView, @NonNull RelativeLayout vbtnBox, @NonNull Button vbtnBright,
      @NonNull Button vbtnNight, @NonNull Button vbtnWarm, @NonNull ImageView vbulbBow,
      @NonNull Button vbulbBtnMax, @NonNull Button vbulbBtnMin, @NonNull Button vbulbBtnMusic,
      @NonNull Button vbulbBtnOnoff, @NonNull MapCircleSeekBar vlightctrlCircle,
      @NonNull ImageView vlogo) {
    this.rootView = rootView;
    this.loadmoreView = loadmoreView;
    this.vbtnBox = vbtnBox;
    this.vbtnBright = vbtnBright;
    this.vbtnNight = vbtnNight;
    this.vbtnWarm = vbtnWarm;
    this.vbulbBow = vbulbBow;
    this.vbulbBtnMax = vbulbBtnMax;
    this.vbulbBtnMin = vbulbBtnMin;
    this.vbulbBtnMusic = vbulbBtnMusic;
    this.vbulbBtnOnoff = vbulbBtnOnoff;
    this.vlightctrlCircle = vlightctrlCircle;
    this.vlogo = vlogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent, so the inflated root gets no layout params from a parent and is left
   * detached until the caller adds it.
   */
  @NonNull
  public static FragLightctrlLumisoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLightctrlLumisoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. inflate then returns the layout root itself, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.frag_lightctrl_lumisound, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first missing ID, so later views are never checked. For example, with
   * vbtn_box present and vbtn_bright absent, the exception names vbtn_bright and vbtn_night is
   * never searched. The cast of the root at the top of the method runs before any lookup, so a
   * root that is not a RelativeLayout throws ClassCastException first.
   */
  @NonNull
  public static FragLightctrlLumisoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    RelativeLayout loadmoreView = (RelativeLayout) rootView;

    // id is reassigned just before each lookup, which lets the code after the block report the
    // exact ID that failed.
    int id;
    missingId: {
      id = R.id.vbtn_box;
      RelativeLayout vbtnBox = ViewBindings.findChildViewById(rootView, id);
      if (vbtnBox == null) {
        break missingId;
      }

      id = R.id.vbtn_bright;
      Button vbtnBright = ViewBindings.findChildViewById(rootView, id);
      if (vbtnBright == null) {
        break missingId;
      }

      id = R.id.vbtn_night;
      Button vbtnNight = ViewBindings.findChildViewById(rootView, id);
      if (vbtnNight == null) {
        break missingId;
      }

      id = R.id.vbtn_warm;
      Button vbtnWarm = ViewBindings.findChildViewById(rootView, id);
      if (vbtnWarm == null) {
        break missingId;
      }

      id = R.id.vbulb_bow;
      ImageView vbulbBow = ViewBindings.findChildViewById(rootView, id);
      if (vbulbBow == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_max;
      Button vbulbBtnMax = ViewBindings.findChildViewById(rootView, id);
      if (vbulbBtnMax == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_min;
      Button vbulbBtnMin = ViewBindings.findChildViewById(rootView, id);
      if (vbulbBtnMin == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_music;
      Button vbulbBtnMusic = ViewBindings.findChildViewById(rootView, id);
      if (vbulbBtnMusic == null) {
        break missingId;
      }

      id = R.id.vbulb_btn_onoff;
      Button vbulbBtnOnoff = ViewBindings.findChildViewById(rootView, id);
      if (vbulbBtnOnoff == null) {
        break missingId;
      }

      id = R.id.vlightctrl_circle;
      MapCircleSeekBar vlightctrlCircle = ViewBindings.findChildViewById(rootView, id);
      if (vlightctrlCircle == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = ViewBindings.findChildViewById(rootView, id);
      if (vlogo == null) {
        break missingId;
      }

      return new FragLightctrlLumisoundBinding((RelativeLayout) rootView, loadmoreView, vbtnBox,
          vbtnBright, vbtnNight, vbtnWarm, vbulbBow, vbulbBtnMax, vbulbBtnMin, vbulbBtnMusic,
          vbulbBtnOnoff, vlightctrlCircle, vlogo);
    }
    // getResourceName gives the full package:type/entry form; for example, the name ends in
    // id/vlogo when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
