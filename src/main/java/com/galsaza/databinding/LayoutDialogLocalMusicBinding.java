/*
 * Binds layout_dialog_local_music to a checkbox, a linear layout and two text views under a
 * RelativeLayout root. inflate builds the tree without attaching it during inflation and hands it
 * to bind; bind can also wrap a tree the caller already holds. bind checks the four ids in the
 * order check, linearLayout1, title, tv_ok, so a caller gets either a complete holder or an
 * exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutDialogLocalMusicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvOk;

  private LayoutDialogLocalMusicBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull LinearLayout linearLayout1, @NonNull TextView title, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.check = check;
    this.linearLayout1 = linearLayout1;
    this.title = title;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own root view for bind; with attachToParent true it
    // is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLocalMusicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The fully qualified name refers to the same R class as the import, so this is the same
      // kind of lookup as the other ids.
      id = com.galsaza.triangle.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root class throws ClassCastException
      // rather than taking the missing-id path.
      return new LayoutDialogLocalMusicBinding((RelativeLayout) rootView, check, linearLayout1,
          title, tvOk);
    }
    // For example, with check present but linearLayout1 absent, id still holds R.id.linearLayout1
    // here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
