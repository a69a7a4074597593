/*
 * Binds the frag_custom_radio_tunein layout: three buttons, an edit field, a history list, several
 * layouts and an included header. inflate creates the view tree from the layout and hands the root
 * to bind. bind checks the ten required ids one after another and stops at the first absent one.
 * It wraps the header view in an ItemNavigationBarBinding and returns a holder whose public fields
 * stay fixed for its lifetime. Callers then reach the views through these fields instead of
 * calling findViewById.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragCustomRadioTuneinBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnDelete;

  public final Button btnPlay;

  public final Button btnRename;

  /**
   * Nested binding over the included header layout; its children are reached through this object.
   */
  public final ItemNavigationBarBinding customRadioHeader;

  public final EditText editUri;

  public final LinearLayout endLayout;

  public final LinearLayout layout1;

  public final LinearLayout layout2;

  public final ListView listHistory;

  public final RelativeLayout urlLayout;

  private FragCustomRadioTuneinBinding(RelativeLayout rootView,
      Button btnDelete, Button btnPlay, Button btnRename,
      ItemNavigationBarBinding customRadioHeader, EditText editUri,
      LinearLayout endLayout, LinearLayout layout1,
      LinearLayout layout2, ListView listHistory,
      RelativeLayout urlLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnPlay = btnPlay;
    this.btnRename = btnRename;
    this.customRadioHeader = customRadioHeader;
    this.editUri = editUri;
    this.endLayout = endLayout;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.listHistory = listHistory;
    this.urlLayout = urlLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragCustomRadioTuneinBinding inflate(LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor given parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static FragCustomRadioTuneinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent give layout parameters without attaching; the explicit addView
    // below does the attaching, and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_custom_radio_tunein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in this order: btn_delete, btn_play, btn_rename, custom_radio_header,
   * edit_uri, end_layout, layout_1, layout_2, list_history, url_layout. This order decides which
   * id the error names when several are absent.
   */
  public static FragCustomRadioTuneinBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      Button btnRename = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.custom_radio_header;
      View customRadioHeader = ViewBindings.findChildViewById(rootView, id);
      if (customRadioHeader == null) {
        break missingId;
      }
      // Wrapping waits until the header view is known to exist, so ItemNavigationBarBinding.bind
      // is never called with null here.
      ItemNavigationBarBinding binding_customRadioHeader = ItemNavigationBarBinding.bind(customRadioHeader);

      id = R.id.edit_uri;
      EditText editUri = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editUri == null) {
        break missingId;
      }

      id = R.id.end_layout;
      LinearLayout endLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.list_history;
      ListView listHistory = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = R.id.url_layout;
      RelativeLayout urlLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new FragCustomRadioTuneinBinding((RelativeLayout) rootView, btnDelete, btnPlay,
          btnRename, binding_customRadioHeader, editUri, endLayout, layout1, layout2, listHistory,
          urlLayout);
    }
    // For example, if edit_uri is absent while the three buttons and the header exist, the message
    // ends with the resource name of edit_uri.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
