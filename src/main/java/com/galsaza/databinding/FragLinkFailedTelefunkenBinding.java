/*
 * Wraps a failed-link layout in typed references held in public final fields that are filled once.
 * inflate creates the tree and delegates to bind. bind looks up six required children in a fixed
 * order, binds the easy_link_step_btm section with its own nested binding type, and fails on the
 * first ID it cannot find.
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

public final class FragLinkFailedTelefunkenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Its nested type differs from the one FragLinkFailedStyleIdeahomeBinding uses under the same
   * easy_link_step_btm ID, so the two fields are not interchangeable.
   */
  @NonNull
  public final CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm;

  @NonNull
  public final ImageView globalLogo;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtAlternativeLabel;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final TextView txtDevWifiname;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked that
   * each argument is non-null.
   */
  private FragLinkFailedTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmTelefunkenBinding caldeRioStepBtm, @NonNull ImageView globalLogo,
      @NonNull ImageView imgFailed, @NonNull TextView txtAlternativeLabel,
      @NonNull TextView txtDevAddFailed, @NonNull TextView txtDevWifiname) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.globalLogo = globalLogo;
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
  public static FragLinkFailedTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params. Attachment happens through
    // addView, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.frag_link_failed_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedTelefunkenBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress; on a break it is what the error message
    // reports.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      // When the included section is absent, none of the five later lookups run. The throw then
      // reports easy_link_step_btm.
      if (caldeRioStepBtm != null) {
        CaldeRioStepBtmTelefunkenBinding binding_caldeRioStepBtm = CaldeRioStepBtmTelefunkenBinding.bind(caldeRioStepBtm);
        id = R.id.global_logo;
        ImageView globalLogo = ViewBindings.findChildViewById(rootView, id);
        if (globalLogo == null) {
          break missingId;
        }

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

        // rootView must be the RelativeLayout root of the layout, or this cast throws
        // ClassCastException after all lookups have succeeded.
        return new FragLinkFailedTelefunkenBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
            globalLogo, imgFailed, txtAlternativeLabel, txtDevAddFailed, txtDevWifiname);
      }
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message names
    // the layout entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
