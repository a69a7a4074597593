/*
 * Connects the views of the frag_play_control_v2_land layout to typed, final fields, so callers
 * reach each widget without their own findViewById calls and casts. A caller either inflates the
 * layout through one of the two inflate methods, which hand the new root to bind, or calls bind
 * directly on a view tree it already holds. bind looks up every listed id under that root in a
 * fixed order and builds the binding only when all of them are found. Otherwise it throws, naming
 * the first id that came back empty. Once built, the object holds only the root and the view
 * references, none of which can be reassigned.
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

import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.views.view.CircleImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The constructor is
 * private, so instances come only from bind, which checks each view for null before passing it in;
 * that makes every public field non-null from construction on.
 */
public final class FragPlayControlV2LandBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind obtains it by casting the view it was given,
   * so its type depends on the layout's outermost element being a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the CustomVideoView class from another package, so code using this field reaches that
   * class's own methods without a cast.
   */
  @NonNull
  public final CustomVideoView calmRadioVideoBg;

  @NonNull
  public final LinearLayout controlContainer;

  @NonNull
  public final RelativeLayout coverContainer;

  @NonNull
  public final RelativeLayout deviceControlContainer;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivAtmos;

  @NonNull
  public final ImageView ivModeAtmos;

  @NonNull
  public final TextView musicQuality;

  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final ImageView primeThumbDown;

  @NonNull
  public final ImageView primeThumbUp;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final RelativeLayout rlQuality;

  @NonNull
  public final RelativeLayout rlSource;

  @NonNull
  public final RelativeLayout seekbarContainer;

  @NonNull
  public final RelativeLayout sourceLayout;

  @NonNull
  public final RelativeLayout timeInfoContainer;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvAppDisplayName;

  @NonNull
  public final TextView tvFixed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVolumeValue;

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

  /**
   * Typed as AutofitTextView from the me.grantland widget library rather than a plain TextView, so
   * callers reach that subclass's API directly; vqualityNew below is a plain TextView.
   */
  @NonNull
  public final AutofitTextView vquality;

  @NonNull
  public final TextView vqualityNew;

  @NonNull
  public final CircleImageView vrotateCover;

  /**
   * This and vseekVol are SeekBars whose range and listeners are not touched here. They keep
   * whatever the layout file gives them until a caller changes them.
   */
  @NonNull
  public final SeekBar vseekTime;

  @NonNull
  public final SeekBar vseekVol;

  @NonNull
  public final ImageView vshadow;

  @NonNull
  public final ImageView vshadowPercent;

  /**
   * Typed as the app's MarqueeTextView, so its extra API is available to callers without casting.
   */
  @NonNull
  public final MarqueeTextView vsingerName;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final TextView vsongName;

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
   * Only bind calls this, passing the views in the same order as the fields are declared. Many
   * parameters share a type (many ImageView and RelativeLayout), so swapping two of them would
   * still compile and silently bind the wrong widget.
   */
  private FragPlayControlV2LandBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomVideoView calmRadioVideoBg, @NonNull LinearLayout controlContainer,
      @NonNull RelativeLayout coverContainer, @NonNull RelativeLayout deviceControlContainer,
      @NonNull RelativeLayout infoContainer, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView ivAtmos, @NonNull ImageView ivModeAtmos, @NonNull TextView musicQuality,
      @NonNull RelativeLayout playViewHeader, @NonNull ImageView primeThumbDown,
      @NonNull ImageView primeThumbUp, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlImages, @NonNull LinearLayout rlPlayControl,
      @NonNull RelativeLayout rlQuality, @NonNull RelativeLayout rlSource,
      @NonNull RelativeLayout seekbarContainer, @NonNull RelativeLayout sourceLayout,
      @NonNull RelativeLayout timeInfoContainer, @NonNull RelativeLayout titleContainer,
      @NonNull TextView tvAppDisplayName, @NonNull TextView tvFixed, @NonNull TextView tvTitle,
      @NonNull TextView tvVolumeValue, @NonNull TextView vaudioOutput, @NonNull Button vbtnBack,
      @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse, @NonNull LinearLayout vcontent,
      @NonNull RelativeLayout vdeviceSelectVolbox, @NonNull ImageView vfavorite,
      @NonNull RelativeLayout vfixedVolume, @NonNull ImageView vihrImg,
      @NonNull ImageView vliveNext, @NonNull ImageView vlivePrev, @NonNull ImageView vliveStop,
      @NonNull AutofitTextView vquality, @NonNull TextView vqualityNew,
      @NonNull CircleImageView vrotateCover, @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol,
      @NonNull ImageView vshadow, @NonNull ImageView vshadowPercent,
      @NonNull MarqueeTextView vsingerName, @NonNull ImageView vsongList,
      @NonNull ImageView vsongMode, @NonNull ImageView vsongMore, @NonNull TextView vsongName,
      @NonNull ImageView vsongNext, @NonNull ImageView vsongOperateMore,
      @NonNull ImageView vsongPlay, @NonNull ImageView vsongPrev,
      @NonNull TextView vsongRemainingTimetotal, @NonNull RelativeLayout vsongTimebox,
      @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
      @NonNull LinearLayout vsongbox, @NonNull ImageView vsource, @NonNull ImageView vsourceOld,
      @NonNull ImageView vsrc, @NonNull ImageView vsubsource, @NonNull ImageView vsubsourceOld,
      @NonNull TextView vtitle, @NonNull RelativeLayout vvolbox, @NonNull ImageView vvolumeBar) {
    // Plain assignments with no checks. Non-null values are guaranteed by bind, not by this
    // constructor, so any new caller would have to keep that guarantee itself.
    this.rootView = rootView;
    this.calmRadioVideoBg = calmRadioVideoBg;
    this.controlContainer = controlContainer;
    this.coverContainer = coverContainer;
    this.deviceControlContainer = deviceControlContainer;
    this.infoContainer = infoContainer;
    this.itemLayout = itemLayout;
    this.ivAtmos = ivAtmos;
    this.ivModeAtmos = ivModeAtmos;
    this.musicQuality = musicQuality;
    this.playViewHeader = playViewHeader;
    this.primeThumbDown = primeThumbDown;
    this.primeThumbUp = primeThumbUp;
    this.rlCover = rlCover;
    this.rlImages = rlImages;
    this.rlPlayControl = rlPlayControl;
    this.rlQuality = rlQuality;
    this.rlSource = rlSource;
    this.seekbarContainer = seekbarContainer;
    this.sourceLayout = sourceLayout;
    this.timeInfoContainer = timeInfoContainer;
    this.titleContainer = titleContainer;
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
   * Returns the same root object on every call; this is the view a host places on screen or adds
   * to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The layout root gets no parent-derived layout params,
   * and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragPlayControlV2LandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it supplies the layout params for the root's XML layout attributes
   * even if attachToParent is false. With attachToParent true, parent must be non-null, because
   * addView is called on it and a null parent ends in a NullPointerException.
   */
  @NonNull
  public static FragPlayControlV2LandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so inflate returns the layout root itself rather than parent. Attaching
    // is then done by hand below, which keeps root pointing at the view bind expects.
    View root = inflater.inflate(R.layout.frag_play_control_v2_land, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params the inflater built from
      // parent.
      parent.addView(root);
    }
    // Runs the same id checks as an external bind call. A layout that lacks a required id
    // therefore fails here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. The id lookups search below rootView, and the cast at the
   * end requires rootView itself to be a RelativeLayout. Each call returns a new object, so
   * binding the same tree twice gives two bindings that reference the same views.
   */
  @NonNull
  public static FragPlayControlV2LandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Labeled block used as a forward jump. Every failed lookup breaks out past the return, so
    // control reaches the throw below only on a missing view, and id then still holds that view's
    // resource id.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if several ids are absent
      // only the earliest is reported. For example, with both calm_radio_video_bg and vvolume_bar
      // missing, the message names calm_radio_video_bg.
      id = R.id.calm_radio_video_bg;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches. The generic result is cast to the declared variable
      // type, so a view of the wrong class under this id throws ClassCastException instead of
      // reaching the null check.
      CustomVideoView calmRadioVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (calmRadioVideoBg == null) {
        break missingId;
      }

      // Every following block repeats the same three steps: store the id, look it up, break on
      // null. The id must be stored before the lookup so that the error path names the right view.
      id = R.id.controlContainer;
      LinearLayout controlContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.deviceControlContainer;
      RelativeLayout deviceControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceControlContainer == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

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

      // Bound as a LinearLayout, unlike the RelativeLayout rl_ views around it. If the layout
      // declared a RelativeLayout under this id, this assignment would throw.
      id = R.id.rl_play_control;
      LinearLayout rlPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_quality;
      RelativeLayout rlQuality = ViewBindings.findChildViewById(rootView, id);
      if (rlQuality == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = ViewBindings.findChildViewById(rootView, id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.id.seekbarContainer;
      RelativeLayout seekbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (seekbarContainer == null) {
        break missingId;
      }

      id = R.id.source_layout;
      RelativeLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.timeInfoContainer;
      RelativeLayout timeInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeInfoContainer == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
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

      id = R.id.tv_volume_value;
      TextView tvVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeValue == null) {
        break missingId;
      }

      id = R.id.vaudio_output;
      TextView vaudioOutput = ViewBindings.findChildViewById(rootView, id);
      if (vaudioOutput == null) {
        break missingId;
      }

      // vbtn_back and vcollapse are bound as Button. A layout using an ImageButton for either
      // would fail the cast, since ImageButton extends ImageView, not Button.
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

      // AutofitTextView here and MarqueeTextView at vsinger_name are TextView subclasses. The
      // layout must declare those classes, or subclasses of them, for these ids; a plain TextView
      // would fail the cast.
      id = R.id.vquality;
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

      // Both SeekBars are required. A layout variant that drops either one makes bind throw rather
      // than leave the field null.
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
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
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

      // vsource, vsource_old, vsubsource and vsubsource_old must all exist in the layout. bind has
      // no optional lookups, so keeping an id in place with visibility gone is how a view can be
      // unused without breaking binding.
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

      // Last lookup; getting past it means all sixty-six views were found and the return below
      // runs.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // Casts the root itself, which was never looked up, so a root that is not a RelativeLayout
      // passes every id check and then throws ClassCastException here. The argument order must
      // match the constructor's parameter order exactly.
      return new FragPlayControlV2LandBinding((RelativeLayout) rootView, calmRadioVideoBg,
          controlContainer, coverContainer, deviceControlContainer, infoContainer, itemLayout,
          ivAtmos, ivModeAtmos, musicQuality, playViewHeader, primeThumbDown, primeThumbUp,
          rlCover, rlImages, rlPlayControl, rlQuality, rlSource, seekbarContainer, sourceLayout,
          timeInfoContainer, titleContainer, tvAppDisplayName, tvFixed, tvTitle, tvVolumeValue,
          vaudioOutput, vbtnBack, vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite,
          vfixedVolume, vihrImg, vliveNext, vlivePrev, vliveStop, vquality, vqualityNew,
          vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName, vsongList,
          vsongMode, vsongMore, vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
          vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource,
          vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:id/entry name, for example one ending in id/vseek_vol when that lookup failed, which
    // is far easier to trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to handle it. A
    // missing view is a mismatch between this class and the layout file, and it surfaces as a
    // crash at bind time rather than later, at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
