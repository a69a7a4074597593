/*
 * Gives typed access to the sign-up form layout. Under a RelativeLayout root it holds a body
 * LinearLayout, a sign-in Button, an agreement CheckBox with its TextView, four EditText fields, a
 * label, a male/female RadioGroup and an included navigation header. Either inflate overload
 * produces the tree and hands it to bind. Bind checks each of the thirteen required children in a
 * fixed order and fills the final fields through the private constructor. The first child not
 * found aborts construction with a NullPointerException carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioSignUpBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout body;

  public final Button btnSignIn;

  /**
   * The agreement CheckBox and the tvAgree TextView are separate fields, so reading the checked
   * state and changing the text go through different references.
   */
  public final CheckBox cbAgree;

  /**
   * Four EditText fields share one type: etBirthYear, etZipCode, iheartAccontEdit and
   * iheartPasswordEdit. They are told apart only by the ids bind looked them up with.
   */
  public final EditText etBirthYear;

  public final EditText etZipCode;

  public final EditText iheartAccontEdit;

  public final EditText iheartPasswordEdit;

  public final RadioButton radioFemale;

  public final RadioButton radioMale;

  public final TextView tvAgree;

  public final TextView tvLabel;

  /**
   * Holds the binding of the included header, built by ItemNavigationBarBinding.bind, not a raw
   * View.
   */
  public final ItemNavigationBarBinding vheader;

  public final RadioGroup vradioGroup;

  private FragNiheartradioSignUpBinding(RelativeLayout rootView,
      LinearLayout body, Button btnSignIn, CheckBox cbAgree,
      EditText etBirthYear, EditText etZipCode,
      EditText iheartAccontEdit, EditText iheartPasswordEdit,
      RadioButton radioFemale, RadioButton radioMale,
      TextView tvAgree, TextView tvLabel,
      ItemNavigationBarBinding vheader, RadioGroup vradioGroup) {
    this.rootView = rootView;
    this.body = body;
    this.btnSignIn = btnSignIn;
    this.cbAgree = cbAgree;
    this.etBirthYear = etBirthYear;
    this.etZipCode = etZipCode;
    this.iheartAccontEdit = iheartAccontEdit;
    this.iheartPasswordEdit = iheartPasswordEdit;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.tvAgree = tvAgree;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
    this.vradioGroup = vradioGroup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNiheartradioSignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNiheartradioSignUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater is told not to attach, so the root
    // itself comes back. Attaching then follows the caller's flag.
    View root = inflater.inflate(R.layout.frag_niheartradio_sign_up, parent, false);
    // A true attachToParent with a null parent makes addView throw, so callers wanting attachment
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNiheartradioSignUpBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run body, btn_sign_in, cb_agree, et_birth_year, et_zip_code, iheart_accont_edit,
    // iheart_password_edit, radio_female, radio_male, tv_agree, tv_label, vheader, vradio_group.
    // For example, if et_zip_code and tv_label are both absent, the break after et_zip_code fires
    // first, so only et_zip_code is reported.
    missingId: {
      id = R.id.body;
      LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_birth_year;
      // If a view with this id exists but is not an EditText, the cast throws ClassCastException
      // instead of the missing-view error.
      EditText etBirthYear = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etBirthYear == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText etZipCode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.iheart_accont_edit;
      EditText iheartAccontEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (iheartAccontEdit == null) {
        break missingId;
      }

      id = R.id.iheart_password_edit;
      EditText iheartPasswordEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (iheartPasswordEdit == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is confirmed present as a View, then its own binding resolves the children
      // inside it.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vradio_group;
      RadioGroup vradioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (vradioGroup == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Several are the same type
      // (four EditTexts, two RadioButtons, two TextViews), so a swap would compile and silently
      // store views in the wrong fields.
      return new FragNiheartradioSignUpBinding((RelativeLayout) rootView, body, btnSignIn, cbAgree,
          etBirthYear, etZipCode, iheartAccontEdit, iheartPasswordEdit, radioFemale, radioMale,
          tvAgree, tvLabel, binding_vheader, vradioGroup);
    }
    // getResourceName maps the failed id to a name of the form package:id/entry, which is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
