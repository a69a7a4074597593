/*
 * Shows the cloud devices returned by IotAccountService for a device handed over through
 * setDevice, and lets the user unbind the selected one. onCreate builds the views and adapter
 * first, then asks DeviceCloudGate to bind the device to the cloud. On a successful bind it
 * fetches the device list, parses the JSON carried in the HttpResult's url field with Gson, and
 * feeds the list to the adapter. The unbind button deletes the adapter's selected device through
 * the same service and drops its row on success. A loading indicator is shown for each request and
 * hidden on every callback path, and updateEmptyState switches between the no-device text and the
 * unbind button whenever the list changes.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.json.GsonUtil;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.action.iotaccountcontrol.IotAccountService;
import com.galsaza.adapter.CloudDeviceAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.LoadingActivity;
import com.galsaza.view.iotaccountcontrol.autoenable.DeviceCloudGate;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectCloudDeviceDeleteCallBack;
import com.galsaza.view.iotaccountcontrol.model.callback.ProjectDeviceListCallBack;

import java.util.List;

import kotlin.Unit;

import logging.Logger;

import ui.ViewUtils;

import app.net.HttpResult;
import app.net.RequestParams;

public class CloudDeviceListActivity extends LoadingActivity {
    View headerView;
    RelativeLayout contentLayout;
    RecyclerView recyclerView;
    private TextView titleView;
    private Button backButton;
    private Button moreButton;
    private CloudDeviceAdapter adapter = null;
    /**
     * Stays null until the first successful list fetch. initViews hands this null value to the
     * adapter, and the real list arrives later in onCloudTokenResult.
     */
    private List<ProjectDeviceListCallBack.Result> deviceList = null;
    /**
     * Static hand-off from the launching screen: onCreate reads it and onDestroy clears it once the
     * screen finishes, so a screen recreated on rotation keeps it.
     */
    private static DeviceItem device;
    private Button unbindButton;
    private TextView noDeviceText;

    /**
     * Must be called before each launch, because onCreate passes the field straight to
     * startAutoEnable, which dereferences it; a screen restored without it closes.
     */
    public static void setDevice(DeviceItem device) {
        CloudDeviceListActivity.device = device;
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space in the layout, so the screen does not
     * shift when the list empties. A null list counts as empty.
     */
    private void updateEmptyState() {
        if (deviceList == null || deviceList.size() == 0) {
            noDeviceText.setVisibility(View.VISIBLE);
            unbindButton.setVisibility(View.INVISIBLE);
        } else {
            unbindButton.setVisibility(View.VISIBLE);
            noDeviceText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * position comes from adapter.getSelectedPosition and must be a valid index into deviceList.
     * The item is read before the request so that its uid and activation code go with it; on
     * success the entry at the same position is removed and the list is handed to the adapter
     * again.
     */
    private void unbindDevice(final int position) {
        final ProjectDeviceListCallBack.Result item = deviceList.get(position);

        showLoading();

        IotAccountService.instance.getInstance().deleteCloudDevice(item.getDeviceUid(), item.getActivationCode(), new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onFailure(Exception error) {
                CloudDeviceListActivity.this.hideLoading();
                WAApplication.sInstance.showToast(CloudDeviceListActivity.this, true, "fail");
            }

            @Override
            public void onSuccess(Object obj) {
                HttpResult res = (HttpResult) obj;
                CloudDeviceListActivity.this.hideLoading();
                try {
                    // A code whose string form is "0" means success. Any other code, a null code
                    // or a parse error goes through onFailure, so the user sees the same "fail"
                    // toast and the list stays unchanged.
                    ProjectCloudDeviceDeleteCallBack callBack = GsonUtil.fromJson(res.url, ProjectCloudDeviceDeleteCallBack.class);
                    Logger.e("IOT_SERVICE", "Delete Device: " + callBack.getCode() + res.url);
                    if (callBack.getCode().toString().equals("0")) {
                        Log.d("IOT_SERVICE", "Delete DeviceSuccess = ");

                        deviceList.remove(position);
                        adapter.setDevices(deviceList);
                        adapter.notifyDataSetChanged();
                        updateEmptyState();
                    } else {
                        onFailure(new Exception("Delete Cloud Device Failed : " + callBack.getCode()));
                    }
                } catch (Exception e) {
                    onFailure(e);
                }

            }
        });
    }

    /**
     * Shows the loading indicator, which onCloudTokenResult hides on every path, then starts the
     * cloud bind. target must not be null, since its devStatus is read first.
     */
    private void startAutoEnable(DeviceItem target) {
        showLoading();
        final String lastDeviceId = target.devStatus.uuid;
        DeviceCloudGate.INSTANCE.bindDeviceToCloud(target, success -> onCloudTokenResult(success));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Receives the bind result as a Kotlin callback, hence the Unit return type; it always returns
     * null. On success it fetches the cloud device list. A failed bind, a fetch error, a code
     * other than "0" or a parse error each hide the loading indicator, show the "fail" toast and
     * close the screen.
     */
    private Unit onCloudTokenResult(Boolean success) {
        if (success) {
            Logger.e("IOT_SERVICE", "iotDeviceListGetCloudToken " + success);
            IotAccountService.instance.getInstance().getCloudDeviceList(new RequestParams.ResponseCallback<Object>() {
                @Override
                public void onFailure(Exception error) {
                    Log.d("IOT_SERVICE", "Get Cloud Device Failed,Error = " + error);

                    CloudDeviceListActivity.this.hideLoading();
                    WAApplication.sInstance.showToast(CloudDeviceListActivity.this, true, "fail");
                    CloudDeviceListActivity.this.finish();
                }

                @Override
                public void onSuccess(Object obj) {
                    HttpResult res = (HttpResult) obj;
                    CloudDeviceListActivity.this.hideLoading();
                    try {
                        ProjectDeviceListCallBack callBack = GsonUtil.fromJson(res.url, ProjectDeviceListCallBack.class);
                        Logger.e("IOT_SERVICE", "iotDeviceList: " + callBack.getCode() + res.url);
                        if (callBack.getCode().toString().equals("0")) {
                            List<ProjectDeviceListCallBack.Result> list = callBack.getResult();
                            // The fetched list replaces deviceList and goes to the adapter; a null
                            // result list leads to the empty state.
                            deviceList = list;
                            adapter.setDevices(deviceList);
                            adapter.notifyDataSetChanged();

                            updateEmptyState();
                        } else {
                            Log.d("IOT_SERVICE", "Check Cloud Device Name Failed:" + res.url);
                            onFailure(new Exception("Get Cloud Device Failed,Error Code : " + callBack.getCode()));
                        }
                    } catch (Exception e) {
                        onFailure(e);
                    }
                }
            });
        } else {
            hideLoading();
            WAApplication.sInstance.showToast(CloudDeviceListActivity.this, true, "fail");
            CloudDeviceListActivity.this.finish();
        }
        return null;
    }

    /**
     * Returns contentLayout, which is null until initViews assigns it.
     */
    @Override
    protected View getLoadingContainer() {
        return this.contentLayout;
    }

    /**
     * Called from initViews with contentLayout, so the white background set first is replaced by
     * whiteBackground2 below, and rl_back and vtitle are looked up only inside that layout.
     * titleView must already have been found, since it is used without a null check. With
     * titleLayoutEnabled, the back area is pinned to the left edge with a width_5 margin and the
     * title sits to its right with a width_10 margin, both vertically centered.
     */
    public void initPageView(View v) {
        v.setBackgroundColor(WAApplication.sInstance.getResources().getColor(R.color.white));
        titleView.setTextColor(ThemeColors.whiteTitle);
        if (headerView != null) {
            headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        }
        if (contentLayout != null) {
            contentLayout.setBackgroundColor(ThemeColors.whiteBackground2);
        }
        ThemeUtils.applyDefaultButtonTint(backButton);
        if (FeatureFlags.titleLayoutEnabled) {
            View rl_back = v.findViewById(R.id.rl_back);
            if (rl_back != null) {
                RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams.addRule(RelativeLayout.CENTER_VERTICAL);
                lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lparams.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_5);
                rl_back.setLayoutParams(lparams);
            }

            View vtitle = v.findViewById(R.id.vtitle);
            if (vtitle != null) {
                RelativeLayout.LayoutParams lparams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lparams1.addRule(RelativeLayout.CENTER_VERTICAL);
                lparams1.leftMargin = WAApplication.sInstance.getResources().getDimensionPixelSize(R.dimen.width_10);
                lparams1.addRule(RelativeLayout.RIGHT_OF, R.id.rl_back);
                vtitle.setLayoutParams(lparams1);
            }
        }
    }

    /**
     * Without a device the screen closes before any layout is set. initViews runs before
     * startAutoEnable because the bind and fetch callbacks use adapter and the two empty-state
     * views. applyTheme runs last so that its colors override those set by initPageView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (device == null) {
            finish();
            return;
        }
        setContentView(R.layout.cloud_device_list_layout);
        initViews();
        startAutoEnable(device);
        setListeners();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the device is not held after the screen is gone; a
        // recreation (rotation) keeps it for the new screen.
        if (device != null && isFinishing()) {
            device = null;
        }
    }


    /**
     * The back button just closes the screen. The unbind button acts on the adapter's selected
     * position and ignores a position of -1.
     */
    public void setListeners() {
        backButton.setOnClickListener(v -> onBackClicked(v));
        unbindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = adapter.getSelectedPosition();
                if (position == -1)
                    return;

                unbindDevice(position);


            }
        });

    }

    /**
     * When customThemeEnabled is set, this replaces the title and header colors from initPageView.
     * The content background becomes a plain color when colorBackgroundEnabled is set and a launch
     * image drawable otherwise.
     */
    public void applyTheme() {
        ViewUtils.applyLayoutStyle(contentLayout, true);
        if (FeatureFlags.customThemeEnabled) {

            if (titleView != null) {
                titleView.setTextColor(ThemeColors.whiteIcon);
            }

            if (headerView != null) {
                headerView.setBackgroundColor(ThemeColors.darkBg);
            }

            Drawable bgDrawable = null;
            if (FeatureFlags.colorBackgroundEnabled) {
                bgDrawable = new ColorDrawable(ThemeColors.contentBgColor);
            } else {
                bgDrawable = WAApplication.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
            }

            if (bgDrawable != null) {
                contentLayout.setBackground(bgDrawable);
            }
        }
    }

    /**
     * Finds the views the rest of the screen uses; most results are used without null checks, so
     * those ids must exist in cloud_device_list_layout. The more button is hidden, and the adapter
     * starts with the still-null deviceList.
     */
    public void initViews() {
        contentLayout = (RelativeLayout) findViewById(com.galsaza.triangle.R.id.content);
        headerView = findViewById(R.id.vheader);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        moreButton = (Button) findViewById(R.id.vmore);
        moreButton.setVisibility(View.INVISIBLE);
        TextViewHelper.setText(titleView, ThemeUtils.getLocalizedText("devicelist_AMAZON_ALEXA_SETTINGS"), 0);

        initPageView(contentLayout);
        recyclerView = (RecyclerView) findViewById(R.id.cloud_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CloudDeviceAdapter(this);
        adapter.setDevices(deviceList);
        recyclerView.setAdapter(adapter);

        unbindButton = findViewById(R.id.device_unbind_btn);
        // The unbind button's background is a drawable tinted with a pressed-state color list and
        // is applied only when buttonBackgroundEnabled is set; its text color is set either way.
        Drawable drawable = WAApplication.sInstance.getResources().getDrawable(R.drawable.alexa_button1);
        Drawable mutatedDrawable = ThemeUtils.mutateDrawable(drawable);
        ColorStateList colors = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        Drawable rotateDrawable = ThemeUtils.tintDrawable(mutatedDrawable, colors);
        if (FeatureFlags.buttonBackgroundEnabled) {
            unbindButton.setBackground(rotateDrawable);
        }
        unbindButton.setTextColor(ThemeColors.whiteDivider);


        // Found last; updateEmptyState, which needs this view and unbindButton, runs only from
        // request callbacks.
        noDeviceText = findViewById(R.id.no_device_text);

    }


}
