/*
 * Binds layout frag_bwallswifi_lightctrl to typed fields. The RelativeLayout root holds a
 * RelativeLayout box, seven Buttons, three ImageViews and a MapCircleSeekBar. inflate builds the
 * view tree and passes its root to bind. bind exposes the root twice, as rootView and as
 * loadmoreView, then runs twelve id lookups in a fixed order. It returns a binding when every
 * lookup succeeds, or throws a NullPointerException naming the first id found absent.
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

public final class FragBwallswifiLightctrlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView and getRoot(), so setting visibility or listeners through
   * either field acts on the whole layout.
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
  public final ImageView vbulbBg;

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
   * MapCircleSeekBar is a custom view type; it is located and type-checked by the same generic
   * lookup as the platform widgets.
   */
  @NonNull
  public final MapCircleSeekBar vlightctrlCircle;

  @NonNull
  public final ImageView vlogo;

  private FragBwallswifiLightctrlBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout loadmoreView, @NonNull RelativeLayout vbtnBox,
      @NonNull Button vbtnBright, @NonNull Button vbtnNight, @NonNull Button vbtnWarm,
      @NonNull ImageView vbulbBg, @NonNull ImageView vbulbBow, @NonNull Button vbulbBtnMax,
      @NonNull Button vbulbBtnMin, @NonNull Button vbulbBtnMusic, @NonNull Button vbulbBtnOnoff,
      @NonNull MapCircleSeekBar vlightctrlCircle, @NonNull ImageView vlogo) {
    this.rootView = rootView;
    this.loadmoreView = loadmoreView;
    this.vbtnBox = vbtnBox;
    this.vbtnBright = vbtnBright;
    this.vbtnNight = vbtnNight;
    this.vbtnWarm = vbtnWarm;
    this.vbulbBg = vbulbBg;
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

  @NonNull
  public static FragBwallswifiLightctrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBwallswifiLightctrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params, with attach set to false.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.frag_bwallswifi_lightctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBwallswifiLightctrlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. loadmoreView needs no lookup, so it can
    // never be the id reported after a break.
    missingId: {
      // The root layout itself serves as the load-more view.
      RelativeLayout loadmoreView = (RelativeLayout) rootView;

      id = R.id.vbtn_box;
      // findChildViewById is generic, so this assignment is where the RelativeLayout cast is
      // checked. A vbtn_box of another class throws ClassCastException instead of taking the
      // missing-id path.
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

      id = R.id.vbulb_bg;
      ImageView vbulbBg = ViewBindings.findChildViewById(rootView, id);
      if (vbulbBg == null) {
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
      // As with the other fields, if the view under vlightctrl_circle is not a MapCircleSeekBar,
      // this line throws ClassCastException rather than breaking out.
      MapCircleSeekBar vlightctrlCircle = ViewBindings.findChildViewById(rootView, id);
      if (vlightctrlCircle == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = ViewBindings.findChildViewById(rootView, id);
      if (vlogo == null) {
        break missingId;
      }

      // The root is cast once above for loadmoreView and again here. Both constructor slots
      // therefore receive the same reference, and both casts fail together if the root is not a
      // RelativeLayout.
      return new FragBwallswifiLightctrlBinding((RelativeLayout) rootView, loadmoreView, vbtnBox,
          vbtnBright, vbtnNight, vbtnWarm, vbulbBg, vbulbBow, vbulbBtnMax, vbulbBtnMin,
          vbulbBtnMusic, vbulbBtnOnoff, vlightctrlCircle, vlogo);
    }
    // Only the first absent id in check order is named. If vbulb_btn_min and vlogo are both
    // missing, the message names vbulb_btn_min, and vlogo surfaces only once that id exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
