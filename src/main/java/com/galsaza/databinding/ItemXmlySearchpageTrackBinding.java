/*
 * Holds typed references to the seven children of the item_xmly_searchpage_track layout, whose
 * root is a RelativeLayout. Both inflate methods end in bind, and a view that is already inflated
 * can also be passed straight to bind. bind looks up each child by ID once and stores it in a
 * final field, so callers read fields instead of searching the tree again. If any child is absent,
 * no binding is built and a NullPointerException names the first ID that failed.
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

public final class ItemXmlySearchpageTrackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vdetails;

  @NonNull
  public final ImageView vicon;

  /**
   * Typed as plain View, so a view of any class that carries this ID satisfies the lookup.
   */
  @NonNull
  public final View vposTag;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vxmlyDuration;

  @NonNull
  public final ImageView vxmlyMore;

  @NonNull
  public final TextView vxmlyNickname;

  private ItemXmlySearchpageTrackBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vdetails, @NonNull ImageView vicon, @NonNull View vposTag,
      @NonNull TextView vtitle, @NonNull TextView vxmlyDuration, @NonNull ImageView vxmlyMore,
      @NonNull TextView vxmlyNickname) {
    this.rootView = rootView;
    this.vdetails = vdetails;
    this.vicon = vicon;
    this.vposTag = vposTag;
    this.vtitle = vtitle;
    this.vxmlyDuration = vxmlyDuration;
    this.vxmlyMore = vxmlyMore;
    this.vxmlyNickname = vxmlyNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, cast to RelativeLayout once when the binding was
    // built.
    return rootView;
  }

  @NonNull
  public static ItemXmlySearchpageTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and the caller must add
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemXmlySearchpageTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params.
    // Attaching by hand below keeps the inflated view itself as the root passed to bind, not the
    // parent. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_xmly_searchpage_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemXmlySearchpageTrackBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out while id still holds the ID just tried. For example, if
    // vdetails and vicon resolve but vpos_tag does not, id equals R.id.vpos_tag at the break, and
    // the four later lookups never run.
    missingId: {
      id = R.id.vdetails;
      TextView vdetails = ViewBindings.findChildViewById(rootView, id);
      if (vdetails == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vpos_tag;
      View vposTag = ViewBindings.findChildViewById(rootView, id);
      if (vposTag == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vxmly_duration;
      TextView vxmlyDuration = ViewBindings.findChildViewById(rootView, id);
      if (vxmlyDuration == null) {
        break missingId;
      }

      id = R.id.vxmly_more;
      ImageView vxmlyMore = ViewBindings.findChildViewById(rootView, id);
      if (vxmlyMore == null) {
        break missingId;
      }

      id = R.id.vxmly_nickname;
      TextView vxmlyNickname = ViewBindings.findChildViewById(rootView, id);
      if (vxmlyNickname == null) {
        break missingId;
      }

      // Even when every child is found, this cast throws ClassCastException if the root passed in
      // is not a RelativeLayout.
      return new ItemXmlySearchpageTrackBinding((RelativeLayout) rootView, vdetails, vicon, vposTag,
          vtitle, vxmlyDuration, vxmlyMore, vxmlyNickname);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
