/*
 * Gives typed access to the twelve named views of the act_volume_limit layout under a LinearLayout
 * root. inflate builds the tree and passes the root to bind, which finds each id in declaration
 * order, converts the vheader view into an ItemNavigationBarMuzo2Binding, and constructs the
 * binding only after every lookup succeeds. No field is the root itself, and the root is cast to
 * LinearLayout only at construction time. A missing id ends binding with a NullPointerException
 * that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding for a single layout file.
 */
public final class ActVolumeLimitBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final LinearLayout rootView;

    public final TextView displayVolume;

    public final TextView maxVolumeTv;

    public final TextView minVolumeTv;

    public final ImageView minusVolume;

    public final ImageView plusVolume;

    public final RelativeLayout resetContainer;

    public final ImageView resetIv;

    public final TextView resetTv;

    public final SeekBar seekBar;

    /**
     * Header kept as a nested ItemNavigationBarMuzo2Binding built from the view with id vheader,
     * so its inner views are reached through this object.
     */
    public final ItemNavigationBarMuzo2Binding vheader;

    /**
     * Found by id under the root, so it is a separate view from the outer LinearLayout returned by
     * getRoot().
     */
    public final LinearLayout volumeLimitController;

    public final TextView volumeTips;

    private ActVolumeLimitBinding(
            @NonNull LinearLayout rootView,
            TextView displayVolume,
            TextView maxVolumeTv,
            TextView minVolumeTv,
            ImageView minusVolume,
            ImageView plusVolume,
            RelativeLayout resetContainer,
            ImageView resetIv,
            TextView resetTv,
            SeekBar seekBar,
            ItemNavigationBarMuzo2Binding vheader,
            LinearLayout volumeLimitController,
            TextView volumeTips) {
        this.rootView = rootView;
        this.displayVolume = displayVolume;
        this.maxVolumeTv = maxVolumeTv;
        this.minVolumeTv = minVolumeTv;
        this.minusVolume = minusVolume;
        this.plusVolume = plusVolume;
        this.resetContainer = resetContainer;
        this.resetIv = resetIv;
        this.resetTv = resetTv;
        this.seekBar = seekBar;
        this.vheader = vheader;
        this.volumeLimitController = volumeLimitController;
        this.volumeTips = volumeTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActVolumeLimitBinding for the layout
     * com.galsaza.triangle.R.layout.act_volume_limit
     * @return A new fully bound binding.
     */
    public static ActVolumeLimitBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller places the returned root and gets no layout params
        // derived from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActVolumeLimitBinding for the layout
     * com.galsaza.triangle.R.layout.act_volume_limit
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActVolumeLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false and attaching through addView below keeps the two steps separate; a
        // true attachToParent needs a non-null viewGroup, since addView is called on it directly.
        View view = inflater.inflate(R.layout.act_volume_limit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActVolumeLimitBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActVolumeLimitBinding bind(@NonNull View rootView) {
        int id;
        // Twelve lookups follow in a fixed order; each null result stores its id and breaks out,
        // so the constructor runs only when every view exists.
        missingId: {
            TextView displayVolume = ViewBindings.findChildViewById(rootView, R.id.displayVolume);
            if (displayVolume == null) {
                id = R.id.displayVolume;
                break missingId;
            }
            TextView maxVolumeTv = ViewBindings.findChildViewById(rootView, R.id.maxVolumeTv);
            if (maxVolumeTv == null) {
                id = R.id.maxVolumeTv;
                break missingId;
            }
            TextView minVolumeTv = ViewBindings.findChildViewById(rootView, R.id.minVolumeTv);
            if (minVolumeTv == null) {
                id = R.id.minVolumeTv;
                break missingId;
            }
            ImageView minusVolume = ViewBindings.findChildViewById(rootView, R.id.minusVolume);
            if (minusVolume == null) {
                id = R.id.minusVolume;
                break missingId;
            }
            ImageView plusVolume = ViewBindings.findChildViewById(rootView, R.id.plusVolume);
            if (plusVolume == null) {
                id = R.id.plusVolume;
                break missingId;
            }
            RelativeLayout resetContainer = ViewBindings.findChildViewById(rootView, R.id.resetContainer);
            if (resetContainer == null) {
                id = R.id.resetContainer;
                break missingId;
            }
            ImageView resetIv = ViewBindings.findChildViewById(rootView, R.id.resetIv);
            if (resetIv == null) {
                id = R.id.resetIv;
                break missingId;
            }
            TextView resetTv = ViewBindings.findChildViewById(rootView, R.id.resetTv);
            if (resetTv == null) {
                id = R.id.resetTv;
                break missingId;
            }
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seekBar);
            if (seekBar == null) {
                id = R.id.seekBar;
                break missingId;
            }
            View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
            if (vheader == null) {
                id = R.id.vheader;
                break missingId;
            }
            // Wrapping happens here, between the header and controller lookups, so
            // ItemNavigationBarMuzo2Binding.bind runs even if volumeLimitController or volumeTips
            // later turn out to be missing.
            ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);
            LinearLayout volumeLimitController = ViewBindings.findChildViewById(rootView, R.id.volumeLimitController);
            if (volumeLimitController == null) {
                id = R.id.volumeLimitController;
                break missingId;
            }
            TextView volumeTips = ViewBindings.findChildViewById(rootView, R.id.volumeTips);
            if (volumeTips == null) {
                id = R.id.volumeTips;
                break missingId;
            }
            // The root is cast only here, after all lookups, so a root that has every id but is
            // not a LinearLayout fails with a ClassCastException instead of the missing-view
            // message.
            return new ActVolumeLimitBinding((LinearLayout) rootView, displayVolume, maxVolumeTv,
                    minVolumeTv, minusVolume, plusVolume, resetContainer, resetIv, resetTv, seekBar,
                    binding_vheader, volumeLimitController, volumeTips);
        }
        // getResourceName turns the stored int into a readable package:type/entry name; for
        // example, a missing seekBar yields a message ending in id/seekBar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
