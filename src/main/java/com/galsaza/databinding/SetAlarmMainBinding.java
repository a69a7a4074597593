/*
 * Binds an alarm list screen with a RelativeLayout root to an image, an empty-state LinearLayout
 * with four texts, a ListView and a header. bind searches eight ids in order and takes the root
 * itself as setAlarmLinerlayout. The header is found as a plain View and then handed to
 * ItemNavigationBarBinding.bind, so this holder nests a second binding instead of exposing the
 * header view. inflate builds R.layout.set_alarm_main and delegates to bind. Any lookup that fails
 * stops the chain and throws naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class SetAlarmMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final LinearLayout lineEmpty;

  @NonNull
  public final ListView listviewAllAlarm;

  /**
   * The same object as rootView, obtained by a cast in bind rather than by searching for an id.
   */
  @NonNull
  public final RelativeLayout setAlarmLinerlayout;

  @NonNull
  public final TextView tvAlarmEmpty;

  @NonNull
  public final TextView tvAlarmListPrompt;

  @NonNull
  public final TextView tvAlarmNone;

  @NonNull
  public final TextView tvAlarmPrompt;

  /**
   * Holds the nested binding produced from the header view, not the header view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SetAlarmMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAlarm,
      @NonNull LinearLayout lineEmpty, @NonNull ListView listviewAllAlarm,
      @NonNull RelativeLayout setAlarmLinerlayout, @NonNull TextView tvAlarmEmpty,
      @NonNull TextView tvAlarmListPrompt, @NonNull TextView tvAlarmNone,
      @NonNull TextView tvAlarmPrompt, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.lineEmpty = lineEmpty;
    this.listviewAllAlarm = listviewAllAlarm;
    this.setAlarmLinerlayout = setAlarmLinerlayout;
    this.tvAlarmEmpty = tvAlarmEmpty;
    this.tvAlarmListPrompt = tvAlarmListPrompt;
    this.tvAlarmNone = tvAlarmNone;
    this.tvAlarmPrompt = tvAlarmPrompt;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAlarmMainBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    missingId: {
      id = R.id.iv_alarm;
      ImageView ivAlarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.line_empty;
      LinearLayout lineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lineEmpty == null) {
        break missingId;
      }

      id = R.id.listview_all_alarm;
      // A view under listview_all_alarm that is not a ListView throws ClassCastException here,
      // since the generic lookup casts to the declared type.
      ListView listviewAllAlarm = ViewBindings.findChildViewById(rootView, id);
      if (listviewAllAlarm == null) {
        break missingId;
      }

      // This cast sits midway through the chain. A root of the wrong class throws
      // ClassCastException only after the first three lookups succeed, and before tv_alarm_empty
      // is searched.
      RelativeLayout setAlarmLinerlayout = (RelativeLayout) rootView;

      id = R.id.tv_alarm_empty;
      TextView tvAlarmEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmEmpty == null) {
        break missingId;
      }

      id = R.id.tv_alarm_list_prompt;
      TextView tvAlarmListPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmListPrompt == null) {
        break missingId;
      }

      id = R.id.tv_alarm_none;
      TextView tvAlarmNone = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmNone == null) {
        break missingId;
      }

      id = R.id.tv_alarm_prompt;
      TextView tvAlarmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmPrompt == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View because it is not stored directly; the nested binding class below
      // turns it into typed references.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only once vheader is non-null. An exception thrown inside the nested bind is not
      // caught here and leaves this method directly, so it does not pass through the missingId
      // message below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SetAlarmMainBinding((RelativeLayout) rootView, ivAlarm, lineEmpty,
          listviewAllAlarm, setAlarmLinerlayout, tvAlarmEmpty, tvAlarmListPrompt, tvAlarmNone,
          tvAlarmPrompt, binding_vheader);
    }
    // id still holds the last lookup tried. For example, if tv_alarm_none is absent, the first six
    // steps succeeded and the message names tv_alarm_none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SetAlarmMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetAlarmMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; addView below attaches the view instead, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.set_alarm_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
