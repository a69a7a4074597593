/*
 * Wraps a view tree built from the pop_veltabex_sort layout in an object whose public fields reach
 * eleven text rows plus one plain View. The text rows are named for sort orders, display settings
 * and cancel. The inflate overloads produce the tree, optionally attach it to a parent, and always
 * call bind. bind looks up twelve IDs in a fixed order and builds the binding, casting the root to
 * RelativeLayout, only when each is found; the first missing ID ends the search and is reported in
 * the exception.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles for the views of R.layout.pop_veltabex_sort. Since bind returns only after every
 * lookup succeeds, none of the public fields is ever null.
 */
public final class PopVeltabexSortBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, narrowing the View that the ViewBinding interface
   * declares.
   */
  private final RelativeLayout rootView;

  public final TextView veltabexDisplaySettingGrid;

  public final TextView veltabexDisplaySettingList;

  public final TextView veltabexDisplaySettings;

  public final TextView veltabexSortAlphabetical;

  public final TextView veltabexSortArtist;

  public final TextView veltabexSortBy;

  public final TextView veltabexSortCancel;

  public final TextView veltabexSortDateAdded;

  public final TextView veltabexSortDefault;

  public final TextView veltabexSortReleaseDate;

  public final TextView veltabexSortRelevant;

  /**
   * The one field typed as plain View rather than TextView, so only general View members are
   * usable on it without a cast.
   */
  public final View viewSplit;

  /**
   * Private, so bind is the only creator. It relies on bind having rejected nulls and stores each
   * reference as given.
   */
  private PopVeltabexSortBinding(RelativeLayout rootView,
      TextView veltabexDisplaySettingGrid, TextView veltabexDisplaySettingList,
      TextView veltabexDisplaySettings, TextView veltabexSortAlphabetical,
      TextView veltabexSortArtist, TextView veltabexSortBy,
      TextView veltabexSortCancel, TextView veltabexSortDateAdded,
      TextView veltabexSortDefault, TextView veltabexSortReleaseDate,
      TextView veltabexSortRelevant, View viewSplit) {
    this.rootView = rootView;
    this.veltabexDisplaySettingGrid = veltabexDisplaySettingGrid;
    this.veltabexDisplaySettingList = veltabexDisplaySettingList;
    this.veltabexDisplaySettings = veltabexDisplaySettings;
    this.veltabexSortAlphabetical = veltabexSortAlphabetical;
    this.veltabexSortArtist = veltabexSortArtist;
    this.veltabexSortBy = veltabexSortBy;
    this.veltabexSortCancel = veltabexSortCancel;
    this.veltabexSortDateAdded = veltabexSortDateAdded;
    this.veltabexSortDefault = veltabexSortDefault;
    this.veltabexSortReleaseDate = veltabexSortReleaseDate;
    this.veltabexSortRelevant = veltabexSortRelevant;
    this.viewSplit = viewSplit;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, leaving the caller to insert getRoot() into a
   * container.
   */
  public static PopVeltabexSortBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent reaches the inflater only with attachToRoot false, so attachment goes through the
   * explicit addView below. A null parent together with attachToParent true makes that addView
   * throw.
   */
  public static PopVeltabexSortBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_veltabex_sort, parent, false);
    if (attachToParent) {
      // Because addView precedes bind, a failed lookup still leaves the new root inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any root whose descendants carry the twelve IDs. The RelativeLayout requirement on the
   * root itself is checked only by the cast after all lookups.
   */
  public static PopVeltabexSortBinding bind(View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break leaves this block early, bypassing construction. Lookups run in the listed order, so
    // with both veltabex_sort_artist and veltabex_sort_default absent, the search stops at
    // veltabex_sort_artist, the earlier check, and the later one is never examined.
    missingId: {
      id = R.id.veltabex_display_setting_grid;
      TextView veltabexDisplaySettingGrid = ViewBindings.findChildViewById(rootView, id);
      if (veltabexDisplaySettingGrid == null) {
        break missingId;
      }

      id = R.id.veltabex_display_setting_list;
      TextView veltabexDisplaySettingList = ViewBindings.findChildViewById(rootView, id);
      if (veltabexDisplaySettingList == null) {
        break missingId;
      }

      id = R.id.veltabex_display_settings;
      TextView veltabexDisplaySettings = ViewBindings.findChildViewById(rootView, id);
      if (veltabexDisplaySettings == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_alphabetical;
      TextView veltabexSortAlphabetical = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortAlphabetical == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_artist;
      TextView veltabexSortArtist = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortArtist == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_by;
      TextView veltabexSortBy = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortBy == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_cancel;
      TextView veltabexSortCancel = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortCancel == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_date_added;
      TextView veltabexSortDateAdded = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortDateAdded == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_default;
      TextView veltabexSortDefault = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortDefault == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_release_date;
      TextView veltabexSortReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortReleaseDate == null) {
        break missingId;
      }

      id = R.id.veltabex_sort_relevant;
      TextView veltabexSortRelevant = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSortRelevant == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only with all twelve views found. A root of another type fails here with
      // ClassCastException instead of the missing-view message.
      return new PopVeltabexSortBinding((RelativeLayout) rootView, veltabexDisplaySettingGrid,
          veltabexDisplaySettingList, veltabexDisplaySettings, veltabexSortAlphabetical, veltabexSortArtist,
          veltabexSortBy, veltabexSortCancel, veltabexSortDateAdded, veltabexSortDefault, veltabexSortReleaseDate,
          veltabexSortRelevant, viewSplit);
    }
    // id still holds the failed lookup, so the message names the missing entry, e.g.
    // "...:id/veltabex_sort_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
