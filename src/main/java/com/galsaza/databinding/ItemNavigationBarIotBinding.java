/*
 * Binds the item_nas_navigation_bar_iot layout, which has a back container and button, a more
 * button and a title. Callers inflate through either overload or call bind with an existing root.
 * bind looks up four children and throws with the id of the first missing one. vheader is the root
 * view itself.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemNavigationBarIotBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout rlBack;

    public final Button vback;

    /**
     * Same object as rootView, taken from the view passed to bind rather than found as a child.
     */
    public final RelativeLayout vheader;

    public final Button vmore;

    public final TextView vtitle;

    private ItemNavigationBarIotBinding(RelativeLayout rootView2, RelativeLayout rlBack, Button vback, RelativeLayout vheader, Button vmore, TextView vtitle) {
        this.rootView = rootView2;
        this.rlBack = rlBack;
        this.vback = vback;
        this.vheader = vheader;
        this.vmore = vmore;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks rl_back, vback, vmore and vtitle in that order. Before each lookup, id records the id
     * being checked so the message can name it. Example: with vtitle alone missing, three lookups
     * succeed and the thrown message names vtitle's id.
     */
    public static ItemNavigationBarIotBinding bind(View view) {
        int id = R.id.rl_back;
        RelativeLayout rlBack = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_back);
        if (rlBack != null) {
            id = R.id.vback;
            Button vback = (Button) ViewBindings.findChildViewById(view, R.id.vback);
            if (vback != null) {
                // The root is cast between lookups. A root that is not a RelativeLayout causes a
                // ClassCastException only after rl_back and vback are found.
                RelativeLayout vheader = (RelativeLayout) view;
                id = R.id.vmore;
                Button vmore = (Button) ViewBindings.findChildViewById(view, R.id.vmore);
                if (vmore != null) {
                    id = R.id.vtitle;
                    TextView vtitle = (TextView) ViewBindings.findChildViewById(view, R.id.vtitle);
                    if (vtitle != null) {
                        return new ItemNavigationBarIotBinding((RelativeLayout) view, rlBack, vback, vheader, vmore, vtitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNavigationBarIotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches. When attachToParent is true the root is added to parent, which
     * must then be non-null.
     */
    public static ItemNavigationBarIotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_navigation_bar_iot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
