/*
 * Binds the R.layout.frag_search_all_result layout. inflate creates the view tree from that layout
 * and passes it to bind, which looks up the back button, the RecyclerView, the header
 * ConstraintLayout and the title before building the binding. A missing view stops bind with a
 * NullPointerException naming its ID, so every public field of a built binding is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class FragSearchAllResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout searchAllHeader;

  @NonNull
  public final TitleTextView tvTitle;

  private FragSearchAllResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ivBack, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout searchAllHeader, @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.searchAllHeader = searchAllHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSearchAllResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSearchAllResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, then adds it to
    // parent only if asked; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_search_all_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSearchAllResultBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, starting with iv_back, so when several views are missing the one
    // reported is the earliest in that order.
    missingId: {
      id = R.id.iv_back;
      ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_all_header;
      ConstraintLayout searchAllHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchAllHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title must be a TitleTextView from the project's custom_view package; a view of another
      // class under that ID fails the assignment with ClassCastException.
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragSearchAllResultBinding((RelativeLayout) rootView, ivBack, recyclerView,
          searchAllHeader, tvTitle);
    }
    // id still holds the ID of the failed lookup, and getResourceName turns it into the
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
