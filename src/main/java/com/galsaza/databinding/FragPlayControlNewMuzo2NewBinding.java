/*
 * Binds the widgets of the frag_play_control_new_muzo2_new layout to typed final fields, so
 * callers reach each view by name instead of looking it up by id. Callers start at inflate or
 * bind. inflate builds the view tree from the layout and passes its root to bind. bind looks up
 * every required child id in a fixed order and hands all of them to the private constructor.
 * Nothing changes after construction, and bind throws on the first id the tree lacks, so the
 * layout must keep every listed id with a matching view type.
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

import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.views.view.CircleImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

public final class FragPlayControlNewMuzo2NewBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the root to RelativeLayout, so the
   * layout's top element must be a RelativeLayout for any instance to exist.
   */
  private final RelativeLayout rootView;

  /**
   * The constructor is private and bind calls it only after every lookup came back non-null, so
   * this and every other public field is never null on a built instance.
   */
  public final CustomVideoView calmRadioVideoBg;

  /**
   * Each public field refers to the same view object that sits in the inflated tree rather than a
   * copy, so text, listeners or visibility set through it show on screen at once.
   */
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
   * Declared as LinearLayout, so the view with this id in the layout must be a LinearLayout or a
   * subclass; any other class fails when bind assigns the lookup result.
   */
  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

  public final RelativeLayout sourceLayout;

  public final TextView tvAppDisplayName;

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

  public final ImageView vihrImg;

  public final ImageView vliveNext;

  public final ImageView vlivePrev;

  public final ImageView vliveStop;

  /**
   * Typed as the autofit library's AutofitTextView, so the layout element with this id must use
   * that class, not a plain TextView.
   */
  public final AutofitTextView vquality;

  public final TextView vqualityNew;

  public final CircleImageView vrotateCover;

  /**
   * This SeekBar and vseekVol are the only two SeekBar fields; each is bound to its own id, so the
   * two can't be swapped without changing the layout ids.
   */
  public final SeekBar vseekTime;

  public final SeekBar vseekVol;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  /**
   * vsingerName and vsongName share the MarqueeTextView type from the app's custom view package; a
   * layout change to a plain TextView would break the typed assignment in bind.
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

  /**
   * Last field in constructor order; the constructor and the call in bind must list the arguments
   * in exactly this sequence, because several neighbours share a type and a swap would still
   * compile.
   */
  public final ImageView vvolumeBar;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument was
   * checked for null first. It only copies references and does no lookups of its own.
   */
  private FragPlayControlNewMuzo2NewBinding(RelativeLayout rootView,
      CustomVideoView calmRadioVideoBg, RelativeLayout itemLayout,
      ImageView ivAtmos, ImageView ivModeAtmos,
      RelativeLayout leftLayout, TextView musicQuality,
      RelativeLayout playViewHeader, ImageView primeThumbDown,
      ImageView primeThumbUp, RelativeLayout rightLayout,
      RelativeLayout rlCover, RelativeLayout rlImages,
      RelativeLayout rlOption, LinearLayout rlPlayControl,
      RelativeLayout rlSource, RelativeLayout sourceLayout,
      TextView tvAppDisplayName, TextView tvFixed, TextView tvTitle,
      TextView vaudioOutput, Button vbtnBack, CircleImageView vcircleImg,
      Button vcollapse, LinearLayout vcontent,
      RelativeLayout vdeviceSelectVolbox, ImageView vfavorite,
      RelativeLayout vfixedVolume, ImageView vihrImg,
      ImageView vliveNext, ImageView vlivePrev, ImageView vliveStop,
      AutofitTextView vquality, TextView vqualityNew,
      CircleImageView vrotateCover, SeekBar vseekTime, SeekBar vseekVol,
      ImageView vshadow, ImageView vshadowPercent,
      MarqueeTextView vsingerName, ImageView vsongList,
      ImageView vsongListOld, ImageView vsongMode, ImageView vsongMore,
      MarqueeTextView vsongName, ImageView vsongNext,
      ImageView vsongOperateMore, ImageView vsongPlay, ImageView vsongPrev,
      TextView vsongRemainingTimetotal, RelativeLayout vsongTimebox,
      TextView vsongTimetick, TextView vsongTimetotal,
      LinearLayout vsongbox, ImageView vsource, ImageView vsourceOld,
      ImageView vsrc, ImageView vsubsource, ImageView vsubsourceOld,
      TextView vtitle, RelativeLayout vvolbox, ImageView vvolumeBar) {
    // Plain assignments in declaration order; since all fields are final, each is set exactly once
    // here and can never be reassigned afterwards.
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
   * Fulfils the ViewBinding contract by returning the stored root, already narrowed to
   * RelativeLayout so callers need no cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate with no parent and no attach. With a null parent the inflater can't build
   * layout params for the root, so the root element's layout attributes are not applied until a
   * caller adds the view to a container.
   */
  public static FragPlayControlNewMuzo2NewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent; with a null parent and true, parent.addView
   * throws a NullPointerException after the tree has been inflated.
   */
  public static FragPlayControlNewMuzo2NewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked to attach. The inflater still
    // uses parent to build the root's layout params, and it returns the layout's own root rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.frag_play_control_new_muzo2_new, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here instead of by the inflater, so the root is added to parent
      // before bind runs. A failed bind then still leaves the view inside parent.
      parent.addView(root);
    }
    // Hands the freshly inflated root to bind, so both inflate paths share the same lookups and
    // the same missing-id failure.
    return bind(root);
  }

  /**
   * Works on any view tree with the right ids, not only one built by inflate, for example a view
   * already inflated elsewhere. The lookups run in a fixed order and stop at the first missing id,
   * and the rootView passed in is cast to RelativeLayout only when every lookup succeeded.
   */
  public static FragPlayControlNewMuzo2NewBinding bind(View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed and the code after the block can name it.
    int id;
    // A labelled block lets any failed lookup jump straight to the error code with one break. The
    // normal path never reaches the end of the block, because it returns from inside it.
    missingId: {
      id = R.id.calm_radio_video_bg;
      // findChildViewById searches the children of rootView and returns null when no view has this
      // id. Assigning its generic result to a typed local adds a cast, so a view of another class
      // fails here with a ClassCastException rather than a null.
      CustomVideoView calmRadioVideoBg = ViewBindings.findChildViewById(rootView, id);
      if (calmRadioVideoBg == null) {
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

      // Same pattern as every lookup: set id first, then search, then break on null. Setting id
      // before the search is what lets the error message name this exact id.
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

      // Needs the layout element to be an AutofitTextView. If vquality exists but is a plain
      // TextView, the typed assignment fails here instead of falling through to the missing-id
      // message.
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

      // The two SeekBar lookups are separate ids and run one after the other. If only vseek_vol is
      // missing, vseek_time still succeeds and id holds R.id.vseek_vol when the break fires.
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

      // Worked case: if the layout lacks vsong_play, every lookup above succeeds, id becomes
      // R.id.vsong_play, this test breaks out of the block, and the thrown message names
      // vsong_play. The lookups below it never run.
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

      // Last required lookup; only when this one is non-null does control reach the constructor
      // call below.
      id = R.id.vvolume_bar;
      ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
      if (vvolumeBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast makes a root that is not a
      // RelativeLayout fail with a ClassCastException here rather than a NullPointerException.
      return new FragPlayControlNewMuzo2NewBinding((RelativeLayout) rootView, calmRadioVideoBg,
          itemLayout, ivAtmos, ivModeAtmos, leftLayout, musicQuality, playViewHeader,
          primeThumbDown, primeThumbUp, rightLayout, rlCover, rlImages, rlOption, rlPlayControl,
          rlSource, sourceLayout, tvAppDisplayName, tvFixed, tvTitle, vaudioOutput, vbtnBack,
          vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg,
          vliveNext, vlivePrev, vliveStop, vquality, vqualityNew, vrotateCover, vseekTime, vseekVol,
          vshadow, vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode, vsongMore,
          vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev, vsongRemainingTimetotal,
          vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc, vsubsource,
          vsubsourceOld, vtitle, vvolbox, vvolumeBar);
    }
    // Only reached through a break, so id is the first id whose lookup returned null. This local
    // shares its name with the label, which Java allows because labels and variables live in
    // separate namespaces. getResourceName gives the full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name, so a layout that
    // lacks a required id fails as soon as the binding is built rather than later when the field
    // is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
