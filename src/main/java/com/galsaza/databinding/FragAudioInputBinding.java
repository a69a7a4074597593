/*
 * Resolves and holds typed references to every view of the frag_audio_input layout. These are
 * switches, a radio group and its buttons, row containers, labels, a RecyclerView, a custom
 * AudioInputDordaRoItemView, and two nested bindings for included sections. The inflate methods
 * create the tree and always finish through bind. Bind searches for each child in a fixed order
 * and binds the included sections through their own binding classes. It then passes all thirty
 * results plus the root to the private constructor. One absent child aborts binding with an
 * exception that names it, so every id listed in bind must exist in the layout.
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
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioinput.dordaro.ui.AudioInputDordaRoItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAudioInputBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Bind casts the root to LinearLayout, so the layout's top
   * view must be one.
   */
  private final LinearLayout rootView;

  /**
   * A binding object for the included control section, not a View. Its own fields give access to
   * that section's children.
   */
  public final ItemAudioInputControlBinding hdmiCecPowerControl;

  public final ImageView ivLineInInputMore;

  /**
   * onOff, onOff2 and onOffIndividualSourceVolume are framework Switch views, while
   * onOffAutoDeNoising is a SwitchCompat. Each field type must match the class the layout declares
   * for that id.
   */
  public final Switch onOff;

  public final Switch onOff2;

  public final SwitchCompat onOffAutoDeNoising;

  public final Switch onOffIndividualSourceVolume;

  /**
   * A project view class. The layout must declare this class, or a subclass, under the dordaRoItem
   * id.
   */
  public final AudioInputDordaRoItemView dordaRoItem;

  /**
   * rbPhonoModeMc and rbPhonoModeMm are stored separately from this group, so callers can reach
   * either button without walking the group's children.
   */
  public final RadioGroup rbGroupMode;

  public final RadioButton rbPhonoModeMc;

  public final RadioButton rbPhonoModeMm;

  public final RelativeLayout rlAutoDeNoising;

  public final RelativeLayout rlAutoSensing;

  public final RelativeLayout rlAutoSensing2;

  public final RelativeLayout rlIndividualSourceVolume;

  public final RelativeLayout rlLineInInputResolution;

  public final RelativeLayout rlPhonoMode;

  public final RecyclerView rv;

  public final TextView tvAutoDeNoisingDes;

  public final TextView tvAutoDeNoisingLab;

  public final TextView tvChooseInputSource;

  public final TextView tvIndividualSourceVolumeLabel;

  public final TextView tvIndividualSourceVolumeValue;

  public final TextView tvLineInInputLabel;

  public final TextView tvLineInInputValue;

  public final TextView tvPhonoModeLab;

  /**
   * A header binding built from the included header view, in the same way as hdmiCecPowerControl.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  public final TextView vtvTips;

  public final TextView vtvTips2;

  public final TextView vtvTitle;

  public final TextView vtvTitle2;

  /**
   * Private, so instances come only from bind, which passes only views it actually found.
   */
  private FragAudioInputBinding(LinearLayout rootView,
      ItemAudioInputControlBinding hdmiCecPowerControl,
      ImageView ivLineInInputMore, Switch onOff, Switch onOff2,
      SwitchCompat onOffAutoDeNoising, Switch onOffIndividualSourceVolume,
      AudioInputDordaRoItemView dordaRoItem, RadioGroup rbGroupMode,
      RadioButton rbPhonoModeMc, RadioButton rbPhonoModeMm,
      RelativeLayout rlAutoDeNoising, RelativeLayout rlAutoSensing,
      RelativeLayout rlAutoSensing2, RelativeLayout rlIndividualSourceVolume,
      RelativeLayout rlLineInInputResolution, RelativeLayout rlPhonoMode,
      RecyclerView rv, TextView tvAutoDeNoisingDes,
      TextView tvAutoDeNoisingLab, TextView tvChooseInputSource,
      TextView tvIndividualSourceVolumeLabel,
      TextView tvIndividualSourceVolumeValue, TextView tvLineInInputLabel,
      TextView tvLineInInputValue, TextView tvPhonoModeLab,
      ItemNavigationBarMuzo2Binding vheader, TextView vtvTips,
      TextView vtvTips2, TextView vtvTitle, TextView vtvTitle2) {
    this.rootView = rootView;
    this.hdmiCecPowerControl = hdmiCecPowerControl;
    this.ivLineInInputMore = ivLineInInputMore;
    this.onOff = onOff;
    this.onOff2 = onOff2;
    this.onOffAutoDeNoising = onOffAutoDeNoising;
    this.onOffIndividualSourceVolume = onOffIndividualSourceVolume;
    this.dordaRoItem = dordaRoItem;
    this.rbGroupMode = rbGroupMode;
    this.rbPhonoModeMc = rbPhonoModeMc;
    this.rbPhonoModeMm = rbPhonoModeMm;
    this.rlAutoDeNoising = rlAutoDeNoising;
    this.rlAutoSensing = rlAutoSensing;
    this.rlAutoSensing2 = rlAutoSensing2;
    this.rlIndividualSourceVolume = rlIndividualSourceVolume;
    this.rlLineInInputResolution = rlLineInInputResolution;
    this.rlPhonoMode = rlPhonoMode;
    this.rv = rv;
    this.tvAutoDeNoisingDes = tvAutoDeNoisingDes;
    this.tvAutoDeNoisingLab = tvAutoDeNoisingLab;
    this.tvChooseInputSource = tvChooseInputSource;
    this.tvIndividualSourceVolumeLabel = tvIndividualSourceVolumeLabel;
    this.tvIndividualSourceVolumeValue = tvIndividualSourceVolumeValue;
    this.tvLineInInputLabel = tvLineInInputLabel;
    this.tvLineInInputValue = tvLineInInputValue;
    this.tvPhonoModeLab = tvPhonoModeLab;
    this.vheader = vheader;
    this.vtvTips = vtvTips;
    this.vtvTips2 = vtvTips2;
    this.vtvTitle = vtvTitle;
    this.vtvTitle2 = vtvTitle2;
  }

  /**
   * Returns the root given to the constructor, typed as LinearLayout so call sites need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. The root has no parent-derived layout params until
   * the caller adds it somewhere.
   */
  public static FragAudioInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragAudioInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout's own root rather than
    // the parent. Parent, when given, only shapes layout params. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.frag_audio_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAudioInputBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Lookup order decides which id is reported. If both rv and vtv_title are absent, the break
    // after rv fires first, so only rv is named.
    missingId: {
      id = R.id.hdmiCecPowerControl;
      View hdmiCecPowerControl = ViewBindings.findChildViewById(rootView, id);
      if (hdmiCecPowerControl == null) {
        break missingId;
      }
      // Binding the included section runs its own checks. A missing child inside it throws from
      // that class before iv_line_in_input_more is even looked up.
      ItemAudioInputControlBinding binding_hdmiCecPowerControl = ItemAudioInputControlBinding.bind(hdmiCecPowerControl);

      id = R.id.iv_line_in_input_more;
      ImageView ivLineInInputMore = ViewBindings.findChildViewById(rootView, id);
      if (ivLineInInputMore == null) {
        break missingId;
      }

      id = R.id.onOff;
      // findChildViewById is generic, so the declared local type inserts an implicit cast. A view
      // of another class under this id throws ClassCastException instead of taking the
      // missing-view path.
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.onOff_2;
      Switch onOff2 = ViewBindings.findChildViewById(rootView, id);
      if (onOff2 == null) {
        break missingId;
      }

      id = R.id.onOff_auto_de_noising;
      // This is the only lookup typed as SwitchCompat. A framework Switch under this id would fail
      // the assignment with ClassCastException.
      SwitchCompat onOffAutoDeNoising = ViewBindings.findChildViewById(rootView, id);
      if (onOffAutoDeNoising == null) {
        break missingId;
      }

      id = R.id.onOff_individual_source_volume;
      Switch onOffIndividualSourceVolume = ViewBindings.findChildViewById(rootView, id);
      if (onOffIndividualSourceVolume == null) {
        break missingId;
      }

      id = R.id.dordaRoItem;
      // Returned as the custom type so callers can use its own methods directly. No nested binding
      // is made for it.
      AudioInputDordaRoItemView dordaRoItem = ViewBindings.findChildViewById(rootView, id);
      if (dordaRoItem == null) {
        break missingId;
      }

      id = R.id.rb_group_mode;
      // The group and its two buttons are each searched from the root, so they are found
      // regardless of how they nest inside the layout.
      RadioGroup rbGroupMode = ViewBindings.findChildViewById(rootView, id);
      if (rbGroupMode == null) {
        break missingId;
      }

      id = R.id.rb_phono_mode_mc;
      RadioButton rbPhonoModeMc = ViewBindings.findChildViewById(rootView, id);
      if (rbPhonoModeMc == null) {
        break missingId;
      }

      id = R.id.rb_phono_mode_mm;
      RadioButton rbPhonoModeMm = ViewBindings.findChildViewById(rootView, id);
      if (rbPhonoModeMm == null) {
        break missingId;
      }

      id = R.id.rl_auto_de_noising;
      RelativeLayout rlAutoDeNoising = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoDeNoising == null) {
        break missingId;
      }

      id = R.id.rl_Auto_sensing;
      RelativeLayout rlAutoSensing = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoSensing == null) {
        break missingId;
      }

      id = R.id.rl_Auto_sensing_2;
      RelativeLayout rlAutoSensing2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoSensing2 == null) {
        break missingId;
      }

      id = R.id.rl_individual_source_volume;
      RelativeLayout rlIndividualSourceVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlIndividualSourceVolume == null) {
        break missingId;
      }

      id = R.id.rl_line_in_input_resolution;
      RelativeLayout rlLineInInputResolution = ViewBindings.findChildViewById(rootView, id);
      if (rlLineInInputResolution == null) {
        break missingId;
      }

      id = R.id.rl_phono_mode;
      RelativeLayout rlPhonoMode = ViewBindings.findChildViewById(rootView, id);
      if (rlPhonoMode == null) {
        break missingId;
      }

      // rv is checked before any label, tip or title, so its absence is the one reported even if
      // those are missing too.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_auto_de_noising_des;
      TextView tvAutoDeNoisingDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDeNoisingDes == null) {
        break missingId;
      }

      id = R.id.tv_auto_de_noising_lab;
      TextView tvAutoDeNoisingLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoDeNoisingLab == null) {
        break missingId;
      }

      id = R.id.tv_choose_input_source;
      TextView tvChooseInputSource = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseInputSource == null) {
        break missingId;
      }

      id = R.id.tv_individual_source_volume_label;
      TextView tvIndividualSourceVolumeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualSourceVolumeLabel == null) {
        break missingId;
      }

      id = R.id.tv_individual_source_volume_value;
      TextView tvIndividualSourceVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndividualSourceVolumeValue == null) {
        break missingId;
      }

      id = R.id.tv_line_in_input_label;
      TextView tvLineInInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLineInInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_line_in_input_value;
      TextView tvLineInInputValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLineInInputValue == null) {
        break missingId;
      }

      id = R.id.tv_phono_mode_lab;
      TextView tvPhonoModeLab = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonoModeLab == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound after the eight labels and before the four tips and titles. A broken
      // header therefore throws before those later ids are checked.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vtv_tips;
      TextView vtvTips = ViewBindings.findChildViewById(rootView, id);
      if (vtvTips == null) {
        break missingId;
      }

      id = R.id.vtv_tips_2;
      TextView vtvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (vtvTips2 == null) {
        break missingId;
      }

      id = R.id.vtv_title;
      TextView vtvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtvTitle == null) {
        break missingId;
      }

      id = R.id.vtv_title_2;
      TextView vtvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vtvTitle2 == null) {
        break missingId;
      }

      // All thirty lookups have passed by this point. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new FragAudioInputBinding((LinearLayout) rootView, binding_hdmiCecPowerControl,
          ivLineInInputMore, onOff, onOff2, onOffAutoDeNoising, onOffIndividualSourceVolume,
          dordaRoItem, rbGroupMode, rbPhonoModeMc, rbPhonoModeMm, rlAutoDeNoising, rlAutoSensing,
          rlAutoSensing2, rlIndividualSourceVolume, rlLineInInputResolution, rlPhonoMode, rv,
          tvAutoDeNoisingDes, tvAutoDeNoisingLab, tvChooseInputSource, tvIndividualSourceVolumeLabel,
          tvIndividualSourceVolumeValue, tvLineInInputLabel, tvLineInInputValue, tvPhonoModeLab,
          binding_vheader, vtvTips, vtvTips2, vtvTitle, vtvTitle2);
    }
    // id still holds the failing view's resource id. getResourceName turns it into a full name for
    // the message, for example one ending in id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break out of the labeled block, so a successful bind never gets here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
