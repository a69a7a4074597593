/*
 * Binds the views of frag_link_speaker_compatible: the buttons btn_muzo and btn_other, the
 * LinearLayout ll1 and the label tv_label1, under a RelativeLayout root. Both inflate overloads
 * inflate the layout and hand it to bind. bind checks the four ids in that order and throws a
 * NullPointerException naming the first one not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkSpeakerCompatibleBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnMuzo;

  public final Button btnOther;

  public final LinearLayout ll1;

  public final TextView tvLabel1;

  /**
   * Private and called only at the end of bind, after all four lookups succeeded, so none of the
   * fields is null.
   */
  private FragLinkSpeakerCompatibleBinding(RelativeLayout rootView,
      Button btnMuzo, Button btnOther, LinearLayout ll1,
      TextView tvLabel1) {
    this.rootView = rootView;
    this.btnMuzo = btnMuzo;
    this.btnOther = btnOther;
    this.ll1 = ll1;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkSpeakerCompatibleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkSpeakerCompatibleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. When it is true, parent.addView below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_speaker_compatible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSpeakerCompatibleBinding bind(View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_muzo;
      Button btnMuzo = ViewBindings.findChildViewById(rootView, id);
      if (btnMuzo == null) {
        break missingId;
      }

      id = R.id.btn_other;
      Button btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      return new FragLinkSpeakerCompatibleBinding((RelativeLayout) rootView, btnMuzo, btnOther,
          ll1, tvLabel1);
    }
    // Example: if btn_other is missing, btn_muzo passes, id is R.id.btn_other at the break, and
    // the message names btn_other's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
