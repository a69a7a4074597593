/*
 * Binds the frag_alarm_picker_layout_muzo2 layout to typed fields, so callers reach its views
 * without their own findViewById calls. inflate creates the view tree from the layout resource,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up each required
 * view by id in a fixed order inside a labeled block, wraps the included header in
 * ItemNavigationBarMuzo2Binding, and on success hands all views to the private constructor. The
 * first lookup that returns null breaks out of the block, and its id becomes the resource name in
 * a NullPointerException message. Every field is final and set once.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import com.galsaza.view.MyScrollView;
import com.galsaza.view.alarm.PickerScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances can only come from bind, since the constructor is private; both inflate overloads
 * route through bind as well.
 */
public final class FragAlarmPickerLayoutMuzo2Binding implements ViewBinding {
  /**
   * Same object as pickerRel; kept separately as the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alarmRateText;

  @NonNull
  public final MyScrollView alarmSettingSc;

  @NonNull
  public final TextView alarmVolumeText;

  @NonNull
  public final TextView choosMusicText;

  @NonNull
  public final TextView choosMusicText1;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView ivMoreVolume;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final RelativeLayout llRepeat;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final RelativeLayout pickerGroup;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and rootView refer to
   * one and the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout pickerRel;

  @NonNull
  public final RelativeLayout pickerRelative;

  /**
   * The three PickerScrollView fields hold the package's own picker widget class; bind casts each
   * found view to it.
   */
  @NonNull
  public final PickerScrollView pickerscrlllview;

  @NonNull
  public final PickerScrollView pickerscrlllview1;

  @NonNull
  public final PickerScrollView pickerscrlllview2;

  /**
   * rbFiv through rbTwo are seven separate CheckBox fields, declared and looked up in alphabetical
   * order of their names, not numeric order.
   */
  @NonNull
  public final CheckBox rbFiv;

  @NonNull
  public final CheckBox rbFour;

  @NonNull
  public final CheckBox rbOne;

  @NonNull
  public final CheckBox rbSeven;

  @NonNull
  public final CheckBox rbSix;

  @NonNull
  public final CheckBox rbThr;

  @NonNull
  public final CheckBox rbTwo;

  @NonNull
  public final RelativeLayout relativeMusic;

  @NonNull
  public final RelativeLayout relativePinglu;

  @NonNull
  public final RelativeLayout relativeSound;

  @NonNull
  public final LinearLayout repeatLl;

  @NonNull
  public final RelativeLayout repeatRl;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final RelativeLayout rlDuration;

  @NonNull
  public final RelativeLayout rlVolume;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final View vEmpty1;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final ImageView vdeviceSelectChannelBar1;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox1;

  @NonNull
  public final ImageView vdeviceSelectVolimg1;

  @NonNull
  public final SeekBar vdeviceSelectVolseeker1;

  /**
   * Nested binding for the included header, built from the view found under R.id.vheader; the
   * header's children are reached through it rather than through this class.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final View vlin6;

  @NonNull
  public final TextView vtxtVolume;

  private FragAlarmPickerLayoutMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView alarmRateText, @NonNull MyScrollView alarmSettingSc,
      @NonNull TextView alarmVolumeText, @NonNull TextView choosMusicText,
      @NonNull TextView choosMusicText1, @NonNull TextView durationText,
      @NonNull ImageView ivMoreVolume, @NonNull LinearLayout llMid,
      @NonNull RelativeLayout llRepeat, @NonNull Switch onOff, @NonNull RelativeLayout pickerGroup,
      @NonNull RelativeLayout pickerRel, @NonNull RelativeLayout pickerRelative,
      @NonNull PickerScrollView pickerscrlllview, @NonNull PickerScrollView pickerscrlllview1,
      @NonNull PickerScrollView pickerscrlllview2, @NonNull CheckBox rbFiv,
      @NonNull CheckBox rbFour, @NonNull CheckBox rbOne, @NonNull CheckBox rbSeven,
      @NonNull CheckBox rbSix, @NonNull CheckBox rbThr, @NonNull CheckBox rbTwo,
      @NonNull RelativeLayout relativeMusic, @NonNull RelativeLayout relativePinglu,
      @NonNull RelativeLayout relativeSound, @NonNull LinearLayout repeatLl,
      @NonNull RelativeLayout repeatRl, @NonNull RelativeLayout rlDel,
      @NonNull RelativeLayout rlDuration, @NonNull RelativeLayout rlVolume,
      @NonNull TextView textView11, @NonNull TextView textView16, @NonNull TextView tvDel,
      @NonNull View vEmpty1, @NonNull View vLine1, @NonNull View vLine2,
      @NonNull ImageView vdeviceSelectChannelBar1, @NonNull RelativeLayout vdeviceSelectVolbox1,
      @NonNull ImageView vdeviceSelectVolimg1, @NonNull SeekBar vdeviceSelectVolseeker1,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull View vlin6,
      @NonNull TextView vtxtVolume) {
    this.rootView = rootView;
    this.alarmRateText = alarmRateText;
    this.alarmSettingSc = alarmSettingSc;
    this.alarmVolumeText = alarmVolumeText;
    this.choosMusicText = choosMusicText;
    this.choosMusicText1 = choosMusicText1;
    this.durationText = durationText;
    this.ivMoreVolume = ivMoreVolume;
    this.llMid = llMid;
    this.llRepeat = llRepeat;
    this.onOff = onOff;
    this.pickerGroup = pickerGroup;
    this.pickerRel = pickerRel;
    this.pickerRelative = pickerRelative;
    this.pickerscrlllview = pickerscrlllview;
    this.pickerscrlllview1 = pickerscrlllview1;
    this.pickerscrlllview2 = pickerscrlllview2;
    this.rbFiv = rbFiv;
    this.rbFour = rbFour;
    this.rbOne = rbOne;
    this.rbSeven = rbSeven;
    this.rbSix = rbSix;
    this.rbThr = rbThr;
    this.rbTwo = rbTwo;
    this.relativeMusic = relativeMusic;
    this.relativePinglu = relativePinglu;
    this.relativeSound = relativeSound;
    this.repeatLl = repeatLl;
    this.repeatRl = repeatRl;
    this.rlDel = rlDel;
    this.rlDuration = rlDuration;
    this.rlVolume = rlVolume;
    this.textView11 = textView11;
    this.textView16 = textView16;
    this.tvDel = tvDel;
    this.vEmpty1 = vEmpty1;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vdeviceSelectChannelBar1 = vdeviceSelectChannelBar1;
    this.vdeviceSelectVolbox1 = vdeviceSelectVolbox1;
    this.vdeviceSelectVolimg1 = vdeviceSelectVolimg1;
    this.vdeviceSelectVolseeker1 = vdeviceSelectVolseeker1;
    this.vheader = vheader;
    this.vlin6 = vlin6;
    this.vtxtVolume = vtxtVolume;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, matching the cast applied to the root
   * in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the call returning the layout's own root rather than parent, which is
    // what bind expects; parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.frag_alarm_picker_layout_muzo2, parent, false);
    // When attachToParent is true, the caller must pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required view is still added to parent
    // before the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any view, but the cast that fills pickerRel requires rootView to be a RelativeLayout;
   * otherwise a ClassCastException is thrown once the eleven lookups before that cast have
   * succeeded.
   */
  @NonNull
  public static FragAlarmPickerLayoutMuzo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: each break skips the return at its end and lands on the throw below, so only
    // one exit path builds an instance.
    missingId: {
      // Lookups run in field order, and if several views are missing only the first in this
      // sequence is reported; for example, if both alarm_rate_text and vtxt_volume are absent, the
      // message names alarm_rate_text.
      id = R.id.alarm_rate_text;
      TextView alarmRateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmRateText == null) {
        break missingId;
      }

      id = R.id.alarm_setting_sc;
      // The cast to the package's MyScrollView assumes the layout declares that exact class under
      // this id; any other view type makes it throw ClassCastException.
      MyScrollView alarmSettingSc = (MyScrollView) ViewBindings.findChildViewById(rootView, id);
      if (alarmSettingSc == null) {
        break missingId;
      }

      id = R.id.alarm_volume_text;
      TextView alarmVolumeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alarmVolumeText == null) {
        break missingId;
      }

      id = R.id.choos_music_text;
      TextView choosMusicText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (choosMusicText == null) {
        break missingId;
      }

      id = R.id.choos_music_text1;
      TextView choosMusicText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (choosMusicText1 == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.iv_more_volume;
      ImageView ivMoreVolume = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMoreVolume == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      RelativeLayout llRepeat = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.onOff;
      Switch onOff = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.picker_group;
      RelativeLayout pickerGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickerGroup == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root's own id could
      // never be found that way; the root itself is used instead, with no null check and no change
      // to id.
      RelativeLayout pickerRel = (RelativeLayout) rootView;

      id = R.id.picker_relative;
      RelativeLayout pickerRelative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickerRelative == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview;
      PickerScrollView pickerscrlllview = (PickerScrollView) ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview1;
      PickerScrollView pickerscrlllview1 = (PickerScrollView) ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview1 == null) {
        break missingId;
      }

      id = R.id.pickerscrlllview2;
      PickerScrollView pickerscrlllview2 = (PickerScrollView) ViewBindings.findChildViewById(rootView, id);
      if (pickerscrlllview2 == null) {
        break missingId;
      }

      id = R.id.rb_fiv;
      CheckBox rbFiv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rbFiv == null) {
        break missingId;
      }

      id = R.id.rb_four;
      CheckBox rbFour = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rbFour == null) {
        break missingId;
      }

      id = R.id.rb_one;
      CheckBox rbOne = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rbOne == null) {
        break missingId;
      }

      id = R.id.rb_seven;
      CheckBox rbSeven = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rbSeven == null) {
        break missingId;
      }

      id = R.id.rb_six;
      CheckBox rbSix = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rbSix == null) {
        break missingId;
      }

      id = R.id.rb_thr;
      CheckBox rbThr = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rbThr == null) {
        break missingId;
      }

      id = R.id.rb_two;
      CheckBox rbTwo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (rbTwo == null) {
        break missingId;
      }

      id = R.id.relative_music;
      RelativeLayout relativeMusic = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeMusic == null) {
        break missingId;
      }

      id = R.id.relative_pinglu;
      RelativeLayout relativePinglu = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePinglu == null) {
        break missingId;
      }

      id = R.id.relative_sound;
      RelativeLayout relativeSound = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeSound == null) {
        break missingId;
      }

      id = R.id.repeat_ll;
      LinearLayout repeatLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (repeatLl == null) {
        break missingId;
      }

      id = R.id.repeat_rl;
      RelativeLayout repeatRl = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (repeatRl == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.rl_duration;
      RelativeLayout rlDuration = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }

      id = R.id.rl_volume;
      RelativeLayout rlVolume = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlVolume == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.v_empty_1;
      // Plain View lookups need no cast, and only presence is checked, so any widget type under
      // this id is accepted.
      View vEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty1 == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_channel_bar1;
      ImageView vdeviceSelectChannelBar1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectChannelBar1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox1;
      RelativeLayout vdeviceSelectVolbox1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolbox1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volimg1;
      ImageView vdeviceSelectVolimg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolimg1 == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volseeker1;
      SeekBar vdeviceSelectVolseeker1 = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolseeker1 == null) {
        break missingId;
      }

      // The header lookup checks only that the view exists; its contents are then bound by
      // ItemNavigationBarMuzo2Binding before the last two lookups run.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vlin6;
      View vlin6 = ViewBindings.findChildViewById(rootView, id);
      if (vlin6 == null) {
        break missingId;
      }

      // Last required lookup; if it fails, id still holds vtxt_volume's id when control reaches
      // the throw.
      id = R.id.vtxt_volume;
      TextView vtxtVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtVolume == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView goes in twice in effect, as the root
      // cast here and as pickerRel.
      return new FragAlarmPickerLayoutMuzo2Binding((RelativeLayout) rootView, alarmRateText,
          alarmSettingSc, alarmVolumeText, choosMusicText, choosMusicText1, durationText,
          ivMoreVolume, llMid, llRepeat, onOff, pickerGroup, pickerRel, pickerRelative,
          pickerscrlllview, pickerscrlllview1, pickerscrlllview2, rbFiv, rbFour, rbOne, rbSeven,
          rbSix, rbThr, rbTwo, relativeMusic, relativePinglu, relativeSound, repeatLl, repeatRl,
          rlDel, rlDuration, rlVolume, textView11, textView16, tvDel, vEmpty1, vLine1, vLine2,
          vdeviceSelectChannelBar1, vdeviceSelectVolbox1, vdeviceSelectVolimg1,
          vdeviceSelectVolseeker1, binding_vheader, vlin6, vtxtVolume);
    }
    // id holds whichever lookup broke out of the block; getResourceName expands it to a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so a caller of either inflate overload sees it
    // as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
