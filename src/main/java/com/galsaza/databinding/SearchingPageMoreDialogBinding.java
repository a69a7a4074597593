/*
 * Binds a dialog layout with a LinearLayout root to fifteen typed children: a cancel button, two
 * RelativeLayout rows that each pair two images with a title, an extra RelativeLayout, content and
 * bottom LinearLayouts, and three views typed only as View. inflate builds
 * R.layout.searching_page_more_dialog and passes it to bind. bind checks every child in
 * declaration order before building the holder, so a binding exists only when all fifteen were
 * found under the root. If any is absent, no holder is made and an exception names the first id
 * that failed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class SearchingPageMoreDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivFaqIcon;

  @NonNull
  public final ImageView ivFeedbackIcon;

  @NonNull
  public final ImageView ivMoreFaq;

  @NonNull
  public final ImageView ivMoreFeedback;

  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final RelativeLayout rlFaq;

  @NonNull
  public final RelativeLayout rlFeedback;

  @NonNull
  public final TextView tvFaqTitle;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final LinearLayout vbottom;

  /**
   * Typed as plain View, like vspilt and vspilt2, so any view class with this id satisfies the
   * lookup and no subclass cast can fail for it.
   */
  @NonNull
  public final View vbottomSpilt;

  @NonNull
  public final LinearLayout vcontent;

  @NonNull
  public final View vspilt;

  @NonNull
  public final View vspilt2;

  private SearchingPageMoreDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ImageView ivFaqIcon, @NonNull ImageView ivFeedbackIcon,
      @NonNull ImageView ivMoreFaq, @NonNull ImageView ivMoreFeedback,
      @NonNull RelativeLayout popLayout, @NonNull RelativeLayout rlFaq,
      @NonNull RelativeLayout rlFeedback, @NonNull TextView tvFaqTitle,
      @NonNull TextView tvFeedbackTitle, @NonNull LinearLayout vbottom,
      @NonNull View vbottomSpilt, @NonNull LinearLayout vcontent, @NonNull View vspilt,
      @NonNull View vspilt2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivFaqIcon = ivFaqIcon;
    this.ivFeedbackIcon = ivFeedbackIcon;
    this.ivMoreFaq = ivMoreFaq;
    this.ivMoreFeedback = ivMoreFeedback;
    this.popLayout = popLayout;
    this.rlFaq = rlFaq;
    this.rlFeedback = rlFeedback;
    this.tvFaqTitle = tvFaqTitle;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.vbottom = vbottom;
    this.vbottomSpilt = vbottomSpilt;
    this.vcontent = vcontent;
    this.vspilt = vspilt;
    this.vspilt2 = vspilt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchingPageMoreDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early means the child with the current id is missing.
    int id;
    // The fifteen lookups share one id variable and stop at the first null. A layout lacking both
    // rl_faq and vspilt2 is reported only as lacking rl_faq, because the chain never reaches
    // vspilt2.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById is generic, so assigning its result to a Button inserts a cast. A view
      // with this id that is not a Button throws ClassCastException rather than being reported as
      // missing, and the same holds for every typed lookup below.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_faq_icon;
      ImageView ivFaqIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFaqIcon == null) {
        break missingId;
      }

      id = R.id.iv_feedback_icon;
      ImageView ivFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackIcon == null) {
        break missingId;
      }

      id = R.id.iv_more_faq;
      ImageView ivMoreFaq = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFaq == null) {
        break missingId;
      }

      id = R.id.iv_more_feedback;
      ImageView ivMoreFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFeedback == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      // pop_layout is searched for as a descendant like the others, not taken from the root, so it
      // must be a separate view inside the inflated tree.
      RelativeLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.rl_faq;
      RelativeLayout rlFaq = ViewBindings.findChildViewById(rootView, id);
      if (rlFaq == null) {
        break missingId;
      }

      id = R.id.rl_feedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      TextView tvFaqTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vbottom_spilt;
      // No type beyond View is required here, so this step can fail only by the id being absent
      // under the root.
      View vbottomSpilt = ViewBindings.findChildViewById(rootView, id);
      if (vbottomSpilt == null) {
        break missingId;
      }

      id = R.id.vcontent;
      LinearLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt2;
      View vspilt2 = ViewBindings.findChildViewById(rootView, id);
      if (vspilt2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups succeed; a root of another
      // class is detected last, as a ClassCastException.
      return new SearchingPageMoreDialogBinding((LinearLayout) rootView, btnCancel, ivFaqIcon,
          ivFeedbackIcon, ivMoreFaq, ivMoreFeedback, popLayout, rlFaq, rlFeedback, tvFaqTitle,
          tvFeedbackTitle, vbottom, vbottomSpilt, vcontent, vspilt, vspilt2);
    }
    // Reached only through a break, after id has been set to the failing lookup, so the name
    // always matches the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchingPageMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchingPageMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes layout params, and the optional
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.searching_page_more_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
