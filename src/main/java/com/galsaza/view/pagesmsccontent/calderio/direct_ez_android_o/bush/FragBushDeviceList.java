package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.bush;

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

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.FragDirectLinkBase;
import app.lang.ThemeUtils;

/**
 * Lists compatible speaker names read from a string array and lets the user pick one to continue
 * the add-device flow. Every row tap hides the keyboard, selects product 1 no matter which row was
 * tapped, and moves the host activity to the select-device step. Cancel and back hide the keyboard
 * and pop this fragment. The search field gets a hint only, and no text filtering is wired to the
 * list.
 */
public class FragBushDeviceList extends FragDirectLinkBase {
    private View rootView;
    private TextView cancelView;
    private EditText searchEdit;
    private ListView deviceList;

    private String[] speakerNames;

    /**
     * Backs the list with a plain name array. A null array gives a count of 0, so getItem and
     * getView are never called in that case.
     */
    class DeviceNameAdapter extends BaseAdapter{

        private String[] names;
        public void setNames(String[] names) {
            this.names = names;
        }
        @Override
        public int getCount() {
            return names==null?0:names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, and the click handler ignores the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a fresh white TextView for every row instead of reusing convertView. The text
            // size and padding come from dimension resources in pixels.
            TextView textView = new TextView(getActivity());
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.font_16));
            textView.setPadding(getResources().getDimensionPixelSize(R.dimen.width_10),getResources().getDimensionPixelSize(R.dimen.width_10),0,
                    getResources().getDimensionPixelSize(R.dimen.width_10));
            textView.setText(names[position]);
            return textView;
        }
    }

    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v==cancelView){
                onClickPrev();
            }
        }
    };

    /**
     * Clears focus first, then asks the input method to hide the keyboard for this view's window.
     * It does this only when the input method manager is active.
     */
    private void hideKeyboard2(View view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null && imm.isActive()){

            imm.hideSoftInputFromWindow( view.getWindowToken(), 0);
        }
    }

    public void bindSlots() {
        cancelView.setOnClickListener(cancelClickListener);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard2(searchEdit);
                // Product 1 is chosen regardless of the tapped position, and the keyboard is
                // hidden before switching steps.
                selectProduct(1);
                ((LinkDeviceAddActivity)getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DIRECT_SELECT_DEVICE);
            }
        });
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        // The keyboard is hidden before the activity null check, so it is dismissed even while the
        // fragment is detaching.
        hideKeyboard2(searchEdit);
        if(getActivity()==null){
            return;
        }
        FragmentNavigator.popTopFragment(getActivity());
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        cancelView = (TextView) rootView.findViewById(R.id.search_cancel);
        deviceList = (ListView) rootView.findViewById(R.id.vlist);
        searchEdit = (EditText) rootView.findViewById(R.id.et_search);
        cancelView.setText(ThemeUtils.getLocalizedText("adddevice_Cancel"));
        searchEdit.setHint(ThemeUtils.getLocalizedText("adddevice_Search"));
        speakerNames = ThemeUtils.getStringArray("compatible_speaker_name");
        DeviceNameAdapter adapter = new DeviceNameAdapter();
        adapter.setNames(speakerNames);
        deviceList.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once, but initView runs on every call, so the name array is read
        // again and a new adapter is attached each time.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.frag_bush_device_list,null);
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    public void updateTheme(){
        // Only the search header background is themed, set to transparent.
        View searchHeader = rootView.findViewById(R.id.search_head);
        searchHeader.setBackgroundColor(Color.TRANSPARENT);
    }
}
