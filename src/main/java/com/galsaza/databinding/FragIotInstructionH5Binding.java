/*
 * Binds the instruction layout, a RelativeLayout root holding a nested header and a WebView.
 * inflate builds the tree from its own layout resource and hands it to bind. bind looks up the
 * header first and then the WebView, throwing on the first one missing, so an instance always has
 * both.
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

public final class FragIotInstructionH5Binding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ItemNavigationBarIotBinding vheader;

  public final WebView webviewInstruction;

  private FragIotInstructionH5Binding(RelativeLayout rootView,
      ItemNavigationBarIotBinding vheader, WebView webviewInstruction) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.webviewInstruction = webviewInstruction;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached form: no parent, no attach, and no parent-derived layout params on the root.
   */
  public static FragIotInstructionH5Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotInstructionH5Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.frag_iot_instruction_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Header before WebView: if both are absent the message ends in "id/vheader", and the WebView is
   * never searched.
   */
  public static FragIotInstructionH5Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.webview_instruction;
      // Cast to WebView, so a view of another type under webview_instruction throws
      // ClassCastException rather than the missing-view error.
      WebView webviewInstruction = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview_instruction);
      if (webviewInstruction == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must itself be a RelativeLayout.
      return new FragIotInstructionH5Binding((RelativeLayout) rootView, binding_vheader,
          webviewInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
