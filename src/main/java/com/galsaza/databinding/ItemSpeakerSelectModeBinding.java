/*
 * Binds the item_speaker_select_mode layout: a RelativeLayout root with three required children.
 * inflate builds the tree, attaches it to parent only when asked, and passes it to bind. bind
 * returns an instance only after finding all three children; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSpeakerSelectModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * A nested RelativeLayout found by id under the root, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout vchdlayout;

  @NonNull
  public final TextView vtxt;

  private ItemSpeakerSelectModeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout vchdlayout, @NonNull TextView vtxt) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.vchdlayout = vchdlayout;
    this.vtxt = vtxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it; attaching is left
    // to the check below.
    View root = inflater.inflate(R.layout.item_speaker_select_mode, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeakerSelectModeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // If vchdlayout is missing, id is R.id.vchdlayout at the break, vtxt is never searched, and
    // the throw reports vchdlayout.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.vchdlayout;
      RelativeLayout vchdlayout = ViewBindings.findChildViewById(rootView, id);
      if (vchdlayout == null) {
        break missingId;
      }

      id = R.id.vtxt;
      TextView vtxt = ViewBindings.findChildViewById(rootView, id);
      if (vtxt == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException at this cast.
      return new ItemSpeakerSelectModeBinding((RelativeLayout) rootView, ivIcon, vchdlayout, vtxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
