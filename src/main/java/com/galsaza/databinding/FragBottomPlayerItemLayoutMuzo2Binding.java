/*
 * Holds typed references to the ten required children of the frag_bottom_player_item_layout_muzo2
 * layout, whose root is a LinearLayout. The inflate overloads create the layout and pass it to
 * bind. bind checks every child and then calls the private constructor, so a binding exists only
 * when all children were found. Unlike the pager binding, there are no nested binding objects:
 * every field is a plain view.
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

public final class FragBottomPlayerItemLayoutMuzo2Binding implements ViewBinding {
    /**
     * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that
     * type.
     */
    private final LinearLayout rootView;
    public final RelativeLayout linePro;
    public final ImageView minibarBg;
    public final ProgressBar pbProgress;
    public final ImageView vcoverBlurFg;
    public final TextView vdevName;
    public final RelativeLayout vfooter;
    public final ImageView vsongAlbum;
    public final ImageView vsongPlay;
    /**
     * Declared with the custom MarqueeTextView type, so the vsong_singer view in the layout must
     * be that class or the cast in bind fails.
     */
    public final MarqueeTextView vsongSinger;
    public final TextView vsongTitle;

    private FragBottomPlayerItemLayoutMuzo2Binding(LinearLayout linearLayout, RelativeLayout relativeLayout, ImageView imageView, ProgressBar progressBar, ImageView imageView2, TextView textView, RelativeLayout relativeLayout2, ImageView imageView3, ImageView imageView4, MarqueeTextView marqueeTextView, TextView textView2) {
        this.rootView = linearLayout;
        this.linePro = relativeLayout;
        this.minibarBg = imageView;
        this.pbProgress = progressBar;
        this.vcoverBlurFg = imageView2;
        this.vdevName = textView;
        this.vfooter = relativeLayout2;
        this.vsongAlbum = imageView3;
        this.vsongPlay = imageView4;
        this.vsongSinger = marqueeTextView;
        this.vsongTitle = textView2;
    }

    /**
     * A single variable i is set to each ID just before its lookup, so on fall-through it names
     * the view that failed. For example, if vdev_name is missing, i equals R.id.vdev_name when
     * control leaves the nested ifs, and the exception names vdev_name. Lookups after the failing
     * one never run.
     */
    public static FragBottomPlayerItemLayoutMuzo2Binding bind(View view) {
        int i = R.id.line_pro;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.line_pro);
        if (relativeLayout != null) {
            i = R.id.minibar_bg;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.minibar_bg);
            if (imageView != null) {
                i = R.id.pb_progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pb_progress);
                if (progressBar != null) {
                    i = R.id.vcover_blur_fg;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.vcover_blur_fg);
                    if (imageView2 != null) {
                        i = R.id.vdev_name;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.vdev_name);
                        if (textView != null) {
                            i = R.id.vfooter;
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vfooter);
                            if (relativeLayout2 != null) {
                                i = R.id.vsong_album;
                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.vsong_album);
                                if (imageView3 != null) {
                                    i = R.id.vsong_play;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.vsong_play);
                                    if (imageView4 != null) {
                                        i = R.id.vsong_singer;
                                        MarqueeTextView marqueeTextView = (MarqueeTextView) ViewBindings.findChildViewById(view, R.id.vsong_singer);
                                        if (marqueeTextView != null) {
                                            i = R.id.vsong_title;
                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.vsong_title);
                                            if (textView2 != null) {
                                                // The root is cast to LinearLayout, so binding a
                                                // view whose root has another type throws
                                                // ClassCastException.
                                                return new FragBottomPlayerItemLayoutMuzo2Binding((LinearLayout) view, relativeLayout, imageView, progressBar, imageView2, textView, relativeLayout2, imageView3, imageView4, marqueeTextView, textView2);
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
        // Reached only when some lookup returned null. It resolves the stored ID to its resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragBottomPlayerItemLayoutMuzo2Binding inflate(LayoutInflater layoutInflater) {
        // Convenience overload that has no parent and never attaches.
        return inflate(layoutInflater, null, false);
    }

    public static FragBottomPlayerItemLayoutMuzo2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so the optional parent only supplies layout params.
        // Adding the view happens below, and only when z is true.
        View inflate = layoutInflater.inflate(R.layout.frag_bottom_player_item_layout_muzo2, viewGroup, false);
        if (z) {
            // Requires a non-null viewGroup whenever z is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
