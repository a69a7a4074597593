/*
 * Binds the views of the frag_play_control_sleep_sound layout, whose root is a FrameLayout, to
 * typed final fields. inflate builds the tree without letting the inflater attach it, optionally
 * adds it to the parent, and then calls bind. bind resolves each id in declaration order and
 * builds the object only when every view was found; otherwise it throws with the name of the first
 * absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragPlayControlPelbeNorBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it holds the view passed to bind after a cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView alarmClock;

  @NonNull
  public final FrameLayout alarmClockContainer;

  @NonNull
  public final ImageView countDown;

  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final TextView soundType;

  @NonNull
  public final TextView soundTypeTips;

  @NonNull
  public final TextView tvCountDown;

  /**
   * Bound as an ImageView here, while the orbitsound binding types the same id as a Button; each
   * binding class carries the view types of its own layout, and a mismatch fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final ImageView vcollapse;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final SeekBar vseekTime;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final TextView vsongName;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final TextView vsongRemainingTimetotal;

  @NonNull
  public final ImageView vsongStop;

  @NonNull
  public final RelativeLayout vsongTimebox;

  @NonNull
  public final TextView vsongTimetick;

  /**
   * A RelativeLayout in this layout, unlike the LinearLayout used for this id in the orbitsound
   * binding.
   */
  @NonNull
  public final RelativeLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Private so that instances come only from bind once all 21 views are known to be non-null; it
   * only stores its arguments.
   */
  private FragPlayControlPelbeNorBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView alarmClock, @NonNull FrameLayout alarmClockContainer,
      @NonNull ImageView countDown, @NonNull LinearLayout rlPlayControl,
      @NonNull TextView soundType, @NonNull TextView soundTypeTips, @NonNull TextView tvCountDown,
      @NonNull ImageView vcollapse, @NonNull LinearLayout vcontent, @NonNull SeekBar vseekTime,
      @NonNull SeekBar vseekVol, @NonNull ImageView vshadow, @NonNull ImageView vsongMode,
      @NonNull TextView vsongName, @NonNull ImageView vsongPlay,
      @NonNull TextView vsongRemainingTimetotal, @NonNull ImageView vsongStop,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
    this.rootView = rootView;
    this.alarmClock = alarmClock;
    this.alarmClockContainer = alarmClockContainer;
    this.countDown = countDown;
    this.rlPlayControl = rlPlayControl;
    this.soundType = soundType;
    this.soundTypeTips = soundTypeTips;
    this.tvCountDown = tvCountDown;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vseekTime = vseekTime;
    this.vseekVol = vseekVol;
    this.vshadow = vshadow;
    this.vsongMode = vsongMode;
    this.vsongName = vsongName;
    this.vsongPlay = vsongPlay;
    this.vsongRemainingTimetotal = vsongRemainingTimetotal;
    this.vsongStop = vsongStop;
    this.vsongTimebox = vsongTimebox;
    this.vsongTimetick = vsongTimetick;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Returns the FrameLayout root handed to bind, the view a caller places in its hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlayControlPelbeNorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's declared layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayControlPelbeNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root itself; the parent, when given, is
    // used only to build its layout params.
    View root = inflater.inflate(R.layout.frag_play_control_sleep_sound, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException;
      // attachment happens before bind, so a failed lookup leaves the root already added.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing a view for each of the 21 ids below, each of the
   * declared class; the first absent id is reported through the exception thrown at the end.
   */
  @NonNull
  public static FragPlayControlPelbeNorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so breaking out leaves it set to the first missing view.
    // For example, if only vsong_stop were absent, every earlier lookup would succeed and id would
    // name vsong_stop.
    missingId: {
      id = R.id.alarm_clock;
      ImageView alarmClock = ViewBindings.findChildViewById(rootView, id);
      if (alarmClock == null) {
        break missingId;
      }

      id = R.id.alarm_clock_container;
      FrameLayout alarmClockContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmClockContainer == null) {
        break missingId;
      }

      id = R.id.count_down;
      ImageView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.sound_type;
      TextView soundType = ViewBindings.findChildViewById(rootView, id);
      if (soundType == null) {
        break missingId;
      }

      id = R.id.sound_type_tips;
      TextView soundTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (soundTypeTips == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      ImageView vcollapse = ViewBindings.findChildViewById(rootView, id);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vseek_time;
      SeekBar vseekTime = ViewBindings.findChildViewById(rootView, id);
      if (vseekTime == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = ViewBindings.findChildViewById(rootView, id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = ViewBindings.findChildViewById(rootView, id);
      if (vshadow == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = ViewBindings.findChildViewById(rootView, id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = ViewBindings.findChildViewById(rootView, id);
      if (vsongPlay == null) {
        break missingId;
      }

      // Like every lookup here, this one casts the found view to the local's type, so a view of
      // another class at this id raises ClassCastException rather than the missing-view error.
      id = R.id.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = ViewBindings.findChildViewById(rootView, id);
      if (vsongRemainingTimetotal == null) {
        break missingId;
      }

      id = R.id.vsong_stop;
      ImageView vsongStop = ViewBindings.findChildViewById(rootView, id);
      if (vsongStop == null) {
        break missingId;
      }

      id = R.id.vsong_timebox;
      RelativeLayout vsongTimebox = ViewBindings.findChildViewById(rootView, id);
      if (vsongTimebox == null) {
        break missingId;
      }

      id = R.id.vsong_timetick;
      TextView vsongTimetick = ViewBindings.findChildViewById(rootView, id);
      if (vsongTimetick == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      RelativeLayout vvolbox = ViewBindings.findChildViewById(rootView, id);
      if (vvolbox == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // All lookups succeeded; the cast of rootView to FrameLayout is the last check and throws
      // ClassCastException for any other root type.
      return new FragPlayControlPelbeNorBinding((FrameLayout) rootView, alarmClock,
          alarmClockContainer, countDown, rlPlayControl, soundType, soundTypeTips, tvCountDown,
          vcollapse, vcontent, vseekTime, vseekVol, vshadow, vsongMode, vsongName, vsongPlay,
          vsongRemainingTimetotal, vsongStop, vsongTimebox, vsongTimetick, vvolbox, vvolumeBar);
    }
    // Converts the numeric id into its package:type/entry name so the message names the view;
    // getResourceName throws Resources.NotFoundException for an id that is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
