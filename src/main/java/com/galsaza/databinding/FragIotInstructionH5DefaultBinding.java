/*
 * Binds the default variant of the instruction layout, which has the same header and WebView as
 * the plain variant and also exposes its root again as a content field. inflate creates the tree
 * from its own layout resource and calls bind. bind casts the root first, then finds the header
 * and the WebView in that order, throwing on the first id that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotInstructionH5DefaultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Set to the same object as rootView in bind, so both refer to a single layout.
   */
  public final RelativeLayout content;

  public final ItemNavigationBarIotBinding vheader;

  public final WebView webviewInstruction;

  private FragIotInstructionH5DefaultBinding(RelativeLayout rootView,
      RelativeLayout content, ItemNavigationBarIotBinding vheader,
      WebView webviewInstruction) {
    this.rootView = rootView;
    this.content = content;
    this.vheader = vheader;
    this.webviewInstruction = webviewInstruction;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach; the caller adds getRoot() to a container.
   */
  public static FragIotInstructionH5DefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotInstructionH5DefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView fails; the inflater itself
    // never attaches.
    View root = inflater.inflate(R.layout.frag_iot_instruction_h5_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast below runs before any id lookup, so a root that is not a RelativeLayout throws
   * ClassCastException even if all children exist.
   */
  public static FragIotInstructionH5DefaultBinding bind(View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the content container.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Reached only once the header has been found and wrapped; if only the WebView is absent,
      // the message ends in "id/webview_instruction".
      id = R.id.webview_instruction;
      WebView webviewInstruction = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview_instruction);
      if (webviewInstruction == null) {
        break missingId;
      }

      return new FragIotInstructionH5DefaultBinding((RelativeLayout) rootView, content,
          binding_vheader, webviewInstruction);
    }
    // Converts the id held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
