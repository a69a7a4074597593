/*
 * Binds the layout_audio_output_list layout, a LinearLayout root with a header, a RecyclerView, a
 * footer and two divider views. bind resolves seven children by ID. popLayout is not looked up: it
 * is the root itself, so popLayout and getRoot return the same object. The binding is built only
 * if every lookup succeeds; otherwise the first missing ID is reported in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutAudioOutputListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout footer;

  /**
   * Typed as plain View, so only its presence is required, not a particular widget class.
   */
  @NonNull
  public final View footerDivider;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final View headerDivider;

  /**
   * Assigned from the root in bind, so it is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  private LayoutAudioOutputListBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout footer, @NonNull View footerDivider, @NonNull RelativeLayout header,
      @NonNull View headerDivider, @NonNull LinearLayout popLayout, @NonNull RecyclerView rv,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.footer = footer;
    this.footerDivider = footerDivider;
    this.header = header;
    this.headerDivider = headerDivider;
    this.popLayout = popLayout;
    this.rv = rv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAudioOutputListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent and no parent-derived layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAudioOutputListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given, but attaching happens below and only on
    // request. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_audio_output_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAudioOutputListBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If headerDivider resolves but rv does not, id is R.id.rv at the break. The root cast for
    // popLayout has already run, and title is never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // The root is used directly instead of being searched for among its children. A root that is
      // not a LinearLayout throws ClassCastException here, before rv and title are looked up.
      LinearLayout popLayout = (LinearLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The fully qualified R here is the same class as the imported R, so this is the title ID of
      // this layout.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast repeats the one made for popLayout, so both fields and getRoot hold one object.
      return new LayoutAudioOutputListBinding((LinearLayout) rootView, cancel, footer, footerDivider,
          header, headerDivider, popLayout, rv, title);
    }
    // Reached only through a break; the message carries the resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
