/*
 * Gives typed access to the six required children of the frag_new_pandora_index layout, whose root
 * must be a LinearLayout. inflate builds the tree and hands its root to bind, which checks each id
 * in a fixed order. bind builds an instance only when all six views are present; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragNewPandoraIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TextView emptyDec;

  @NonNull
  public final LPRecyclerView fragPandoraIndexRv;

  @NonNull
  public final ImageView pandoraHeaderBack;

  @NonNull
  public final TextView pandoraHeaderTitle;

  @NonNull
  public final ImageView pandoraSettingBtn;

  /**
   * Called only from bind once every lookup has returned a view, so all fields are non-null from
   * construction on.
   */
  private FragNewPandoraIndexBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull TextView emptyDec,
      @NonNull LPRecyclerView fragPandoraIndexRv, @NonNull ImageView pandoraHeaderBack,
      @NonNull TextView pandoraHeaderTitle, @NonNull ImageView pandoraSettingBtn) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.emptyDec = emptyDec;
    this.fragPandoraIndexRv = fragPandoraIndexRv;
    this.pandoraHeaderBack = pandoraHeaderBack;
    this.pandoraHeaderTitle = pandoraHeaderTitle;
    this.pandoraSettingBtn = pandoraSettingBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, so the root has no container
   * layout parameters and is left for the caller to place.
   */
  @NonNull
  public static FragNewPandoraIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewPandoraIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters. The explicit addView below
    // does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_new_pandora_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewPandoraIndexBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently tried id, so breaking out leaves it on the missing view.
    missingId: {
      // In this layout, contentContainer is a FrameLayout; a view of another class under this id
      // fails the assignment with a ClassCastException.
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.empty_dec;
      TextView emptyDec = ViewBindings.findChildViewById(rootView, id);
      if (emptyDec == null) {
        break missingId;
      }

      id = R.id.frag_pandora_index_rv;
      LPRecyclerView fragPandoraIndexRv = ViewBindings.findChildViewById(rootView, id);
      if (fragPandoraIndexRv == null) {
        break missingId;
      }

      id = R.id.pandora_header_back;
      ImageView pandoraHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (pandoraHeaderBack == null) {
        break missingId;
      }

      id = R.id.pandora_header_title;
      TextView pandoraHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (pandoraHeaderTitle == null) {
        break missingId;
      }

      id = R.id.pandora_setting_btn;
      ImageView pandoraSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (pandoraSettingBtn == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException otherwise, but only
      // after all six lookups have passed.
      return new FragNewPandoraIndexBinding((LinearLayout) rootView, contentContainer, emptyDec,
          fragPandoraIndexRv, pandoraHeaderBack, pandoraHeaderTitle, pandoraSettingBtn);
    }
    // Example: if frag_pandora_index_rv is absent, the first two lookups pass, id is left at
    // R.id.frag_pandora_index_rv, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
