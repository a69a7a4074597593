/*
 * Binds the dialog_index_guidance layout, whose root must be a RelativeLayout, to an
 * IndexActionView, a bottom line View, a content RelativeLayout and four TextViews. It looks up
 * the same actions, contentContainer, tips and title ids as DialogIndexFailureOfUnAccessBinding,
 * plus bottomLine, improvementContent and improvementTitle. Inflate hands its root to bind, which
 * runs seven lookups in order and builds the binding only if all succeed.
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
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.index.view.IndexActionView;

public final class DialogIndexGuidanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndexActionView actions;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView improvementContent;

  @NonNull
  public final TextView improvementTitle;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private DialogIndexGuidanceBinding(@NonNull RelativeLayout rootView,
      @NonNull IndexActionView actions, @NonNull View bottomLine,
      @NonNull RelativeLayout contentContainer, @NonNull TextView improvementContent,
      @NonNull TextView improvementTitle, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.actions = actions;
    this.bottomLine = bottomLine;
    this.contentContainer = contentContainer;
    this.improvementContent = improvementContent;
    this.improvementTitle = improvementTitle;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIndexGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes give no
    // LayoutParams until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIndexGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root; when attachToParent is true,
    // the next line attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_index_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIndexGuidanceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id.
    int id;
    missingId: {
      id = com.galsaza.triangle.R.id.actions;
      // Lookups run in field order, so with actions and tips both absent the exception names
      // actions.
      IndexActionView actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      // Typed only as View, so any view class with this id passes the null check.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // Every descendant of rootView is searched, so the nested improvement and tips views are
      // found whether they sit inside this container or beside it.
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.improvementContent;
      TextView improvementContent = ViewBindings.findChildViewById(rootView, id);
      if (improvementContent == null) {
        break missingId;
      }

      id = R.id.improvementTitle;
      TextView improvementTitle = ViewBindings.findChildViewById(rootView, id);
      if (improvementTitle == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only after all seven lookups found a view; the cast needs a RelativeLayout root.
      return new DialogIndexGuidanceBinding((RelativeLayout) rootView, actions, bottomLine,
          contentContainer, improvementContent, improvementTitle, tips, title);
    }
    // The numeric id from the failed lookup becomes a resource name such as
    // package:id/improvementTitle in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
