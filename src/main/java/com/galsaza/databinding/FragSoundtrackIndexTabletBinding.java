/*
 * Holds typed references to the views of frag_soundtrack_index_tablet, using the same ids, view
 * types and field names as FragSoundtrackIndexBinding. Code that reads the fields therefore works
 * the same whichever of the two layouts was inflated. inflate inflates this layout and sends its
 * root through bind. bind resolves every child before it constructs the object, so no instance has
 * a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

public final class FragSoundtrackIndexTabletBinding implements ViewBinding {

  /**
   * getRoot exposes this view. It comes from a cast in bind, so the tablet layout must also have a
   * LinearLayout at its top.
   */
  private final LinearLayout rootView;

  public final RelativeLayout contentContainer;

  public final TextView soundtrackDevices;

  public final TextView soundtrackDownloadOrOpenApp;

  public final ImageView soundtrackHeaderBack;

  public final RelativeLayout soundtrackHeaderContainer;

  public final TextView soundtrackHeaderTitle;

  public final ImageView soundtrackLoginIcon;

  public final LPRecyclerView soundtrackRv;

  /**
   * Reached only from bind, after all eight views have been found.
   */
  private FragSoundtrackIndexTabletBinding(LinearLayout rootView, RelativeLayout contentContainer,
      TextView soundtrackDevices, TextView soundtrackDownloadOrOpenApp,
      ImageView soundtrackHeaderBack, RelativeLayout soundtrackHeaderContainer,
      TextView soundtrackHeaderTitle, ImageView soundtrackLoginIcon, LPRecyclerView soundtrackRv) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.soundtrackDevices = soundtrackDevices;
    this.soundtrackDownloadOrOpenApp = soundtrackDownloadOrOpenApp;
    this.soundtrackHeaderBack = soundtrackHeaderBack;
    this.soundtrackHeaderContainer = soundtrackHeaderContainer;
    this.soundtrackHeaderTitle = soundtrackHeaderTitle;
    this.soundtrackLoginIcon = soundtrackLoginIcon;
    this.soundtrackRv = soundtrackRv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragSoundtrackIndexTabletBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static FragSoundtrackIndexTabletBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself. The parent, if given, only shapes the root's
    // layout params, and addView below does the attaching. Asking to attach with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.frag_soundtrack_index_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSoundtrackIndexTabletBinding bind(View rootView) {
    // Tracks the lookup in progress. Each break happens after id is assigned, so the error path
    // always has the id of the first view that could not be found.
    int id;
    // Lookups run in a fixed order and stop at the first null. A layout that is missing several
    // ids reports only the earliest one.
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.soundtrack_devices;
      TextView soundtrackDevices = ViewBindings.findChildViewById(rootView, R.id.soundtrack_devices);
      if (soundtrackDevices == null) {
        break missingId;
      }

      id = R.id.soundtrack_download_or_open_app;
      TextView soundtrackDownloadOrOpenApp = ViewBindings.findChildViewById(rootView, R.id.soundtrack_download_or_open_app);
      if (soundtrackDownloadOrOpenApp == null) {
        break missingId;
      }

      id = R.id.soundtrack_header_back;
      ImageView soundtrackHeaderBack = ViewBindings.findChildViewById(rootView, R.id.soundtrack_header_back);
      if (soundtrackHeaderBack == null) {
        break missingId;
      }

      id = R.id.soundtrack_header_container;
      RelativeLayout soundtrackHeaderContainer = ViewBindings.findChildViewById(rootView, R.id.soundtrack_header_container);
      if (soundtrackHeaderContainer == null) {
        break missingId;
      }

      id = R.id.soundtrack_header_title;
      TextView soundtrackHeaderTitle = ViewBindings.findChildViewById(rootView, R.id.soundtrack_header_title);
      if (soundtrackHeaderTitle == null) {
        break missingId;
      }

      id = R.id.soundtrack_login_icon;
      ImageView soundtrackLoginIcon = ViewBindings.findChildViewById(rootView, R.id.soundtrack_login_icon);
      if (soundtrackLoginIcon == null) {
        break missingId;
      }

      id = R.id.soundtrack_rv;
      LPRecyclerView soundtrackRv = ViewBindings.findChildViewById(rootView, R.id.soundtrack_rv);
      if (soundtrackRv == null) {
        break missingId;
      }

      // Casting to LinearLayout happens only once every child is found. A root of another type
      // then throws ClassCastException instead of the missing-view error.
      return new FragSoundtrackIndexTabletBinding((LinearLayout) rootView, contentContainer,
          soundtrackDevices, soundtrackDownloadOrOpenApp, soundtrackHeaderBack,
          soundtrackHeaderContainer, soundtrackHeaderTitle, soundtrackLoginIcon, soundtrackRv);
    }
    // Produces the full package:type/entry name of the missing id, so the thrown message can be
    // read without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
