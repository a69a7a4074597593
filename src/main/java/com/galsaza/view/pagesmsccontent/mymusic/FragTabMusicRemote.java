/*
 * Lists NAS media servers and opens a detail fragment for the tapped device. initView fills the
 * list with a copy of DeviceListManager's NAS adapter, and update refreshes it on the handler's
 * thread when a TYPE_MDS_CHANGED message arrives through MenuSlideManager. When
 * remotePollingEnabled is set, onCreate registers the observer and starts two RxJava polls on the
 * io scheduler that ask the UPnP control point to refresh devices. The first is a burst of five
 * ticks, and the second runs every 15 seconds while the fragment is resumed and visible. onResume,
 * onPause and goBack keep the resumed flag current, and onDestroy disposes both polls.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ui.ViewUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.zentalia.baseui.FragmentUtils;
import com.galsaza.adapter.DeviceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.triangle.R;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.model.meta.Device;

public class FragTabMusicRemote extends FragTabLocBase
{

    ListView listView;
    DeviceAdapter deviceAdapter;
    Button moreButton;
    Button backButton;
    View headerView;
    String detailTitle = "";
    private ImageView selectLine = null;
    TextView titleView = null;
    Handler handler = new Handler();
    private View rootView;
    private boolean titleEnabled = false;
    private Resources resources = null;
    /**
     * Holds both polling subscriptions. startPolling clears it first, so calling it again replaces
     * the earlier polls instead of adding to them.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    private boolean resumed = false;
    private boolean backEnabled = false;

    /**
     * The filter predicates take the tick value only to fit the method-reference signature and
     * ignore it.
     */
    private static boolean isAppForeground(Long t) {
        return AppUtils.isAppForeground();
    }

    private static boolean isNetworkConnected(Long t) {
        return NetworkUtils.isWifiConnected();
    }

    private static boolean hasPlayerService(Long t) {
        return WAApplication.sInstance.upnpService != null;
    }

    private static boolean isAppInForeground(Long t) {
        return AppUtils.isAppForeground();
    }

    private static boolean isNetworkOnline(Long t) {
        return NetworkUtils.isWifiConnected();
    }

    private static boolean hasUpnpServiceReady(Long t) {
        return WAApplication.sInstance.upnpService != null;
    }

    /**
     * Gates only the 15-second poll. It runs on an io thread and reads the lifecycle-driven
     * resumed flag.
     */
    private boolean isResumedAndVisible(Long t) {
        return isVisible() && resumed;
    }

    private static void requestDeviceRefresh(Long t) {
        WAApplication.sInstance.upnpService.getControlPoint().refreshDevices();
    }

    private static void requestDeviceUpdate(Long t) {
        WAApplication.sInstance.upnpService.getControlPoint().refreshDevices();
    }

    /**
     * intervalRange(0, 5, 0, 1, SECONDS) emits 0 to 4 at 0, 1, 2, 3 and 4 seconds with no
     * visibility check, and interval(15, 15, SECONDS) first fires at 15 seconds and then every 15
     * seconds. Each tick refreshes only if every filter passes, and the upnpService null check
     * comes before the refresh, which dereferences that service.
     */
    public void startPolling() {
        disposables.clear();
        disposables.add(Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS, Schedulers.io())
                .filter(FragTabMusicRemote::isAppForeground)
                .filter(FragTabMusicRemote::isNetworkConnected)
                .filter(FragTabMusicRemote::hasPlayerService)
                .subscribe(FragTabMusicRemote::requestDeviceRefresh));
        disposables.add(Flowable.interval(15, 15, TimeUnit.SECONDS, Schedulers.io())
                .filter(FragTabMusicRemote::isAppInForeground)
                .filter(FragTabMusicRemote::isNetworkOnline)
                .filter(FragTabMusicRemote::hasUpnpServiceReady)
                .filter(v -> isResumedAndVisible(v))
                .subscribe(FragTabMusicRemote::requestDeviceUpdate));
    }

    /**
     * Must be set before the view is built, since applyTitle reads it during initView. It is also
     * saved in onSaveInstanceState and restored in onCreate.
     */
    public void setDetailTitle(String title) {
        detailTitle = title;
    }

    /**
     * When enabled, the back button calls goBack; otherwise it finishes an
     * AlarmMusicSelectActivity host or pops the parent fragment.
     */
    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
    }

    @Override
    public void bindSlots() {
        listView.setLongClickable(false);
        bindListViewOnScrollListener(listView);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (backEnabled) {
                    goBack();
                    return;
                }
                if (getActivity() instanceof AlarmMusicSelectActivity) {
                    AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getActivity();
                    activity.finish();
                } else {
                    FragmentUtils.popTopFragment(getParentFragment());
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's own device list. The detail fragment gets the
                // device and its friendly name as title, and it replaces this one inside a parent
                // fragment or is added to R.id.vfrag of the activity, with this fragment attached
                // again.
                Device device = deviceAdapter.getDevices().get(position);
                FragTabMusicRemoteDetailsMultiX fragment = new FragTabMusicRemoteDetailsMultiX();
                fragment.setDevice(device);
                fragment.setDetailTitle(device.getDetails().getFriendlyName());
                if (getParentFragment() != null) {
                    FragmentUtils.replaceFragment(getParentFragment(), fragment, true);
                } else {
                    FragmentNavigator.addFragment(getActivity(), R.id.vfrag, fragment, true);
                    FragmentNavigator.attachFragment(getActivity(), FragTabMusicRemote.this);
                }
            }
        });
    }

    @Override
    protected void goBack() {
        super.goBack();
        // Clearing resumed stops the 15-second poll once the fragment is left.
        resumed = false;
    }

    @Override
    public void initUtils() {
        ViewUtils.initViewStyle(rootView, true);
        updateTheme();
    }

    private void updateTheme() {
        setEmptyViewColor(rootView, ThemeColors.whitePlain);
    }

    @Override
    public void initView() {
        resources = WAApplication.sInstance.getResources();
        selectLine = (ImageView) rootView.findViewById(R.id.tv_select_line);
        listView = (ListView) rootView.findViewById(R.id.vlist);
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        moreButton = (Button) rootView.findViewById(R.id.vmore);
        // INVISIBLE hides the more button but keeps its space in the header layout.
        moreButton.setVisibility(View.INVISIBLE);
        com.galsaza.utils.ViewUtils.adjustLayout((ViewGroup) rootView);
        // onCreate sets titleEnabled, so the title is applied whenever the view is built after
        // onCreate.
        if (titleEnabled) {
            applyTitle(true);
        }
        initPageView(rootView);
        selectLine.setVisibility(View.VISIBLE);
        deviceAdapter = new DeviceAdapter(getActivity());
        listView.setAdapter(deviceAdapter);
        List deviceList = new ArrayList();
        // This local variable shadows the deviceAdapter field. The NAS adapter's items are copied
        // into a new list, so the displayed adapter holds its own snapshot.
        ArrayAdapter<Device> deviceAdapter = DeviceListManager.getInstance().getNasDeviceAdapter();
        for (int i = 0; i < deviceAdapter.getCount(); i++) {
            deviceList.add(deviceAdapter.getItem(i));
        }
        this.deviceAdapter.setDevices(deviceList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleEnabled = true;
        if (savedInstanceState != null) {
            detailTitle = savedInstanceState.getString("detailTitle");
        }
        // The same flag is read again in onDestroy, so registration and polling are undone only
        // under the same setting that started them.
        if (FeatureFlags.remotePollingEnabled) {
            MenuSlideManager.getInstance().addObserver(this);
            startPolling();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        if (FeatureFlags.remotePollingEnabled) {
            MenuSlideManager.getInstance().deleteObserver(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    private void applyTitle(boolean show) {
        titleView.setText(detailTitle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailTitle", detailTitle);
    }

    @Override
    public void updateThemeWisound() {

    }

    @Override
    public void update(Observable observable, Object data) {
        // The superclass handles the message first. This class then acts only on TYPE_MDS_CHANGED
        // when remote updates are not disabled; it snapshots the NAS devices on the calling thread
        // and posts the adapter update to the handler. The field null check skips messages that
        // arrive before initView has created the adapter.
        super.update(observable, data);
        if (FeatureFlags.remoteUpdatesDisabled) {
            return;
        }
        if (!(data instanceof MessageMenuObject)) {
            return;
        }
        MessageMenuObject msg = (MessageMenuObject) data;
        if (msg.getType() != MessageMenuType.TYPE_MDS_CHANGED) {
            return;
        }
        ArrayAdapter<Device> deviceAdapter = DeviceListManager.getInstance().getNasDeviceAdapter();
        List<Device> deviceList = new ArrayList<>();
        for (int i = 0; i < deviceAdapter.getCount(); i++) {
            deviceList.add(deviceAdapter.getItem(i));
        }
        if (this.deviceAdapter == null) {
            return;
        }
        handler.post(() -> updateDeviceList(deviceList));
    }

    private void updateDeviceList(List<Device> deviceList) {
        deviceAdapter.setDevices(deviceList);
    }
}
