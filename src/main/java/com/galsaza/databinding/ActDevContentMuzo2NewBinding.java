/*
 * Wraps the act_dev_content_muzo2_new layout so callers reach each child through a typed final
 * field instead of repeated lookups. inflate builds the layout and passes it to bind; bind can
 * also be called directly on a view that already holds this layout. bind checks every required
 * child in a fixed order and wraps the vheader subtree in its own ItemNavigationBarBinding. It
 * throws a NullPointerException naming the first child it cannot find, so a returned binding has
 * every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDevContentMuzo2NewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final ImageView iconPresetDel;
    public final RelativeLayout rlContentHeader;
    public final RelativeLayout rlPresetDel;
    public final TextView tvDeviceName;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final RelativeLayout vcontent;
    /**
     * Nested binding rather than a plain view, so the header's own children are reached as fields
     * of vheader.
     */
    public final ItemNavigationBarBinding vheader;
    public final RecyclerView vlist;

    private ActDevContentMuzo2NewBinding(RelativeLayout rootView, ImageView iconPresetDel, RelativeLayout rlContentHeader, RelativeLayout rlPresetDel, TextView tvDeviceName, TextView tvLabel1, TextView tvLabel2, TextView tvLabel3, RelativeLayout vcontent, ItemNavigationBarBinding vheader, RecyclerView vlist) {
        this.rootView = rootView;
        this.iconPresetDel = iconPresetDel;
        this.rlContentHeader = rlContentHeader;
        this.rlPresetDel = rlPresetDel;
        this.tvDeviceName = tvDeviceName;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.vlist = vlist;
    }

    @Override // viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the view is created detached and takes no layout parameters from a
     * container.
     */
    public static ActDevContentMuzo2NewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActDevContentMuzo2NewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so LayoutInflater returns the layout's own root rather
        // than the parent. When a parent is given, it only supplies layout parameters at this
        // point.
        View inflate = layoutInflater.inflate(R.layout.act_dev_content_muzo2_new, viewGroup, false);
        // Attaching is done by hand after inflation, so attachToParent set to true with a null
        // viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActDevContentMuzo2NewBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null and control falls
        // through to the throw, id still holds the failing identifier. For example, a missing
        // tv_label2 leaves id at R.id.tv_label2.
        int id = R.id.icon_preset_del;
        // ViewBindings.findChildViewById searches the children of view, never the root itself.
        // Each cast assumes the layout gives that id the matching widget type.
        ImageView iconPresetDel = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconPresetDel != null) {
            id = R.id.rl_content_header;
            RelativeLayout rlContentHeader = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlContentHeader != null) {
                id = R.id.rl_preset_del;
                RelativeLayout rlPresetDel = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (rlPresetDel != null) {
                    id = R.id.tv_device_name;
                    TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvDeviceName != null) {
                        id = R.id.tv_label1;
                        TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvLabel1 != null) {
                            id = R.id.tv_label2;
                            TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvLabel2 != null) {
                                id = R.id.tv_label3;
                                TextView tvLabel3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvLabel3 != null) {
                                    id = R.id.vcontent;
                                    RelativeLayout vcontent = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (vcontent != null) {
                                        id = R.id.vheader;
                                        // The header is fetched as a plain View and null-checked
                                        // before ItemNavigationBarBinding.bind resolves its inner
                                        // children.
                                        View vheaderView = ViewBindings.findChildViewById(view, id);
                                        if (vheaderView != null) {
                                            ItemNavigationBarBinding vheader = ItemNavigationBarBinding.bind(vheaderView);
                                            id = R.id.vlist;
                                            RecyclerView vlist = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                            if (vlist != null) {
                                                // The root cast to RelativeLayout happens only after
                                                // every child is found.
                                                return new ActDevContentMuzo2NewBinding((RelativeLayout) view, iconPresetDel, rlContentHeader, rlPresetDel, tvDeviceName, tvLabel1, tvLabel2, tvLabel3, vcontent, vheader, vlist);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id left by the last lookup into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
