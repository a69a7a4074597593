/*
 * Binds one inflated layout to typed fields for its named child views, so callers can reach each
 * of them without repeated lookups. The inflate methods build the view tree from the layout
 * resource, optionally add it to a parent, and then pass the root to bind. bind looks up every
 * required child by id, one after another, and only when all of them are found does it build the
 * binding through the private constructor. The root must be a RelativeLayout, because bind casts
 * it to one, and getRoot returns that same view. A missing child ends the lookups at once and is
 * reported as a NullPointerException that names the resource id.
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
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

import me.grantland.widget.AutofitTextView;

/**
 * Instances can only be made through bind, because the constructor is private. As a result, every
 * field of an instance has already passed bind's null checks and refers to a view in the tree
 * under getRoot.
 */
public final class FragAlexaPlayViewMuzo2NewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. Its declared type is RelativeLayout, so callers
     * get the root without casting.
     */
    private final RelativeLayout rootView;

    /**
     * The public fields are final and are set once in the constructor. The references cannot be
     * changed, but the views they point to can still be changed by callers.
     */
    public final RelativeLayout itemLayout;

    public final RelativeLayout leftLayout;

    /**
     * Declared as a plain TextView, so any TextView subclass that the layout places at this id is
     * accepted.
     */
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

    /**
     * The field type CircleImageView means the layout must declare that class, or a subclass of
     * it, at this id. Otherwise the assignment in bind fails.
     */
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
     * Unlike musicQuality and vqualityNew, this field requires an AutofitTextView. A plain
     * TextView at this id would fail the type check in bind.
     */
    public final AutofitTextView vquality;

    public final TextView vqualityNew;

    public final CircleImageView vrotateCover;

    /**
     * vseekTime and vseekVol are both SeekBar fields. Each one is bound only by its own id, so the
     * layout can order them any way it likes.
     */
    public final SeekBar vseekTime;

    public final SeekBar vseekVol;

    public final ImageView vshadow;

    public final ImageView vshadowPercent;

    /**
     * vsingerName and vsongName require MarqueeTextView. This is a narrower type than the other
     * text fields, which are declared as TextView.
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
     * Parameters are matched by position. In bind's call, long runs of parameters share a type,
     * such as RelativeLayout or ImageView. Swapping two of them would still compile, but it would
     * store the wrong view in a field. Any new field must be added at the same position here, in
     * the assignments below, and in the call in bind.
     */
    private FragAlexaPlayViewMuzo2NewBinding(RelativeLayout rootView,
            RelativeLayout itemLayout, RelativeLayout leftLayout,
            TextView musicQuality, RelativeLayout playViewHeader,
            ImageView primeThumbDown, ImageView primeThumbUp,
            RelativeLayout rightLayout, RelativeLayout rlCover,
            RelativeLayout rlImages, RelativeLayout rlOption,
            LinearLayout rlPlayControl, RelativeLayout rlSource,
            RelativeLayout sourceLayout, TextView tvFixed,
            TextView tvTitle, TextView vaudioOutput, Button vbtnBack,
            CircleImageView vcircleImg, Button vcollapse,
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
        // Nothing is checked here. The constructor relies on bind having already rejected null
        // views and having cast the root.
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
     * Returns the same root object on every call, not a copy. Callers that add this view to a
     * parent are adding the view that the fields hang under.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent and no attach. This means the root is created
     * without layout parameters from any parent, and the caller must add it to a container itself.
     */
    public static FragAlexaPlayViewMuzo2NewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the addView call below would
     * throw a NullPointerException.
     */
    public static FragAlexaPlayViewMuzo2NewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When parent is given, it is still used to
        // build the root's layout parameters. The actual attach is done separately below, so that
        // the attach step is the same whether or not bind succeeds afterward.
        View root = inflater.inflate(R.layout.frag_alexa_play_view_muzo2_new, parent, false);
        if (attachToParent) {
            // The root is added before bind runs. If bind then throws for a missing view, the
            // parent keeps the partly usable view, and the caller gets an exception instead of a
            // binding.
            parent.addView(root);
        }
        // The binding always goes through bind, so views from an inflated layout get the same
        // checks as views passed in by a caller.
        return bind(root);
    }

    /**
     * Takes an already built view tree and returns a new binding object on every call. rootView
     * must be a RelativeLayout that contains every id looked up below. Any id that is absent makes
     * the method throw instead of returning a partial binding.
     */
    public static FragAlexaPlayViewMuzo2NewBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code after it. When
        // every lookup succeeds, the method returns from inside the block, so the code after it
        // runs only on failure.
        missingId: {
            // id is assigned before each lookup, not after. That way, at a break, it still holds
            // the id that was just looked up and not found, which the error message needs.
            id = R.id.item_layout;
            // findChildViewById returns null when no view with this id is found. Its generic
            // result is cast to the declared local type. If the view at this id has an
            // incompatible class, the assignment throws ClassCastException here, not at the later
            // null check.
            RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.left_layout;
            RelativeLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            // Lookups run in a fixed order, and the first failure wins. If both music_quality and
            // vtitle were absent, the exception would name music_quality, and vtitle would never
            // be looked up.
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

            // Each step repeats the same three moves: set id, look up, and break on null. A new
            // required view must follow this pattern exactly. If the id assignment is skipped, the
            // error message would name the previous view instead.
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

            // Here the local type is AutofitTextView. That makes this lookup the point where a
            // layout declaring a different text view class at vquality is rejected.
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

            // The local type is MarqueeTextView. As with vquality, a TextView of another class at
            // this id fails the type check here, not the null check.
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

            // This is the last required lookup. Reaching the next statement means all fifty-seven
            // child views were found and have their declared types.
            id = R.id.vvolume_bar;
            ImageView vvolumeBar = ViewBindings.findChildViewById(rootView, id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // rootView is cast to RelativeLayout only here, after all lookups have succeeded. A
            // root of any other class therefore fails with ClassCastException only once every
            // child has been found. The arguments follow the constructor's parameter order one for
            // one.
            return new FragAlexaPlayViewMuzo2NewBinding((RelativeLayout) rootView, itemLayout,
                    leftLayout, musicQuality, playViewHeader, primeThumbDown, primeThumbUp,
                    rightLayout, rlCover, rlImages, rlOption, rlPlayControl, rlSource, sourceLayout,
                    tvFixed, tvTitle, vaudioOutput, vbtnBack, vcircleImg, vcollapse, vcontent,
                    vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vliveNext, vlivePrev,
                    vliveStop, vquality, vqualityNew, vrotateCover, vseekTime, vseekVol, vshadow,
                    vshadowPercent, vsingerName, vsongList, vsongListOld, vsongMode, vsongMore,
                    vsongName, vsongNext, vsongOperateMore, vsongPlay, vsongPrev,
                    vsongRemainingTimetotal, vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox,
                    vsource, vsourceOld, vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox,
                    vvolumeBar);
        }
        // Runs only after a break, with id set to the failed lookup. getResourceName turns the
        // numeric id into a full resource name in package:type/entry form, for example one ending
        // in id/vtitle. It throws Resources.NotFoundException if the id is not known to these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the full resource name. A missing vsong_play
        // view, for example, would produce a message ending in id/vsong_play. No binding object is
        // created on this path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
