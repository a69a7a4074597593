/*
 * Holds typed references to the views of the frag_soundtrack_index layout: a LinearLayout root,
 * two RelativeLayout containers, three TextViews, two ImageViews and an LPRecyclerView. Callers
 * get an instance either through inflate, which inflates the layout and passes its root to bind,
 * or by calling bind on a root that is already inflated. bind looks up every child before it calls
 * the constructor, so an instance exists only when all eight lookups succeed. Every field is
 * final, so the references stay fixed for the life of the object.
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

public final class FragSoundtrackIndexBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the view it is given to LinearLayout, so the layout's top
   * element must be a LinearLayout.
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
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private FragSoundtrackIndexBinding(LinearLayout rootView, RelativeLayout contentContainer,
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

  public static FragSoundtrackIndexBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static FragSoundtrackIndexBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and the
    // attach is done by hand below. When attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.frag_soundtrack_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragSoundtrackIndexBinding bind(View rootView) {
    // Set just before each lookup, so after a break it holds the first id that was not found. For
    // example, if contentContainer resolves but soundtrack_devices does not, the error names
    // soundtrack_devices and no later id is checked.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below. A successful
    // pass leaves the block only through its return.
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

      // The cast runs only after all eight lookups succeed, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragSoundtrackIndexBinding((LinearLayout) rootView, contentContainer,
          soundtrackDevices, soundtrackDownloadOrOpenApp, soundtrackHeaderBack,
          soundtrackHeaderContainer, soundtrackHeaderTitle, soundtrackLoginIcon, soundtrackRv);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
