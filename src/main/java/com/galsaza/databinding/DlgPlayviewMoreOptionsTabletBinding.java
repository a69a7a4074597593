/*
 * Binds the dlg_playview_more_options_tablet layout through the same steps and with the same six
 * fields as DlgPlayviewMoreOptionsBinding; the two classes differ only in the layout resource they
 * inflate. bind resolves btn_cancel, iv_background, pop_layout, vbottom, vlist and vspilt in that
 * order under a LinearLayout root and throws for the first one missing. The tablet layout must
 * therefore declare all six IDs with compatible view types.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgPlayviewMoreOptionsTabletBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout; it is not the pop_layout child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final LinearLayout vbottom;

  @NonNull
  public final RecyclerView vlist;

  @NonNull
  public final View vspilt;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private DlgPlayviewMoreOptionsTabletBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView ivBackground,
      @NonNull RelativeLayout popLayout, @NonNull LinearLayout vbottom, @NonNull RecyclerView vlist,
      @NonNull View vspilt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackground = ivBackground;
    this.popLayout = popLayout;
    this.vbottom = vbottom;
    this.vlist = vlist;
    this.vspilt = vspilt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgPlayviewMoreOptionsTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgPlayviewMoreOptionsTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching, then adds root to parent
    // explicitly; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dlg_playview_more_options_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgPlayviewMoreOptionsTabletBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is updated before each lookup, so after a break it holds the failing ID; with only vlist
    // missing, the fifth check breaks out with id == R.id.vlist.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      RelativeLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      // Requires the tablet layout's root element to be a LinearLayout; otherwise this cast throws
      // ClassCastException.
      return new DlgPlayviewMoreOptionsTabletBinding((LinearLayout) rootView, btnCancel,
          ivBackground, popLayout, vbottom, vlist, vspilt);
    }
    // The resource name lookup makes the thrown NullPointerException readable, e.g. a message
    // ending in id/vlist for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
