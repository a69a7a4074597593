/*
 * Binds the layout_group_name_view layout, whose root is a LinearLayout, to seven required child
 * views. These are two RelativeLayout containers, a Button, an EditText, an ImageView and two
 * TextViews. The inflate overloads create the tree and pass it to bind. bind resolves each child
 * by ID and throws for the first one it cannot find, so a binding always holds all seven views.
 * getRoot returns the bound root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutGroupNameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnLayout and licenseLayout are bound as RelativeLayouts, so the layout must use that class,
   * or a subclass, for these IDs.
   */
  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private LayoutGroupNameViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnNext, @NonNull EditText etGroupName,
      @NonNull ImageView ivDelete, @NonNull RelativeLayout licenseLayout, @NonNull TextView tvInfo1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.etGroupName = etGroupName;
    this.ivDelete = ivDelete;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout parameters come from parent. The
    // explicit addView that follows is the only place the root gets attached.
    View root = inflater.inflate(R.layout.layout_group_name_view, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupNameViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out on a null result leaves it naming the
    // missing view for the message below.
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      EditText etGroupName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line runs only when all seven lookups succeeded. It requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new LayoutGroupNameViewBinding((LinearLayout) rootView, btnLayout, btnNext, etGroupName,
          ivDelete, licenseLayout, tvInfo1, tvTitle);
    }
    // For example, a layout without et_group_name produces a message naming the id resource
    // et_group_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
