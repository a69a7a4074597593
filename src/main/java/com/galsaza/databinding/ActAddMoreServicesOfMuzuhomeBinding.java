/*
 * Binds the Muzuhome variant of the add-more-services screen,
 * R.layout.act_add_more_services_of_muzuhome. It nests the services content layout rather than a
 * list. bind first finds the included content view and binds it with
 * ActAddMoreServicesContentBinding.bind, exposing its tabs, streaming-protocols list and own list
 * as addMoreServicesContent. It then resolves the feedback row, layouts, frame container and
 * header, and wraps the header in an ItemNavigationBarBinding. The root RelativeLayout doubles as
 * vparentview.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActAddMoreServicesOfMuzuhomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Gives access to the included content's views through their own typed fields, for example
   * addMoreServicesContent.tabLayout.
   */
  @NonNull
  public final ActAddMoreServicesContentBinding addMoreServicesContent;

  @NonNull
  public final RelativeLayout feedbackItem;

  @NonNull
  public final TextView feedbackName;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout vbglayout;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vparentview;

  private ActAddMoreServicesOfMuzuhomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ActAddMoreServicesContentBinding addMoreServicesContent,
      @NonNull RelativeLayout feedbackItem, @NonNull TextView feedbackName,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout vbglayout,
      @NonNull FrameLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull RelativeLayout vparentview) {
    this.rootView = rootView;
    this.addMoreServicesContent = addMoreServicesContent;
    this.feedbackItem = feedbackItem;
    this.feedbackName = feedbackName;
    this.linearLayout1 = linearLayout1;
    this.vbglayout = vbglayout;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vparentview = vparentview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddMoreServicesOfMuzuhomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent. The returned RelativeLayout root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddMoreServicesOfMuzuhomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The included content layout is inflated as part of this tree, so bind can find it by id
    // without a second inflation.
    View root = inflater.inflate(R.layout.act_add_more_services_of_muzuhome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddMoreServicesOfMuzuhomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The included content is checked first. If it is present but incomplete,
    // ActAddMoreServicesContentBinding.bind throws before any of this layout's own ids are
    // checked.
    missingId: {
      id = R.id.addMoreServicesContent;
      View addMoreServicesContent = ViewBindings.findChildViewById(rootView, id);
      if (addMoreServicesContent == null) {
        break missingId;
      }
      // This nested bind also requires the included view to be a LinearLayout, because that
      // binding casts its root.
      ActAddMoreServicesContentBinding binding_addMoreServicesContent = ActAddMoreServicesContentBinding.bind(addMoreServicesContent);

      id = R.id.feedback_item;
      RelativeLayout feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = R.id.feedback_name;
      TextView feedbackName = ViewBindings.findChildViewById(rootView, id);
      if (feedbackName == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.vbglayout;
      LinearLayout vbglayout = ViewBindings.findChildViewById(rootView, id);
      if (vbglayout == null) {
        break missingId;
      }

      // vcontent is a FrameLayout here, and a differing view type in the layout would fail at this
      // assignment.
      id = R.id.vcontent;
      FrameLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Unlike ActAddMoreServicesBinding, no vlist is looked up after the header. The list lives
      // inside the nested content binding.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast twice, once here and once in the constructor call. Both casts must
      // succeed for the binding to be built.
      RelativeLayout vparentview = (RelativeLayout) rootView;

      return new ActAddMoreServicesOfMuzuhomeBinding((RelativeLayout) rootView,
          binding_addMoreServicesContent, feedbackItem, feedbackName, linearLayout1, vbglayout,
          vcontent, binding_vheader, vparentview);
    }
    // Reached only for this layout's own missing ids. Missing ids inside the included content are
    // reported by its binding instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
