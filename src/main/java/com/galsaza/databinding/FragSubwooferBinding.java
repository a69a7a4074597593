/*
 * Gives typed access to every view in the frag_subwoofer layout, so callers reach them as fields
 * instead of repeated ID lookups. Callers get an instance through inflate, which builds the view
 * tree and hands its root to bind, or by calling bind directly on a tree inflated elsewhere. bind
 * looks up each required ID under the root in a fixed order. It either builds the binding from all
 * of them or throws on the first one that is absent. The header area is held as a nested
 * ItemNavigationBarMuzo2Binding built from its own root view, and all references are final, so a
 * view swapped into the tree later is not reflected here.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Immutable holder in which each public final field points at one view found during bind. All of
 * them are non-null once construction succeeds, because bind refuses to construct with any view
 * missing.
 */
public final class FragSubwooferBinding implements ViewBinding {
    /**
     * Top of the inflated layout, kept private and exposed only through getRoot, which returns it
     * with its concrete RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every field below, this is set once in the constructor; each up or down arrow is a
     * separate view found by its own ID.
     */
    @NonNull
    public final ImageView ivDownFreq;

    @NonNull
    public final ImageView ivDownLevel;

    @NonNull
    public final ImageView ivDownOutputLatency;

    @NonNull
    public final ImageView ivSubwooferReset;

    @NonNull
    public final ImageView ivUpFreq;

    @NonNull
    public final ImageView ivUpLevel;

    @NonNull
    public final ImageView ivUpOutputLatency;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llFreq;

    @NonNull
    public final LinearLayout llLevel;

    @NonNull
    public final LinearLayout llOutputLatency;

    @NonNull
    public final LinearLayout llSubwooferReset;

    /**
     * These two are typed as AppCompat SwitchCompat. Each field type must match the class declared
     * for that ID in the layout, or the assignment in bind fails with a cast error.
     */
    @NonNull
    public final SwitchCompat onOffMainSpeakersOutputBass;

    @NonNull
    public final SwitchCompat onOffSubwooferBypassMode;

    /**
     * The group and its two buttons are separate fields, so either button can be read or checked
     * directly without going through rbGroupPhase.
     */
    @NonNull
    public final RadioGroup rbGroupPhase;

    @NonNull
    public final RadioButton rbPhase0;

    @NonNull
    public final RadioButton rbPhase180;

    @NonNull
    public final RelativeLayout rlMainSpeakersOutputBass;

    @NonNull
    public final RelativeLayout rlOutputLatency;

    @NonNull
    public final RelativeLayout rlPhase;

    @NonNull
    public final RelativeLayout rlSubOutput;

    @NonNull
    public final RelativeLayout rlSubwooferBypassMode;

    /**
     * Declared as android.widget.Switch rather than SwitchCompat, so code that handles all three
     * switches together must treat them through a common supertype such as CompoundButton.
     */
    @NonNull
    public final Switch swSubOutput;

    @NonNull
    public final TextView tvFreqDesc;

    @NonNull
    public final TextView tvFreqLab;

    @NonNull
    public final TextView tvFreqMax;

    @NonNull
    public final TextView tvFreqMin;

    @NonNull
    public final TextView tvLevelDefault;

    @NonNull
    public final TextView tvLevelLab;

    @NonNull
    public final TextView tvLevelMax;

    @NonNull
    public final TextView tvLevelMin;

    @NonNull
    public final TextView tvLevelValue;

    @NonNull
    public final TextView tvMainSpeakersOutputBassDes;

    @NonNull
    public final TextView tvMainSpeakersOutputBassLab;

    @NonNull
    public final TextView tvOutputLateDes;

    @NonNull
    public final TextView tvOutputLateMax;

    @NonNull
    public final TextView tvOutputLateMin;

    @NonNull
    public final TextView tvOutputLatency;

    @NonNull
    public final TextView tvOutputLatencyValue;

    @NonNull
    public final TextView tvOuytputLateDefault;

    @NonNull
    public final TextView tvPhaseLab;

    @NonNull
    public final TextView tvSubOutputLab;

    @NonNull
    public final TextView tvSubwooferBypassModeDes;

    @NonNull
    public final TextView tvSubwooferBypassModeLab;

    @NonNull
    public final TextView tvSubwooferReset;

    @NonNull
    public final TextView tvValueFreq;

    /**
     * Holds the binding that bind builds from the view at R.id.vheader, not that View itself.
     */
    @NonNull
    public final ItemNavigationBarMuzo2Binding vheader;

    /**
     * The SeekBar ranges and starting progress are not set here; they come only from whatever the
     * layout declares.
     */
    @NonNull
    public final SeekBar vseekFreq;

    @NonNull
    public final SeekBar vseekLevel;

    @NonNull
    public final SeekBar vseekOutputLatency;

    /**
     * Private so that bind is the only path to an instance, which guarantees every argument was
     * null-checked first. Parameter order follows the field order and must stay in step with the
     * call at the end of bind, since many neighbouring parameters share a type and a swap would
     * compile without error.
     */
    private FragSubwooferBinding(@NonNull RelativeLayout rootView,
                                 @NonNull ImageView ivDownFreq, @NonNull ImageView ivDownLevel,
                                 @NonNull ImageView ivDownOutputLatency,
                                 @NonNull ImageView ivSubwooferReset, @NonNull ImageView ivUpFreq,
                                 @NonNull ImageView ivUpLevel, @NonNull ImageView ivUpOutputLatency,
                                 @NonNull LinearLayout llContent, @NonNull LinearLayout llFreq,
                                 @NonNull LinearLayout llLevel, @NonNull LinearLayout llOutputLatency,
                                 @NonNull LinearLayout llSubwooferReset,
                                 @NonNull SwitchCompat onOffMainSpeakersOutputBass,
                                 @NonNull SwitchCompat onOffSubwooferBypassMode,
                                 @NonNull RadioGroup rbGroupPhase, @NonNull RadioButton rbPhase0,
                                 @NonNull RadioButton rbPhase180,
                                 @NonNull RelativeLayout rlMainSpeakersOutputBass,
                                 @NonNull RelativeLayout rlOutputLatency,
                                 @NonNull RelativeLayout rlPhase, @NonNull RelativeLayout rlSubOutput,
                                 @NonNull RelativeLayout rlSubwooferBypassMode,
                                 @NonNull Switch swSubOutput, @NonNull TextView tvFreqDesc,
                                 @NonNull TextView tvFreqLab, @NonNull TextView tvFreqMax,
                                 @NonNull TextView tvFreqMin, @NonNull TextView tvLevelDefault,
                                 @NonNull TextView tvLevelLab, @NonNull TextView tvLevelMax,
                                 @NonNull TextView tvLevelMin, @NonNull TextView tvLevelValue,
                                 @NonNull TextView tvMainSpeakersOutputBassDes,
                                 @NonNull TextView tvMainSpeakersOutputBassLab,
                                 @NonNull TextView tvOutputLateDes, @NonNull TextView tvOutputLateMax,
                                 @NonNull TextView tvOutputLateMin, @NonNull TextView tvOutputLatency,
                                 @NonNull TextView tvOutputLatencyValue,
                                 @NonNull TextView tvOuytputLateDefault, @NonNull TextView tvPhaseLab,
                                 @NonNull TextView tvSubOutputLab,
                                 @NonNull TextView tvSubwooferBypassModeDes,
                                 @NonNull TextView tvSubwooferBypassModeLab,
                                 @NonNull TextView tvSubwooferReset, @NonNull TextView tvValueFreq,
                                 @NonNull ItemNavigationBarMuzo2Binding vheader,
                                 @NonNull SeekBar vseekFreq, @NonNull SeekBar vseekLevel,
                                 @NonNull SeekBar vseekOutputLatency) {
        this.rootView = rootView;
        this.ivDownFreq = ivDownFreq;
        this.ivDownLevel = ivDownLevel;
        this.ivDownOutputLatency = ivDownOutputLatency;
        this.ivSubwooferReset = ivSubwooferReset;
        this.ivUpFreq = ivUpFreq;
        this.ivUpLevel = ivUpLevel;
        this.ivUpOutputLatency = ivUpOutputLatency;
        this.llContent = llContent;
        this.llFreq = llFreq;
        this.llLevel = llLevel;
        this.llOutputLatency = llOutputLatency;
        this.llSubwooferReset = llSubwooferReset;
        this.onOffMainSpeakersOutputBass = onOffMainSpeakersOutputBass;
        this.onOffSubwooferBypassMode = onOffSubwooferBypassMode;
        this.rbGroupPhase = rbGroupPhase;
        this.rbPhase0 = rbPhase0;
        this.rbPhase180 = rbPhase180;
        this.rlMainSpeakersOutputBass = rlMainSpeakersOutputBass;
        this.rlOutputLatency = rlOutputLatency;
        this.rlPhase = rlPhase;
        this.rlSubOutput = rlSubOutput;
        this.rlSubwooferBypassMode = rlSubwooferBypassMode;
        this.swSubOutput = swSubOutput;
        this.tvFreqDesc = tvFreqDesc;
        this.tvFreqLab = tvFreqLab;
        this.tvFreqMax = tvFreqMax;
        this.tvFreqMin = tvFreqMin;
        this.tvLevelDefault = tvLevelDefault;
        this.tvLevelLab = tvLevelLab;
        this.tvLevelMax = tvLevelMax;
        this.tvLevelMin = tvLevelMin;
        this.tvLevelValue = tvLevelValue;
        this.tvMainSpeakersOutputBassDes = tvMainSpeakersOutputBassDes;
        this.tvMainSpeakersOutputBassLab = tvMainSpeakersOutputBassLab;
        this.tvOutputLateDes = tvOutputLateDes;
        this.tvOutputLateMax = tvOutputLateMax;
        this.tvOutputLateMin = tvOutputLateMin;
        this.tvOutputLatency = tvOutputLatency;
        this.tvOutputLatencyValue = tvOutputLatencyValue;
        this.tvOuytputLateDefault = tvOuytputLateDefault;
        this.tvPhaseLab = tvPhaseLab;
        this.tvSubOutputLab = tvSubOutputLab;
        this.tvSubwooferBypassModeDes = tvSubwooferBypassModeDes;
        this.tvSubwooferBypassModeLab = tvSubwooferBypassModeLab;
        this.tvSubwooferReset = tvSubwooferReset;
        this.tvValueFreq = tvValueFreq;
        this.vheader = vheader;
        this.vseekFreq = vseekFreq;
        this.vseekLevel = vseekLevel;
        this.vseekOutputLatency = vseekOutputLatency;
    }

    /**
     * Satisfies ViewBinding with a covariant RelativeLayout return, so callers need no cast to use
     * RelativeLayout methods on the root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment. With a null parent the inflater
     * has nothing to build the root's layout parameters from, so the root's own layout_ attributes
     * are dropped until it is added to a container.
     */
    @NonNull
    public static FragSubwooferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because passing true reaches
     * parent.addView. When not attaching, a non-null parent still lets the inflater generate
     * layout parameters for the root.
     */
    @NonNull
    public static FragSubwooferBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root itself rather
        // than parent; attaching is done by hand below, and bind therefore always receives the
        // layout root.
        View root = inflater.inflate(R.layout.frag_subwoofer, parent, false);
        // Attaching happens before bind, so if a required view is missing, the root is already
        // added to parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view tree whose root is a RelativeLayout containing all 50 IDs looked up below.
     * It succeeds only when every lookup finds a view; otherwise no instance is constructed.
     */
    @NonNull
    public static FragSubwooferBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so a missing view can be reported by name.
        int id;
        // Labeled block: every failed check breaks out of it, skipping the return and landing on
        // the exception code with id still holding the ID that failed. The block cannot end
        // normally, because its last statement is a return.
        missingId: {
            // Lookups run in the same order as the constructor parameters, so the first absent ID
            // in that order is the one reported, even if several are missing.
            id = R.id.iv_down_freq;
            ImageView ivDownFreq = ViewBindings.findChildViewById(rootView, id);
            if (ivDownFreq == null) {
                break missingId;
            }

            id = R.id.iv_down_level;
            ImageView ivDownLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivDownLevel == null) {
                break missingId;
            }

            id = R.id.iv_down_output_latency;
            ImageView ivDownOutputLatency = ViewBindings.findChildViewById(rootView, id);
            if (ivDownOutputLatency == null) {
                break missingId;
            }

            id = R.id.iv_subwoofer_reset;
            ImageView ivSubwooferReset = ViewBindings.findChildViewById(rootView, id);
            if (ivSubwooferReset == null) {
                break missingId;
            }

            id = R.id.iv_up_freq;
            ImageView ivUpFreq = ViewBindings.findChildViewById(rootView, id);
            if (ivUpFreq == null) {
                break missingId;
            }

            id = R.id.iv_up_level;
            ImageView ivUpLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivUpLevel == null) {
                break missingId;
            }

            id = R.id.iv_up_output_latency;
            ImageView ivUpOutputLatency = ViewBindings.findChildViewById(rootView, id);
            if (ivUpOutputLatency == null) {
                break missingId;
            }

            // Same R class as the import, written out in full, so it resolves to the identical ID.
            id = com.galsaza.triangle.R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_freq;
            LinearLayout llFreq = ViewBindings.findChildViewById(rootView, id);
            if (llFreq == null) {
                break missingId;
            }

            id = R.id.ll_level;
            LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
            if (llLevel == null) {
                break missingId;
            }

            id = R.id.ll_output_latency;
            LinearLayout llOutputLatency = ViewBindings.findChildViewById(rootView, id);
            if (llOutputLatency == null) {
                break missingId;
            }

            id = R.id.ll_subwoofer_reset;
            LinearLayout llSubwooferReset = ViewBindings.findChildViewById(rootView, id);
            if (llSubwooferReset == null) {
                break missingId;
            }

            id = R.id.onOff_main_speakers_output_bass;
            // findChildViewById is generic, so the cast to SwitchCompat happens at this
            // assignment. A view of an unrelated class at this ID throws ClassCastException here
            // rather than producing null.
            SwitchCompat onOffMainSpeakersOutputBass = ViewBindings.findChildViewById(rootView, id);
            if (onOffMainSpeakersOutputBass == null) {
                break missingId;
            }

            id = R.id.onOff_subwoofer_bypass_mode;
            SwitchCompat onOffSubwooferBypassMode = ViewBindings.findChildViewById(rootView, id);
            if (onOffSubwooferBypassMode == null) {
                break missingId;
            }

            id = R.id.rb_group_phase;
            RadioGroup rbGroupPhase = ViewBindings.findChildViewById(rootView, id);
            if (rbGroupPhase == null) {
                break missingId;
            }

            // The phase buttons are looked up from rootView like every other view; being nested
            // inside rbGroupPhase does not change how they are found.
            id = R.id.rb_phase_0;
            RadioButton rbPhase0 = ViewBindings.findChildViewById(rootView, id);
            if (rbPhase0 == null) {
                break missingId;
            }

            id = R.id.rb_phase_180;
            RadioButton rbPhase180 = ViewBindings.findChildViewById(rootView, id);
            if (rbPhase180 == null) {
                break missingId;
            }

            id = R.id.rl_main_speakers_output_bass;
            RelativeLayout rlMainSpeakersOutputBass = ViewBindings.findChildViewById(rootView, id);
            if (rlMainSpeakersOutputBass == null) {
                break missingId;
            }

            id = R.id.rl_output_latency;
            RelativeLayout rlOutputLatency = ViewBindings.findChildViewById(rootView, id);
            if (rlOutputLatency == null) {
                break missingId;
            }

            id = R.id.rl_phase;
            RelativeLayout rlPhase = ViewBindings.findChildViewById(rootView, id);
            if (rlPhase == null) {
                break missingId;
            }

            id = R.id.rl_sub_output;
            RelativeLayout rlSubOutput = ViewBindings.findChildViewById(rootView, id);
            if (rlSubOutput == null) {
                break missingId;
            }

            id = R.id.rl_subwoofer_bypass_mode;
            RelativeLayout rlSubwooferBypassMode = ViewBindings.findChildViewById(rootView, id);
            if (rlSubwooferBypassMode == null) {
                break missingId;
            }

            id = R.id.sw_sub_output;
            // The target type here is the platform Switch, so the layout must declare that class
            // (or a subclass) at this ID for the assignment to succeed.
            Switch swSubOutput = ViewBindings.findChildViewById(rootView, id);
            if (swSubOutput == null) {
                break missingId;
            }

            id = R.id.tv_freq_desc;
            TextView tvFreqDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqDesc == null) {
                break missingId;
            }

            id = R.id.tv_freq_lab;
            TextView tvFreqLab = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqLab == null) {
                break missingId;
            }

            id = R.id.tv_freq_max;
            TextView tvFreqMax = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqMax == null) {
                break missingId;
            }

            id = R.id.tv_freq_min;
            TextView tvFreqMin = ViewBindings.findChildViewById(rootView, id);
            if (tvFreqMin == null) {
                break missingId;
            }

            id = R.id.tv_level_default;
            TextView tvLevelDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelDefault == null) {
                break missingId;
            }

            id = R.id.tv_level_lab;
            TextView tvLevelLab = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelLab == null) {
                break missingId;
            }

            id = R.id.tv_level_max;
            TextView tvLevelMax = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelMax == null) {
                break missingId;
            }

            id = R.id.tv_level_min;
            TextView tvLevelMin = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelMin == null) {
                break missingId;
            }

            id = R.id.tv_level_value;
            TextView tvLevelValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelValue == null) {
                break missingId;
            }

            id = R.id.tv_main_speakers_output_bass_des;
            TextView tvMainSpeakersOutputBassDes = ViewBindings.findChildViewById(rootView, id);
            if (tvMainSpeakersOutputBassDes == null) {
                break missingId;
            }

            id = R.id.tv_main_speakers_output_bass_lab;
            TextView tvMainSpeakersOutputBassLab = ViewBindings.findChildViewById(rootView, id);
            if (tvMainSpeakersOutputBassLab == null) {
                break missingId;
            }

            id = R.id.tv_output_late_des;
            TextView tvOutputLateDes = ViewBindings.findChildViewById(rootView, id);
            if (tvOutputLateDes == null) {
                break missingId;
            }

            id = R.id.tv_output_late_max;
            TextView tvOutputLateMax = ViewBindings.findChildViewById(rootView, id);
            if (tvOutputLateMax == null) {
                break missingId;
            }

            id = R.id.tv_output_late_min;
            TextView tvOutputLateMin = ViewBindings.findChildViewById(rootView, id);
            if (tvOutputLateMin == null) {
                break missingId;
            }

            id = R.id.tv_output_latency;
            TextView tvOutputLatency = ViewBindings.findChildViewById(rootView, id);
            if (tvOutputLatency == null) {
                break missingId;
            }

            id = R.id.tv_output_latency_value;
            TextView tvOutputLatencyValue = ViewBindings.findChildViewById(rootView, id);
            if (tvOutputLatencyValue == null) {
                break missingId;
            }

            id = R.id.tv_ouytput_late_default;
            TextView tvOuytputLateDefault = ViewBindings.findChildViewById(rootView, id);
            if (tvOuytputLateDefault == null) {
                break missingId;
            }

            id = R.id.tv_phase_lab;
            TextView tvPhaseLab = ViewBindings.findChildViewById(rootView, id);
            if (tvPhaseLab == null) {
                break missingId;
            }

            id = R.id.tv_sub_output_lab;
            TextView tvSubOutputLab = ViewBindings.findChildViewById(rootView, id);
            if (tvSubOutputLab == null) {
                break missingId;
            }

            id = R.id.tv_subwoofer_bypass_mode_des;
            TextView tvSubwooferBypassModeDes = ViewBindings.findChildViewById(rootView, id);
            if (tvSubwooferBypassModeDes == null) {
                break missingId;
            }

            id = R.id.tv_subwoofer_bypass_mode_lab;
            TextView tvSubwooferBypassModeLab = ViewBindings.findChildViewById(rootView, id);
            if (tvSubwooferBypassModeLab == null) {
                break missingId;
            }

            id = R.id.tv_subwoofer_reset;
            TextView tvSubwooferReset = ViewBindings.findChildViewById(rootView, id);
            if (tvSubwooferReset == null) {
                break missingId;
            }

            id = R.id.tv_value_freq;
            TextView tvValueFreq = ViewBindings.findChildViewById(rootView, id);
            if (tvValueFreq == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Fetched as a plain View because only its presence is checked here; typed access
            // comes from wrapping it in the header layout's own binding on the next step.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // Built right after the null check and before the remaining lookups. If a later lookup
            // fails, this nested binding is discarded along with everything else found so far.
            ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

            id = R.id.vseek_freq;
            SeekBar vseekFreq = ViewBindings.findChildViewById(rootView, id);
            if (vseekFreq == null) {
                break missingId;
            }

            id = R.id.vseek_level;
            SeekBar vseekLevel = ViewBindings.findChildViewById(rootView, id);
            if (vseekLevel == null) {
                break missingId;
            }

            id = R.id.vseek_output_latency;
            SeekBar vseekOutputLatency = ViewBindings.findChildViewById(rootView, id);
            if (vseekOutputLatency == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, so any other root class throws
            // ClassCastException even when every child view was found.
            return new FragSubwooferBinding((RelativeLayout) rootView, ivDownFreq, ivDownLevel,
                    ivDownOutputLatency, ivSubwooferReset, ivUpFreq, ivUpLevel, ivUpOutputLatency,
                    llContent, llFreq, llLevel, llOutputLatency, llSubwooferReset,
                    onOffMainSpeakersOutputBass, onOffSubwooferBypassMode, rbGroupPhase, rbPhase0,
                    rbPhase180, rlMainSpeakersOutputBass, rlOutputLatency, rlPhase, rlSubOutput,
                    rlSubwooferBypassMode, swSubOutput, tvFreqDesc, tvFreqLab, tvFreqMax, tvFreqMin,
                    tvLevelDefault, tvLevelLab, tvLevelMax, tvLevelMin, tvLevelValue,
                    tvMainSpeakersOutputBassDes, tvMainSpeakersOutputBassLab, tvOutputLateDes,
                    tvOutputLateMax, tvOutputLateMin, tvOutputLatency, tvOutputLatencyValue,
                    tvOuytputLateDefault, tvPhaseLab, tvSubOutputLab, tvSubwooferBypassModeDes,
                    tvSubwooferBypassModeLab, tvSubwooferReset, tvValueFreq, binding_vheader,
                    vseekFreq, vseekLevel, vseekOutputLatency);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its full
        // resource name, in the form package:type/entry, so the message shows which layout entry
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly bound object; only
        // the first missing ID is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
