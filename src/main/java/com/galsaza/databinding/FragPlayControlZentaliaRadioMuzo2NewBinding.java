/*
 * Wraps an inflated play-control layout in an object with one final, typed field per child view,
 * so callers can reach the views without repeated lookups. Both inflate() overloads inflate the
 * layout and pass its root to bind(). bind() looks up 57 child ids one at a time, in field order,
 * and calls the private constructor only when every lookup returned a view. The first id that is
 * not found ends the search and throws, naming that id. No listeners or view state are set here:
 * the class only holds view references.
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

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

/**
 * Typed handle to every view in the frag_play_control_zentalia_radio_muzo2_new layout. It is only
 * built by bind(), which refuses to return unless all 58 child views were found, so no field here
 * is ever null.
 */
public final class FragPlayControlZentaliaRadioMuzo2NewBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot(). It is the same object bind() received, cast to
   * RelativeLayout once every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind() looks up the fields in the same order they are declared, starting with this one. When
   * several ids are missing, the exception names only the first missing id in this order.
   */
  @NonNull
  public final RelativeLayout itemLayout;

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

  /**
   * The declared type must match the class the layout uses for rl_play_control. The generic lookup
   * in bind() assigns the result to a LinearLayout local, so a view of another class throws
   * ClassCastException rather than returning null.
   */
  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final RelativeLayout rlSource;

  @NonNull
  public final RelativeLayout sourceLayout;

  @NonNull
  public final ImageView tuneinDevicelistBtn;

  @NonNull
  public final ImageView tuneinPlaycontrolMenu;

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

  /**
   * AutofitTextView comes from the me.grantland.widget library, while vqualityNew below is a plain
   * TextView. Each has its own id and its own required lookup, so the layout must contain both.
   */
  @NonNull
  public final AutofitTextView vquality;

  @NonNull
  public final TextView vqualityNew;

  @NonNull
  public final CircleImageView vrotateCover;

  /**
   * vseekTime and vseekVol share the SeekBar type. They differ only by the id bind() resolves for
   * each (vseek_time and vseek_vol), so nothing here stops them being mixed up if the constructor
   * arguments are reordered.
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
   * MarqueeTextView is a project view class. Like every other field, it is resolved by id in
   * bind() and cast to this type, so the layout must declare this class or a subclass for
   * vsinger_name.
   */
  @NonNull
  public final MarqueeTextView vsingerName;

  @NonNull
  public final Button vsongBackward;

  @NonNull
  public final Button vsongForward;

  @NonNull
  public final ImageView vsongList;

  /**
   * Required like every other field. If vsong_list_old is missing from the layout, bind() throws
   * even when vsong_list is present, so removing a view from the XML also means removing its field
   * and lookup.
   */
  @NonNull
  public final ImageView vsongListOld;

  @NonNull
  public final ImageView vsongMode;

  @NonNull
  public final ImageView vsongMore;

  @NonNull
  public final MarqueeTextView vsongName;

  @NonNull
  public final ImageView vsongOperateMore;

  @NonNull
  public final ImageView vsongPlay;

  @NonNull
  public final TextView vsongRemainingTimetotal;

  @NonNull
  public final Button vsongStop;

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
   * Private, so bind() is the only way to build an instance. Many neighbouring parameters share a
   * type (runs of ImageView, RelativeLayout and TextView). Swapping two of them, for example
   * vsongList and vsongListOld, still compiles but wires each field to the other view, so the call
   * in bind() must keep this exact order.
   */
  private FragPlayControlZentaliaRadioMuzo2NewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull RelativeLayout leftLayout,
      @NonNull TextView musicQuality, @NonNull RelativeLayout playViewHeader,
      @NonNull ImageView primeThumbDown, @NonNull ImageView primeThumbUp,
      @NonNull RelativeLayout rightLayout, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlImages, @NonNull RelativeLayout rlOption,
      @NonNull LinearLayout rlPlayControl, @NonNull RelativeLayout rlSource,
      @NonNull RelativeLayout sourceLayout, @NonNull ImageView tuneinDevicelistBtn,
      @NonNull ImageView tuneinPlaycontrolMenu, @NonNull TextView tvFixed,
      @NonNull TextView tvTitle, @NonNull TextView vaudioOutput, @NonNull Button vbtnBack,
      @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse,
      @NonNull LinearLayout vcontent, @NonNull RelativeLayout vdeviceSelectVolbox,
      @NonNull ImageView vfavorite, @NonNull RelativeLayout vfixedVolume,
      @NonNull ImageView vihrImg, @NonNull AutofitTextView vquality, @NonNull TextView vqualityNew,
      @NonNull CircleImageView vrotateCover, @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol,
      @NonNull ImageView vshadow, @NonNull ImageView vshadowPercent,
      @NonNull MarqueeTextView vsingerName, @NonNull Button vsongBackward,
      @NonNull Button vsongForward, @NonNull ImageView vsongList, @NonNull ImageView vsongListOld,
      @NonNull ImageView vsongMode, @NonNull ImageView vsongMore, @NonNull MarqueeTextView vsongName,
      @NonNull ImageView vsongOperateMore, @NonNull ImageView vsongPlay,
      @NonNull TextView vsongRemainingTimetotal, @NonNull Button vsongStop,
      @NonNull RelativeLayout vsongTimebox, @NonNull TextView vsongTimetick,
      @NonNull TextView vsongTimetotal, @NonNull LinearLayout vsongbox, @NonNull ImageView vsource,
      @NonNull ImageView vsourceOld, @NonNull ImageView vsrc, @NonNull ImageView vsubsource,
      @NonNull ImageView vsubsourceOld, @NonNull TextView vtitle, @NonNull RelativeLayout vvolbox,
      @NonNull ImageView vvolumeBar) {
    // The constructor does no null checks. The non-null guarantee rests entirely on bind()
    // returning early only after every lookup succeeded.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was handed to bind(). For the inflate() overloads, that is the freshly
    // inflated layout root, never the parent.
    return rootView;
  }

  @NonNull
  public static FragPlayControlZentaliaRadioMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams from the layout root's layout_
    // attributes. The caller must attach the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlayControlZentaliaRadioMuzo2NewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachment is requested. With true, LayoutInflater
    // returns the parent instead of the inflated view. Passing parent still lets the inflater
    // create LayoutParams for the root from the XML.
    View root = inflater.inflate(R.layout.frag_play_control_zentalia_radio_muzo2_new, parent, false);
    // The precondition is that parent is non-null whenever attachToParent is true. With a null
    // parent, addView throws NullPointerException before bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound even when it has already been added to the parent. bind() throws if the
    // inflated layout lacks any required id, so a layout edit that drops a view surfaces here at
    // runtime.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains all 57 ids. The cast to RelativeLayout happens
   * only after the last lookup, so a missing child is reported as NullPointerException before a
   * wrong root type would surface as ClassCastException.
   */
  @NonNull
  public static FragPlayControlZentaliaRadioMuzo2NewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labelled block replaces 57 nested if statements. Each failed lookup breaks out of it,
    // skipping the return and falling through to the throw, with id still holding the id that was
    // not found.
    missingId: {
      // id is assigned before each lookup, not after, so that when a lookup returns null the value
      // left for the error message is exactly the id that failed.
      id = R.id.item_layout;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself. If
      // the layout reuses an id, the first match in child order is taken. If rootView is not a
      // ViewGroup, this first lookup returns null and the error names item_layout.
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

      // Worked failure: if vseek_time is absent, the 29 earlier lookups succeed, this one returns
      // null, and control breaks out with id equal to R.id.vseek_time. The message then ends with
      // the resource name for vseek_time, and no later id is ever looked up.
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

      // Each lookup repeats the same three steps: set id, find by id, break on null. A new view
      // needs all three steps here, plus a field, a constructor parameter and an argument, all
      // kept in the same relative order.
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

      // This is the 57th and last lookup. Passing this check means every local is non-null, which
      // is what makes the @NonNull annotations on the fields hold.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // Reached only when no break happened. The argument order mirrors the constructor's
      // parameter list. A root that is not a RelativeLayout fails here with ClassCastException,
      // even though all children were found.
      return new FragPlayControlZentaliaRadioMuzo2NewBinding((RelativeLayout) rootView,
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
    // Runs only after a break. getResourceName turns the int id into its package:type/entry form,
    // so the message shows a readable name such as one ending in id/vseek_vol rather than a raw
    // number. For an id unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can never hold a partly filled binding.
    // Only the first missing id is reported, so after fixing one id a rerun may report the next
    // one in field order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
