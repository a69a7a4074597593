/*
 * Gives typed access to the views of the frag_dueros_login_success_tips1 layout, whose root is a
 * LinearLayout. The fields are two nested bindings for a device-name header and a dialogue block,
 * three RelativeLayout containers, a button, two images, a divider view and two labels. inflate
 * creates the tree and forwards the root to bind. bind looks up the eleven required children in a
 * fixed sequence, wrapping the header and dialogue views in their own bindings right after each is
 * found. It calls the private constructor only when every lookup succeeds. Otherwise it throws a
 * NullPointerException whose message holds the resource name of the first ID it could not find.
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

public final class FragDuerosLoginSuccessTips1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding that exposes the children of the included header layout.
   */
  @NonNull
  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  /**
   * A nested binding for the dialogue section. rlDialogue below is looked up separately under its
   * own ID.
   */
  @NonNull
  public final DuerosCommunicationSampleBinding dialogue;

  @NonNull
  public final RelativeLayout rlDialogue;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg4;

  /**
   * Held as a plain View because bind looks it up without a narrower type.
   */
  @NonNull
  public final View vline;

  @NonNull
  public final TextView vtxtLabel;

  @NonNull
  public final TextView vtxtLabel2;

  private FragDuerosLoginSuccessTips1Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutDuerosDeviceNameBinding deviceNameHeader,
      @NonNull DuerosCommunicationSampleBinding dialogue, @NonNull RelativeLayout rlDialogue,
      @NonNull RelativeLayout rlNext, @NonNull RelativeLayout rlTitle, @NonNull Button vbtn1,
      @NonNull ImageView vimg1, @NonNull ImageView vimg4, @NonNull View vline,
      @NonNull TextView vtxtLabel, @NonNull TextView vtxtLabel2) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlDialogue = rlDialogue;
    this.rlNext = rlNext;
    this.rlTitle = rlTitle;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg4 = vimg4;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
    this.vtxtLabel2 = vtxtLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosLoginSuccessTips1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not yet in any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosLoginSuccessTips1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, with attach false. When attachToParent is true,
    // the addView below attaches the root and throws if parent is null.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_tips1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosLoginSuccessTips1Binding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The nested header binding is built as soon as its view is found. If any later lookup
      // fails, bind throws and this object is discarded.
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }
      // Same pattern for the dialogue: its view is checked for null before its own bind is called.
      DuerosCommunicationSampleBinding binding_dialogue = DuerosCommunicationSampleBinding.bind(dialogue);

      // The three RelativeLayouts are looked up in the order rl_dialogue, rl_next, rl_title, and
      // that order decides which one is reported when several are missing.
      id = R.id.rl_dialogue;
      RelativeLayout rlDialogue = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogue == null) {
        break missingId;
      }

      id = R.id.rl_next;
      RelativeLayout rlNext = ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      // vimg4 follows directly after vimg1, because bind looks up no other images in this layout.
      id = R.id.vimg4;
      ImageView vimg4 = ViewBindings.findChildViewById(rootView, id);
      if (vimg4 == null) {
        break missingId;
      }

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

      id = R.id.vtxt_label2;
      TextView vtxtLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel2 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the supplied root is another type.
      return new FragDuerosLoginSuccessTips1Binding((LinearLayout) rootView, binding_deviceNameHeader,
          binding_dialogue, rlDialogue, rlNext, rlTitle, vbtn1, vimg1, vimg4, vline, vtxtLabel,
          vtxtLabel2);
    }
    // id keeps the last ID tried, so the message reports the earliest failure. For example, if
    // rl_next and vtxt_label2 are both missing, the exception names rl_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
