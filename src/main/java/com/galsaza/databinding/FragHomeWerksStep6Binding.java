/*
 * Binds the frag_home_werks_step6 layout, rooted at a LinearLayout, to twelve typed child views,
 * among them three ImageViews, three RadioButtons and a Button. inflate creates the tree and calls
 * bind; bind finds each id in turn and passes all of them to the private constructor. Any absent
 * id stops bind with a NullPointerException that names it, so a returned holder never has an unset
 * field. getRoot exposes the root view to callers.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragHomeWerksStep6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkip;

  /**
   * ivVersion1 to ivVersion3 and rb1 to rb3 are separate fields with separate ids; nothing here
   * ties an image to a radio button or groups the buttons, so any pairing is left to callers.
   */
  @NonNull
  public final ImageView ivVersion1;

  @NonNull
  public final ImageView ivVersion2;

  @NonNull
  public final ImageView ivVersion3;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  /**
   * vbtn1 is a Button while btnSkip is a TextView; each lookup is cast to its declared type, so
   * changing a widget type in the layout needs a matching change to the field type.
   */
  @NonNull
  public final Button vbtn1;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final TextView vtv1;

  @NonNull
  public final TextView vtv2;

  private FragHomeWerksStep6Binding(@NonNull LinearLayout rootView, @NonNull TextView btnSkip,
      @NonNull ImageView ivVersion1, @NonNull ImageView ivVersion2, @NonNull ImageView ivVersion3,
      @NonNull LinearLayout ll1, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull Button vbtn1, @NonNull RelativeLayout vlayout1,
      @NonNull TextView vtv1, @NonNull TextView vtv2) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.ivVersion1 = ivVersion1;
    this.ivVersion2 = ivVersion2;
    this.ivVersion3 = ivVersion3;
    this.ll1 = ll1;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.vbtn1 = vbtn1;
    this.vlayout1 = vlayout1;
    this.vtv1 = vtv1;
    this.vtv2 = vtv2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeWerksStep6Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is built unattached and without parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeWerksStep6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards keeps one code path for both flag
    // values; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_home_werks_step6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeWerksStep6Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first; leaving this block early carries the id of the failed lookup to
    // the code after the block.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The three iv_version ids are checked one after another, so if iv_version2 is missing the
      // search stops there and ll1 and the radio buttons are never looked up.
      id = R.id.iv_version1;
      ImageView ivVersion1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion1 == null) {
        break missingId;
      }

      id = R.id.iv_version2;
      ImageView ivVersion2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion2 == null) {
        break missingId;
      }

      id = R.id.iv_version3;
      ImageView ivVersion3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion3 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // rb1 to rb3 are looked up after ll1; with ll1 and rb2 both absent, the error names ll1.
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

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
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

      // Root must be a LinearLayout, or this cast throws ClassCastException before any holder
      // exists.
      return new FragHomeWerksStep6Binding((LinearLayout) rootView, btnSkip, ivVersion1, ivVersion2,
          ivVersion3, ll1, rb1, rb2, rb3, vbtn1, vlayout1, vtv1, vtv2);
    }
    // Uses the resource name, not the number, for the message, so the exception shows the missing
    // view by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
