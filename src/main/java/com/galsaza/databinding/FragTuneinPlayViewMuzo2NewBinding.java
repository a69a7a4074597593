/*
 * Binds one inflated screen layout to typed, final references for each of its 57 child views with
 * an id, so callers use fields instead of repeated id lookups. Callers either inflate the layout
 * through one of the two inflate methods, which hand the new root to bind, or pass an already
 * inflated root to bind directly. bind looks up every child in a fixed order and, on the first
 * absent one, throws with that view's resource name instead of returning a partly filled object. A
 * successful bind stores the root and every child in final fields, so the object holds no other
 * state and never changes after construction.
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

import me.grantland.widget.AutofitTextView;

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, reached directly or through inflate, because the constructor is
 * private. Every reference is therefore checked before the object exists, and the getRoot contract
 * lets generic view-binding code treat this class like any other binding.
 */
public final class FragTuneinPlayViewMuzo2NewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is RelativeLayout because bind casts the
   * root to that class before constructing.
   */
  private final RelativeLayout rootView;

  /**
   * This and every public field below is assigned exactly once in the constructor, and bind throws
   * before construction when any lookup returns null, so each field is non-null on any instance
   * that exists.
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

  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

  public final RelativeLayout sourceLayout;

  public final ImageView tuneinDevicelistBtn;

  public final ImageView tuneinPalycontrolBack;

  public final ImageView tuneinPlaycontrolMenu;

  public final TextView tvFixed;

  public final TextView tvTitle;

  public final TextView vaudioOutput;

  public final Button vbtnBack;

  public final CircleImageView vcircleImg;

  public final LinearLayout vcontent;

  public final RelativeLayout vdeviceSelectVolbox;

  public final ImageView vfavorite;

  public final RelativeLayout vfixedVolume;

  public final ImageView vihrImg;

  /**
   * Declared as AutofitTextView rather than TextView, so callers reach that library class's own
   * methods without a cast; the type check happens when bind assigns the lookup result.
   */
  public final AutofitTextView vquality;

  public final TextView vqualityNew;

  public final CircleImageView vrotateCover;

  /**
   * Both seek bars are exposed with their SeekBar type, so a caller can attach change listeners or
   * set progress without casting.
   */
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
   * Many parameters share a type (RelativeLayout, ImageView, TextView), so the compiler will not
   * catch two of them swapped; the argument order in bind's final call must match this list
   * position for position.
   */
  private FragTuneinPlayViewMuzo2NewBinding(RelativeLayout rootView,
      RelativeLayout itemLayout, RelativeLayout leftLayout,
      TextView musicQuality, RelativeLayout playViewHeader,
      ImageView primeThumbDown, ImageView primeThumbUp,
      RelativeLayout rightLayout, RelativeLayout rlCover,
      RelativeLayout rlImages, RelativeLayout rlOption,
      LinearLayout rlPlayControl, RelativeLayout rlSource,
      RelativeLayout sourceLayout, ImageView tuneinDevicelistBtn,
      ImageView tuneinPalycontrolBack, ImageView tuneinPlaycontrolMenu,
      TextView tvFixed, TextView tvTitle, TextView vaudioOutput,
      Button vbtnBack, CircleImageView vcircleImg,
      LinearLayout vcontent, RelativeLayout vdeviceSelectVolbox,
      ImageView vfavorite, RelativeLayout vfixedVolume,
      ImageView vihrImg, AutofitTextView vquality,
      TextView vqualityNew, CircleImageView vrotateCover,
      SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow,
      ImageView vshadowPercent, MarqueeTextView vsingerName,
      Button vsongBackward, Button vsongForward, ImageView vsongList,
      ImageView vsongListOld, ImageView vsongMode,
      ImageView vsongMore, MarqueeTextView vsongName,
      ImageView vsongOperateMore, ImageView vsongPlay,
      TextView vsongRemainingTimetotal, Button vsongStop,
      RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox,
      ImageView vsource, ImageView vsourceOld, ImageView vsrc,
      ImageView vsubsource, ImageView vsubsourceOld, TextView vtitle,
      RelativeLayout vvolbox, ImageView vvolumeBar) {
    // Plain field stores with no copying or checks; the null checks have already been done in
    // bind.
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
    this.tuneinPalycontrolBack = tuneinPalycontrolBack;
    this.tuneinPlaycontrolMenu = tuneinPlaycontrolMenu;
    this.tvFixed = tvFixed;
    this.tvTitle = tvTitle;
    this.vaudioOutput = vaudioOutput;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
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
   * Narrows the interface's View return type to RelativeLayout (a covariant override), so callers
   * get the concrete root type without casting.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout parameters from a container; the
   * caller attaches it later, for example by returning it from a fragment or passing it to an
   * activity's content view.
   */
  public static FragTuneinPlayViewMuzo2NewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root; when false, parent may be null and is used only as a source of layout parameters.
   */
  public static FragTuneinPlayViewMuzo2NewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that fit
    // that container while still returning the inflated root itself; with attachToRoot true the
    // inflater would return the parent instead, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.frag_tunein_play_view_muzo2_new, parent, false);
    // Attaching by hand here gives the same end result as inflating with attachToRoot true, while
    // root still refers to the new layout rather than the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the lookups run on the same tree the caller will
    // display.
    return bind(root);
  }

  /**
   * Each required child is looked up once under rootView, in the same order as the fields; the
   * first lookup that returns null leaves the labelled block and ends in a NullPointerException
   * naming that view, and if all succeed the constructor receives every reference at once.
   */
  public static FragTuneinPlayViewMuzo2NewBinding bind(View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, which the error message after the block needs.
    int id;
    // Breaking out of this labelled block jumps straight to the error path after it; the only
    // normal exit from the block is the return at its end.
    missingId: {
      // Example trace: if item_layout is found but left_layout is not, id holds the left_layout id
      // when the break runs, so the exception names left_layout and no later lookup is attempted.
      id = R.id.item_layout;
      // The lookup method is generic, so assigning its result to a typed local inserts a cast; a
      // view with this id but of an unrelated class fails with ClassCastException here rather than
      // taking the missing-id path.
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

      // Typed LinearLayout even though its neighbours are RelativeLayouts; changing that view's
      // class in the layout means changing this local, the field and the constructor parameter
      // together.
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

      id = R.id.tunein_devicelist_btn;
      ImageView tuneinDevicelistBtn = ViewBindings.findChildViewById(rootView, id);
      if (tuneinDevicelistBtn == null) {
        break missingId;
      }

      id = R.id.tunein_palycontrol_back;
      ImageView tuneinPalycontrolBack = ViewBindings.findChildViewById(rootView, id);
      if (tuneinPalycontrolBack == null) {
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

      // The back, previous, next and stop controls are typed as Button while play and most other
      // controls are ImageView, so each lookup's declared type must match what the layout actually
      // uses for that id.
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

      // The lookup's generic result is cast to the library class, so the layout must declare this
      // id with that class or a subclass of it.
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

      // Both marquee fields (singer and song name) use the project's own text view class; a plain
      // TextView with this id would fail the cast.
      id = R.id.vsinger_name;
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

      // Note vsongbox (a LinearLayout) and vsongTimebox (a RelativeLayout) are separate ids and
      // separate lookups despite the similar names; neither lookup finds the other view.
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

      // This is the last of the 57 checks; getting past it means every required child was found.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups succeed, so a root of another class fails
      // here with ClassCastException, while a missing child is reported first through the
      // missing-id path.
      return new FragTuneinPlayViewMuzo2NewBinding((RelativeLayout) rootView, itemLayout,
          leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout,
          rlCover, rlImages, rlOption, rlPlayControl, rlSource, sourceLayout, tuneinDevicelistBtn,
          tuneinPalycontrolBack, tuneinPlaycontrolMenu, tvFixed, tvTitle, vaudioOutput, vbtnBack,
          vcircleImg, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vquality,
          vqualityNew, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName,
          vsongBackward, vsongForward, vsongList, vsongListOld, vsongMode, vsongMore, vsongName,
          vsongOperateMore, vsongPlay, vsongRemainingTimetotal, vsongStop, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc, vsubsource,
          vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Reached only through a break, so id is always the first failed lookup; the resource name is
    // used so the message shows a readable identifier rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown deliberately so the caller fails at bind time, naming the
    // missing view, instead of failing later when some code dereferences a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
