/*
 * Binds the item_current_playing_queue_swipe layout, whose RelativeLayout root holds nine required
 * views, among them a SwipeLayout, two LinearLayouts, a Button, an ImageView and three TextViews.
 * inflate builds the tree and hands its root to bind, which resolves the nine ids in order and
 * throws on the first absent one. A successful call returns an instance whose fields are all
 * non-null and final.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.galsaza.triangle.R;

public final class ItemCurrentPlayingQueueSwipeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listDisplayViewContainer;

  @NonNull
  public final LinearLayout surfaceView;

  /**
   * Typed as SwipeLayout, so the swipe_view element must be that class or a subclass; the generic
   * lookup result is cast on assignment, and another widget type fails there with
   * ClassCastException.
   */
  @NonNull
  public final SwipeLayout swipeView;

  @NonNull
  public final ImageView vbeat;

  @NonNull
  public final TextView vduration;

  @NonNull
  public final Button vpresetBottomDelete;

  @NonNull
  public final LinearLayout vpresetBottomWrapper;

  @NonNull
  public final TextView vsingerName;

  @NonNull
  public final TextView vsongName;

  private ItemCurrentPlayingQueueSwipeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listDisplayViewContainer, @NonNull LinearLayout surfaceView,
      @NonNull SwipeLayout swipeView, @NonNull ImageView vbeat, @NonNull TextView vduration,
      @NonNull Button vpresetBottomDelete, @NonNull LinearLayout vpresetBottomWrapper,
      @NonNull TextView vsingerName, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.listDisplayViewContainer = listDisplayViewContainer;
    this.surfaceView = surfaceView;
    this.swipeView = swipeView;
    this.vbeat = vbeat;
    this.vduration = vduration;
    this.vpresetBottomDelete = vpresetBottomDelete;
    this.vpresetBottomWrapper = vpresetBottomWrapper;
    this.vsingerName = vsingerName;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrentPlayingQueueSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is neither attached nor given layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentPlayingQueueSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to obtain layout params; the view joins parent solely through the
    // addView call below.
    View root = inflater.inflate(R.layout.item_current_playing_queue_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentPlayingQueueSwipeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.list_display_view_container;
      RelativeLayout listDisplayViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listDisplayViewContainer == null) {
        break missingId;
      }

      id = R.id.surface_view;
      LinearLayout surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // Each lookup starts from rootView, not from a container found earlier, so swipe_view is
      // found wherever it sits beneath the root.
      id = R.id.swipe_view;
      SwipeLayout swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.vbeat;
      ImageView vbeat = ViewBindings.findChildViewById(rootView, id);
      if (vbeat == null) {
        break missingId;
      }

      id = R.id.vduration;
      TextView vduration = ViewBindings.findChildViewById(rootView, id);
      if (vduration == null) {
        break missingId;
      }

      // vpreset_bottom_delete is looked up before its wrapper, so a layout lacking both reports
      // the delete id.
      id = R.id.vpreset_bottom_delete;
      Button vpresetBottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (vpresetBottomDelete == null) {
        break missingId;
      }

      id = R.id.vpreset_bottom_wrapper;
      LinearLayout vpresetBottomWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vpresetBottomWrapper == null) {
        break missingId;
      }

      id = R.id.vsinger_name;
      TextView vsingerName = ViewBindings.findChildViewById(rootView, id);
      if (vsingerName == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = ViewBindings.findChildViewById(rootView, id);
      if (vsongName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the two LinearLayouts and the
      // three TextViews share types, so a swapped pair would still compile.
      return new ItemCurrentPlayingQueueSwipeBinding((RelativeLayout) rootView,
          listDisplayViewContainer, surfaceView, swipeView, vbeat, vduration, vpresetBottomDelete,
          vpresetBottomWrapper, vsingerName, vsongName);
    }
    // id holds the last value written before the break, so the message names the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
