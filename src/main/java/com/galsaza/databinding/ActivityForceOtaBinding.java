/*
 * Gives typed access to the views of the activity_force_ota layout: a ConstraintLayout root, four
 * TextViews and a RecyclerView. Either inflate overload builds the view tree and passes its root
 * to bind. bind resolves the five child ids in order and constructs the instance only when all of
 * them are present. A missing id ends in a NullPointerException naming that id, and a root of
 * another type ends in a ClassCastException at construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityForceOtaBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnUpdate;

  public final TextView feedback;

  public final RecyclerView recyclerView;

  public final TextView updateTips;

  public final TextView updateTitle;

  private ActivityForceOtaBinding(ConstraintLayout rootView, TextView btnUpdate, TextView feedback,
      RecyclerView recyclerView, TextView updateTips, TextView updateTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.feedback = feedback;
    this.recyclerView = recyclerView;
    this.updateTips = updateTips;
    this.updateTitle = updateTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityForceOtaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityForceOtaBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps the layout root, not parent, as
    // the view passed to bind.
    View root = inflater.inflate(R.layout.activity_force_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityForceOtaBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The lookup is generic, so the result is cast to RecyclerView on assignment; a view with
      // this id of another type throws ClassCastException here instead of taking the break.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.update_tips;
      TextView updateTips = ViewBindings.findChildViewById(rootView, id);
      if (updateTips == null) {
        break missingId;
      }

      id = R.id.update_title;
      TextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      return new ActivityForceOtaBinding((ConstraintLayout) rootView, btnUpdate, feedback,
          recyclerView, updateTips, updateTitle);
    }
    // id still holds the failed lookup, so if only update_tips is absent, the three earlier ids
    // are found and the exception names update_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
