/*
 * Binds a two-child dialog page, a RecyclerView and a title TextView, under a LinearLayout root.
 * The inflate overloads build the tree from dlg_eq_setting_page and pass its root to bind. bind
 * finds both children or throws naming the first missing one, and the private constructor stores
 * the results in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgEqSettingPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView title;

  private DlgEqSettingPageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView title) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returned with the LinearLayout type that bind casts the root to.
    return rootView;
  }

  @NonNull
  public static DlgEqSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgEqSettingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the result is the layout root itself. Attaching is done
    // below only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_eq_setting_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgEqSettingPageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the recycle_view ID if
    // the RecyclerView is missing and the title ID only if the RecyclerView was found.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Same R class as the import, only written fully qualified.
      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new DlgEqSettingPageBinding((LinearLayout) rootView, recycleView, title);
    }
    // Only reached by a break; the resource name makes the failing ID readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
