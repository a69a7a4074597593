/*
 * Wraps the rhapsody_view_related_posts layout, whose root is a LinearLayout, in a holder for a
 * button, a text view and an ExpendListView, with the root exposed a second time as
 * layoutViewRelatedPosts. inflate builds the views and calls bind. bind looks up the three
 * children and returns a holder, or throws naming the first one it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RhapsodyViewRelatedPostsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRelatedPosts;

  @NonNull
  public final LinearLayout layoutViewRelatedPosts;

  @NonNull
  public final TextView tvRelatedposts;

  @NonNull
  public final ExpendListView vlistRelatedPost;

  private RhapsodyViewRelatedPostsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnRelatedPosts, @NonNull LinearLayout layoutViewRelatedPosts,
      @NonNull TextView tvRelatedposts, @NonNull ExpendListView vlistRelatedPost) {
    this.rootView = rootView;
    this.btnRelatedPosts = btnRelatedPosts;
    this.layoutViewRelatedPosts = layoutViewRelatedPosts;
    this.tvRelatedposts = tvRelatedposts;
    this.vlistRelatedPost = vlistRelatedPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens afterwards by hand, so
    // bind always receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.rhapsody_view_related_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewRelatedPostsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_related_posts;
      Button btnRelatedPosts = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRelatedPosts == null) {
        break missingId;
      }

      // The root serves as this field directly, so no lookup or null check is needed and the field
      // is the same object as getRoot(). The cast fails with ClassCastException if the root is not
      // a LinearLayout.
      LinearLayout layoutViewRelatedPosts = (LinearLayout) rootView;

      id = R.id.tv_relatedposts;
      TextView tvRelatedposts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedposts == null) {
        break missingId;
      }

      id = R.id.vlist_related_post;
      ExpendListView vlistRelatedPost = (ExpendListView) ViewBindings.findChildViewById(rootView, id);
      if (vlistRelatedPost == null) {
        break missingId;
      }

      // Reached only when the button, text and list were all found. The same root object goes into
      // both rootView and layoutViewRelatedPosts.
      return new RhapsodyViewRelatedPostsBinding((LinearLayout) rootView, btnRelatedPosts, layoutViewRelatedPosts, tvRelatedposts, vlistRelatedPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
