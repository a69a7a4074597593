/*
 * Gives typed access to the activity_report layout: a RelativeLayout root holding two Buttons, a
 * LinearLayout and an EditText. The inflate overloads create the tree and pass its root to bind.
 * bind resolves four child ids in order and builds the instance only when all are present;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReportBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button cancel;

  public final LinearLayout linearLayout1;

  public final EditText reportText;

  public final Button send;

  private ActivityReportBinding(RelativeLayout rootView, Button cancel,
      LinearLayout linearLayout1, EditText reportText, Button send) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.linearLayout1 = linearLayout1;
    this.reportText = reportText;
    this.send = send;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityReportBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the root only on request keeps the layout's own root as the
    // view passed to bind.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReportBinding bind(View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      // The generic lookup is cast on assignment, so a view with id cancel that is not a Button
      // throws ClassCastException rather than breaking out.
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.report_text;
      EditText reportText = ViewBindings.findChildViewById(rootView, id);
      if (reportText == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityReportBinding((RelativeLayout) rootView, cancel, linearLayout1, reportText,
          send);
    }
    // If cancel and linearLayout1 are found but report_text is not, id holds report_text and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
