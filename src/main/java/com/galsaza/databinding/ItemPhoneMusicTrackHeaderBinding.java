/*
 * Wraps item_phone_music_track_header, a layout whose root is itself a single TextView. bind does
 * no child lookups; it checks for null and casts the root, so a root that is not a TextView fails
 * with ClassCastException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

public final class ItemPhoneMusicTrackHeaderBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * This is the same TextView as rootView, because bind passes the root for both.
   */
  public final TextView title;

  private ItemPhoneMusicTrackHeaderBinding(TextView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemPhoneMusicTrackHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPhoneMusicTrackHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A parent, if given, only supplies layout params; attaching happens separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_phone_music_track_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPhoneMusicTrackHeaderBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView title = (TextView) rootView;

    return new ItemPhoneMusicTrackHeaderBinding((TextView) rootView, title);
  }
}
