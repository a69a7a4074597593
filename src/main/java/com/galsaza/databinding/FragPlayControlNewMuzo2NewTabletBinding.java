/*
 * Wraps an inflated play-control layout and exposes its child views as final typed fields, so
 * callers can reach them without repeated findViewById calls. Callers get an instance from one of
 * the inflate overloads, which inflate the layout resource and pass the root to bind. They can
 * also call bind directly with a view already inflated from that layout. bind looks up each
 * required child by id in a fixed order, and the private constructor only stores the references it
 * receives. If any child is absent, bind throws instead of returning a partly filled binding, so
 * every public field of a returned instance refers to a found view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.views.view.CircleImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

/**
 * All fields are final and set once by the constructor, and the class adds no behaviour to the
 * views, so any listeners or display state belong to whatever code reads these fields.
 */
public final class FragPlayControlNewMuzo2NewTabletBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so the layout's root element must be a RelativeLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomVideoView calmRadioVideoBg;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivAtmos;

  @NonNull
  public final ImageView ivModeAtmos;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final TextView musicQuality;

  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final ImageView primeThumbDown;

  @NonNull
  public final ImageView primeThumbUp;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final RelativeLayout rlSource;

  @NonNull
  public final RelativeLayout sourceLayout;

  @NonNull
  public final TextView tvAppDisplayName;

  @NonNull
  public final TextView tvFixed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vaudioOutput;

  @NonNull
  public final Button vbtnBack;

  @NonNull
  public final CircleImageView vcircleImg;

  @NonNull
  public final Button vcollapse;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final RelativeLayout vdeviceSelectVolbox;

  @NonNull
  public final ImageView vfavorite;

  @NonNull
  public final RelativeLayout vfixedVolume;

  @NonNull
  public final ImageView vihrImg;

  @NonNull
  public final ImageView vliveNext;

  @NonNull
  public final ImageView vlivePrev;

  @NonNull
  public final ImageView vliveStop;

  @NonNull
  public final AutofitTextView vquality;

  @NonNull
  public final TextView vqualityNew;

  @NonNull
  public final CircleImageView vrotateCover;

  @NonNull
  public final SeekBar vseekTime;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vshadowPercent;

  @NonNull
  public final MarqueeTextView vsingerName;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vsongListOld;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final MarqueeTextView vsongName;

  @NonNull
  public final ImageView vsongNext;

  @NonNull
  public final ImageView vsongOperateMore;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final ImageView vsongPrev;

  @NonNull
  public final TextView vsongRemainingTimetotal;

  @NonNull
  public final RelativeLayout vsongTimebox;

  @NonNull
  public final TextView vsongTimetick;

  @NonNull
  public final TextView vsongTimetotal;

  @NonNull
  public final LinearLayout vsongbox;

  @NonNull
  public final ImageView vsource;

  @NonNull
  public final ImageView vsourceOld;

  @NonNull
  public final ImageView vsrc;

  @NonNull
  public final ImageView vsubsource;

  @NonNull
  public final ImageView vsubsourceOld;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final RelativeLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Private, so instances come only from bind, which passes its arguments in the same order as
   * these parameters. Many parameters share a type such as ImageView or RelativeLayout, so
   * swapping two of them in either list still compiles but wires views to the wrong fields.
   */
  private FragPlayControlNewMuzo2NewTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomVideoView calmRadioVideoBg, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView ivAtmos, @NonNull ImageView ivModeAtmos,
      @NonNull RelativeLayout leftLayout, @NonNull TextView musicQuality,
      @NonNull RelativeLayout playViewHeader, @NonNull ImageView primeThumbDown,
      @NonNull ImageView primeThumbUp, @NonNull RelativeLayout rightLayout,
      @NonNull RelativeLayout rlCover, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlSource, @NonNull RelativeLayout sourceLayout,
      @NonNull TextView tvAppDisplayName, @NonNull TextView tvFixed, @NonNull TextView tvTitle,
      @NonNull TextView vaudioOutput, @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg,
      @NonNull Button vcollapse, @NonNull LinearLayout vcontent,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull ImageView vfavorite,
      @NonNull RelativeLayout vfixedVolume, @NonNull ImageView vihrImg,
      @NonNull ImageView vliveNext, @NonNull ImageView vlivePrev, @NonNull ImageView vliveStop,
      @NonNull AutofitTextView vquality, @NonNull TextView vqualityNew,
      @NonNull CircleImageView vrotateCover, @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol,
      @NonNull ImageView vshadow, @NonNull ImageView vshadowPercent,
      @NonNull MarqueeTextView vsingerName, @NonNull ImageView vsongList,
      @NonNull ImageView vsongListOld, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull MarqueeTextView vsongName, @NonNull ImageView vsongNext,
      @NonNull ImageView vsongOperateMore, @NonNull ImageView vsongPlay,
      @NonNull ImageView vsongPrev, @NonNull TextView vsongRemainingTimetotal,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull TextView vsongTimetotal, @NonNull LinearLayout vsongbox,
      @NonNull ImageView vsource, @NonNull ImageView vsourceOld, @NonNull ImageView vsrc,
      @NonNull ImageView vsubsource, @NonNull ImageView vsubsourceOld, @NonNull TextView vtitle,
      @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
    // Plain assignments with no null checks, because bind has already rejected any missing view
    // before calling here.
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
    this.rlSource = rlSource;
    this.sourceLayout = sourceLayout;
    this.tvAppDisplayName = tvAppDisplayName;
    this.tvFixed = tvFixed;
    this.tvTitle = tvTitle;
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
   * Returns the same view that was passed to bind, typed as RelativeLayout. This narrows the
   * return type of ViewBinding.getRoot, which Java allows as a covariant override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater ignores any layout parameters the root declares that
   * depend on a parent. The caller must attach the returned root itself.
   */
  @NonNull
  public static FragPlayControlNewMuzo2NewTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build layout parameters for the root even
   * though attachToRoot is passed as false. If attachToParent is true with a null parent, the call
   * fails at parent.addView with NullPointerException.
   */
  @NonNull
  public static FragPlayControlNewMuzo2NewTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. When
    // attaching, LayoutInflater returns the parent rather than the new root, and bind needs the
    // layout's own root view.
    View root = inflater.inflate(R.layout.frag_play_control_new_muzo2_new_tablet, parent, false);
    // Adding the root by hand after inflation attaches it to the parent, while root still refers
    // to the inflated layout rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can still throw here if the inflated layout lacks a required id. When attachToParent is
    // true, the root has already been added to parent by that point.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the required ids, not only views inflated by this
   * class. Lookups run in the order written below and stop at the first miss, so only one missing
   * id is reported even if several are absent.
   */
  @NonNull
  public static FragPlayControlNewMuzo2NewTabletBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The labeled block stands in for deeply nested ifs. A full pass reaches the return at the
    // block's end, and leaving the block by break is the only way to reach the throw after it.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id
      // that failed. Moving an assignment below its null check would report the previous view's id
      // instead.
      id = R.id.calm_radio_video_bg;
      // The generic result of ViewBindings.findChildViewById is cast to the variable's declared
      // type at this assignment. A view that has this id but an incompatible class raises
      // ClassCastException here rather than a missing-view error.
      CustomVideoView calmRadioVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (calmRadioVideoBg == null) {
        break missingId;
      }

      // Worked case: if calm_radio_video_bg is found but item_layout is not, id holds
      // R.id.item_layout when the break runs. The break skips every later lookup and the
      // constructor call, and the message ends with that id's resource name, of the form
      // "<package>:id/item_layout".
      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_atmos;
      ImageView ivAtmos = ViewBindings.findChildViewById(rootView, id);
      if (ivAtmos == null) {
        break missingId;
      }

      id = R.id.iv_mode_atmos;
      ImageView ivModeAtmos = ViewBindings.findChildViewById(rootView, id);
      if (ivModeAtmos == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.music_quality;
      TextView musicQuality = ViewBindings.findChildViewById(rootView, id);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.id.play_view_header;
      RelativeLayout playViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.id.prime_thumb_down;
      ImageView primeThumbDown = ViewBindings.findChildViewById(rootView, id);
      if (primeThumbDown == null) {
        break missingId;
      }

      id = R.id.prime_thumb_up;
      ImageView primeThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (primeThumbUp == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = ViewBindings.findChildViewById(rootView, id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.rl_option;
      RelativeLayout rlOption = ViewBindings.findChildViewById(rootView, id);
      if (rlOption == null) {
        break missingId;
      }

      // Looked up as a LinearLayout, while the neighbouring rl_ ids are RelativeLayouts. The type
      // here, in the field and in the constructor parameter must all match the element in the
      // layout, or this assignment throws ClassCastException.
      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = ViewBindings.findChildViewById(rootView, id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.source_layout;
      RelativeLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.tv_app_display_name;
      TextView tvAppDisplayName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_fixed;
      TextView tvFixed = ViewBindings.findChildViewById(rootView, id);
      if (tvFixed == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vaudio_output;
      TextView vaudioOutput = ViewBindings.findChildViewById(rootView, id);
      if (vaudioOutput == null) {
        break missingId;
      }

      id = R.id.vbtn_back;
      Button vbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.id.vcircle_img;
      CircleImageView vcircleImg = ViewBindings.findChildViewById(rootView, id);
      if (vcircleImg == null) {
        break missingId;
      }

      id = R.id.vcollapse;
      Button vcollapse = ViewBindings.findChildViewById(rootView, id);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.id.vfavorite;
      ImageView vfavorite = ViewBindings.findChildViewById(rootView, id);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.id.vfixed_volume;
      RelativeLayout vfixedVolume = ViewBindings.findChildViewById(rootView, id);
      if (vfixedVolume == null) {
        break missingId;
      }

      id = R.id.vihr_img;
      ImageView vihrImg = ViewBindings.findChildViewById(rootView, id);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.id.vlive_next;
      ImageView vliveNext = ViewBindings.findChildViewById(rootView, id);
      if (vliveNext == null) {
        break missingId;
      }

      id = R.id.vlive_prev;
      ImageView vlivePrev = ViewBindings.findChildViewById(rootView, id);
      if (vlivePrev == null) {
        break missingId;
      }

      id = R.id.vlive_stop;
      ImageView vliveStop = ViewBindings.findChildViewById(rootView, id);
      if (vliveStop == null) {
        break missingId;
      }

      id = R.id.vquality;
      // The same type rule holds for library and project view classes such as AutofitTextView, and
      // MarqueeTextView further down. The inflated element must be that class or a subclass for
      // the implicit cast to succeed.
      AutofitTextView vquality = ViewBindings.findChildViewById(rootView, id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vquality_new;
      TextView vqualityNew = ViewBindings.findChildViewById(rootView, id);
      if (vqualityNew == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = ViewBindings.findChildViewById(rootView, id);
      if (vrotateCover == null) {
        break missingId;
      }

      id = R.id.vseek_time;
      // bind only locates the SeekBars. It sets no range, progress or listener on them, nor on any
      // other view it finds.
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

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = ViewBindings.findChildViewById(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      MarqueeTextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = ViewBindings.findChildViewById(rootView, id);
      if (vsongList == null) {
        break missingId;
      }

      // Views whose ids end in _old are required exactly like the others. A layout without one of
      // them makes bind throw, whether or not any code reads that field.
      id = R.id.vsong_list_old;
      ImageView vsongListOld = ViewBindings.findChildViewById(rootView, id);
      if (vsongListOld == null) {
        break missingId;
      }

      id = R.id.vsong_mode;
      ImageView vsongMode = ViewBindings.findChildViewById(rootView, id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.id.vsong_more;
      ImageView vsongMore = ViewBindings.findChildViewById(rootView, id);
      if (vsongMore == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      MarqueeTextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_next;
      ImageView vsongNext = ViewBindings.findChildViewById(rootView, id);
      if (vsongNext == null) {
        break missingId;
      }

      id = R.id.vsong_operate_more;
      ImageView vsongOperateMore = ViewBindings.findChildViewById(rootView, id);
      if (vsongOperateMore == null) {
        break missingId;
      }

      id = R.id.vsong_play;
      ImageView vsongPlay = ViewBindings.findChildViewById(rootView, id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.id.vsong_prev;
      ImageView vsongPrev = ViewBindings.findChildViewById(rootView, id);
      if (vsongPrev == null) {
        break missingId;
      }

      id = R.id.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = ViewBindings.findChildViewById(rootView, id);
      if (vsongRemainingTimetotal == null) {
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

      id = R.id.vsong_timetotal;
      TextView vsongTimetotal = ViewBindings.findChildViewById(rootView, id);
      if (vsongTimetotal == null) {
        break missingId;
      }

      id = R.id.vsongbox;
      LinearLayout vsongbox = ViewBindings.findChildViewById(rootView, id);
      if (vsongbox == null) {
        break missingId;
      }

      id = R.id.vsource;
      ImageView vsource = ViewBindings.findChildViewById(rootView, id);
      if (vsource == null) {
        break missingId;
      }

      id = R.id.vsource_old;
      ImageView vsourceOld = ViewBindings.findChildViewById(rootView, id);
      if (vsourceOld == null) {
        break missingId;
      }

      id = R.id.vsrc;
      ImageView vsrc = ViewBindings.findChildViewById(rootView, id);
      if (vsrc == null) {
        break missingId;
      }

      id = R.id.vsubsource;
      ImageView vsubsource = ViewBindings.findChildViewById(rootView, id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vsubsource_old;
      ImageView vsubsourceOld = ViewBindings.findChildViewById(rootView, id);
      if (vsubsourceOld == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      RelativeLayout vvolbox = ViewBindings.findChildViewById(rootView, id);
      if (vvolbox == null) {
        break missingId;
      }

      // Last lookup. Getting past this check means every required id was found under rootView.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // No earlier step checks rootView's class, so if it is not a RelativeLayout this cast throws
      // ClassCastException after all child lookups have succeeded. The arguments must line up one
      // for one with the constructor parameters.
      return new FragPlayControlNewMuzo2NewTabletBinding((RelativeLayout) rootView,
          calmRadioVideoBg, itemLayout, ivAtmos, ivModeAtmos, leftLayout, musicQuality,
          playViewHeader, primeThumbDown, primeThumbUp, rightLayout, rlCover, rlImages, rlOption,
          rlPlayControl, rlSource, sourceLayout, tvAppDisplayName, tvFixed, tvTitle, vaudioOutput,
          vbtnBack, vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume,
          vihrImg, vliveNext, vlivePrev, vliveStop, vquality, vqualityNew, vrotateCover, vseekTime,
          vseekVol, vshadow, vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode,
          vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
          vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
          vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // "package:type/entry" name, so the message names the view rather than giving a raw integer.
    // If the id had no resource name, getResourceName would itself throw
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind, and of both inflate overloads,
    // never receive a binding with absent views. A missing layout element surfaces at binding time
    // rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
