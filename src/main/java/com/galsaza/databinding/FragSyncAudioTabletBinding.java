/*
 * Wraps the frag_sync_audio_tablet layout so callers reach its views through typed final fields
 * instead of repeated lookups. Callers either inflate, which creates the view tree and passes it
 * to bind, or call bind directly on a tree they already hold. bind looks up eight children by ID
 * in a fixed order and turns the vheader child into a nested ItemNavigationBarBinding. It throws
 * on the first child it cannot find, and nothing is reassigned after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSyncAudioTabletBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  public final Button syncAudioBtn1;

  public final Button syncAudioBtn2;

  public final RelativeLayout syncAudioContent;

  public final TextView syncAudioDes;

  public final ImageView syncAudioIc;

  public final TextView syncAudioTip;

  public final TextView syncResetTv;

  /**
   * Not a View but the binding built over the included header view, so the header's own children
   * are reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  private FragSyncAudioTabletBinding(LinearLayout rootView, Button syncAudioBtn1,
      Button syncAudioBtn2, RelativeLayout syncAudioContent, TextView syncAudioDes,
      ImageView syncAudioIc, TextView syncAudioTip, TextView syncResetTv,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.syncAudioBtn1 = syncAudioBtn1;
    this.syncAudioBtn2 = syncAudioBtn2;
    this.syncAudioContent = syncAudioContent;
    this.syncAudioDes = syncAudioDes;
    this.syncAudioIc = syncAudioIc;
    this.syncAudioTip = syncAudioTip;
    this.syncResetTv = syncResetTv;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not apply the root's layout_ attributes, and the caller must
   * add the returned root to a container itself.
   */
  public static FragSyncAudioTabletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragSyncAudioTabletBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent, and bind receives the layout's own root. Attaching is then done by hand, so
    // parent must be non-null when attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.frag_sync_audio_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSyncAudioTabletBinding bind(View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if sync_audio_btn1 is
    // found but sync_audio_btn2 is not, id still holds R.id.sync_audio_btn2 when the block exits,
    // and the later six children are never searched.
    missingId: {
      id = R.id.sync_audio_btn1;
      Button syncAudioBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (syncAudioBtn1 == null) {
        break missingId;
      }

      id = R.id.sync_audio_btn2;
      Button syncAudioBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (syncAudioBtn2 == null) {
        break missingId;
      }

      id = R.id.sync_audio_content;
      RelativeLayout syncAudioContent = ViewBindings.findChildViewById(rootView, id);
      if (syncAudioContent == null) {
        break missingId;
      }

      id = R.id.sync_audio_des;
      TextView syncAudioDes = ViewBindings.findChildViewById(rootView, id);
      if (syncAudioDes == null) {
        break missingId;
      }

      id = R.id.sync_audio_ic;
      ImageView syncAudioIc = ViewBindings.findChildViewById(rootView, id);
      if (syncAudioIc == null) {
        break missingId;
      }

      id = R.id.sync_audio_tip;
      TextView syncAudioTip = ViewBindings.findChildViewById(rootView, id);
      if (syncAudioTip == null) {
        break missingId;
      }

      id = R.id.sync_reset_tv;
      TextView syncResetTv = ViewBindings.findChildViewById(rootView, id);
      if (syncResetTv == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header child is found as a plain View and handed to ItemNavigationBarBinding.bind,
      // which runs before the remaining arguments are gathered.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only when all eight lookups returned non-null; the cast requires rootView to be a
      // LinearLayout.
      return new FragSyncAudioTabletBinding((LinearLayout) rootView, syncAudioBtn1, syncAudioBtn2,
          syncAudioContent, syncAudioDes, syncAudioIc, syncAudioTip, syncResetTv, binding_vheader);
    }
    // id is read here only after a break, so it is the first missing ID; getResourceName turns it
    // into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
