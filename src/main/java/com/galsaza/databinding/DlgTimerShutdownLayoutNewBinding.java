/*
 * Binds the dlg_timer_shutdown_layout_new layout to nine typed fields under a RelativeLayout root.
 * These include a Switch and the AlarmRangeBar view from com.views.view.seekbar.rbalarm. Either
 * inflate method builds the tree and passes it to bind, and bind can also wrap an existing tree.
 * bind resolves each child by R.id, throws a NullPointerException naming the first absent one, and
 * only then runs the private constructor.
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

import com.views.view.seekbar.rbalarm.AlarmRangeBar;
import com.galsaza.triangle.R;

/**
 * Instances exist only through bind, so each field is set to a view that was found.
 */
public final class DlgTimerShutdownLayoutNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AlarmRangeBar, so the child with this ID must be that class or a subclass;
   * findChildViewById returns it as that type.
   */
  @NonNull
  public final AlarmRangeBar alarmRangebar;

  /**
   * Typed as the framework Switch, not a compat switch class.
   */
  @NonNull
  public final Switch cbSleepTime;

  @NonNull
  public final RelativeLayout dlgShutdownRelative;

  @NonNull
  public final TextView idSleeptime;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final LinearLayout lineCb;

  @NonNull
  public final RelativeLayout rlAlarmRange;

  @NonNull
  public final TextView valarmTimedown;

  @NonNull
  public final ImageView viconImage;

  /**
   * Keeps the resolved references unchanged; it checks nothing itself.
   */
  private DlgTimerShutdownLayoutNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AlarmRangeBar alarmRangebar, @NonNull Switch cbSleepTime,
      @NonNull RelativeLayout dlgShutdownRelative, @NonNull TextView idSleeptime,
      @NonNull ImageView imgArrow, @NonNull LinearLayout lineCb,
      @NonNull RelativeLayout rlAlarmRange, @NonNull TextView valarmTimedown,
      @NonNull ImageView viconImage) {
    this.rootView = rootView;
    this.alarmRangebar = alarmRangebar;
    this.cbSleepTime = cbSleepTime;
    this.dlgShutdownRelative = dlgShutdownRelative;
    this.idSleeptime = idSleeptime;
    this.imgArrow = imgArrow;
    this.lineCb = lineCb;
    this.rlAlarmRange = rlAlarmRange;
    this.valarmTimedown = valarmTimedown;
    this.viconImage = viconImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgTimerShutdownLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgTimerShutdownLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout parameters for the root; true for attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_timer_shutdown_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException when any of the nine IDs is absent and ClassCastException when
   * rootView is not a RelativeLayout.
   */
  @NonNull
  public static DlgTimerShutdownLayoutNewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // On a null lookup the break skips the constructor call, and id is left holding the ID that
    // was not found.
    missingId: {
      id = R.id.alarm_rangebar;
      AlarmRangeBar alarmRangebar = ViewBindings.findChildViewById(rootView, id);
      if (alarmRangebar == null) {
        break missingId;
      }

      id = R.id.cb_sleep_time;
      Switch cbSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (cbSleepTime == null) {
        break missingId;
      }

      id = R.id.dlg_shutdown_relative;
      RelativeLayout dlgShutdownRelative = ViewBindings.findChildViewById(rootView, id);
      if (dlgShutdownRelative == null) {
        break missingId;
      }

      id = R.id.id_sleeptime;
      TextView idSleeptime = ViewBindings.findChildViewById(rootView, id);
      if (idSleeptime == null) {
        break missingId;
      }

      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.line_cb;
      LinearLayout lineCb = ViewBindings.findChildViewById(rootView, id);
      if (lineCb == null) {
        break missingId;
      }

      id = R.id.rl_alarm_range;
      RelativeLayout rlAlarmRange = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmRange == null) {
        break missingId;
      }

      id = R.id.valarm_timedown;
      TextView valarmTimedown = ViewBindings.findChildViewById(rootView, id);
      if (valarmTimedown == null) {
        break missingId;
      }

      id = R.id.vicon_image;
      ImageView viconImage = ViewBindings.findChildViewById(rootView, id);
      if (viconImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups have succeeded.
      return new DlgTimerShutdownLayoutNewBinding((RelativeLayout) rootView, alarmRangebar,
          cbSleepTime, dlgShutdownRelative, idSleeptime, imgArrow, lineCb, rlAlarmRange,
          valarmTimedown, viconImage);
    }
    // For example, if alarm_rangebar is absent, the very first lookup fails and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
