/*
 * Lets the user pick one of four audio quality levels, 0 to 3, kept in AppConfig, and marks the
 * chosen row with a check icon. initViews looks up the views, sets the row labels and registers a
 * local receiver for the quality-change action; bindListeners wires the back button and the four
 * rows to onClick. A click on a level other than the one shown saves it and sends that action. The
 * receiver then reads the stored level back and redraws the mark, so the check mark moves only
 * through this broadcast round trip. refreshViews runs on every resume to redraw from AppConfig,
 * and onDestroy unregisters the receiver.
 */
package com.zentalia.lpmstidalui.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import broadcast.LocalBroadcastHelper;

import com.zentalia.baseui.FragmentUtils;

import player.host.MediaInfoHolder;

import tidal.AppConfig;

import com.galsaza.triangle.R;

/**
 * 更改音质
 */
public class FragTidalQuality extends FragTidalBase implements android.view.View.OnClickListener {
    private View backButton;
    private TextView titleText;
    private TextView lowText;
    private TextView lowPlusText;
    private TextView highText;
    private TextView maxText;
    private View divider;
    private View hiResRow;
    private Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    /**
     * Last level drawn by showSelectedQuality; onClick compares against it. It starts at -1 so
     * that, before the first draw, a click on any row counts as a change.
     */
    private int selectedQuality = -1;
    /**
     * Kept in a field so that onDestroy unregisters the same instance that initViews registered.
     */
    private QualityChangeReceiver qualityReceiver;

    /**
     * Handles only the quality-change action and reads the level from AppConfig instead of from
     * intent extras, because notifyQualityChanged puts none in the intent.
     */
    private class QualityChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zentalia.lpmstidalui.page.QualityChangeNotify".equals(intent.getAction())) {
                int newQuality = AppConfig.getInstance().getAudioQuality();
                showSelectedQuality(newQuality);
            }
        }
    }

    /**
     * 通知音质已更改
     */
    private void notifyQualityChanged() {
        Intent intent = new Intent();
        intent.setAction("com.zentalia.lpmstidalui.page.QualityChangeNotify");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LocalBroadcastHelper.getInstance(MediaInfoHolder.appContext).sendBroadcast(intent);
    }

    /**
     * Posts to the main looper so the view changes happen on the UI thread whatever thread calls
     * this. All four icons are cleared, then one is set for levels 0 to 3, so any other value
     * leaves every row unmarked. For example, quality 2 puts selected_icon only at the right end
     * of highText.
     */
    private void showSelectedQuality(final int quality) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Set inside the runnable, so onClick sees the level that has been drawn, not one
                // still waiting in the queue.
                selectedQuality = quality;
                lowText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                lowPlusText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                highText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                maxText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                if (quality == 0) {
                    lowText.setCompoundDrawablesWithIntrinsicBounds(null, null, MediaInfoHolder.resources.getDrawable(R.drawable.selected_icon), null);
                } else if (quality == 1) {
                    lowPlusText.setCompoundDrawablesWithIntrinsicBounds(null, null, MediaInfoHolder.resources.getDrawable(R.drawable.selected_icon), null);
                } else if (quality == 2) {
                    highText.setCompoundDrawablesWithIntrinsicBounds(null, null, MediaInfoHolder.resources.getDrawable(R.drawable.selected_icon), null);
                } else if (quality == 3) {
                    maxText.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.selected_icon), null);
                }
            }
        });
    }

    @Override
    protected void refreshViews() {
      titleText.setText(MediaInfoHolder.getResourceString(R.string.audioQuality));
        
        // The max row is only ever made visible here and never hidden, so its state when the flag
        // is off comes from the layout.
        if (AppConfig.getInstance().isMaxQualityEnabled()) {
            hiResRow.setVisibility(View.VISIBLE);
            maxText.setVisibility(View.VISIBLE);
        }
        int quality = AppConfig.getInstance().getAudioQuality();
        
        showSelectedQuality(quality);
    }

    @Override
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.popTopFragment(FragTidalQuality.this);
            }
        });

        lowText.setOnClickListener(this);
        lowPlusText.setOnClickListener(this);
        highText.setOnClickListener(this);
        maxText.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        backButton = rootView.findViewById(R.id.backButton);
        titleText = (TextView) rootView.findViewById(R.id.titleText);
        lowText = (TextView) rootView.findViewById(R.id.lowQuality);
        lowPlusText = (TextView) rootView.findViewById(R.id.lowPlusQuality);
        highText = (TextView) rootView.findViewById(R.id.highQuality);
        maxText = (TextView) rootView.findViewById(R.id.maxQuality);
        divider = rootView.findViewById(R.id.qualityDivider);

        hiResRow = rootView.findViewById(R.id.maxQualityRow);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zentalia.lpmstidalui.page.QualityChangeNotify");
        intentFilter.setPriority(Integer.MAX_VALUE);
        qualityReceiver = new QualityChangeReceiver();
        LocalBroadcastHelper.getInstance(MediaInfoHolder.appContext).registerReceiver(qualityReceiver, intentFilter);

        lowText.setText("Low (96 kbps)");
        lowPlusText.setText("Low (320 kbps)");
        highText.setText("High");
        maxText.setText("Max");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.quality_layout;
    }

    /**
     * Maps the clicked row to a level: lowQuality 0, lowPlusQuality 1, highQuality 2, maxQuality
     * 3. An id that matches none of them stays at 0.
     */
    @Override
    public void onClick(View v) {
        int newQuality = 0;
        int id = v.getId();
        if (id == R.id.lowQuality) {
            newQuality = 0;
        } else if (id == R.id.lowPlusQuality) {
            newQuality = 1;
        } else if (id == R.id.highQuality) {
            newQuality = 2;
        } else if (id == R.id.maxQuality) {
            newQuality = 3;
        }
        // Clicking the level already shown does nothing. Otherwise the level is saved first, so
        // the receiver reads the new value when it handles the broadcast.
        if (selectedQuality != newQuality) {
            AppConfig.getInstance().setAudioQuality(newQuality);
            notifyQualityChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews; without it, the helper would keep a reference
        // to this fragment's receiver after the fragment is destroyed.
        LocalBroadcastHelper.getInstance(MediaInfoHolder.appContext).unregisterReceiver(qualityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each resume, so a quality changed elsewhere while this page was hidden shows
        // up.
        refreshViews();
    }
}
