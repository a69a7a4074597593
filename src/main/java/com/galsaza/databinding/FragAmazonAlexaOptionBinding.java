/*
 * Binds the eight required views of one inflated layout, whose root is a LinearLayout, to final
 * typed fields. It includes two included sub-layouts wrapped in their own bindings. inflate builds
 * the layout and passes its root to bind. bind searches the ids in a fixed order and either
 * constructs the instance or throws a NullPointerException naming the first id it could not find.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAmazonAlexaOptionBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout only after all lookups succeed, so a different root
   * type fails with ClassCastException.
   */
  private final LinearLayout rootView;

  public final LayoutAlexaDeviceNameBinding deviceNameHeader;

  public final AlexaCommunicationSampleBinding dialogue;

  public final RelativeLayout rlNext;

  public final TextView tvLearnMore;

  public final Button vbtn2;

  public final ImageView vimg1;

  public final View vline;

  public final TextView vtxtLabel;

  private FragAmazonAlexaOptionBinding(LinearLayout rootView,
      LayoutAlexaDeviceNameBinding deviceNameHeader,
      AlexaCommunicationSampleBinding dialogue, RelativeLayout rlNext,
      TextView tvLearnMore, Button vbtn2, ImageView vimg1,
      View vline, TextView vtxtLabel) {
    this.rootView = rootView;
    this.deviceNameHeader = deviceNameHeader;
    this.dialogue = dialogue;
    this.rlNext = rlNext;
    this.tvLearnMore = tvLearnMore;
    this.vbtn2 = vbtn2;
    this.vimg1 = vimg1;
    this.vline = vline;
    this.vtxtLabel = vtxtLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragAmazonAlexaOptionBinding inflate(LayoutInflater inflater) {
    // Leaves the root detached and without a container's layout parameters; the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static FragAmazonAlexaOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is this layout's root. Attaching is done by
    // addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_amazon_alexa_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragAmazonAlexaOptionBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first null lookup breaks out past the return with id on that view. For example, a
    // missing tv_learnMore stops the search before vbtn2 and is the name reported.
    missingId: {
      id = R.id.device_name_header;
      View deviceNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameHeader == null) {
        break missingId;
      }
      LayoutAlexaDeviceNameBinding binding_deviceNameHeader = LayoutAlexaDeviceNameBinding.bind(deviceNameHeader);

      id = R.id.dialogue;
      View dialogue = ViewBindings.findChildViewById(rootView, id);
      if (dialogue == null) {
        break missingId;
      }
      // The dialogue view is checked for presence before being wrapped, so its absence is reported
      // under dialogue, not from inside the nested bind.
      AlexaCommunicationSampleBinding binding_dialogue = AlexaCommunicationSampleBinding.bind(dialogue);

      id = R.id.rl_next;
      RelativeLayout rlNext = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNext == null) {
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
      // No cast is applied, so any view type under vline is accepted.
      View vline = ViewBindings.findChildViewById(rootView, id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vtxt_label;
      TextView vtxtLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel == null) {
        break missingId;
      }

      return new FragAmazonAlexaOptionBinding((LinearLayout) rootView, binding_deviceNameHeader,
          binding_dialogue, rlNext, tvLearnMore, vbtn2, vimg1, vline, vtxtLabel);
    }
    // Resolves the id to a name of the form package:id/entry, such as one ending in
    // id/tv_learnMore in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
