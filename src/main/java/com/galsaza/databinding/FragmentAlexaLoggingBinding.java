/*
 * Wraps an inflated view tree holding an image view, a header container and two text views,
 * exposed as typed final fields. inflate produces the tree and calls bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first missing one. If none is
 * missing, it builds the binding around the RelativeLayout root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentAlexaLoggingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLogging;

  /**
   * Typed RelativeLayout; a view of another class under ll_header makes bind throw
   * ClassCastException at the assignment.
   */
  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvLogging;

  private FragmentAlexaLoggingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgLogging, @NonNull RelativeLayout llHeader,
      @NonNull TextView tvDeviceName, @NonNull TextView tvLogging) {
    this.rootView = rootView;
    this.imgLogging = imgLogging;
    this.llHeader = llHeader;
    this.tvDeviceName = tvDeviceName;
    this.tvLogging = tvLogging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlexaLoggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlexaLoggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView after inflation so that bind always receives the new
    // root. A true value with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_alexa_logging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlexaLoggingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The first null lookup breaks out here, skipping the constructor; id then still holds that
    // lookup's resource id.
    missingId: {
      id = R.id.img_logging;
      ImageView imgLogging = ViewBindings.findChildViewById(rootView, id);
      if (imgLogging == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_logging;
      TextView tvLogging = ViewBindings.findChildViewById(rootView, id);
      if (tvLogging == null) {
        break missingId;
      }

      // Reached only after all four lookups passed, so no field of the new binding is null; the
      // cast still throws ClassCastException for a non-RelativeLayout root.
      return new FragmentAlexaLoggingBinding((RelativeLayout) rootView, imgLogging, llHeader,
          tvDeviceName, tvLogging);
    }
    // getResourceName maps the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
