package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ViewVeltabexFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemVeltabexRevealChildrenRv;

  @NonNull
  public final TextView itemVeltabexRevealCopyright;

  @NonNull
  public final RelativeLayout itemVeltabexRevealHeaderContainer;

  @NonNull
  public final TextView itemVeltabexRevealHeaderTitle;

  @NonNull
  public final TextView itemVeltabexRevealRelease;

  @NonNull
  public final TextView itemVeltabexRevealSeeAll;

  private ViewVeltabexFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemVeltabexRevealChildrenRv,
      @NonNull TextView itemVeltabexRevealCopyright,
      @NonNull RelativeLayout itemVeltabexRevealHeaderContainer,
      @NonNull TextView itemVeltabexRevealHeaderTitle, @NonNull TextView itemVeltabexRevealRelease,
      @NonNull TextView itemVeltabexRevealSeeAll) {
    this.rootView = rootView;
    this.itemVeltabexRevealChildrenRv = itemVeltabexRevealChildrenRv;
    this.itemVeltabexRevealCopyright = itemVeltabexRevealCopyright;
    this.itemVeltabexRevealHeaderContainer = itemVeltabexRevealHeaderContainer;
    this.itemVeltabexRevealHeaderTitle = itemVeltabexRevealHeaderTitle;
    this.itemVeltabexRevealRelease = itemVeltabexRevealRelease;
    this.itemVeltabexRevealSeeAll = itemVeltabexRevealSeeAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVeltabexFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the new root is unattached, and the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVeltabexFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater, and parent, if given, only supplies layout params.
    // The addView below performs the attach, so attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.view_veltabex_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVeltabexFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.item_veltabex_reveal_children_rv;
      // Each lookup searches every view below the root, so a view nested inside the header
      // container would still be found.
      RecyclerView itemVeltabexRevealChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealChildrenRv == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_copyright;
      TextView itemVeltabexRevealCopyright = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealCopyright == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_header_container;
      // This is typed as RelativeLayout. If the id is on another kind of view, the assignment
      // throws ClassCastException rather than reaching the missing-view path.
      RelativeLayout itemVeltabexRevealHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_header_title;
      TextView itemVeltabexRevealHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealHeaderTitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_release;
      TextView itemVeltabexRevealRelease = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealRelease == null) {
        break missingId;
      }

      id = R.id.item_veltabex_reveal_see_all;
      TextView itemVeltabexRevealSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexRevealSeeAll == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the children are passed in the order the
      // constructor lists them.
      return new ViewVeltabexFooterBinding((LinearLayout) rootView, itemVeltabexRevealChildrenRv,
          itemVeltabexRevealCopyright, itemVeltabexRevealHeaderContainer, itemVeltabexRevealHeaderTitle,
          itemVeltabexRevealRelease, itemVeltabexRevealSeeAll);
    }
    // id is the lookup that broke out. If the release and see-all views are both absent, the
    // message names item_veltabex_reveal_release, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
