/*
 * Binds the item_set_speaker_volume layout, a RelativeLayout root holding a SeekBar, an icon and a
 * name label. inflate creates the view and passes it to bind, which requires all three children.
 * The view references stay fixed after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSetSpeakerVolumeBinding implements ViewBinding {
    public final SeekBar seekBar;
    public final ImageView setVolumeIcon;
    public final TextView speakerName;
    private final RelativeLayout rootView;

    private ItemSetSpeakerVolumeBinding(RelativeLayout rootView, SeekBar seekBar, ImageView setVolumeIcon, TextView speakerName) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.setVolumeIcon = setVolumeIcon;
        this.speakerName = speakerName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemSetSpeakerVolumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSetSpeakerVolumeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the root joins parent only via addView below, which needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_set_speaker_volume, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSetSpeakerVolumeBinding bind(View rootView) {
        int missingId;
        // The checks run seekBar, setVolumeIcon, speakerName; if setVolumeIcon and speakerName are
        // both absent, the exception names setVolumeIcon.
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, R.id.seekBar);
        if (seekBar != null) {
            ImageView setVolumeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.setVolumeIcon);
            if (setVolumeIcon != null) {
                TextView speakerName = (TextView) ViewBindings.findChildViewById(rootView, R.id.speakerName);
                if (speakerName != null) {
                    // Casting the root throws ClassCastException if it is not a RelativeLayout.
                    return new ItemSetSpeakerVolumeBinding((RelativeLayout) rootView, seekBar, setVolumeIcon, speakerName);
                }
                missingId = R.id.speakerName;
            } else {
                missingId = R.id.setVolumeIcon;
            }
        } else {
            missingId = R.id.seekBar;
        }
        // Converts the missing ID into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
