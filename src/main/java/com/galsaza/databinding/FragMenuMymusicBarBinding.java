/*
 * Binds a layout holding a content container, a nested header binding and a list, the smallest
 * field set among these menu bindings. The inflate overloads build the tree and pass its root to
 * bind. bind finds the three children in order and throws, naming the ID, on the first that is
 * missing. Each field is final and set once in the private constructor, so new bindings come only
 * from bind or inflate.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragMenuMymusicBarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vcontent;

  /**
   * A nested binding over the header view instead of the view itself, so the header's inner views
   * are reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final ListView vlist;

  private FragMenuMymusicBarBinding(RelativeLayout rootView,
      RelativeLayout vcontent, ItemNavigationBarBinding vheader,
      ListView vlist) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragMenuMymusicBarBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragMenuMymusicBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root stays the returned view; when attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.frag_menu_mymusic_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragMenuMymusicBarBinding bind(View rootView) {
    int id;
    // A labeled block stands in for nested checks; any null lookup jumps past the constructor call
    // to the error path.
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header view is turned into its own binding here, before vlist is looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // rootView is cast only after all lookups succeed, so a non-RelativeLayout root fails with
      // ClassCastException only then.
      return new FragMenuMymusicBarBinding((RelativeLayout) rootView, vcontent, binding_vheader,
          vlist);
    }
    // id holds the failed lookup; for example, a missing list reports the name of R.id.vlist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
