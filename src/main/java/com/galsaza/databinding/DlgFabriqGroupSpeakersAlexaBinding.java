/*
 * Binds the dlg_fabriq_group_speakers_alexa dialog layout, whose root is a RelativeLayout, to a
 * confirm Button, two TextViews and an ImageView. The inflate overloads create the tree and pass
 * its root to bind. bind resolves the four children in declaration order and then calls the
 * private constructor, so every field is set exactly once. A missing child aborts binding with a
 * NullPointerException naming the first ID not found.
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

public final class DlgFabriqGroupSpeakersAlexaBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to it; a layout with another top element
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ImageView vimg;

  @NonNull
  public final TextView vtxtDesc;

  private DlgFabriqGroupSpeakersAlexaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextView txtTitle, @NonNull ImageView vimg,
      @NonNull TextView vtxtDesc) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.txtTitle = txtTitle;
    this.vimg = vimg;
    this.vtxtDesc = vtxtDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params since attachToRoot is always false. This keeps the
    // returned view the RelativeLayout root that bind expects. attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dlg_fabriq_group_speakers_alexa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqGroupSpeakersAlexaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // id is assigned before every lookup, so after a break it names the failing child. For
    // example, with vimg missing, btn_confirm and txt_title are found, vimg breaks out, and
    // vtxt_desc is never checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtxt_desc;
      TextView vtxtDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtDesc == null) {
        break missingId;
      }

      // Only reached when all four lookups succeeded.
      return new DlgFabriqGroupSpeakersAlexaBinding((RelativeLayout) rootView, btnConfirm, txtTitle,
          vimg, vtxtDesc);
    }
    // Reached only by a break; getResourceName gives the readable name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
