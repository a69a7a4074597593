/*
 * Manages a screen's sliding-up player panel, its header, its loading overlay and the content
 * container under it, and swaps in whichever play-control fragment fits the current device. Most
 * state is static (root view, panel, collapsed flag, current play fragment), so the static helpers
 * can be called from other screens without holding this instance. onCreate registers observers, a
 * broadcast receiver and a memory-watch thread, and onDestroy undoes them. onCreateView inflates
 * or reuses the root view and then runs initViews, initView and bindSlots in that order. Observer
 * updates and header changes are posted to the main looper before they touch views.
 */
package com.galsaza.view.pagesmsccontent;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.views.view.slideuplayout.SlidingUpPanelLayout;
import com.galsaza.app.WAApplication;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.AppearanceUtils;
import com.galsaza.utils.FuzzyBackground;
import com.galsaza.utils.SdkVersionUtils;
import com.galsaza.view.pagesmsccenter.BasePlayView;
import com.galsaza.view.pagesmsccenter.LPRPlayControlFragment;
import com.galsaza.view.pagesmsccenter.TuneInPlayControlFragment;

import java.util.Observable;

import playmore.QualityShowMessage;
import alarm.AlarmContextStore;
import ui.blur.ImageLoader;
import org.greenrobot.eventbus.EventBus;

public class FragMenuContentCT extends FragMenuContentCTBottom {
    /**
     * Public and static, so other classes read the footer through the class; it is set in initView
     * and stays set after onDestroy.
     */
    public static RelativeLayout footerLayout2;
    ImageView sourceHomeButton;
    ImageView deviceHomeButton;
    private ImageView shadowView;
    private static View emptyClickView;
    TextView deviceNameView2;
    static RelativeLayout ctHeaderLayout;

    /**
     * Shared by every instance and by the static helpers; it is null before the first onCreateView
     * and again after onDestroy, and most static helpers check for that.
     */
    public static View rootView5;

    /**
     * Set in setupSlidingPanel; the static expand and collapse helpers skip their call while it is
     * null.
     */
    public static SlidingUpPanelLayout slidingPanel;
    /**
     * Starts true and is updated only by the panel listener when an expand or collapse finishes.
     * onSaveInstanceState stores it and onCreate restores it.
     */
    public static boolean panelCollapsed = true;
    public static boolean panelTransitioning = false;
    private static RelativeLayout loadingLayout;
    /**
     * Static guard so only one instance starts the memory-watch thread; it is reset only by the
     * instance that holds that thread.
     */
    public static boolean threadStarted = false;
    private Thread memoryWatchThread;

    boolean receiverRegistered2 = false;

    /**
     * Bound to the main looper, so any Runnable posted through it runs on the UI thread whatever
     * thread posts it.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tracks the play fragment put in place by the show helpers. It is compared by type to skip a
     * replacement, and is not looked up in the FragmentManager.
     */
    private static Fragment currentPlayFragment = null;

    /**
     * Returns without change if the activity or the vplayctrl container is missing. deviceInfoExt
     * is used without a null check.
     */
    public static void showPlayController(FragmentActivity activity, DeviceInfoExt deviceInfoExt) {
        if(activity == null) {
            return;
        }
        FrameLayout layout = activity.findViewById(R.id.vplayctrl);
        if(layout == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        BasePlayView fragment = null;

        // The checks run in a fixed order and the first match wins. Example: a device for which
        // isSpotifyPlay and isTuneInPlay are both true, with both flags on, gets the Spotify
        // control, because that branch is tested first. A device whose flag is off, such as
        // isNewJalsaLin with iHeartEnabled false, drops through to the later checks.
        Fragment playCtrlFgmt5 = currentPlayFragment;
        if (deviceInfoExt.isNewJalsaLin() && FeatureFlags.iHeartEnabled) {
            if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.JalsaLinPlayViewFragment) {
                return;
            } else {
                fragment = new com.galsaza.view.pagesmsccenter.JalsaLinPlayViewFragment();
            }
        } else if (deviceInfoExt.isAlexaOrPandora() && FeatureFlags.alexaEnabled) {
            if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.AlexaPlayControlFragment) {
                return;
            } else {
                fragment = new com.galsaza.view.pagesmsccenter.AlexaPlayControlFragment();
            }
        } else if (deviceInfoExt.isSpotifyPlay() && FeatureFlags.spotifyEnabled) {
            if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.SpotifyPlayControlFragment) {
                return;
            } else {
                fragment = new com.galsaza.view.pagesmsccenter.SpotifyPlayControlFragment();
            }
        } else if (deviceInfoExt.isZentaliaRadioPlay()) {
            if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.LPRPlayControlFragment) {
                return;
            } else {
                fragment = new com.galsaza.view.pagesmsccenter.LPRPlayControlFragment();
            }
        } else if (deviceInfoExt.isTuneInPlay() && FeatureFlags.tuneInEnabled) {
            if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.TuneInPlayControlFragment) {
                return;
            } else {
                fragment = new com.galsaza.view.pagesmsccenter.TuneInPlayControlFragment();
            }
        } else if (deviceInfoExt.isPelbeNor() || deviceInfoExt.isDeviceSound()) {
            if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.PelbeNorPlayControlFragment) {
                return;
            } else {
                fragment = new com.galsaza.view.pagesmsccenter.PelbeNorPlayControlFragment();
            }
        } else {
            if (FeatureFlags.newPlayControlEnabled) {
                if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.NewPlayControlFragment) {
                    return;
                } else {
                    fragment = new com.galsaza.view.pagesmsccenter.NewPlayControlFragment();
                }
            } else {
                if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.PlayControlFragment) {
                    return;
                } else {
                    fragment = new com.galsaza.view.pagesmsccenter.PlayControlFragment();
                }
            }
        }

        // Every play control uses the tag "sliding up", which refreshPlayControl and
        // setPlayControlUserVisible look up. commitAllowingStateLoss lets this run after the
        // activity has saved state, at the cost of the change being dropped if that state is
        // restored.
        fm.beginTransaction().replace(R.id.vplayctrl, fragment, "sliding up").commitAllowingStateLoss();
        playCtrlFgmt5 = fragment;
        currentPlayFragment = playCtrlFgmt5;
    }

    /**
     * Looks up the play fragment by tag, not through currentPlayFragment. Only the two generic
     * control types have a refresh call here; any other fragment type is left as is.
     */
    public static void refreshPlayControl(FragmentActivity activity) {
        if(activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment newPlayCtrlFgmt = fm.findFragmentByTag("sliding up");
        if(newPlayCtrlFgmt == null) {
            return;
        }

        if (newPlayCtrlFgmt instanceof com.galsaza.view.pagesmsccenter.PlayControlFragment) {
            ((com.galsaza.view.pagesmsccenter.PlayControlFragment) newPlayCtrlFgmt).refreshUi();
        } else if (newPlayCtrlFgmt instanceof com.galsaza.view.pagesmsccenter.NewPlayControlFragment) {
            ((com.galsaza.view.pagesmsccenter.NewPlayControlFragment) newPlayCtrlFgmt).refreshAllUi();
        }
    }

    /**
     * Needs the activity and rootView5 to exist; initView calls it last for that reason.
     */
    private void setupSlidingPanel() {
        FragmentManager fm5 = getActivity().getSupportFragmentManager();

        Fragment playCtrlFgmt5 = fm5.findFragmentById(R.id.vplayctrl);
        Fragment menuFrag5 = fm5.findFragmentById(R.id.vfrag);

        // Adds a play control only when vplayctrl is empty, so a fragment the FragmentManager
        // restored after recreation is kept. The precedence is allPlayViewEnabled, then
        // newPlayControlEnabled, then the old control.
        if(playCtrlFgmt5 == null) {
            LoadingBaseFragment newPlayControlFragment = null;
            if(FeatureFlags.allPlayViewEnabled) {
                newPlayControlFragment = new com.galsaza.view.pagesmsccenter.AllPlayViewFragment();
            } else if(FeatureFlags.newPlayControlEnabled) {
                newPlayControlFragment = new com.galsaza.view.pagesmsccenter.NewPlayControlFragment();
            } else {
                newPlayControlFragment = new com.galsaza.view.pagesmsccenter.PlayControlFragment();
            }
            fm5.beginTransaction().replace(R.id.vplayctrl, newPlayControlFragment, "sliding up").commitAllowingStateLoss();
        }
        // The placeholder goes on the back stack, so Back removes it from vfrag.
        if (!FeatureFlags.coreA && menuFrag5 == null) {
            FragMenuContentPlaceHolder placeHolder = new FragMenuContentPlaceHolder();
            fm5.beginTransaction().replace(R.id.vfrag, placeHolder).addToBackStack(null).commitAllowingStateLoss();
        }
        slidingPanel = rootView5.findViewById(R.id.sliding_layout);
        // With a panel height of zero, nothing of the panel shows while it is collapsed.
        slidingPanel.setPanelHeight(0);

        // With coreA the panel cannot be dragged and is expanded at once. No slide listener is set
        // in that case, so panelCollapsed is not updated by these callbacks.
        if (FeatureFlags.coreA) {
            slidingPanel.setEnabled(false);
            FragMenuContentCT.setPanelExpanded(getActivity(), true);
        } else {
            slidingPanel.setEnabled(true);
            slidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
                @Override
                public void onPanelSlide(View view, float v) {
                    super.onPanelSlide(view, v);
                }

                // Runs once the collapse finishes. It updates the shared flags, broadcasts an
                // app-wide intent to hide the player's volume bar, and tells MenuSlideManager that
                // the fragment is now hidden.
                @Override
                public void onPanelCollapsed(View view) {
                    super.onPanelCollapsed(view);
                    panelCollapsed = true;
                    panelTransitioning = false;
                    WAApplication.sInstance.sendBroadcast(new Intent("play controller volume bar hide"));
                    MenuSlideManager.getInstance().notifyFragmentHide();
                }

                // Runs once the expand finishes, and marks the play control as visible to the
                // user.
                @Override
                public void onPanelExpanded(View view) {
                    super.onPanelExpanded(view);
                    panelCollapsed = false;
                    panelTransitioning = false;
                    setPlayControlUserVisible(getActivity(), true);
                }
            });
        }
    }

    // Requests a GC when the process's Dalvik private dirty memory exceeds 85 MB.
    private void releaseMemoryIfNeeded() {
        ActivityManager systemService = (ActivityManager) WAApplication.sInstance.getSystemService(Context.ACTIVITY_SERVICE);
        if (systemService == null) {
            return;
        }

        // getProcessMemoryInfo is given only this process's pid, so index 0 is this process;
        // dalvikPrivateDirty is in kilobytes, and dividing by 1024 gives the megabyte figure
        // compared here.
        if (systemService.getProcessMemoryInfo(new int[]{android.os.Process.myPid()})[0].dalvikPrivateDirty / 1024 > 85) {
            System.gc();
        }
    }

    /**
     * Removes the child views of vfrag on the UI thread. No fragment transaction is made, so
     * fragments attached there are not removed from the FragmentManager.
     */
    public static void clearFragmentContainer(FragmentActivity activity) {
        if(activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rootView5 == null) return;
                ViewGroup vMenuContent = (ViewGroup) rootView5.findViewById(R.id.vfrag);
                if (vMenuContent != null) {
                    vMenuContent.removeAllViews();
                }
            }
        });
    }

    /**
     * Callable from any thread, because the visibility change is posted to the main looper.
     * Nothing happens if the header has not been found yet.
     */
    public static void setHeaderVisible(final boolean visible) {
        if(mainHandler == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ctHeaderLayout != null) {
                    ctHeaderLayout.setVisibility(visible?View.VISIBLE:View.GONE);
                }
            }
        });
    }

    /**
     * Runs on the calling thread with no posting, so it must be called on the UI thread. If
     * loadingLayout is null (before initView or after onDestroy), neither the view nor
     * RUDY_ViewPagerCompat.bScrollLeftRight changes.
     */
    public static void showLoadingDialog(final CusDialogProgItem item) {
        if(item == null) {
            return;
        }
        if (loadingLayout != null) {
            if (item.visible) {
                TextView textView = (TextView) rootView5.findViewById(R.id.tv_loading_title);
                if (textView != null) {
                    textView.setText(item.message);
                    textView.setTextColor(ThemeColors.whitePlain);
                }
                // bScrollLeftRight stays false until a later call with visible false sets it back
                // to true.
                RUDY_ViewPagerCompat.bScrollLeftRight = false;
                loadingLayout.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.GONE);
                RUDY_ViewPagerCompat.bScrollLeftRight = true;
            }
        }
    }

    private void setEmptyClickVisible(final boolean clickViewVisible) {
        if (emptyClickView != null) {
            emptyClickView.setVisibility(clickViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlike the other helpers, this one has no null check on activity. It returns early only when
     * currentPlayFragment is already this type.
     */
    public static void showLprPlayControl(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        BasePlayView fragment = null;

        Fragment playCtrlFgmt5 = currentPlayFragment;
        if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof LPRPlayControlFragment) {
            return;
        }
        fragment = new com.galsaza.view.pagesmsccenter.LPRPlayControlFragment();
        fm.beginTransaction().replace(R.id.vplayctrl, fragment, "sliding up").commitAllowingStateLoss();
        playCtrlFgmt5 = fragment;
        currentPlayFragment = playCtrlFgmt5;

    }

    /**
     * Forwards the visibility hint only to the two generic controls and to AllPlayViewFragment;
     * source-specific controls found under the tag are skipped.
     */
    public static void setPlayControlUserVisible(FragmentActivity activity, boolean b) {
        if(activity == null) {
            return;
        }

        FragmentManager fm5 = activity.getSupportFragmentManager();
        Fragment playCtrlFgmt5 = fm5.findFragmentByTag("sliding up");
        if(playCtrlFgmt5 == null) {
            return;
        }
        if (playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.PlayControlFragment) {
            ((com.galsaza.view.pagesmsccenter.PlayControlFragment) playCtrlFgmt5).setUserVisibleHint(b);
        } else if (playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.NewPlayControlFragment) {
            ((com.galsaza.view.pagesmsccenter.NewPlayControlFragment) playCtrlFgmt5).setUserVisibleHint(b);
        } else if (playCtrlFgmt5 instanceof com.galsaza.view.pagesmsccenter.AllPlayViewFragment) {
            ((com.galsaza.view.pagesmsccenter.AllPlayViewFragment) playCtrlFgmt5).setUserVisibleHint(b);
        }
    }

    /**
     * Acts only when the cached flag disagrees with the request. Example: with panelCollapsed
     * true, a call with b true expands the panel, while a call with b false does nothing to it.
     * The flag changes only when the listener reports the end of the animation, so two quick calls
     * can both start an expand.
     */
    public static void setPanelExpanded(final FragmentActivity activity, boolean b) {
        if(activity == null) {
            return;
        }

        if (b) {
            if (panelCollapsed) {
                if (slidingPanel != null) {
                    slidingPanel.expandPanel();
                }
            }
        } else {
            if (!panelCollapsed) {
                if (slidingPanel != null) {
                    slidingPanel.collapsePanel();
                }
            }
        }
        // The quality message is posted 1500 ms later on the main looper, whether the call expands
        // or collapses the panel.
        if (FeatureFlags.showQualityMessage) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new QualityShowMessage());
                }
            }, 1500);
        }
        // Runs on every call, even when the panel was not moved.
        setPlayControlUserVisible(activity, b);
    }


    // The play views name the two helpers above under these names as well.

    public static void switchPlayView(FragmentActivity activity, DeviceInfoExt deviceInfoExt) {
        showPlayController(activity, deviceInfoExt);
    }

    public static void setPlayViewVisible(FragmentActivity activity, boolean b) {
        setPanelExpanded(activity, b);
    }

    public static void setPlayExpent(FragmentActivity activity, boolean b) {
        setPanelExpanded(activity, b);
    }

    /**
     * With coreA no transaction runs, yet currentPlayFragment still becomes the new, unattached
     * fragment. Later calls here then return at the type check.
     */
    public static void showTuneInPlayControl(FragmentActivity activity) {
        if(activity == null) {
            return;
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        BasePlayView fragment = null;

        Fragment playCtrlFgmt5 = currentPlayFragment;
        if (playCtrlFgmt5 != null && playCtrlFgmt5 instanceof TuneInPlayControlFragment) {
            return;
        }
        fragment = new com.galsaza.view.pagesmsccenter.TuneInPlayControlFragment();
        if (!FeatureFlags.coreA) {
            fm.beginTransaction().replace(R.id.vplayctrl, fragment, "sliding up").commitAllowingStateLoss();
        }
        playCtrlFgmt5 = fragment;
        currentPlayFragment = playCtrlFgmt5;
    }

    /**
     * Prefers the device Name and falls back to ssidName, else shows an empty string. Example:
     * Name blank and ssidName "Den" gives "Den"; both blank gives "". A null currentDevice also
     * clears the text.
     */
    private void updateDeviceName() {
        if (deviceNameView2 == null) return;
        if (WAApplication.sInstance.currentDevice == null) {
            deviceNameView2.setText("");
            return;
        }
        String devName = "";
        if (!StringUtils2.isBlank(WAApplication.sInstance.currentDevice.Name) || !StringUtils2.isBlank(WAApplication.sInstance.currentDevice.ssidName)) {
            devName = WAApplication.sInstance.currentDevice.Name;
            if (StringUtils2.isBlank(devName)) {
                devName = WAApplication.sInstance.currentDevice.ssidName;
                if (StringUtils2.isBlank(devName)) {
                    devName = "";
                }
            }
        }
        deviceNameView2.setText(devName);
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It handles three action strings and
     * ignores any other action in the filter.
     */
    BroadcastReceiver slideActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("expand slide")) {
                if (panelCollapsed) {
                    if (slidingPanel != null) slidingPanel.expandPanel();
                }
            } else if (action.equals("expand slide and navigate middle")) {
                if (getActivity() != null && getActivity() instanceof MusicContentPagersActivity) {
                    ((MusicContentPagersActivity) getActivity()).showLeftTab(true);
                }

                if (panelCollapsed) {
                    if (slidingPanel != null) slidingPanel.expandPanel();
                }
            } else if (action.equals("ct header alias")) {
                updateDeviceName();
            }
        }
    };

    /**
     * Wires the header buttons, the click callback and the empty-area tap. It needs initView to
     * have set the views first; sourceHomeButton and deviceHomeButton are null-checked, but
     * emptyClickView is used directly.
     */
    @Override
    public void bindSlots() {
        if (sourceHomeButton != null) {
            sourceHomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).onLeftTabSelected(true);
                    }
                }
            });
        }
        if (deviceHomeButton != null) {
            deviceHomeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).returnToDeviceList(true);
                    }
                }
            });
        }
        // The primary click expands the panel; the secondary click does nothing.
        this.setClickCallback(new ClickActionListener() {
            @Override
            public void onPrimaryClick(View v) {
                if (slidingPanel != null) slidingPanel.expandPanel();
            }

            @Override
            public void onSecondaryClick(View v) {
            }
        });

        // Acts only when WAApplication.launchCount equals 82; at any other count a tap is ignored.
        // When it acts, it shows the left tab and then hides this view.
        emptyClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int launchCount = WAApplication.launchCount;
                if (launchCount == 82) {
                    if (getActivity() instanceof MusicContentPagersActivity) {
                        ((MusicContentPagersActivity) getActivity()).showLeftTab(true);
                    }
                    emptyClickView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Caches views from rootView5 in both static and instance fields, so it must run after
     * onCreateView has set rootView5.
     */
    @Override
    public void initView() {
        footerLayout2 = (RelativeLayout) rootView5.findViewById(R.id.vfooter);
        emptyClickView = rootView5.findViewById(R.id.iv_empty_click);
        shadowView = rootView5.findViewById(R.id.vshadow);
        ctHeaderLayout = rootView5.findViewById(R.id.item_ct_header);
        sourceHomeButton = rootView5.findViewById(R.id.iv_sourcehome);
        deviceNameView2 = rootView5.findViewById(R.id.tv_dev_name);

        deviceHomeButton = rootView5.findViewById(R.id.iv_devicehome);
        loadingLayout = rootView5.findViewById(R.id.loading_layout);

        // The content background is applied to vfrag only without coreA; the root view always gets
        // it.
        if (rootView5.findViewById(R.id.vfrag) != null && !FeatureFlags.coreA) {
            rootView5.findViewById(R.id.vfrag).setBackgroundColor(ThemeColors.contentBgColor);
        }
        rootView5.setBackgroundColor(ThemeColors.contentBgColor);

        setupSlidingPanel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerPlayReceiver();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the collapsed flag saved by onSaveInstanceState. Without saved state, the
        // static value from earlier use is kept.
        if (savedInstanceState != null) {
            panelCollapsed = savedInstanceState.getBoolean("isSlidingUpPanelCollapsed");
        }

        // All three observables report through update(); each is removed again in onDestroy.
        FuzzyBackground.getInstance().addObserver(this);
        MenuSlideManager.getInstance().addObserver(this);
        AlarmContextStore.getInstance().addObserver(this);

        // Android 13 and later require an explicit export flag. These actions are app-internal, so
        // the receiver is not exported.
        if (!receiverRegistered2) {
            receiverRegistered2 = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("expand slide");
            filter.addAction("expand slide and navigate middle");
            filter.addAction("ct header alias");

            // getActivity() is used here, so the fragment must already be attached when onCreate
            // runs.
            if (SdkVersionUtils.ConnectionState.isAtLeastTiramisu()) {
                getActivity().registerReceiver(slideActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(slideActionReceiver, filter);
            }
        }

        // threadStarted is static, so only one memory-watch thread runs at a time. Its loop
        // ends when the thread is interrupted in onDestroy.
        if (!threadStarted) {
            threadStarted = true;

            memoryWatchThread = new Thread() {
                @Override
                @SuppressLint("NewApi")
                public void run() {
                    // The loop wakes every 20 seconds and checks memory only while
                    // UpnpDeviceManager reports at least one master device.
                    while (true) {
                        try {
                            Thread.sleep(20 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            return;
                        }

                        if (UpnpDeviceManager.getInstance() != null && UpnpDeviceManager.getInstance().getMasterDevices() != null && UpnpDeviceManager.getInstance().getMasterDevices().size() > 0) {
                            releaseMemoryIfNeeded();
                        }
                    }
                }
            };
            memoryWatchThread.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView5 is static and inflated once per fragment instance. Later calls reuse it and first
        // detach it from its old parent, because a View can belong to only one parent at a time.
        if (rootView5 == null) {
            if (FeatureFlags.coreA) {
                rootView5 = inflater.inflate(R.layout.frag_bottom_play_pager_layout_muzo2, null);
            } else {
                rootView5 = inflater.inflate(R.layout.frag_bottom_play_pager_layout, null);
            }
        } else {
            if (rootView5.getParent() != null)
                ((ViewGroup) rootView5.getParent()).removeView(rootView5);
        }
        // The order matters: initViews is the superclass hook on the root view, initView caches
        // views and builds the panel, and bindSlots attaches listeners to the cached views.
        initViews(rootView5);
        initView();
        bindSlots();
        return rootView5;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPlayReceiver();
        FuzzyBackground.getInstance().deleteObserver(this);
        MenuSlideManager.getInstance().deleteObserver(this);
        AlarmContextStore.getInstance().deleteObserver(this);
        // Only the instance that started the thread holds it, so only that instance resets
        // threadStarted and lets a later instance start a new watcher.
        if (memoryWatchThread != null) {
            memoryWatchThread.interrupt();
            memoryWatchThread = null;
            threadStarted = false;
        }
        rootView5 = null;
        loadingLayout = null;

        if (receiverRegistered2) {
            receiverRegistered2 = false;
            // getActivity() must still be attached here, or this call fails.
            if (slideActionReceiver != null) getActivity().unregisterReceiver(slideActionReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPlayReceiver();
        // Applies the appearance settings to the whole root view each time the fragment resumes.
        AppearanceUtils.INSTANCE.applyTo(rootView5);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads back.
        outState.putBoolean("isSlidingUpPanelCollapsed", panelCollapsed);
    }

    /**
     * Clears the cached play fragment so that the next show helper call creates and commits a new
     * one, even if its type matches the one shown.
     */
    public void resetCurrentPlayFragment() {
        currentPlayFragment = null;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment newfgmt = fm.findFragmentById(R.id.vfrag);
            if (newfgmt != null) {
                newfgmt.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public synchronized void update(Observable observable, final Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;
            // Messages of this type must carry a Boolean; it sets whether the empty-area tap view
            // is visible.
            if (msg.getType().equals(MessageMenuType.TYPE_CT_TMPTY_CHANGED)) {
                final boolean b = (Boolean) msg.getMessage();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setEmptyClickVisible(b);
                    }
                });
            }
        } else if (data instanceof FuzzyBackground.BackgroundEvent) {
            final FuzzyBackground.BackgroundEvent event = (FuzzyBackground.BackgroundEvent) data;
            switch (event.type) {
                // A null bitmap makes the shadow view load a drawable resource through
                // ImageLoader; otherwise the event's bitmap is shown as is. Other event types are
                // ignored.
                case FULL_BACKGROUD:
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (event.bitmap == null) {
                                ImageLoader.load(shadowView, getActivity(), R.drawable.launchflow_launchimage_001_an);
                            } else {
                                shadowView.setImageBitmap(event.bitmap);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
