/*
 * Wraps an inflated view tree and exposes two buttons, two image views, a header container and two
 * text views as typed final fields. Both inflate overloads inflate the same layout and hand its
 * root to bind. bind resolves the seven children in a fixed order and only then calls the private
 * constructor. Any missing child aborts binding with a NullPointerException naming it, so a
 * returned instance has every field set.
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

public final class FragmenAlexaSwitchAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnSkip and btnSwitch are Buttons; a view of a different class under their ids makes bind
   * throw ClassCastException at the assignment.
   */
  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final ImageView imgAlexa;

  @NonNull
  public final ImageView imgSetting;

  /**
   * Typed RelativeLayout, so the view under ll_header must be that class for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvHint;

  /**
   * Private: the only path to an instance is bind, after all seven lookups returned non-null.
   */
  private FragmenAlexaSwitchAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSkip, @NonNull Button btnSwitch, @NonNull ImageView imgAlexa,
      @NonNull ImageView imgSetting, @NonNull RelativeLayout llHeader,
      @NonNull TextView tvDeviceName, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSwitch = btnSwitch;
    this.imgAlexa = imgAlexa;
    this.imgSetting = imgSetting;
    this.llHeader = llHeader;
    this.tvDeviceName = tvDeviceName;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmenAlexaSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller receives an unattached root and
    // must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmenAlexaSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, because the inflater would otherwise return parent
    // rather than the new root bind needs. Attaching, if asked, happens by addView, which throws
    // NullPointerException for a null parent.
    View root = inflater.inflate(R.layout.fragmen_alexa_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmenAlexaSwitchAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups run top to bottom and stop at the first null. With both btn_skip and tv_hint absent,
    // only btn_skip is named in the message.
    missingId: {
      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.img_alexa;
      ImageView imgAlexa = ViewBindings.findChildViewById(rootView, id);
      if (imgAlexa == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new FragmenAlexaSwitchAccountBinding((RelativeLayout) rootView, btnSkip, btnSwitch,
          imgAlexa, imgSetting, llHeader, tvDeviceName, tvHint);
    }
    // Resolves the stored int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
