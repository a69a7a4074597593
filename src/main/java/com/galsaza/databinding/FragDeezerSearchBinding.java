/*
 * Binds the frag_deezer_search layout, whose views cover three states: a hint, a searching
 * indicator and a result area. It also holds a pull-to-refresh scroll view, an included search
 * head and an included header. inflate builds the tree and passes its root to bind. bind checks
 * nine ids in a fixed order and wraps the two includes in their own binding classes. It throws on
 * the first id that is absent. The root must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDeezerSearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Image shown in the searching state, paired with tvLoading.
   */
  public final ImageView ivLoading;

  /**
   * Container for the hint shown before results, holding tvSearchHint.
   */
  public final RelativeLayout layoutSearchHint;

  public final RelativeLayout layoutSearchResult;

  /**
   * Container for the loading indicator while a search runs.
   */
  public final RelativeLayout layoutSearching;

  /**
   * Pull-to-refresh scroll view for the results area.
   */
  public final PTRScrollView mainView;

  /**
   * Binding of the included search head, whose own children are reached through it.
   */
  public final LayoutDeezerSearchHeadBinding searchHead;

  public final TextView tvLoading;

  public final TextView tvSearchHint;

  public final ItemNavigationBarBinding vheader;

  private FragDeezerSearchBinding(RelativeLayout rootView, ImageView ivLoading,
      RelativeLayout layoutSearchHint, RelativeLayout layoutSearchResult,
      RelativeLayout layoutSearching, PTRScrollView mainView,
      LayoutDeezerSearchHeadBinding searchHead, TextView tvLoading,
      TextView tvSearchHint, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.layoutSearchHint = layoutSearchHint;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutSearching = layoutSearching;
    this.mainView = mainView;
    this.searchHead = searchHead;
    this.tvLoading = tvLoading;
    this.tvSearchHint = tvSearchHint;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDeezerSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDeezerSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching is done by addView below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_deezer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of checks is iv_loading, layout_search_hint, layout_search_result, layout_searching,
   * main_view, search_head, tv_loading, tv_search_hint, vheader. The first absent id in this list
   * is the one reported.
   */
  public static FragDeezerSearchBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.layout_search_hint;
      RelativeLayout layoutSearchHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchHint == null) {
        break missingId;
      }

      id = R.id.layout_search_result;
      RelativeLayout layoutSearchResult = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_searching;
      RelativeLayout layoutSearching = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSearching == null) {
        break missingId;
      }

      id = R.id.main_view;
      // A main_view of any other type than PTRScrollView throws ClassCastException here, not the
      // missing-view error.
      PTRScrollView mainView = (PTRScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.search_head;
      View searchHead = ViewBindings.findChildViewById(rootView, id);
      if (searchHead == null) {
        break missingId;
      }
      // The include is wrapped only after its null check, so LayoutDeezerSearchHeadBinding.bind
      // receives an existing view.
      LayoutDeezerSearchHeadBinding binding_searchHead = LayoutDeezerSearchHeadBinding.bind(searchHead);

      id = R.id.tv_loading;
      TextView tvLoading = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast rather than found, since the child lookup skips the root itself; a
      // non-RelativeLayout root throws ClassCastException.
      return new FragDeezerSearchBinding((RelativeLayout) rootView, ivLoading, layoutSearchHint,
          layoutSearchResult, layoutSearching, mainView, binding_searchHead, tvLoading,
          tvSearchHint, binding_vheader);
    }
    // For example, if all views exist except tv_loading and vheader, the message names tv_loading,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
