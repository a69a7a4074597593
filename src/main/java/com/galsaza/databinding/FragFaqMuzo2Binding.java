/*
 * Holds typed references to the PDFView, the label and the WebView in the frag_faq_muzo2 layout,
 * whose root is a LinearLayout. Either inflate overload passes the new root to bind, which
 * resolves the three ids in order. bind then either returns the holder or throws, naming the first
 * id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.galsaza.triangle.R;

public final class FragFaqMuzo2Binding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A PDFView from the barteksc pdfviewer library, found under the pdf_webview id even though it
   * is not a WebView.
   */
  public final PDFView pdfWebview;

  public final TextView tvLabel1;

  public final WebView webview;

  private FragFaqMuzo2Binding(LinearLayout rootView, PDFView pdfWebview,
      TextView tvLabel1, WebView webview) {
    this.rootView = rootView;
    this.pdfWebview = pdfWebview;
    this.tvLabel1 = tvLabel1;
    this.webview = webview;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragFaqMuzo2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFaqMuzo2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_faq_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFaqMuzo2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pdf_webview;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // rather than throwing when the id is absent.
      PDFView pdfWebview = ViewBindings.findChildViewById(rootView, id);
      if (pdfWebview == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragFaqMuzo2Binding((LinearLayout) rootView, pdfWebview, tvLabel1, webview);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
