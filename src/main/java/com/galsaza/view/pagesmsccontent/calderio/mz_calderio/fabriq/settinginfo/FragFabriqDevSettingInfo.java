/*
 * A settings screen for the device held in WAApplication.selectedDevice when the fragment is
 * created. initList builds rows of SettingInfoItem, and SettingInfoAdapter draws them from the
 * same list object. A clicked row is matched by its title to one of four actions: the rename
 * dialog, Alexa login, the factory reset prompt, or closing the activity for firmware. A confirmed
 * factory reset fetches device extra data, then a RebootPoller refreshes the device on a timer and
 * finally closes the activity. onCreateView calls initView before bindSlots because bindSlots
 * needs the adapter and buttons that initView creates.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.alexa.AlexaManager;
import choice.ChoiceItem;
import app.lang.ResourceLookup;
import app.lang.ThemeUtils;
import app.net.NoOpCallback;
import app.settings.FeatureFlags;
import firmware3.FirmwareVersions;
import app.dialog.DeviceAliasDialog;
import app.dialog.NoticeDialog;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.amazon.DataInfo;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.FragCaldeRioBackBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

public class FragFabriqDevSettingInfo extends FragCaldeRioBackBase {

	private View cview = null;
	private Resources mResources = WAApplication.sInstance.getResources();
	private View vheaderView;
	TextView tvTitle;
	private Button btnBack;
	private Button btnMore;
	private ListView listView;
	/**
	 * Created with no arguments, so it posts to the looper of the thread that constructs the
	 * fragment. NameEditCallback uses it to delay the rename.
	 */
	Handler uihd = new Handler();
	private DeviceItem mDeviceItem ;
	
	/**
	 * The adapter is given this same list object, so initList refills it in place and bindSlots
	 * reads clicks from it by adapter position.
	 */
	List<SettingInfoItem> mCurrList = new ArrayList<SettingInfoItem>();
	SettingInfoAdapter mAdapter = null;

	private void clickAmazon(final DeviceItem device) {
		AlexaManager.getAlexaProfile(device, new NoOpCallback() {
			@Override
			public void onSuccess2(Object data) {
				// The login fragment is opened only when the result is a profile with a non-empty
				// name, client id, client secret and URL. A profile missing any of them shows the
				// same retry toast as a request error.
				if (data == null)
					return;
				if (!(data instanceof AlexaProfileInfo))
					return;

				AlexaProfileInfo profileInfo = (AlexaProfileInfo) data;
				String name = profileInfo.name;
				String clientId = profileInfo.client_id;
				String clientSecret = profileInfo.client_secert;
				String url = profileInfo.url;
				if (TextUtils.isEmpty(name) ||
						TextUtils.isEmpty(clientId) ||
						TextUtils.isEmpty(clientSecret) ||
						TextUtils.isEmpty(url)) {
					Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
					return;
				}

				FragAmazonAlexaLogin frag = new FragAmazonAlexaLogin();
				DataInfo info = new DataInfo();
				info.deviceItem = device;
				info.frameId = R.id.vframe;
				frag.setDataInfo(info);
				frag.setUseDeviceFrame(true);
				frag.setProfileInfo(profileInfo);

				// The login fragment is added into the R.id.vframe container. The same id is also
				// passed in DataInfo and combined with setUseDeviceFrame(true).
				FragmentNavigator.addFragment(getActivity(), R.id.vframe, frag, false);
			}

			@Override
			public void onError2(Exception error) {
				Toast.makeText(getActivity(), ThemeUtils.getLocalizedText("alexa_Time_out__please_retry"), Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/**
	 * Rows are cleared and rebuilt on each call. Clicks are matched by title text, so each title must be
	 * unique and match the keys in bindSlots.
	 */
	private void initList(){
		if(mCurrList == null){
			mCurrList = new ArrayList<SettingInfoItem>();
		}
		mCurrList.clear();
		if(mDeviceItem==null){
			return;
		}
		{
			SettingInfoItem item = new SettingInfoItem();
			item.strTitle = ThemeUtils.getLocalizedText("devicelist_Speaker_Name");
			String name = mDeviceItem.Name;
            // A blank name falls back to ssidName.
            if (StringUtils2.isBlank(name)){
            	name = mDeviceItem.ssidName;
            }
			item.strContent = name;
			item.iTitleColor = mResources.getColor(R.color.radionet_gray);
			item.iContentColor = mResources.getColor(R.color.vol_gray);
			mCurrList.add(item);
		}
		// A device whose pendSlave equals "slave" gets only the name row. The Alexa, reset and
		// firmware rows are skipped.
		if(mDeviceItem.pendSlave.equals("slave")){
			return;
		}
		
		if(FeatureFlags.supportAlexa){
			SettingInfoItem item = new SettingInfoItem();
			item.strTitle = ThemeUtils.getLocalizedText("Alexa_Account");
			item.strContent = "";
			item.iTitleColor = mResources.getColor(R.color.radionet_gray);
			mCurrList.add(item);
		}
		
		{
			SettingInfoItem item = new SettingInfoItem();
			item.strTitle = ThemeUtils.getLocalizedText("Factory_Reset");
			item.strContent = "";
			item.iTitleColor = mResources.getColor(R.color.radionet_gray);
			mCurrList.add(item);
		}
		
		if(mDeviceItem.devInfoExt.getVerUpdateFlag()== 1 || mDeviceItem.devStatus.isBuildBackup()){
		
			String firmware = mDeviceItem.devStatus.firmware;
			if (firmware != null) {
			firmware = FirmwareVersions.normalizeVersion(firmware);
			String mcuVersion = mDeviceItem.devStatus.mcu_ver;
			
			SettingInfoItem item = new SettingInfoItem();
			item.strTitle = ThemeUtils.getLocalizedText("Firmware_Update");
			item.strContent = new StringBuilder()
					.append(ThemeUtils.getLocalizedText("Version")).append(" ")
					.append(firmware)
					.append(!StringUtils2.isBlank(mcuVersion) ? ("." + mcuVersion) : "")
					.toString();
			item.iTitleColor = mResources.getColor(R.color.radionet_gray);
			mCurrList.add(item);
			
			}
		}
	}
	
	private void showEditAliasDialog(final SettingInfoItem item){
		if(mDeviceItem==null){
			return;
		}
		String alias = mDeviceItem.Name;
        // An empty name falls back to ssidName here as well.
        if(TextUtils.isEmpty(alias))
            alias = mDeviceItem.ssidName;
        
        String[] currStrs = ThemeUtils.getStringArray("devicemanage_devicerename_list_002");
        List<String> list = new ArrayList<String>();
        // The localized preset names are collected with the current alias left out, sorted with
        // String.compareTo, and then the alias is put first as the only selected choice. For
        // example, alias "Kitchen" with presets "Office", "Kitchen" and "Bedroom" gives the list
        // "Kitchen", "Bedroom", "Office".
        for (int j = 0; j < currStrs.length; j++) {
            if(!ThemeUtils.getLocalizedText(currStrs[j]).equals(alias))
            list.add(ThemeUtils.getLocalizedText(currStrs[j]));
        }

        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });
        list.add(0, alias);
        List<ChoiceItem>listItems=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listItems.add(i==0?new ChoiceItem(list.get(i),true):new ChoiceItem(list.get(i),false));
        }
        
        DeviceAliasDialog deviceAliasDialog = new DeviceAliasDialog(getActivity(), listItems);
        deviceAliasDialog.setInputText(alias);
        deviceAliasDialog.setTitle(ThemeUtils.getLocalizedText("Name_your_speaker"));
        deviceAliasDialog.setConfirmText(ThemeUtils.getLocalizedText("content_Confirm"));
        deviceAliasDialog.setInputColor(mResources.getColor(R.color.gray));
        // The row item goes to NameEditCallback, which applies the chosen name after a delay.
        deviceAliasDialog.setCallback(new NameEditCallback(this, item));
        deviceAliasDialog.show();
        
	}
	
	private void showFactoryDialog(){
		final NoticeDialog noticeDialog = new NoticeDialog(getActivity());
        noticeDialog.setButtonTexts(ThemeUtils.getLocalizedText("adddevice_Cancel").toUpperCase(), ThemeUtils.getLocalizedText("devicelist_Done").toUpperCase());
        noticeDialog.setDescription(ThemeUtils.getLocalizedText("Are you sure you want to restore this speaker to factory settings?"));
        noticeDialog.setIconResource(ResourceLookup.getDrawableId("devicemanage_devicelist_fabriq_026"));
        noticeDialog.setListener(new NoticeDialog.NoticeListener() {
            @Override
            public void onCancel(Dialog dialog) {
                noticeDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                noticeDialog.dismiss();
                
                // The device is read from WAApplication.selectedDevice when the user confirms, not
                // from mDeviceItem. Its uuid is copied before the asynchronous call.
                DeviceItem slave = WAApplication.sInstance.selectedDevice;
                if (slave == null) {
					return;
				}
                
                final String uuid = slave.uuid;
                
                // The loading view stays up until the poller finishes, or until the extra-data
                // request fails.
                showLoadingView();
                
                DeviceSettingAction.getDeviceExtra(slave, new NoOpCallback(){
                	
                	@Override
					public void onSuccess2(Object arg0) {
						super.onSuccess2(arg0);
						new RebootPoller(uuid).startPolling();
					}
                	@Override
                	public void onError2(Exception e1) {
                		super.onError2(e1);
                		dismissLoadingView();
                	}
                });
            }
        });
        noticeDialog.show();
	}
	
	/**
	 * A Timer that fires immediately and then every 3000 ms. The task runs on the Timer's own
	 * thread.
	 */
	private final class RebootPoller extends Timer {
		final int maxRuns = 3;
		AtomicInteger runCount = new AtomicInteger(0);
		String deviceUuid;
		
		public RebootPoller(String deviceUuid) {
			this.deviceUuid = deviceUuid;
		}
		public void startPolling(){
			scheduleAtFixedRate(new TimerTask(){
				@Override
				public void run() {
					// The first two runs (counts 1 and 2) refresh the device by uuid. The third
					// run reaches maxRuns, so it cancels both the task and the timer, dismisses
					// the loading view and finishes the activity, about 6 s after the start.
					int number = runCount.addAndGet(1); 
					if (number >= maxRuns) {
						cancel();
						RebootPoller.this.cancel();
						dismissLoadingView();
						getActivity().finish();
					} else {
						WAApplication.sInstance.deviceCallback.refreshDevice(deviceUuid);					
					}
				}
			}, 0, 3000);
		}
	}
	
	
	private void updateFirmware(){
		
			if (getActivity() == null) {
				return;
			}
			// The firmware row only closes the host activity.
			getActivity().finish();

	}
	
	
	public void initView() {
		// With no selected device the views are never looked up and mAdapter stays null. bindSlots
		// checks for this.
		if(mDeviceItem==null){
			return;
		}
		
		vheaderView = cview.findViewById(R.id.vheader);
		btnBack = (Button) cview.findViewById(R.id.vback);
		btnMore = (Button) cview.findViewById(R.id.vmore);
		tvTitle = (TextView) cview.findViewById(R.id.vtitle);
		listView = (ListView) cview.findViewById(R.id.vlist);
		
		String name = mDeviceItem.Name;
		if (StringUtils2.isBlank(name)) {
			name = mDeviceItem.ssidName;
		}
		tvTitle.setText(name);
		
		// A new adapter is made on each view creation, and it is pointed at the refilled
		// mCurrList.
		mAdapter = new SettingInfoAdapter(getActivity());
		initList();
		
		mAdapter.setItems(mCurrList);
		listView.setAdapter(mAdapter);
		
	}

	public void initUtils() {
		
	}

	public void bindSlots() {
		if (btnBack != null) {
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (getActivity() == null) {
						return;
					}
					getActivity().finish();
				}
			});
		}
		
		if (mAdapter == null) {
			return;
		}
		mAdapter.setItemClickListener(new SettingInfoAdapter.ItemClickListener() {
			
			@Override
			public void onItemClick(int position) {
				// The position comes from the adapter, which reads the same list. The title is
				// compared against the same localized keys initList used, so the rows and these
				// keys must stay in step.
				final SettingInfoItem item = mCurrList.get(position);
				if(item.strTitle.equals(ThemeUtils.getLocalizedText("devicelist_Speaker_Name"))){
					showEditAliasDialog(item);
				}else if(item.strTitle.equals(ThemeUtils.getLocalizedText("Alexa_Account"))){
					clickAmazon(mDeviceItem);
				}else if(item.strTitle.equals(ThemeUtils.getLocalizedText("Factory_Reset"))){
					showFactoryDialog();
				}else if(item.strTitle.equals(ThemeUtils.getLocalizedText("Firmware_Update"))){
					updateFirmware();
				}
			}
		});
	}

	private void updateThemeFabriq() {
		if(vheaderView!=null){
			vheaderView.setBackgroundColor(mResources.getColor(R.color.black));
		}
		
		tvTitle.setTextColor(mResources.getColor(R.color.white));
		cview.setBackgroundColor(mResources.getColor(R.color.white));
		ThemeUtils.applyDefaultButtonTint(btnBack);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Captured once; later changes to selectedDevice do not affect this screen's rows.
		mDeviceItem = WAApplication.sInstance.selectedDevice;
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The inflated root is reused if the view is recreated, but initView, bindSlots and
		// initUtils still run each time.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_fabriq_dev_setting_info, null);
		}
		
		initView();
		bindSlots();
		initUtils();

		return cview;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
