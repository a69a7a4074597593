/*
 * Shows the last screen of the add-device flow, which says the device is connected. On Next it
 * either opens the alias page or, for a device that already has its own name, closes the flow and,
 * if the selected device supports Alexa, switches the main music screen to it. initView picks the
 * button label with the same name test that onClickNext uses to choose its branch, so "Finish"
 * always leads to the close path and "NEXT" to the alias page. onCreateView must run initView
 * before initUtils, because dispatchMode reads the contentBox that initView sets.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceWFUPItem;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.model.rightfrag_obervable.RightFragObservable;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import app.lang.ThemeUtils;
import logging.Logger;

public class FragCaldeRioSuccess extends FragCaldeRioBackBase {
  View rootView;
  FrameLayout contentBox;

  /**
   * Created with the no-argument constructor when the fragment is built, so its runnables run on
   * that thread's Looper, not on the background thread in refreshPlayback.
   */
  private Handler handler = new Handler();
  private Button addButton;
  private Button nextButton;

  //////////////////////////////////////ui related//////////////////////////////////////
  private int modeAStep = 0x41;
  private int modeBStep = 0x42;

  /**
   * Add starts a new LinkDeviceAddActivity and finishes the current one, so the flow restarts from
   * scratch; Next pushes FragEasyConnSuccess onto the activity's fragment stack. The listener is
   * attached only when bindSlots finds both buttons set.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      if (v == addButton) {
        Intent intent = new Intent(getActivity(), LinkDeviceAddActivity.class);
        startActivity(intent);
        getActivity().finish();
      } else if (v == nextButton) {
        FragEasyConnSuccess fragSuccess = new FragEasyConnSuccess();
        ((LinkDeviceAddActivity) getActivity()).showFragment(fragSuccess, true);
      }
    }
  };

  ////////////////////////////////////business related////////////////////////////////////
  // Only layout mode A is used.
  private int getMode() {
    return modeAStep;
  }

  ///////////////////////////////////ui related////////////////////////////////////
  private void showModeA() {
    View modeA = contentBox.findViewById(R.id.vcontent_layout_modeA);
    modeA.setVisibility(View.VISIBLE);

    TextView txtHint = (TextView) modeA.findViewById(R.id.vezlink_success_hinta);
    txtHint.setText(
        ThemeUtils.getLocalizedText("adddevice_Device_is_connected_to____successfully"));
    txtHint.setTextColor(Color.BLACK);
  }

  private void showModeB() {

  }

  /**
   * getMode always returns modeAStep, so only showModeA runs; the modeB branch would reach an
   * empty method.
   */
  private void dispatchMode() {
    int mode = getMode();
    if (mode == modeAStep) {
      showModeA();
    } else if (mode == modeBStep) {
      showModeB();
    }
  }

  private void prepareLayout() {

  }

  public void initView() {
    contentBox = (FrameLayout) rootView.findViewById(R.id.vezlink_success_box);

    DeviceItem curdevice =
        ((LinkDeviceAddActivity) getActivity()).getDeviceItem();

    // A name counts as user-set when it is non-blank after trimming and differs from ssidName. For
    // example, Name "Kitchen" with ssidName "Speaker_1" gives Finish, while Name "Speaker_1" or "
    // " gives NEXT.
    if (curdevice.Name.trim().length() != 0
        && !curdevice.Name.equals(curdevice.ssidName)) {
      setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Finish"));
    } else {
      setNextTitle(rootView, ThemeUtils.getLocalizedText("adddevice_NEXT"));
    }
    setHeaderTitle(rootView, ThemeUtils.getLocalizedText("adddevice_Connected").toUpperCase());
    showPrevViewInVisible(rootView, false);
    showHeaderTitleView(rootView, true);
  }

  private void updateTheme() {
  }

  @Override public void onClickNext() {
    super.onClickNext();
    DeviceItem curdevice = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
    /** if the name is empty or still the default ssidName, open the alias setting page **/
    if (curdevice != null) {
      if (curdevice.Name.trim().length() != 0 && !curdevice.Name.equals(curdevice.ssidName)) {
        /** ok then we should check if device support alexa..**/
          ActivityStackManager.getInstance().finishActivity(getActivity());
          DeviceItem device = WAApplication.sInstance.selectedDevice;
          if(device == null) return;

          Logger.e("AMAZON-ALEXA", "deviceItem.Name: " + device.Name + "   "
                  + device.devStatus.alexa_ver);
          if (device.devStatus.isSupportAmazonAlexa()) {
              clickAmazon(device);
          }

      } else {
        // AliasSettingActivity reads its device from this static field, so it must be set before
        // startActivity; the "fromWPS" extra marks where the page was opened from.
        AliasSettingActivity.currentDevice = new DeviceWFUPItem("upnp", curdevice);
        Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
        intent.putExtra("fromWPS", "fromWPS");
        startActivity(intent);
        getActivity().finish();
      }
    }
  }

  @Override public void onClickPrev() {
    super.onClickPrev();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The inflated view is kept across onCreateView calls, and every call still re-runs initView
    // and the other setup steps on it.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.frag_link_success, null);
    }
    prepareLayout();
    initView();
    bindSlots();
    initUtils();
    bindSlots4StepPrevNext(rootView);
    return rootView;
  }

  public void bindSlots() {
    if (addButton == null || nextButton == null) return;

    addButton.setOnClickListener(clickListener);
    nextButton.setOnClickListener(clickListener);
  }

  public void initUtils() {
    dispatchMode();
    updateTheme();
  }

  private void refreshPlayback(final DeviceItem item) {
    final MusicContentPagersActivity activity =
        ActivityStackManager.getInstance().findMusicContentPagersActivity();
    // The thread only lowers its priority and schedules work on handler, so the broadcasts and
    // refresh themselves run on the handler's thread.
    new Thread(new Runnable() {

      @Override public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // The three update broadcasts go out after 10 ms, and the right-panel refresh follows at
        // 180 ms, so the panel refreshes after the broadcasts are posted.
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            activity.sendBroadcast(new Intent("play status update"));
            activity.sendBroadcast(new Intent("album info update "));
            activity.sendBroadcast(new Intent("album cover update "));
          }
        }, 10);
        handler.postDelayed(new Runnable() {
          @Override public void run() {
            RightFragObservable.getInstance().refresh();
          }
        }, 180);

        // clickAmazon clears this flag just before calling here, so the placeholder broadcast is
        // sent only if something sets the flag again in between.
        if (MenuSlideManager.getInstance().isReloadPending()) {
          MenuSlideManager.getInstance().sendPlaceholderBroadcast();
        }
      }
    }).start();
  }

  // Switches the main screen to the given device and opens the Alexa ready page.
  private void clickAmazon(DeviceItem item) {
    final MusicContentPagersActivity parentActivity =
        ActivityStackManager.getInstance().findMusicContentPagersActivity();
    // With no music screen on the activity stack, or no DLNA provider for the device's uuid,
    // clickAmazon returns without changing any shared state.
    if (null == parentActivity) {
      return;
    }
    final DeviceService deviceProvider =
        DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
    if (null == deviceProvider) {
      return;
    }
    // These app-wide fields and the menu selection together make the device current; later code
    // reads the device back from currentDevice.
    WAApplication.sInstance.setCurrentServiceProvider(deviceProvider);
    WAApplication.sInstance.currentDevice = item;
    WAApplication.sInstance.label = item.uuid;
    MenuSlideManager.getInstance().switchDevice(item.uuid);
    MenuSlideManager.getInstance().setReloadPending(false);

    // Clearing the music screen's back stack first means the Alexa page replaces R.id.vfrag as the
    // only fragment, added without a back entry.
    parentActivity.popAllFragments();
    FragAmazonAlexaReadyInfo frag = new FragAmazonAlexaReadyInfo();
    DataInfo dataInfo = new DataInfo();
    dataInfo.deviceItem = WAApplication.sInstance.currentDevice;
    dataInfo.frameId = R.id.vfrag;
    frag.setDataInfo(dataInfo);
    FragmentNavigator.replaceFragment(parentActivity,
        R.id.vfrag,
        frag,
        false);
    parentActivity.showLeftTab(true);
    parentActivity.showCenterPage(false);
    refreshPlayback(item);
  }

}
