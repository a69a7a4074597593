/*
 * Binds R.layout.frag_deezer_search_new: a LinearLayout root and seventeen child views. Among them
 * are a RadioGroup with six RadioButtons, an EditText, two LPRecyclerView lists, and several
 * ImageViews, TextViews and layouts. inflate builds the tree and passes it to bind, which resolves
 * every child by id in a fixed order. The binding is only constructed once all seventeen are
 * found; otherwise a NullPointerException names the first missing id.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDeezerSearchNewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView deezerHeaderBack;

  public final RadioButton deezerRadioFive;

  public final RadioButton deezerRadioFour;

  /**
   * The RadioGroup and its six buttons are bound as separate fields. bind finds each button by its
   * own id under the root, not through the group.
   */
  public final RadioGroup deezerRadioGroup;

  public final RadioButton deezerRadioOne;

  public final RadioButton deezerRadioSix;

  public final RadioButton deezerRadioThree;

  public final RadioButton deezerRadioTwo;

  public final ImageView deezerSearchDel;

  public final EditText deezerSearchEd;

  public final RelativeLayout deezerSearchEmpty;

  public final ImageView deezerSearchIcon;

  public final LinearLayout deezerSearchResultContainer;

  public final TextView emptyDec;

  /**
   * Both LPRecyclerView fields are resolved from their own ids. The generic lookup casts on
   * assignment, so a different view type under either id fails with ClassCastException.
   */
  public final LPRecyclerView fragDeezerSearchHistoryRv;

  public final LPRecyclerView fragDeezerSearchResultRv;

  public final TextView vsearchMsg;

  /**
   * Private, so instances are created only by bind, after all seventeen lookups have succeeded.
   */
  private FragDeezerSearchNewBinding(LinearLayout rootView,
      ImageView deezerHeaderBack, RadioButton deezerRadioFive,
      RadioButton deezerRadioFour, RadioGroup deezerRadioGroup,
      RadioButton deezerRadioOne, RadioButton deezerRadioSix,
      RadioButton deezerRadioThree, RadioButton deezerRadioTwo,
      ImageView deezerSearchDel, EditText deezerSearchEd,
      RelativeLayout deezerSearchEmpty, ImageView deezerSearchIcon,
      LinearLayout deezerSearchResultContainer, TextView emptyDec,
      LPRecyclerView fragDeezerSearchHistoryRv,
      LPRecyclerView fragDeezerSearchResultRv, TextView vsearchMsg) {
    this.rootView = rootView;
    this.deezerHeaderBack = deezerHeaderBack;
    this.deezerRadioFive = deezerRadioFive;
    this.deezerRadioFour = deezerRadioFour;
    this.deezerRadioGroup = deezerRadioGroup;
    this.deezerRadioOne = deezerRadioOne;
    this.deezerRadioSix = deezerRadioSix;
    this.deezerRadioThree = deezerRadioThree;
    this.deezerRadioTwo = deezerRadioTwo;
    this.deezerSearchDel = deezerSearchDel;
    this.deezerSearchEd = deezerSearchEd;
    this.deezerSearchEmpty = deezerSearchEmpty;
    this.deezerSearchIcon = deezerSearchIcon;
    this.deezerSearchResultContainer = deezerSearchResultContainer;
    this.emptyDec = emptyDec;
    this.fragDeezerSearchHistoryRv = fragDeezerSearchHistoryRv;
    this.fragDeezerSearchResultRv = fragDeezerSearchResultRv;
    this.vsearchMsg = vsearchMsg;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  public static FragDeezerSearchNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, and attaching happens through addView only when
   * attachToParent is true. In that case parent must be non-null, or addView throws
   * NullPointerException.
   */
  public static FragDeezerSearchNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_deezer_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup first writes its id into id, then breaks out of the labeled block on null. After
   * the block, id therefore identifies the view that was not found.
   */
  public static FragDeezerSearchNewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deezer_header_back;
      ImageView deezerHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (deezerHeaderBack == null) {
        break missingId;
      }

      // The lookup order is fixed. If deezer_radio_one and deezer_radio_five were both missing,
      // deezer_radio_five is checked first and is the one reported.
      id = R.id.deezer_radio_five;
      RadioButton deezerRadioFive = ViewBindings.findChildViewById(rootView, id);
      if (deezerRadioFive == null) {
        break missingId;
      }

      id = R.id.deezer_radio_four;
      RadioButton deezerRadioFour = ViewBindings.findChildViewById(rootView, id);
      if (deezerRadioFour == null) {
        break missingId;
      }

      id = R.id.deezer_radio_group;
      // The group is checked between buttons, and each of these lookups succeeds or fails on its
      // own, independent of the others.
      RadioGroup deezerRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (deezerRadioGroup == null) {
        break missingId;
      }

      id = R.id.deezer_radio_one;
      RadioButton deezerRadioOne = ViewBindings.findChildViewById(rootView, id);
      if (deezerRadioOne == null) {
        break missingId;
      }

      id = R.id.deezer_radio_six;
      RadioButton deezerRadioSix = ViewBindings.findChildViewById(rootView, id);
      if (deezerRadioSix == null) {
        break missingId;
      }

      id = R.id.deezer_radio_three;
      RadioButton deezerRadioThree = ViewBindings.findChildViewById(rootView, id);
      if (deezerRadioThree == null) {
        break missingId;
      }

      id = R.id.deezer_radio_two;
      RadioButton deezerRadioTwo = ViewBindings.findChildViewById(rootView, id);
      if (deezerRadioTwo == null) {
        break missingId;
      }

      id = R.id.deezer_search_del;
      ImageView deezerSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (deezerSearchDel == null) {
        break missingId;
      }

      id = R.id.deezer_search_ed;
      EditText deezerSearchEd = ViewBindings.findChildViewById(rootView, id);
      if (deezerSearchEd == null) {
        break missingId;
      }

      id = R.id.deezer_search_empty;
      RelativeLayout deezerSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (deezerSearchEmpty == null) {
        break missingId;
      }

      id = R.id.deezer_search_icon;
      ImageView deezerSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (deezerSearchIcon == null) {
        break missingId;
      }

      id = R.id.deezer_search_result_container;
      // Found by its own id under the root, so it is a separate LinearLayout from the root that
      // getRoot returns.
      LinearLayout deezerSearchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (deezerSearchResultContainer == null) {
        break missingId;
      }

      id = R.id.empty_dec;
      TextView emptyDec = ViewBindings.findChildViewById(rootView, id);
      if (emptyDec == null) {
        break missingId;
      }

      id = R.id.frag_deezer_search_history_rv;
      LPRecyclerView fragDeezerSearchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (fragDeezerSearchHistoryRv == null) {
        break missingId;
      }

      id = R.id.frag_deezer_search_result_rv;
      LPRecyclerView fragDeezerSearchResultRv = ViewBindings.findChildViewById(rootView, id);
      if (fragDeezerSearchResultRv == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children are found, so a wrong root type
      // surfaces as ClassCastException here rather than as a missing-view error.
      return new FragDeezerSearchNewBinding((LinearLayout) rootView, deezerHeaderBack,
          deezerRadioFive, deezerRadioFour, deezerRadioGroup, deezerRadioOne, deezerRadioSix,
          deezerRadioThree, deezerRadioTwo, deezerSearchDel, deezerSearchEd, deezerSearchEmpty,
          deezerSearchIcon, deezerSearchResultContainer, emptyDec, fragDeezerSearchHistoryRv,
          fragDeezerSearchResultRv, vsearchMsg);
    }
    // The resource name for the last assigned id goes into the exception message. A layout lacking
    // deezer_header_back, for example, is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
