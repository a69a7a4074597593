/*
 * Binds a FrameLayout-rooted layout to four required children: a CheckBox, a RelativeLayout and
 * two TextViews. bind looks them up in a fixed order, and the first one absent aborts with a
 * NullPointerException that names it. A returned binding therefore has every field set. None of
 * the children is an included layout, so no nested binding runs.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioExplicitContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox btnExplicit;

  @NonNull
  public final RelativeLayout relayout1;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private FragNiheartradioExplicitContentBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox btnExplicit, @NonNull RelativeLayout relayout1,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.btnExplicit = btnExplicit;
    this.relayout1 = relayout1;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioExplicitContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioExplicitContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true, addView
    // attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.frag_niheartradio_explicit_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioExplicitContentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      // Lookups run btn_explicit, relayout1, tv_label1, tv_label2. If both labels are missing,
      // only tv_label1 is reported, because the first break ends the block.
      id = R.id.btn_explicit;
      // A view with this ID that is not a CheckBox fails the cast with ClassCastException rather
      // than reaching the missing-view message.
      CheckBox btnExplicit = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (btnExplicit == null) {
        break missingId;
      }

      id = R.id.relayout1;
      RelativeLayout relayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayout1 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Requires the layout's root to be a FrameLayout; any other type fails this cast with
      // ClassCastException.
      return new FragNiheartradioExplicitContentBinding((FrameLayout) rootView, btnExplicit,
          relayout1, tvLabel1, tvLabel2);
    }
    // id still holds the ID whose lookup returned null, because every lookup stores its ID in id
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
