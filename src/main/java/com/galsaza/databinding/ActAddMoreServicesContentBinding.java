/*
 * Binds the services content layout, R.layout.act_add_more_services_content, whose root is a
 * LinearLayout. bind resolves a frame container, a streaming-protocols section (its container,
 * RecyclerView and title), a TabLayout and a list. It stores them with the root, and the root also
 * serves as vparentview. ActAddMoreServicesOfMuzuhomeBinding calls this bind on an included view.
 * Any missing child therefore surfaces from within that outer bind, naming an id from this layout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galsaza.triangle.R;

public final class ActAddMoreServicesContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only typed here; the class places no views into this frame itself.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout streamingProtocolsContainer;

  @NonNull
  public final RecyclerView streamingProtocolsRv;

  @NonNull
  public final TextView streamingProtocolsTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ListView vlist;

  /**
   * The root LinearLayout again, not a separate child view.
   */
  @NonNull
  public final LinearLayout vparentview;

  private ActAddMoreServicesContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout streamingProtocolsContainer,
      @NonNull RecyclerView streamingProtocolsRv, @NonNull TextView streamingProtocolsTitle,
      @NonNull TabLayout tabLayout, @NonNull ListView vlist, @NonNull LinearLayout vparentview) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.streamingProtocolsContainer = streamingProtocolsContainer;
    this.streamingProtocolsRv = streamingProtocolsRv;
    this.streamingProtocolsTitle = streamingProtocolsTitle;
    this.tabLayout = tabLayout;
    this.vlist = vlist;
    this.vparentview = vparentview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAddMoreServicesContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree. Callers that include this layout elsewhere use bind on the
    // existing view instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAddMoreServicesContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.act_add_more_services_content fixes which layout file this binding expects. bind's
    // casts assume its root is a LinearLayout.
    View root = inflater.inflate(R.layout.act_add_more_services_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAddMoreServicesContentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order: contentContainer, the three streaming-protocols views,
    // tabLayout, then vlist. The first null stops the scan.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.streamingProtocolsContainer;
      LinearLayout streamingProtocolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (streamingProtocolsContainer == null) {
        break missingId;
      }

      id = R.id.streamingProtocolsRv;
      RecyclerView streamingProtocolsRv = ViewBindings.findChildViewById(rootView, id);
      if (streamingProtocolsRv == null) {
        break missingId;
      }

      id = R.id.streamingProtocolsTitle;
      TextView streamingProtocolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (streamingProtocolsTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // TabLayout comes from the Material Components library, so that dependency must be on the
      // classpath for this binding to load.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is a different ViewGroup. The same holds
      // for the cast in the constructor call below.
      LinearLayout vparentview = (LinearLayout) rootView;

      return new ActAddMoreServicesContentBinding((LinearLayout) rootView, contentContainer,
          streamingProtocolsContainer, streamingProtocolsRv, streamingProtocolsTitle, tabLayout,
          vlist, vparentview);
    }
    // When reached from the Muzuhome binding, this message still names the missing id from the
    // content layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
