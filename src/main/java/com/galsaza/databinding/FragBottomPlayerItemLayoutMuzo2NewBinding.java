/*
 * Holds typed references to the twelve required children of the
 * frag_bottom_player_item_layout_muzo2_new layout, whose root is a LinearLayout. The layout is
 * created by inflate and checked by bind, which calls the private constructor only after every
 * child is found. Compared with FragBottomPlayerItemLayoutMuzo2Binding, it has no line_pro view.
 * It adds rl_song_title, rl_songplay and vsong_play_bg, and its children are looked up in
 * alphabetical ID order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragBottomPlayerItemLayoutMuzo2NewBinding implements ViewBinding {
    /**
     * Private root view returned by getRoot, cast to LinearLayout in bind.
     */
    private final LinearLayout rootView;
    public final ImageView minibarBg;
    public final ProgressBar pbProgress;
    public final RelativeLayout rlSongTitle;
    public final RelativeLayout rlSongplay;
    public final ImageView vcoverBlurFg;
    public final TextView vdevName;
    public final RelativeLayout vfooter;
    public final ImageView vsongAlbum;
    public final ImageView vsongPlay;
    /**
     * The vsong_play_bg view, which the older item layout lacks. Code that switches between the
     * two bindings cannot assume this field exists there.
     */
    public final ImageView vsongPlayBg;
    /**
     * Must be a MarqueeTextView in the layout, since bind casts the found view to that type.
     */
    public final MarqueeTextView vsongSinger;
    public final TextView vsongTitle;

    private FragBottomPlayerItemLayoutMuzo2NewBinding(LinearLayout linearLayout, ImageView imageView, ProgressBar progressBar, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ImageView imageView2, TextView textView, RelativeLayout relativeLayout3, ImageView imageView3, ImageView imageView4, ImageView imageView5, MarqueeTextView marqueeTextView, TextView textView2) {
        this.rootView = linearLayout;
        this.minibarBg = imageView;
        this.pbProgress = progressBar;
        this.rlSongTitle = relativeLayout;
        this.rlSongplay = relativeLayout2;
        this.vcoverBlurFg = imageView2;
        this.vdevName = textView;
        this.vfooter = relativeLayout3;
        this.vsongAlbum = imageView3;
        this.vsongPlay = imageView4;
        this.vsongPlayBg = imageView5;
        this.vsongSinger = marqueeTextView;
        this.vsongTitle = textView2;
    }

    /**
     * Walks the twelve IDs in a fixed order and updates i before each lookup. The first null
     * result breaks out, and its ID is reported. For example, if rl_songplay is absent, i is
     * R.id.rl_songplay, and the lookups for vcover_blur_fg onward never run. A view of the wrong
     * class fails with ClassCastException at its cast, not with the missing-view exception.
     */
    public static FragBottomPlayerItemLayoutMuzo2NewBinding bind(View view) {
        int i = R.id.minibar_bg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.minibar_bg);
        if (imageView != null) {
            i = R.id.pb_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_progress);
            if (progressBar != null) {
                i = R.id.rl_song_title;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_song_title);
                if (relativeLayout != null) {
                    i = R.id.rl_songplay;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_songplay);
                    if (relativeLayout2 != null) {
                        i = R.id.vcover_blur_fg;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.vcover_blur_fg);
                        if (imageView2 != null) {
                            i = R.id.vdev_name;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.vdev_name);
                            if (textView != null) {
                                i = R.id.vfooter;
                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vfooter);
                                if (relativeLayout3 != null) {
                                    i = R.id.vsong_album;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.vsong_album);
                                    if (imageView3 != null) {
                                        i = R.id.vsong_play;
                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.vsong_play);
                                        if (imageView4 != null) {
                                            i = R.id.vsong_play_bg;
                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.vsong_play_bg);
                                            if (imageView5 != null) {
                                                i = R.id.vsong_singer;
                                                MarqueeTextView marqueeTextView = (MarqueeTextView) ViewBindings.findChildViewById(view, R.id.vsong_singer);
                                                if (marqueeTextView != null) {
                                                    i = R.id.vsong_title;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.vsong_title);
                                                    if (textView2 != null) {
                                                        // All twelve children are non-null here. The root
                                                        // cast requires the layout's top element to be a
                                                        // LinearLayout.
                                                        return new FragBottomPlayerItemLayoutMuzo2NewBinding((LinearLayout) view, imageView, progressBar, relativeLayout, relativeLayout2, imageView2, textView, relativeLayout3, imageView3, imageView4, imageView5, marqueeTextView, textView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing numeric ID into its resource name so the message shows which view
        // is missing.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragBottomPlayerItemLayoutMuzo2NewBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, leaving the root without container layout params.
        return inflate(layoutInflater, null, false);
    }

    public static FragBottomPlayerItemLayoutMuzo2NewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attachToRoot false lets the root's layout params be resolved
        // against the parent without adding it yet.
        View inflate = layoutInflater.inflate(R.layout.frag_bottom_player_item_layout_muzo2_new, viewGroup, false);
        if (z) {
            // Only when z is true, and viewGroup must then be non-null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
