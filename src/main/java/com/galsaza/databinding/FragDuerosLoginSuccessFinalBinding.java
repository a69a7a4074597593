/*
 * Exposes the views of the frag_dueros_login_success_final layout under a LinearLayout root. The
 * fields hold two nested bindings, for a device-name header and a dialogue block, plus a next
 * container, a learn-more text, a button, an image, a divider view and a label. inflate creates
 * the view tree and passes its root to bind. bind resolves the eight required children in order,
 * wrapping the two nested sections in their own bindings as it goes. It either returns a fully
 * populated instance or throws naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDuerosLoginSuccessFinalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding whose fields reach into the included header layout.
   */
  @NonNull
  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  /**
   * A second nested binding for the dialogue section, built the same way as the header's.
   */
  @NonNull
  public final DuerosCommunicationSampleBinding dialogue;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vimg1;

  /**
   * Typed as a plain View because bind looks it up without a narrower type.
   */
  @NonNull
  public final View vline;

  @NonNull
  public final TextView vtxtLabel;

  private FragDuerosLoginSuccessFinalBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDuerosDeviceNameBinding deviceNameHeader,
      @NonNull DuerosCommunicationSampleBinding dialogue, @NonNull RelativeLayout rlNext,
      @NonNull TextView tvLearnMore, @NonNull Button vbtn1, @NonNull ImageView vimg1,
      @NonNull View vline, @NonNull TextView vtxtLabel) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.tvLearnMore = tvLearnMore;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosLoginSuccessFinalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosLoginSuccessFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach false. The addView below does the
    // attach and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosLoginSuccessFinalBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // Each nested bind runs right after its view is found. If a later lookup fails, the nested
      // binding already built is discarded along with the rest.
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }
      DuerosCommunicationSampleBinding binding_dialogue = DuerosCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      // vline is requested as a View, so any view type with this ID passes the lookup.
      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for a root of any other type.
      return new FragDuerosLoginSuccessFinalBinding((LinearLayout) rootView, binding_deviceNameHeader,
          binding_dialogue, rlNext, tvLearnMore, vbtn1, vimg1, vline, vtxtLabel);
    }
    // The reported name is the first failing ID in lookup order. For example, if dialogue is
    // absent, the message names dialogue even when rl_next and the later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
