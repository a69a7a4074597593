/*
 * Shows and sets the current device's sleep timer as a list of fixed minute options between a
 * countdown header and a Cancel footer. When the activity is created, loadTimerStatus reads the
 * device's remaining seconds and, if a timer is running, shows the header and footer and starts a
 * local SleepTimerCountDown. Tapping an option sends the chosen minutes as seconds through
 * setSleepTimer and restarts the local countdown on success; tapping Cancel sends -1. Each
 * countdown tick formats the remaining seconds and posts the text through handler, and the
 * countdown is cancelled when the fragment is destroyed.
 */
package com.galsaza.view.pagesmsccontent.globalactivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.ActivityStackManager;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import adapter.TimerListAdapter;

import app.device.command.DeviceCommands;
import app.lang.ThemeUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;

public class FragAudioPlayTimer extends FragGlobalBackBase {
    private View rootView = null;
    private ListView timerListView = null;
    private Button backButton = null;
    private TextView titleView = null;
    /**
     * Entries are a number followed by the localized minute label; a tapped list position maps to
     * this list after subtracting one for the header.
     */
    private List<String> timerOptions = new ArrayList<String>();
    private TimerListAdapter timerAdapter = null;
    private LinearLayout headerLayout = null;
    private LinearLayout countdownHeaderLayout = null;
    private LinearLayout footerLayout = null;

    private LinearLayout cancelLayout = null;
    private TextView cancelLabel;
    private TextView countdownText = null;
    private int remainingSeconds = 0;

    /**
     * At most one local countdown runs, because each start in loadTimerStatus and setSleepTimer
     * cancels the previous one first.
     */
    private SleepTimerCountDown countDownTimer = null;
    private Handler handler = new Handler();
    /**
     * Index of the last tapped row, -1 before any tap; a repeated tap on the same row is ignored.
     */
    private int selectedIndex = -1;

    /**
     * Shows the loading view until the device answers. A null response is turned into an error, so
     * the loading view is still dismissed.
     */
    private void loadTimerStatus() {

        showLoadingView();
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        RequestParams.forDevice(deviceItem).request(DeviceCommands.getSleepTimer(deviceItem),
                                              new NoOpCallback() {
                                                  @Override
                                                  public void onError2(final Exception error) {
                                                      super.onError2(error);
                                                      dismissLoadingView();
                                                  }

                                                  @Override
                                                  public void onSuccess2(final Object res) {
                                                      super.onSuccess2(res);
                                                      if (res == null) {
                                                          onError2(new Exception("error"));
                                                          return;
                                                      }
                                                      HttpResult result = (HttpResult) res;

                                                      dismissLoadingView();
                                                      // The remaining seconds come back in result.url. A
                                                      // blank value or "0" means no timer is running;
                                                      // otherwise, for "300", the countdown runs 300000 ms
                                                      // with a tick every 1000 ms and the text starts near
                                                      // 00:05:00.
                                                      if (result.url != null && result.url.trim().length() > 0 && !result.url.trim().equals("0")) {
                                                          countdownHeaderLayout.setVisibility(View.VISIBLE);
                                                          cancelLayout.setVisibility(View.VISIBLE);
                                                          remainingSeconds = Integer.parseInt(result.url.trim());
                                                          if (countDownTimer != null) {
                                                              countDownTimer.cancel();
                                                          }
                                                          countDownTimer = new SleepTimerCountDown(remainingSeconds * 1000, 1000);
                                                          countDownTimer.start();
                                                      } else {
                                                          countdownHeaderLayout.setVisibility(View.GONE);
                                                          cancelLayout.setVisibility(View.GONE);
                                                          countdownText.setText("");
                                                      }

                                                  }
                                              });
    }

    /**
     * val is in minutes and is sent as seconds, so 30 becomes 1800 and a local countdown of
     * 1800000 ms; the Cancel row passes -1, which is sent as -60. A failure dismisses the loading
     * view and shows the alarm_Fail toast, leaving the countdown as it was.
     */
    private void setSleepTimer(final int val) {

        showLoadingView();
        final int v2 = val * 60;
        DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
        RequestParams.forDevice(deviceItem).request(DeviceCommands.setSleepTimer(deviceItem, v2),
                                              new NoOpCallback() {
                                                  @Override
                                                  public void onError2(final Exception error) {
                                                      super.onError2(error);
                                                      dismissLoadingView();
                                                      WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("alarm_Fail"));
                                                  }

                                                  @Override
                                                  public void onSuccess2(final Object res) {
                                                      super.onSuccess2(res);
                                                      dismissLoadingView();
                                                      if (val == -1) {
                                                          countdownHeaderLayout.setVisibility(View.GONE);
                                                          cancelLayout.setVisibility(View.GONE);
                                                          return;
                                                      }
                                                      countdownHeaderLayout.setVisibility(View.VISIBLE);
                                                      cancelLayout.setVisibility(View.VISIBLE);

                                                      // Any running countdown is replaced, so two timers
                                                      // never write the same text.
                                                      if (countDownTimer != null) {
                                                          countDownTimer.cancel();
                                                          countDownTimer = null;
                                                      }
                                                      if (countDownTimer == null) {
                                                          countDownTimer = new SleepTimerCountDown(v2 * 1000, 1000);
                                                      }

                                                      countDownTimer.start();

                                                  }
                                              });

    }

    /**
     * Splits seconds into hours, minutes and seconds, zero-padding each to two digits: 3725 gives
     * 01:02:05 and 125 gives 00:02:05. The hours field is always present, as 00 when zero, and 100
     * hours or more print in full.
     */
    private String formatTime(long seconds) {
        long hours = seconds / 3600;
        long remainder = seconds % 3600;
        long mins = remainder / 60;
        long secs = remainder % 60;

        String timeStr;
        if (hours > 0) {
            timeStr = (hours < 10 ? "0" : "") + hours + ":" + (mins < 10 ? "0" : "") + mins + ":" + (secs < 10 ? "0" : "") + secs;
        } else {
            timeStr = "00:" + (mins < 10 ? "0" : "") + mins + ":" + (secs < 10 ? "0" : "") + secs;
        }
        return timeStr;
    }

    /**
     * Formats on the calling thread and posts only the setText through handler.
     */
    private void updateCountdownText(final int remainingSeconds) {
        if (handler == null) {
            return;
        }
        final String str = formatTime(remainingSeconds);
        handler.post(new Runnable() {
            @Override
            public void run() {
                countdownText.setText(str);
            }
        });
    }

    public void bindSlots() {

        timerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows carry no timer choice, so a tap on them does nothing.
                if (view == countdownHeaderLayout || view == headerLayout) {
                    return;
                }
                // positions are shifted by one because of the header view
                int index = position - 1;
                // Because of this check, a second tap on Cancel or on the time already chosen
                // sends nothing to the device.
                if (selectedIndex == index) {
                    return;
                }
                selectedIndex = index;
                countdownText.setText("");
                // The footer comes after the six options, at position 7 and index 6; it cancels
                // the timer and clears the adapter's highlight.
                if (view == cancelLayout || view == footerLayout) {
                    setSleepTimer(-1);
                    timerAdapter.setSelectedIndex(-1);
                    timerAdapter.notifyDataSetChanged();
                    return;
                }

                timerAdapter.setSelectedIndex(index);
                timerAdapter.notifyDataSetChanged();
                String strItem = timerOptions.get(index);
                // items carry the localized minute label after the number
                int min = Integer.parseInt(strItem.replaceAll("\\D.*", ""));
                setSleepTimer(min);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().finishActivity(getActivity());
            }
        });
    }

    /**
     * Appends the six options each time it runs, so it must run once per list; onCreateView calls
     * it only when rootView is first inflated.
     */
    public void initView() {
        timerOptions.add("10" + "" + ThemeUtils.getLocalizedText("devicelist_Min"));
        timerOptions.add("20" + "" + ThemeUtils.getLocalizedText("devicelist_Min"));
        timerOptions.add("30" + "" + ThemeUtils.getLocalizedText("devicelist_Min"));
        timerOptions.add("60" + "" + ThemeUtils.getLocalizedText("devicelist_Min"));
        timerOptions.add("90" + "" + ThemeUtils.getLocalizedText("devicelist_Min"));
        timerOptions.add("120" + "" + ThemeUtils.getLocalizedText("devicelist_Min"));
        timerListView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(ThemeUtils.getLocalizedText("audioplay_timer_001"));
        // The header and footer are built in code, with countdownHeaderLayout and cancelLayout
        // inside outer layouts, so the inner parts can be hidden while the list keeps its header
        // and footer rows.
        headerLayout = new LinearLayout(getActivity());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        headerLayout.setClickable(false);
        countdownHeaderLayout = new LinearLayout(getActivity());
        countdownHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        countdownHeaderLayout.setClickable(false);

        countdownText = new TextView(getActivity());
        countdownText.setText("");
        countdownText.setPadding(15, 15, 15, 15);
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setBackgroundColor(0x00000000);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20));
        countdownText.setClickable(false);

        countdownHeaderLayout.addView(countdownText);
        headerLayout.addView(countdownHeaderLayout);
        timerAdapter = new TimerListAdapter(getActivity());
        timerAdapter.setData(timerOptions);

        // The header and footer are added before setAdapter, which ListView on older Android
        // versions requires.
        timerListView.addHeaderView(headerLayout);
        countdownHeaderLayout.setVisibility(View.GONE);

        footerLayout = new LinearLayout(getActivity());
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setClickable(false);

        cancelLayout = new LinearLayout(getActivity());
        cancelLayout.setOrientation(LinearLayout.VERTICAL);
        cancelLayout.setClickable(false);

        cancelLabel = new TextView(getActivity());
        cancelLabel.setText(ThemeUtils.getLocalizedText("content_Cancel"));
        cancelLabel.setPadding(15, 15, 15, 15);
        cancelLabel.setGravity(Gravity.CENTER);
        cancelLabel.setTextColor(Color.WHITE);
        cancelLabel.setBackgroundColor(0x00000000);
        cancelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_20));
        cancelLabel.setClickable(false);
        cancelLayout.addView(cancelLabel);

        footerLayout.addView(cancelLayout);
        timerListView.addFooterView(footerLayout);
        cancelLayout.setVisibility(View.GONE);
        timerListView.setAdapter(timerAdapter);
    }

    public void initUtils() {
    }

    /**
     * Unlike the play-mode page, setup runs only on first inflation; later calls just detach the
     * cached view from its old parent so it can be attached again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_timer_onoff, null);
            initView();
            bindSlots();
            initUtils();
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Drives the countdown text from the local clock instead of polling the device. onFinish does
     * nothing, so the last ticked text and the visible header stay as they were.
     */
    class SleepTimerCountDown extends CountDownTimer {

        public SleepTimerCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, truncated: 4999 ms shows as 4.
            updateCountdownText((int) (millisUntilFinished / 1000));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the views exist, since the response writes to the header, the footer and the
        // countdown text.
        loadTimerStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from posting text into the views of a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
