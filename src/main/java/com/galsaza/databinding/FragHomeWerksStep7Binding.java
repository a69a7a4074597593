/*
 * Binds the frag_home_werks_step7 layout, rooted at a FrameLayout, to twenty-five typed fields:
 * three EditTexts, six RadioButtons, three RadioGroups, eight TextViews, three layouts, an
 * ImageView and a Button. inflate builds the tree and calls bind, which looks up the ids one after
 * another inside a labelled block and returns the holder only after all twenty-five are found. The
 * first absent id leaves the block, and its resource name goes into a NullPointerException.
 * getRoot returns the FrameLayout that bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragHomeWerksStep7Binding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSkip;

  /**
   * Holds the EditText found under ed_email; this binding stores the widget and reads no text from
   * it.
   */
  @NonNull
  public final EditText edEmail;

  @NonNull
  public final EditText edName;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final ImageView ivCall;

  /**
   * The six RadioButtons and three RadioGroups are stored as separate fields; bind does not check
   * which group holds which button, only that each id exists under the root.
   */
  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  /**
   * Fields are declared in the order One, Thr, Two, and bind searches them in that same order, not
   * One, Two, Thr.
   */
  @NonNull
  public final RadioGroup rgGroupOne;

  @NonNull
  public final RadioGroup rgGroupThr;

  @NonNull
  public final RadioGroup rgGroupTwo;

  @NonNull
  public final TextView userTips;

  @NonNull
  public final LinearLayout usermsgLl;

  @NonNull
  public final TextView vback;

  @NonNull
  public final RelativeLayout vbackRl;

  @NonNull
  public final Button vbtn1;

  /**
   * A LinearLayout here, so a view of another type under vlayout1 fails at the cast in bind with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout vlayout1;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  @NonNull
  public final TextView vtv3;

  @NonNull
  public final TextView vtv4;

  @NonNull
  public final TextView vtv5;

  /**
   * Takes twenty-six views in declaration order; the call in bind must pass them in the same
   * order, and since many share a type, such as the six RadioButtons or five vtv TextViews, a swap
   * would still compile but attach the wrong views to fields.
   */
  private FragHomeWerksStep7Binding(@NonNull FrameLayout rootView, @NonNull TextView btnSkip,
      @NonNull EditText edEmail, @NonNull EditText edName, @NonNull EditText edPhone,
      @NonNull ImageView ivCall, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull RadioButton rb4, @NonNull RadioButton rb5,
      @NonNull RadioButton rb6, @NonNull RadioGroup rgGroupOne, @NonNull RadioGroup rgGroupThr,
      @NonNull RadioGroup rgGroupTwo, @NonNull TextView userTips, @NonNull LinearLayout usermsgLl,
      @NonNull TextView vback, @NonNull RelativeLayout vbackRl, @NonNull Button vbtn1,
      @NonNull LinearLayout vlayout1, @NonNull TextView vtv1, @NonNull TextView vtv2,
      @NonNull TextView vtv3, @NonNull TextView vtv4, @NonNull TextView vtv5) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.edEmail = edEmail;
    this.edName = edName;
    this.edPhone = edPhone;
    this.ivCall = ivCall;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rgGroupOne = rgGroupOne;
    this.rgGroupThr = rgGroupThr;
    this.rgGroupTwo = rgGroupTwo;
    this.userTips = userTips;
    this.usermsgLl = usermsgLl;
    this.vback = vback;
    this.vbackRl = vbackRl;
    this.vbtn1 = vbtn1;
    this.vlayout1 = vlayout1;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
    this.vtv3 = vtv3;
    this.vtv4 = vtv4;
    this.vtv5 = vtv5;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeWerksStep7Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeWerksStep7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the flag below decides attaching, and a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_home_werks_step7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeWerksStep7Binding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump past the constructor call to the exception code with
    // id still set to the failing lookup.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // Each lookup follows one pattern: set id, search under the root, leave the block if nothing
      // is found; with ed_email present and ed_name absent, id holds ed_name when the block exits
      // and the message names it.
      id = R.id.ed_email;
      EditText edEmail = ViewBindings.findChildViewById(rootView, id);
      if (edEmail == null) {
        break missingId;
      }

      id = R.id.ed_name;
      EditText edName = ViewBindings.findChildViewById(rootView, id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_phone;
      EditText edPhone = ViewBindings.findChildViewById(rootView, id);
      if (edPhone == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      // The six radio buttons are searched in number order, so the lowest-numbered missing one is
      // reported first.
      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rg_group_one;
      RadioGroup rgGroupOne = ViewBindings.findChildViewById(rootView, id);
      if (rgGroupOne == null) {
        break missingId;
      }

      // rg_group_thr is searched before rg_group_two, so if both are missing the error names
      // rg_group_thr.
      id = R.id.rg_group_thr;
      RadioGroup rgGroupThr = ViewBindings.findChildViewById(rootView, id);
      if (rgGroupThr == null) {
        break missingId;
      }

      id = R.id.rg_group_two;
      RadioGroup rgGroupTwo = ViewBindings.findChildViewById(rootView, id);
      if (rgGroupTwo == null) {
        break missingId;
      }

      id = R.id.user_tips;
      TextView userTips = ViewBindings.findChildViewById(rootView, id);
      if (userTips == null) {
        break missingId;
      }

      id = R.id.usermsg_ll;
      // The result is assigned to LinearLayout, so a different view type under usermsg_ll fails
      // here with ClassCastException rather than with the missing-view message.
      LinearLayout usermsgLl = ViewBindings.findChildViewById(rootView, id);
      if (usermsgLl == null) {
        break missingId;
      }

      id = R.id.vback;
      TextView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vback_rl;
      RelativeLayout vbackRl = ViewBindings.findChildViewById(rootView, id);
      if (vbackRl == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      LinearLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vtv1;
      TextView vtv1 = ViewBindings.findChildViewById(rootView, id);
      if (vtv1 == null) {
        break missingId;
      }

      id = R.id.vtv2;
      TextView vtv2 = ViewBindings.findChildViewById(rootView, id);
      if (vtv2 == null) {
        break missingId;
      }

      id = R.id.vtv3;
      TextView vtv3 = ViewBindings.findChildViewById(rootView, id);
      if (vtv3 == null) {
        break missingId;
      }

      id = R.id.vtv4;
      TextView vtv4 = ViewBindings.findChildViewById(rootView, id);
      if (vtv4 == null) {
        break missingId;
      }

      // vtv5 is the last id checked; reaching the constructor call means all twenty-five lookups
      // succeeded.
      id = R.id.vtv5;
      TextView vtv5 = ViewBindings.findChildViewById(rootView, id);
      if (vtv5 == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, matching getRoot.
      return new FragHomeWerksStep7Binding((FrameLayout) rootView, btnSkip, edEmail, edName,
          edPhone, ivCall, rb1, rb2, rb3, rb4, rb5, rb6, rgGroupOne, rgGroupThr, rgGroupTwo,
          userTips, usermsgLl, vback, vbackRl, vbtn1, vlayout1, vtv1, vtv2, vtv3, vtv4, vtv5);
    }
    // getResourceName throws Resources.NotFoundException for an id without a name, which would
    // replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
