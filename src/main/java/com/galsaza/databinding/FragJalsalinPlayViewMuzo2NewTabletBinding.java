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

import com.views.view.CircleImageView;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import h0.a_2;
import h0.b_2;

import me.grantland.widget.AutofitTextView;

/**
 * Holds one typed, non-null reference to every view in
 * frag_jalsalin_play_view_muzo2_new_tablet, plus the root. Instances come only from inflate or
 * bind, and the fields are final, so they never change after binding.
 */
public final class FragJalsalinPlayViewMuzo2NewTabletBinding implements a_2 {
  private final RelativeLayout rootView;

  public final RelativeLayout itemLayout;

  public final ImageView ivAlbumShadow;

  public final RelativeLayout leftLayout;

  public final TextView musicQuality;

  public final RelativeLayout playViewHeader;

  public final ImageView primeThumbDown;

  public final ImageView primeThumbUp;

  public final RelativeLayout rightLayout;

  public final RelativeLayout rlCover;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

  public final RelativeLayout sourceLayout;

  public final TextView tvFixed;

  public final TextView tvTitle;

  public final TextView vaudioOutput;

  public final Button vbtnBack;

  public final CircleImageView vcircleImg;

  public final Button vcollapse;

  public final LinearLayout vcontent;

  public final RelativeLayout vdeviceSelectVolbox;

  public final ImageView vfavorite;

  public final RelativeLayout vfixedVolume;

  public final RoundImageView vihrImg;

  public final ImageView vliveNext;

  public final ImageView vlivePrev;

  public final ImageView vliveStop;

  public final AutofitTextView vquality;

  public final TextView vqualityNew;

  public final CircleImageView vrotateCover;

  public final SeekBar vseekTime;

  public final SeekBar vseekVol;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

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
   * Private, so bind is the only way in, and every argument has already been null-checked there.
   * Adding a view means adding a field, a parameter here, a lookup block in bind and an argument
   * in the call at the end of bind, all in the same position.
   */
  private FragJalsalinPlayViewMuzo2NewTabletBinding(RelativeLayout rootView,
      RelativeLayout itemLayout, ImageView ivAlbumShadow, RelativeLayout leftLayout,
      TextView musicQuality, RelativeLayout playViewHeader, ImageView primeThumbDown,
      ImageView primeThumbUp, RelativeLayout rightLayout, RelativeLayout rlCover,
      RelativeLayout rlImages, RelativeLayout rlOption, LinearLayout rlPlayControl,
      RelativeLayout rlSource, RelativeLayout sourceLayout, TextView tvFixed, TextView tvTitle,
      TextView vaudioOutput, Button vbtnBack, CircleImageView vcircleImg, Button vcollapse,
      LinearLayout vcontent, RelativeLayout vdeviceSelectVolbox, ImageView vfavorite,
      RelativeLayout vfixedVolume, RoundImageView vihrImg, ImageView vliveNext, ImageView vlivePrev,
      ImageView vliveStop, AutofitTextView vquality, TextView vqualityNew,
      CircleImageView vrotateCover, SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow,
      ImageView vshadowPercent, MarqueeTextView vsingerName, ImageView vsongList,
      ImageView vsongListOld, ImageView vsongMode, ImageView vsongMore, MarqueeTextView vsongName,
      ImageView vsongNext, ImageView vsongOperateMore, ImageView vsongPlay, ImageView vsongPrev,
      TextView vsongRemainingTimetotal, RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource, ImageView vsourceOld,
      ImageView vsrc, ImageView vsubsource, ImageView vsubsourceOld, TextView vtitle,
      RelativeLayout vvolbox, ImageView vvolumeBar) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivAlbumShadow = ivAlbumShadow;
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

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragJalsalinPlayViewMuzo2NewTabletBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * The returned binding always wraps the freshly inflated root, whether or not it was attached.
   * When attachToParent is false, the caller is responsible for adding getRoot() to a hierarchy.
   */
  public static FragJalsalinPlayViewMuzo2NewTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot set to false. The parent is still passed so
    // the inflater can build layout params for the root from it. Attaching is then done by hand
    // below. When attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.frag_jalsalin_play_view_muzo2_new_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, not a child, because it is cast to RelativeLayout
   * and returned from getRoot. Either a binding with all fields set comes back, or an exception is
   * thrown. Null is never returned.
   */
  public static FragJalsalinPlayViewMuzo2NewTabletBinding bind(View rootView) {
    // Declared outside the labeled block so it still holds the id of the failed lookup after the
    // break. Each step assigns it before looking up, and the error message is built from it.
    int id;
    // Every view below is required. The first lookup that comes back null breaks out of this block
    // and skips the constructor, so a binding is never built with a null field. The lookups run in
    // field order, so when several views are missing, only the first one in that order is
    // reported.
    missingId: {
      id = R.ViewIds.item_layout;
      // Each lookup casts straight to the field's type. If the layout declares a different view
      // class under this id, a ClassCastException is raised here rather than the missing-view
      // error.
      RelativeLayout itemLayout = (RelativeLayout) b_2.a(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.ViewIds.iv_album_shadow;
      ImageView ivAlbumShadow = (ImageView) b_2.a(rootView, id);
      if (ivAlbumShadow == null) {
        break missingId;
      }

      id = R.ViewIds.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) b_2.a(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.ViewIds.music_quality;
      TextView musicQuality = (TextView) b_2.a(rootView, id);
      if (musicQuality == null) {
        break missingId;
      }

      id = R.ViewIds.play_view_header;
      RelativeLayout playViewHeader = (RelativeLayout) b_2.a(rootView, id);
      if (playViewHeader == null) {
        break missingId;
      }

      id = R.ViewIds.prime_thumb_down;
      ImageView primeThumbDown = (ImageView) b_2.a(rootView, id);
      if (primeThumbDown == null) {
        break missingId;
      }

      id = R.ViewIds.prime_thumb_up;
      ImageView primeThumbUp = (ImageView) b_2.a(rootView, id);
      if (primeThumbUp == null) {
        break missingId;
      }

      id = R.ViewIds.right_layout;
      RelativeLayout rightLayout = (RelativeLayout) b_2.a(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.ViewIds.rl_cover;
      RelativeLayout rlCover = (RelativeLayout) b_2.a(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.ViewIds.rl_images;
      RelativeLayout rlImages = (RelativeLayout) b_2.a(rootView, id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.ViewIds.rl_option;
      RelativeLayout rlOption = (RelativeLayout) b_2.a(rootView, id);
      if (rlOption == null) {
        break missingId;
      }

      id = R.ViewIds.rl_play_control;
      LinearLayout rlPlayControl = (LinearLayout) b_2.a(rootView, id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.ViewIds.rl_source;
      RelativeLayout rlSource = (RelativeLayout) b_2.a(rootView, id);
      if (rlSource == null) {
        break missingId;
      }

      id = R.ViewIds.source_layout;
      RelativeLayout sourceLayout = (RelativeLayout) b_2.a(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.ViewIds.tv_fixed;
      TextView tvFixed = (TextView) b_2.a(rootView, id);
      if (tvFixed == null) {
        break missingId;
      }

      id = R.ViewIds.tv_title;
      TextView tvTitle = (TextView) b_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.ViewIds.vaudio_output;
      TextView vaudioOutput = (TextView) b_2.a(rootView, id);
      if (vaudioOutput == null) {
        break missingId;
      }

      id = R.ViewIds.vbtn_back;
      Button vbtnBack = (Button) b_2.a(rootView, id);
      if (vbtnBack == null) {
        break missingId;
      }

      id = R.ViewIds.vcircle_img;
      CircleImageView vcircleImg = (CircleImageView) b_2.a(rootView, id);
      if (vcircleImg == null) {
        break missingId;
      }

      id = R.ViewIds.vcollapse;
      Button vcollapse = (Button) b_2.a(rootView, id);
      if (vcollapse == null) {
        break missingId;
      }

      id = R.ViewIds.vcontent;
      LinearLayout vcontent = (LinearLayout) b_2.a(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.ViewIds.vdevice_select_volbox;
      RelativeLayout vdeviceSelectVolbox = (RelativeLayout) b_2.a(rootView, id);
      if (vdeviceSelectVolbox == null) {
        break missingId;
      }

      id = R.ViewIds.vfavorite;
      ImageView vfavorite = (ImageView) b_2.a(rootView, id);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.ViewIds.vfixed_volume;
      RelativeLayout vfixedVolume = (RelativeLayout) b_2.a(rootView, id);
      if (vfixedVolume == null) {
        break missingId;
      }

      id = R.ViewIds.vihr_img;
      RoundImageView vihrImg = (RoundImageView) b_2.a(rootView, id);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.ViewIds.vlive_next;
      ImageView vliveNext = (ImageView) b_2.a(rootView, id);
      if (vliveNext == null) {
        break missingId;
      }

      id = R.ViewIds.vlive_prev;
      ImageView vlivePrev = (ImageView) b_2.a(rootView, id);
      if (vlivePrev == null) {
        break missingId;
      }

      id = R.ViewIds.vlive_stop;
      ImageView vliveStop = (ImageView) b_2.a(rootView, id);
      if (vliveStop == null) {
        break missingId;
      }

      id = R.ViewIds.vquality;
      AutofitTextView vquality = (AutofitTextView) b_2.a(rootView, id);
      if (vquality == null) {
        break missingId;
      }

      id = R.ViewIds.vquality_new;
      TextView vqualityNew = (TextView) b_2.a(rootView, id);
      if (vqualityNew == null) {
        break missingId;
      }

      id = R.ViewIds.vrotate_cover;
      CircleImageView vrotateCover = (CircleImageView) b_2.a(rootView, id);
      if (vrotateCover == null) {
        break missingId;
      }

      id = R.ViewIds.vseek_time;
      SeekBar vseekTime = (SeekBar) b_2.a(rootView, id);
      if (vseekTime == null) {
        break missingId;
      }

      id = R.ViewIds.vseek_vol;
      SeekBar vseekVol = (SeekBar) b_2.a(rootView, id);
      if (vseekVol == null) {
        break missingId;
      }

      id = R.ViewIds.vshadow;
      ImageView vshadow = (ImageView) b_2.a(rootView, id);
      if (vshadow == null) {
        break missingId;
      }

      id = R.ViewIds.vshadow_percent;
      ImageView vshadowPercent = (ImageView) b_2.a(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.ViewIds.vsinger_name;
      MarqueeTextView vsingerName = (MarqueeTextView) b_2.a(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_list;
      ImageView vsongList = (ImageView) b_2.a(rootView, id);
      if (vsongList == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_list_old;
      ImageView vsongListOld = (ImageView) b_2.a(rootView, id);
      if (vsongListOld == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_mode;
      ImageView vsongMode = (ImageView) b_2.a(rootView, id);
      if (vsongMode == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_more;
      ImageView vsongMore = (ImageView) b_2.a(rootView, id);
      if (vsongMore == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_name;
      MarqueeTextView vsongName = (MarqueeTextView) b_2.a(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_next;
      ImageView vsongNext = (ImageView) b_2.a(rootView, id);
      if (vsongNext == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_operate_more;
      ImageView vsongOperateMore = (ImageView) b_2.a(rootView, id);
      if (vsongOperateMore == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_play;
      ImageView vsongPlay = (ImageView) b_2.a(rootView, id);
      if (vsongPlay == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_prev;
      ImageView vsongPrev = (ImageView) b_2.a(rootView, id);
      if (vsongPrev == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = (TextView) b_2.a(rootView, id);
      if (vsongRemainingTimetotal == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_timebox;
      RelativeLayout vsongTimebox = (RelativeLayout) b_2.a(rootView, id);
      if (vsongTimebox == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_timetick;
      TextView vsongTimetick = (TextView) b_2.a(rootView, id);
      if (vsongTimetick == null) {
        break missingId;
      }

      id = R.ViewIds.vsong_timetotal;
      TextView vsongTimetotal = (TextView) b_2.a(rootView, id);
      if (vsongTimetotal == null) {
        break missingId;
      }

      id = R.ViewIds.vsongbox;
      LinearLayout vsongbox = (LinearLayout) b_2.a(rootView, id);
      if (vsongbox == null) {
        break missingId;
      }

      id = R.ViewIds.vsource;
      ImageView vsource = (ImageView) b_2.a(rootView, id);
      if (vsource == null) {
        break missingId;
      }

      id = R.ViewIds.vsource_old;
      ImageView vsourceOld = (ImageView) b_2.a(rootView, id);
      if (vsourceOld == null) {
        break missingId;
      }

      id = R.ViewIds.vsrc;
      ImageView vsrc = (ImageView) b_2.a(rootView, id);
      if (vsrc == null) {
        break missingId;
      }

      id = R.ViewIds.vsubsource;
      ImageView vsubsource = (ImageView) b_2.a(rootView, id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.ViewIds.vsubsource_old;
      ImageView vsubsourceOld = (ImageView) b_2.a(rootView, id);
      if (vsubsourceOld == null) {
        break missingId;
      }

      id = R.ViewIds.vtitle;
      TextView vtitle = (TextView) b_2.a(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.ViewIds.vvolbox;
      RelativeLayout vvolbox = (RelativeLayout) b_2.a(rootView, id);
      if (vvolbox == null) {
        break missingId;
      }

      id = R.ViewIds.vvolume_bar;
      ImageView vvolumeBar = (ImageView) b_2.a(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a RelativeLayout fails with
      // ClassCastException, not with the missing-view message. Arguments must follow the
      // constructor's parameter order exactly. Many neighbours share a type (ImageView, TextView,
      // RelativeLayout), so a swap still compiles and silently wires the wrong view to a field.
      return new FragJalsalinPlayViewMuzo2NewTabletBinding((RelativeLayout) rootView,
          itemLayout, ivAlbumShadow, leftLayout, musicQuality, playViewHeader, primeThumbDown,
          primeThumbUp, rightLayout, rlCover, rlImages, rlOption, rlPlayControl, rlSource,
          sourceLayout, tvFixed, tvTitle, vaudioOutput, vbtnBack, vcircleImg, vcollapse, vcontent,
          vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vliveNext, vlivePrev, vliveStop,
          vquality, vqualityNew, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent,
          vsingerName, vsongList, vsongListOld, vsongMode, vsongMore, vsongName, vsongNext,
          vsongOperateMore, vsongPlay, vsongPrev, vsongRemainingTimetotal, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc, vsubsource,
          vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break above. getResourceName turns the numeric id into its resource
    // name so the message names the view. For an id the resources do not know, that call throws
    // its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is kept as the failure type, so callers see one exception for any
    // missing required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
