/*
 * Wraps one inflated layout in a holder of typed child references, with a RelativeLayout as its
 * root. The inflate methods build the view tree and then hand its root to bind. bind finds each
 * required child by id, in a fixed order, and binds the included bottom bar through that bar's own
 * binding class. It returns a holder whose fields are final and set once, or throws a
 * NullPointerException that names the first id it could not find.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkFailedDossBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtAlternativeLabel;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final TextView txtDevWifiname;

  private FragLinkFailedDossBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView imgFailed,
      @NonNull TextView txtAlternativeLabel, @NonNull TextView txtDevAddFailed,
      @NonNull TextView txtDevWifiname) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.txtAlternativeLabel = txtAlternativeLabel;
    this.txtDevAddFailed = txtDevAddFailed;
    this.txtDevWifiname = txtDevWifiname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkFailedDossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedDossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params, and
    // the root returned is the layout's own root rather than parent. If attachToParent is true
    // while parent is null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_failed_doss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedDossBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first
    // missing view. For example, if img_failed and txt_dev_wifiname are both absent, the break
    // happens at img_failed and only that name reaches the message.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The bar found under easy_link_step_btm is bound here, before the later ids are checked; an
      // exception from that nested bind propagates unchanged.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_alternative_label;
      TextView txtAlternativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAlternativeLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      id = R.id.txt_dev_wifiname;
      TextView txtDevWifiname = ViewBindings.findChildViewById(rootView, id);
      if (txtDevWifiname == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with
      // ClassCastException, after every child has been found.
      return new FragLinkFailedDossBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          imgFailed, txtAlternativeLabel, txtDevAddFailed, txtDevWifiname);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
