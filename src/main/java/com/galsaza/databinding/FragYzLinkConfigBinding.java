/*
 * Binds the network-configuration layout frag_yz_link_config, which includes a shared step bar.
 * bind finds the progress wheel, then the include's root, which it wraps in a nested
 * CaldeRioStepBtmBinding, then three text views. The nested binding is stored as a field in place
 * of the raw view. The first missing id aborts with a NullPointerException carrying its resource
 * name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.views.view.progress.ProgressWheel;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 易联_配置网络
 */
public final class FragYzLinkConfigBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The layout must use this ProgressWheel class for dev_search_progressbar, or the typed
   * assignment in bind fails with a ClassCastException.
   */
  public final ProgressWheel devSearchProgressbar;

  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final TextView txtConfigNet;

  public final TextView txtDevLogo;

  public final TextView txtWait;

  private FragYzLinkConfigBinding(RelativeLayout rootView,
      ProgressWheel devSearchProgressbar, CaldeRioStepBtmBinding caldeRioStepBtm,
      TextView txtConfigNet, TextView txtDevLogo, TextView txtWait) {
    this.rootView = rootView;
    this.devSearchProgressbar = devSearchProgressbar;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.txtConfigNet = txtConfigNet;
    this.txtDevLogo = txtDevLogo;
    this.txtWait = txtWait;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragYzLinkConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters here. Attaching happens through addView and only on
   * request, so attachToParent true with a null parent fails.
   */
  public static FragYzLinkConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_link_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order decides which error is reported. The progress wheel is checked first, so if it and
   * txt_wait are both absent, only dev_search_progressbar is named.
   */
  public static FragYzLinkConfigBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dev_search_progressbar;
      ProgressWheel devSearchProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (devSearchProgressbar == null) {
        break missingId;
      }

      // Only the include's own root is checked here. Its inner views are resolved by
      // CaldeRioStepBtmBinding.bind before the remaining ids are checked.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // An exception thrown by the nested bind leaves this method as it is, and the three
      // text-view checks after it never run.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.txt_config_net;
      TextView txtConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigNet == null) {
        break missingId;
      }

      id = R.id.txt_dev_logo;
      TextView txtDevLogo = ViewBindings.findChildViewById(rootView, id);
      if (txtDevLogo == null) {
        break missingId;
      }

      id = R.id.txt_wait;
      TextView txtWait = ViewBindings.findChildViewById(rootView, id);
      if (txtWait == null) {
        break missingId;
      }

      return new FragYzLinkConfigBinding((RelativeLayout) rootView, devSearchProgressbar,
          binding_caldeRioStepBtm, txtConfigNet, txtDevLogo, txtWait);
    }
    // id still holds the last id tried, the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
