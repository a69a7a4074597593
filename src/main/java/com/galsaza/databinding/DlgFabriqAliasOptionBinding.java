/*
 * Binds the dlg_fabriq_alias_option dialog layout, whose root is a FrameLayout, to a confirm
 * Button, a ListView, an EditText and a title TextView. The inflate overloads create the tree and
 * pass its root to bind. bind checks the four IDs in declaration order and only then calls the
 * private constructor. Fields are final, and a missing child aborts binding with a
 * NullPointerException naming its ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class DlgFabriqAliasOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ListView listView;

  /**
   * Declared as EditText, so bind's cast fails if the tv_dev_name element is a view that is not an
   * EditText.
   */
  @NonNull
  public final EditText tvDevName;

  @NonNull
  public final TextView tvTitle;

  private DlgFabriqAliasOptionBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull ListView listView, @NonNull EditText tvDevName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.listView = listView;
    this.tvDevName = tvDevName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the root type to FrameLayout for callers.
    return rootView;
  }

  @NonNull
  public static DlgFabriqAliasOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqAliasOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's FrameLayout root rather than
    // the parent. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_fabriq_alias_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqAliasOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends the block and is reported.
    int id;
    // id is updated before each lookup, so a break carries out exactly the ID that was missing.
    // For example, with list_view and tv_title both absent, only list_view is reported because it
    // is checked first.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      EditText tvDevName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new DlgFabriqAliasOptionBinding((FrameLayout) rootView, btnConfirm, listView,
          tvDevName, tvTitle);
    }
    // Turns the missing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
