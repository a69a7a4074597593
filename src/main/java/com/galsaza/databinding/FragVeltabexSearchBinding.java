/*
 * Inflates or binds the frag_veltabex_search layout and returns one object whose public final
 * fields point at its required child views. The one-argument inflate delegates to the
 * three-argument form, which inflates without attaching, may add the root to the parent, and then
 * calls bind. bind looks up each id in turn and stops at the first one it cannot find, reporting
 * that id by its resource name. Once built, the binding holds no mutable state.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for frag_veltabex_search, which has sixteen required views. The root itself must be a
 * LinearLayout, or the cast in bind throws ClassCastException.
 */
public final class FragVeltabexSearchBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object that was passed to bind, only cast to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView emptyDec;

    public final LPRecyclerView fragVeltabexSearchHistoryRv;

    public final LPRecyclerView fragVeltabexSearchResultRv;

    public final ImageView veltabexHeaderBack;

    public final RadioButton veltabexRadioFive;

    public final RadioButton veltabexRadioFour;

    public final RadioGroup veltabexRadioGroup;

    public final RadioButton veltabexRadioOne;

    public final RadioButton veltabexRadioThree;

    public final RadioButton veltabexRadioTwo;

    public final ImageView veltabexSearchDel;

    public final EditText veltabexSearchEd;

    public final ImageView veltabexSearchIcon;

    public final LinearLayout veltabexSearchResultContainer;

    public final RelativeLayout veltabexSearchTips;

    public final TextView vsearchTips;

    /**
     * Private, so bind is the only way to create an instance, and each argument has already passed
     * its null check there.
     */
    private FragVeltabexSearchBinding(LinearLayout rootView, TextView emptyDec,
            LPRecyclerView fragVeltabexSearchHistoryRv, LPRecyclerView fragVeltabexSearchResultRv,
            ImageView veltabexHeaderBack, RadioButton veltabexRadioFive,
            RadioButton veltabexRadioFour, RadioGroup veltabexRadioGroup,
            RadioButton veltabexRadioOne, RadioButton veltabexRadioThree,
            RadioButton veltabexRadioTwo, ImageView veltabexSearchDel, EditText veltabexSearchEd,
            ImageView veltabexSearchIcon, LinearLayout veltabexSearchResultContainer,
            RelativeLayout veltabexSearchTips, TextView vsearchTips) {
        this.rootView = rootView;
        this.emptyDec = emptyDec;
        this.fragVeltabexSearchHistoryRv = fragVeltabexSearchHistoryRv;
        this.fragVeltabexSearchResultRv = fragVeltabexSearchResultRv;
        this.veltabexHeaderBack = veltabexHeaderBack;
        this.veltabexRadioFive = veltabexRadioFive;
        this.veltabexRadioFour = veltabexRadioFour;
        this.veltabexRadioGroup = veltabexRadioGroup;
        this.veltabexRadioOne = veltabexRadioOne;
        this.veltabexRadioThree = veltabexRadioThree;
        this.veltabexRadioTwo = veltabexRadioTwo;
        this.veltabexSearchDel = veltabexSearchDel;
        this.veltabexSearchEd = veltabexSearchEd;
        this.veltabexSearchIcon = veltabexSearchIcon;
        this.veltabexSearchResultContainer = veltabexSearchResultContainer;
        this.veltabexSearchTips = veltabexSearchTips;
        this.vsearchTips = vsearchTips;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the inflater has no parent from which to build
     * layout params for the root.
     */
    public static FragVeltabexSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVeltabexSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false in every case, so the call returns the layout's root rather than
        // the parent. The optional attach is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_veltabex_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragVeltabexSearchBinding bind(View rootView) {
        // Holds the id of the lookup in progress. It is read only after a break out of the labeled
        // block, to name the absent view.
        int id;
        missingId:
        {
            id = R.id.empty_dec;
            // findChildViewById is generic, so this assignment casts its result. A view that has
            // this id but a different class fails here with ClassCastException, not with the
            // missing-view error.
            TextView emptyDec = ViewBindings.findChildViewById(rootView, id);
            if (emptyDec == null) {
                break missingId;
            }

            id = R.id.frag_veltabex_search_history_rv;
            LPRecyclerView fragVeltabexSearchHistoryRv = ViewBindings.findChildViewById(rootView, id);
            if (fragVeltabexSearchHistoryRv == null) {
                break missingId;
            }

            id = R.id.frag_veltabex_search_result_rv;
            LPRecyclerView fragVeltabexSearchResultRv = ViewBindings.findChildViewById(rootView, id);
            if (fragVeltabexSearchResultRv == null) {
                break missingId;
            }

            id = R.id.veltabex_header_back;
            ImageView veltabexHeaderBack = ViewBindings.findChildViewById(rootView, id);
            if (veltabexHeaderBack == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of id name, so when several views are absent only
            // the first one in that order is reported. For example, if both veltabex_radio_one and
            // veltabex_radio_two are absent, the message names veltabex_radio_one.
            id = R.id.veltabex_radio_five;
            RadioButton veltabexRadioFive = ViewBindings.findChildViewById(rootView, id);
            if (veltabexRadioFive == null) {
                break missingId;
            }

            id = R.id.veltabex_radio_four;
            RadioButton veltabexRadioFour = ViewBindings.findChildViewById(rootView, id);
            if (veltabexRadioFour == null) {
                break missingId;
            }

            // In that ordering the group falls between radio_four and radio_one. Each button is
            // still searched for from rootView, not from the group.
            id = R.id.veltabex_radio_group;
            RadioGroup veltabexRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (veltabexRadioGroup == null) {
                break missingId;
            }

            id = R.id.veltabex_radio_one;
            RadioButton veltabexRadioOne = ViewBindings.findChildViewById(rootView, id);
            if (veltabexRadioOne == null) {
                break missingId;
            }

            id = R.id.veltabex_radio_three;
            RadioButton veltabexRadioThree = ViewBindings.findChildViewById(rootView, id);
            if (veltabexRadioThree == null) {
                break missingId;
            }

            id = R.id.veltabex_radio_two;
            RadioButton veltabexRadioTwo = ViewBindings.findChildViewById(rootView, id);
            if (veltabexRadioTwo == null) {
                break missingId;
            }

            id = R.id.veltabex_search_del;
            ImageView veltabexSearchDel = ViewBindings.findChildViewById(rootView, id);
            if (veltabexSearchDel == null) {
                break missingId;
            }

            id = R.id.veltabex_search_ed;
            EditText veltabexSearchEd = ViewBindings.findChildViewById(rootView, id);
            if (veltabexSearchEd == null) {
                break missingId;
            }

            id = R.id.veltabex_search_icon;
            ImageView veltabexSearchIcon = ViewBindings.findChildViewById(rootView, id);
            if (veltabexSearchIcon == null) {
                break missingId;
            }

            id = R.id.veltabex_search_result_container;
            LinearLayout veltabexSearchResultContainer = ViewBindings.findChildViewById(rootView, id);
            if (veltabexSearchResultContainer == null) {
                break missingId;
            }

            id = R.id.veltabex_search_tips;
            RelativeLayout veltabexSearchTips = ViewBindings.findChildViewById(rootView, id);
            if (veltabexSearchTips == null) {
                break missingId;
            }

            id = R.id.vsearch_tips;
            TextView vsearchTips = ViewBindings.findChildViewById(rootView, id);
            if (vsearchTips == null) {
                break missingId;
            }

            // The root cast runs only after every child lookup has succeeded. A layout that lacks
            // a child therefore reports the missing id even when its root type is also wrong.
            return new FragVeltabexSearchBinding((LinearLayout) rootView, emptyDec, fragVeltabexSearchHistoryRv,
                    fragVeltabexSearchResultRv, veltabexHeaderBack, veltabexRadioFive, veltabexRadioFour, veltabexRadioGroup,
                    veltabexRadioOne, veltabexRadioThree, veltabexRadioTwo, veltabexSearchDel, veltabexSearchEd, veltabexSearchIcon,
                    veltabexSearchResultContainer, veltabexSearchTips, vsearchTips);
        }
        // Reached only through a break. getResourceName returns the id in package:type/entry form,
        // and because NullPointerException is unchecked, callers need no throws clause.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
