/*
 * Binds the item_riss_tips layout: a close container, a close image, a fix-it text and title and
 * subtitle texts under a RelativeLayout root, which is also published as rissTipsRl. inflate
 * creates the tree and bind resolves five children by id in order, building the holder only when
 * all are present. The first absent id is turned into its resource name for the
 * NullPointerException message.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemRissTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final RelativeLayout rissTipsRl;

  @NonNull
  public final TextView tvFixIt;

  @NonNull
  public final ImageView vtipsClose;

  @NonNull
  public final TextView vtipsSubTitle;

  @NonNull
  public final TextView vtipsTitle;

  private ItemRissTipsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llClose,
      @NonNull RelativeLayout rissTipsRl, @NonNull TextView tvFixIt,
      @NonNull ImageView vtipsClose, @NonNull TextView vtipsSubTitle,
      @NonNull TextView vtipsTitle) {
    this.rootView = rootView;
    this.llClose = llClose;
    this.rissTipsRl = rissTipsRl;
    this.tvFixIt = tvFixIt;
    this.vtipsClose = vtipsClose;
    this.vtipsSubTitle = vtipsSubTitle;
    this.vtipsTitle = vtipsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRissTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRissTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so attaching is controlled only by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_riss_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRissTipsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // The cast comes after the ll_close lookup, so a missing ll_close is reported first; a root
      // of another type throws ClassCastException here rather than the missing-view error.
      RelativeLayout rissTipsRl = (RelativeLayout) rootView;

      id = R.id.tv_fix_it;
      TextView tvFixIt = ViewBindings.findChildViewById(rootView, id);
      if (tvFixIt == null) {
        break missingId;
      }

      id = R.id.vtipsClose;
      ImageView vtipsClose = ViewBindings.findChildViewById(rootView, id);
      if (vtipsClose == null) {
        break missingId;
      }

      id = R.id.vtipsSubTitle;
      TextView vtipsSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtipsSubTitle == null) {
        break missingId;
      }

      id = R.id.vtipsTitle;
      TextView vtipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (vtipsTitle == null) {
        break missingId;
      }

      return new ItemRissTipsBinding((RelativeLayout) rootView, llClose, rissTipsRl, tvFixIt,
          vtipsClose, vtipsSubTitle, vtipsTitle);
    }
    // Example: if ll_close, tv_fix_it and vtipsClose exist but vtipsSubTitle does not, id is
    // R.id.vtipsSubTitle and vtipsTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
