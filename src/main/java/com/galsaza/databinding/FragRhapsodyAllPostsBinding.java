/*
 * Binds frag_rhapsody_all_posts, whose root is a RelativeLayout, to two nested bindings and one
 * plain view. inflate hands the inflated root to bind. bind finds the container and
 * pull_down_layout children and wraps each in its own binding class, then looks up view_forground.
 * It returns an instance only when all three were found, and otherwise names the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRhapsodyAllPostsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the list layout placed under the container ID; its own fields give access
   * to that layout's views.
   */
  @NonNull
  public final FragRhapsodyListviewBinding container;

  @NonNull
  public final LayoutPulldownBtnBinding pullDownLayout;

  /**
   * Kept as a plain View, since only the view itself is needed and its concrete type does not
   * matter here.
   */
  @NonNull
  public final View viewForground;

  private FragRhapsodyAllPostsBinding(@NonNull RelativeLayout rootView,
      @NonNull FragRhapsodyListviewBinding container,
      @NonNull LayoutPulldownBtnBinding pullDownLayout, @NonNull View viewForground) {
    this.rootView = rootView;
    this.container = container;
    this.pullDownLayout = pullDownLayout;
    this.viewForground = viewForground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so bind gets the layout's RelativeLayout root and
    // not parent.
    View root = inflater.inflate(R.layout.frag_rhapsody_all_posts, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent then throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyAllPostsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block to report the missing view's ID.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The list layout is bound before pull_down_layout is looked up, so anything raised inside
      // it comes first.
      FragRhapsodyListviewBinding binding_container_ = FragRhapsodyListviewBinding.bind(container);

      id = R.id.pull_down_layout;
      View pullDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullDownLayout == null) {
        break missingId;
      }
      LayoutPulldownBtnBinding binding_pullDownLayout = LayoutPulldownBtnBinding.bind(pullDownLayout);

      id = R.id.view_forground;
      View viewForground = ViewBindings.findChildViewById(rootView, id);
      if (viewForground == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new FragRhapsodyAllPostsBinding((RelativeLayout) rootView, binding_container_,
          binding_pullDownLayout, viewForground);
    }
    // id holds the last ID tried, which is the missing one. For example, it is view_forground when
    // the two nested children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
