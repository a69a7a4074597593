/*
 * Binds the frag_menu_content_search layout, whose root is a FrameLayout, to typed, final fields.
 * Eleven of these fields come from lookups by id, and one is the root itself. inflate builds the
 * tree, optionally adds it to a parent, and calls bind. bind performs the lookups in order and
 * constructs the instance only when all of them succeed. Otherwise it throws a
 * NullPointerException naming the first missing id. getRoot and flFragmentContainer return the
 * same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ClearEditText;
import com.galsaza.view.custom_view.MyTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragMenuContentSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts it to FrameLayout, so a root of another type throws
   * ClassCastException.
   */
  private final FrameLayout rootView;

  public final ConstraintLayout clSearch;

  public final ClearEditText etInput;

  /**
   * Set to rootView, not found by id, so it is always the same object as getRoot().
   */
  public final FrameLayout flFragmentContainer;

  public final FrameLayout flResultContainer;

  public final ImageView ivSearch;

  public final RelativeLayout rlSearch;

  public final RelativeLayout rlSearch1;

  public final MyTabLayout tabLayout;

  public final TextView tvCancel;

  public final TextView tvSearch;

  public final Button vback;

  public final RelativeLayout vbackRl;

  /**
   * Private; bind is the only caller, and no argument it passes is null.
   */
  private FragMenuContentSearchBinding(FrameLayout rootView,
      ConstraintLayout clSearch, ClearEditText etInput,
      FrameLayout flFragmentContainer, FrameLayout flResultContainer,
      ImageView ivSearch, RelativeLayout rlSearch,
      RelativeLayout rlSearch1, MyTabLayout tabLayout,
      TextView tvCancel, TextView tvSearch, Button vback,
      RelativeLayout vbackRl) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etInput = etInput;
    this.flFragmentContainer = flFragmentContainer;
    this.flResultContainer = flResultContainer;
    this.ivSearch = ivSearch;
    this.rlSearch = rlSearch;
    this.rlSearch1 = rlSearch1;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.vback = vback;
    this.vbackRl = vbackRl;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root is returned detached, and the caller has to attach getRoot()
   * itself.
   */
  public static FragMenuContentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragMenuContentSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned rather than parent. A
    // non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.frag_menu_content_search, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException. The root is
    // added before bind, so it stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id, so any already inflated tree of this layout can
   * be passed in.
   */
  public static FragMenuContentSearchBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves id at the view just tried. For example, if cl_search and et_input are
    // found but fl_result_container is not, the error names fl_result_container.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, R.id.cl_search);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.et_input;
      ClearEditText etInput = ViewBindings.findChildViewById(rootView, R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      // The root view itself serves as the fragment container.
      FrameLayout flFragmentContainer = (FrameLayout) rootView;

      // No id is assigned for flFragmentContainer because it comes from the cast above, not a
      // lookup. That cast throws ClassCastException for a non-FrameLayout root before this lookup
      // and later ones run.
      id = R.id.fl_result_container;
      FrameLayout flResultContainer = ViewBindings.findChildViewById(rootView, R.id.fl_result_container);
      if (flResultContainer == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.iv_search);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, R.id.rl_search);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_search1;
      RelativeLayout rlSearch1 = ViewBindings.findChildViewById(rootView, R.id.rl_search1);
      if (rlSearch1 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MyTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, R.id.tv_search);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, R.id.vback);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
      RelativeLayout vbackRl = ViewBindings.findChildViewById(rootView, R.id.vback_rl);
      if (vbackRl == null) {
        break missingId;
      }

      // This cast cannot fail, because the same cast already succeeded when flFragmentContainer
      // was set.
      return new FragMenuContentSearchBinding((FrameLayout) rootView, clSearch, etInput,
          flFragmentContainer, flResultContainer, ivSearch, rlSearch, rlSearch1, tabLayout, tvCancel,
          tvSearch, vback, vbackRl);
    }
    // getResourceName returns package:type/entry, so the message reads like "...:
    // <package>:id/fl_result_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
