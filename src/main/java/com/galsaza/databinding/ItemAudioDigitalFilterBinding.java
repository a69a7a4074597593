/*
 * Binds the item_audio_digital_filter layout, whose RelativeLayout root is exposed both through
 * getRoot and as rootContainer. bind resolves three children by id in order, failing on the first
 * missing one with a NullPointerException naming it, and otherwise returns a holder for them and
 * the root.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAudioDigitalFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemAudioDigitalFilterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView more,
      @NonNull RelativeLayout rootContainer, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.more = more;
    this.rootContainer = rootContainer;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioDigitalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioDigitalFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent adds the root afterwards and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_audio_digital_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioDigitalFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // rootContainer is the root itself, cast rather than looked up, so it needs no null check
      // and leaves id unchanged; a root that is not a RelativeLayout throws ClassCastException
      // here, after the more lookup has succeeded.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The fully qualified R names the same class as the imported R, so this is R.id.title.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemAudioDigitalFilterBinding((RelativeLayout) rootView, more, rootContainer,
          subTitle, title);
    }
    // id names the lookup that failed, e.g. R.id.subTitle when more exists but subTitle does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
