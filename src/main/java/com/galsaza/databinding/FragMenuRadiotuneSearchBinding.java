/*
 * Binds a search screen layout: a search icon, a hint area, a content container, an empty-state
 * hint, a header, a PTRListView, a header box, a message label, a toast-style container and a
 * search box. Two of these, the header and the search box, are stored as nested bindings instead
 * of views. Either inflate overload builds the tree and calls bind. bind looks up ten IDs in a
 * fixed order and throws on the first missing one, so a binding exists only when the whole layout
 * is present. The constructor only stores references and adds no state of its own.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

public final class FragMenuRadiotuneSearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivSearchIcon;

  public final RelativeLayout relayoutHint;

  public final RelativeLayout vcontent;

  public final TextView vemptyHint;

  /**
   * A nested header binding built from the header view, not a raw view.
   */
  public final ItemNavigationBarBinding vheader;

  public final PTRListView vlist;

  public final LinearLayout vsearchHeaderbox;

  public final TextView vsearchMsg;

  public final RelativeLayout vsearchToast;

  /**
   * Also a nested binding, created by ItemTtpodSearchBoxBinding.bind from the view found at
   * R.id.vsearchbox, so the search box's inner views are reached through it.
   */
  public final ItemTtpodSearchBoxBinding vsearchbox;

  private FragMenuRadiotuneSearchBinding(RelativeLayout rootView,
      ImageView ivSearchIcon, RelativeLayout relayoutHint,
      RelativeLayout vcontent, TextView vemptyHint,
      ItemNavigationBarBinding vheader, PTRListView vlist,
      LinearLayout vsearchHeaderbox, TextView vsearchMsg,
      RelativeLayout vsearchToast, ItemTtpodSearchBoxBinding vsearchbox) {
    this.rootView = rootView;
    this.ivSearchIcon = ivSearchIcon;
    this.relayoutHint = relayoutHint;
    this.vcontent = vcontent;
    this.vemptyHint = vemptyHint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vsearchHeaderbox = vsearchHeaderbox;
    this.vsearchMsg = vsearchMsg;
    this.vsearchToast = vsearchToast;
    this.vsearchbox = vsearchbox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMenuRadiotuneSearchBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent and false, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  public static FragMenuRadiotuneSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so the returned root is always this layout's root; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_menu_radiotune_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuRadiotuneSearchBinding bind(View rootView) {
    int id;
    // All ten lookups share this block; any null result jumps to the error lines, skipping the
    // constructor.
    missingId: {
      // The order of the lookups decides which ID is reported when several views are missing at
      // once.
      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.relayout_hint;
      RelativeLayout relayoutHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayoutHint == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vemptyHint;
      TextView vemptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is created here, before the remaining five lookups, so it is built even
      // when a later view is missing and no binding is returned.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = (PTRListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vsearch_headerbox;
      LinearLayout vsearchHeaderbox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsearchHeaderbox == null) {
        break missingId;
      }

      id = R.id.vsearch_msg;
      TextView vsearchMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsearchMsg == null) {
        break missingId;
      }

      // The lookup uses the resource ID exactly as declared, including its capital letter, and a
      // mismatch with the layout ID would surface as the missing-view error.
      id = R.id.vsearch_Toast;
      RelativeLayout vsearchToast = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsearchToast == null) {
        break missingId;
      }

      id = R.id.vsearchbox;
      // Kept as a plain View because it is passed to ItemTtpodSearchBoxBinding.bind instead of
      // being cast and stored.
      View vsearchbox = ViewBindings.findChildViewById(rootView, id);
      if (vsearchbox == null) {
        break missingId;
      }
      // The last lookup; once it succeeds, every required view and both nested bindings are in
      // hand.
      ItemTtpodSearchBoxBinding binding_vsearchbox = ItemTtpodSearchBoxBinding.bind(vsearchbox);

      // rootView is cast only after all ten lookups pass, so a root of another type throws
      // ClassCastException only then.
      return new FragMenuRadiotuneSearchBinding((RelativeLayout) rootView, ivSearchIcon,
          relayoutHint, vcontent, vemptyHint, binding_vheader, vlist, vsearchHeaderbox, vsearchMsg,
          vsearchToast, binding_vsearchbox);
    }
    // For example, if everything through vsearchMsg is found but the toast container is not, id
    // holds R.id.vsearch_Toast and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
