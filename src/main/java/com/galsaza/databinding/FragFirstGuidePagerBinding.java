/*
 * Holds typed references to the four required children of the frag_first_guide_pager layout, whose
 * root is a RelativeLayout. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or hand an already inflated view to bind directly. bind
 * resolves each child by ID and only then builds the instance. All fields are final, so the
 * references stay fixed for the life of the binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragFirstGuidePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout centerPager;

  @NonNull
  public final TextView guidePagerHint;

  @NonNull
  public final ImageView guidePagerImg;

  @NonNull
  public final Button nextBtn;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field was found
   * non-null.
   */
  private FragFirstGuidePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout centerPager, @NonNull TextView guidePagerHint,
      @NonNull ImageView guidePagerImg, @NonNull Button nextBtn) {
    this.rootView = rootView;
    this.centerPager = centerPager;
    this.guidePagerHint = guidePagerHint;
    this.guidePagerImg = guidePagerImg;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFirstGuidePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFirstGuidePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the root is returned rather than
    // the parent; the parent, if given, only supplies layout params. attachToParent true needs a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.frag_first_guide_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFirstGuidePagerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.center_pager;
      LinearLayout centerPager = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerPager == null) {
        break missingId;
      }

      id = R.id.guide_pager_hint;
      TextView guidePagerHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guidePagerHint == null) {
        break missingId;
      }

      id = R.id.guide_pager_img;
      ImageView guidePagerImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guidePagerImg == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      return new FragFirstGuidePagerBinding((RelativeLayout) rootView, centerPager, guidePagerHint,
          guidePagerImg, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
