/*
 * Inflates or wraps the frag_mix_eq_v3 layout and exposes its views through final fields: app bar,
 * coordinator content container, frame container, two radio buttons, audio input list, two source
 * layouts, description text and a nested header binding. Control runs from either inflate overload
 * into bind. bind looks up ten ids in a fixed order and builds an ItemNavigationBarBinding from
 * the vheader view. It then returns the instance, or throws a NullPointerException naming the
 * first id that was not found. The root view must be a FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galsaza.triangle.R;

public final class FragMixEqV3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout contentContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RadioButton rbGeq;

  @NonNull
  public final RadioButton rbPeq;

  @NonNull
  public final RecyclerView rvAudioInput;

  @NonNull
  public final LinearLayout sourceLayout;

  @NonNull
  public final RelativeLayout sourceLayoutEq;

  @NonNull
  public final TextView tvAudioInputDes;

  /**
   * Holds the ItemNavigationBarBinding built from the vheader view, not the view itself, so it has
   * a different type from the other fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragMixEqV3Binding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CoordinatorLayout contentContainer, @NonNull FrameLayout flContainer,
      @NonNull RadioButton rbGeq, @NonNull RadioButton rbPeq, @NonNull RecyclerView rvAudioInput,
      @NonNull LinearLayout sourceLayout, @NonNull RelativeLayout sourceLayoutEq,
      @NonNull TextView tvAudioInputDes, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.flContainer = flContainer;
    this.rbGeq = rbGeq;
    this.rbPeq = rbPeq;
    this.rvAudioInput = rvAudioInput;
    this.sourceLayout = sourceLayout;
    this.sourceLayoutEq = sourceLayoutEq;
    this.tvAudioInputDes = tvAudioInputDes;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMixEqV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMixEqV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. Passing parent still lets the inflater build layout
    // params for it. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_mix_eq_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMixEqV3Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks to the throw after this
    // block, so the error names exactly the first id missing in this order, for example rb_peq
    // when both radio buttons are absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      CoordinatorLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.rb_geq;
      RadioButton rbGeq = ViewBindings.findChildViewById(rootView, id);
      if (rbGeq == null) {
        break missingId;
      }

      id = R.id.rb_peq;
      RadioButton rbPeq = ViewBindings.findChildViewById(rootView, id);
      if (rbPeq == null) {
        break missingId;
      }

      id = R.id.rv_audio_input;
      RecyclerView rvAudioInput = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioInput == null) {
        break missingId;
      }

      id = R.id.source_layout;
      LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayout == null) {
        break missingId;
      }

      id = R.id.source_layout_eq;
      RelativeLayout sourceLayoutEq = ViewBindings.findChildViewById(rootView, id);
      if (sourceLayoutEq == null) {
        break missingId;
      }

      id = R.id.tv_audio_input_des;
      TextView tvAudioInputDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioInputDes == null) {
        break missingId;
      }

      // The header is checked last, so a missing header is reported only once every other view has
      // been found.
      id = R.id.vheader;
      // Found as a plain View because it is handed to ItemNavigationBarBinding.bind rather than
      // stored directly.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // If this call throws, the exception leaves this method directly. Only a break reaches the
      // missing-id message below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragMixEqV3Binding((FrameLayout) rootView, appBarLayout, contentContainer,
          flContainer, rbGeq, rbPeq, rvAudioInput, sourceLayout, sourceLayoutEq, tvAudioInputDes,
          binding_vheader);
    }
    // getResourceName gives the package:id/entry form of the failed id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
