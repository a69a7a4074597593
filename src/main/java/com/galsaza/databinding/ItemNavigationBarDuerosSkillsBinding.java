/*
 * Binds the item_nas_navigation_bar_dueros_skills layout, which has separate back and close
 * containers, each with its own button, plus a more button and a title. inflate creates the tree
 * and delegates to bind. bind walks six child ids and throws on the first absent one. vheader and
 * rootView both refer to the root.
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

public final class ItemNavigationBarDuerosSkillsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout rlBack;

    public final RelativeLayout rlClose;

    public final Button vback;

    public final Button vclose;

    /**
     * The root view itself, filled in by bind with the same object that becomes rootView.
     */
    public final RelativeLayout vheader;

    public final Button vmore;

    public final TextView vtitle;

    private ItemNavigationBarDuerosSkillsBinding(RelativeLayout rootView2, RelativeLayout rlBack, RelativeLayout rlClose, Button vback, Button vclose, RelativeLayout vheader, Button vmore, TextView vtitle) {
        this.rootView = rootView2;
        this.rlBack = rlBack;
        this.rlClose = rlClose;
        this.vback = vback;
        this.vclose = vclose;
        this.vheader = vheader;
        this.vmore = vmore;
        this.vtitle = vtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * The order of checks is rl_back, rl_close, vback, vclose, vmore, vtitle, and id always holds
     * the id that is about to be looked up. Example: with rl_close missing, the message names
     * rl_close even if later views are also absent.
     */
    public static ItemNavigationBarDuerosSkillsBinding bind(View view) {
        int id = R.id.rl_back;
        RelativeLayout rlBack = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_back);
        if (rlBack != null) {
            id = R.id.rl_close;
            RelativeLayout rlClose = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_close);
            if (rlClose != null) {
                id = R.id.vback;
                Button vback = (Button) ViewBindings.findChildViewById(view, R.id.vback);
                if (vback != null) {
                    id = R.id.vclose;
                    Button vclose = (Button) ViewBindings.findChildViewById(view, R.id.vclose);
                    if (vclose != null) {
                        // The root is cast here, after four children have been found. A wrong root
                        // type is reported as a ClassCastException only once those four succeed.
                        RelativeLayout vheader = (RelativeLayout) view;
                        id = R.id.vmore;
                        Button vmore = (Button) ViewBindings.findChildViewById(view, R.id.vmore);
                        if (vmore != null) {
                            id = R.id.vtitle;
                            TextView vtitle = (TextView) ViewBindings.findChildViewById(view, R.id.vtitle);
                            if (vtitle != null) {
                                return new ItemNavigationBarDuerosSkillsBinding((RelativeLayout) view, rlBack, rlClose, vback, vclose, vheader, vmore, vtitle);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemNavigationBarDuerosSkillsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and then adds the root to parent when attachToParent is true. A null
     * parent is allowed only when the flag is false.
     */
    public static ItemNavigationBarDuerosSkillsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_navigation_bar_dueros_skills, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
