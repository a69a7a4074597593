/*
 * Binds the frag_lightctrl_jabees layout: thirteen views under a RelativeLayout root, including
 * buttons, an on/off toggle, a seek bar, an image, several labels and three layout containers.
 * Both inflate overloads end in bind, which resolves each id in alphabetical field order and
 * stores the typed views in public final fields. Unlike the other bindings here, vheader is kept
 * as a plain RelativeLayout rather than wrapped in a nested binding. The first id that cannot be
 * found ends bind with a NullPointerException naming it, so a returned binding has every field
 * set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLightctrlJabeesBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button vback;

  public final Button vbtnConfim;

  public final ToggleButton vbtnOnoff;

  public final RelativeLayout vcolorBox;

  public final RelativeLayout vctrlBox;

  /**
   * A plain container view. No nested binding is created for it, so its children are not exposed
   * through this class.
   */
  public final RelativeLayout vheader;

  public final ImageView vimgColor;

  public final TextView vlableLight;

  public final TextView vline;

  public final Button vmore;

  /**
   * The only SeekBar in this layout. Its range and listener are set up by whoever holds the
   * binding.
   */
  public final SeekBar vseekbar;

  public final TextView vtitle;

  public final TextView vtxtLight;

  private FragLightctrlJabeesBinding(RelativeLayout rootView, Button vback,
      Button vbtnConfim, ToggleButton vbtnOnoff,
      RelativeLayout vcolorBox, RelativeLayout vctrlBox,
      RelativeLayout vheader, ImageView vimgColor, TextView vlableLight,
      TextView vline, Button vmore, SeekBar vseekbar,
      TextView vtitle, TextView vtxtLight) {
    this.rootView = rootView;
    this.vback = vback;
    this.vbtnConfim = vbtnConfim;
    this.vbtnOnoff = vbtnOnoff;
    this.vcolorBox = vcolorBox;
    this.vctrlBox = vctrlBox;
    this.vheader = vheader;
    this.vimgColor = vimgColor;
    this.vlableLight = vlableLight;
    this.vline = vline;
    this.vmore = vmore;
    this.vseekbar = vseekbar;
    this.vtitle = vtitle;
    this.vtxtLight = vtxtLight;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLightctrlJabeesBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  public static FragLightctrlJabeesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call yields the layout root. The addView below fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.frag_lightctrl_jabees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLightctrlJabeesBinding bind(View rootView) {
    // Reassigned before each of the thirteen lookups, so after a break it names the first missing
    // one.
    int id;
    missingId: {
      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vbtn_confim;
      Button vbtnConfim = ViewBindings.findChildViewById(rootView, id);
      if (vbtnConfim == null) {
        break missingId;
      }

      id = R.id.vbtn_onoff;
      // The view under vbtn_onoff must be a ToggleButton. A different widget type would fail on
      // this assignment.
      ToggleButton vbtnOnoff = ViewBindings.findChildViewById(rootView, id);
      if (vbtnOnoff == null) {
        break missingId;
      }

      id = R.id.vcolor_box;
      RelativeLayout vcolorBox = ViewBindings.findChildViewById(rootView, id);
      if (vcolorBox == null) {
        break missingId;
      }

      id = R.id.vctrl_box;
      RelativeLayout vctrlBox = ViewBindings.findChildViewById(rootView, id);
      if (vctrlBox == null) {
        break missingId;
      }

      // Looked up as a RelativeLayout, not a View, because no nested binding wraps this header.
      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vimg_color;
      ImageView vimgColor = ViewBindings.findChildViewById(rootView, id);
      if (vimgColor == null) {
        break missingId;
      }

      id = R.id.vlable_light;
      TextView vlableLight = ViewBindings.findChildViewById(rootView, id);
      if (vlableLight == null) {
        break missingId;
      }

      id = R.id.vline;
      TextView vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vseekbar;
      // A view with this id of any type other than SeekBar makes this assignment fail.
      SeekBar vseekbar = ViewBindings.findChildViewById(rootView, id);
      if (vseekbar == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_light;
      TextView vtxtLight = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLight == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. Any other root type fails the cast with
      // ClassCastException.
      return new FragLightctrlJabeesBinding((RelativeLayout) rootView, vback, vbtnConfim,
          vbtnOnoff, vcolorBox, vctrlBox, vheader, vimgColor, vlableLight, vline, vmore, vseekbar,
          vtitle, vtxtLight);
    }
    // For example, a missing vtxt_light gives a message ending in ":id/vtxt_light".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
