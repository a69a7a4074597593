/*
 * Binds the dialog_index_success_as_toast layout, whose root must be a RelativeLayout, to three
 * TextViews. Inflate feeds bind, which checks the three ids in order and either builds the binding
 * or throws naming the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DialogIndexSuccessAsToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogIndexSuccessAsToastBinding(@NonNull RelativeLayout rootView, @NonNull TextView ok,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.ok = ok;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexSuccessAsToastBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's layout_ attributes give no LayoutParams until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexSuccessAsToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind searches.
    View root = inflater.inflate(R.layout.dialog_index_success_as_toast, parent, false);
    // Attaching is done by hand, so passing true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexSuccessAsToastBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id.
    int id;
    missingId: {
      id = R.id.ok;
      // Only views below rootView are searched; if ok and subTitle are both missing, the message
      // names ok, since it is checked first.
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The same title id is looked up by the other index dialog bindings, each in its own layout.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast needs a RelativeLayout root.
      return new DialogIndexSuccessAsToastBinding((RelativeLayout) rootView, ok, subTitle, title);
    }
    // id still holds the value from the failed lookup, turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
