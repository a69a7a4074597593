/*
 * Binds the Orbitsound variant of the add-more-services screen,
 * R.layout.act_add_more_services_orbitsound, to typed fields. inflate builds the tree and bind
 * resolves thirteen children in order: feedback and version rows with their labels, an intro row
 * and its text, a services label, two buttons, a frame container, the header, a list and a title.
 * Here the header is a plain RelativeLayout, not a nested binding, so its children are exposed
 * directly as fields of this class. The root must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ActAddMoreServicesOrbitsoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout feedbackItem;

  @NonNull
  public final TextView feedbackName;

  @NonNull
  public final RelativeLayout rlIntro;

  @NonNull
  public final TextView txtMoreService;

  @NonNull
  public final Button vback;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final RelativeLayout versionItem;

  @NonNull
  public final TextView versionName;

  /**
   * Held as a RelativeLayout, not an ItemNavigationBarBinding as in the other add-more-services
   * bindings.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final Button vmore;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtIntroducation;

  /**
   * Parameters follow the order in which bind resolves the views. A reordering there must be
   * mirrored here and in the constructor call.
   */
  private ActAddMoreServicesOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout feedbackItem, @NonNull TextView feedbackName,
      @NonNull RelativeLayout rlIntro, @NonNull TextView txtMoreService, @NonNull Button vback,
      @NonNull FrameLayout vcontent, @NonNull RelativeLayout versionItem,
      @NonNull TextView versionName, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull Button vmore, @NonNull TextView vtitle, @NonNull TextView vtxtIntroducation) {
    this.rootView = rootView;
    this.feedbackItem = feedbackItem;
    this.feedbackName = feedbackName;
    this.rlIntro = rlIntro;
    this.txtMoreService = txtMoreService;
    this.vback = vback;
    this.vcontent = vcontent;
    this.versionItem = versionItem;
    this.versionName = versionName;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
    this.vtxtIntroducation = vtxtIntroducation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddMoreServicesOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and no attachment, so no addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddMoreServicesOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Whatever parent is passed only informs layout params. Attaching is done by the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.act_add_more_services_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddMoreServicesOrbitsoundBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Thirteen lookups share one exit. Example: if vback and vtitle are both absent, the break
    // happens at vback, which is checked earlier, and only vback is named.
    missingId: {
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

      id = R.id.rl_intro;
      RelativeLayout rlIntro = ViewBindings.findChildViewById(rootView, id);
      if (rlIntro == null) {
        break missingId;
      }

      id = R.id.txt_more_service;
      TextView txtMoreService = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreService == null) {
        break missingId;
      }

      id = R.id.vback;
      // vback and vmore must be Buttons in the layout. Another view type there fails at assignment
      // rather than being reported as missing.
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vcontent;
      FrameLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.version_item;
      RelativeLayout versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found like any other child. Nothing is bound inside it, so a header lacking its own
      // subviews still binds.
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      // vlist is required here. A layout without it cannot be bound even though every other field
      // resolved.
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      Button vmore = ViewBindings.findChildViewById(rootView, id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt_introducation;
      TextView vtxtIntroducation = ViewBindings.findChildViewById(rootView, id);
      if (vtxtIntroducation == null) {
        break missingId;
      }

      // All children found. The root cast is the last check, and a non-RelativeLayout root throws
      // ClassCastException.
      return new ActAddMoreServicesOrbitsoundBinding((RelativeLayout) rootView, feedbackItem,
          feedbackName, rlIntro, txtMoreService, vback, vcontent, versionItem, versionName,
          vheader, vlist, vmore, vtitle, vtxtIntroducation);
    }
    // id still holds the failed lookup's id because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
