/*
 * Shows a list of products for the BLE add-device flow and decides what a tap or a back press does
 * from a mode string given through setMode. onCreateView runs setup in a fixed order: initView
 * finds the views, loads the products and attaches the adapter, bindSlots puts the click listener
 * on that adapter, initUtils applies theme colours, and onBleScanReady sets the title font. A tap
 * stores the product in the static FragBLELink3Base.productInfo before navigating, so other steps
 * of the flow can read the choice.
 */
package com.galsaza.view.pagesmsccontent.calderio.ble_link_3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.skin.font.LPFontUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ConfigManager;
import com.galsaza.view.pagesdevcenter.local.FAQFragment;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.direct_ez_android_o.model.ProductInfo;
import com.galsaza.view.pagesmsccontent.help.FragCannotControlstep1;

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.ProductAdapter;

public class FragBLElink3Product extends FragBLELink3Base
{
	RecyclerView recyclerView;
	TextView titleView;
	ProductAdapter adapter;
	/**
	 * This default matches none of the mode checks, so without setMode a tap goes to the power-on
	 * step and back falls through to the device check.
	 */
	private String mode = "unknow";
	private List<ProductInfo> products = new ArrayList<>();

	/**
	 * Leaves the field pointing at the list returned by ProductInfo.getProducts, which initView
	 * then hands to the adapter.
	 */
	private void loadProducts()
	{
		if(products != null) {
			products.clear();
		}else {
			products = new ArrayList<>();
		}
		products = ProductInfo.getProducts();
	}


	private void applyTitleColor(){
		if(titleView != null){
			titleView.setTextColor(ThemeColors.whiteBg);
		}
	}
	
	/**
	 * Runs after initView in onCreateView, so titleView is already set; the title colour is
	 * applied after the step theme, so it is the colour the title ends up with.
	 */
	@Override
	public void initUtils() 
	{
		super.initUtils();
		applyThemeToStep(rootView);
		applyTitleColor();
	}

	/**
	 * Depends on initView having created adapter, so it must not run before initView.
	 */
	@Override
	public void bindSlots() 
	{
		adapter.setOnProductClickListener(new ProductAdapter.ProductClickListener() {
			@Override
			public void onProductSelected(ProductInfo productInfo) {
				// Stored before any branch runs, so the selection is kept whichever screen opens
				// next.
				FragBLELink3Base.productInfo = productInfo;
				// Mode is dereferenced here, so setMode must never be given null.
				if(mode.equals("FAQ")) {
					String url = "";
					// Both URL branches test the same two project matchers in order: a 75105 match
					// picks the mirror entry, a 7148 match picks the baby fan entry, and any other
					// project gets the general fan entry.
					if(DeviceProperty.ProjectAxMatcher.is75105Ax(productInfo.project)) {
						url = ConfigManager.Companion.getInstance().getString("homewerks_mirror_faq_url");
					} else if(DeviceProperty.ProjectAxMatcher.is7148Ax(productInfo.project)) {
						url = ConfigManager.Companion.getInstance().getString("homewerks_baby_fan_faq_url");
					}else {
						url = ConfigManager.Companion.getInstance().getString("homewerks_fan_faq_url");
					}
					FAQFragment fragment = new FAQFragment();
					fragment.setTitle(ThemeUtils.getLocalizedText("setting_FAQ"));
					fragment.setUrl(url);
					FragmentNavigator.addFragment(getActivity(), R.id.activity_container, fragment, true);
				}else if(mode.equals("CNC")) {
					FragCannotControlstep1 fcc = new FragCannotControlstep1();
					FragmentNavigator.addFragment(getActivity(), R.id.activity_container, fcc, true);
				}else if(mode.equals("deviceadd")) {

					// Device-add help opens in vlink_add_frame rather than activity_container. It
					// starts from the fan page, and only the two matched project families replace
					// it.
					FragBLELink3HelperH5 fbh = new FragBLELink3HelperH5();
					String url = "https://feedback.vendor.example/faq/index.html?projectUid=YOUR_FAN_PROJECT_UID";
					if(DeviceProperty.ProjectAxMatcher.is75105Ax(productInfo.project)) {
						url = "https://feedback.vendor.example/faq/index.html?projectUid=YOUR_MIRROR_PROJECT_UID";
					}else if(DeviceProperty.ProjectAxMatcher.is7148Ax(productInfo.project)) {
						url =   " https://feedback.vendor.example/faq/faqView.html?faqId=16&category=deviceSetup&index=338&sign=sign";
					}
					fbh.setUrl(url);
					FragmentNavigator.addFragment(getActivity(), R.id.vlink_add_frame, fbh, true);
				}else {
					((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_BLE3_POWERON);
				}
			}
		});
	}
	
	@Override
	public void initView() 
	{
		titleView = (TextView) rootView.findViewById(R.id.tv_label);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
		

		// The next button is hidden and prev is shown. The header title is shown with empty text
		// because the page prompt is in titleView.
		showNextViewInVisible(rootView, false);
		showHeaderTitleView(rootView, true);
		setHeaderTitle(rootView, "");
		showPrevViewInVisible(rootView, true);

		loadProducts();
		

		adapter = new ProductAdapter(getActivity());
		// A GridLayoutManager with one span, set vertical, lays the products out as a
		// single-column list.
		LinearLayoutManager layoutManager = new GridLayoutManager(WAApplication.sInstance.getApplicationContext(), 1);
		layoutManager.setOrientation(RecyclerView.VERTICAL);

		recyclerView.setLayoutManager(layoutManager);
		adapter.setData(products);
		recyclerView.setAdapter(adapter);

		// 设置标题文本为本地化字符串
		if(titleView != null){
			titleView.setText(ThemeUtils.getLocalizedText("Select the product you'd like to add to your home."));
		}
	}

	/**
	 * The values checked are "FAQ", "CNC" and "deviceadd"; any other string gets the add-flow
	 * behaviour.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	@Override
	public void onBleScanReady() {
		// The feature flag chooses between the skin font from FontConfig and the body-title text
		// type from LPFontUtils.
		if (FeatureFlags.useSkinFont) {
			FontManager.getInstance().applyFont(titleView, FontConfig.getInstance().getFont());
		}else {
			LPFontUtils.getInstance().setTextFont(titleView, LPFontUtils.LP_Enum_Text_Type.Text_Body_Title);
		}
	}
	
	/**
	 * FAQ and CNC modes close the activity. In other modes the activity closes if
	 * UpnpDeviceManager already has devices. With no devices, the host goes back to the device
	 * search step, which requires the host to be a LinkDeviceAddActivity.
	 */
	@Override
	public void onClickPrev() 
	{
		super.onClickPrev();
		if(mode.equals("FAQ") || mode.equals("CNC")) {
			getActivity().finish();
		}else if(UpnpDeviceManager.getInstance().hasDevices())
		{
			if(getActivity() != null)
			{
				getActivity().finish();		
			}
		}else
		{
			((LinkDeviceAddActivity) getActivity()).showStep(LinkDeviceAddActivity.STEPLINK.LINK_DEVICES_SEARCH);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	// Assigned before super.onCreate, so the tag is already set while the base class's
    	// onCreate runs.
    	tag = "FragBLElink3Product";
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
    {
    	// There is no rootView cache check here, so each onCreateView inflates a fresh view and
    	// rebuilds the adapter and listeners.
    	rootView = inflater.inflate(R.layout.frag_blelink3_select_product, null);
    	initView();
    	bindSlots();
    	initUtils();
    	bindSlots4StepPrevNext(rootView);
        onBleScanReady();
        return rootView;
    }
}
