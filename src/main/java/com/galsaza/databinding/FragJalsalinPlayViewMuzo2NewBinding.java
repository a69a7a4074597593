/*
 * Turns the inflated play-view layout into one object whose public final fields point at its 58
 * required child views, so callers can reach those views without doing their own id lookups.
 * Either inflate method inflates the layout and passes its root to bind, and bind can also be
 * called on a root that was inflated elsewhere. bind looks up each id in a fixed order and casts
 * each result to its field's type. On the first lookup that returns null, it throws instead of
 * building a partial binding. The private constructor only copies what bind found, and getRoot
 * hands back the root that bind was given.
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

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

/**
 * Holds one reference to each required view of the frag_jalsalin_play_view_muzo2_new layout,
 * plus its root. An instance exists only once all of them were found, so no field is ever null.
 */
public final class FragJalsalinPlayViewMuzo2NewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind fills it by casting the view it
     * receives, so the layout's top-level view must be a RelativeLayout or a subclass of it.
     */
    private final RelativeLayout rootView;

    /**
     * First of the 58 required views. The fields are declared in the same order in which bind
     * looks them up, which is alphabetical by resource id.
     */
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

    /**
     * Typed as LinearLayout, so the view with id rl_play_control must be a LinearLayout or a
     * subclass of it. Otherwise the cast in bind throws ClassCastException before the null check
     * is reached.
     */
    public final LinearLayout rlPlayControl;

    /**
     * rlSource and sourceLayout are separate required RelativeLayout fields. Removing either id
     * from the layout makes bind throw, even if the other one is present.
     */
    public final RelativeLayout rlSource;

    public final RelativeLayout sourceLayout;

    public final TextView tvFixed;

    public final TextView tvTitle;

    public final TextView vaudioOutput;

    /**
     * One of two Button fields, with vcollapse. If the layout declares vbtn_back as another view
     * type, bind fails with ClassCastException rather than with the missing-view
     * NullPointerException.
     */
    public final Button vbtnBack;

    /**
     * Declared as CircleImageView, as vrotateCover is. For bind to succeed, the layout must use
     * that class or a subclass of it for vcircle_img.
     */
    public final CircleImageView vcircleImg;

    public final Button vcollapse;

    /**
     * vcontent and vsongbox are the LinearLayout containers here, alongside rlPlayControl. Each
     * one must exist with that type, or bind fails.
     */
    public final LinearLayout vcontent;

    public final RelativeLayout vdeviceSelectVolbox;

    public final ImageView vfavorite;

    public final RelativeLayout vfixedVolume;

    public final ImageView vihrImg;

    public final ImageView vliveNext;

    public final ImageView vlivePrev;

    public final ImageView vliveStop;

    /**
     * The only AutofitTextView field. The view with id vquality must be that class or a subclass
     * of it, whereas vqualityNew only needs to be a TextView.
     */
    public final AutofitTextView vquality;

    public final TextView vqualityNew;

    public final CircleImageView vrotateCover;

    /**
     * vseekTime and vseekVol are the only SeekBar fields. The binding holds references rather than
     * copies, so listeners and progress values set through these fields act directly on the views
     * inside the inflated layout.
     */
    public final SeekBar vseekTime;

    public final SeekBar vseekVol;

    public final ImageView vshadow;

    public final ImageView vshadowPercent;

    /**
     * vsingerName and vsongName are the only MarqueeTextView fields. A layout that switches either
     * one to a plain TextView would make bind throw ClassCastException.
     */
    public final MarqueeTextView vsingerName;

    public final ImageView vsongList;

    /**
     * vsongList and vsongListOld are both required, as are the vsource and vsourceOld pair and the
     * vsubsource and vsubsourceOld pair. Dropping either view of any pair from the layout makes
     * bind throw.
     */
    public final ImageView vsongListOld;

    public final ImageView vsongMode;

    public final ImageView vsongMore;

    public final MarqueeTextView vsongName;

    public final ImageView vsongNext;

    public final ImageView vsongOperateMore;

    public final ImageView vsongPlay;

    public final ImageView vsongPrev;

    /**
     * vsongTimetick, vsongTimetotal and vsongRemainingTimetotal are three separate required
     * TextViews. Each must exist in the layout, even if a screen only shows some of them, because
     * bind treats all of them as required.
     */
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
     * Private, so bind is the only way to create a binding. It stores each argument as given
     * without checks and relies on bind having already rejected every null. The argument order
     * must match the call at the end of bind, because many neighbouring parameters share a type
     * and a swap would still compile.
     */
    private FragJalsalinPlayViewMuzo2NewBinding(RelativeLayout rootView,
            RelativeLayout itemLayout, ImageView ivAlbumShadow,
            RelativeLayout leftLayout, TextView musicQuality,
            RelativeLayout playViewHeader, ImageView primeThumbDown,
            ImageView primeThumbUp, RelativeLayout rightLayout,
            RelativeLayout rlCover, RelativeLayout rlImages,
            RelativeLayout rlOption, LinearLayout rlPlayControl,
            RelativeLayout rlSource, RelativeLayout sourceLayout,
            TextView tvFixed, TextView tvTitle, TextView vaudioOutput,
            Button vbtnBack, CircleImageView vcircleImg, Button vcollapse,
            LinearLayout vcontent, RelativeLayout vdeviceSelectVolbox,
            ImageView vfavorite, RelativeLayout vfixedVolume,
            ImageView vihrImg, ImageView vliveNext, ImageView vlivePrev,
            ImageView vliveStop, AutofitTextView vquality,
            TextView vqualityNew, CircleImageView vrotateCover,
            SeekBar vseekTime, SeekBar vseekVol, ImageView vshadow,
            ImageView vshadowPercent, MarqueeTextView vsingerName,
            ImageView vsongList, ImageView vsongListOld,
            ImageView vsongMode, ImageView vsongMore,
            MarqueeTextView vsongName, ImageView vsongNext,
            ImageView vsongOperateMore, ImageView vsongPlay,
            ImageView vsongPrev, TextView vsongRemainingTimetotal,
            RelativeLayout vsongTimebox, TextView vsongTimetick,
            TextView vsongTimetotal, LinearLayout vsongbox,
            ImageView vsource, ImageView vsourceOld, ImageView vsrc,
            ImageView vsubsource, ImageView vsubsourceOld,
            TextView vtitle, RelativeLayout vvolbox,
            ImageView vvolumeBar) {
        // rootView is not one of the looked-up views. It is the view bind received, cast to
        // RelativeLayout.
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
        // Returns the same RelativeLayout object that bind received, not a copy. For bindings made
        // by inflate, this is the freshly inflated layout root, which is attached to the parent
        // only when attachToParent was true.
        return rootView;
    }

    /**
     * Inflates without a parent. With a null parent, the inflater has no container from which to
     * build layout parameters for the root, and the caller must add getRoot() to a container
     * itself.
     */
    public static FragJalsalinPlayViewMuzo2NewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always asks the inflater not to attach, then attaches by hand if asked to. Passing parent
     * still lets the inflater build the root's layout parameters from it. Example:
     * inflate(inflater, container, false) returns a root sized for container but not inside it,
     * while inflate(inflater, container, true) first appends the root as the last child of
     * container.
     */
    public static FragJalsalinPlayViewMuzo2NewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // If attachToParent were passed here instead of false, the inflater would return the
        // parent rather than the layout root whenever the flag was true, and bind would then cast
        // and search the parent.
        View root = inflater.inflate(R.layout.frag_jalsalin_play_view_muzo2_new, parent, false);
        // When attachToParent is true, parent must be non-null, or parent.addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a required view is missing, the root therefore stays added
        // to parent while the exception propagates to the caller.
        return bind(root);
    }

    /**
     * Works on any root view, including one inflated elsewhere. Each lookup searches beneath the
     * root through ViewBindings.findChildViewById. Each result is cast to its field type before
     * the null check, so a view of the wrong type throws ClassCastException, while an absent view
     * leads to the NullPointerException at the end.
     */
    public static FragJalsalinPlayViewMuzo2NewBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is not found.
        int id;
        // The labeled block lets every failed lookup share one error path. A break skips the
        // return and lands after the block, with id still holding the failing lookup's id. The
        // String named missingId further down does not clash with this label, because Java keeps
        // labels in a separate namespace.
        missingId: {
            // Lookups run in this fixed order and stop at the first miss, so the reported id
            // depends on the order. For example, if both vsong_play and vtitle are absent, only
            // vsong_play is named, because it is checked first. Reordering these blocks changes
            // which id the error shows, but not whether bind fails.
            id = R.id.item_layout;
            RelativeLayout itemLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.iv_album_shadow;
            ImageView ivAlbumShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAlbumShadow == null) {
                break missingId;
            }

            id = R.id.left_layout;
            RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.music_quality;
            TextView musicQuality = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (musicQuality == null) {
                break missingId;
            }

            id = R.id.play_view_header;
            RelativeLayout playViewHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (playViewHeader == null) {
                break missingId;
            }

            id = R.id.prime_thumb_down;
            ImageView primeThumbDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (primeThumbDown == null) {
                break missingId;
            }

            id = R.id.prime_thumb_up;
            ImageView primeThumbUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (primeThumbUp == null) {
                break missingId;
            }

            id = R.id.right_layout;
            RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rl_cover;
            RelativeLayout rlCover = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlCover == null) {
                break missingId;
            }

            id = R.id.rl_images;
            RelativeLayout rlImages = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlImages == null) {
                break missingId;
            }

            id = R.id.rl_option;
            RelativeLayout rlOption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlOption == null) {
                break missingId;
            }

            id = R.id.rl_play_control;
            LinearLayout rlPlayControl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlPlayControl == null) {
                break missingId;
            }

            id = R.id.rl_source;
            RelativeLayout rlSource = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlSource == null) {
                break missingId;
            }

            id = R.id.source_layout;
            RelativeLayout sourceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (sourceLayout == null) {
                break missingId;
            }

            id = R.id.tv_fixed;
            TextView tvFixed = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFixed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vaudio_output;
            TextView vaudioOutput = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vaudioOutput == null) {
                break missingId;
            }

            id = R.id.vbtn_back;
            Button vbtnBack = (Button) ViewBindings.findChildViewById(rootView, id);
            if (vbtnBack == null) {
                break missingId;
            }

            id = R.id.vcircle_img;
            // A view found under vcircle_img that is not a CircleImageView fails at this cast,
            // before the null check below can run.
            CircleImageView vcircleImg = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (vcircleImg == null) {
                break missingId;
            }

            id = R.id.vcollapse;
            Button vcollapse = (Button) ViewBindings.findChildViewById(rootView, id);
            if (vcollapse == null) {
                break missingId;
            }

            id = R.id.vcontent;
            LinearLayout vcontent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volbox;
            RelativeLayout vdeviceSelectVolbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vdeviceSelectVolbox == null) {
                break missingId;
            }

            id = R.id.vfavorite;
            ImageView vfavorite = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vfavorite == null) {
                break missingId;
            }

            id = R.id.vfixed_volume;
            RelativeLayout vfixedVolume = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vfixedVolume == null) {
                break missingId;
            }

            id = R.id.vihr_img;
            ImageView vihrImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vihrImg == null) {
                break missingId;
            }

            id = R.id.vlive_next;
            ImageView vliveNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vliveNext == null) {
                break missingId;
            }

            id = R.id.vlive_prev;
            ImageView vlivePrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vlivePrev == null) {
                break missingId;
            }

            id = R.id.vlive_stop;
            ImageView vliveStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vliveStop == null) {
                break missingId;
            }

            id = R.id.vquality;
            // A plain TextView under this id fails here with ClassCastException, even though the
            // lookup found a view.
            AutofitTextView vquality = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
            if (vquality == null) {
                break missingId;
            }

            id = R.id.vquality_new;
            TextView vqualityNew = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vqualityNew == null) {
                break missingId;
            }

            id = R.id.vrotate_cover;
            CircleImageView vrotateCover = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (vrotateCover == null) {
                break missingId;
            }

            id = R.id.vseek_time;
            // The position and volume SeekBars are fetched one after the other. A layout missing
            // both reports only vseek_time.
            SeekBar vseekTime = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (vseekTime == null) {
                break missingId;
            }

            id = R.id.vseek_vol;
            SeekBar vseekVol = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (vseekVol == null) {
                break missingId;
            }

            id = R.id.vshadow;
            ImageView vshadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vshadow == null) {
                break missingId;
            }

            id = R.id.vshadow_percent;
            ImageView vshadowPercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vshadowPercent == null) {
                break missingId;
            }

            id = R.id.vsinger_name;
            MarqueeTextView vsingerName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
            if (vsingerName == null) {
                break missingId;
            }

            id = R.id.vsong_list;
            ImageView vsongList = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongList == null) {
                break missingId;
            }

            id = R.id.vsong_list_old;
            ImageView vsongListOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongListOld == null) {
                break missingId;
            }

            id = R.id.vsong_mode;
            ImageView vsongMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongMode == null) {
                break missingId;
            }

            id = R.id.vsong_more;
            ImageView vsongMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongMore == null) {
                break missingId;
            }

            id = R.id.vsong_name;
            MarqueeTextView vsongName = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
            if (vsongName == null) {
                break missingId;
            }

            id = R.id.vsong_next;
            ImageView vsongNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongNext == null) {
                break missingId;
            }

            id = R.id.vsong_operate_more;
            ImageView vsongOperateMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongOperateMore == null) {
                break missingId;
            }

            id = R.id.vsong_play;
            ImageView vsongPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongPlay == null) {
                break missingId;
            }

            id = R.id.vsong_prev;
            ImageView vsongPrev = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsongPrev == null) {
                break missingId;
            }

            id = R.id.vsong_remaining_timetotal;
            TextView vsongRemainingTimetotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vsongRemainingTimetotal == null) {
                break missingId;
            }

            id = R.id.vsong_timebox;
            RelativeLayout vsongTimebox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vsongTimebox == null) {
                break missingId;
            }

            id = R.id.vsong_timetick;
            TextView vsongTimetick = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vsongTimetick == null) {
                break missingId;
            }

            id = R.id.vsong_timetotal;
            TextView vsongTimetotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vsongTimetotal == null) {
                break missingId;
            }

            id = R.id.vsongbox;
            LinearLayout vsongbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (vsongbox == null) {
                break missingId;
            }

            id = R.id.vsource;
            ImageView vsource = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsource == null) {
                break missingId;
            }

            id = R.id.vsource_old;
            ImageView vsourceOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsourceOld == null) {
                break missingId;
            }

            id = R.id.vsrc;
            ImageView vsrc = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsrc == null) {
                break missingId;
            }

            id = R.id.vsubsource;
            ImageView vsubsource = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsubsource == null) {
                break missingId;
            }

            id = R.id.vsubsource_old;
            ImageView vsubsourceOld = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vsubsourceOld == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            RelativeLayout vvolbox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (vvolbox == null) {
                break missingId;
            }

            // vvolume_bar is the 58th and last required view. Passing this check means all 58
            // lookups returned non-null.
            id = R.id.vvolume_bar;
            ImageView vvolumeBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // Reached only when no break fired, so every argument is non-null. The root is cast
            // here, after all lookups, so a root of another type that holds every view still
            // fails, with ClassCastException rather than the missing-view error.
            return new FragJalsalinPlayViewMuzo2NewBinding((RelativeLayout) rootView,
                    itemLayout, ivAlbumShadow, leftLayout, musicQuality, playViewHeader,
                    primeThumbDown, primeThumbUp, rightLayout, rlCover, rlImages, rlOption,
                    rlPlayControl, rlSource, sourceLayout, tvFixed, tvTitle, vaudioOutput, vbtnBack,
                    vcircleImg, vcollapse, vcontent, vdeviceSelectVolbox, vfavorite, vfixedVolume,
                    vihrImg, vliveNext, vlivePrev, vliveStop, vquality, vqualityNew, vrotateCover,
                    vseekTime, vseekVol, vshadow, vshadowPercent, vsingerName, vsongList,
                    vsongListOld, vsongMode, vsongMore, vsongName, vsongNext, vsongOperateMore,
                    vsongPlay, vsongPrev, vsongRemainingTimetotal, vsongTimebox, vsongTimetick,
                    vsongTimetotal, vsongbox, vsource, vsourceOld, vsrc, vsubsource, vsubsourceOld,
                    vtitle, vvolbox, vvolumeBar);
        }
        // Runs only after a break. getResourceName turns the numeric id into its
        // package:type/entry name, so a missing vseek_time yields a message ending in
        // id/vseek_time rather than a raw number. It uses the root's Resources to resolve the id
        // from this app's R.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing, instead of returning null, means callers never receive a partial binding. Both
        // inflate methods let this exception propagate unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
