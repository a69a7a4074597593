/*
 * Lists the music sources a voice-assistant alarm can play; the list holds a single item, the
 * radio service. onCreateView inflates the layout and sets it up once. initView builds the list,
 * then bindSlots wires the back button and item taps; this order is needed because bindSlots uses
 * the adapter that initView creates. A tap on the radio item looks up the selected speaker's
 * stored account. Without an account, the sign-in page replaces the content of vfrag; otherwise
 * FragAlarmiHeartMain replaces it, with its content shown.
 */
package com.galsaza.view.pagesdevconfig.alexa_alarm.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.JalsaLinUserInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;
import com.galsaza.view.pagesdevconfig.alexa_alarm.model.AlarmSourceTypeItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragTabLoginRequestPage;

import java.util.ArrayList;
import java.util.List;

import alarm.ui.AlarmSourceTypeAdapter;
import app.account.JalsaLinStore;
import app.lang.ThemeUtils;

/**
 * The music a voice-assistant alarm can play: the radio service's stations. Picking it opens the
 * service's alarm page, or its sign-in first when the speaker has no account for it.
 */
public class FragAlarmSourceList extends FragAlexaAlarmBase {
    /**
     * openSource matches this key, and it ignores items of any other type.
     */
    static final String TYPE_RADIO = "jalsaLin";

    private EmptyRecyclerView recyclerView;
    private AlarmSourceTypeAdapter adapter;
    private final List<AlarmSourceTypeItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup runs once per fragment, so showing the page again reuses the view and its
        // listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_alarms_source_list, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recycle_view);
        TextView title = rootView.findViewById(R.id.vtitle);
        if (title != null) {
            // toUpperCase without a locale follows the device's default locale.
            title.setText(ThemeUtils.getLocalizedText("alarm_Alarm_Source").toUpperCase());
        }
        View more = rootView.findViewById(R.id.vmore);
        if (more != null) {
            more.setVisibility(View.GONE);
        }
        // Cleared before filling, so running initView again does not duplicate the item.
        items.clear();
        items.add(new AlarmSourceTypeItem(ThemeUtils.getLocalizedText("content_iHeartRadio"), TYPE_RADIO));
        adapter = new AlarmSourceTypeAdapter(getActivity());
        adapter.setItems(items);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        initPageView(rootView);
    }

    @Override
    public void bindSlots() {
        Button back = rootView.findViewById(R.id.vback);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            });
        }
        // The adapter must already exist, which is why bindSlots runs after initView.
        adapter.setOnItemClickListener(new AlarmSourceTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions outside the list are ignored.
                if (position >= 0 && position < items.size()) {
                    openSource(items.get(position));
                }
            }
        });
    }

    private void openSource(AlarmSourceTypeItem item) {
        // Without an activity there is nowhere to navigate, so the tap is dropped.
        if (!TYPE_RADIO.equals(item.getType()) || getActivity() == null) {
            return;
        }
        DeviceItem device = WAApplication.sInstance.selectedDevice;
        // Having no selected device is handled like having no account, so the sign-in page is
        // shown.
        JalsaLinUserInfo user = device == null ? null : JalsaLinStore.getUserInfoByUuid(device.uuid);
        if (user == null) {
            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, new NFragTabLoginRequestPage(), true);
        } else {
            FragAlarmiHeartMain main = new FragAlarmiHeartMain();
            // FragAlarmiHeartMain is told to show its content before it replaces the current page.
            main.setShowContent(true);
            FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag, main, true);
        }
    }
}
