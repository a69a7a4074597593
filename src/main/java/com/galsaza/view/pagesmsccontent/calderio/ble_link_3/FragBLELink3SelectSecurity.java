/*
 * Presents a fixed list of six Wi-Fi security types for a manually entered network and reports the
 * user's choice when leaving. initView builds the items and the adapter, and bindSlots then
 * registers the tap listener on that adapter, so the two must run in that order. A tap stores the
 * item and highlights it by name through a posted update. Going back pops the page and, if a type
 * was tapped, posts that item on the default EventBus, with the name None turned into an empty
 * string.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.ble_link_3.model.OtherNetworkSecurityItem;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import adapters.SecurityAdapter;

public class FragBLELink3SelectSecurity extends FragBLELink3Base {
    RecyclerView recyclerView;
    SecurityAdapter adapter;
    List<OtherNetworkSecurityItem> items = new ArrayList<>();
    /**
     * Bound to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Starts empty and is what the adapter is told to highlight when the list first appears.
     */
    private String currentSecurity = "";
    /**
     * Null until a row is tapped; Back posts nothing while it stays null.
     */
    private OtherNetworkSecurityItem selectedItem = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        tag = "FragBLELink3SelectSecurity";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_blelink3_network_select_security, null);
        initView();
        bindSlots();
        initUtils();
        bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }

    @Override
    public void bindSlots() {
        // Requires the adapter built in initView.
        adapter.setOnSecurityClickListener(
                new SecurityAdapter.OnSecurityClickListener() {
                    @Override
                    public void onSecurityClick(OtherNetworkSecurityItem item) {
                        selectedItem = item;
                        handler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // The highlight follows the adapter's current security
                                        // name, not each item's bChecked flag.
                                        adapter.setCurrentSecurity(item.name);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                    }
                });
    }

    @Override
    public void initView() {
        recyclerView = rootView.findViewById(R.id.recycle_view);
        setHeaderTitle(rootView, ThemeUtils.getString("Security"));
        if (FeatureFlags.nextButtonStyled) {
            styleNextButton(rootView, true);
        }else {
            showNextViewInVisible(rootView, false);
        }
        showHeaderTitleView(rootView, true);
        showPrevViewInVisible(rootView, true);
        
        buildSecurityItems();
        
        // The application context is used for the adapter, the layout manager and the divider.
        adapter = new SecurityAdapter(WAApplication.sInstance.getApplicationContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(WAApplication.sInstance.getApplicationContext()));
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(WAApplication.sInstance.getApplicationContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(WAApplication.sResources.getColor(R.color.color_33ffffff)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter.setItems(items);
        adapter.setCurrentSecurity(currentSecurity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        
        applyThemeToStep(rootView);
    }

    /**
     * Clears and refills the list in a fixed display order, so repeated calls never duplicate
     * rows; every item starts unchecked.
     */
    private void buildSecurityItems() {
        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList<>();
        }

        OtherNetworkSecurityItem none = new OtherNetworkSecurityItem();
        none.name = "None";
        none.bChecked = false;
        items.add(none);

        OtherNetworkSecurityItem wep = new OtherNetworkSecurityItem();
        wep.name = "WEP";
        wep.bChecked = false;
        items.add(wep);

        OtherNetworkSecurityItem wpa = new OtherNetworkSecurityItem();
        wpa.name = "WPA";
        wpa.bChecked = false;
        items.add(wpa);

        OtherNetworkSecurityItem wpaEnterprise = new OtherNetworkSecurityItem();
        wpaEnterprise.name = "WPA Enterprise";
        wpaEnterprise.bChecked = false;
        items.add(wpaEnterprise);

        OtherNetworkSecurityItem wpa2Enterprise = new OtherNetworkSecurityItem();
        wpa2Enterprise.name = "WPA2 Enterprise";
        wpa2Enterprise.bChecked = false;
        items.add(wpa2Enterprise);

        OtherNetworkSecurityItem wpa3Enterprise = new OtherNetworkSecurityItem();
        wpa3Enterprise.name = "WPA3 Enterprise";
        wpa3Enterprise.bChecked = false;
        items.add(wpa3Enterprise);
    }

    @Override
    public void onClickPrev() {
        super.onClickPrev();
        if (getActivity() != null) {
            // Pops first and then posts, only when a type was tapped. The item is changed in
            // place, so None reaches subscribers with an empty name and keeps it afterward.
            FragmentNavigator.popBack(getActivity());
            if (selectedItem != null) {
                if (TextUtils.equals(selectedItem.name, "None")) {
                    selectedItem.name = "";
                }
                EventBus.getDefault().post(selectedItem);
            }
        }
    }
}
