/*
 * Connects the frag_room_correction_result_preview layout, whose root is a FrameLayout, to two
 * typed children: a FrameLayout and a PhotoView from the chrisbanes PhotoView library. inflate
 * builds the tree and bind checks both children in order. bind throws as soon as one is missing,
 * naming it in the message.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.galsaza.triangle.R;

public final class FragRoomCorrectionResultPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it gets to FrameLayout before storing it
   * here.
   */
  private final FrameLayout rootView;

  public final FrameLayout contentContainer;

  public final PhotoView photoView;

  private FragRoomCorrectionResultPreviewBinding(FrameLayout rootView,
      FrameLayout contentContainer, PhotoView photoView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.photoView = photoView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragRoomCorrectionResultPreviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRoomCorrectionResultPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater is always told false.
    View root = inflater.inflate(R.layout.frag_room_correction_result_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRoomCorrectionResultPreviewBinding bind(View rootView) {
    int id;
    // Only two checks: contentContainer first, then photo_view; whichever is absent first is
    // named.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new FragRoomCorrectionResultPreviewBinding((FrameLayout) rootView, contentContainer,
          photoView);
    }
    // id still holds the failed lookup, e.g. photo_view's id when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
