/*
 * Binds a RelativeLayout-rooted layout to two required children, a RelativeLayout container and a
 * PTRGridView. Both inflate overloads end in bind, which creates the only instances. bind throws a
 * NullPointerException naming the first child it cannot find, so every returned binding has both
 * fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  private FragNiheartradioListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRGridView vgrid) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, addView attaches the root, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_niheartradio_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioListviewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      // A view under vgrid that is not a PTRGridView fails this cast with ClassCastException, not
      // with the missing-view error.
      PTRGridView vgrid = (PTRGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new FragNiheartradioListviewBinding((RelativeLayout) rootView, container, vgrid);
    }
    // If container is absent, the lookup never reaches vgrid, so the message names container even
    // when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
