/*
 * Runs a network throughput test against the current device's IP and shows its output line by line
 * in a list. The start button clears the list and calls IperfNetwork.connect with that IP. Results
 * come back as EventBusInfo events delivered on the main thread, and only events whose ip matches
 * are shown. A status of 1 disables the start and feedback buttons, and a status of 0 enables them
 * again. The fragment registers for events in onResume and unregisters in onDestroy, and the
 * inflated root view is kept and reused across onCreateView calls.
 */
package com.galsaza.view.pagesdevcenter.local.iperf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.ndk.EventBusInfo;
import com.galsaza.ndk.IperfNetwork;
import com.galsaza.triangle.R;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.local.FragSendDebugLogH5;
import com.galsaza.view.pagesdevcenter.local.SendDebugLogFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapters.IperfAdapter;

public class IperfFragment extends Fragment {
    //============== view ===============
    private Button  backButton;
    private Button moreButton;
    private View headerView;
    private TextView titleView = null;

    private RecyclerView recyclerView ;
    private Button startButton ;
    private IperfAdapter adapter;
    private String ipAddress = "";

    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once; a reused view must be detached from its old parent
        // first, because the container would throw IllegalStateException when adding a view that
        // already has a parent.
        rootView = rootView == null? inflater.inflate(R.layout.frag_iperf_network, null) : rootView;
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        initView();
        bindSlots();
        initUtils();
        return  rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Events are received from the first onResume until onDestroy, so output posted while
        // this page is paused still reaches the list.

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs each time the page comes back, and EventBus throws if the same subscriber
        // is registered twice, so this guard is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    public void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore) ;

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        startButton = (Button)rootView.findViewById(R.id.btn_start);

        titleView.setText(ThemeUtils.getLocalizedText("Iperf Test"));

        moreButton.setVisibility(View.VISIBLE);
        moreButton.setText(ThemeUtils.getLocalizedText("Feedback"));
        moreButton.setBackground(null);

        // The IP is read once when the view is built, and incoming events are matched against it.
        ipAddress = WAApplication.sInstance.currentDevice.IP;

        adapter = new IperfAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

    }

    public void bindSlots() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag set, the H5 log page opens only when Wi-Fi or Ethernet is
                // connected, otherwise a toast is shown; without the flag the native page always
                // opens.
                if (FeatureFlags.useH5DebugLog) {
                    if (WifiUtils.isWifiOrEthernetConnected()) {
                        FragSendDebugLogH5 frag = new FragSendDebugLogH5();
                        FragmentNavigator.addFragment(getActivity(), R.id.vcontent, frag, true);
                    } else {
                        WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("content_The_device_isn_t_connected_to_the_internet"));
                    }
                } else {
                    SendDebugLogFragment frag = new SendDebugLogFragment();
                    FragmentNavigator.addFragment(getActivity(), R.id.vcontent, frag, true);
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Clears the previous run's output before starting a new run.
                    adapter.setItems(null);
                    adapter.notifyDataSetChanged();
                    String ip = ipAddress ;
                    IperfNetwork iperfNetwork = new IperfNetwork();
                    iperfNetwork.connect(ip, 5001, 65536, 60);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void initUtils() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventMessage(EventBusInfo eventBusInfo) {

        // Events can arrive before initView has created the adapter.
        if(adapter == null)
            return;

        // TextUtils.equals treats two nulls as equal and a single null as unequal, so it cannot
        // throw.
        if (TextUtils.equals(ipAddress , eventBusInfo.ip)) {



            int status = eventBusInfo.status;

            // While a run is active, both buttons stay locked. Any status other than 0 or 1 leaves
            // them unchanged, but its body is still appended.
            if(status == 1) {

                startButton.setEnabled(false);
                moreButton.setEnabled(false);
            }else if(status == 0) {
                startButton.setEnabled(true);
                moreButton.setEnabled(true);
            }

            adapter.addItem(eventBusInfo.body);
            recyclerView.smoothScrollToPosition(adapter.getItems().size());
        }

    }

}
