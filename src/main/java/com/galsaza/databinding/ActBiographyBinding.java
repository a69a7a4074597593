/*
 * Binds the biography screen. inflate builds the layout, and bind collects a pull-to-refresh
 * scroller, a text view and an included navigation header, throwing if any is absent. The root
 * RelativeLayout doubles as vcontent. The header is exposed as its own nested binding rather than
 * as a raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

public final class ActBiographyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Nested binding for the included header, built in bind from the view found under R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final PTRScrollView vscroller;

  @NonNull
  public final TextView vtxt1;

  private ActBiographyBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRScrollView vscroller,
      @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vscroller = vscroller;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBiographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind receives the layout root; with attachToParent true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static ActBiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_biography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBiographyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The root is the content container itself, so it is cast rather than searched for; the cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind never receives null.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vscroller;
      PTRScrollView vscroller = ViewBindings.findChildViewById(rootView, id);
      if (vscroller == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new ActBiographyBinding((RelativeLayout) rootView, vcontent, binding_vheader, vscroller,
          vtxt1);
    }
    // Reports the first id that was not found; for example, with vscroller absent the message ends
    // in id/vscroller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
