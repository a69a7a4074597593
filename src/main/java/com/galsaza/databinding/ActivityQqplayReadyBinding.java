/*
 * Gives typed access to the activity_qqplay_ready layout: a RelativeLayout root, a custom GifView,
 * image views, text labels, a CheckBox, a Button and nested layouts. The inflate overloads create
 * the tree and pass its root to bind. bind first casts the root and then looks up fourteen child
 * ids in a fixed order, building the instance only when each one is found. The root is exposed
 * twice, through getRoot and through the activityQqplayReady field, and both refer to the same
 * object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityQqplayReadyBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  public final RelativeLayout activityQqplayReady;

  /**
   * Typed as the project's GifView, so the view with id gif_shower must be a GifView, or the
   * assignment in bind throws ClassCastException.
   */
  public final GifView gifShower;

  public final ImageView qqplayNewAnim;

  public final TextView qqplayNewHint;

  public final CheckBox qqplayReadyAgain;

  public final LinearLayout qqplayReadyBack;

  public final Button qqplayReadyNext;

  public final RelativeLayout qqplayReadyVheader;

  public final TextView qqplayReadyWeb;

  public final ImageView vback;

  public final TextView vtitle;

  public final TextView vtxtLabel1;

  public final TextView vtxtLabel2;

  public final TextView vtxtLabel3;

  public final TextView vtxtLabel4;

  private ActivityQqplayReadyBinding(RelativeLayout rootView,
      RelativeLayout activityQqplayReady, GifView gifShower, ImageView qqplayNewAnim,
      TextView qqplayNewHint, CheckBox qqplayReadyAgain, LinearLayout qqplayReadyBack,
      Button qqplayReadyNext, RelativeLayout qqplayReadyVheader, TextView qqplayReadyWeb,
      ImageView vback, TextView vtitle, TextView vtxtLabel1, TextView vtxtLabel2,
      TextView vtxtLabel3, TextView vtxtLabel4) {
    this.rootView = rootView;
    this.activityQqplayReady = activityQqplayReady;
    this.gifShower = gifShower;
    this.qqplayNewAnim = qqplayNewAnim;
    this.qqplayNewHint = qqplayNewHint;
    this.qqplayReadyAgain = qqplayReadyAgain;
    this.qqplayReadyBack = qqplayReadyBack;
    this.qqplayReadyNext = qqplayReadyNext;
    this.qqplayReadyVheader = qqplayReadyVheader;
    this.qqplayReadyWeb = qqplayReadyWeb;
    this.vback = vback;
    this.vtitle = vtitle;
    this.vtxtLabel1 = vtxtLabel1;
    this.vtxtLabel2 = vtxtLabel2;
    this.vtxtLabel3 = vtxtLabel3;
    this.vtxtLabel4 = vtxtLabel4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityQqplayReadyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityQqplayReadyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the root only when attachToParent is true means bind always
    // receives the layout's own root, never parent.
    View root = inflater.inflate(R.layout.activity_qqplay_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityQqplayReadyBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.

    RelativeLayout activityQqplayReady = (RelativeLayout) rootView;
    // The root was cast just above, before any lookup, so a root of another type fails with
    // ClassCastException before any child id is checked.
    int id;
    missingId: {
      id = R.id.gif_shower;
      GifView gifShower = ViewBindings.findChildViewById(rootView, id);
      if (gifShower == null) {
        break missingId;
      }

      id = R.id.qqplay_new_anim;
      ImageView qqplayNewAnim = ViewBindings.findChildViewById(rootView, id);
      if (qqplayNewAnim == null) {
        break missingId;
      }

      id = R.id.qqplay_new_hint;
      TextView qqplayNewHint = ViewBindings.findChildViewById(rootView, id);
      if (qqplayNewHint == null) {
        break missingId;
      }

      id = R.id.qqplay_ready_again;
      // As with every lookup here, the generic result is cast on assignment, so a view with this
      // id that is not a CheckBox throws ClassCastException rather than breaking out.
      CheckBox qqplayReadyAgain = ViewBindings.findChildViewById(rootView, id);
      if (qqplayReadyAgain == null) {
        break missingId;
      }

      id = R.id.qqplay_ready_back;
      LinearLayout qqplayReadyBack = ViewBindings.findChildViewById(rootView, id);
      if (qqplayReadyBack == null) {
        break missingId;
      }

      id = R.id.qqplay_ready_next;
      Button qqplayReadyNext = ViewBindings.findChildViewById(rootView, id);
      if (qqplayReadyNext == null) {
        break missingId;
      }

      id = R.id.qqplay_ready_vheader;
      RelativeLayout qqplayReadyVheader = ViewBindings.findChildViewById(rootView, id);
      if (qqplayReadyVheader == null) {
        break missingId;
      }

      id = R.id.qqplay_ready_web;
      TextView qqplayReadyWeb = ViewBindings.findChildViewById(rootView, id);
      if (qqplayReadyWeb == null) {
        break missingId;
      }

      id = R.id.vback;
      ImageView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel1 == null) {
        break missingId;
      }

      id = R.id.vtxt_label2;
      TextView vtxtLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel2 == null) {
        break missingId;
      }

      id = R.id.vtxt_label3;
      TextView vtxtLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel3 == null) {
        break missingId;
      }

      id = R.id.vtxt_label4;
      TextView vtxtLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtLabel4 == null) {
        break missingId;
      }

      // Argument order must follow the constructor parameters; many of them share the type
      // TextView or RelativeLayout, so swapping two of them here would still compile.
      return new ActivityQqplayReadyBinding((RelativeLayout) rootView, activityQqplayReady,
          gifShower, qqplayNewAnim, qqplayNewHint, qqplayReadyAgain, qqplayReadyBack,
          qqplayReadyNext, qqplayReadyVheader, qqplayReadyWeb, vback, vtitle, vtxtLabel1, vtxtLabel2,
          vtxtLabel3, vtxtLabel4);
    }
    // id holds the id whose lookup returned null; for example, if vtxt_label3 alone is missing,
    // the twelve earlier lookups succeed and the message names vtxt_label3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
