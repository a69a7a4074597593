/*
 * Binds frag_qingting_search_main, a layout with four radio buttons and a radio group, a tab host
 * layout, a content area, an empty hint, a header include, a pull-to-refresh list, a search
 * message text and a toast container. inflate creates the view tree, and bind resolves all twelve
 * ids in order, wrapping only the header in its own binding type. The first id not found ends the
 * lookups and throws with its resource name; otherwise a single constructor call fills every
 * field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragQingtingSearchMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The radio buttons are declared and looked up in alphabetical order of their ids (four, one,
   * three, two), not in numeric order.
   */
  public final RadioButton radioFour;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final RadioGroup radiogroup;

  public final LinearLayout tabhostLayout;

  public final RelativeLayout vcontent;

  public final TextView vemptyHint;

  /**
   * Held as the include's binding, so the header's own views are reached through vheader rather
   * than directly.
   */
  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  public final TextView vsearchMsg;

  public final RelativeLayout vsearchToast;

  private FragQingtingSearchMainBinding(RelativeLayout rootView,
      RadioButton radioFour, RadioButton radioOne,
      RadioButton radioThree, RadioButton radioTwo,
      RadioGroup radiogroup, LinearLayout tabhostLayout,
      RelativeLayout vcontent, TextView vemptyHint,
      ItemNavigationBarBinding vheader, PTRListView vlist,
      TextView vsearchMsg, RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.radiogroup = radiogroup;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragQingtingSearchMainBinding inflate(LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; it is not shown until added to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragQingtingSearchMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the inflated root; attachment, if asked for, is done by
    // addView, so the parent's layout params still apply.
    View root = inflater.inflate(R.layout.frag_qingting_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragQingtingSearchMainBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: a layout lacking radio_three reports radio_three even if later ids such as vlist
      // are also missing, because lookups stop at the first failure.
      id = R.id.radio_four;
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

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // ItemNavigationBarBinding.bind receives the header's own root view, not rootView.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // The resource id is spelled vsearch_Toast with a capital T and must match the layout
      // exactly, while the field is named vsearchToast.
      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      // All twelve children were found by this point; only the root cast can still fail, if the
      // layout's root is not a RelativeLayout.
      return new FragQingtingSearchMainBinding((RelativeLayout) rootView, radioFour, radioOne,
          radioThree, radioTwo, radiogroup, tabhostLayout, vcontent, vemptyHint, binding_vheader,
          vlist, vsearchMsg, vsearchToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure; the exception leaves the caller with no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
