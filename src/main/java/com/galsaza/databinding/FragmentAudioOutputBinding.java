/*
 * Holds typed references to the three custom views in the fragment_audio_output layout, under a
 * ScrollView root. inflate loads the layout and passes its root to bind. bind finds each view by
 * id, casts it to its custom class and constructs the binding. If any view is missing, bind throws
 * an exception naming that id instead of returning.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.view.AudioDigitalFilterItemView;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.view.AudioOutputListView;
import com.galsaza.view.pagesdevcenter.audioOutput.ui.view.AudioSpdifDelayItemView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentAudioOutputBinding implements ViewBinding {
  private final ScrollView rootView;

  public final AudioDigitalFilterItemView digitalFilter;

  public final AudioOutputListView listView;

  public final AudioSpdifDelayItemView spdifDelay;

  private FragmentAudioOutputBinding(ScrollView rootView,
      AudioDigitalFilterItemView digitalFilter, AudioOutputListView listView,
      AudioSpdifDelayItemView spdifDelay) {
    this.rootView = rootView;
    this.digitalFilter = digitalFilter;
    this.listView = listView;
    this.spdifDelay = spdifDelay;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentAudioOutputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAudioOutputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind always receives the layout's own root. Attaching
    // happens only afterwards when requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_audio_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAudioOutputBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is set before each lookup. A null result breaks here with id still naming the failed
    // view, so the statements after the block run only on failure.
    missingId: {
      id = R.id.digitalFilter;
      // The cast requires the digitalFilter element to be declared as AudioDigitalFilterItemView;
      // any other class fails with ClassCastException rather than the missing-view exception.
      AudioDigitalFilterItemView digitalFilter = (AudioDigitalFilterItemView) ViewBindings.findChildViewById(rootView, id);
      if (digitalFilter == null) {
        break missingId;
      }

      id = R.id.listView;
      AudioOutputListView listView = (AudioOutputListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.spdifDelay;
      AudioSpdifDelayItemView spdifDelay = (AudioSpdifDelayItemView) ViewBindings.findChildViewById(rootView, id);
      if (spdifDelay == null) {
        break missingId;
      }

      // Runs only when all three views were found. The root cast requires the layout's top element
      // to be a ScrollView.
      return new FragmentAudioOutputBinding((ScrollView) rootView, digitalFilter, listView,
          spdifDelay);
    }
    // Builds the error text from the resource name of the first id that failed, so the message
    // reads as the layout's id, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
