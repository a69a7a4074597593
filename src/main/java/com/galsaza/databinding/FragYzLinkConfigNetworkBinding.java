/*
 * Binds the layout frag_yz_link_config_network: a waiting image, the shared step bar include
 * wrapped in a CaldeRioStepBtmBinding, and two text views. inflate always delegates to bind. bind
 * checks the ids in order and either returns a binding whose fields are all non-null or throws a
 * NullPointerException for the first id that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 配置网络
 */
public final class FragYzLinkConfigNetworkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView connectWating;

  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final TextView txtConfigNet;

  public final TextView txtWait;

  /**
   * Called only from bind once every view is found. The fields are final, so a binding never
   * changes which views it holds.
   */
  private FragYzLinkConfigNetworkBinding(RelativeLayout rootView,
      ImageView connectWating, CaldeRioStepBtmBinding caldeRioStepBtm,
      TextView txtConfigNet, TextView txtWait) {
    this.rootView = rootView;
    this.connectWating = connectWating;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.txtConfigNet = txtConfigNet;
    this.txtWait = txtWait;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the view is neither attached nor given layout parameters from a container.
   */
  public static FragYzLinkConfigNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragYzLinkConfigNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_link_config_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in this order: connect_wating, easy_link_step_btm, txt_config_net, txt_wait. The
   * first one that returns null decides which id is reported.
   */
  public static FragYzLinkConfigNetworkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.connect_wating;
      ImageView connectWating = ViewBindings.findChildViewById(rootView, id);
      if (connectWating == null) {
        break missingId;
      }

      // Same include id as the other easy-link screens. The found view is wrapped by
      // CaldeRioStepBtmBinding.bind instead of being stored raw.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.txt_config_net;
      TextView txtConfigNet = ViewBindings.findChildViewById(rootView, id);
      if (txtConfigNet == null) {
        break missingId;
      }

      id = R.id.txt_wait;
      TextView txtWait = ViewBindings.findChildViewById(rootView, id);
      if (txtWait == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after all checks have passed, so a
      // root of another type fails here with a ClassCastException.
      return new FragYzLinkConfigNetworkBinding((RelativeLayout) rootView, connectWating,
          binding_caldeRioStepBtm, txtConfigNet, txtWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
