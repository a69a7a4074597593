/*
 * Binds the loading dialog layout, whose root is a RelativeLayout containing a GifView, an
 * ImageView and a TextView. Both inflate overloads end in bind, which looks up the three children
 * in a fixed order and throws at the first one that is absent. The root itself is stored twice, as
 * rootView and as rootLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class DlgLoadingProgBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final GifView gif;

  public final RelativeLayout rootLayout;

  public final ImageView vimg;

  public final TextView vtitle;

  private DlgLoadingProgBinding(RelativeLayout rootView, GifView gif,
      RelativeLayout rootLayout, ImageView vimg, TextView vtitle) {
    this.rootView = rootView;
    this.gif = gif;
    this.rootLayout = rootLayout;
    this.vimg = vimg;
    this.vtitle = vtitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DlgLoadingProgBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.gif;
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      // rootLayout is the root itself rather than a lookup, so it needs no null check. A root of
      // another type fails here with ClassCastException before vimg is searched.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.vimg;
      ImageView vimg = ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new DlgLoadingProgBinding((RelativeLayout) rootView, gif, rootLayout, vimg, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DlgLoadingProgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgLoadingProgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params while returning the
    // layout root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dlg_loading_prog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
