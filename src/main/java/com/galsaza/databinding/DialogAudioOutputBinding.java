/*
 * Binds the dialog_audio_output layout, whose root must be a RelativeLayout, to its single
 * AudioOutputListView. bind does one lookup and either returns the binding or throws naming the
 * missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.view.AudioOutputListView;

public final class DialogAudioOutputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioOutputListView listView;

  private DialogAudioOutputBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioOutputListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root; attaching, when
    // asked for, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioOutputBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup leaves the missing view's id.
    int id;
    missingId: {
      id = R.id.listView;
      // Only descendants of rootView are searched, so the list view cannot be the root itself.
      AudioOutputListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The only path to the constructor, taken once the list view exists; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      return new DialogAudioOutputBinding((RelativeLayout) rootView, listView);
    }
    // Reached only through the break above, so id still holds the list view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
