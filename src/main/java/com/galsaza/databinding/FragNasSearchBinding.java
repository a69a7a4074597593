/*
 * Binds R.layout.frag_nas_search, a LinearLayout root that holds an EditText, a RadioGroup and
 * four RadioButtons, two LPRecyclerView lists, and further image, text and layout views. Every one
 * of the fifteen children is required. bind looks them up one by one inside the labelled block,
 * and the constructor runs only once all of them have been found. Both inflate overloads end in
 * bind, so a layout missing any id fails at inflation rather than later, when the field is first
 * used.
 */
package com.galsaza.databinding;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragNasSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyDec;

  @NonNull
  public final LPRecyclerView fragNasSearchHistoryRv;

  @NonNull
  public final LPRecyclerView fragNasSearchResultRv;

  @NonNull
  public final ImageView nasHeaderBack;

  @NonNull
  public final RadioButton nasRadioFour;

  @NonNull
  public final RadioGroup nasRadioGroup;

  @NonNull
  public final RadioButton nasRadioOne;

  @NonNull
  public final RadioButton nasRadioThree;

  @NonNull
  public final RadioButton nasRadioTwo;

  @NonNull
  public final ImageView nasSearchDel;

  @NonNull
  public final EditText nasSearchEd;

  @NonNull
  public final ImageView nasSearchIcon;

  @NonNull
  public final RelativeLayout nasSearchTips;

  @NonNull
  public final LinearLayout nasSearchView;

  @NonNull
  public final TextView vsearchMsg;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private FragNasSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyDec,
      @NonNull LPRecyclerView fragNasSearchHistoryRv,
      @NonNull LPRecyclerView fragNasSearchResultRv, @NonNull ImageView nasHeaderBack,
      @NonNull RadioButton nasRadioFour, @NonNull RadioGroup nasRadioGroup,
      @NonNull RadioButton nasRadioOne, @NonNull RadioButton nasRadioThree,
      @NonNull RadioButton nasRadioTwo, @NonNull ImageView nasSearchDel,
      @NonNull EditText nasSearchEd, @NonNull ImageView nasSearchIcon,
      @NonNull RelativeLayout nasSearchTips, @NonNull LinearLayout nasSearchView,
      @NonNull TextView vsearchMsg) {
    this.rootView = rootView;
    this.emptyDec = emptyDec;
    this.fragNasSearchHistoryRv = fragNasSearchHistoryRv;
    this.fragNasSearchResultRv = fragNasSearchResultRv;
    this.nasHeaderBack = nasHeaderBack;
    this.nasRadioFour = nasRadioFour;
    this.nasRadioGroup = nasRadioGroup;
    this.nasRadioOne = nasRadioOne;
    this.nasRadioThree = nasRadioThree;
    this.nasRadioTwo = nasRadioTwo;
    this.nasSearchDel = nasSearchDel;
    this.nasSearchEd = nasSearchEd;
    this.nasSearchIcon = nasSearchIcon;
    this.nasSearchTips = nasSearchTips;
    this.nasSearchView = nasSearchView;
    this.vsearchMsg = vsearchMsg;
  }

  /**
   * Returns the root stored by the constructor, which is the same view that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNasSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNasSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by addView below, and only
    // when asked. A true attachToParent with a null parent would fail on that call.
    View root = inflater.inflate(R.layout.frag_nas_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNasSearchBinding bind(@NonNull View rootView) {
    // Leaving the block means a child view was missing; id then holds its id.
    int id;
    missingId: {
      // The lookups run in alphabetical order of the ids, not in their order within the layout.
      // The exception therefore names the alphabetically first missing id: if both nas_radio_four
      // and nas_search_ed are absent, only nas_radio_four is reported.
      id = R.id.empty_dec;
      TextView emptyDec = ViewBindings.findChildViewById(rootView, id);
      if (emptyDec == null) {
        // break leaves the labelled block with id still set to empty_dec, and that value is what
        // the code after the block reports.
        break missingId;
      }

      id = R.id.frag_nas_search_history_rv;
      LPRecyclerView fragNasSearchHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (fragNasSearchHistoryRv == null) {
        break missingId;
      }

      id = R.id.frag_nas_search_result_rv;
      LPRecyclerView fragNasSearchResultRv = ViewBindings.findChildViewById(rootView, id);
      if (fragNasSearchResultRv == null) {
        break missingId;
      }

      id = R.id.nas_header_back;
      ImageView nasHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (nasHeaderBack == null) {
        break missingId;
      }

      id = R.id.nas_radio_four;
      // The RadioButtons are searched from rootView, not through nasRadioGroup. Each one only has
      // to exist somewhere under the root, whichever parent holds it.
      RadioButton nasRadioFour = ViewBindings.findChildViewById(rootView, id);
      if (nasRadioFour == null) {
        break missingId;
      }

      id = R.id.nas_radio_group;
      RadioGroup nasRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (nasRadioGroup == null) {
        break missingId;
      }

      id = R.id.nas_radio_one;
      RadioButton nasRadioOne = ViewBindings.findChildViewById(rootView, id);
      if (nasRadioOne == null) {
        break missingId;
      }

      id = R.id.nas_radio_three;
      RadioButton nasRadioThree = ViewBindings.findChildViewById(rootView, id);
      if (nasRadioThree == null) {
        break missingId;
      }

      id = R.id.nas_radio_two;
      RadioButton nasRadioTwo = ViewBindings.findChildViewById(rootView, id);
      if (nasRadioTwo == null) {
        break missingId;
      }

      id = R.id.nas_search_del;
      ImageView nasSearchDel = ViewBindings.findChildViewById(rootView, id);
      if (nasSearchDel == null) {
        break missingId;
      }

      id = R.id.nas_search_ed;
      // The field is typed EditText, so a view with this id must be an EditText for the
      // assignment's cast to succeed.
      EditText nasSearchEd = ViewBindings.findChildViewById(rootView, id);
      if (nasSearchEd == null) {
        break missingId;
      }

      id = R.id.nas_search_icon;
      ImageView nasSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (nasSearchIcon == null) {
        break missingId;
      }

      id = R.id.nas_search_tips;
      RelativeLayout nasSearchTips = ViewBindings.findChildViewById(rootView, id);
      if (nasSearchTips == null) {
        break missingId;
      }

      id = R.id.nas_search_view;
      LinearLayout nasSearchView = ViewBindings.findChildViewById(rootView, id);
      if (nasSearchView == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded. The cast assumes the inflated root
      // is a LinearLayout.
      return new FragNasSearchBinding((LinearLayout) rootView, emptyDec, fragNasSearchHistoryRv,
          fragNasSearchResultRv, nasHeaderBack, nasRadioFour, nasRadioGroup, nasRadioOne,
          nasRadioThree, nasRadioTwo, nasSearchDel, nasSearchEd, nasSearchIcon, nasSearchTips,
          nasSearchView, vsearchMsg);
    }
    // id still holds the value assigned just before the failed lookup. getResourceName turns that
    // number into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
