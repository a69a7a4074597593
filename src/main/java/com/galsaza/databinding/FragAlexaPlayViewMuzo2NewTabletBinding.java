/*
 * Wraps one inflated view tree and exposes 57 of its descendant views as typed, final public
 * fields, plus the root RelativeLayout through getRoot. Control always ends in bind: the inflate
 * overloads create the tree from the layout resource, optionally attach it to a parent, then hand
 * the new root to bind. bind looks up every required id in a fixed order, and the first id that
 * finds no view stops the whole binding with an exception, so a half-filled instance can never
 * exist. After construction the object holds no state that changes; every call to inflate or bind
 * builds a fresh instance over whatever tree it was given.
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
 * An instance is only created by bind, through the private constructor, after every lookup has
 * succeeded, so callers may use any public field without a null check. The fields point into the
 * live view tree, so they stay valid only as long as that tree is in use.
 */
public final class FragAlexaPlayViewMuzo2NewTabletBinding implements ViewBinding {
    /**
     * Like every public field below, this is assigned once from the view bind found for the
     * matching id (here R.id.item_layout), and it is never null on a built instance.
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
     * Despite its prefix this field is a LinearLayout, so the view with id rl_play_control must be
     * a LinearLayout or a subclass, or bind fails with a ClassCastException rather than the
     * missing-view exception.
     */
    public final LinearLayout rlPlayControl;

    public final RelativeLayout rlSource;

    public final RelativeLayout sourceLayout;

    public final TextView tvFixed;

    public final TextView tvTitle;

    public final TextView vaudioOutput;

    public final Button vbtnBack;

    /**
     * The field types decide what bind accepts: the view with id vcircle_img must be a
     * CircleImageView or a subclass, and likewise for vrotate_cover below.
     */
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

    /**
     * Typed as AutofitTextView, unlike the plain TextView vqualityNew, so the layout entry for
     * vquality must use that widget class or a subclass of it.
     */
    public final AutofitTextView vquality;

    public final TextView vqualityNew;

    public final CircleImageView vrotateCover;

    /**
     * vseekTime and vseekVol are SeekBar references; listeners and progress ranges are set
     * elsewhere, since this class only stores the views.
     */
    public final SeekBar vseekTime;

    public final SeekBar vseekVol;

    public final ImageView vshadow;

    public final ImageView vshadowPercent;

    /**
     * The two MarqueeTextView fields, vsingerName and vsongName, require that class at their ids;
     * a plain TextView there would fail the cast in bind.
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

    public final ImageView vvolumeBar;

    /**
     * Private so the root can only be read through getRoot; it is the same object that was passed
     * to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Receives all 57 views in the same order as the field declarations and as bind passes them.
     * Many neighbouring parameters share a type (runs of ImageView and RelativeLayout), so
     * swapping two arguments still compiles but silently binds the wrong view; any added or
     * removed view must change the parameter list, the assignments and the call in bind together.
     */
    private FragAlexaPlayViewMuzo2NewTabletBinding(RelativeLayout rootView, RelativeLayout itemLayout,
            RelativeLayout leftLayout, TextView musicQuality, RelativeLayout playViewHeader,
            ImageView primeThumbDown, ImageView primeThumbUp, RelativeLayout rightLayout,
            RelativeLayout rlCover, RelativeLayout rlImages, RelativeLayout rlOption,
            LinearLayout rlPlayControl, RelativeLayout rlSource, RelativeLayout sourceLayout,
            TextView tvFixed, TextView tvTitle, TextView vaudioOutput, Button vbtnBack,
            CircleImageView vcircleImg, Button vcollapse, LinearLayout vcontent,
            RelativeLayout vdeviceSelectVolbox, ImageView vfavorite, RelativeLayout vfixedVolume,
            RoundImageView vihrImg, ImageView vliveNext, ImageView vlivePrev, ImageView vliveStop,
            AutofitTextView vquality, TextView vqualityNew, CircleImageView vrotateCover,
            SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow, ImageView vshadowPercent,
            MarqueeTextView vsingerName, ImageView vsongList, ImageView vsongListOld,
            ImageView vsongMode, ImageView vsongMore, MarqueeTextView vsongName,
            ImageView vsongNext, ImageView vsongOperateMore, ImageView vsongPlay,
            ImageView vsongPrev, TextView vsongRemainingTimetotal, RelativeLayout vsongTimebox,
            TextView vsongTimetick, TextView vsongTimetotal, LinearLayout vsongbox,
            ImageView vsource, ImageView vsourceOld, ImageView vsrc, ImageView vsubsource,
            ImageView vsubsourceOld, TextView vtitle, RelativeLayout vvolbox, ImageView vvolumeBar) {
        // Plain reference copies with no checks; non-null values are guaranteed only because bind
        // returns early on any missing view before calling here.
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
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the layout
     * type without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is created without parent layout params and is
     * not attached; the caller must add getRoot() to a container itself.
     */
    public static FragAlexaPlayViewMuzo2NewTabletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the attach step calls
     * parent.addView directly; with false, parent may be null.
     */
    public static FragAlexaPlayViewMuzo2NewTabletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed so LayoutInflater can build the root's layout params from it, but
        // attachToRoot is always false so that inflate returns the new layout's root rather than
        // the parent; attaching is done on the next lines instead.
        View root = inflater.inflate(R.layout.frag_alexa_play_view_muzo2_new_tablet, parent, false);
        // Attaching happens before bind, so the view is added to parent even if bind then throws
        // because a required id is missing.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only under the freshly inflated root, so same-id views elsewhere in parent
        // cannot be picked up by mistake.
        return bind(root);
    }

    /**
     * Accepts any view, but it must be a RelativeLayout containing all 57 ids, or the call throws.
     * The lookups run in the field declaration order, so when several views are missing, the
     * exception names only the first one in that order.
     */
    public static FragAlexaPlayViewMuzo2NewTabletBinding bind(View rootView) {
        // Shared by every lookup and overwritten just before each one, so when the block is left
        // early it still holds the id that failed, which the code after the block turns into the
        // error message.
        int id;
        // Labeled block used as a single error exit: each failed lookup breaks out, skipping the
        // remaining lookups and the constructor call, and falls through to the throw after the
        // block.
        missingId: {
            id = R.id.item_layout;
            // findChildViewById returns a type inferred from the variable, so a view that exists
            // under this id but has an incompatible class fails here with a ClassCastException
            // instead of the missing-view path.
            RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            // A null here means no view with R.id.item_layout was found below rootView; the same
            // check follows every lookup, and no field is optional.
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

            // Assigned to a LinearLayout variable, matching the field type; the rl_ prefix has no
            // effect on the check.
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
            RoundImageView vihrImg = ViewBindings.findChildViewById(rootView, id);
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

            // Checked like the others; if found but not an AutofitTextView, the cast fails before
            // the null test is reached.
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

            // The last required lookup; reaching the constructor below proves that all 57 lookups
            // returned a view.
            id = R.id.vvolume_bar;
            ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // The cast assumes the root is a RelativeLayout; any other root type throws
            // ClassCastException here, after all the child lookups have already succeeded.
            return new FragAlexaPlayViewMuzo2NewTabletBinding((RelativeLayout) rootView, itemLayout,
                    leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp, rightLayout,
                    rlCover, rlImages, rlOption, rlPlayControl, rlSource, sourceLayout, tvFixed, tvTitle,
                    vaudioOutput, vbtnBack, vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox,
                    vfavorite, vfixedVolume, vihrImg, vliveNext, vlivePrev, vliveStop, vquality,
                    vqualityNew, vrotateCover, vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName,
                    vsongList, vsongListOld, vsongMode, vsongMore, vsongName, vsongNext, vsongOperateMore,
                    vsongPlay, vsongPrev, vsongRemainingTimetotal, vsongTimebox, vsongTimetick,
                    vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle,
                    vvolbox, vvolumeBar);
        }
        // Reached only through a break, so id is the first id that failed. getResourceName gives
        // the full name in package:type/entry form; for example, if only vcollapse is absent, the
        // lookups before it succeed, id equals R.id.vcollapse, and the name ends in id/vcollapse.
        String resourceName = rootView.getResources().getResourceName(id);
        // Signals a layout that does not match this class with NullPointerException carrying the
        // resource name, so the log names the missing id directly rather than a later null
        // dereference somewhere else.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
