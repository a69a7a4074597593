/*
 * Binds the frag_link_zolo_device layout, a RelativeLayout root holding an image, three hint
 * texts, a button, a container and a nested include. Unlike the other bindings, bind looks up
 * device_img before the include. It then continues in a fixed order and throws a
 * NullPointerException that names the first missing resource. inflate builds the view tree and
 * passes it to bind. A binding exists only when every lookup succeeded.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkZoloDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared first to match its lookup order in bind, which is ahead of the include.
   */
  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView hint1;

  @NonNull
  public final TextView hint2;

  @NonNull
  public final TextView hint3;

  @NonNull
  public final Button next;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  /**
   * Private, and reached only from bind once all seven lookups and the nested bind have succeeded.
   */
  private FragLinkZoloDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deviceImg, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull TextView hint1, @NonNull TextView hint2, @NonNull TextView hint3,
      @NonNull Button next, @NonNull RelativeLayout vcontentLayoutModeA) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.next = next;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkZoloDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkZoloDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added only when requested, and parent must be non-null in that case or addView
    // throws.
    View root = inflater.inflate(R.layout.frag_link_zolo_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkZoloDeviceBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name below.
    int id;
    missingId: {
      // This is the first lookup, so a missing device_img is reported before the include is even
      // checked.
      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        // This break leaves the block from outside the include's if, and the resulting message
        // ends in ":id/device_img".
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // A missing include falls out of the block here with id equal to easy_link_step_btm.
      if (caldeRioStepBtm != null) {
        CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);
        // hint_1, hint_2 and hint_3 are checked in numeric order, so the lowest missing index is
        // the one reported.
        id = R.id.hint_1;
        TextView hint1 = ViewBindings.findChildViewById(rootView, id);
        if (hint1 == null) {
          break missingId;
        }

        id = R.id.hint_2;
        TextView hint2 = ViewBindings.findChildViewById(rootView, id);
        if (hint2 == null) {
          break missingId;
        }

        id = R.id.hint_3;
        TextView hint3 = ViewBindings.findChildViewById(rootView, id);
        if (hint3 == null) {
          break missingId;
        }

        id = R.id.next;
        Button next = ViewBindings.findChildViewById(rootView, id);
        if (next == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeA;
        RelativeLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
        if (vcontentLayoutModeA == null) {
          break missingId;
        }

        // The cast requires a RelativeLayout root, otherwise ClassCastException is thrown after
        // all views were found.
        return new FragLinkZoloDeviceBinding((RelativeLayout) rootView, deviceImg,
            binding_caldeRioStepBtm, hint1, hint2, hint3, next, vcontentLayoutModeA);
      }
    }
    // Converts the id of the first missing view into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
