/*
 * Binds the layout_change_wifi_view layout, exposing its LinearLayout root plus two buttons, a
 * RelativeLayout and a text view as final fields. inflate creates the view tree and passes it to
 * bind. bind finds the four children by id in order and builds the instance only when all are
 * present. A missing child ends binding with an exception that names its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutChangeWifiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvInfo1;

  private LayoutChangeWifiViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnNext, @NonNull TextView tvInfo1) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation, which is why false is passed here. When attachToParent
    // is true the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_change_wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeWifiViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Children are resolved in the order btn_done, btn_layout, btn_next, tv_info1, and id always
    // holds the one being tried. So when the block is left early, the id named below is the first
    // one that failed.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose root element is another type fails here
      // with ClassCastException rather than with the missing-view message.
      return new LayoutChangeWifiViewBinding((LinearLayout) rootView, btnDone, btnLayout, btnNext,
          tvInfo1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Unlike the other failures here, this one is reported as a NullPointerException carrying the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
