/*
 * Wraps the item_alexa_alarm_empty layout, whose root is a LinearLayout rather than the
 * RelativeLayout used by the other rows. It resolves an ivAlarm image and two text views,
 * tvAlarmEmpty and tvAlarmNone. inflate builds the tree and defers to bind. bind requires all
 * three children and reports the first one absent by its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemAlexaAlarmEmptyBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot and the cast in bind both expect that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final TextView tvAlarmEmpty;

  @NonNull
  public final TextView tvAlarmNone;

  /**
   * Reached only from bind, after each argument has been confirmed non-null.
   */
  private ItemAlexaAlarmEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlarm,
      @NonNull TextView tvAlarmEmpty, @NonNull TextView tvAlarmNone) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.tvAlarmEmpty = tvAlarmEmpty;
    this.tvAlarmNone = tvAlarmNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent can still set layout parameters; the add below needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alexa_alarm_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaAlarmEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookup order is iv_alarm, tv_alarm_empty, tv_alarm_none. A layout lacking only tv_alarm_none
    // passes the first two checks, then breaks with id set to tv_alarm_none.
    missingId: {
      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.tv_alarm_empty;
      TextView tvAlarmEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmEmpty == null) {
        break missingId;
      }

      id = R.id.tv_alarm_none;
      TextView tvAlarmNone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmNone == null) {
        break missingId;
      }

      // Passing a root that is not a LinearLayout throws ClassCastException here instead of the
      // missing-view error.
      return new ItemAlexaAlarmEmptyBinding((LinearLayout) rootView, ivAlarm, tvAlarmEmpty,
          tvAlarmNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
