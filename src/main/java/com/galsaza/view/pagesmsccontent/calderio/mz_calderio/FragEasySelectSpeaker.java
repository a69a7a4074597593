/*
 * Lets the user pick a speaker model during device setup and stores the choice in static fields on
 * LinkDeviceAddActivity, so it outlives this fragment and is shared with the other setup steps.
 * onCreateView loads the name and image arrays from ThemeUtils and wires the views, and onResume
 * reapplies the stored index to the label and icon. Tapping the label opens a PopupWindow list
 * built by buildSpeakerList. Tapping a row rewrites the shared selection, refreshes the label and
 * icon, and closes the popup. The connect button moves on to FragEasyWiFiNotice, and Back pops the
 * fragment back stack.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.calderio.SpeakerSelectModeItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import app.lang.ResourceLookup;
import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragEasySelectSpeaker extends FragCaldeRioBackBase {

    /**
     * Current popup; a new one is created each time showSpeakerPopup runs, and the row click
     * listener dismisses it.
     */
    private PopupWindow win;
    public static AnimationDrawable[] animFrames = new AnimationDrawable[1];

    private ListView speakerList;
    private Button connectButton;
    private View popupView;

    private TextView selectHint, selectText;
    private ImageView speakerIcon;

    /**
     * Parallel arrays: the same index i in speakerNames, speakerImages and, when present, ssids
     * describes one speaker, and list rows use that index too.
     */
    private String[] speakerImages = null;
    private String[] speakerNames = null;
    private int[] selectModes = null;
    private String[] ssids = null;
    /**
     * Number of speakers, set in initView from speakerNames.length; it scales the popup height.
     */
    private int itemCount;

    View rootView;

    /**
     * Copies the speaker at LinkDeviceAddActivity.selectedSpeakerIndex into selectedSpeakerName
     * and selectedSpeakerMode, creating the mode object on first use. If the index is outside the
     * array, no entry matches, the shared fields keep their earlier values, and the label still
     * shows whatever name was stored.
     */
    private void restoreSelection() {

        for (int i = 0; i < speakerNames.length; i++) {
            if (i == LinkDeviceAddActivity.selectedSpeakerIndex) {

                LinkDeviceAddActivity.selectedSpeakerName = speakerNames[i];

                if(LinkDeviceAddActivity.selectedSpeakerMode == null)
                {
                    LinkDeviceAddActivity.selectedSpeakerMode = new SpeakerSelectModeItem();
                }

                LinkDeviceAddActivity.selectedSpeakerMode.strContext = speakerNames[i];
                LinkDeviceAddActivity.selectedSpeakerMode.mode = LinkDeviceAddActivity.selectedSpeakerIndex;
                LinkDeviceAddActivity.selectedSpeakerMode.isChecked = true;
                // ResourceLookup turns the image name from the theme array into a drawable id,
                // which updateIcon later loads.
                LinkDeviceAddActivity.selectedSpeakerMode.id_icon = ResourceLookup.getDrawableId(speakerImages[i]);

                if(ssids != null)
                {
                    LinkDeviceAddActivity.selectedSpeakerMode.ssid = ssids[i];
                }

                break;
            }
        }

        selectText.setText(LinkDeviceAddActivity.selectedSpeakerName);
    }

    /**
     * Shows the icon whose id restoreSelection or a row click stored in selectedSpeakerMode; it
     * does nothing when the theme supplied no images.
     */
    private void updateIcon()
    {
        if(speakerImages != null && speakerImages.length != 0)
        {
            Drawable iconDb = WAApplication.sResources.getDrawable(LinkDeviceAddActivity.selectedSpeakerMode.id_icon);
            speakerIcon.setImageDrawable(iconDb);
        }

    }

    /**
     * Builds one map per speaker for SpeakerAdapter, with checked true only at the stored index
     * and speaker_name holding the label. It also refreshes the shared selection the same way
     * restoreSelection does, so opening the popup resyncs LinkDeviceAddActivity. For 3 names and a
     * stored index of 1, the checked values come out as false, true, false.
     */
    private List<Map<String, Object>> buildSpeakerList() {
        List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
        Map<String, Object> item = null;

        for (int i = 0; i < speakerNames.length; i++) {
            item = new HashMap<String, Object>();

            boolean bchecked = false;
            if (i == LinkDeviceAddActivity.selectedSpeakerIndex) {
                bchecked = true;

                LinkDeviceAddActivity.selectedSpeakerIndex = i;
                LinkDeviceAddActivity.selectedSpeakerName = speakerNames[i];

                if(LinkDeviceAddActivity.selectedSpeakerMode == null)
                {
                    LinkDeviceAddActivity.selectedSpeakerMode = new SpeakerSelectModeItem();
                }

                LinkDeviceAddActivity.selectedSpeakerMode.strContext = speakerNames[i];
                LinkDeviceAddActivity.selectedSpeakerMode.mode = LinkDeviceAddActivity.selectedSpeakerIndex;
                LinkDeviceAddActivity.selectedSpeakerMode.isChecked = true;
                LinkDeviceAddActivity.selectedSpeakerMode.id_icon = ResourceLookup.getDrawableId(speakerImages[i]);
                if(ssids != null)
                {
                    LinkDeviceAddActivity.selectedSpeakerMode.ssid = ssids[i];
                }
            } else {
                bchecked = false;
            }

            item.put("checked", bchecked);
            item.put("speaker_name", speakerNames[i]);

            ret.add(item);
        }

        return ret;
    }

    private SpeakerAdapter adapter;

    /**
     * Adapter over the maps from buildSpeakerList; each row shows the name, and only the checked
     * row shows the arrow. The list is held by reference, so the click listener edits it in place
     * and then calls notifyDataSetChanged.
     */
    private class SpeakerAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<Map<String, Object>> items;
        private Context context;

        public SpeakerAdapter(Context context, List<Map<String, Object>> it) {

            this.context = context;

            inflater = LayoutInflater.from(context);
            this.items = it;
        }

        public List<Map<String, Object>> getItems()
        {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener identifies rows by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SpeakerAdapter.ViewHolder holder = null;

            // Rows are recycled: a new row is inflated once and its child views are cached in a
            // ViewHolder tag, which reused rows read back.
            if (convertView == null) {
                holder = new SpeakerAdapter.ViewHolder();
                convertView = inflater.inflate(R.layout.select_speaker_item, null);

                holder.containerView = convertView.findViewById(R.id.container);

                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);

                convertView.setTag(holder);
            } else {
                holder = (SpeakerAdapter.ViewHolder) convertView.getTag();
            }

            boolean btnVisbile = (Boolean) items.get(position).get("checked");
            if( btnVisbile )
            {
                holder.arrowIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                // GONE rather than INVISIBLE, so the arrow takes no space on unchecked rows.
                holder.arrowIcon.setVisibility(View.GONE);
            }

            holder.nameText.setText((String)items.get(position).get("speaker_name"));

            return convertView;
        }

        public final class ViewHolder {

            public View containerView;

            public TextView nameText;
            public ImageView arrowIcon;
        }
    }

    /**
     * Shows the speaker selection popup.
     *
     * @param anchor The view below which the popup is shown
     */
    private void showSpeakerPopup(View anchor) {

        // Inflate the speaker selection list layout
        LayoutInflater layoutInflater
                = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.pop_select_speaker, null);

        speakerList = (ListView) popupView.findViewById(R.id.vlist);
        List<Map<String, Object>> slist = buildSpeakerList();

        adapter = new SpeakerAdapter(getActivity(), slist);
        speakerList.setAdapter(adapter);

        // The popup is as wide as the label and one label height per speaker plus 20 px tall. With
        // a 40 px label and 3 speakers it is 40 * 3 + 20 = 140 px. The measured sizes come from
        // the label already laid out on screen.
        win = new PopupWindow(popupView, selectText.getMeasuredWidth(), selectText.getMeasuredHeight() * itemCount + 20);

        speakerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                List<Map<String, Object>> listes = adapter.getItems();

                // Walks every row so that only the tapped one keeps checked true. The arrays are
                // indexed by row position because buildSpeakerList created the rows in array
                // order.
                for(int i = 0; i < listes.size(); i++)
                {
                    Map<String, Object> item =  listes.get(i);
                    if(i == position)
                    {
                        item.put("checked", true);

                        LinkDeviceAddActivity.selectedSpeakerName = (String)item.get("speaker_name");
                        LinkDeviceAddActivity.selectedSpeakerIndex = position;

                        if(LinkDeviceAddActivity.selectedSpeakerMode == null)
                        {
                            LinkDeviceAddActivity.selectedSpeakerMode = new SpeakerSelectModeItem();
                        }

                        LinkDeviceAddActivity.selectedSpeakerMode.strContext = speakerNames[i];
                        LinkDeviceAddActivity.selectedSpeakerMode.mode = LinkDeviceAddActivity.selectedSpeakerIndex;
                        LinkDeviceAddActivity.selectedSpeakerMode.isChecked = true;

                        LinkDeviceAddActivity.selectedSpeakerMode.id_icon = ResourceLookup.getDrawableId(speakerImages[i]);
                        if(ssids != null)
                        {
                            LinkDeviceAddActivity.selectedSpeakerMode.ssid = ssids[i];
                        }

                        selectText.setText(LinkDeviceAddActivity.selectedSpeakerName);
                    }
                    else{
                        item.put("checked", false);
                    }
                }

                // The icon and list are refreshed before dismissing, so the label, icon and arrow
                // all agree with the new selection.
                updateIcon();

                adapter.notifyDataSetChanged();

                if (win != null) {
                    win.dismiss();
                }
            }
        });

        win.setFocusable(true);
        win.setOutsideTouchable(true);

        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        win.setBackgroundDrawable(new BitmapDrawable());
        // A negative y offset of one label height lifts the popup so it opens over the label
        // rather than below it.
        win.showAsDropDown(anchor, 0, -selectText.getMeasuredHeight());
    }


    public FragEasySelectSpeaker() {
    }

    /**
     * Runs each time the page comes back to the front, so the label and icon show whatever index
     * LinkDeviceAddActivity currently holds.
     */
    @Override
    public void onResume() {
        super.onResume();
        restoreSelection();
        updateIcon();
        updateTheme();
    }

    private void updateTheme() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. A reused view is first detached
        // from its old parent, because a view that already has a parent cannot be added to
        // another.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.frag_link_select_speaker, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        speakerNames = ThemeUtils.getStringArray("varo_speaker_array");
        speakerImages = ThemeUtils.getStringArray("varo_speaker_img_array");
        selectModes  = ThemeUtils.getIntArray("varo_speaker_selectmode_array");

        // Static flag on LinkDeviceAddActivity, set each time this page builds its view.
        LinkDeviceAddActivity.speakerSelectEntered = true;

        // initView must run before bindSlots, which attaches listeners to the views initView looks
        // up.
        initView();
        bindSlots();
        initUtils();

        bindSlots4StepPrevNext(rootView);

        return rootView;
    }

    public void bindSlots() {

        connectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Moves to the Wi-Fi check page; the selection is already stored on
                // LinkDeviceAddActivity, so nothing is passed along.
                FragEasyWiFiNotice fragment = new FragEasyWiFiNotice();
                ((LinkDeviceAddActivity) getActivity()).showFragment(fragment,true);

            }
        });

        selectText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSpeakerPopup(selectText);
            }
        });
    }

    private void initHelpers() {
    }

    public void initUtils() {
        initHelpers();

    }

    public void initView() {
        speakerList = (ListView) rootView.findViewById(R.id.vlist);

        connectButton = (Button) rootView.findViewById(R.id.btn_connect_speaker);
        speakerIcon = (ImageView) rootView.findViewById(R.id.iv_speaker_icon);
        selectText = (TextView) rootView.findViewById(R.id.tv_select_speaker);
        selectHint = (TextView) rootView.findViewById(R.id.select_txt);

        if(selectHint != null)
        {
            selectHint.setText(ThemeUtils.getLocalizedText("adddevice_Please_select_your_device"));
        }

        if(connectButton != null)
        {
            connectButton.setText(ThemeUtils.getLocalizedText("adddevice_Connect_Speaker"));
        }

        // itemCount depends on speakerNames, which is why onCreateView loads the arrays before it
        // calls initView.
        itemCount = speakerNames.length ;
        setPrevTitle(rootView, ThemeUtils.getLocalizedText("adddevice_BACK").toUpperCase());
        showPrevViewInVisible(rootView, true);
        showNextViewInVisible(rootView, false);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if(getActivity() != null)
        {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClickNext() {
        super.onClickNext();
    }

}
