/*
 * Shows a list of four streaming quality levels, marks the stored one, and saves a new choice when
 * the user taps an enabled row. initView reads the user info, builds the rows in initList and
 * attaches them to the adapter; bindSlots needs that adapter, so it must run after initView. A row
 * tap posts its position to qualityHandler, which checks that row alone, saves the matching level
 * in VeltabexStore, redraws the list and, if one was set, tells the settings fragment.
 */
package com.galsaza.view.pagesmsccontent.veltabex.options.streaming;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.veltabex.adapter.VeltabexStreamingAdapter;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.veltabex.VeltabexStreamingItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.veltabex.FragVeltabexBase;
import com.galsaza.view.pagesmsccontent.veltabex.options.FragVeltabexSettings;

import java.util.ArrayList;
import java.util.List;

import veltabex.VeltabexSession;
import veltabex.VeltabexStore;

public class FragStreaming extends FragVeltabexBase {

    private Resources resources;

    private TextView titleView = null;
    private LinearLayout tipsLayout;
    private TextView choiceTitle = null;
    private TextView choiceHint = null;
    private Button backButton = null;
    private Button moreButton = null;
    private VeltabexStreamingAdapter listAdapter = null;
    /**
     * Row order maps to quality level as position 0→4, 1→3, 2→2, 3→1; the adapter, the handler and
     * the click listener all share this one list.
     */
    private List<VeltabexStreamingItem> streamingItems = new ArrayList<>();

    /**
     * Quality level from 1 to 4 as kept by VeltabexStore; it is lowered to 2 in initList when
     * hi-res is not purchased.
     */
    int qualityIndex = 0;
    private VeltabexUserInfo userInfo = null;

    /**
     * The message's what field is the tapped row position. For example, position 1 checks the 96
     * kHz row, unchecks the other three and stores level 4 - 1 = 3.
     */
    private Handler qualityHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int which = msg.what;
            for (int i = 0; i < streamingItems.size(); i++) {
                VeltabexStreamingItem item = streamingItems.get(i);
                if (which == i) {
                    item.bChecked = true;
                    // list rows run from highest quality (4) down to lowest (1)
                    qualityIndex = 4 - which;
                    VeltabexStore.getInstance().setStreamingQuality(qualityIndex);
                } else {
                    item.bChecked = false;
                }

                streamingItems.set(i, item);
            }

            // The adapter gets the same list back; notifyDataSetChanged redraws the changed check
            // marks.
            listAdapter.setItems(streamingItems);
            listAdapter.notifyDataSetChanged();
            // Null when setVeltabexSettings was never called; the choice is then only saved to the
            // store.
            if (veltabexSettings != null) {
                veltabexSettings.updateStreamingQuality();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_veltabex_streaming;
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        titleView = (TextView)cview.findViewById(R.id.vtitle);
        tipsLayout = cview.findViewById(R.id.vtips);
        choiceTitle = cview.findViewById(R.id.tv1);
        choiceHint = cview.findViewById(R.id.tv2);
        backButton = (Button)cview.findViewById(R.id.vback);
        moreButton = (Button)cview.findViewById(R.id.vmore);
        listView = (PTRListView) cview.findViewById(R.id.vlist);
        // Pulling happens only from the bottom end of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // 设置下拉刷新文本颜色
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(ThemeColors.whitePlain));
        // 设置滑动时，不缓存listitem的绘制图
        listView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);

        // INVISIBLE keeps the button's space in the title bar, so the title layout does not shift.
        moreButton.setVisibility(View.INVISIBLE);
        moreButton.setBackgroundResource(R.drawable.select_icon_more);

        titleView.setText(ThemeUtils.getString("veltabex_Streaming"));
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // Must be read before initList, because the clamp and the hi-res enable flags depend on
        // it.
        userInfo = VeltabexSession.getUserInfo();

        // Builds the rows and sets the tip texts, so it needs the views found above.
        initList();

        listAdapter = new VeltabexStreamingAdapter(getActivity());
        listAdapter.setItems(streamingItems);
        listView.setAdapter(listAdapter);
    }

    private void initList() {
        // With no hi-res purchase a stored 3 or 4 becomes 2, so the CD row is checked; only the
        // local value changes, not the store. With null userInfo there is no clamp.
        qualityIndex = VeltabexStore.getInstance().getStreamingQuality();
        if (userInfo != null && !userInfo.isHiresPurchasesStreaming() && qualityIndex > 2) {
            qualityIndex = 2;
        }

        // Row 0, quality level 4.
        VeltabexStreamingItem item = new VeltabexStreamingItem();
        if (qualityIndex == 4) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }

        // Hi-res rows can be chosen only with a hi-res purchase; with null userInfo they keep the
        // item's default enable value.
        if (userInfo != null) {
            item.enable = userInfo.isHiresPurchasesStreaming();
        }

        item.name = ThemeUtils.getString("HiRes - 24 bits / up to 192 kHz");
        item.icon_id = R.drawable.global_choice_an;
        streamingItems.add(item);

        // Row 1, quality level 3.
        item = new VeltabexStreamingItem();
        if (qualityIndex == 3) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }

        if (userInfo != null) {
            item.enable = userInfo.isHiresPurchasesStreaming();
        }

        item.name = ThemeUtils.getString("HiRes - 24 bits / up to 96 kHz");
        item.icon_id = R.drawable.global_choice_an;
        streamingItems.add(item);

        // Row 2, quality level 2, always selectable.
        item = new VeltabexStreamingItem();
        if (qualityIndex == 2) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }

        item.enable = true;

        item.name = ThemeUtils.getString("CD - 16 bits / 44,1 kHz");
        item.icon_id = R.drawable.global_choice_an;
        streamingItems.add(item);

        // Row 3, quality level 1, always selectable.
        item = new VeltabexStreamingItem();
        if (qualityIndex == 1) {
            item.bChecked = true;
        } else {
            item.bChecked = false;
        }

        item.enable = true;

        item.name = ThemeUtils.getString("MP3 - 320kbps");
        item.icon_id = R.drawable.global_choice_an;
        streamingItems.add(item);
        DeviceItem  deviceItem = WAApplication.sInstance.currentDevice;
        // The tip texts appear only for devices whose project passes isMUZOHomeProject; for other
        // devices the tips layout keeps its layout default.
        if (deviceItem != null && DeviceProperty.isMUZOHomeProject(deviceItem.devStatus.project)) {
            if (tipsLayout != null) tipsLayout.setVisibility(View.VISIBLE);
            if (choiceTitle != null){
                choiceTitle.setText(ThemeUtils.getString("Choose your listening quality"));
                choiceTitle.setTextColor(ThemeColors.whitePlain);
            }

            if (choiceHint != null){
                choiceHint.setText(ThemeUtils.getString("It will be used as default for your next plays."));
                // The hint is the title color at 55% opacity.
                choiceHint.setTextColor(ThemeUtils.withAlpha(0.55f,ThemeColors.whitePlain));
            }
        }
    }

    @Override
    public void bindSlots() {
        // First closes the special music source dialog if its flag is on. It then pops this screen
        // from the parent fragment's stack when nested, or from the activity navigator when not.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(FeatureFlags.musicSourceSpecialDialogEnabled){
                    dismissMusicSourceSpecialDialog();
                }
                if (getParentFragment() != null) {
                    FragmentUtils.popTopFragment(getParentFragment());
                } else {
                    FragmentNavigator.popTopFragment(getActivity());
                }
            }
        });

        listAdapter.setItemClickListener(new VeltabexStreamingAdapter.StreamingClickListener() {

            @Override
            public void onItemClick(int position) {
                VeltabexStreamingItem item = streamingItems.get(position);
                // Taps on disabled rows, the hi-res rows without a purchase, change nothing.
                if (!item.enable) {
                    return;
                }

                // The row position is sent as the message's what field.
                qualityHandler.sendEmptyMessage(position);
            }
        });
    }

    private FragVeltabexSettings veltabexSettings;
    public void setVeltabexSettings(FragVeltabexSettings settings) {
        veltabexSettings = settings;
    }
}
