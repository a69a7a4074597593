/*
 * Binds the views of the fragment_permission layout to typed fields. Either inflate method builds
 * the tree from that layout and passes its root to bind, which looks up twelve required children
 * by id, one at a time, and gives them with the root to the private constructor. The first child
 * that is not found ends the lookups and bind throws a NullPointerException naming its id, so any
 * returned binding has all twelve fields set. Every field is final and public, so callers read the
 * views directly but cannot replace them.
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

import com.galsaza.triangle.R;

public final class FragmentPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgNearby;

  @NonNull
  public final ImageView imgStorage;

  /**
   * These three rows are typed as LinearLayout. The lookup assigns whatever view carries the id,
   * so a view of an unrelated type under rl_location, rl_nearby or rl_storage fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout rlLocation;

  @NonNull
  public final LinearLayout rlNearby;

  @NonNull
  public final LinearLayout rlStorage;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final TextView tvStorage;

  /**
   * Typed as plain View, so the view under vbottom can be of any class and is never rejected for
   * its type.
   */
  @NonNull
  public final View vbottom;

  private FragmentPermissionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgLocation, @NonNull ImageView imgNearby, @NonNull ImageView imgStorage,
      @NonNull LinearLayout rlLocation, @NonNull LinearLayout rlNearby,
      @NonNull LinearLayout rlStorage, @NonNull TextView tvHintTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvNearby, @NonNull TextView tvStorage, @NonNull View vbottom) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgLocation = imgLocation;
    this.imgNearby = imgNearby;
    this.imgStorage = imgStorage;
    this.rlLocation = rlLocation;
    this.rlNearby = rlNearby;
    this.rlStorage = rlStorage;
    this.tvHintTitle = tvHintTitle;
    this.tvLocation = tvLocation;
    this.tvNearby = tvNearby;
    this.tvStorage = tvStorage;
    this.vbottom = vbottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller attaches getRoot()
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return this layout's root rather than
    // parent, which is the view bind expects; parent, if given, still sets the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_permission, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPermissionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run in the order the fields are declared and stop at the first miss. For example, if
    // the three images are found but rl_location is absent, the block exits with id set to
    // R.id.rl_location and the later nine views are never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.img_nearby;
      ImageView imgNearby = ViewBindings.findChildViewById(rootView, id);
      if (imgNearby == null) {
        break missingId;
      }

      id = R.id.img_storage;
      ImageView imgStorage = ViewBindings.findChildViewById(rootView, id);
      if (imgStorage == null) {
        break missingId;
      }

      id = R.id.rl_location;
      LinearLayout rlLocation = ViewBindings.findChildViewById(rootView, id);
      if (rlLocation == null) {
        break missingId;
      }

      id = R.id.rl_nearby;
      LinearLayout rlNearby = ViewBindings.findChildViewById(rootView, id);
      if (rlNearby == null) {
        break missingId;
      }

      id = R.id.rl_storage;
      LinearLayout rlStorage = ViewBindings.findChildViewById(rootView, id);
      if (rlStorage == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nearby;
      TextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tv_storage;
      TextView tvStorage = ViewBindings.findChildViewById(rootView, id);
      if (tvStorage == null) {
        break missingId;
      }

      id = R.id.vbottom;
      // This is the twelfth and last lookup; passing it means every required view was found.
      View vbottom = ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all lookups, so a root of another type passes
      // the searches and then fails here with ClassCastException.
      return new FragmentPermissionBinding((RelativeLayout) rootView, btnNext, imgLocation, imgNearby,
          imgStorage, rlLocation, rlNearby, rlStorage, tvHintTitle, tvLocation, tvNearby, tvStorage,
          vbottom);
    }
    // id still holds the id whose lookup failed, so getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
