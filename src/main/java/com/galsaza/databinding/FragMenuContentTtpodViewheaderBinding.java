/*
 * Wraps the views of one inflated header layout so callers reach them as typed final fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves each required child once, in a fixed order, and throws as soon as one is
 * absent. The binding keeps only the references passed to its constructor, so every field points
 * into the tree that existed when bind ran.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMenuContentTtpodViewheaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of searching for
   * a child.
   */
  public final RelativeLayout vcontent;

  public final RelativeLayout vcontentHeader;

  public final ImageView vcontentHeaderImg;

  public final ImageView vplay;

  public final Button vpreset;

  private FragMenuContentTtpodViewheaderBinding(RelativeLayout rootView,
      RelativeLayout vcontent, RelativeLayout vcontentHeader,
      ImageView vcontentHeaderImg, ImageView vplay, Button vpreset) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcontentHeader = vcontentHeader;
    this.vcontentHeaderImg = vcontentHeaderImg;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMenuContentTtpodViewheaderBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  public static FragMenuContentTtpodViewheaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching; attaching
    // is done separately below, so the returned root is always the layout's own root. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_menu_content_ttpod_viewheader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuContentTtpodViewheaderBinding bind(View rootView) {
    // id always holds the ID being looked up, so a break reports the first missing view in lookup
    // order.
    int id;
    missingId: {
      // The root view itself is the content layout.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      // The root cast above runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view error.
      id = R.id.vcontent_header;
      RelativeLayout vcontentHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeader == null) {
        break missingId;
      }

      id = R.id.vcontent_header_img;
      ImageView vcontentHeaderImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vcontentHeaderImg == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      return new FragMenuContentTtpodViewheaderBinding((RelativeLayout) rootView, vcontent,
          vcontentHeader, vcontentHeaderImg, vplay, vpreset);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
