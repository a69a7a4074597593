/*
 * Maps the act_device_rename_soundmax layout, rooted at a RelativeLayout, to typed view
 * references. inflate creates the tree, attaches it to a parent when asked, and hands it to bind;
 * bind also works on a tree built elsewhere. bind looks up the ten required ids in order and gives
 * up at the first missing one, throwing a NullPointerException with that id's resource name. When
 * all are present it returns a holder whose fields never change.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDeviceRenameSoundmaxBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final RelativeLayout btnGroup;

    @NonNull
    public final TextView finish;

    @NonNull
    public final TextView renameHint;

    @NonNull
    public final ImageView valiasEditorCancel;

    @NonNull
    public final RelativeLayout vcontent;

    @NonNull
    public final RelativeLayout vheader;

    @NonNull
    public final ListView vlist;

    /**
     * A TextView, so only TextView methods are reachable through this field.
     */
    @NonNull
    public final TextView vmore;

    @NonNull
    public final TextView vtitle;

    /**
     * Exposed only through getRoot; bind casts the root to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Private; bind is the only caller, and it passes views it has already null-checked.
     */
    private ActDeviceRenameSoundmaxBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnBack, @NonNull RelativeLayout btnGroup, @NonNull TextView finish,
            @NonNull TextView renameHint, @NonNull ImageView valiasEditorCancel,
            @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vheader,
            @NonNull ListView vlist, @NonNull TextView vmore, @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGroup = btnGroup;
        this.finish = finish;
        this.renameHint = renameHint;
        this.valiasEditorCancel = valiasEditorCancel;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vlist = vlist;
        this.vmore = vmore;
        this.vtitle = vtitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the root comes back detached.
     */
    @NonNull
    public static ActDeviceRenameSoundmaxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent as true needs a non-null parent, since the root is added to it with addView.
     */
    @NonNull
    public static ActDeviceRenameSoundmaxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; parent, when given, only supplies layout params, and any
        // attach is done in the next step.
        View root = inflater.inflate(R.layout.act_device_rename_soundmax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view is reported after the root has
        // already joined parent.
        return bind(root);
    }

    @NonNull
    public static ActDeviceRenameSoundmaxBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Storing each id before its lookup means a break out of this block leaves id on the first
        // missing view; the order runs from btn_back to vtitle.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_group;
            RelativeLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnGroup == null) {
                break missingId;
            }

            id = R.id.finish;
            TextView finish = ViewBindings.findChildViewById(rootView, id);
            if (finish == null) {
                break missingId;
            }

            id = R.id.rename_hint;
            TextView renameHint = ViewBindings.findChildViewById(rootView, id);
            if (renameHint == null) {
                break missingId;
            }

            id = R.id.valias_editor_cancel;
            ImageView valiasEditorCancel = ViewBindings.findChildViewById(rootView, id);
            if (valiasEditorCancel == null) {
                break missingId;
            }

            id = R.id.vcontent;
            RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vheader;
            RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }

            id = R.id.vlist;
            ListView vlist = ViewBindings.findChildViewById(rootView, id);
            if (vlist == null) {
                break missingId;
            }

            id = R.id.vmore;
            TextView vmore = ViewBindings.findChildViewById(rootView, id);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root cast throws ClassCastException
            // if the layout's root is not a RelativeLayout.
            return new ActDeviceRenameSoundmaxBinding((RelativeLayout) rootView, btnBack, btnGroup,
                    finish, renameHint, valiasEditorCancel, vcontent, vheader, vlist, vmore,
                    vtitle);
        }
        // Example: with btn_back and btn_group found but finish absent, id is R.id.finish and
        // getResourceName turns it into its full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; a missing required view always ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
