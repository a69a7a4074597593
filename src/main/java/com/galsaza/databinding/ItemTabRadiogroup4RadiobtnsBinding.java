/*
 * Maps the item_tab_radiogroup_4_radiobtns layout onto typed fields: four radio buttons, their
 * RadioGroup and a LinearLayout child, next to the LinearLayout root. inflate creates the tree and
 * calls bind. bind tries six ids in turn; at the first absent one it leaves the labelled block and
 * throws an exception naming it. A returned binding therefore has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTabRadiogroup4RadiobtnsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RadioButton radioFour;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final RadioGroup radiogroup;

  public final LinearLayout tabhostLayout;

  /**
   * Parameter order is radioFour, radioOne, radioThree, radioTwo; bind passes its locals in the
   * same order, and because all are RadioButton, a mismatch would still compile.
   */
  private ItemTabRadiogroup4RadiobtnsBinding(LinearLayout rootView,
      RadioButton radioFour, RadioButton radioOne, RadioButton radioThree,
      RadioButton radioTwo, RadioGroup radiogroup,
      LinearLayout tabhostLayout) {
    this.rootView = rootView;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.radiogroup = radiogroup;
    this.tabhostLayout = tabhostLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTabRadiogroup4RadiobtnsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, it only shapes the root's layout parameters during inflation; addView
   * attaches the root afterwards and throws if attachToParent is true with a null parent.
   */
  public static ItemTabRadiogroup4RadiobtnsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_radiogroup_4_radiobtns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTabRadiogroup4RadiobtnsBinding bind(View rootView) {
    // On the first missing child view, its id is reported in the exception below.
    int id;
    missingId: {
      // radio_four is checked first, so if it and radio_one are both absent, only radio_four
      // appears in the exception.
      id = R.id.radio_four;
      // A found view of another class fails this cast with ClassCastException, not with the
      // missing-view exception.
      RadioButton radioFour = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabhostLayout == null) {
        break missingId;
      }

      return new ItemTabRadiogroup4RadiobtnsBinding((LinearLayout) rootView, radioFour, radioOne,
          radioThree, radioTwo, radiogroup, tabhostLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
