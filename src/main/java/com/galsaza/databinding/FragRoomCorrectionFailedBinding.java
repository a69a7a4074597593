/*
 * Wraps the frag_room_correction_failed layout and exposes its done button, error image and text
 * views, plus two nested bindings, one for ll_double and one for the header. Both inflate
 * overloads go through bind, which looks up each required child by ID in order and calls the
 * private constructor only when all are found. A missing child stops binding at once with a
 * NullPointerException carrying that child's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRoomCorrectionFailedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, which matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivError;

  /**
   * Holds the binding built from the ll_double view, not the View itself.
   */
  @NonNull
  public final LayoutDoubleOptionBinding llDouble;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRoomCorrectionFailedBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull LinearLayout contentContainer, @NonNull ImageView ivError,
      @NonNull LayoutDoubleOptionBinding llDouble, @NonNull TextView tvFeedback,
      @NonNull TextView tvNo, @NonNull TextView tvTip, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentContainer = contentContainer;
    this.ivError = ivError;
    this.llDouble = llDouble;
    this.tvFeedback = tvFeedback;
    this.tvNo = tvNo;
    this.tvTip = tvTip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRoomCorrectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRoomCorrectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually below, so the parent still supplies layout parameters;
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.frag_room_correction_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRoomCorrectionFailedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Labeled block: the first null lookup breaks out with id left on that view's ID. Example: if
    // tv_no is missing, btn_done through tv_feedback resolve, id equals R.id.tv_no at the break,
    // and the thrown message ends with a name of the form package:id/tv_no.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.ll_double;
      View llDouble = ViewBindings.findChildViewById(rootView, id);
      if (llDouble == null) {
        break missingId;
      }
      // This nested bind runs as soon as ll_double is found, before tv_feedback, tv_no, tv_tip and
      // vheader are checked, so anything it throws comes ahead of those lookups.
      LayoutDoubleOptionBinding binding_llDouble = LayoutDoubleOptionBinding.bind(llDouble);

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown here, after every lookup succeeded.
      return new FragRoomCorrectionFailedBinding((LinearLayout) rootView, btnDone, contentContainer,
          ivError, binding_llDouble, tvFeedback, tvNo, tvTip, binding_vheader);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the ID
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
