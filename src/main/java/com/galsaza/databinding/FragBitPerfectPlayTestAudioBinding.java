/*
 * Gives typed access to the views of layout frag_bit_perfect_play_test_audio. inflate builds the
 * layout and passes its root to bind, or callers pass an already inflated root to bind directly.
 * bind looks up each required child by ID in a fixed order and throws at the first one absent. The
 * header is wrapped in its own ItemNavigationBarMuzo2Binding rather than kept as a plain view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBitPerfectPlayTestAudioBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView btnCancel;

  public final TextView btnNext;

  public final TextView tvTips;

  public final RelativeLayout vbottomConnect;

  public final ItemNavigationBarMuzo2Binding vheader;

  private FragBitPerfectPlayTestAudioBinding(RelativeLayout rootView,
      TextView btnCancel, TextView btnNext, TextView tvTips,
      RelativeLayout vbottomConnect, ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.tvTips = tvTips;
    this.vbottomConnect = vbottomConnect;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBitPerfectPlayTestAudioBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBitPerfectPlayTestAudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters. Attaching happens
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_bit_perfect_play_test_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBitPerfectPlayTestAudioBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it naming the first
    // missing view, and no later lookups run.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vbottom_connect;
      RelativeLayout vbottomConnect = ViewBindings.findChildViewById(rootView, id);
      if (vbottomConnect == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Only the header root is checked here. ItemNavigationBarMuzo2Binding.bind checks the
      // header's own children and may throw for them.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragBitPerfectPlayTestAudioBinding((RelativeLayout) rootView, btnCancel, btnNext,
          tvTips, vbottomConnect, binding_vheader);
    }
    // getResourceName turns the failed ID into a full name, such as package:id/btn_next, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
