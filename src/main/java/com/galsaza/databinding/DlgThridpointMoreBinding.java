/*
 * Binds the dlg_thridpoint_more layout to eight typed fields under a RelativeLayout root: four
 * image views, two linear layouts and two text views. The inflate methods build the tree and call
 * bind, and bind may also wrap a tree that already exists. bind checks every child by R.id before
 * calling the private constructor and throws a NullPointerException naming the first one missing.
 * A finished instance keeps only these references and exposes the root through getRoot.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Only bind creates instances, so every field of an instance is non-null.
 */
public final class DlgThridpointMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vheaderArrow;

  @NonNull
  public final ImageView vitemLine;

  @NonNull
  public final ImageView vmusicMgt;

  @NonNull
  public final LinearLayout vmusiclayout;

  @NonNull
  public final ImageView vpresetMgt;

  @NonNull
  public final LinearLayout vpresetlayout;

  @NonNull
  public final TextView vtxtMusicMgt;

  @NonNull
  public final TextView vtxtPrsetMgt;

  /**
   * Stores the already-checked views; the root arrives cast to RelativeLayout.
   */
  private DlgThridpointMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vheaderArrow, @NonNull ImageView vitemLine, @NonNull ImageView vmusicMgt,
      @NonNull LinearLayout vmusiclayout, @NonNull ImageView vpresetMgt,
      @NonNull LinearLayout vpresetlayout, @NonNull TextView vtxtMusicMgt,
      @NonNull TextView vtxtPrsetMgt) {
    this.rootView = rootView;
    this.vheaderArrow = vheaderArrow;
    this.vitemLine = vitemLine;
    this.vmusicMgt = vmusicMgt;
    this.vmusiclayout = vmusiclayout;
    this.vpresetMgt = vpresetMgt;
    this.vpresetlayout = vpresetlayout;
    this.vtxtMusicMgt = vtxtMusicMgt;
    this.vtxtPrsetMgt = vtxtPrsetMgt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgThridpointMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call; addView on the next lines attaches only when asked,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.dlg_thridpoint_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from vheader_arrow to vtxt_prset_mgt, and the first null ends the search.
   */
  @NonNull
  public static DlgThridpointMoreBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported.
    int id;
    // Setting id before each lookup keeps the reported ID in step with the view that failed.
    missingId: {
      id = R.id.vheader_arrow;
      ImageView vheaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (vheaderArrow == null) {
        break missingId;
      }

      id = R.id.vitem_line;
      ImageView vitemLine = ViewBindings.findChildViewById(rootView, id);
      if (vitemLine == null) {
        break missingId;
      }

      id = R.id.vmusic_mgt;
      ImageView vmusicMgt = ViewBindings.findChildViewById(rootView, id);
      if (vmusicMgt == null) {
        break missingId;
      }

      id = R.id.vmusiclayout;
      LinearLayout vmusiclayout = ViewBindings.findChildViewById(rootView, id);
      if (vmusiclayout == null) {
        break missingId;
      }

      id = R.id.vpreset_mgt;
      ImageView vpresetMgt = ViewBindings.findChildViewById(rootView, id);
      if (vpresetMgt == null) {
        break missingId;
      }

      id = R.id.vpresetlayout;
      LinearLayout vpresetlayout = ViewBindings.findChildViewById(rootView, id);
      if (vpresetlayout == null) {
        break missingId;
      }

      id = R.id.vtxt_music_mgt;
      TextView vtxtMusicMgt = ViewBindings.findChildViewById(rootView, id);
      if (vtxtMusicMgt == null) {
        break missingId;
      }

      id = R.id.vtxt_prset_mgt;
      TextView vtxtPrsetMgt = ViewBindings.findChildViewById(rootView, id);
      if (vtxtPrsetMgt == null) {
        break missingId;
      }

      // The root cast comes after all child checks, so a missing child is reported before a wrong
      // root type.
      return new DlgThridpointMoreBinding((RelativeLayout) rootView, vheaderArrow, vitemLine,
          vmusicMgt, vmusiclayout, vpresetMgt, vpresetlayout, vtxtMusicMgt, vtxtPrsetMgt);
    }
    // For example, a layout without vtxt_prset_mgt gets through seven lookups and then throws with
    // that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
