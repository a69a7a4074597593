/*
 * Binds the frag_play_control_audiopro layout, a RelativeLayout root with thirty-eight views found
 * under it, to public final fields. inflate creates the tree from the layout resource and passes
 * the root to bind. bind looks up each id in alphabetical order and stops at the first one that is
 * absent, throwing with its resource name; otherwise it hands every view to the private
 * constructor. Because every field is required, removing or renaming any of these ids in the
 * layout makes both entry points throw at runtime rather than leaving a null field.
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

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class FragPlayControlAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Distinct from vquality: music_quality is a plain TextView while vquality is an
   * AutofitTextView, and each has its own id.
   */
  @NonNull
  public final TextView musicQuality;

  @NonNull
  public final RelativeLayout playViewHeader;

  /**
   * primeThumbDown and primeThumbUp are separate ImageViews from prime_thumb_down and
   * prime_thumb_up, and both are required.
   */
  @NonNull
  public final ImageView primeThumbDown;

  @NonNull
  public final ImageView primeThumbUp;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  /**
   * Typed LinearLayout although the other rl-prefixed fields are RelativeLayout. The lookup in
   * bind casts to this type, so the layout must keep this view a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final RelativeLayout rlPrimeThumb;

  @NonNull
  public final RelativeLayout rlSource;

  /**
   * vbtnBack and vcollapse are both Buttons, taken from the separate ids vbtn_back and vcollapse.
   */
  @NonNull
  public final Button vbtnBack;

  /**
   * vcircleImg and vrotateCover share the CircleImageView type but are separate views with the ids
   * vcircle_img and vrotate_cover.
   */
  @NonNull
  public final CircleImageView vcircleImg;

  @NonNull
  public final Button vcollapse;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final ImageView vfavorite;

  @NonNull
  public final ImageView vihrImg;

  @NonNull
  public final AutofitTextView vquality;

  @NonNull
  public final CircleImageView vrotateCover;

  /**
   * vseekTime and vseekVol come from vseek_time and vseek_vol. Swapping the fields would still
   * compile but bind the other bar.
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
   * vsingerName, vsongName and vquality are the three AutofitTextView fields. Their type comes
   * from me.grantland.widget, so the layout must declare that class for these ids.
   */
  @NonNull
  public final AutofitTextView vsingerName;

  @NonNull
  public final ImageView vsongList;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final AutofitTextView vsongName;

  /**
   * vsongNext, vsongPlay and vsongPrev are plain ImageViews, not Buttons. bind looks them up one
   * after another in the order next, play, prev.
   */
  @NonNull
  public final ImageView vsongNext;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final ImageView vsongPrev;

  /**
   * vsongTimebox is a RelativeLayout, while vsongTimetick and vsongTimetotal are TextViews with
   * their own ids.
   */
  @NonNull
  public final RelativeLayout vsongTimebox;

  @NonNull
  public final TextView vsongTimetick;

  @NonNull
  public final TextView vsongTimetotal;

  /**
   * vsongbox and vvolbox are LinearLayouts. vsongbox is looked up after all the vsong_ ids because
   * the underscore sorts before the letter b.
   */
  @NonNull
  public final LinearLayout vsongbox;

  /**
   * vsource and vsubsource are separate ImageViews; rlSource is also bound as its own field.
   */
  @NonNull
  public final ImageView vsource;

  @NonNull
  public final ImageView vsubsource;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final LinearLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Receives the thirty-eight views in the same order bind finds them. With this many neighbouring
   * parameters of the same type, keeping call order and signature order aligned is what puts each
   * field on the right view.
   */
  private FragPlayControlAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
      @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
      @NonNull RelativeLayout rlImages, @NonNull RelativeLayout rlOption,
      @NonNull LinearLayout rlPlayControl, @NonNull RelativeLayout rlPrimeThumb,
      @NonNull RelativeLayout rlSource, @NonNull Button vbtnBack,
      @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse,
      @NonNull LinearLayout vcontent, @NonNull ImageView vfavorite, @NonNull ImageView vihrImg,
      @NonNull AutofitTextView vquality, @NonNull CircleImageView vrotateCover,
      @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
      @NonNull ImageView vshadowPercent, @NonNull AutofitTextView vsingerName,
      @NonNull ImageView vsongList, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull AutofitTextView vsongName, @NonNull ImageView vsongNext,
      @NonNull ImageView vsongPlay, @NonNull ImageView vsongPrev,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull TextView vsongTimetotal, @NonNull LinearLayout vsongbox, @NonNull ImageView vsource,
      @NonNull ImageView vsubsource, @NonNull TextView vtitle, @NonNull LinearLayout vvolbox,
      @NonNull ImageView vvolumeBar) {
    // Only assignments happen here; no view is read or changed, so building the binding leaves the
    // tree untouched.
    this.rootView = rootView;
    this.musicQuality = musicQuality;
    this.playViewHeader = playViewHeader;
    this.primeThumbDown = primeThumbDown;
    this.primeThumbUp = primeThumbUp;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.rlPrimeThumb = rlPrimeThumb;
    this.rlSource = rlSource;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vfavorite = vfavorite;
    this.vihrImg = vihrImg;
    this.vquality = vquality;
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
    this.vsongPlay = vsongPlay;
    this.vsongPrev = vsongPrev;
    this.vsongTimebox = vsongTimebox;
    this.vsongTimetick = vsongTimetick;
    this.vsongTimetotal = vsongTimetotal;
    this.vsongbox = vsongbox;
    this.vsource = vsource;
    this.vsubsource = vsubsource;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the exact view given to bind, typed as RelativeLayout; after inflate it is the
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragPlayControlAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root get no LayoutParams until it is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayControlAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs. If it
    // were true, the parent would be returned and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_play_control_audiopro, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlayControlAudioproBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Thirty-eight lookups share one exit, and each sets id first, so a break leaves exactly the
    // failing id. If both vseek_time and vtitle are absent, only vseek_time is reported, because
    // it is checked earlier.
    missingId: {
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

      id = R.id.rl_play_control;
      // The generic lookup is cast to the assigned type at this line. A view with id
      // rl_play_control that is not a LinearLayout therefore throws ClassCastException here,
      // instead of taking the break to the shared exit.
      LinearLayout rlPlayControl = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayControl == null) {
        break missingId;
      }

      id = R.id.rl_prime_thumb;
      RelativeLayout rlPrimeThumb = ViewBindings.findChildViewById(rootView, id);
      if (rlPrimeThumb == null) {
        break missingId;
      }

      id = R.id.rl_source;
      RelativeLayout rlSource = ViewBindings.findChildViewById(rootView, id);
      if (rlSource == null) {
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

      id = R.id.vfavorite;
      ImageView vfavorite = ViewBindings.findChildViewById(rootView, id);
      if (vfavorite == null) {
        break missingId;
      }

      id = R.id.vihr_img;
      ImageView vihrImg = ViewBindings.findChildViewById(rootView, id);
      if (vihrImg == null) {
        break missingId;
      }

      id = R.id.vquality;
      AutofitTextView vquality = ViewBindings.findChildViewById(rootView, id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = ViewBindings.findChildViewById(rootView, id);
      if (vrotateCover == null) {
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

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = ViewBindings.findChildViewById(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      AutofitTextView vsingerName = ViewBindings.findChildViewById(rootView, id);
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
      AutofitTextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      id = R.id.vsong_next;
      ImageView vsongNext = ViewBindings.findChildViewById(rootView, id);
      if (vsongNext == null) {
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

      id = R.id.vsubsource;
      ImageView vsubsource = ViewBindings.findChildViewById(rootView, id);
      if (vsubsource == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vvolbox;
      LinearLayout vvolbox = ViewBindings.findChildViewById(rootView, id);
      if (vvolbox == null) {
        break missingId;
      }

      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // Every view was found by this point, so the cast to RelativeLayout is the last remaining
      // check. The argument order must match the constructor, since many neighbouring parameters
      // share a type.
      return new FragPlayControlAudioproBinding((RelativeLayout) rootView, musicQuality,
          playViewHeader, primeThumbDown, primeThumbUp, rlImages, rlOption, rlPlayControl,
          rlPrimeThumb, rlSource, vbtnBack, vcircleImg, vcollapse, vcontent, vfavorite, vihrImg,
          vquality, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName,
          vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vsubsource, vtitle, vvolbox,
          vvolumeBar);
    }
    // Reached only through a break. getResourceName converts the id into package:type/entry text
    // and throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so code that catches a different type will not
    // intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
