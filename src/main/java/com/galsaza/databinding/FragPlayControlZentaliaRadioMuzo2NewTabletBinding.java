/*
 * Gives typed, non-null references to every named view in one play-control layout, so callers
 * reach each view without repeated ID lookups. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each required child by ID in a fixed
 * order, then either builds the binding or throws an exception naming the first ID it could not
 * find. The binding shares no mutable state: the private constructor sets every field once, so
 * instances come only from bind, directly or through inflate.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.CircleImageView;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

/**
 * The ViewBinding contract is met through getRoot; every other view is reached through the public
 * final fields.
 */
public final class FragPlayControlZentaliaRadioMuzo2NewTabletBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed RelativeLayout because bind casts
   * the root it is given to that type.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null in any instance, because bind returns only after every lookup
   * has passed its null check. It always refers to the view found in the tree that bind searched.
   */
  public final RelativeLayout itemLayout;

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
   * The declared type here is LinearLayout; each field type must match the element in the layout,
   * or the typed local in bind fails with a ClassCastException instead of the missing-view
   * exception.
   */
  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

  public final RelativeLayout sourceLayout;

  public final ImageView tuneinDevicelistBtn;

  public final ImageView tuneinPlaycontrolMenu;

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

  /**
   * An AutofitTextView from an external widget library; the matching lookup in bind needs the
   * layout element to be that class or a subclass.
   */
  public final AutofitTextView vquality;

  public final TextView vqualityNew;

  public final CircleImageView vrotateCover;

  public final SeekBar vseekTime;

  public final SeekBar vseekVol;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  public final MarqueeTextView vsingerName;

  public final Button vsongBackward;

  public final Button vsongForward;

  public final ImageView vsongList;

  public final ImageView vsongListOld;

  public final ImageView vsongMode;

  public final ImageView vsongMore;

  public final MarqueeTextView vsongName;

  public final ImageView vsongOperateMore;

  public final ImageView vsongPlay;

  public final TextView vsongRemainingTimetotal;

  public final Button vsongStop;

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
   * Private, so bind is the only caller. Several parameters share a type (many ImageView,
   * RelativeLayout and TextView), so the compiler cannot catch two arguments in swapped positions;
   * the argument list in bind must keep the same order as these parameters.
   */
  private FragPlayControlZentaliaRadioMuzo2NewTabletBinding(RelativeLayout rootView,
      RelativeLayout itemLayout, RelativeLayout leftLayout, TextView musicQuality,
      RelativeLayout playViewHeader, ImageView primeThumbDown, ImageView primeThumbUp,
      RelativeLayout rightLayout, RelativeLayout rlCover, RelativeLayout rlImages,
      RelativeLayout rlOption, LinearLayout rlPlayControl, RelativeLayout rlSource,
      RelativeLayout sourceLayout, ImageView tuneinDevicelistBtn, ImageView tuneinPlaycontrolMenu,
      TextView tvFixed, TextView tvTitle, TextView vaudioOutput, Button vbtnBack,
      CircleImageView vcircleImg, Button vcollapse, LinearLayout vcontent,
      RelativeLayout vdeviceSelectVolbox, ImageView vfavorite, RelativeLayout vfixedVolume,
      RoundImageView vihrImg, AutofitTextView vquality, TextView vqualityNew,
      CircleImageView vrotateCover, SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow,
      ImageView vshadowPercent, MarqueeTextView vsingerName, Button vsongBackward, Button vsongForward,
      ImageView vsongList, ImageView vsongListOld, ImageView vsongMode, ImageView vsongMore,
      MarqueeTextView vsongName, ImageView vsongOperateMore, ImageView vsongPlay,
      TextView vsongRemainingTimetotal, Button vsongStop, RelativeLayout vsongTimebox,
      TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
      ImageView vsourceOld, ImageView vsrc, ImageView vsubsource, ImageView vsubsourceOld,
      TextView vtitle, RelativeLayout vvolbox, ImageView vvolumeBar) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from bind's
    // lookups.
    this.rootView = rootView;
    this.itemLayout = itemLayout;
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
    this.tuneinDevicelistBtn = tuneinDevicelistBtn;
    this.tuneinPlaycontrolMenu = tuneinPlaycontrolMenu;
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
    this.vquality = vquality;
    this.vqualityNew = vqualityNew;
    this.vrotateCover = vrotateCover;
    this.vseekTime = vseekTime;
    this.vseekVol = vseekVol;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongBackward = vsongBackward;
    this.vsongForward = vsongForward;
    this.vsongList = vsongList;
    this.vsongListOld = vsongListOld;
    this.vsongMode = vsongMode;
    this.vsongMore = vsongMore;
    this.vsongName = vsongName;
    this.vsongOperateMore = vsongOperateMore;
    this.vsongPlay = vsongPlay;
    this.vsongRemainingTimetotal = vsongRemainingTimetotal;
    this.vsongStop = vsongStop;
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
   * Returns the root passed to bind, which for the inflate overloads is the top-level view of the
   * inflated layout.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means LayoutInflater has no parent to build LayoutParams from, so the
   * root's own width and height attributes take effect only once a caller adds it to a container.
   */
  public static FragPlayControlZentaliaRadioMuzo2NewTabletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException. A non-null parent with attachToParent false still supplies matching
   * LayoutParams without adding the view.
   */
  public static FragPlayControlZentaliaRadioMuzo2NewTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag is needed here: with true, LayoutInflater would return the parent instead of
    // the layout root, and bind would then search and cast the parent.
    View root = inflater.inflate(R.layout.frag_play_control_zentalia_radio_muzo2_new_tablet, parent, false);
    // Attaching after inflation keeps root as the inflated layout's own top view; addView places
    // it as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and the missing-view check are shared with callers that inflate the layout themselves
    // and call bind directly.
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout and a RelativeLayout; any other type fails the
   * cast before the constructor runs, even when every lookup succeeds.
   */
  public static FragPlayControlZentaliaRadioMuzo2NewTabletBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break from this block skips the return and falls through to the exception below; only a
    // run where every lookup succeeds reaches the constructor.
    missingId: {
      // Each step assigns id before the lookup, so when a check fails, id holds that view's ID.
      // For example, if both tv_title and vtitle are absent, the exception names tv_title, because
      // it is checked first.
      id = R.id.item_layout;
      // ViewBindings.findChildViewById returns null when no view with this ID exists under
      // rootView; its generic return type is cast to the local's declared type at the assignment.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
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

      id = R.id.rl_play_control;
      // Looked up as a LinearLayout, so this element in the layout must be a LinearLayout or
      // subclass; a different view type raises ClassCastException here.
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

      id = R.id.tunein_devicelist_btn;
      ImageView tuneinDevicelistBtn = ViewBindings.findChildViewById(rootView, id);
      if (tuneinDevicelistBtn == null) {
        break missingId;
      }

      id = R.id.tunein_playcontrol_menu;
      ImageView tuneinPlaycontrolMenu = ViewBindings.findChildViewById(rootView, id);
      if (tuneinPlaycontrolMenu == null) {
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
      // The custom CircleImageView type must match the layout element; the same holds for
      // vrotate_cover, which is looked up with the same class.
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
      // Uses the RoundImageView class, not CircleImageView; both come from custom view packages,
      // and the layout element must match this exact class or a subclass.
      RoundImageView vihrImg = ViewBindings.findChildViewById(rootView, id);
      if (vihrImg == null) {
        break missingId;
      }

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

      id = R.id.vseek_time;
      // vseek_time and vseek_vol are both SeekBar, so an ID placed on the wrong bar in the layout
      // passes these checks and binds the wrong control.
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
      // vsinger_name and vsong_name share the MarqueeTextView type; each lookup still needs its
      // own element in the layout.
      MarqueeTextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_backward;
      Button vsongBackward = ViewBindings.findChildViewById(rootView, id);
      if (vsongBackward == null) {
        break missingId;
      }

      id = R.id.vsong_forward;
      Button vsongForward = ViewBindings.findChildViewById(rootView, id);
      if (vsongForward == null) {
        break missingId;
      }

      id = R.id.vsong_list;
      ImageView vsongList = ViewBindings.findChildViewById(rootView, id);
      if (vsongList == null) {
        break missingId;
      }

      // Lookups such as this one are required like all the others, so the layout must still
      // contain every one of these elements, or bind throws.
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

      id = R.id.vsong_remaining_timetotal;
      TextView vsongRemainingTimetotal = ViewBindings.findChildViewById(rootView, id);
      if (vsongRemainingTimetotal == null) {
        break missingId;
      }

      id = R.id.vsong_stop;
      Button vsongStop = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vsong_timetotal;
      TextView vsongTimetotal = ViewBindings.findChildViewById(rootView, id);
      if (vsongTimetotal == null) {
        break missingId;
      }

      // vsongbox is looked up as a LinearLayout while vsong_timebox above is a RelativeLayout;
      // each field type must match its element in the layout.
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

      // Last required lookup; passing it means every field value is non-null.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException, not the missing-view exception. Arguments are positional
      // and must follow the constructor's parameter order.
      return new FragPlayControlZentaliaRadioMuzo2NewTabletBinding((RelativeLayout) rootView,
          itemLayout, leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp,
          rightLayout, rlCover, rlImages, rlOption, rlPlayControl, rlSource, sourceLayout,
          tuneinDevicelistBtn, tuneinPlaycontrolMenu, tvFixed, tvTitle, vaudioOutput, vbtnBack,
          vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg,
          vquality, vqualityNew, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent,
          vsingerName, vsongBackward, vsongForward, vsongList, vsongListOld, vsongMode, vsongMore,
          vsongName, vsongOperateMore, vsongPlay, vsongRemainingTimetotal, vsongStop, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc, vsubsource,
          vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name in package:type/entry form, so the message names the layout ID, such as one ending in
    // id/vtitle when that view is absent, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name; callers see it at bind or
    // inflate time, not later when a field would be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
