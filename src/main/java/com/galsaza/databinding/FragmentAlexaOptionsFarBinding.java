/*
 * Holds typed references to the views of the fragment_alexa_options_far layout, so callers reach
 * them without their own lookups. Both inflate overloads load the layout and pass its root to
 * bind. bind finds each required child by id, wraps two of them in nested bindings, and builds the
 * object through the private constructor. If any child is missing, construction stops with an
 * exception naming that id, so a built instance never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentAlexaOptionsFarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the child found under device_name_header, not the raw child view.
   */
  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rlNext;

  public final RelativeLayout rlTalk;

  public final TextView tvLearnMore;

  public final Button vbtn2;

  public final ImageView vimg1;

  public final View vline;

  public final TextView vtxtLabel;

  private FragmentAlexaOptionsFarBinding(RelativeLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader,
      AlexaCommunicationSampleBinding dialogue, RelativeLayout rlNext,
      RelativeLayout rlTalk, TextView tvLearnMore, Button vbtn2,
      ImageView vimg1, View vline, TextView vtxtLabel) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.rlTalk = rlTalk;
    this.tvLearnMore = tvLearnMore;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static FragmentAlexaOptionsFarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAlexaOptionsFarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater itself never attaches and always returns the layout's own root,
    // which bind needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_alexa_options_far, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAlexaOptionsFarBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup stores its id before searching and breaks out of this block on null. The code
    // after the block therefore runs only for a missing view, and id names the first missing one
    // in lookup order.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      // The nested binding is created from the found child view, so the header's fields are
      // reached through deviceNameHeader.
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }
      AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl_next;
      // Each cast assumes the layout declares this id on a view of the named type. A different
      // type fails here with ClassCastException, not with the missing-view exception.
      RelativeLayout rlNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rl_talk;
      RelativeLayout rlTalk = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTalk == null) {
        break missingId;
      }

      id = R.id.tv_learnMore;
      TextView tvLearnMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast requires the layout's top
      // element to be a RelativeLayout.
      return new FragmentAlexaOptionsFarBinding((RelativeLayout) rootView, binding_deviceNameHeader,
          binding_dialogue, rlNext, rlTalk, tvLearnMore, vbtn2, vimg1, vline, vtxtLabel);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message. For
    // example, a missing rl_talk is reported with a name ending in id/rl_talk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
