/*
 * Binds a list-item layout with a RelativeLayout root, an inner RelativeLayout, an ImageView and a
 * TextView. bind looks up three children by ID and takes the fourth field, container, from the
 * root view itself; it either returns the filled wrapper or throws, naming the first absent ID.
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

public final class BaiduSelectSpeakerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView centreImg;

  /**
   * Holds the same object as rootView, set in bind rather than found by ID.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtDevice;

  private BaiduSelectSpeakerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView centreImg,
      @NonNull RelativeLayout container, @NonNull TextView txtDevice) {
    this.rootView = rootView;
    this.background = background;
    this.centreImg = centreImg;
    this.container = container;
    this.txtDevice = txtDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params during inflation; adding to the parent is done
    // separately and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.baidu_select_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.centre_img;
      ImageView centreImg = ViewBindings.findChildViewById(rootView, id);
      if (centreImg == null) {
        break missingId;
      }

      // No lookup and no break here, so id still holds R.id.centre_img; the next step overwrites
      // it before any later failure can read it.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.txt_device;
      TextView txtDevice = ViewBindings.findChildViewById(rootView, id);
      if (txtDevice == null) {
        break missingId;
      }

      return new BaiduSelectSpeakerItemBinding((RelativeLayout) rootView, background, centreImg,
          container, txtDevice);
    }
    // Only a break reaches this; the ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
