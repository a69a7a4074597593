/*
 * Holds typed references to the views of the frag_play_control_orbitsound layout, so callers reach
 * each control without their own findViewById calls. Either inflate method builds the view tree
 * and hands its root to bind. bind looks up every required child by id, stops at the first one
 * that is absent, and otherwise passes them all to the private constructor. The resulting object
 * is fixed once built: its root and every view field are final and set only in the constructor,
 * and nothing here updates them if the tree later changes.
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

public final class FragPlayControlOrbitsoundBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, narrowed
   * by a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout playViewHeader;

  @NonNull
  public final RelativeLayout rlImages;

  @NonNull
  public final RelativeLayout rlOption;

  @NonNull
  public final LinearLayout rlPlayControl;

  @NonNull
  public final Button vbtnBack;

  /**
   * Typed as CircleImageView from com.views.view, so the view at this id in the layout must be
   * that class or a subclass; otherwise bind fails with a ClassCastException rather than reporting
   * a missing view.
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
  public final TextView vquality;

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
  public final TextView vsingerName;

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
  public final ImageView vsongPlay;

  @NonNull
  public final ImageView vsongPrev;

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
  public final TextView vtitle;

  @NonNull
  public final LinearLayout vvolbox;

  @NonNull
  public final ImageView vvolumeBar;

  /**
   * Private so that instances come only from bind, after every argument has been checked non-null;
   * it stores its arguments and does no lookups of its own.
   */
  private FragPlayControlOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout playViewHeader, @NonNull RelativeLayout rlImages,
      @NonNull RelativeLayout rlOption, @NonNull LinearLayout rlPlayControl,
      @NonNull Button vbtnBack, @NonNull CircleImageView vcircleImg, @NonNull Button vcollapse,
      @NonNull LinearLayout vcontent, @NonNull ImageView vfavorite, @NonNull ImageView vihrImg,
      @NonNull TextView vquality, @NonNull CircleImageView vrotateCover,
      @NonNull SeekBar vseekTime, @NonNull SeekBar vseekVol, @NonNull ImageView vshadow,
      @NonNull ImageView vshadowPercent, @NonNull TextView vsingerName,
      @NonNull ImageView vsongList, @NonNull ImageView vsongMode, @NonNull ImageView vsongMore,
      @NonNull TextView vsongName, @NonNull ImageView vsongNext, @NonNull ImageView vsongPlay,
      @NonNull ImageView vsongPrev, @NonNull RelativeLayout vsongTimebox,
      @NonNull TextView vsongTimetick, @NonNull TextView vsongTimetotal,
      @NonNull LinearLayout vsongbox, @NonNull ImageView vsource, @NonNull TextView vtitle,
      @NonNull LinearLayout vvolbox, @NonNull ImageView vvolumeBar) {
    this.rootView = rootView;
    this.playViewHeader = playViewHeader;
    this.rlImages = rlImages;
    this.rlOption = rlOption;
    this.rlPlayControl = rlPlayControl;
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
    this.vtitle = vtitle;
    this.vvolbox = vvolbox;
    this.vvolumeBar = vvolumeBar;
  }

  /**
   * Returns the layout root that bind was given, which a caller places in its own hierarchy; the
   * binding's other fields all refer to views beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attachment; with a null parent, the inflater cannot resolve the
   * layout parameters declared on the root element against a container.
   */
  @NonNull
  public static FragPlayControlOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to build layout params for the root and is
   * never asked to attach. This keeps the returned view the inflated root rather than the parent.
   * A true attachToParent with a null parent reaches parent.addView and throws
   * NullPointerException, so a parent is required in that case.
   */
  @NonNull
  public static FragPlayControlOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_play_control_orbitsound, parent, false);
    // Attaching by hand lets bind always receive the inflated root itself, whichever way
    // attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a lookup fails here the root has already been added
    // to the parent when the exception leaves this method.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the final cast throws ClassCastException, and it must
   * hold a view beneath it for each of the 32 ids looked up below. Views are searched beneath
   * rootView, and the lookups run in the order the fields are declared.
   */
  @NonNull
  public static FragPlayControlOrbitsoundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so a break out of this labeled block leaves id holding
    // the first view that was not found, and later ids are never checked. Reaching the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.play_view_header;
      RelativeLayout playViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (playViewHeader == null) {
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
      TextView vquality = ViewBindings.findChildViewById(rootView, id);
      if (vquality == null) {
        break missingId;
      }

      id = R.id.vrotate_cover;
      CircleImageView vrotateCover = ViewBindings.findChildViewById(rootView, id);
      if (vrotateCover == null) {
        break missingId;
      }

      // The value found is cast to the local's declared type, so a view of another class at this
      // id throws ClassCastException instead of breaking out; these types have to stay in step
      // with the layout.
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
      TextView vsingerName = ViewBindings.findChildViewById(rootView, id);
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

      // The cast assumes the layout root is a RelativeLayout; this is the object getRoot later
      // returns.
      return new FragPlayControlOrbitsoundBinding((RelativeLayout) rootView, playViewHeader,
          rlImages, rlOption, rlPlayControl, vbtnBack, vcircleImg, vcollapse, vcontent, vfavorite,
          vihrImg, vquality, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName,
          vsongList, vsongMode, vsongMore, vsongName, vsongNext, vsongPlay, vsongPrev, vsongTimebox,
          vsongTimetick, vsongTimetotal, vsongbox, vsource, vtitle, vvolbox, vvolumeBar);
    }
    // getResourceName turns the integer id into its package:type/entry form; for example, an
    // absent vsong_play yields a name ending in id/vsong_play. It throws
    // Resources.NotFoundException if id does not name a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind and inflate never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
