/*
 * Binds the light-control layout frag_yz_lightctrl to typed view fields. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by id in a fixed order and
 * passes them all to the private constructor. The root is exposed twice: through getRoot, and as
 * loadmoreView, which is the same object cast to RelativeLayout rather than a looked-up child. The
 * first absent child stops binding with a NullPointerException that names its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.views.view.seekbar.MapCircleSeekBar;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 智能灯泡 -> 灯光控制
 */
public final class FragYzLightctrlBinding implements ViewBinding {
  /**
   * Holds the same object as loadmoreView, because bind passes the root view for both arguments.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout loadmoreView;

  public final RelativeLayout vbtnBox;

  public final Button vbtnBright;

  public final Button vbtnNight;

  public final Button vbtnWarm;

  public final ImageView vbulbBg;

  public final ImageView vbulbBow;

  public final Button vbulbBtnMax;

  public final Button vbulbBtnMin;

  public final Button vbulbBtnMusic;

  public final Button vbulbBtnOnoff;

  /**
   * The layout must declare this seek bar class for vlightctrl_circle, because bind assigns the
   * found view straight to this type, and any other class fails there with a ClassCastException.
   */
  public final MapCircleSeekBar vlightctrlCircle;

  public final ImageView vlogo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a returned
   * binding is null.
   */
  private FragYzLightctrlBinding(RelativeLayout rootView,
      RelativeLayout loadmoreView, RelativeLayout vbtnBox,
      Button vbtnBright, Button vbtnNight, Button vbtnWarm,
      ImageView vbulbBg, ImageView vbulbBow, Button vbulbBtnMax,
      Button vbulbBtnMin, Button vbulbBtnMusic, Button vbulbBtnOnoff,
      MapCircleSeekBar vlightctrlCircle, ImageView vlogo) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no layout parameters from a
   * container.
   */
  public static FragYzLightctrlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters. The
   * view is added by hand when attachToParent is true, and that case needs a non-null parent or
   * addView fails.
   */
  public static FragYzLightctrlBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_lightctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets each failed lookup jump to the error path. Because id is set before
   * every search, it still holds the id that returned null when the block breaks.
   */
  public static FragYzLightctrlBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException instead of the missing-id message.
      RelativeLayout loadmoreView = (RelativeLayout) rootView;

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
      MapCircleSeekBar vlightctrlCircle = ViewBindings.findChildViewById(rootView, id);
      if (vlightctrlCircle == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = ViewBindings.findChildViewById(rootView, id);
      if (vlogo == null) {
        break missingId;
      }

      return new FragYzLightctrlBinding((RelativeLayout) rootView, loadmoreView, vbtnBox, vbtnBright,
          vbtnNight, vbtnWarm, vbulbBg, vbulbBow, vbulbBtnMax, vbulbBtnMin, vbulbBtnMusic,
          vbulbBtnOnoff, vlightctrlCircle, vlogo);
    }
    // Example: if vbtn_bright is absent, the vbtn_box check passes, id is left at
    // R.id.vbtn_bright, and getResourceName turns it into its full package:id/vbtn_bright name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
