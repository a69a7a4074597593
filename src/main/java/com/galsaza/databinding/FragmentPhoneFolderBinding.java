/*
 * Binds the views of the fragment_phone_folder layout, a LinearLayout root holding a
 * SmartRefreshLayout and an XRecyclerView, to typed fields. Either inflate method builds the tree
 * and passes its root to bind, which finds both children by id and passes them with the root to
 * the private constructor, or throws a NullPointerException naming the first id it cannot find.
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

import com.zentalia.ixbenix.common.widget.rv.XRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galsaza.triangle.R;

public final class FragmentPhoneFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshContainer;

  @NonNull
  public final XRecyclerView rv;

  private FragmentPhoneFolderBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshContainer, @NonNull XRecyclerView rv) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind; when
    // attachToParent is true, the root is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_phone_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneFolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // refreshContainer is looked up before rv, so when both are absent only refreshContainer is
    // reported.
    missingId: {
      id = R.id.refreshContainer;
      SmartRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException
      // even though both children were found.
      return new FragmentPhoneFolderBinding((LinearLayout) rootView, refreshContainer, rv);
    }
    // id is the id of the failed lookup; its resource name in package:type/entry form goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
