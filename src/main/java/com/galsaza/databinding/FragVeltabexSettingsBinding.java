/*
 * Collects the views of the frag_veltabex_settings layout into one binding: an autoplay switch and
 * its container, an outer settings container, a divider, the streaming text, item and title, and
 * an included header. inflate builds the tree and passes it to bind. bind walks the eight ids in a
 * fixed order and casts each result to its field type. It returns only when every id resolves;
 * otherwise it throws a NullPointerException with the resource name of the first id that did not
 * resolve.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the autoplay switch, the streaming item and the header of frag_veltabex_settings, with a
 * RelativeLayout as root.
 */
public final class FragVeltabexSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses the platform Switch widget; the cast in bind fails if the view under this id is a
   * different widget.
   */
  @NonNull
  public final Switch veltabexSettingsAutoplay;

  /**
   * The container is a separate view from the switch itself and is looked up on its own.
   */
  @NonNull
  public final RelativeLayout veltabexSettingsAutoplayContainer;

  @NonNull
  public final LinearLayout veltabexSettingsContainer;

  /**
   * Typed as plain View, so bind applies no cast and any view class under this id is accepted.
   */
  @NonNull
  public final View veltabexSettingsDividingLine;

  @NonNull
  public final TextView veltabexSettingsStreaming;

  /**
   * The streaming item is a RelativeLayout that holds a row of its own, apart from the two
   * streaming text fields.
   */
  @NonNull
  public final RelativeLayout veltabexSettingsStreamingItem;

  /**
   * Title text of the streaming row, distinct from veltabexSettingsStreaming, which has its own
   * id.
   */
  @NonNull
  public final TextView veltabexSettingsStreamingTitle;

  /**
   * Header binding of an included layout; it is the only field here that is not a raw view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragVeltabexSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch veltabexSettingsAutoplay,
      @NonNull RelativeLayout veltabexSettingsAutoplayContainer,
      @NonNull LinearLayout veltabexSettingsContainer, @NonNull View veltabexSettingsDividingLine,
      @NonNull TextView veltabexSettingsStreaming,
      @NonNull RelativeLayout veltabexSettingsStreamingItem,
      @NonNull TextView veltabexSettingsStreamingTitle, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.veltabexSettingsAutoplay = veltabexSettingsAutoplay;
    this.veltabexSettingsAutoplayContainer = veltabexSettingsAutoplayContainer;
    this.veltabexSettingsContainer = veltabexSettingsContainer;
    this.veltabexSettingsDividingLine = veltabexSettingsDividingLine;
    this.veltabexSettingsStreaming = veltabexSettingsStreaming;
    this.veltabexSettingsStreamingItem = veltabexSettingsStreamingItem;
    this.veltabexSettingsStreamingTitle = veltabexSettingsStreamingTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVeltabexSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVeltabexSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout parameters only; attaching waits for the flag check.
    View root = inflater.inflate(R.layout.frag_veltabex_settings, parent, false);
    // A true flag with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVeltabexSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.veltabex_settings_autoplay;
      // Lookups run in field order, starting with the switch; each null breaks out immediately, so
      // later ids are not searched.
      Switch veltabexSettingsAutoplay = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (veltabexSettingsAutoplay == null) {
        break missingId;
      }

      id = R.id.veltabex_settings_autoplay_container;
      RelativeLayout veltabexSettingsAutoplayContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (veltabexSettingsAutoplayContainer == null) {
        break missingId;
      }

      id = R.id.veltabex_settings_container;
      LinearLayout veltabexSettingsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (veltabexSettingsContainer == null) {
        break missingId;
      }

      id = R.id.veltabex_settings_dividing_line;
      // This lookup returns a plain View, so no cast is needed.
      View veltabexSettingsDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (veltabexSettingsDividingLine == null) {
        break missingId;
      }

      id = R.id.veltabex_settings_streaming;
      TextView veltabexSettingsStreaming = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (veltabexSettingsStreaming == null) {
        break missingId;
      }

      id = R.id.veltabex_settings_streaming_item;
      // The cast requires a RelativeLayout under this id, the same as for the autoplay container.
      RelativeLayout veltabexSettingsStreamingItem = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (veltabexSettingsStreamingItem == null) {
        break missingId;
      }

      id = R.id.veltabex_settings_streaming_title;
      TextView veltabexSettingsStreamingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (veltabexSettingsStreamingTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is the last thing resolved, and its nested bind may throw for ids missing
      // inside it.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast to RelativeLayout, and all eight resolved objects are passed in
      // constructor order.
      return new FragVeltabexSettingsBinding((RelativeLayout) rootView, veltabexSettingsAutoplay,
          veltabexSettingsAutoplayContainer, veltabexSettingsContainer, veltabexSettingsDividingLine,
          veltabexSettingsStreaming, veltabexSettingsStreamingItem, veltabexSettingsStreamingTitle,
          binding_vheader);
    }
    // For example, if the first four ids resolve but veltabex_settings_streaming does not, id
    // holds that id and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
