/*
 * Gives the act_device_rename layout, whose root is a RelativeLayout, typed access to its buttons,
 * list, title and header. Either inflate method builds the tree and ends in bind; bind can also be
 * called directly on an existing tree. bind checks each required id in a fixed order and throws a
 * NullPointerException that names the first one it cannot find. Otherwise it passes all the views
 * to the private constructor.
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

public final class ActDeviceRenameBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final TextView finish;

    @NonNull
    public final ImageView valiasEditorCancel;

    @NonNull
    public final RelativeLayout vcontent;

    @NonNull
    public final RelativeLayout vheader;

    @NonNull
    public final ListView vlist;

    @NonNull
    public final Button vmore;

    @NonNull
    public final TextView vtitle;

    /**
     * Returned by getRoot and not exposed as a public field; bind casts the root to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this, after each looked-up view has been found.
     */
    private ActDeviceRenameBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
            @NonNull TextView finish, @NonNull ImageView valiasEditorCancel,
            @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vheader,
            @NonNull ListView vlist, @NonNull Button vmore, @NonNull TextView vtitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.finish = finish;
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
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ActDeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static ActDeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so that parent only provides layout params; adding the root is done
        // explicitly below.
        View root = inflater.inflate(R.layout.act_device_rename, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActDeviceRenameBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is updated before every lookup, so after a break it names the first missing view;
        // lookups after that one never run.
        missingId: {
            id = R.id.btn_back;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.finish;
            TextView finish = ViewBindings.findChildViewById(rootView, id);
            if (finish == null) {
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
            Button vmore = ViewBindings.findChildViewById(rootView, id);
            if (vmore == null) {
                break missingId;
            }

            id = R.id.vtitle;
            TextView vtitle = ViewBindings.findChildViewById(rootView, id);
            if (vtitle == null) {
                break missingId;
            }

            // The root is cast here without a check and throws ClassCastException if the layout's
            // root is not a RelativeLayout.
            return new ActDeviceRenameBinding((RelativeLayout) rootView, btnBack, finish,
                    valiasEditorCancel, vcontent, vheader, vlist, vmore, vtitle);
        }
        // Example: if btn_back is absent, the very first check breaks, id is R.id.btn_back, and
        // its full package:type/entry name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
