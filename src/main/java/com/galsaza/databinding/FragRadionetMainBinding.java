/*
 * Binds frag_radionet_main, a RelativeLayout screen made mostly of included sections. Each section
 * is exposed as its own nested binding, and only layoutContent stays a plain view. inflate creates
 * the tree and passes it to bind, which walks the eleven ids in a fixed order. Each include is
 * wrapped the moment it is found, so a fault inside a section can surface before later ids are
 * checked. A missing id ends the walk with a NullPointerException that names it; otherwise one
 * instance with final fields is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRadionetMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The field names and the binding types do not line up by wording, as with contentAlbums holding
   * a RadionetViewTopicsBinding, so go by the type when using a section.
   */
  public final RadionetViewTopicsBinding contentAlbums;

  public final ViewGenresBinding contentPlaylists;

  public final RadionetViewPodcastsBinding contentTracks;

  public final FragEditorPicksBinding editorPicks;

  public final RadionetViewCitiesBinding includeCities;

  public final RadionetViewCountriesBinding includeCountries;

  public final RadionetViewLanguagesBinding includeLanguages;

  /**
   * The only member that is a raw view rather than a nested binding.
   */
  public final LinearLayout layoutContent;

  public final ViewLocalStationsBinding localStations;

  public final FragTop100Binding top100;

  public final ItemNavigationBarBinding vheader;

  /**
   * Takes ten nested bindings and one LinearLayout; several share no common type, so the order in
   * the call from bind is checked by the compiler.
   */
  private FragRadionetMainBinding(RelativeLayout rootView,
      RadionetViewTopicsBinding contentAlbums,
      ViewGenresBinding contentPlaylists,
      RadionetViewPodcastsBinding contentTracks,
      FragEditorPicksBinding editorPicks,
      RadionetViewCitiesBinding includeCities,
      RadionetViewCountriesBinding includeCountries,
      RadionetViewLanguagesBinding includeLanguages,
      LinearLayout layoutContent, ViewLocalStationsBinding localStations,
      FragTop100Binding top100, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.contentAlbums = contentAlbums;
    this.contentPlaylists = contentPlaylists;
    this.contentTracks = contentTracks;
    this.editorPicks = editorPicks;
    this.includeCities = includeCities;
    this.includeCountries = includeCountries;
    this.includeLanguages = includeLanguages;
    this.layoutContent = layoutContent;
    this.localStations = localStations;
    this.top100 = top100;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRadionetMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRadionetMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; the root is attached by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_radionet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRadionetMainBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the missing view.
    // Success returns from inside the block.
    missingId: {
      id = R.id.content_albums;
      View contentAlbums = ViewBindings.findChildViewById(rootView, id);
      if (contentAlbums == null) {
        break missingId;
      }
      // Wrapping happens right after this lookup, before content_playlists is searched, so any
      // failure inside the nested bind comes from that call, ahead of later checks here.
      RadionetViewTopicsBinding binding_contentAlbums = RadionetViewTopicsBinding.bind(contentAlbums);

      id = R.id.content_playlists;
      View contentPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (contentPlaylists == null) {
        break missingId;
      }
      ViewGenresBinding binding_contentPlaylists = ViewGenresBinding.bind(contentPlaylists);

      id = R.id.content_tracks;
      View contentTracks = ViewBindings.findChildViewById(rootView, id);
      if (contentTracks == null) {
        break missingId;
      }
      RadionetViewPodcastsBinding binding_contentTracks = RadionetViewPodcastsBinding.bind(contentTracks);

      id = R.id.editor_picks;
      View editorPicks = ViewBindings.findChildViewById(rootView, id);
      if (editorPicks == null) {
        break missingId;
      }
      FragEditorPicksBinding binding_editorPicks = FragEditorPicksBinding.bind(editorPicks);

      id = R.id.include_cities;
      View includeCities = ViewBindings.findChildViewById(rootView, id);
      if (includeCities == null) {
        break missingId;
      }
      RadionetViewCitiesBinding binding_includeCities = RadionetViewCitiesBinding.bind(includeCities);

      id = R.id.include_countries;
      View includeCountries = ViewBindings.findChildViewById(rootView, id);
      if (includeCountries == null) {
        break missingId;
      }
      RadionetViewCountriesBinding binding_includeCountries = RadionetViewCountriesBinding.bind(includeCountries);

      id = R.id.include_languages;
      View includeLanguages = ViewBindings.findChildViewById(rootView, id);
      if (includeLanguages == null) {
        break missingId;
      }
      RadionetViewLanguagesBinding binding_includeLanguages = RadionetViewLanguagesBinding.bind(includeLanguages);

      // Plain lookup with no nested bind, because layout_content is exposed directly as a
      // LinearLayout.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.local_stations;
      View localStations = ViewBindings.findChildViewById(rootView, id);
      if (localStations == null) {
        break missingId;
      }
      ViewLocalStationsBinding binding_localStations = ViewLocalStationsBinding.bind(localStations);

      id = R.id.top100;
      View top100 = ViewBindings.findChildViewById(rootView, id);
      if (top100 == null) {
        break missingId;
      }
      FragTop100Binding binding_top100 = FragTop100Binding.bind(top100);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is the last include checked, so a missing header is reported only if every
      // earlier id was found.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Runs only after all eleven lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the root has another type.
      return new FragRadionetMainBinding((RelativeLayout) rootView, binding_contentAlbums,
          binding_contentPlaylists, binding_contentTracks, binding_editorPicks,
          binding_includeCities, binding_includeCountries, binding_includeLanguages, layoutContent,
          binding_localStations, binding_top100, binding_vheader);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
