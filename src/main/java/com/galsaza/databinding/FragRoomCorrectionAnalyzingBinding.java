/*
 * Wraps the frag_room_correction_analyzing layout, whose root is a LinearLayout, in typed fields.
 * These are a SimpleProgressBar, a content LinearLayout, three text views, a StepBar and the
 * vheader include, which is bound through ItemNavigationBarMuzo2Binding. inflate creates the tree
 * and bind resolves the seven ids in a fixed order. The binding is constructed only when all seven
 * are found; otherwise the first absent id produces a NullPointerException carrying its resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRoomCorrectionAnalyzingBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The layout's anim_load must be this SimpleProgressBar type; otherwise the assignment in bind
   * throws ClassCastException.
   */
  public final SimpleProgressBar animLoad;

  public final LinearLayout contentContainer;

  public final TextView tvAnalyzing;

  public final TextView tvTip;

  public final TextView tvType;

  public final StepBar vStepbar;

  /**
   * Wrapped with ItemNavigationBarMuzo2Binding, unlike the ItemNavigationBarBinding used for
   * vheader in the Rhapsody and rising-tracks bindings.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRoomCorrectionAnalyzingBinding(LinearLayout rootView,
      SimpleProgressBar animLoad, LinearLayout contentContainer,
      TextView tvAnalyzing, TextView tvTip, TextView tvType,
      StepBar vStepbar, ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.contentContainer = contentContainer;
    this.tvAnalyzing = tvAnalyzing;
    this.tvTip = tvTip;
    this.tvType = tvType;
    this.vStepbar = vStepbar;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragRoomCorrectionAnalyzingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRoomCorrectionAnalyzingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root, not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_room_correction_analyzing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRoomCorrectionAnalyzingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      // The camel-case contentContainer id comes from the layout; renaming it there changes R.id
      // and this reference must follow.
      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tv_analyzing;
      TextView tvAnalyzing = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzing == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_stepbar;
      StepBar vStepbar = ViewBindings.findChildViewById(rootView, id);
      if (vStepbar == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires a LinearLayout root, otherwise ClassCastException.
      return new FragRoomCorrectionAnalyzingBinding((LinearLayout) rootView, animLoad,
          contentContainer, tvAnalyzing, tvTip, tvType, vStepbar, binding_vheader);
    }
    // e.g. if only tv_type is absent, id was last set to R.id.tv_type and its full resource name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
