/*
 * Wraps the root of R.layout.item_veltabex_search_articles, which exposes no child views, so bind
 * only checks the root for null and casts it to RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

public final class ItemVeltabexSearchArticlesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemVeltabexSearchArticlesBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexSearchArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexSearchArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the inflater never attaches here; addView attaches when asked, and
    // a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_veltabex_search_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexSearchArticlesBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only validation; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout fails this cast with ClassCastException.
    return new ItemVeltabexSearchArticlesBinding((RelativeLayout) rootView);
  }
}
