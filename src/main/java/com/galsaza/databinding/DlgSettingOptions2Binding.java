/*
 * Binds the dlg_setting_options_2 layout, whose RelativeLayout root must contain an ImageButton
 * img_switch, a LinearLayout pop_layout and a ListView vlist. inflate builds the tree and hands
 * the root to bind. bind finds the three views in that order and either returns a binding holding
 * them or throws naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgSettingOptions2Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageButton imgSwitch;

  public final LinearLayout popLayout;

  public final ListView vlist;

  /**
   * Private, with bind as the only caller, so none of the fields is ever null.
   */
  private DlgSettingOptions2Binding(RelativeLayout rootView,
      ImageButton imgSwitch, LinearLayout popLayout, ListView vlist) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.popLayout = popLayout;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgSettingOptions2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSettingOptions2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching happens below only when asked, which keeps root
    // pointing at this layout's own root for bind.
    View root = inflater.inflate(R.layout.dlg_setting_options_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout. Otherwise all three lookups can succeed and
   * the cast in the return still throws ClassCastException.
   */
  public static DlgSettingOptions2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.img_switch;
      ImageButton imgSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      // Example: if only vlist is missing, img_switch and pop_layout are found first, then the
      // break leaves id equal to R.id.vlist for the message.
      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new DlgSettingOptions2Binding((RelativeLayout) rootView, imgSwitch, popLayout, vlist);
    }
    // Converts the ID still held in id into its package:type/entry name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
