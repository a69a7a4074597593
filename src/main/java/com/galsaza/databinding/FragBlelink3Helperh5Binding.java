/*
 * Binds the views of the frag_blelink3_helperh5 layout: a WebView, a loading image and text, an
 * inner RelativeLayout, and an included step layout. inflate creates the tree and passes its root
 * to bind. bind finds each child by id, wraps the include in a CaldeRioStepBtmNewBinding, and
 * passes the views to the private constructor. The first missing id stops the lookup and is
 * reported in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink3Helperh5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView txtLoading;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final WebView webviewHelp;

  private FragBlelink3Helperh5Binding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull ImageView ivLoading,
      @NonNull TextView txtLoading, @NonNull RelativeLayout vlayout, @NonNull WebView webviewHelp) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivLoading = ivLoading;
    this.txtLoading = txtLoading;
    this.vlayout = vlayout;
    this.webviewHelp = webviewHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3Helperh5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3Helperh5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.frag_blelink3_helperh5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3Helperh5Binding bind(@NonNull View rootView) {
    // A missing view leaves the block so that its id is reported.
    int id;
    missingId: {
      // The include comes first in the lookup order, so a missing easy_link_step_btm is reported
      // ahead of every other view.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Here the include is bound as CaldeRioStepBtmNewBinding, not the Ble3 variant, so the
      // included layout must hold the views that binding expects.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.txt_loading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.webview_help;
      // A view under webview_help that is not a WebView throws ClassCastException here rather than
      // taking the missing-id path.
      WebView webviewHelp = ViewBindings.findChildViewById(rootView, id);
      if (webviewHelp == null) {
        break missingId;
      }

      return new FragBlelink3Helperh5Binding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          ivLoading, txtLoading, vlayout, webviewHelp);
    }
    // id holds the id that failed, since each step overwrites it just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
