/*
 * Binds the update_tips layout, whose root is a ConstraintLayout, to an ImageView and three
 * TextViews: confirm, content and title. inflate builds the tree and calls bind, which resolves
 * the four ids in order. bind returns a binding only when each id is found, and otherwise throws
 * with the resource name of the first missing one. The private constructor stores the views once,
 * so callers reach them only through bind or inflate.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView updateTipsConfirm;

  @NonNull
  public final TextView updateTipsContent;

  @NonNull
  public final TextView updateTipsTitle;

  private UpdateTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView line,
      @NonNull TextView updateTipsConfirm, @NonNull TextView updateTipsContent,
      @NonNull TextView updateTipsTitle) {
    this.rootView = rootView;
    this.line = line;
    this.updateTipsConfirm = updateTipsConfirm;
    this.updateTipsContent = updateTipsContent;
    this.updateTipsTitle = updateTipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is returned unattached and its layout attributes are
    // not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_tips, parent, false);
    // Attaching here rather than through the inflater keeps the root as the view handed to bind.
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      // line is checked first, so if it and the title were both absent, the error names line.
      id = R.id.line;
      ImageView line = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.update_tips_confirm;
      TextView updateTipsConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTipsConfirm == null) {
        break missingId;
      }

      id = R.id.update_tips_content;
      TextView updateTipsContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTipsContent == null) {
        break missingId;
      }

      id = R.id.update_tips_title;
      TextView updateTipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateTipsTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless bind was given a ConstraintLayout.
      return new UpdateTipsBinding((ConstraintLayout) rootView, line, updateTipsConfirm,
          updateTipsContent, updateTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
