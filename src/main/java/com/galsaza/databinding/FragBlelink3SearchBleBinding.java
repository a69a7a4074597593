/*
 * Holds typed references to the views of the frag_blelink3_search_ble layout that bind looks up,
 * so callers reach them as fields instead of repeating id lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind resolves each id in a fixed order and builds the
 * instance through the private constructor. Every field is final and set once, and bind throws a
 * NullPointerException naming the first id it cannot find, so a partly filled instance is never
 * returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3SearchBleBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot; bind casts its
   * argument to LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleProgressBar animLoad;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final RelativeLayout btmLayout1;

  @NonNull
  public final Button btnAlternative;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFind;

  /**
   * The included bottom section found under id easy_link_step_btm, wrapped in its own binding type
   * so its inner views are reached through that object; the field name and the id differ.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private FragBlelink3SearchBleBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleProgressBar animLoad, @NonNull RelativeLayout btmLayout,
      @NonNull RelativeLayout btmLayout1, @NonNull Button btnAlternative,
      @NonNull Button btnCancel, @NonNull Button btnFind,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btmLayout = btmLayout;
    this.btmLayout1 = btmLayout1;
    this.btnAlternative = btnAlternative;
    this.btnCancel = btnCancel;
    this.btnFind = btnFind;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3SearchBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere; the caller must add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3SearchBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the inflater
    // from attaching; attachment, if asked for, happens just below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_blelink3_search_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3SearchBleBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after a break it
    // still holds the id that failed; if btm_layout is absent, anim_load succeeds, the next check
    // breaks with id equal to R.id.btm_layout, and the error names that resource.
    int id;
    missingId: {
      id = R.id.anim_load;
      // Each lookup searches rootView's descendants by id; the cast throws ClassCastException if a
      // view with this id exists but has another type.
      SimpleProgressBar animLoad = (SimpleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btm_layout;
      RelativeLayout btmLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btm_layout1;
      RelativeLayout btmLayout1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btmLayout1 == null) {
        break missingId;
      }

      id = R.id.btn_alternative;
      Button btnAlternative = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAlternative == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_find;
      Button btnFind = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnFind == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The include's root is handed to the nested binding only after the null check above has
      // passed.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast requires the inflated root to
      // be a LinearLayout.
      return new FragBlelink3SearchBleBinding((LinearLayout) rootView, animLoad, btmLayout,
          btmLayout1, btnAlternative, btnCancel, btnFind, binding_caldeRioStepBtm, tv1, tv2,
          tvLabel1, tvLabel2);
    }
    // Turns the numeric id into its full resource name for a readable message; this line runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
