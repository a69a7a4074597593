/*
 * Holds a RelativeLayout container, an ImageView and three TextViews from the
 * item_newrelease_detail_tracks layout, whose root is also a RelativeLayout. The inflate methods
 * produce the view tree and pass it to bind. bind returns a holder only once all five children are
 * found, and throws otherwise. Because the constructor is private, every instance has non-null
 * fields.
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

public final class ItemNewreleaseDetailTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final TextView vextract;

  @NonNull
  public final ImageView vmore;

  @NonNull
  public final TextView vnum;

  @NonNull
  public final TextView vtitle;

  private ItemNewreleaseDetailTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontainer, @NonNull TextView vextract, @NonNull ImageView vmore,
      @NonNull TextView vnum, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vcontainer = vcontainer;
    this.vextract = vextract;
    this.vmore = vmore;
    this.vnum = vnum;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewreleaseDetailTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the view is inflated on its own and attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewreleaseDetailTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through the addView below. That call
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_newrelease_detail_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewreleaseDetailTracksBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.vcontainer;
      // The search covers only rootView's descendants, so vcontainer must sit below the root
      // rather than be the root itself.
      RelativeLayout vcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.vextract;
      TextView vextract = ViewBindings.findChildViewById(rootView, id);
      if (vextract == null) {
        break missingId;
      }

      id = R.id.vmore;
      ImageView vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnum;
      TextView vnum = ViewBindings.findChildViewById(rootView, id);
      if (vnum == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ItemNewreleaseDetailTracksBinding((RelativeLayout) rootView, vcontainer, vextract,
          vmore, vnum, vtitle);
    }
    // Reached only by a break: with vcontainer and vextract present but vmore missing, the message
    // names vmore, and vnum and vtitle are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
