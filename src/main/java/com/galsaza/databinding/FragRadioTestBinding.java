/*
 * Gives typed access to the views of the frag_radio_test layout: a start button, a count input, an
 * info text and an included header. Callers either inflate a new tree through the inflate
 * overloads or pass an existing tree to bind. The inflate overloads create the views and then
 * delegate to bind. bind resolves each required id in a fixed order and returns a binding only
 * when all four were found; otherwise it throws an error naming the first id that failed.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRadioTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button startTest;

  @NonNull
  public final EditText testCount;

  @NonNull
  public final TextView testInfo;

  /**
   * Binding of the included header layout, built by that layout's own bind from the view found
   * under the vheader id.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragRadioTestBinding(@NonNull RelativeLayout rootView, @NonNull Button startTest,
      @NonNull EditText testCount, @NonNull TextView testInfo,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.startTest = startTest;
    this.testCount = testCount;
    this.testInfo = testInfo;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadioTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadioTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout parameters can be resolved
    // against it; attaching is done separately below.
    View root = inflater.inflate(R.layout.frag_radio_test, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadioTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.start_test;
      Button startTest = (Button) ViewBindings.findChildViewById(rootView, id);
      if (startTest == null) {
        break missingId;
      }

      id = R.id.test_count;
      EditText testCount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (testCount == null) {
        break missingId;
      }

      id = R.id.test_info;
      TextView testInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (testInfo == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the header view, so it can throw its own
      // missing-view error for ids in that layout.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragRadioTestBinding((RelativeLayout) rootView, startTest, testCount, testInfo,
          binding_vheader);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // if start_test is found but test_count is not, the message ends with the resource name of
    // test_count, in the form package:id/test_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
