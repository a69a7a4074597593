/*
 * Maps the frag_dueros_ready_info layout onto typed fields: a container, a logo image, two labels,
 * two buttons, an included navigation header and a divider view. inflate builds the view tree and
 * passes its root to bind. bind checks the eight children in declaration order and either builds
 * the instance through the private constructor or throws for the first one it cannot find. The
 * root is a PercentRelativeLayout, returned as that type by getRoot.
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

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.triangle.R;

public final class FragDuerosReadyInfoBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogue;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  /**
   * The navigation header is stored as its own binding, so its inner views are reached through
   * vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Declared as plain View, so any view class with this id satisfies the lookup, unlike the typed
   * fields above.
   */
  @NonNull
  public final View vline;

  private FragDuerosReadyInfoBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull LinearLayout dialogue, @NonNull ImageView ivLogo, @NonNull TextView tvLabel0,
      @NonNull TextView tvLabel1, @NonNull Button vbtn1, @NonNull Button vbtn2,
      @NonNull ItemNavigationBarBinding vheader, @NonNull View vline) {
    this.rootView = rootView;
    this.dialogue = dialogue;
    this.ivLogo = ivLogo;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
    this.vline = vline;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosReadyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosReadyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind requires. parent
    // still shapes the root's layout parameters. Attachment is done afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_dueros_ready_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosReadyInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.dialogue;
      LinearLayout dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is first found as a bare View, so its class is not checked here; its binding's
      // bind wraps it before vline is looked up.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      // Succeeds only when the inflated root is a PercentRelativeLayout; any other root class
      // throws ClassCastException.
      return new FragDuerosReadyInfoBinding((PercentRelativeLayout) rootView, dialogue, ivLogo,
          tvLabel0, tvLabel1, vbtn1, vbtn2, binding_vheader, vline);
    }
    // The failing id is turned into its resource name for the message. If only vline is absent,
    // every earlier lookup passes and the name ends in id/vline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
