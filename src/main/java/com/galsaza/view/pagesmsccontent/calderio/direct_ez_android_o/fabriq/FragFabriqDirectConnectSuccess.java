/*
 * Shows the last step of a direct device setup, a themed success screen where the user names the
 * connected speaker by typing or by picking a suggestion. On Continue the name is checked against
 * known UPnP and slave devices, then sent to the device directly or through its router, with a
 * retry counter shared by both paths, and saved locally on success. Once renaming is done or
 * skipped, the device's Alexa support decides between loading its Alexa profile and finishing the
 * activity. Profile results come back through AlexaLoadCallback, which posts a task to uiHandler
 * to swap in the splash or ready page. Each resume also sends one signed setup-count request whose
 * reply is only logged.
 */
package com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.fabriq;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import alexa.AlexaManager;

import app.alexa.AlexaCredentials;
import signing.AwsSigningInterceptor;
import logging.Logger;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.lang.ThemeUtils;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.AliasDeviceDao;
import com.galsaza.action.DeviceCommands;
import com.galsaza.adapter.FabriqDevNameAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragFabriqDirectConnectSuccess extends FragCaldeRioBackBase {

    private View rootView = null;

    private ImageView backgroundImage = null;
    private ImageView successImage = null;
    private ImageView dividerLine = null;
    private Resources resources = null;

    private TextView titleText = null;

    private TextView successText = null;
    private TextView nameHintText = null;
    private TextView listHintText = null;
    private EditText nameEdit = null;
    private ListView suggestionList = null;
    private Button continueButton = null;
    private FabriqDevNameAdapter nameAdapter = null;

    /**
     * Local device store; applyNewName saves the renamed device here, keyed by its uuid.
     */
    AliasDeviceDao deviceStore = new AliasDeviceDao();

    /**
     * Last name taken from the prefill, a list pick or the Continue click; the click's value is
     * the one checked and submitted.
     */
    private String selectedName = null;

    /**
     * Theme resource keys for suggested names; initView localizes each one before comparing or
     * listing it.
     */
    String[] renameSuggestions;

    View bottomStepView;


    public FragFabriqDirectConnectSuccess() {

    }

    /**
     * @Description:
     * @param item 触发加载Amazon alexa 页面信息
     */
    private void loadAlexaProfile(DeviceItem item) {
        // The loading view stays up until AlexaLoadCallback dismisses it, whichever outcome
        // arrives.
        showLoadingView();
        AlexaManager.getUserInfo(item, new AlexaLoadCallback(FragFabriqDirectConnectSuccess.this, item));
    }

    /**
     * @Description: 创建 alexa 闪屏页
     * @param item
     * @param profile
     */
    final void showAlexaSplash(DeviceItem item, AlexaProfileInfo profile) {
        // Called from ShowAlexaSplashTask on uiHandler's thread; the page gets the device, the
        // frame to fill and the easy-link flag, and is shown through the host activity, which must
        // be a LinkDeviceAddActivity.
        FragAlexaSplash f = new FragAlexaSplash();
        DataInfo info = new DataInfo();
        info.deviceItem = item;
        info.frameId = R.id.vlink_add_frame;
        f.setDataInfo(info );
        f.setProfileInfo(profile);
        f.setFromEzlink(true);
        LinkDeviceAddActivity ac = (LinkDeviceAddActivity) getActivity();
        ac.showFragment(f, false);
    }

    final void showAlexaReadyInfo(DeviceItem item, boolean isLoginIn){
        // Same setup as showAlexaSplash but for the ready page; isLoginIn is true only for the
        // logged-in outcome, false for not logged in and for failure.
        FragAmazonAlexaReadyInfo r = new FragAmazonAlexaReadyInfo();
        DataInfo info = new DataInfo();
        info.deviceItem = item;
        info.frameId = R.id.vlink_add_frame;
        r.setDataInfo(info );
        r.setLoginIn(isLoginIn);
        r.setFromEzlink(true);
        LinkDeviceAddActivity ac = (LinkDeviceAddActivity) getActivity();
        ac.showFragment(r, false);
    }

    /**
     * @Description: 支持 Alexa 则显示 Alexa 页面, 否则 结束 frag
     */
    private void checkAlexaOrFinish(){
        // Returns without changing the screen when the fragment is detached or the activity holds
        // no device.
        if( getActivity() == null) return;
        DeviceItem master = ((LinkDeviceAddActivity)getActivity()).getDeviceItem();
        if( master == null) return;
        // Alexa is offered only when the feature flag is on and the device reports a non-empty
        // Alexa version; otherwise the whole setup activity closes.
        boolean isSupportAlexa = FeatureFlags.alexaEnabled && !TextUtils.isEmpty(master.devStatus.alexa_ver);
        if( isSupportAlexa ){
            loadAlexaProfile(master);
        }else{
            getActivity().finish();
        }
    }

    /**
     * Failure count used by both renameDevice and renameSlaveDevice; maxRetryCount caps how many
     * tries they make.
     */
    private int retryCount = 0;
    private final int maxRetryCount = 3;

    /* dismiss loading, then show Alexa or finish */
    private void renameSlaveDevice(DeviceItem master, DeviceItem slave, final String newName){
        // Each failure increments retryCount and calls again, and this check only gives up once
        // the count exceeds 3, so from zero the command is tried four times (counts 0, 1, 2, 3)
        // before the flow moves on without renaming.
        if( retryCount > maxRetryCount){
            dismissLoadingView();
            checkAlexaOrFinish();
            return;
        }
        DeviceCommands.setSlaveDeviceName(master,slave, newName, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // On success the loading view goes away and the Alexa-or-finish step starts before
                // the new name is applied locally to the slave device.
                dismissLoadingView();
                checkAlexaOrFinish();
                applyNewName(newName,slave);
            }
            @Override
            public void onError2(Exception error) {
                retryCount++;
                renameSlaveDevice(master,slave, newName);
            }
        });
    }

    /* dismiss loading, then show Alexa or finish */
    private void renameDevice(DeviceItem item, final String newName){
        // No command is sent when the name matches the stored name or the SSID name; the flow just
        // moves on.
        if( newName.equals(item.Name) || newName.equals(item.ssidName)) {
            dismissLoadingView();
            checkAlexaOrFinish();
            return;
        }

        // Same cap as in renameSlaveDevice: four tries from a zero count, then the flow continues
        // with the old name.
        if( retryCount > maxRetryCount){
            dismissLoadingView();
            checkAlexaOrFinish();
            return;
        }
        DeviceCommands.setDeviceName(item, newName, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                dismissLoadingView();
                checkAlexaOrFinish();
                applyNewName(newName,item);
            }
            @Override
            public void onError2(Exception error) {
                retryCount++;
                renameDevice(item, newName);
            }
        });
    }

    private void applyNewName(String newName,DeviceItem master){
        // An empty name leaves the device, the store and the group entries untouched.
        if(!newName.equals("")){
            if(master != null){
                // The name is set before the group lookup below; since both callers pass the
                // current device, the lookup uses the new name. The stored copy and the
                // RouterAlias of each grouped device then take it too.
                master.Name = newName;
                deviceStore.renameDevice(master.uuid,master);
                List<DeviceItem> list = SlaveListDeviceManager.getInstance().getGroupDevices(WAApplication.sInstance.currentDevice.Name);
                for(int i=0;i<list.size();i++){
                    DeviceItem item = list.get(i);
                    item.RouterAlias = newName;
                }
            }
        }
    }

    private void submitDeviceName(String deviceName) {
        // A blank entry clears the field and sends nothing; the loading view is not shown in this
        // case.
        if (StringUtils2.isBlank(deviceName)) {
            nameEdit.setText("");
            return;
        }

        DeviceItem master = WAApplication.sInstance.currentDevice;
        if( master == null) return;
        // From here every path ends in dismissLoadingView, either at the fallback below or in a
        // rename callback.
        showLoadingView();
        Logger.e("BRAND-UI", "pendSlave: " + master.pendSlave);
        // pendSlave picks the route. A slave under master control is renamed through the router
        // found by master.Router. A slave not under master control, and a master, are renamed
        // directly.
        if (master.pendSlave.equals("slave")) {
            if(!WAApplication.sInstance.slaveControlByMaster){
                renameDevice(master, deviceName);
                return;
            }
            /* find slave */
            SlaveListDeviceManager slaveManager = SlaveListDeviceManager.getInstance();
            // If the slave is not in the slave list or its router is unknown, control falls
            // through to the fallback without renaming.
            if (slaveManager.getDeviceByUuid(master.uuid) != null) {
                UpnpDeviceManager dLManager = UpnpDeviceManager.getInstance();
                DeviceItem routerItem = dLManager.findByUuid(master.Router);
                if( routerItem != null) {
                    renameSlaveDevice(routerItem, master, deviceName);
                    return;
                }
            }
        } else if (master.pendSlave.equals("master")) {
            renameDevice(master, deviceName);
            return;
        }
        // Reached when no rename was started, for example when pendSlave is neither slave nor
        // master.
        dismissLoadingView();
        checkAlexaOrFinish();
    }

    // used to count the number of times Easy Link setups
    private void sendSetupCountRequest(){

        // Only the app name varies in the query.
        String url = String.format("https://api.vendor.example/apiv1/brand/countsetup?appname=%s&ostype=android", WAApplication.sInstance.getString(com.galsaza.triangle.R.string.app_name));
        // A new credentials object is built from AlexaCredentials on each getCredentials call;
        // refresh does nothing.
        AWSCredentialsProvider credentials = new AWSCredentialsProvider(){
            @Override
            public AWSCredentials getCredentials() {
                return new BasicAWSCredentials(AlexaCredentials.getAccessKey(), AlexaCredentials.getSecurityKey());
            }

            @Override
            public void refresh() {

            }
        };

        // The interceptor is given the credentials, service name and region, and is added to the
        // client below so every request passes through it.
        AwsSigningInterceptor interceptor = new AwsSigningInterceptor(credentials, "execute-api", "us-east-1");


        // A new client is built for each call, with a 15 second connect timeout.
        final OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();
        // Sent asynchronously; the failure and the response are only logged, and nothing on screen
        // depends on them.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                if(exception != null)
                    Logger.e("DIRECT-LINK", "alexaSplash onFailure: " + exception.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response != null){
                    String rps = new String( response.body().bytes());
                    Logger.e("DIRECT-LINK", " alexasplash  onResponse: " + rps  );
                }
            }
        });
    }

    private void updateTheme() {
        // Each themed image falls back to a transparent color when the theme has no drawable of
        // that name.
        Drawable backgroundDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,"deviceaddflow_setup_fabriq_4of4");
        if(backgroundDrawable != null) {
            backgroundImage.setBackgroundDrawable(backgroundDrawable);
        }else {
            int color = resources.getColor(R.color.transparent);
            backgroundImage.setBackgroundColor(color);
        }

        Drawable successDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,"deviceaddflow_addsucess_fabriq_001");
        if(successDrawable != null) {
            successImage.setImageDrawable(successDrawable);
        }else {
            int color = resources.getColor(R.color.transparent);
            successImage.setBackgroundColor(color);
        }

        Drawable lineDrawable = ThemeUtils.getDrawable4(WAApplication.sInstance, 0,"deviceaddflow_addsucess_fabriq_002");
        if(lineDrawable != null) {
            // The divider gets the gray-applied copy; if that returns null, its background is left
            // unchanged.
            Drawable alphaDrawable = ThemeUtils.applyAlpha(WAApplication.sInstance,lineDrawable,R.color.gray);
            if(alphaDrawable != null) {
                dividerLine.setBackground(alphaDrawable);
            }
        }else {
            int color = resources.getColor(R.color.transparent);
            dividerLine.setBackgroundColor(color);
        }

        Drawable btnBackgroundDrawable = resources.getDrawable(R.drawable.alexa_button8);
        // The button drawable goes through mutateDrawable before tinting, and the tint is applied
        // only when the color list could be built.
        btnBackgroundDrawable = ThemeUtils.mutateDrawable(btnBackgroundDrawable);

        ColorStateList colors = ThemeUtils.createPressedColorList(ThemeColors.accentSecondary, ThemeColors.greenMuted);
        if(colors != null) {
            btnBackgroundDrawable = ThemeUtils.tintDrawable(btnBackgroundDrawable, colors);
        }

        if(btnBackgroundDrawable != null) {
            if(continueButton != null) {
                continueButton.setBackgroundDrawable(btnBackgroundDrawable);
            }
        }

        // bottomStepView is assigned in initView, so updateTheme must run after it.
        bottomStepView.setBackgroundColor(ThemeColors.darkBg);
    }

    /**
     * Returns true when another known device already uses the name, ignoring case. For example,
     * "kitchen" clashes with a different device named "Kitchen", but not with this setup's own
     * device, which is matched by uuid.
     */
    public boolean isNameTaken(String s) {
        if (s == null) {
            return false;
        }
        List<DeviceItem> lst = UpnpDeviceManager.getInstance().getDeviceItems();
        DeviceItem[] lst2 = SlaveListDeviceManager.getInstance().getDeviceValues().toArray(new DeviceItem[0]);
        // Without the setup's device there is nothing to exclude, so the name counts as free.
        DeviceItem masterDevice = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (masterDevice == null) {
            return false;
        }
        for (int i = 0; i < lst.size(); i++) {
            // An entry whose fields throw, such as a missing uuid or name, is skipped by the empty
            // catch instead of failing the check.
            try {
                DeviceItem deviceItem = lst.get(i);
                if (deviceItem.uuid.equals(masterDevice.uuid) || deviceItem.Name.length() <= 0 || !s.equalsIgnoreCase(deviceItem.Name)) {
                    // own device, unnamed device or another name: no conflict
                } else {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        // Slave devices are checked the same way after the UPnP list.
        for (int i = 0; i < lst2.length; i++) {
            try {
                DeviceItem deviceItem = lst2[i];
                if (deviceItem.uuid.equals(masterDevice.uuid) || deviceItem.Name.length() <= 0 || !s.equalsIgnoreCase(deviceItem.Name)) {
                    // own device, unnamed device or another name: no conflict
                } else {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        return false;
    }

    public void bindSlots() {
        // Each edit sends message 10 so uiHandler refreshes which list entry matches the typed
        // text.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                uiHandler.sendEmptyMessage(10);
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field's current text, not the last list pick, is what gets validated and
                // submitted.
                selectedName = nameEdit.getText().toString();
                if (isNameTaken(selectedName)) {
                    // A taken name shows a toast and leaves the field for the user to change.
                    WAApplication.sInstance.showToast(getActivity(), true, ThemeUtils.getLocalizedText("Please Refresh,This Name Has Been Used"));
                    return;
                }
                submitDeviceName(selectedName);
            }
        });

    }

    public void initUtils() {
        updateTheme();

    }

    public void initView() {
        // Must run before bindSlots and updateTheme, which use the views and resources assigned
        // here.
        resources = WAApplication.sInstance.getResources();

        backgroundImage = (ImageView)rootView.findViewById(R.id.vimg1);
        successImage = (ImageView)rootView.findViewById(R.id.vimg2);
        dividerLine = (ImageView)rootView.findViewById(R.id.vline);

        successText = (TextView)rootView.findViewById(R.id.vtxt1);
        nameHintText = (TextView)rootView.findViewById(R.id.vtxt21);
        listHintText = (TextView)rootView.findViewById(R.id.vtxt22);
        nameEdit = (EditText)rootView.findViewById(R.id.vedit1);
        suggestionList = (ListView)rootView.findViewById(R.id.vlist);
        continueButton = (Button)rootView.findViewById(R.id.vbtn1);

        titleText = (TextView)rootView.findViewById(R.id.vtxt_title);

        bottomStepView = rootView.findViewById(R.id.easy_link_fabriq_step_btm);

        titleText.setText(ThemeUtils.formatTitle(ThemeUtils.getLocalizedText("adddevice_setup")));

        successText.setText(ThemeUtils.getLocalizedText("CONNECTION\nSUCCESSFUL"));
        nameHintText.setText(ThemeUtils.getLocalizedText("Choose a name for your speaker:"));
        listHintText.setText(ThemeUtils.getLocalizedText("Or choose from the list below:"));

        continueButton.setText(ThemeUtils.getLocalizedText("adddevice_Continue").toUpperCase());

        DeviceItem item = ((LinkDeviceAddActivity) getActivity()).getDeviceItem();
        if (item != null) {
            String name;
            // The field is prefilled with the device name, or with its SSID name when the name is
            // blank, and the cursor is placed at the end.
            if (StringUtils2.isBlank(item.Name)) {
                name = item.ssidName;
            } else {
                name = item.Name;
            }
            nameEdit.setText(name);
            nameEdit.setSelection(name.length());
            selectedName = name;
        }

        renameSuggestions = ThemeUtils.getStringArray("devicemanage_devicerename_list_002");

        this.nameAdapter = new FabriqDevNameAdapter(this.getActivity());
        // Both sets hold at most the current device's name here; sortedName later becomes keyList.
        Set<String> sortedName = new TreeSet<String>();
        Set<String> unsortedNames = new HashSet<String>(20);
        DeviceItem selectedDevice = WAApplication.sInstance.currentDevice;
        if(selectedDevice != null){
            sortedName.add(selectedDevice.Name);
            unsortedNames.add(WAApplication.sInstance.currentDevice.Name);
        }

        // The list starts with the current device's name, then adds the sorted localized
        // suggestions that differ from it. Example: current name Den with suggestions Kitchen,
        // Den, Bedroom gives Den, Bedroom, Kitchen.
        Vector<String> list = new Vector<String>(20);
        list.addAll(unsortedNames);
        Collections.sort(list, null);
        List<String> newList1 = new ArrayList<>();
        boolean find;
        for(int i=0; i< renameSuggestions.length; i++) {
            find = false;
            for (String name : unsortedNames) {
                if (name.equals(ThemeUtils.getLocalizedText(renameSuggestions[i]))) {
                    find = true;
                    break;
                }
            }
            if(!find){
                newList1.add(ThemeUtils.getLocalizedText(renameSuggestions[i]));
            }
        }
        Collections.sort(newList1, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        list.addAll(newList1);

        // After the list is built, every localized suggestion joins unsortedNames, so selectedMap
        // has a false entry for the current name and for each suggestion.
        for(int i=0; i< renameSuggestions.length; i++)
        {
            unsortedNames.add(ThemeUtils.getLocalizedText(renameSuggestions[i]));
        }
        List<String> keyList = new ArrayList<String>();

        Map<String, Boolean> selectedMap = new HashMap<String,Boolean>(); // 获取选中状态
        {
            keyList.addAll(sortedName);
            for (String string : unsortedNames) {
                selectedMap.put(string,false);
            }
        }

        this.nameAdapter.setItems(list);
        this.nameAdapter.setSelectedMap(selectedMap);
        this.nameAdapter.setKeyList(keyList);

        // The adapter's first selection is the prefilled text.
        this.nameAdapter.setSelectedName(nameEdit.getText().toString());
        this.nameAdapter.setOnItemSelectListener(this.suggestionListener);
        this.suggestionList.setAdapter(this.nameAdapter);

    }

    /**
     * Picking a suggestion puts it in the field; setText also fires the TextWatcher, so uiHandler
     * refreshes the list's selection.
     */
    FabriqDevNameAdapter.OnItemSelectListener suggestionListener = new FabriqDevNameAdapter.OnItemSelectListener() {
        @Override
        public void onItemSelected(int index, String name) {
            selectedName = name;
            nameEdit.setText(selectedName);
            nameEdit.setSelection(selectedName.length());
        }

    };


    // UI Update
    Handler uiHandler = new Handler() {
        // Built with no looper argument, so it runs on the thread that constructed the fragment;
        // it handles message 10 and the Runnables that AlexaLoadCallback posts.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 10) {
                if (nameAdapter != null) {
                    // The adapter is told the current text and redrawn; before initView runs it is
                    // null and the message is ignored.
                    nameAdapter.setSelectedName(nameEdit.getText().toString());
                    nameAdapter.notifyDataSetChanged();
                }
            }
        }

    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls; on reuse it is detached from its old parent,
        // since a view that still has a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_fabriq_direct_connect_success, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // initView must come first, because bindSlots and initUtils use the views it finds.
        initView();
        bindSlots();
        initUtils();
        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // One count request is sent on every resume, including returns from other screens.
        sendSetupCountRequest();
    }
}
