/*
 * Holds typed references to the views of the act_tabmusic_recentlymgt layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and hand its root to bind, which
 * looks up each child by id in a fixed order, wraps the header view in its own
 * ItemNavigationBarBinding and passes everything to the private constructor. Instances come only
 * from bind, so each field is set once to a view found in the tree; if any required id is absent,
 * bind throws instead of returning a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding for a single layout file.
 */
public final class ActTabmusicRecentlymgtBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as the root view: bind casts the root itself rather than searching for a child,
     * so this field and getRoot() return one RelativeLayout.
     */
    public final RelativeLayout content;

    public final RelativeLayout vbottomlayout;

    public final Button vbtnadded;

    public final Button vbtndownload;

    public final Button vbtnremove;

    public final RelativeLayout vcontent;

    public final TextView vemptyLable;

    /**
     * Nested binding for the included header, built from the view with id vheader, so the header's
     * own views are reached through this object rather than a raw View.
     */
    public final ItemNavigationBarBinding vheader;

    public final ListView vlist;

    private ActTabmusicRecentlymgtBinding(
            @NonNull RelativeLayout rootView,
            RelativeLayout content,
            RelativeLayout vbottomlayout,
            Button vbtnadded,
            Button vbtndownload,
            Button vbtnremove,
            RelativeLayout vcontent,
            TextView vemptyLable,
            ItemNavigationBarBinding vheader,
            ListView vlist) {
        this.rootView = rootView;
        this.content = content;
        this.vbottomlayout = vbottomlayout;
        this.vbtnadded = vbtnadded;
        this.vbtndownload = vbtndownload;
        this.vbtnremove = vbtnremove;
        this.vcontent = vcontent;
        this.vemptyLable = vemptyLable;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActTabmusicRecentlymgtBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabmusic_recentlymgt
     * @return A new fully bound binding.
     */
    public static ActTabmusicRecentlymgtBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout params derived from a
        // parent and the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActTabmusicRecentlymgtBinding for the layout
     * com.galsaza.triangle.R.layout.act_tabmusic_recentlymgt
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActTabmusicRecentlymgtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against viewGroup but never attaches here, so viewGroup only supplies layout
        // params for the root; attaching is left to the explicit addView below, which needs a
        // non-null viewGroup whenever attachToParent is true.
        View view = inflater.inflate(R.layout.act_tabmusic_recentlymgt, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActTabmusicRecentlymgtBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActTabmusicRecentlymgtBinding bind(@NonNull View rootView) {
        // Runs before any lookup, so a root that is not a RelativeLayout fails with a
        // ClassCastException rather than the missing-view message.
        RelativeLayout content = (RelativeLayout) rootView;
        int id;
        // Each lookup below that returns null records its id and breaks out of this labeled block;
        // the constructor call at its end is reached only when all eight children were found.
        missingId: {
            RelativeLayout vbottomlayout = ViewBindings.findChildViewById(rootView, R.id.vbottomlayout);
            if (vbottomlayout == null) {
                id = R.id.vbottomlayout;
                break missingId;
            }
            Button vbtnadded = ViewBindings.findChildViewById(rootView, R.id.vbtnadded);
            if (vbtnadded == null) {
                id = R.id.vbtnadded;
                break missingId;
            }
            Button vbtndownload = ViewBindings.findChildViewById(rootView, R.id.vbtndownload);
            if (vbtndownload == null) {
                id = R.id.vbtndownload;
                break missingId;
            }
            Button vbtnremove = ViewBindings.findChildViewById(rootView, R.id.vbtnremove);
            if (vbtnremove == null) {
                id = R.id.vbtnremove;
                break missingId;
            }
            RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, R.id.vcontent);
            if (vcontent == null) {
                id = R.id.vcontent;
                break missingId;
            }
            TextView vemptyLable = ViewBindings.findChildViewById(rootView, R.id.vempty_lable);
            if (vemptyLable == null) {
                id = R.id.vempty_lable;
                break missingId;
            }
            View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
            if (vheader == null) {
                id = R.id.vheader;
                break missingId;
            }
            // The header is wrapped right after its lookup, so this nested bind runs before vlist
            // is checked.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            ListView vlist = ViewBindings.findChildViewById(rootView, R.id.vlist);
            if (vlist == null) {
                id = R.id.vlist;
                break missingId;
            }
            return new ActTabmusicRecentlymgtBinding((RelativeLayout) rootView, content, vbottomlayout,
                    vbtnadded, vbtndownload, vbtnremove, vcontent, vemptyLable, binding_vheader,
                    vlist);
        }
        // Only the first missing id in lookup order is reported; for example, if vbtnadded and
        // vlist are both absent, id holds R.id.vbtnadded and the message ends with its resource
        // name in package:id/vbtnadded form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
