/*
 * Binds the views of the layout frag_spotify_play_view_muzo2_new to typed, final fields, so
 * callers reach each view without their own lookups or casts. The inflate methods turn the layout
 * into a view tree and hand its root to bind. Bind looks up every required child id in a fixed
 * order, casts each one to its declared type and passes them all to the private constructor. If
 * any id is absent it throws instead of returning a partly filled binding. Once an instance
 * exists, the fields hold the same view objects as the tree and are never reassigned.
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
 * The only instance path is bind, directly or through inflate, because the constructor is private;
 * a caller therefore always gets either every field set or an exception.
 */
public final class FragSpotifyPlayViewMuzo2NewBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed only through getRoot; bind passes the same LinearLayout here and
     * into vcontent, so the two refer to one object.
     */
    private final LinearLayout rootView;
    /**
     * Every public field below is assigned exactly once in the constructor from a lookup in bind
     * that was checked for null, so none of them is null on a constructed binding.
     */
    public final RelativeLayout itemLayout;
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
    /**
     * Declared as plain View, and bind applies no cast for it, so any view class placed under
     * seekbar_enable in the layout is accepted.
     */
    public final View seekbarEnable;
    public final RelativeLayout sourceLayout;
    public final TextView tvFixed;
    public final TextView tvTitle;
    public final TextView vaudioOutput;
    public final Button vbtnBack;
    public final CircleImageView vcircleImg;
    public final Button vcollapse;
    /**
     * Not looked up by id like the others: bind fills it from the root view itself, so it is
     * identical to what getRoot returns.
     */
    public final LinearLayout vcontent;
    public final LinearLayout vcontentBody;
    public final RelativeLayout vdeviceSelectVolbox;
    public final ImageView vfavorite;
    public final RelativeLayout vfixedVolume;
    public final ImageView vihrImg;
    public final ImageView vliveNext;
    public final ImageView vlivePrev;
    public final ImageView vliveStop;
    /**
     * Typed as the library's AutofitTextView while vqualityNew is a plain TextView; bind casts to
     * these exact types, so the layout must declare matching classes or bind throws
     * ClassCastException.
     */
    public final AutofitTextView vquality;
    public final TextView vqualityNew;
    public final CircleImageView vrotateCover;
    /**
     * Both seek bars are typed SeekBar, so callers can attach listeners or set progress on them
     * directly.
     */
    public final SeekBar vseekTime;
    public final SeekBar vseekVol;
    /**
     * vsingerName and vsongName use the project's MarqueeTextView type, and the cast in bind
     * requires the layout to declare that class for both ids.
     */
    public final MarqueeTextView vsingerName;
    public final ImageView vsongList;
    public final ImageView vsongListNew;
    public final ImageView vsongListPreset;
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
     * Parameters follow the field order, and the single call in bind passes its locals in the same
     * order; adding, removing or reordering a view means changing the field, this list and that
     * call together, or views land in the wrong fields.
     */
    private FragSpotifyPlayViewMuzo2NewBinding(
            LinearLayout rootView,
            RelativeLayout itemLayout,
            RelativeLayout leftLayout,
            TextView musicQuality,
            RelativeLayout playViewHeader,
            ImageView primeThumbDown,
            ImageView primeThumbUp,
            RelativeLayout rightLayout,
            RelativeLayout rlImages,
            RelativeLayout rlOption,
            LinearLayout rlPlayControl,
            RelativeLayout rlSource,
            View seekbarEnable,
            RelativeLayout sourceLayout,
            TextView tvFixed,
            TextView tvTitle,
            TextView vaudioOutput,
            Button vbtnBack,
            CircleImageView vcircleImg,
            Button vcollapse,
            LinearLayout vcontent,
            LinearLayout vcontentBody,
            RelativeLayout vdeviceSelectVolbox,
            ImageView vfavorite,
            RelativeLayout vfixedVolume,
            ImageView vihrImg,
            ImageView vliveNext,
            ImageView vlivePrev,
            ImageView vliveStop,
            AutofitTextView vquality,
            TextView vqualityNew,
            CircleImageView vrotateCover,
            SeekBar vseekTime,
            SeekBar vseekVol,
            MarqueeTextView vsingerName,
            ImageView vsongList,
            ImageView vsongListNew,
            ImageView vsongListPreset,
            ImageView vsongMode,
            ImageView vsongMore,
            MarqueeTextView vsongName,
            ImageView vsongNext,
            ImageView vsongOperateMore,
            ImageView vsongPlay,
            ImageView vsongPrev,
            TextView vsongRemainingTimetotal,
            RelativeLayout vsongTimebox,
            TextView vsongTimetick,
            TextView vsongTimetotal,
            LinearLayout vsongbox,
            ImageView vsource,
            ImageView vsourceOld,
            ImageView vsrc,
            ImageView vsubsource,
            ImageView vsubsourceOld,
            TextView vtitle,
            RelativeLayout vvolbox,
            ImageView vvolumeBar) {
        // Plain one-to-one assignments with no checks here; the null checks and type checks
        // already happened in bind before this constructor ran.
        this.rootView = rootView;
        this.itemLayout = itemLayout;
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
        this.seekbarEnable = seekbarEnable;
        this.sourceLayout = sourceLayout;
        this.tvFixed = tvFixed;
        this.tvTitle = tvTitle;
        this.vaudioOutput = vaudioOutput;
        this.vbtnBack = vbtnBack;
        this.vcircleImg = vcircleImg;
        this.vcollapse = vcollapse;
        // Receives the same object as rootView, assigned above, because bind passes the root
        // twice.
        this.vcontent = vcontent;
        this.vcontentBody = vcontentBody;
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
        this.vsingerName = vsingerName;
        this.vsongList = vsongList;
        this.vsongListNew = vsongListNew;
        this.vsongListPreset = vsongListPreset;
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
        // Last assignment; the constructor does nothing else, so it has no listeners or state
        // beyond these references.
        this.vvolumeBar = vvolumeBar;
    }

    /**
     * Overrides ViewBinding.getRoot, which returns View, with the narrower LinearLayout type, so
     * callers need no cast to use the root as a LinearLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching; because the inflater then has no parent, it builds
     * no layout params for the root, and those are left for whoever adds the root later.
     */
    public static FragSpotifyPlayViewMuzo2NewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates, optionally attaches, then binds; parent may be null only when attachToParent is
     * false, since the attach branch calls addView on it.
     */
    public static FragSpotifyPlayViewMuzo2NewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed but attachment is always false here: the inflater uses the parent
        // only to build fitting layout params for the root, and the attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.frag_spotify_play_view_muzo2_new, parent, false);
        // Attaching happens before bind, so if a required view is missing the root is already in
        // the parent when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // The whole lookup and its failure case are in bind, so both inflate variants give the
        // same guarantees as binding an existing view.
        return bind(root);
    }

    /**
     * Works on an existing tree, such as one inflated elsewhere; it creates no views, only finds
     * them, checks them and wraps them.
     */
    public static FragSpotifyPlayViewMuzo2NewBinding bind(View rootView) {
        // Declared outside the labelled block so its value survives the break and is still
        // readable when the error message is built after the block.
        int id;
        // Each missing child view breaks out with its id set, for the error below
        missingId:
        {
            // Each step sets id first and then looks it up, so at any break id holds exactly the
            // id that was not found; the order of the steps decides which missing view is
            // reported.
            id = R.id.item_layout;
            // findChildViewById searches the views below rootView; a null result means the id is
            // absent there, while a view of the wrong class fails at this cast with
            // ClassCastException rather than reaching the missing-view error.
            RelativeLayout itemLayout = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            // Example: if item_layout is found but left_layout is not, the break below leaves id
            // set to R.id.left_layout, every later lookup is skipped and the error names
            // left_layout.
            id = R.id.left_layout;
            RelativeLayout leftLayout = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftLayout == null) {
                break missingId;
            }

            id = R.id.music_quality;
            TextView musicQuality = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (musicQuality == null) {
                break missingId;
            }

            id = R.id.play_view_header;
            RelativeLayout playViewHeader = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (playViewHeader == null) {
                break missingId;
            }

            id = R.id.prime_thumb_down;
            ImageView primeThumbDown = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primeThumbDown == null) {
                break missingId;
            }

            id = R.id.prime_thumb_up;
            ImageView primeThumbUp = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (primeThumbUp == null) {
                break missingId;
            }

            id = R.id.right_layout;
            RelativeLayout rightLayout = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }

            id = R.id.rl_images;
            RelativeLayout rlImages = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlImages == null) {
                break missingId;
            }

            id = R.id.rl_option;
            RelativeLayout rlOption = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlOption == null) {
                break missingId;
            }

            id = R.id.rl_play_control;
            LinearLayout rlPlayControl = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlPlayControl == null) {
                break missingId;
            }

            id = R.id.rl_source;
            RelativeLayout rlSource = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rlSource == null) {
                break missingId;
            }

            // Same pattern as above, but the result stays a plain View with no cast, matching the
            // field type.
            id = R.id.seekbar_enable;
            View seekbarEnable = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (seekbarEnable == null) {
                break missingId;
            }

            id = R.id.source_layout;
            RelativeLayout sourceLayout = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sourceLayout == null) {
                break missingId;
            }

            id = R.id.tv_fixed;
            TextView tvFixed = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvFixed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vaudio_output;
            TextView vaudioOutput = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vaudioOutput == null) {
                break missingId;
            }

            id = R.id.vbtn_back;
            Button vbtnBack = (Button)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vbtnBack == null) {
                break missingId;
            }

            id = R.id.vcircle_img;
            CircleImageView vcircleImg = (CircleImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vcircleImg == null) {
                break missingId;
            }

            id = R.id.vcollapse;
            Button vcollapse = (Button)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vcollapse == null) {
                break missingId;
            }

            // Taken from the root itself rather than by lookup, and no id is set for it; if the
            // root is not a LinearLayout this cast throws ClassCastException before any later
            // lookup runs.
            LinearLayout vcontent = (LinearLayout) rootView;

            // Lookups continue in field order after the root step, so id again tracks the next
            // required child.
            id = R.id.vcontent_body;
            LinearLayout vcontentBody = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vcontentBody == null) {
                break missingId;
            }

            id = R.id.vdevice_select_volbox;
            RelativeLayout vdeviceSelectVolbox = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vdeviceSelectVolbox == null) {
                break missingId;
            }

            id = R.id.vfavorite;
            ImageView vfavorite = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vfavorite == null) {
                break missingId;
            }

            id = R.id.vfixed_volume;
            RelativeLayout vfixedVolume = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vfixedVolume == null) {
                break missingId;
            }

            id = R.id.vihr_img;
            ImageView vihrImg = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vihrImg == null) {
                break missingId;
            }

            id = R.id.vlive_next;
            ImageView vliveNext = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vliveNext == null) {
                break missingId;
            }

            id = R.id.vlive_prev;
            ImageView vlivePrev = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vlivePrev == null) {
                break missingId;
            }

            id = R.id.vlive_stop;
            ImageView vliveStop = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vliveStop == null) {
                break missingId;
            }

            // The cast to AutofitTextView is where a layout declaring a plain TextView under
            // vquality would fail.
            id = R.id.vquality;
            AutofitTextView vquality = (AutofitTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vquality == null) {
                break missingId;
            }

            id = R.id.vquality_new;
            TextView vqualityNew = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vqualityNew == null) {
                break missingId;
            }

            id = R.id.vrotate_cover;
            CircleImageView vrotateCover = (CircleImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vrotateCover == null) {
                break missingId;
            }

            // Checked one at a time like the rest; a missing vseek_time stops bind before
            // vseek_vol is looked up.
            id = R.id.vseek_time;
            SeekBar vseekTime = (SeekBar)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vseekTime == null) {
                break missingId;
            }

            id = R.id.vseek_vol;
            SeekBar vseekVol = (SeekBar)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vseekVol == null) {
                break missingId;
            }

            // Cast to the project's MarqueeTextView, so a plain TextView under this id fails at
            // the cast rather than at a null check.
            id = R.id.vsinger_name;
            MarqueeTextView vsingerName = (MarqueeTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsingerName == null) {
                break missingId;
            }

            id = R.id.vsong_list;
            ImageView vsongList = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongList == null) {
                break missingId;
            }

            id = R.id.vsong_list_new;
            ImageView vsongListNew = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongListNew == null) {
                break missingId;
            }

            id = R.id.vsong_list_preset;
            ImageView vsongListPreset = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongListPreset == null) {
                break missingId;
            }

            id = R.id.vsong_mode;
            ImageView vsongMode = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongMode == null) {
                break missingId;
            }

            id = R.id.vsong_more;
            ImageView vsongMore = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongMore == null) {
                break missingId;
            }

            id = R.id.vsong_name;
            MarqueeTextView vsongName = (MarqueeTextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongName == null) {
                break missingId;
            }

            id = R.id.vsong_next;
            ImageView vsongNext = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongNext == null) {
                break missingId;
            }

            id = R.id.vsong_operate_more;
            ImageView vsongOperateMore = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongOperateMore == null) {
                break missingId;
            }

            id = R.id.vsong_play;
            ImageView vsongPlay = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongPlay == null) {
                break missingId;
            }

            id = R.id.vsong_prev;
            ImageView vsongPrev = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongPrev == null) {
                break missingId;
            }

            // Lookups for the time area follow here, each one under its own id and type and each
            // stopping bind on a null result.
            id = R.id.vsong_remaining_timetotal;
            TextView vsongRemainingTimetotal = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongRemainingTimetotal == null) {
                break missingId;
            }

            id = R.id.vsong_timebox;
            RelativeLayout vsongTimebox = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongTimebox == null) {
                break missingId;
            }

            id = R.id.vsong_timetick;
            TextView vsongTimetick = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongTimetick == null) {
                break missingId;
            }

            id = R.id.vsong_timetotal;
            TextView vsongTimetotal = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongTimetotal == null) {
                break missingId;
            }

            id = R.id.vsongbox;
            LinearLayout vsongbox = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsongbox == null) {
                break missingId;
            }

            id = R.id.vsource;
            ImageView vsource = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsource == null) {
                break missingId;
            }

            id = R.id.vsource_old;
            ImageView vsourceOld = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsourceOld == null) {
                break missingId;
            }

            id = R.id.vsrc;
            ImageView vsrc = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsrc == null) {
                break missingId;
            }

            id = R.id.vsubsource;
            ImageView vsubsource = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsubsource == null) {
                break missingId;
            }

            id = R.id.vsubsource_old;
            ImageView vsubsourceOld = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vsubsourceOld == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            id = R.id.vvolbox;
            RelativeLayout vvolbox = (RelativeLayout)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vvolbox == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means every id above resolved to a
            // non-null view of the expected type.
            id = R.id.vvolume_bar;
            ImageView vvolumeBar = (ImageView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (vvolumeBar == null) {
                break missingId;
            }

            // Passes vcontent twice, once as the root and once as the vcontent field, and the rest
            // in constructor order; the return leaves bind from inside the block, so the code
            // after the block runs only after a break.
            return new FragSpotifyPlayViewMuzo2NewBinding(vcontent, itemLayout, leftLayout, musicQuality,
                    playViewHeader, primeThumbDown, primeThumbUp, rightLayout, rlImages, rlOption,
                    rlPlayControl, rlSource, seekbarEnable, sourceLayout, tvFixed, tvTitle,
                    vaudioOutput, vbtnBack, vcircleImg, vcollapse, vcontent, vcontentBody,
                    vdeviceSelectVolbox, vfavorite, vfixedVolume, vihrImg, vliveNext, vlivePrev,
                    vliveStop, vquality, vqualityNew, vrotateCover, vseekTime, vseekVol, vsingerName,
                    vsongList, vsongListNew, vsongListPreset, vsongMode, vsongMore, vsongName,
                    vsongNext, vsongOperateMore, vsongPlay, vsongPrev, vsongRemainingTimetotal,
                    vsongTimebox, vsongTimetick, vsongTimetotal, vsongbox, vsource, vsourceOld,
                    vsrc, vsubsource, vsubsourceOld, vtitle, vvolbox, vvolumeBar);
        }
        // Reached only through a break, with id still set to the failed lookup's id;
        // getResourceName turns it into a readable package:type/entry name, and because the local
        // variable and the block label live in separate Java namespaces, reusing the name
        // missingId for both compiles.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the first missing view in lookup order; any further missing ids are not reported
        // until the earlier one is present.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
