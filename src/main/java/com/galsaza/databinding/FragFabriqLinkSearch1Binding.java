/*
 * Binds the six required child views of the frag_fabriq_link_search1 layout, whose root is a
 * LinearLayout. inflate loads the layout and passes its root to bind, which resolves each id in
 * turn. bind stops at the first id it cannot find and throws a NullPointerException with that id's
 * resource name. Only a fully resolved set of views reaches the private constructor, so every
 * field of a returned binding is set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragFabriqLinkSearch1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button vbtnAddDevice;

  @NonNull
  public final ImageView vlogo;

  @NonNull
  public final TextView vtxtFeedback;

  @NonNull
  public final TextView vtxtSearchHint;

  @NonNull
  public final TextView vtxtSearchResult;

  @NonNull
  public final TextView vtxtSearching;

  /**
   * Private, so bind is the only way to obtain an instance and its null checks cannot be bypassed.
   */
  private FragFabriqLinkSearch1Binding(@NonNull LinearLayout rootView,
      @NonNull Button vbtnAddDevice, @NonNull ImageView vlogo, @NonNull TextView vtxtFeedback,
      @NonNull TextView vtxtSearchHint, @NonNull TextView vtxtSearchResult,
      @NonNull TextView vtxtSearching) {
    this.rootView = rootView;
    this.vbtnAddDevice = vbtnAddDevice;
    this.vlogo = vlogo;
    this.vtxtFeedback = vtxtFeedback;
    this.vtxtSearchHint = vtxtSearchHint;
    this.vtxtSearchResult = vtxtSearchResult;
    this.vtxtSearching = vtxtSearching;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqLinkSearch1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqLinkSearch1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent; parent still
    // supplies layout parameters for it.
    View root = inflater.inflate(R.layout.frag_fabriq_link_search1, parent, false);
    // Needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqLinkSearch1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.vbtn_add_device;
      // If vbtn_add_device is absent, id already holds R.id.vbtn_add_device when the block is
      // left, so that name appears in the error.
      Button vbtnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (vbtnAddDevice == null) {
        break missingId;
      }

      id = R.id.vlogo;
      ImageView vlogo = ViewBindings.findChildViewById(rootView, id);
      if (vlogo == null) {
        break missingId;
      }

      id = R.id.vtxt_feedback;
      TextView vtxtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (vtxtFeedback == null) {
        break missingId;
      }

      id = R.id.vtxt_search_hint;
      TextView vtxtSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (vtxtSearchHint == null) {
        break missingId;
      }

      id = R.id.vtxt_search_result;
      TextView vtxtSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (vtxtSearchResult == null) {
        break missingId;
      }

      id = R.id.vtxt_searching;
      TextView vtxtSearching = ViewBindings.findChildViewById(rootView, id);
      if (vtxtSearching == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragFabriqLinkSearch1Binding((LinearLayout) rootView, vbtnAddDevice, vlogo,
          vtxtFeedback, vtxtSearchHint, vtxtSearchResult, vtxtSearching);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
