/*
 * Binds the frag_subwoofer_output_latency layout, whose root is a RelativeLayout, to thirteen
 * typed fields. These include a two-button radio group, a seek bar flanked by up and down image
 * views, and min, max and current-value texts. inflate creates the view tree and forwards its root
 * to bind. bind resolves each child by ID in a fixed order and either constructs the binding or
 * throws for the first ID it could not find. The instance only carries references; it keeps no
 * state of its own beyond them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragSubwooferOutputLatencyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDownOutputLatency;

  @NonNull
  public final ImageView ivUpOutputLatency;

  /**
   * The LinearLayout around the latency controls is exposed separately from its children, so
   * callers can act on the whole group as one view.
   */
  @NonNull
  public final LinearLayout llOutputLatency;

  @NonNull
  public final RadioButton rbMain;

  @NonNull
  public final RadioButton rbSub;

  /**
   * rbMain and rbSub are bound as independent fields next to their RadioGroup; the group is what
   * enforces that only one of the two is checked at a time.
   */
  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvOutputLateMax;

  @NonNull
  public final TextView tvOutputLateMin;

  @NonNull
  public final TextView tvOutputLatency;

  @NonNull
  public final TextView tvOutputLatencyValue;

  /**
   * The shared header is wrapped in ItemNavigationBarMuzo2Binding, the same nested binding type
   * used by the measurement-complete and sync screens in this package.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final SeekBar vseekOutputLatency;

  private FragSubwooferOutputLatencyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDownOutputLatency, @NonNull ImageView ivUpOutputLatency,
      @NonNull LinearLayout llOutputLatency, @NonNull RadioButton rbMain,
      @NonNull RadioButton rbSub, @NonNull RadioGroup rgTab, @NonNull TextView tvDesc,
      @NonNull TextView tvOutputLateMax, @NonNull TextView tvOutputLateMin,
      @NonNull TextView tvOutputLatency, @NonNull TextView tvOutputLatencyValue,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull SeekBar vseekOutputLatency) {
    this.rootView = rootView;
    this.ivDownOutputLatency = ivDownOutputLatency;
    this.ivUpOutputLatency = ivUpOutputLatency;
    this.llOutputLatency = llOutputLatency;
    this.rbMain = rbMain;
    this.rbSub = rbSub;
    this.rgTab = rgTab;
    this.tvDesc = tvDesc;
    this.tvOutputLateMax = tvOutputLateMax;
    this.tvOutputLateMin = tvOutputLateMin;
    this.tvOutputLatency = tvOutputLatency;
    this.tvOutputLatencyValue = tvOutputLatencyValue;
    this.vheader = vheader;
    this.vseekOutputLatency = vseekOutputLatency;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSubwooferOutputLatencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubwooferOutputLatencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added with
    // addView, and bind then runs on the same view tree either way.
    View root = inflater.inflate(R.layout.frag_subwoofer_output_latency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSubwooferOutputLatencyBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID that failed. If
    // rb_sub is missing, for instance, the first four lookups succeed, id equals R.id.rb_sub, and
    // that name is the one reported below.
    missingId: {
      id = R.id.iv_down_output_latency;
      ImageView ivDownOutputLatency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDownOutputLatency == null) {
        break missingId;
      }

      id = R.id.iv_up_output_latency;
      ImageView ivUpOutputLatency = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpOutputLatency == null) {
        break missingId;
      }

      id = R.id.ll_output_latency;
      // The cast fixes the type of the view carrying this ID; a view of another class with
      // ll_output_latency as its ID would fail here with ClassCastException rather than reach the
      // null check.
      LinearLayout llOutputLatency = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOutputLatency == null) {
        break missingId;
      }

      id = R.id.rb_main;
      RadioButton rbMain = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMain == null) {
        break missingId;
      }

      id = R.id.rb_sub;
      RadioButton rbSub = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSub == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_output_late_max;
      TextView tvOutputLateMax = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutputLateMax == null) {
        break missingId;
      }

      id = R.id.tv_output_late_min;
      TextView tvOutputLateMin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutputLateMin == null) {
        break missingId;
      }

      id = R.id.tv_output_latency;
      TextView tvOutputLatency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutputLatency == null) {
        break missingId;
      }

      id = R.id.tv_output_latency_value;
      TextView tvOutputLatencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOutputLatencyValue == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding is created mid-sequence; if the seek bar lookup after it then fails,
      // this object is discarded along with the partial results.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The seek bar is looked up last, so it is reported missing only when all twelve earlier
      // views were found.
      id = R.id.vseek_output_latency;
      SeekBar vseekOutputLatency = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vseekOutputLatency == null) {
        break missingId;
      }

      // The constructor's argument order must match its parameter list, which groups the header
      // binding just before the seek bar, unlike the lookup order above.
      return new FragSubwooferOutputLatencyBinding((RelativeLayout) rootView, ivDownOutputLatency,
          ivUpOutputLatency, llOutputLatency, rbMain, rbSub, rgTab, tvDesc, tvOutputLateMax,
          tvOutputLateMin, tvOutputLatency, tvOutputLatencyValue, binding_vheader,
          vseekOutputLatency);
    }
    // getResources().getResourceName turns the numeric ID into its package:type/entry name, so the
    // NullPointerException message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
