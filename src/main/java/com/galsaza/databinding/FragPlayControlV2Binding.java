/*
 * Gives typed references to the 63 child views of the frag_play_control_v2 layout plus its
 * RelativeLayout root, so screens can use them without their own id lookups. Callers either
 * inflate, which inflates the layout and may add it to a parent before passing the tree to bind,
 * or call bind directly on a tree they inflated themselves. bind finds each child by id in a fixed
 * order, fails on the first one that is missing and only then calls the private constructor. Every
 * reference is final and set once, so one instance stays tied to one view tree for its whole life.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.views.view.CircleImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

/**
 * The class implements ViewBinding, and getRoot narrows its return type to RelativeLayout, so
 * callers get the concrete root type without a cast.
 */
public final class FragPlayControlV2Binding implements ViewBinding {
  /**
   * Holds the same view object that was passed to bind, after bind cast it to RelativeLayout. It
   * is private and read only through getRoot.
   */
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind returns nothing
   * until all 63 lookups succeed. Callers therefore need no null checks before they use these
   * views.
   */
  public final CustomVideoView calmRadioVideoBg;

  public final RelativeLayout itemLayout;

  public final ImageView ivAtmos;

  public final ImageView ivModeAtmos;

  public final RelativeLayout leftLayout;

  public final TextView musicQuality;

  public final RelativeLayout playViewHeader;

  public final ImageView primeThumbDown;

  public final ImageView primeThumbUp;

  public final RelativeLayout rightLayout;

  public final RelativeLayout rlCover;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  /**
   * The declared type here is LinearLayout, and the cast in bind has to use the same type. If the
   * view with this id is some other class in the layout, bind throws ClassCastException.
   */
  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlQuality;

  public final RelativeLayout rlSource;

  public final RelativeLayout sourceLayout;

  public final TextView tvAppDisplayName;

  public final TextView tvFixed;

  public final TextView tvTitle;

  public final TextView tvVolumeValue;

  public final TextView vaudioOutput;

  public final Button vbtnBack;

  /**
   * This field and vrotateCover share the CircleImageView type from an external package, so both
   * casts in bind depend on the layout using that exact class or a subclass of it.
   */
  public final CircleImageView vcircleImg;

  public final Button vcollapse;

  public final LinearLayout vcontent;

  public final RelativeLayout vdeviceSelectVolbox;

  public final ImageView vfavorite;

  public final RelativeLayout vfixedVolume;

  public final ImageView vihrImg;

  public final ImageView vliveNext;

  public final ImageView vlivePrev;

  public final ImageView vliveStop;

  /**
   * This is the only field of the AutofitTextView library type. If the layout changes this view to
   * a plain TextView, the cast in bind fails, even though the two types look alike to callers that
   * only set text.
   */
  public final AutofitTextView vquality;

  public final TextView vqualityNew;

  public final CircleImageView vrotateCover;

  /**
   * This and vseekVol are the two SeekBar fields. Having the same type means bind and the
   * constructor check nothing that would catch the two being swapped.
   */
  public final SeekBar vseekTime;

  public final SeekBar vseekVol;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  /**
   * vsingerName and vsongName both use MarqueeTextView, a custom class in the app's own view
   * package, so their casts are tied to that class.
   */
  public final MarqueeTextView vsingerName;

  public final ImageView vsongList;

  public final ImageView vsongListOld;

  public final ImageView vsongMode;

  public final ImageView vsongMore;

  public final MarqueeTextView vsongName;

  public final ImageView vsongNext;

  public final ImageView vsongOperateMore;

  public final ImageView vsongPlay;

  public final ImageView vsongPrev;

  public final TextView vsongRemainingTimetotal;

  public final RelativeLayout vsongTimebox;

  public final TextView vsongTimetick;

  public final TextView vsongTimetotal;

  public final LinearLayout vsongbox;

  public final ImageView vsource;

  public final ImageView vsourceOld;

  public final ImageView vsrc;

  public final ImageView vsubsource;

  public final ImageView vsubsourceOld;

  public final TextView vtitle;

  public final RelativeLayout vvolbox;

  public final ImageView vvolumeBar;

  /**
   * The constructor is private, so bind is the only way to create an instance and every instance
   * has passed bind's checks. The parameters follow field order. Many of them share a type, so
   * swapping two same-typed arguments (for example vsongNext and vsongPrev) would still compile
   * but connect each field to the other view.
   */
  private FragPlayControlV2Binding(RelativeLayout rootView,
      CustomVideoView calmRadioVideoBg, RelativeLayout itemLayout,
      ImageView ivAtmos, ImageView ivModeAtmos,
      RelativeLayout leftLayout, TextView musicQuality,
      RelativeLayout playViewHeader, ImageView primeThumbDown,
      ImageView primeThumbUp, RelativeLayout rightLayout,
      RelativeLayout rlCover, RelativeLayout rlImages,
      RelativeLayout rlOption, LinearLayout rlPlayControl,
      RelativeLayout rlQuality, RelativeLayout rlSource,
      RelativeLayout sourceLayout, TextView tvAppDisplayName,
      TextView tvFixed, TextView tvTitle, TextView tvVolumeValue,
      TextView vaudioOutput, Button vbtnBack,
      CircleImageView vcircleImg, Button vcollapse,
      LinearLayout vcontent, RelativeLayout vdeviceSelectVolbox,
      ImageView vfavorite, RelativeLayout vfixedVolume,
      ImageView vihrImg, ImageView vliveNext, ImageView vlivePrev,
      ImageView vliveStop, AutofitTextView vquality,
      TextView vqualityNew, CircleImageView vrotateCover,
      SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow,
      ImageView vshadowPercent, MarqueeTextView vsingerName,
      ImageView vsongList, ImageView vsongListOld,
      ImageView vsongMode, ImageView vsongMore,
      MarqueeTextView vsongName, ImageView vsongNext,
      ImageView vsongOperateMore, ImageView vsongPlay,
      ImageView vsongPrev, TextView vsongRemainingTimetotal,
      RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox,
      ImageView vsource, ImageView vsourceOld, ImageView vsrc,
      ImageView vsubsource, ImageView vsubsourceOld, TextView vtitle,
      RelativeLayout vvolbox, ImageView vvolumeBar) {
    // These assignments do no checks of their own; they rely on bind having rejected null for
    // every view. Each parameter goes to the field with the same name.
    this.rootView = rootView;
    this.calmRadioVideoBg = calmRadioVideoBg;
    this.itemLayout = itemLayout;
    this.ivAtmos = ivAtmos;
    this.ivModeAtmos = ivModeAtmos;
    this.leftLayout = leftLayout;
    this.musicQuality = musicQuality;
    this.playViewHeader = playViewHeader;
    this.primeThumbDown = primeThumbDown;
    this.primeThumbUp = primeThumbUp;
    this.rightLayout = rightLayout;
    this.rlCover = rlCover;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.rlQuality = rlQuality;
    this.rlSource = rlSource;
    this.sourceLayout = sourceLayout;
    this.tvAppDisplayName = tvAppDisplayName;
    this.tvFixed = tvFixed;
    this.tvTitle = tvTitle;
    this.tvVolumeValue = tvVolumeValue;
    this.vaudioOutput = vaudioOutput;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vdeviceSelectVolbox = vdeviceSelectVolbox;
    this.vfavorite = vfavorite;
    this.vfixedVolume = vfixedVolume;
    this.vihrImg = vihrImg;
    this.vliveNext = vliveNext;
    this.vlivePrev = vlivePrev;
    this.vliveStop = vliveStop;
    this.vquality = vquality;
    this.vqualityNew = vqualityNew;
    this.vrotateCover = vrotateCover;
    this.vseekTime = vseekTime;
    this.vseekVol = vseekVol;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongList = vsongList;
    this.vsongListOld = vsongListOld;
    this.vsongMode = vsongMode;
    this.vsongMore = vsongMore;
    this.vsongName = vsongName;
    this.vsongNext = vsongNext;
    this.vsongOperateMore = vsongOperateMore;
    this.vsongPlay = vsongPlay;
    this.vsongPrev = vsongPrev;
    this.vsongRemainingTimetotal = vsongRemainingTimetotal;
    this.vsongTimebox = vsongTimebox;
    this.vsongTimetick = vsongTimetick;
    this.vsongTimetotal = vsongTimetotal;
    this.vsongbox = vsongbox;
    this.vsource = vsource;
    this.vsourceOld = vsourceOld;
    this.vsrc = vsrc;
    this.vsubsource = vsubsource;
    this.vsubsourceOld = vsubsourceOld;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Returns the root stored by the constructor, the tree's top view, not one of the 63 children.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to create LayoutParams from, and any
   * layout_* attributes on the XML root are ignored until a later addView supplies params.
   */
  public static FragPlayControlV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  public static FragPlayControlV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This always passes false for attaching, even when the caller asked for it. The parent is
    // still used to build LayoutParams for the root, and attaching is done by hand on the next
    // lines.
    View root = inflater.inflate(R.layout.frag_play_control_v2, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws because a view is missing, root
      // stays attached to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that is missing a required id fails the same
    // way whichever entry point the caller used.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. Checks run in field order and stop at the first missing
   * id, so only that one is reported even when several are absent. A null result from
   * ViewBindings.findChildViewById for any id counts as missing. A view whose type no longer
   * matches its cast throws ClassCastException instead. To add a view, add a field, a constructor
   * parameter, a lookup block and a constructor argument, all in the same position.
   */
  public static FragPlayControlV2Binding bind(View rootView) {
    // Any missing child view jumps out of this block with its id set for the error message.
    int id;
    // Java allows break on any labeled block. Each failed check jumps past the return at the
    // block's end and lands on the throw below, with id still holding the id whose lookup returned
    // null.
    missingId: {
      // id is set before each lookup, so when a check breaks out, id names the view that failed.
      // For example, if calm_radio_video_bg is found but item_layout is not, id holds
      // R.id.item_layout when the second check breaks, and the message names item_layout.
      id = R.id.calm_radio_video_bg;
      // The cast runs before the null check. In Java a null reference passes any reference cast,
      // so a missing view gets to the null check, while a present view of the wrong class throws
      // at this cast.
      CustomVideoView calmRadioVideoBg = (CustomVideoView) ViewBindings.findChildViewById(rootView, id);
      if (calmRadioVideoBg == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_atmos;
      ImageView ivAtmos = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAtmos == null) {
        break missingId;
      }

      // Lookups of ImageView-typed views like this one will also accept any subclass of ImageView
      // the layout uses. The cast only requires assignability, not the exact class.
      id = R.id.iv_mode_atmos;
      ImageView ivModeAtmos = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModeAtmos == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.music_quality;
      TextView musicQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.id.play_view_header;
      RelativeLayout playViewHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.id.prime_thumb_down;
      ImageView primeThumbDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primeThumbDown == null) {
        break missingId;
      }

      id = R.id.prime_thumb_up;
      ImageView primeThumbUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primeThumbUp == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlOption == null) {
        break missingId;
      }

      // As with the field, this cast is to LinearLayout, so the layout's view for rl_play_control
      // has to be a LinearLayout or a subclass for bind to get past this point.
      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_quality;
      RelativeLayout rlQuality = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlQuality == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.source_layout;
      RelativeLayout sourceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_display_name;
      TextView tvAppDisplayName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_fixed;
      TextView tvFixed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFixed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      id = R.id.vaudio_output;
      TextView vaudioOutput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vaudioOutput == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      CircleImageView vcircleImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcircleImg == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      Button vcollapse = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vcollapse == null) {
        break missingId;
      }

      // Whether one view is nested inside another has no effect on these checks. Each id is looked
      // up from rootView, not from the previously found views, so moving a view elsewhere in the
      // tree keeps bind working as long as the id still resolves.
      id = R.id.vcontent;
      LinearLayout vcontent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.id.vfavorite;
      ImageView vfavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.id.vfixed_volume;
      RelativeLayout vfixedVolume = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vfixedVolume == null) {
        break missingId;
      }

      id = R.id.vihr_img;
      ImageView vihrImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.id.vlive_next;
      ImageView vliveNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vliveNext == null) {
        break missingId;
      }

      id = R.id.vlive_prev;
      ImageView vlivePrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vlivePrev == null) {
        break missingId;
      }

      id = R.id.vlive_stop;
      ImageView vliveStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vliveStop == null) {
        break missingId;
      }

      // This is the one lookup cast to AutofitTextView. Changing the XML element type to a plain
      // TextView makes this line throw ClassCastException instead of taking the missing-id path.
      id = R.id.vquality;
      AutofitTextView vquality = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vquality_new;
      TextView vqualityNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vqualityNew == null) {
        break missingId;
      }

      // This is the second CircleImageView lookup. It is checked separately from vcircle_img, so
      // the layout needs two distinct ids, and finding one of them says nothing about the other.
      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (vrotateCover == null) {
        break missingId;
      }

      // The two SeekBar lookups on these lines are independent, and the same applies here: a
      // missing vseek_time stops bind before vseek_vol is ever looked up.
      id = R.id.vseek_time;
      SeekBar vseekTime = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vseekTime == null) {
        break missingId;
      }

      id = R.id.vseek_vol;
      SeekBar vseekVol = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.id.vshadow;
      ImageView vshadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadow == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // Lookups of MarqueeTextView, here and for vsong_name, require the layout to use that custom
      // class. A TextView at this id fails the cast.
      id = R.id.vsinger_name;
      MarqueeTextView vsingerName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.id.vsong_list_old;
      ImageView vsongListOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongListOld == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_more;
      ImageView vsongMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongMore == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      MarqueeTextView vsongName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_next;
      ImageView vsongNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongNext == null) {
        break missingId;
      }

      id = R.id.vsong_operate_more;
      ImageView vsongOperateMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongOperateMore == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_prev;
      ImageView vsongPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsongPrev == null) {
        break missingId;
      }

      // The ids near the end of the order, such as this one, are looked up only after every
      // earlier lookup has succeeded, so a fault here shows up only once the earlier views are all
      // in place.
      id = R.id.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongRemainingTimetotal == null) {
        break missingId;
      }

      id = R.id.vsong_timebox;
      RelativeLayout vsongTimebox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsongTimebox == null) {
        break missingId;
      }

      id = R.id.vsong_timetick;
      TextView vsongTimetick = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongTimetick == null) {
        break missingId;
      }

      id = R.id.vsong_timetotal;
      TextView vsongTimetotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsongTimetotal == null) {
        break missingId;
      }

      id = R.id.vsongbox;
      LinearLayout vsongbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsongbox == null) {
        break missingId;
      }

      // vsource and vsource_old are separate ids with separate checks. The layout must contain
      // both, and removing either one makes bind throw.
      id = R.id.vsource;
      ImageView vsource = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsource == null) {
        break missingId;
      }

      id = R.id.vsource_old;
      ImageView vsourceOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsourceOld == null) {
        break missingId;
      }

      id = R.id.vsrc;
      ImageView vsrc = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsrc == null) {
        break missingId;
      }

      id = R.id.vsubsource;
      ImageView vsubsource = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vsubsource_old;
      ImageView vsubsourceOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vsubsourceOld == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      RelativeLayout vvolbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vvolbox == null) {
        break missingId;
      }

      // This is the last check. Once it passes, all 63 locals are non-null and execution reaches
      // the return, so the throw below can only be reached through a break.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of another class
      // therefore passes every child check and then throws ClassCastException. The argument order
      // must match the constructor's parameter order exactly.
      return new FragPlayControlV2Binding((RelativeLayout) rootView, calmRadioVideoBg, itemLayout,
          ivAtmos, ivModeAtmos, leftLayout, musicQuality, playViewHeader, primeThumbDown,
          primeThumbUp, rightLayout, rlCover, rlImages, rlOption, rlPlayControl, rlQuality,
          rlSource, sourceLayout, tvAppDisplayName, tvFixed, tvTitle, tvVolumeValue, vaudioOutput,
          vbtnBack, vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume,
          vihrImg, vliveNext, vlivePrev, vliveStop, vquality, vqualityNew, vrotateCover, vseekTime,
          vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode,
          vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
          vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
          vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Control reaches this line only through a break. getResourceName turns the numeric id into
    // the resource's "package:type/entry" name, so a missing item_layout produces a message ending
    // in id/item_layout instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException with the resolved name added. Code that
    // catches this to allow a partial layout has to catch that exception type, and it receives no
    // binding object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
