/*
 * Gives typed access to the podcast-detail layout: a RelativeLayout root holding a content
 * RelativeLayout, an included navigation header, a PTRListView and a shadow ImageView. Either
 * inflate overload builds the view tree and passes it to bind. Bind finds each child by id, wraps
 * the header in its own binding and stores everything in final fields through the private
 * constructor. If any required child is absent, no instance is made and a NullPointerException
 * names the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioPodcastDetailBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout vcontent;

  /**
   * Holds the included header's binding rather than a plain View, so the header's children are
   * reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  public final ImageView vshadowPercent;

  private FragNiheartradioPodcastDetailBinding(RelativeLayout rootView,
      RelativeLayout vcontent, ItemNavigationBarBinding vheader,
      PTRListView vlist, ImageView vshadowPercent) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vshadowPercent = vshadowPercent;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioPodcastDetailBinding inflate(LayoutInflater inflater) {
    // With a null parent, the new root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioPodcastDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built from it. Attaching is done
    // separately below, because an inflate call with attach set to true would return the parent
    // instead of the new root.
    View root = inflater.inflate(R.layout.frag_niheartradio_podcast_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioPodcastDetailBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break leaves this block with id still set to the lookup that failed. For example, if
    // vlist is absent, id is R.id.vlist when control reaches the error message below.
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vshadow_percent;
      ImageView vshadowPercent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vshadowPercent == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root view that is not a RelativeLayout
      // fails this cast with a ClassCastException.
      return new FragNiheartradioPodcastDetailBinding((RelativeLayout) rootView, vcontent,
          binding_vheader, vlist, vshadowPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
