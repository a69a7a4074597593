/*
 * Binds the views of the frag_play_control_new_muzo2 layout to typed public fields, so callers
 * reach them without calling findViewById themselves. The static inflate overloads build the view
 * tree and pass its root to bind. bind looks up every required child by id, one after another, and
 * then calls the private constructor, which stores the views. If any required child is missing,
 * bind fails with an exception that names the missing resource, so a binding object only ever
 * exists with every field filled in. Instances hold no other state and only keep the views they
 * were given.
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
 * Immutable holder that implements ViewBinding; callers usually get one from inflate or bind, then
 * use getRoot to hand the tree to a fragment or activity.
 */
public final class FragPlayControlNewMuzo2Binding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot; bind casts it to
   * RelativeLayout, so the layout's root element must be one.
   */
  private final RelativeLayout rootView;

  /**
   * Each public field is the child view with the matching id, looked up once in bind and never
   * reassigned. Because bind refuses to build an instance while any lookup returns null, every
   * field is non-null for the life of the object.
   */
  public final RelativeLayout leftLayout;

  public final TextView musicQuality;

  public final RelativeLayout playViewHeader;

  public final ImageView primeThumbDown;

  public final ImageView primeThumbUp;

  public final RelativeLayout rightLayout;

  public final RelativeLayout rlImages;

  public final RelativeLayout rlOption;

  public final LinearLayout rlPlayControl;

  public final RelativeLayout rlSource;

  public final RelativeLayout sourceLayout;

  public final Button vbtnBack;

  /**
   * vcircleImg and vrotateCover share the CircleImageView type from com.views.view, so the layout
   * must declare that class for both ids or the typed lookup in bind fails.
   */
  public final CircleImageView vcircleImg;

  public final Button vcollapse;

  public final LinearLayout vcontent;

  public final ImageView vfavorite;

  public final ImageView vihrImg;

  public final AutofitTextView vquality;

  public final CircleImageView vrotateCover;

  public final SeekBar vseekTime;

  public final ImageView vshadow;

  public final ImageView vshadowPercent;

  public final MarqueeTextView vsingerName;

  public final ImageView vsongListOld;

  public final ImageView vsongMode;

  public final ImageView vsongMore;

  public final MarqueeTextView vsongName;

  public final ImageView vsongNext;

  public final ImageView vsongPlay;

  public final ImageView vsongPrev;

  public final RelativeLayout vsongTimebox;

  public final TextView vsongTimetick;

  public final TextView vsongTimetotal;

  public final LinearLayout vsongbox;

  public final ImageView vsource;

  public final ImageView vsourceOld;

  public final ImageView vsrc;

  public final ImageView vsubsource;

  public final ImageView vsubsourceOld;

  public final AutofitTextView vtitle;

  public final RelativeLayout vvolbox;

  /**
   * Private so that instances only come from bind, after all lookups have passed. Arguments are
   * positional, so a change to the layout means keeping this parameter order, the field list and
   * the call in bind in step.
   */
  private FragPlayControlNewMuzo2Binding(RelativeLayout rootView,
      RelativeLayout leftLayout, TextView musicQuality,
      RelativeLayout playViewHeader, ImageView primeThumbDown,
      ImageView primeThumbUp, RelativeLayout rightLayout,
      RelativeLayout rlImages, RelativeLayout rlOption,
      LinearLayout rlPlayControl, RelativeLayout rlSource,
      RelativeLayout sourceLayout, Button vbtnBack,
      CircleImageView vcircleImg, Button vcollapse,
      LinearLayout vcontent, ImageView vfavorite, ImageView vihrImg,
      AutofitTextView vquality, CircleImageView vrotateCover,
      SeekBar vseekTime, ImageView vshadow, ImageView vshadowPercent,
      MarqueeTextView vsingerName, ImageView vsongListOld,
      ImageView vsongMode, ImageView vsongMore, MarqueeTextView vsongName,
      ImageView vsongNext, ImageView vsongPlay, ImageView vsongPrev,
      RelativeLayout vsongTimebox, TextView vsongTimetick,
      TextView vsongTimetotal, LinearLayout vsongbox, ImageView vsource,
      ImageView vsourceOld, ImageView vsrc, ImageView vsubsource,
      ImageView vsubsourceOld, AutofitTextView vtitle,
      RelativeLayout vvolbox) {
    // Plain field stores with no copying or checks; the views stay owned by the inflated tree.
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.musicQuality = musicQuality;
    this.playViewHeader = playViewHeader;
    this.primeThumbDown = primeThumbDown;
    this.primeThumbUp = primeThumbUp;
    this.rightLayout = rightLayout;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
    this.rlSource = rlSource;
    this.sourceLayout = sourceLayout;
    this.vbtnBack = vbtnBack;
    this.vcircleImg = vcircleImg;
    this.vcollapse = vcollapse;
    this.vcontent = vcontent;
    this.vfavorite = vfavorite;
    this.vihrImg = vihrImg;
    this.vquality = vquality;
    this.vrotateCover = vrotateCover;
    this.vseekTime = vseekTime;
    this.vshadow = vshadow;
    this.vshadowPercent = vshadowPercent;
    this.vsingerName = vsingerName;
    this.vsongListOld = vsongListOld;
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
    this.vsourceOld = vsourceOld;
    this.vsrc = vsrc;
    this.vsubsource = vsubsource;
    this.vsubsourceOld = vsubsourceOld;
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching. With a null parent the inflater has no
   * ViewGroup to build LayoutParams for the root, so the root's layout_* attributes are not
   * applied until something else adds it.
   */
  public static FragPlayControlNewMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null, because addView is then called on it.
   */
  public static FragPlayControlNewMuzo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching is wanted. Passing true would make the inflater
    // return the parent rather than the layout root, and bind needs the root. The parent is still
    // passed so the inflater can build LayoutParams from it.
    View root = inflater.inflate(R.layout.frag_play_control_new_muzo2, parent, false);
    if (attachToParent) {
      // Manual attach after inflation gives the same tree as letting the inflater attach, while
      // root still points at the inflated layout.
      parent.addView(root);
    }
    // Any missing child makes bind throw here, so a broken layout fails at inflate time instead of
    // later at first use of a field.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, for example one a fragment got elsewhere. Lookups run in
   * field order, so when several ids are missing, only the first in that order is reported.
   */
  public static FragPlayControlNewMuzo2Binding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Labeled block: every failed lookup breaks out to the error code below, while success returns
    // from inside the block, so the code after it runs only when something is missing.
    missingId: {
      id = R.id.left_layout;
      // findChildViewById is generic, so this assignment casts to RelativeLayout. A view found
      // under this id but of another class throws ClassCastException rather than reaching the
      // missing-view path. A null result means no such view was found.
      RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      // Each step first overwrites id. For example, if left_layout is found but music_quality is
      // not, id still holds R.id.music_quality when the break happens, and the message names that
      // id.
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
      AutofitTextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 41 child views were found.
      id = R.id.vvolbox;
      RelativeLayout vvolbox = ViewBindings.findChildViewById(rootView, id);
      if (vvolbox == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout and throws ClassCastException otherwise.
      // The argument list must match the constructor order one for one.
      return new FragPlayControlNewMuzo2Binding((RelativeLayout) rootView, leftLayout, musicQuality,
          playViewHeader, primeThumbDown, primeThumbUp, rightLayout, rlImages, rlOption,
          rlPlayControl, rlSource, sourceLayout, vbtnBack, vcircleImg, vcollapse, vcontent,
          vfavorite, vihrImg, vquality, vrotateCover, vseekTime, vshadow, vshadowPercent, vsingerName,
          vsongListOld, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev,
          vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc,
          vsubsource, vsubsourceOld, vtitle, vvolbox);
    }
    // getResourceName turns the saved int id into its full "package:type/entry" name, so the error
    // reads as a layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null binding being returned, so callers never
    // receive a binding with empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
