/*
 * Binds the picker layout's inflated view tree to typed fields, so callers reach its text labels,
 * picker scroll views, volume seek bar, divider views and header without repeated ID lookups. A
 * caller either uses an inflate overload, which creates the layout and hands the new root to bind,
 * or passes an already inflated root to bind directly. bind checks each required child in a fixed
 * order and stops at the first one that is absent. When all are found, it passes them to the
 * private constructor, which stores them in final fields. After that the object holds no further
 * state, and getRoot returns the root that bind was given.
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
import com.galsaza.view.alarm.PickerScrollView;

/**
 * Instances exist only through bind, because the constructor is private. Each view field is final
 * and non-null once bind returns, since bind refuses to build the object if any required child is
 * missing.
 */
public final class FragAlarmPickerLayoutNewBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind obtains it by casting its argument, so that argument must be a
     * RelativeLayout.
     */
    private final RelativeLayout rootView;

    public final TextView alarmRateText;

    public final TextView alarmVolumeText;

    public final TextView choosMusicText;

    public final TextView choosMusicText1;

    public final TextView durationText;

    public final ImageView ivMoreVolume;

    /**
     * Refers to the same object as rootView, because bind passes the root for both parameters.
     * Anything done through pickerRel acts on the root layout itself.
     */
    public final RelativeLayout pickerRel;

    public final RelativeLayout pickerRelative;

    public final PickerScrollView pickerscrlllview;

    public final PickerScrollView pickerscrlllview1;

    public final PickerScrollView pickerscrlllview2;

    public final RelativeLayout relativeMusic;

    public final RelativeLayout relativePinglu;

    public final RelativeLayout relativeSound;

    public final RelativeLayout rlDuration;

    public final RelativeLayout rlVolume;

    public final TextView textView11;

    public final TextView textView16;

    public final View vEmpty1;

    public final View vLine1;

    public final View vLine2;

    public final ImageView vdeviceSelectChannelBar1;

    public final RelativeLayout vdeviceSelectVolbox1;

    public final ImageView vdeviceSelectVolimg1;

    /**
     * The only seek bar in the binding. bind requires the child with ID vdevice_select_volseeker1
     * to be a SeekBar; otherwise the cast at that lookup throws ClassCastException.
     */
    public final SeekBar vdeviceSelectVolseeker1;

    /**
     * Holds a nested binding for the subtree found under ID vheader, not a view. The header's
     * children are reached through that binding's own fields, and it is built by
     * ItemNavigationBarBinding.bind inside this class's bind.
     */
    public final ItemNavigationBarBinding vheader;

    public final View vlin6;

    public final TextView vtxtVolume;

    /**
     * Parameters follow the same order in which the fields are declared, and bind must pass its
     * arguments in exactly this order. Many neighbouring parameters share a type, so a swap would
     * still compile while binding the wrong views.
     */
    private FragAlarmPickerLayoutNewBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ImageView imageView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, PickerScrollView pickerScrollView, PickerScrollView pickerScrollView2, PickerScrollView pickerScrollView3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, TextView textView6, TextView textView7, View view, View view2, View view3, ImageView imageView2, RelativeLayout relativeLayout9, ImageView imageView3, SeekBar seekBar, ItemNavigationBarBinding itemNavigationBarBinding, View view4, TextView textView8) {
        this.rootView = relativeLayout;
        this.alarmRateText = textView;
        this.alarmVolumeText = textView2;
        this.choosMusicText = textView3;
        this.choosMusicText1 = textView4;
        this.durationText = textView5;
        this.ivMoreVolume = imageView;
        this.pickerRel = relativeLayout2;
        this.pickerRelative = relativeLayout3;
        this.pickerscrlllview = pickerScrollView;
        this.pickerscrlllview1 = pickerScrollView2;
        this.pickerscrlllview2 = pickerScrollView3;
        this.relativeMusic = relativeLayout4;
        this.relativePinglu = relativeLayout5;
        this.relativeSound = relativeLayout6;
        this.rlDuration = relativeLayout7;
        this.rlVolume = relativeLayout8;
        this.textView11 = textView6;
        this.textView16 = textView7;
        this.vEmpty1 = view;
        this.vLine1 = view2;
        this.vLine2 = view3;
        this.vdeviceSelectChannelBar1 = imageView2;
        this.vdeviceSelectVolbox1 = relativeLayout9;
        this.vdeviceSelectVolimg1 = imageView3;
        this.vdeviceSelectVolseeker1 = seekBar;
        this.vheader = itemNavigationBarBinding;
        this.vlin6 = view4;
        this.vtxtVolume = textView8;
    }

    /**
     * Each lookup is nested inside the success branch of the one before it. The first missing ID
     * therefore stops the walk, and control falls through every closing brace to the throw at the
     * end. Only when all 27 child lookups succeed does the innermost branch return a new binding.
     */
    public static FragAlarmPickerLayoutNewBinding bind(View view) {
        // i always holds the ID currently being looked up and is set just before each lookup, so
        // that when the walk stops it names the missing child. For example, if alarm_rate_text and
        // alarm_volume_text are found but choos_music_text is not, i equals R.id.choos_music_text
        // when the throw runs, and none of the later IDs are checked.
        int i = R.id.alarm_rate_text;
        // Each lookup result is cast to the type of its field. A null result passes the cast
        // unchanged and is then caught by the null check that follows.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.alarm_rate_text);
        if (textView != null) {
            i = R.id.alarm_volume_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.alarm_volume_text);
            if (textView2 != null) {
                i = R.id.choos_music_text;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.choos_music_text);
                if (textView3 != null) {
                    i = R.id.choos_music_text1;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.choos_music_text1);
                    if (textView4 != null) {
                        i = R.id.duration_text;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.duration_text);
                        if (textView5 != null) {
                            i = R.id.iv_more_volume;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more_volume);
                            if (imageView != null) {
                                // The root is never looked up as a child; the argument itself is
                                // cast and reused as both rootView and pickerRel. This cast sits
                                // after the first six lookups, so a missing earlier child is
                                // reported before a wrong root type would surface.
                                RelativeLayout relativeLayout = (RelativeLayout) view;
                                i = R.id.picker_relative;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.picker_relative);
                                if (relativeLayout2 != null) {
                                    i = R.id.pickerscrlllview;
                                    PickerScrollView pickerScrollView = (PickerScrollView) ViewBindings.findChildViewById(view, R.id.pickerscrlllview);
                                    if (pickerScrollView != null) {
                                        i = R.id.pickerscrlllview1;
                                        PickerScrollView pickerScrollView2 = (PickerScrollView) ViewBindings.findChildViewById(view, R.id.pickerscrlllview1);
                                        if (pickerScrollView2 != null) {
                                            i = R.id.pickerscrlllview2;
                                            PickerScrollView pickerScrollView3 = (PickerScrollView) ViewBindings.findChildViewById(view, R.id.pickerscrlllview2);
                                            if (pickerScrollView3 != null) {
                                                i = R.id.relative_music;
                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relative_music);
                                                if (relativeLayout3 != null) {
                                                    i = R.id.relative_pinglu;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relative_pinglu);
                                                    if (relativeLayout4 != null) {
                                                        i = R.id.relative_sound;
                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relative_sound);
                                                        if (relativeLayout5 != null) {
                                                            i = R.id.rl_duration;
                                                            RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_duration);
                                                            if (relativeLayout6 != null) {
                                                                i = R.id.rl_volume;
                                                                RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_volume);
                                                                if (relativeLayout7 != null) {
                                                                    i = R.id.textView11;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.textView11);
                                                                    if (textView6 != null) {
                                                                        i = R.id.textView16;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.textView16);
                                                                        if (textView7 != null) {
                                                                            i = R.id.v_empty_1;
                                                                            View emptyView = ViewBindings.findChildViewById(view, R.id.v_empty_1);
                                                                            if (emptyView != null) {
                                                                                i = R.id.v_line_1;
                                                                                View lineView1 = ViewBindings.findChildViewById(view, R.id.v_line_1);
                                                                                if (lineView1 != null) {
                                                                                    i = R.id.v_line_2;
                                                                                    View lineView2 = ViewBindings.findChildViewById(view, R.id.v_line_2);
                                                                                    if (lineView2 != null) {
                                                                                        i = R.id.vdevice_select_channel_bar1;
                                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.vdevice_select_channel_bar1);
                                                                                        if (imageView2 != null) {
                                                                                            i = R.id.vdevice_select_volbox1;
                                                                                            RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vdevice_select_volbox1);
                                                                                            if (relativeLayout8 != null) {
                                                                                                i = R.id.vdevice_select_volimg1;
                                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.vdevice_select_volimg1);
                                                                                                if (imageView3 != null) {
                                                                                                    i = R.id.vdevice_select_volseeker1;
                                                                                                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.vdevice_select_volseeker1);
                                                                                                    if (seekBar != null) {
                                                                                                        i = R.id.vheader;
                                                                                                        // The header is fetched as a plain View because its
                                                                                                        // field holds a binding rather than a view. The null
                                                                                                        // check still guards it like any other required
                                                                                                        // child.
                                                                                                        View headerView = ViewBindings.findChildViewById(view, R.id.vheader);
                                                                                                        if (headerView != null) {
                                                                                                            // The nested binding is built immediately, before
                                                                                                            // vlin6 and vtxt_volume are checked, so any work or
                                                                                                            // failure inside ItemNavigationBarBinding.bind
                                                                                                            // happens ahead of those two lookups.
                                                                                                            ItemNavigationBarBinding bind = ItemNavigationBarBinding.bind(headerView);
                                                                                                            i = R.id.vlin6;
                                                                                                            View lineView6 = ViewBindings.findChildViewById(view, R.id.vlin6);
                                                                                                            if (lineView6 != null) {
                                                                                                                i = R.id.vtxt_volume;
                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.vtxt_volume);
                                                                                                                if (textView8 != null) {
                                                                                                                    // Reached only when every lookup returned non-null.
                                                                                                                    // relativeLayout appears twice in the argument list
                                                                                                                    // because the root fills both the rootView and the
                                                                                                                    // pickerRel slots.
                                                                                                                    return new FragAlarmPickerLayoutNewBinding(relativeLayout, textView, textView2, textView3, textView4, textView5, imageView, relativeLayout, relativeLayout2, pickerScrollView, pickerScrollView2, pickerScrollView3, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, textView6, textView7, emptyView, lineView1, lineView2, imageView2, relativeLayout8, imageView3, seekBar, bind, lineView6, textView8);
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
                }
            }
        }
        // Reached on the first null lookup. getResourceName turns the numeric ID held in i into
        // its resource name, so the message identifies the missing child by name rather than by
        // number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is
     * attached nowhere. A caller that needs the view on screen must add getRoot() to a container
     * itself.
     */
    public static FragAlarmPickerLayoutNewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides whether the new root is added to viewGroup. When z is true, viewGroup must not be
     * null, because addView is then called on it.
     */
    public static FragAlarmPickerLayoutNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here, even when viewGroup is given. The parent only
        // supplies layout parameters for the root's layout attributes, and inflate then returns
        // the layout's own root instead of the parent, which is the view bind needs.
        View inflate = layoutInflater.inflate(R.layout.frag_alarm_picker_layout_new, viewGroup, false);
        // Attaching is done by hand after inflation, and addView appends the root as the last
        // child of viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach. If bind throws while z is true, the inflated root has
        // already been added to viewGroup.
        return bind(inflate);
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the RelativeLayout type, so callers
     * need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
