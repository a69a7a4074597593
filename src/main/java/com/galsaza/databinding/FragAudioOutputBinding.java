/*
 * Wraps the views of the frag_audio_output layout in one object with a typed, final field for each
 * required child, so callers reach them without calling findViewById themselves. Control flows
 * from either inflate overload into bind, which looks up every child id in a fixed order and only
 * then calls the private constructor, so a returned instance has every field set. The header child
 * is held as a nested ItemNavigationBarMuzo2Binding, not as a raw view. If any child is absent,
 * bind throws a NullPointerException that names the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.airplay.view.AirplayOutputItemView;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.view.AudioDigitalFilterItemView;

public final class FragAudioOutputBinding implements ViewBinding {
  @NonNull
  public final AirplayOutputItemView airplayContainer;

  @NonNull
  public final RelativeLayout auxoutLayout;

  @NonNull
  public final RelativeLayout bluetoothLayout;

  @NonNull
  public final RelativeLayout coaxLayout;

  @NonNull
  public final AudioDigitalFilterItemView digitalFilterType;

  @NonNull
  public final AirplayOutputItemView dlnaUpnpContainer;

  @NonNull
  public final ImageView ivChooseAuxout;

  @NonNull
  public final ImageView ivChooseBluetooth;

  @NonNull
  public final ImageView ivChooseCoax;

  @NonNull
  public final ImageView ivChoosePhoneJack;

  @NonNull
  public final ImageView ivChooseSpdif;

  @NonNull
  public final TextView layout4Tv4;

  @NonNull
  public final TextView layout5Tv5;

  @NonNull
  public final LinearLayout llSpdifdelay;

  @NonNull
  public final RelativeLayout phoneJackLayout;

  @NonNull
  public final SeekBar sbSpdifDelay;

  @NonNull
  public final RelativeLayout spdifLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvDelayValue;

  @NonNull
  public final TextView tvLab;

  @NonNull
  public final TextView tvSeekMax;

  @NonNull
  public final TextView tvSeekMin;

  @NonNull
  public final TextView tvTips;

  /**
   * Holds a nested binding built from the header child in bind, so the header's own views are
   * reached through this object rather than through a View.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final TextView vtips;

  @NonNull
  public final TextView vtv4;

  @NonNull
  public final TextView vtv5;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so none of
   * these arguments can be null and each public field is set exactly once.
   */
  private FragAudioOutputBinding(@NonNull ScrollView rootView,
      @NonNull AirplayOutputItemView airplayContainer, @NonNull RelativeLayout auxoutLayout,
      @NonNull RelativeLayout bluetoothLayout, @NonNull RelativeLayout coaxLayout,
      @NonNull AudioDigitalFilterItemView digitalFilterType,
      @NonNull AirplayOutputItemView dlnaUpnpContainer, @NonNull ImageView ivChooseAuxout,
      @NonNull ImageView ivChooseBluetooth, @NonNull ImageView ivChooseCoax,
      @NonNull ImageView ivChoosePhoneJack, @NonNull ImageView ivChooseSpdif,
      @NonNull TextView layout4Tv4, @NonNull TextView layout5Tv5, @NonNull LinearLayout llSpdifdelay,
      @NonNull RelativeLayout phoneJackLayout, @NonNull SeekBar sbSpdifDelay,
      @NonNull RelativeLayout spdifLayout, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvDelayValue, @NonNull TextView tvLab,
      @NonNull TextView tvSeekMax, @NonNull TextView tvSeekMin, @NonNull TextView tvTips,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull TextView vtips,
      @NonNull TextView vtv4, @NonNull TextView vtv5) {
    // The rootView field is declared further down, and Java allows a final field to be assigned
    // here before its declaration appears in the source.
    this.rootView = rootView;
    this.airplayContainer = airplayContainer;
    this.auxoutLayout = auxoutLayout;
    this.bluetoothLayout = bluetoothLayout;
    this.coaxLayout = coaxLayout;
    this.digitalFilterType = digitalFilterType;
    this.dlnaUpnpContainer = dlnaUpnpContainer;
    this.ivChooseAuxout = ivChooseAuxout;
    this.ivChooseBluetooth = ivChooseBluetooth;
    this.ivChooseCoax = ivChooseCoax;
    this.ivChoosePhoneJack = ivChoosePhoneJack;
    this.ivChooseSpdif = ivChooseSpdif;
    this.layout4Tv4 = layout4Tv4;
    this.layout5Tv5 = layout5Tv5;
    this.llSpdifdelay = llSpdifdelay;
    this.phoneJackLayout = phoneJackLayout;
    this.sbSpdifDelay = sbSpdifDelay;
    this.spdifLayout = spdifLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvDelayValue = tvDelayValue;
    this.tvLab = tvLab;
    this.tvSeekMax = tvSeekMax;
    this.tvSeekMin = tvSeekMin;
    this.tvTips = tvTips;
    this.vheader = vheader;
    this.vtips = vtips;
    this.vtv4 = vtv4;
    this.vtv5 = vtv5;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ScrollView, so callers get the scroll
   * container without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Kept private and exposed only through getRoot; it is the same object that bind received and
   * cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Inflates with no parent and without attaching, so the layout_* attributes on the layout's root
   * element have no parent to resolve against; the caller adds the returned root to a container
   * itself.
   */
  @NonNull
  public static FragAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout parameters during inflation,
    // and attaching, if asked for, is done by the explicit addView below.
    View root = inflater.inflate(R.layout.frag_audio_output, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree, not just one from inflate; each child is searched
   * below rootView by id, and the first id that finds nothing ends the search.
   */
  @NonNull
  public static FragAudioOutputBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup just failed, for the message built at the end.
    int id;
    // Any missing child breaks out with its id kept for the error message below.
    missingId: {
      // Lookups run in this fixed order, and earlier finds are dropped on failure. For example, if
      // airplayContainer is found but auxout_layout is not, the break leaves id equal to
      // R.id.auxout_layout and no instance is created.
      id = R.id.airplayContainer;
      AirplayOutputItemView airplayContainer = ViewBindings.findChildViewById(rootView, id);
      if (airplayContainer == null) {
        break missingId;
      }

      id = R.id.auxout_layout;
      RelativeLayout auxoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (auxoutLayout == null) {
        break missingId;
      }

      id = R.id.bluetooth_layout;
      RelativeLayout bluetoothLayout = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothLayout == null) {
        break missingId;
      }

      id = R.id.coax_layout;
      RelativeLayout coaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (coaxLayout == null) {
        break missingId;
      }

      id = R.id.digitalFilterType;
      AudioDigitalFilterItemView digitalFilterType = ViewBindings.findChildViewById(rootView, id);
      if (digitalFilterType == null) {
        break missingId;
      }

      id = R.id.dlnaUpnpContainer;
      AirplayOutputItemView dlnaUpnpContainer = ViewBindings.findChildViewById(rootView, id);
      if (dlnaUpnpContainer == null) {
        break missingId;
      }

      id = R.id.iv_choose_auxout;
      ImageView ivChooseAuxout = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseAuxout == null) {
        break missingId;
      }

      id = R.id.iv_choose_bluetooth;
      ImageView ivChooseBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_choose_coax;
      ImageView ivChooseCoax = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseCoax == null) {
        break missingId;
      }

      id = R.id.iv_choose_phone_jack;
      ImageView ivChoosePhoneJack = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePhoneJack == null) {
        break missingId;
      }

      id = R.id.iv_choose_spdif;
      ImageView ivChooseSpdif = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseSpdif == null) {
        break missingId;
      }

      id = R.id.layout4_tv4;
      TextView layout4Tv4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4Tv4 == null) {
        break missingId;
      }

      id = R.id.layout5_tv5;
      TextView layout5Tv5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5Tv5 == null) {
        break missingId;
      }

      id = R.id.ll_spdifdelay;
      LinearLayout llSpdifdelay = ViewBindings.findChildViewById(rootView, id);
      if (llSpdifdelay == null) {
        break missingId;
      }

      id = R.id.phone_jack_layout;
      RelativeLayout phoneJackLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneJackLayout == null) {
        break missingId;
      }

      id = R.id.sb_spdif_delay;
      SeekBar sbSpdifDelay = ViewBindings.findChildViewById(rootView, id);
      if (sbSpdifDelay == null) {
        break missingId;
      }

      id = R.id.spdif_layout;
      RelativeLayout spdifLayout = ViewBindings.findChildViewById(rootView, id);
      if (spdifLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_delay_value;
      TextView tvDelayValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayValue == null) {
        break missingId;
      }

      id = R.id.tv_lab;
      TextView tvLab = ViewBindings.findChildViewById(rootView, id);
      if (tvLab == null) {
        break missingId;
      }

      id = R.id.tv_seek_max;
      TextView tvSeekMax = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekMax == null) {
        break missingId;
      }

      id = R.id.tv_seek_min;
      TextView tvSeekMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekMin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only its existence is checked here; its inner children
      // are resolved by the nested bind call that follows.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and is not wrapped in any catch, so a
      // missing view inside the header throws from there with that binding's own message, even if
      // vtips, vtv4 or vtv5 are also missing.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vtips;
      TextView vtips = ViewBindings.findChildViewById(rootView, id);
      if (vtips == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = ViewBindings.findChildViewById(rootView, id);
      if (vtv4 == null) {
        break missingId;
      }

      id = R.id.vtv5;
      TextView vtv5 = ViewBindings.findChildViewById(rootView, id);
      if (vtv5 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeed. The cast requires the inflated root to be a
      // ScrollView, otherwise it throws a ClassCastException rather than the missing-view error.
      return new FragAudioOutputBinding((ScrollView) rootView, airplayContainer, auxoutLayout,
          bluetoothLayout, coaxLayout, digitalFilterType, dlnaUpnpContainer, ivChooseAuxout,
          ivChooseBluetooth, ivChooseCoax, ivChoosePhoneJack, ivChooseSpdif, layout4Tv4,
          layout5Tv5, llSpdifdelay, phoneJackLayout, sbSpdifDelay, spdifLayout, tv1, tv2, tv3,
          tvDelayValue, tvLab, tvSeekMax, tvSeekMin, tvTips, binding_vheader, vtips, vtv4, vtv5);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // identifies the view by name instead of by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so a caller that catches only that type handles this
    // case the same way as the one thrown by the nested header bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
