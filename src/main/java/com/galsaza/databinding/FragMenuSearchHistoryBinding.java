/*
 * Inflates or wraps the frag_menu_search_history layout and holds its history list, back button,
 * body and header containers and search view in final fields, so callers skip their own lookups.
 * Both inflate overloads end in bind. bind looks up all five views in a fixed order and either
 * builds the instance or throws a NullPointerException naming the first id it could not find.
 * getRoot returns the top view, which bind casts to RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.SearchView;

public final class FragMenuSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listhistory;

  @NonNull
  public final Button vback;

  @NonNull
  public final RelativeLayout vbody;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final SearchView vsearchView;

  private FragMenuSearchHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView listhistory, @NonNull Button vback, @NonNull RelativeLayout vbody,
      @NonNull RelativeLayout vheader, @NonNull SearchView vsearchView) {
    this.rootView = rootView;
    this.listhistory = listhistory;
    this.vback = vback;
    this.vbody = vbody;
    this.vheader = vheader;
    this.vsearchView = vsearchView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so a non-null parent only supplies layout
    // params. Attaching happens on the next lines. With attachToParent true and a null parent,
    // parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_menu_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the missing id. Reaching the return means every view was found.
    missingId: {
      id = R.id.listhistory;
      ListView listhistory = ViewBindings.findChildViewById(rootView, id);
      if (listhistory == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vbody;
      RelativeLayout vbody = ViewBindings.findChildViewById(rootView, id);
      if (vbody == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vsearch_view;
      SearchView vsearchView = ViewBindings.findChildViewById(rootView, id);
      if (vsearchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new FragMenuSearchHistoryBinding((RelativeLayout) rootView, listhistory, vback, vbody,
          vheader, vsearchView);
    }
    // getResourceName turns the id into a name of the form package:id/entry, so a missing back
    // button gives a message ending in id/vback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
