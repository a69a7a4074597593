/*
 * Binds the frag_dueros_login_success_tips2 layout to typed fields: an included device-name
 * header, a GifView, one button, three image views and one text view. inflate creates the views
 * and then calls bind. bind looks up all seven children and either builds the instance through the
 * private constructor or throws, so a caller never gets a partly filled binding. The LinearLayout
 * root stays private and is reached only through getRoot.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class FragDuerosLoginSuccessTips2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the included header's binding, not its raw view, so the header's own children are
   * reached through it.
   */
  @NonNull
  public final LayoutDuerosDeviceNameBinding deviceNameHeader;

  @NonNull
  public final GifView gif;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final ImageView vimg3;

  @NonNull
  public final TextView vtxtCloseMicrophone;

  private FragDuerosLoginSuccessTips2Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutDuerosDeviceNameBinding deviceNameHeader, @NonNull GifView gif,
      @NonNull Button vbtn1, @NonNull ImageView vimg1, @NonNull ImageView vimg2,
      @NonNull ImageView vimg3, @NonNull TextView vtxtCloseMicrophone) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.gif = gif;
    this.vbtn1 = vbtn1;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vimg3 = vimg3;
    this.vtxtCloseMicrophone = vtxtCloseMicrophone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosLoginSuccessTips2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosLoginSuccessTips2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of parent, and
    // bind always starts from that root. The view is then added to parent by hand. That path needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_dueros_login_success_tips2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosLoginSuccessTips2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The header is the first lookup, so a layout missing both it and later views reports the
      // header.
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The header view is converted to its own binding here, before the gif is looked up.
      LayoutDuerosDeviceNameBinding binding_deviceNameHeader = LayoutDuerosDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.gif;
      // Each typed assignment like this one throws ClassCastException if the view with that id is
      // a different class from the declared field type.
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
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

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vimg3;
      ImageView vimg3 = ViewBindings.findChildViewById(rootView, id);
      if (vimg3 == null) {
        break missingId;
      }

      id = R.id.vtxt_close_microphone;
      TextView vtxtCloseMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (vtxtCloseMicrophone == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragDuerosLoginSuccessTips2Binding((LinearLayout) rootView, binding_deviceNameHeader,
          gif, vbtn1, vimg1, vimg2, vimg3, vtxtCloseMicrophone);
    }
    // getResourceName gives the full entry name of the id that failed, for example one ending in
    // id/vimg2 when only that image is missing, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
