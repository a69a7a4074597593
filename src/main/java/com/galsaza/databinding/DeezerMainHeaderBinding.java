/*
 * Binds the main header layout, a RelativeLayout root with two text views, an image and an image
 * button. Each child is looked up once by id so that callers read typed fields instead of
 * searching the tree. inflate builds the tree and hands it to bind, which checks each child in
 * turn and throws on the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeezerMainHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView flow;

  public final TextView tvHeaderLablel1;

  public final ImageView vimg;

  /**
   * Typed ImageButton here, so in this layout the view under vplay must be an ImageButton.
   */
  public final ImageButton vplay;

  private DeezerMainHeaderBinding(RelativeLayout rootView, TextView flow,
      TextView tvHeaderLablel1, ImageView vimg, ImageButton vplay) {
    this.rootView = rootView;
    this.flow = flow;
    this.tvHeaderLablel1 = tvHeaderLablel1;
    this.vimg = vimg;
    this.vplay = vplay;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DeezerMainHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that parent only supplies layout params, then adds the root itself when
   * asked; a null parent with attachToParent true throws at addView.
   */
  public static DeezerMainHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.deezer_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeezerMainHeaderBinding bind(View rootView) {
    int id;
    // The four lookups run in field order and id always holds the current one, so the error path
    // can name it.
    missingId: {
      id = R.id.flow;
      TextView flow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tv_header_lablel1;
      TextView tvHeaderLablel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLablel1 == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimg == null) {
        break missingId;
      }

      id = R.id.vplay;
      // ImageButton extends ImageView, but this cast needs at least an ImageButton; a plain
      // ImageView under vplay throws ClassCastException.
      ImageButton vplay = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      return new DeezerMainHeaderBinding((RelativeLayout) rootView, flow, tvHeaderLablel1, vimg,
          vplay);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
