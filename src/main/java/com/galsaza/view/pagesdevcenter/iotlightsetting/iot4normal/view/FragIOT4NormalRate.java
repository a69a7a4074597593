/*
 * Edits which days a schedule repeats on. It shows an "everyday" row plus seven day rows in a
 * RecyclerView, with each row's enabled flag read from the rate string. setRate must be called
 * before the view is created, because buildWeekdays reads the rate. Row taps go through
 * messageHandler, which toggles rows and keeps the everyday row in step with the seven days.
 * Pressing back calls saveRate, which posts an IOT4NormalEventMessage on EventBus with the rate's
 * type and the chosen rows, then pops the fragment.
 */
package com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.view;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalEventMessage;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalRateItem;
import com.galsaza.view.pagesdevcenter.iotlightsetting.iot4normal.model.IOT4NormalWeekdayItem;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

public class FragIOT4NormalRate extends FragTabBackBase {

    Button backButton;
    View header;
    TextView title;
    /**
     * Built by buildWeekdays and handed to the adapter. Toggles and saveRate both work on this
     * list, indexed by adapter position.
     */
    List<IOT4NormalWeekdayItem> weekdays;
    RecyclerView recyclerView;
    WeekdayAdapter weekdayAdapter;

    /**
     * Set through setRate. Its rate string decides the starting flags, and its type is copied into
     * the saved message.
     */
    private IOT4NormalRateItem rate;

    DeviceItem device;

    /**
     * Reuses and clears the list, then adds eight rows in a fixed order. Row 0 comes from
     * AllWeekday[0] and rows 1–7 from AllWeekday[1..7], Sunday through Saturday. A row is enabled
     * when the rate string contains that row's abbreviation. contains matches substrings, so an
     * abbreviation that appears inside a longer token also counts.
     */
    private List<IOT4NormalWeekdayItem> buildWeekdays() {
        if (weekdays == null) {
            weekdays = new ArrayList<IOT4NormalWeekdayItem>();
        }
        weekdays.clear();

        // Set when the everyday abbreviation matches. It then enables all seven day rows whatever
        // else the string holds. The reverse does not happen: listing all seven days one by one
        // leaves the everyday row off until the first toggle.
        boolean everyday = false;
        IOT4NormalWeekdayItem weekdayItem01 = new IOT4NormalWeekdayItem();
        weekdayItem01.setTitle(ThemeUtils.getLocalizedText("iot_Everyday"));
        weekdayItem01.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[0][0]);
        weekdayItem01.setNumber(IOT4NormalWeekdayItem.AllWeekday[0][1]);
        if (rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[0][0])) {
            weekdayItem01.setEnable(true);
            everyday = true;
        } else {
            weekdayItem01.setEnable(false);
        }
        weekdays.add(weekdayItem01);

        IOT4NormalWeekdayItem weekdayItem0 = new IOT4NormalWeekdayItem();
        weekdayItem0.setTitle(ThemeUtils.getLocalizedText("iot_Sunday"));
        weekdayItem0.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[1][0]);
        weekdayItem0.setNumber(IOT4NormalWeekdayItem.AllWeekday[1][1]);
        if (everyday || rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[1][0])) {
            weekdayItem0.setEnable(true);
        } else {
            weekdayItem0.setEnable(false);
        }
        weekdays.add(weekdayItem0);

        IOT4NormalWeekdayItem weekdayItem1 = new IOT4NormalWeekdayItem();
        weekdayItem1.setTitle(ThemeUtils.getLocalizedText("iot_Monday"));
        weekdayItem1.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[2][0]);
        weekdayItem1.setNumber(IOT4NormalWeekdayItem.AllWeekday[2][1]);
        if (everyday || rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[2][0])) {
            weekdayItem1.setEnable(true);
        } else {
            weekdayItem1.setEnable(false);
        }
        weekdays.add(weekdayItem1);

        IOT4NormalWeekdayItem weekdayItem2 = new IOT4NormalWeekdayItem();
        weekdayItem2.setTitle(ThemeUtils.getLocalizedText("iot_Tuesday"));
        weekdayItem2.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[3][0]);
        weekdayItem2.setNumber(IOT4NormalWeekdayItem.AllWeekday[3][1]);
        if (everyday || rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[3][0])) {
            weekdayItem2.setEnable(true);
        } else {
            weekdayItem2.setEnable(false);
        }
        weekdays.add(weekdayItem2);

        IOT4NormalWeekdayItem weekdayItem3 = new IOT4NormalWeekdayItem();
        weekdayItem3.setTitle(ThemeUtils.getLocalizedText("iot_Wednesday"));
        weekdayItem3.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[4][0]);
        weekdayItem3.setNumber(IOT4NormalWeekdayItem.AllWeekday[4][1]);
        if (everyday || rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[4][0])) {
            weekdayItem3.setEnable(true);
        } else {
            weekdayItem3.setEnable(false);
        }
        weekdays.add(weekdayItem3);

        IOT4NormalWeekdayItem weekdayItem4 = new IOT4NormalWeekdayItem();
        weekdayItem4.setTitle(ThemeUtils.getLocalizedText("iot_Thursday"));
        weekdayItem4.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[5][0]);
        weekdayItem4.setNumber(IOT4NormalWeekdayItem.AllWeekday[5][1]);
        if (everyday || rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[5][0])) {
            weekdayItem4.setEnable(true);
        } else {
            weekdayItem4.setEnable(false);
        }
        weekdays.add(weekdayItem4);

        IOT4NormalWeekdayItem weekdayItem5 = new IOT4NormalWeekdayItem();
        weekdayItem5.setTitle(ThemeUtils.getLocalizedText("iot_Friday"));
        weekdayItem5.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[6][0]);
        weekdayItem5.setNumber(IOT4NormalWeekdayItem.AllWeekday[6][1]);
        if (everyday || rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[6][0])) {
            weekdayItem5.setEnable(true);
        } else {
            weekdayItem5.setEnable(false);
        }
        weekdays.add(weekdayItem5);

        IOT4NormalWeekdayItem weekdayItem6 = new IOT4NormalWeekdayItem();
        weekdayItem6.setTitle(ThemeUtils.getLocalizedText("iot_Saturday"));
        weekdayItem6.setAbbreviation(IOT4NormalWeekdayItem.AllWeekday[7][0]);
        weekdayItem6.setNumber(IOT4NormalWeekdayItem.AllWeekday[7][1]);
        if (everyday || rate.getRate().contains(IOT4NormalWeekdayItem.AllWeekday[7][0])) {
            weekdayItem6.setEnable(true);
        } else {
            weekdayItem6.setEnable(false);
        }
        weekdays.add(weekdayItem6);

        return weekdays;
    }

    /**
     * Returns true when every row is enabled, except that a row titled with the "iot_Everyday"
     * text does not have to be. An empty list also gives true.
     */
    private boolean isEverydaySelected() {
        for (int i = 0 ; i < weekdays.size() ; i++) {
            IOT4NormalWeekdayItem item = weekdays.get(i);
            if (item.getTitle().equals(ThemeUtils.getLocalizedText("iot_Everyday")) || item.isEnable()) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets every row, including the everyday row, and redraws the whole list.
     */
    private void setAllDaysEnabled(boolean enabled) {
        for (int i = 0 ; i < weekdays.size() ; i++) {
            IOT4NormalWeekdayItem item = weekdays.get(i);
            item.setEnable(enabled);
        }
        weekdayAdapter.notifyDataSetChanged();
    }

    /**
     * Sets only the first row titled with the "iot_Everyday" text and redraws just that row.
     * With no such row, nothing changes.
     */
    private void setEverydayEnabled(boolean enabled) {
        for (int i = 0 ; i < weekdays.size() ; i++) {
            IOT4NormalWeekdayItem item = weekdays.get(i);
            if (item.getTitle().equals(ThemeUtils.getLocalizedText("iot_Everyday"))) {
                item.setEnable(enabled);
                weekdayAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    private void applyThemeColors() {
        if (header != null) header.setBackgroundColor(ThemeColors.accentQuaternary);
        if (title != null) title.setTextColor(ThemeColors.whiteTitle);
        // With coreA on, the background is a plain content color when passwordHint is set and the
        // launch image otherwise. If the image is null, whiteBackground2 is used instead.
        if (FeatureFlags.coreA) {
            Drawable dr = FeatureFlags.passwordHint
                    ? new ColorDrawable(ThemeColors.contentBgColor)
                    : WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            if (dr != null) cview.setBackgroundDrawable(dr);
            else cview.setBackgroundDrawable(new ColorDrawable(ThemeColors.whiteBackground2));
        } else {
            if (cview != null) cview.setBackgroundColor(ThemeColors.whiteBackground2);
        }
        // The back icon is mutated, then tinted with a color list built from whiteTitle and
        // grayLabel.
        Drawable backDr = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_icon_menu_back));
        backDr = ThemeUtils.tintDrawable(backDr, ThemeUtils.createPressedColorList(ThemeColors.whiteTitle, ThemeColors.grayLabel));
        if (backDr != null && backButton != null) backButton.setBackground(backDr);
    }

    private void updateTheme() {
        applyThemeColors();
    }

    /**
     * When all seven days are enabled, only the everyday row is sent, as a one-item list.
     * Otherwise every enabled row is sent in list order, so Monday and Friday enabled gives
     * [Monday, Friday], and nothing enabled gives an empty list.
     */
    public void saveRate() {
        IOT4NormalEventMessage message = new IOT4NormalEventMessage();
        message.setType(rate.getType());
        List<IOT4NormalWeekdayItem> mCurrList = new ArrayList<>();
        if (isEverydaySelected()) {
            for (int i = 0 ; i < weekdays.size() ; i++) {
                IOT4NormalWeekdayItem item = weekdays.get(i);
                if (item.getTitle().equals(ThemeUtils.getLocalizedText("iot_Everyday"))) {
                    mCurrList.add(weekdays.get(i));
                    break;
                }
            }
        } else {
            for (int i = 0; i < weekdays.size(); i++) {
                IOT4NormalWeekdayItem item = weekdays.get(i);
                if (item.isEnable()) {
                    mCurrList.add(weekdays.get(i));
                }
            }
        }
        message.setmCurrList(mCurrList);
        // publish the selected days as an event
        org.greenrobot.eventbus.EventBus.getDefault().post(message);

        // The message is posted before the pop, so it goes out before this screen leaves the back
        // stack.
        FragmentNavigator.popTopFragment(getActivity());
    }

    /**
     * Must be called before onCreateView. With a null rate, buildWeekdays throws at the first
     * rate.getRate() call.
     */
    public void setRate(IOT4NormalRateItem rate) {
        this.rate = rate;
    }

    @Override
    public void bindSlots() {
        // When initView returned early because no device was selected, the views and adapter were
        // never created, so no listeners are attached.
        if (backButton == null || weekdayAdapter == null) {
            return;
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through back always saves the current selection.
                saveRate();
            }
        });

        weekdayAdapter.setListener(new WeekdayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IOT4NormalWeekdayItem weekdayItem, int index) {
                // The tap is posted to messageHandler instead of being handled here. what is 2 for
                // the row titled with the everyday text and 1 for any other row, and the bundle
                // carries the row index and item.
                Message message = Message.obtain();
                Bundle bundle = new Bundle();
                if (weekdayItem.getTitle().equals(ThemeUtils.getLocalizedText("iot_Everyday"))) {
                    message.what = 2;
                } else {
                    message.what = 1;
                }
                bundle.putInt("index", index);
                // The handler writes the item back with weekdays.set(index, …), so the list holds
                // the toggled item even if the Bundle returns a different instance.
                bundle.putSerializable("item", weekdayItem);
                message.setData(bundle);
                messageHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    @Override
    public void initView() {
        // With no selected device, this returns before any view lookup, leaving the list empty.
        // initUtils still runs, and its null checks keep it from touching the missing views.
        device = WAApplication.sInstance.selectedDevice;
        if(device == null) {
            return;
        }

        header = cview.findViewById(R.id.vheader);
        title = (TextView) cview.findViewById(R.id.vtitle);
        backButton = (Button) cview.findViewById(R.id.vback);
        recyclerView = (RecyclerView) cview.findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        weekdayAdapter = new WeekdayAdapter(getActivity());
        // buildWeekdays depends on rate being set, so setRate has to come first.
        weekdayAdapter.setWeekdays(buildWeekdays());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(weekdayAdapter);
        title.setText(ThemeUtils.getLocalizedText("Rate"));
    }

    // what == 1: a single day was toggled; what == 2: the "everyday" row was toggled
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = msg.what;
            final Bundle data = msg.getData();
            // A day toggle flips the row, redraws it, then recomputes the everyday row, since
            // isEverydaySelected skips that row. For example, with six days on, enabling Saturday
            // makes all seven true, so the everyday row turns on; turning any day off again turns
            // it off.
            if (type == 1) {
                int index = data.getInt("index");
                IOT4NormalWeekdayItem weekdayItem = (IOT4NormalWeekdayItem) data.getSerializable("item");
                weekdayItem.setEnable(!weekdayItem.isEnable());
                weekdays.set(index, weekdayItem);
                weekdayAdapter.notifyItemChanged(index);

                if (isEverydaySelected()) {
                    setEverydayEnabled(true);
                } else {
                    setEverydayEnabled(false);
                }
            } else if (type == 2) {
                // The item's flag is still its state before the tap. An enabled everyday row
                // therefore clears every row, and a disabled one sets them all.
                IOT4NormalWeekdayItem weekdayItem = (IOT4NormalWeekdayItem) data.getSerializable("item");
                if (weekdayItem.isEnable()) {
                    setAllDaysEnabled(false);
                } else {
                    setAllDaysEnabled(true);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused and taken off its old parent first, because a View with a
        // parent cannot be added to another one. initView then rebuilds the rows from rate, which
        // discards toggles that were never saved.
        if (cview == null){
            cview = inflater.inflate(R.layout.frag_iot4normal_rate, null);
        } else if (cview.getParent() != null) {
            ((ViewGroup) cview.getParent()).removeView(cview);
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }
}
