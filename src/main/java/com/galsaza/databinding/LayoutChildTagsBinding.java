/*
 * Wraps the layout_child_tags layout, whose LinearLayout root holds a single ExpendGridView
 * exposed as a final field. inflate creates the tree and passes it to bind. bind looks up that one
 * child and either builds the binding or throws, naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class LayoutChildTagsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id child_tags_grid. The view with that id must be an ExpendGridView or
   * subclass, because bind casts the lookup result on assignment.
   */
  @NonNull
  public final ExpendGridView childTagsGrid;

  private LayoutChildTagsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView childTagsGrid) {
    this.rootView = rootView;
    this.childTagsGrid = childTagsGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChildTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChildTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater. When attachToParent is true, addView does it, and
    // that throws on a null parent.
    View root = inflater.inflate(R.layout.layout_child_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChildTagsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // With one child, the only id that can be reported here is child_tags_grid.
    missingId: {
      id = R.id.child_tags_grid;
      ExpendGridView childTagsGrid = ViewBindings.findChildViewById(rootView, id);
      if (childTagsGrid == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new LayoutChildTagsBinding((LinearLayout) rootView, childTagsGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
