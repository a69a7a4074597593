/*
 * Binds the frag_radiode_search_main layout to typed fields: four radio buttons and their group,
 * several containers, two text views, and two included layouts held as nested bindings. Both
 * inflate overloads end in bind, which resolves twelve ids in a fixed order and throws an
 * exception naming the first absent one. The private constructor receives only a complete set, so
 * every field is non-null once a binding exists.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRadiodeSearchMainBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to RelativeLayout, so the layout's top-level
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioFour;

  @NonNull
  public final RadioButton radioOne;

  @NonNull
  public final RadioButton radioThree;

  @NonNull
  public final RadioButton radioTwo;

  @NonNull
  public final RadioGroup radiogroup;

  @NonNull
  public final LinearLayout tabhostLayout;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final TextView vemptyHint;

  /**
   * Not a View but the included layout's own binding, built in bind from the view found under
   * vgridview_layout. Its children are reached through its fields.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  /**
   * Also a nested binding, wrapping the included header view found in bind.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vsearchMsg;

  @NonNull
  public final RelativeLayout vsearchToast;

  private FragRadiodeSearchMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioFour, @NonNull RadioButton radioOne,
      @NonNull RadioButton radioThree, @NonNull RadioButton radioTwo,
      @NonNull RadioGroup radiogroup, @NonNull LinearLayout tabhostLayout,
      @NonNull RelativeLayout vcontent, @NonNull TextView vemptyHint,
      @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vsearchMsg,
      @NonNull RelativeLayout vsearchToast) {
    this.rootView = rootView;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.radiogroup = radiogroup;
    this.tabhostLayout = tabhostLayout;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeSearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeSearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand. With attachToParent true
    // the parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_radiode_search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeSearchMainBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to the error below.
    int id;
    missingId: {
      // Lookups go radio_four, radio_one, radio_three, radio_two. Only that order, not the
      // numbering, decides which id is reported when several are missing.
      id = R.id.radio_four;
      // The generic lookup is cast to RadioButton, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      RadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.radio_one;
      RadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_three;
      RadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_two;
      RadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      RadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.tabhost_layout;
      LinearLayout tabhostLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabhostLayout == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vgridview_layout;
      // Found as a plain View because an include is wrapped in its own binding type on the next
      // line.
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // Created before the remaining lookups. If vheader or a later view is missing, this nested
      // binding is discarded with everything else.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsearch_msg;
      TextView vsearchMsg = ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // The id is used with its mixed-case name as written; a layout id with different case would
      // be a different constant.
      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The two nested bindings take the places of
      // their raw views in the constructor call.
      return new FragRadiodeSearchMainBinding((RelativeLayout) rootView, radioFour, radioOne,
          radioThree, radioTwo, radiogroup, tabhostLayout, vcontent, vemptyHint,
          binding_vgridviewLayout, binding_vheader, vsearchMsg, vsearchToast);
    }
    // id is the id that failed. For example, if vemptyHint and vsearch_msg are both absent, the
    // block stops at vemptyHint, and getResourceName gives its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
