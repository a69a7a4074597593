/*
 * Wraps the views of the frag_recommend_name layout in final typed fields. Both inflate overloads
 * end in bind, which is the only code that calls the private constructor. bind resolves five child
 * IDs in a fixed order and then either returns a binding with every field set or throws, so a
 * caller never gets a partly filled instance.
 */
package com.galsaza.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRecommendNameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView customDelete;

  @NonNull
  public final EditText customNameInput;

  @NonNull
  public final TextView customNameTitle;

  @NonNull
  public final TextView recommendedNamesTitle;

  /**
   * This binding only finds the list view; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView rv;

  private FragRecommendNameBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView customDelete, @NonNull EditText customNameInput,
      @NonNull TextView customNameTitle, @NonNull TextView recommendedNamesTitle,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.customDelete = customDelete;
    this.customNameInput = customNameInput;
    this.customNameTitle = customNameTitle;
    this.recommendedNamesTitle = recommendedNamesTitle;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRecommendNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRecommendNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done below instead of by the inflater.
    View root = inflater.inflate(R.layout.frag_recommend_name, parent, false);
    if (attachToParent) {
      // Runs whenever attachToParent is true, so parent must then be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRecommendNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.customDelete;
      // The generic result is cast to ImageView at this assignment, so a view with this ID but
      // another class throws ClassCastException instead of taking the break.
      ImageView customDelete = ViewBindings.findChildViewById(rootView, id);
      if (customDelete == null) {
        break missingId;
      }

      id = R.id.customNameInput;
      EditText customNameInput = ViewBindings.findChildViewById(rootView, id);
      if (customNameInput == null) {
        break missingId;
      }

      id = R.id.customNameTitle;
      TextView customNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (customNameTitle == null) {
        break missingId;
      }

      id = R.id.recommendedNamesTitle;
      TextView recommendedNamesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedNamesTitle == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root fails here even
      // after every child was found.
      return new FragRecommendNameBinding((LinearLayout) rootView, customDelete, customNameInput,
          customNameTitle, recommendedNamesTitle, rv);
    }
    // Only a break reaches this line, so id still holds the ID that failed. For example, if
    // customNameTitle and rv are both absent, the lookups stop at customNameTitle and only that
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
