/*
 * Wraps the frag_pandora_login_query layout: inflate builds the view tree, then bind looks up a
 * nested header, a label and a PTRScrollView by id and stores them beside the LinearLayout root.
 * Callers either inflate, optionally adding the result to a parent, or call bind on a tree they
 * already hold. Both paths go through bind, which throws if any required id is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragPandoraLoginQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding object built from the header view by ItemNavigationBarBinding.bind, not the
   * raw header view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vpandoraLabel;

  @NonNull
  public final PTRScrollView vscroller;

  private FragPandoraLoginQueryBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vpandoraLabel,
      @NonNull PTRScrollView vscroller) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vpandoraLabel = vpandoraLabel;
    this.vscroller = vscroller;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPandoraLoginQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPandoraLoginQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, so parent
    // only supplies layout params. With attachToParent true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_pandora_login_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPandoraLoginQueryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in the order vheader, vpandora_label, vscroller and stop at the first miss. If
    // the label and the scroller are both absent, only vpandora_label is named in the exception.
    missingId: {
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vpandora_label;
      TextView vpandoraLabel = ViewBindings.findChildViewById(rootView, id);
      if (vpandoraLabel == null) {
        break missingId;
      }

      id = R.id.vscroller;
      PTRScrollView vscroller = ViewBindings.findChildViewById(rootView, id);
      if (vscroller == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with
      // ClassCastException even when all three ids were found.
      return new FragPandoraLoginQueryBinding((LinearLayout) rootView, binding_vheader,
          vpandoraLabel, vscroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
