/*
 * Binds the layout_item_emtpy_view1 layout: the root RelativeLayout is exposed as emtpyLayout, and
 * four children are looked up by id. inflate creates the tree, optionally attaches it, and hands
 * the root to bind. bind casts the root before any lookup, then checks each child in order and
 * throws naming the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutItemEmtpyView1Binding implements ViewBinding {
  /**
   * The root, also stored in emtpyLayout as the same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emtpyLayout;

  @NonNull
  public final TextView emtpyTextview;

  @NonNull
  public final TextView emtpyTextviewTip2;

  @NonNull
  public final TextView emtpyTextviewTip3;

  @NonNull
  public final ImageView imgEmpty;

  private LayoutItemEmtpyView1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emtpyLayout, @NonNull TextView emtpyTextview,
      @NonNull TextView emtpyTextviewTip2, @NonNull TextView emtpyTextviewTip3,
      @NonNull ImageView imgEmpty) {
    this.rootView = rootView;
    this.emtpyLayout = emtpyLayout;
    this.emtpyTextview = emtpyTextview;
    this.emtpyTextviewTip2 = emtpyTextviewTip2;
    this.emtpyTextviewTip3 = emtpyTextviewTip3;
    this.imgEmpty = imgEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root without parent layout params and unattached.
   */
  @NonNull
  public static LayoutItemEmtpyView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEmtpyView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root the layout's own view; attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_emtpy_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEmtpyView1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast first, so a root of the wrong type fails with ClassCastException before
      // any missing-child check can run.
      RelativeLayout emtpyLayout = (RelativeLayout) rootView;

      // id is assigned just before each search, so after a break it holds the failed view's id; if
      // tip2 and img_empty are both absent, the message names tip2.
      id = R.id.emtpy_textview;
      TextView emtpyTextview = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.emtpy_textview_tip2;
      TextView emtpyTextviewTip2 = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextviewTip2 == null) {
        break missingId;
      }

      id = R.id.emtpy_textview_tip3;
      TextView emtpyTextviewTip3 = ViewBindings.findChildViewById(rootView, id);
      if (emtpyTextviewTip3 == null) {
        break missingId;
      }

      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as emtpyLayout; both fields end up
      // holding the same view.
      return new LayoutItemEmtpyView1Binding((RelativeLayout) rootView, emtpyLayout, emtpyTextview,
          emtpyTextviewTip2, emtpyTextviewTip3, imgEmpty);
    }
    // getResourceName expands the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
