/*
 * Lists compatible speaker names from a themed string array so the user can pick one. Picking a
 * row hides the keyboard, goes to the 2.4G step or to password input depending on a flag, and
 * passes the chosen name to WpsTipsAnimation.setDevice. Cancel and Back both return to the
 * speaker-compatibility step.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.newui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import ui.wps.WpsTipsAnimation;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity.STEPLINK;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.FragCaldeRioBackBase;

public class FragCaldeRioSelectCompatible extends FragCaldeRioBackBase {
    private View rootView = null;
    private TextView search_cancel = null;
    private EditText et_search = null;
    private ListView vlist = null;
    /**
     * Filled in initView and given to the adapter, so a list position indexes the same array in
     * the click handler.
     */
    private String[] speakerNames;

    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only for the cancel label, hiding the keyboard before going back to the
            // compatibility step.
            if (v == search_cancel) {
                hideKeyboard3(et_search);
                ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_SPEAKER_COMPATIBLE);
            }
        }
    };

    class SpeakerNameAdapter extends BaseAdapter {
        private String[] names;

        public void setNames(String[] names) {
            this.names = names;
        }

        @Override
        public int getCount() {
            // A null array yields zero rows, so the list shows nothing.
            return names == null ? 0 : names.length;
        }

        @Override
        public Object getItem(int arg0) {
            return names[arg0];
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0, so only the position identifies a row.
            return 0;
        }

        @Override
        public View getView(int index, View view, ViewGroup viewGroup) {
            // Builds a new white TextView on each call, sized from font_16 in pixels and padded on
            // every side but the right.
            TextView tv = new TextView(getActivity());
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.font_16));
            tv.setPadding(getResources().getDimensionPixelSize(R.dimen.width_10),
                    getResources().getDimensionPixelSize(R.dimen.width_10), 0,
                    getResources().getDimensionPixelSize(R.dimen.width_10));
            tv.setText(names[index]);
            return tv;
        }

    }

    private void hideKeyboard3(View v) {
        v.clearFocus();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Clears focus first, then hides the soft keyboard only when the input manager exists and
        // is active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    public void bindSlots() {
        search_cancel.setOnClickListener(cancelClickListener);
        vlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long arg3) {
                hideKeyboard3(et_search);
                // The 2.4G step comes next when that flag is on; otherwise the flow goes to
                // password input.
                if (FeatureFlags.twoPointFourEnabled) {
                    ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_2P4G);
                } else {
                    ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_INPUT_PWD);
                }
                // Records the chosen name after switching steps, indexing the same array the
                // adapter displays.
                WpsTipsAnimation.setDevice(speakerNames[index]);
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        search_cancel = (TextView) rootView.findViewById(R.id.search_cancel);
        vlist = (ListView) rootView.findViewById(R.id.vlist);
        et_search = (EditText) rootView.findViewById(R.id.et_search);

        search_cancel.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
        et_search.setHint(ThemeUtils.getLocalizedText("adddevice_Search"));

        // May be null, in which case the adapter shows no rows.
        speakerNames = ThemeUtils.getStringArray("compatible_speaker_name");
        SpeakerNameAdapter adapter = new SpeakerNameAdapter();
        adapter.setNames(speakerNames);
        vlist.setAdapter(adapter);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // Hides the keyboard before returning to the compatibility step, as cancel does.
        hideKeyboard3(et_search);
        ((LinkDeviceAddActivity) getActivity()).showStep(STEPLINK.LINK_SPEAKER_COMPATIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_select_compatible, null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void updateTheme() {
        // Only makes the search header transparent; it needs rootView, so it runs after initView.
        rootView.findViewById(R.id.search_head).setBackgroundColor(Color.TRANSPARENT);
    }
}
