/*
 * Gives typed access to the nine required views of the frag_rhapsody_search layout. These are a
 * loading image and text, three RelativeLayout sections (layout_search_hint, layout_search_result,
 * layout_searching), an ObserveScrollView, the search_head include and two more text views. bind
 * looks them up in alphabetical id order, wraps search_head in its own child binding, and throws a
 * NullPointerException naming the first absent id. The private constructor runs only when all nine
 * are found, and the final public fields then expose the same view objects for the binding's whole
 * life.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ObserveScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodySearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivLoading;

  public final RelativeLayout layoutSearchHint;

  public final RelativeLayout layoutSearchResult;

  public final RelativeLayout layoutSearching;

  /**
   * The generic lookup casts to ObserveScrollView on assignment, so main_view in the layout must
   * be that class or bind throws ClassCastException rather than the missing-view error.
   */
  public final ObserveScrollView mainView;

  public final LayoutSearchHeadBinding searchHead;

  public final TextView tvLoading;

  public final TextView tvSearchIcon;

  public final TextView vtxt1;

  private FragRhapsodySearchBinding(RelativeLayout rootView, ImageView ivLoading,
      RelativeLayout layoutSearchHint, RelativeLayout layoutSearchResult,
      RelativeLayout layoutSearching, ObserveScrollView mainView,
      LayoutSearchHeadBinding searchHead, TextView tvLoading,
      TextView tvSearchIcon, TextView vtxt1) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.layoutSearchHint = layoutSearchHint;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutSearching = layoutSearching;
    this.mainView = mainView;
    this.searchHead = searchHead;
    this.tvLoading = tvLoading;
    this.tvSearchIcon = tvSearchIcon;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes are not resolved against any container.
   */
  public static FragRhapsodySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, provided it carries these ids with these view types
   * and a RelativeLayout at the top.
   */
  public static FragRhapsodySearchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_search_hint;
      RelativeLayout layoutSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHint == null) {
        break missingId;
      }

      id = R.id.layout_search_result;
      RelativeLayout layoutSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_searching;
      RelativeLayout layoutSearching = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearching == null) {
        break missingId;
      }

      id = R.id.main_view;
      ObserveScrollView mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.search_head;
      View searchHead = ViewBindings.findChildViewById(rootView, id);
      if (searchHead == null) {
        break missingId;
      }
      // search_head is found as a plain View and wrapped here, before tv_loading, tv_search_icon
      // and vtxt1 are checked.
      LayoutSearchHeadBinding binding_searchHead = LayoutSearchHeadBinding.bind(searchHead);

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_icon;
      TextView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new FragRhapsodySearchBinding((RelativeLayout) rootView, ivLoading, layoutSearchHint,
          layoutSearchResult, layoutSearching, mainView, binding_searchHead, tvLoading, tvSearchIcon,
          vtxt1);
    }
    // Reached only through a break; e.g. with every view present except tv_search_icon, id was
    // last set to R.id.tv_search_icon and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
