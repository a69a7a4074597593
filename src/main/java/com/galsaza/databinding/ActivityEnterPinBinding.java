/*
 * Gives typed access to the views of the activity_enter_pin layout: a ConstraintLayout root, three
 * TextViews and one EditText. Both inflate overloads create the view tree and hand its root to
 * bind. bind can also be called on a tree that was inflated elsewhere. It looks each required id
 * up in a fixed order and builds the instance only when every lookup succeeds; otherwise it
 * throws. The instance keeps only these final references, so its fields are useful only while that
 * view tree is in use.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEnterPinBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, cast to ConstraintLayout only after all four lookups
   * succeed.
   */
  private final ConstraintLayout rootView;

  public final TextView button;

  public final TextView content;

  public final EditText editPin;

  public final TextView title;

  private ActivityEnterPinBinding(ConstraintLayout rootView, TextView button, TextView content,
      EditText editPin, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.content = content;
    this.editPin = editPin;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityEnterPinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEnterPinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated unattached and added to parent only afterwards, so bind receives
    // the layout's own root rather than parent; a non-null parent still lets the inflater create
    // fitting layout params.
    View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEnterPinBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported R, so this lookup works exactly
      // like the others.
      id = com.galsaza.triangle.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edit_pin;
      EditText editPin = ViewBindings.findChildViewById(rootView, id);
      if (editPin == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityEnterPinBinding((ConstraintLayout) rootView, button, content, editPin,
          title);
    }
    // Reached only through a break, so id still holds the first lookup that failed; if button is
    // found but content is not, the message names the content id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
