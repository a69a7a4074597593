/*
 * Binds the frag_guide_pager layout, a RelativeLayout root with a TextView named btnStart, an
 * ImageView and a title TextView, to typed final fields. inflate builds the view tree and hands it
 * to bind, which resolves every child by ID before the private constructor runs.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragGuidePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available without a further cast; the cast in
   * bind accepts any TextView subclass, Button included.
   */
  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView guideContent;

  @NonNull
  public final TextView guideTitle;

  private FragGuidePagerBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnStart,
      @NonNull ImageView guideContent, @NonNull TextView guideTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.guideContent = guideContent;
    this.guideTitle = guideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragGuidePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens in the branch below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_guide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragGuidePagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_start;
      TextView btnStart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.guide_content;
      ImageView guideContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the root cast throws ClassCastException for a
      // view that is not a RelativeLayout.
      return new FragGuidePagerBinding((RelativeLayout) rootView, btnStart, guideContent,
          guideTitle);
    }
    // getResourceName gives the full name of the unmatched ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
