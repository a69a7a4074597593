/*
 * Binds the layout_index_progress layout: inflate creates the tree and bind resolves its seven
 * required children and its root into final fields of one binding object. Lookups run in a fixed
 * order and share one id variable, so a failed binding reports exactly one missing view, the
 * earliest in that order. A layout that lacks any of these ids cannot be bound at all; nothing
 * partial is returned.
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
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

public final class LayoutIndexProgressBinding implements ViewBinding {
  /**
   * Backing field for getRoot; the same RelativeLayout instance is also exposed as rootContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView headerTips;

  @NonNull
  public final SimpleProgressBar loading;

  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private LayoutIndexProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull RelativeLayout contentContainer,
      @NonNull TextView headerTips, @NonNull SimpleProgressBar loading,
      @NonNull RelativeLayout rootContainer, @NonNull TextView tips, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.contentContainer = contentContainer;
    this.headerTips = headerTips;
    this.loading = loading;
    this.rootContainer = rootContainer;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload; the result is unattached, and the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static LayoutIndexProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndexProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent's LayoutParams type apply to the root
    // without attaching it yet; the explicit addView then attaches only on request, and a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(com.galsaza.triangle.R.layout.layout_index_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndexProgressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // content's id is read from com.zentalia.lpmsdbkit.R and title's from com.youth.banner.R.
      // The lookup compares only int values, so these must equal the ids the layout assigns.
      id = R.id.content;
      // findChildViewById searches below rootView, and the generic result is cast at this
      // assignment, so a view with this id but of another type raises ClassCastException instead
      // of reaching the missing-id path.
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.headerTips;
      TextView headerTips = ViewBindings.findChildViewById(rootView, id);
      if (headerTips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.loading;
      SimpleProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup; a root that is not a RelativeLayout
      // fails here with ClassCastException, after the four lookups above have passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = com.galsaza.triangle.R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new LayoutIndexProgressBinding((RelativeLayout) rootView, content, contentContainer,
          headerTips, loading, rootContainer, tips, title);
    }
    // For example, if only the loading view is absent, the lookups stop there with id holding
    // R.id.loading, and the message ends with that id's resource name; tips and title are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
