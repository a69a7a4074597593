/*
 * Binds the item_allalarms_swipelayout layout, whose root is a SwipeLayout from
 * com.views.view.swipelayout. The inflate overloads produce that root and pass it to bind, which
 * casts the root first and then requires seven children by id, stopping at the first absent one
 * with a NullPointerException that names it. The returned holder exposes the root twice, as
 * getRoot and as the swipe field, along with the seven child views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.views.view.swipelayout.SwipeLayout;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemAllalarmsSwipelayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final Button valarmDelete;

  @NonNull
  public final ToggleButton valarmEnable;

  @NonNull
  public final TextView valarmName;

  @NonNull
  public final LinearLayout valarmNamebox;

  @NonNull
  public final TextView valarmTime;

  @NonNull
  public final TextView valarmTrigger;

  @NonNull
  public final ImageView vlocalMore;

  private ItemAllalarmsSwipelayoutBinding(@NonNull SwipeLayout rootView,
      @NonNull SwipeLayout swipe, @NonNull Button valarmDelete,
      @NonNull ToggleButton valarmEnable, @NonNull TextView valarmName,
      @NonNull LinearLayout valarmNamebox, @NonNull TextView valarmTime,
      @NonNull TextView valarmTrigger, @NonNull ImageView vlocalMore) {
    this.rootView = rootView;
    this.swipe = swipe;
    this.valarmDelete = valarmDelete;
    this.valarmEnable = valarmEnable;
    this.valarmName = valarmName;
    this.valarmNamebox = valarmNamebox;
    this.valarmTime = valarmTime;
    this.valarmTrigger = valarmTrigger;
    this.vlocalMore = vlocalMore;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllalarmsSwipelayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllalarmsSwipelayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the SwipeLayout itself; it joins parent only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_allalarms_swipelayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the children, the swipe field is not searched for by id: the root is cast at the start
   * of bind, so a root of another type fails with ClassCastException before any child is checked.
   */
  @NonNull
  public static ItemAllalarmsSwipelayoutBinding bind(@NonNull View rootView) {
    // The root view itself is the swipe layout.
    SwipeLayout swipe = (SwipeLayout) rootView;

    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // valarm_delete is checked first; the order of the checks decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.valarm_delete;
      Button valarmDelete = ViewBindings.findChildViewById(rootView, id);
      if (valarmDelete == null) {
        break missingId;
      }

      id = R.id.valarm_enable;
      // ToggleButton is enforced by the generic cast on assignment, so a plain Button under
      // valarm_enable would raise ClassCastException.
      ToggleButton valarmEnable = ViewBindings.findChildViewById(rootView, id);
      if (valarmEnable == null) {
        break missingId;
      }

      id = R.id.valarm_name;
      TextView valarmName = ViewBindings.findChildViewById(rootView, id);
      if (valarmName == null) {
        break missingId;
      }

      id = R.id.valarm_namebox;
      LinearLayout valarmNamebox = ViewBindings.findChildViewById(rootView, id);
      if (valarmNamebox == null) {
        break missingId;
      }

      id = R.id.valarm_time;
      TextView valarmTime = ViewBindings.findChildViewById(rootView, id);
      if (valarmTime == null) {
        break missingId;
      }

      id = R.id.valarm_trigger;
      TextView valarmTrigger = ViewBindings.findChildViewById(rootView, id);
      if (valarmTrigger == null) {
        break missingId;
      }

      id = R.id.vlocal_more;
      ImageView vlocalMore = ViewBindings.findChildViewById(rootView, id);
      if (vlocalMore == null) {
        break missingId;
      }

      // swipe and the cast root are the same object, so getRoot() and swipe refer to one view.
      return new ItemAllalarmsSwipelayoutBinding((SwipeLayout) rootView, swipe, valarmDelete,
          valarmEnable, valarmName, valarmNamebox, valarmTime, valarmTrigger, vlocalMore);
    }
    // Missing vlocal_more after the other six were found leaves id at R.id.vlocal_more, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
