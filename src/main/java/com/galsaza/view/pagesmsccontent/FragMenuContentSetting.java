/*
 * Hosts the settings screen as a fragment. It inflates its layout once and caches the view in a
 * field, so later onCreateView calls return the same view. On that first inflation it places a
 * FragContentSettingDetail into the vfrag_setting container.
 */
package com.galsaza.view.pagesmsccontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.menu_settings.FragContentSettingDetail;

public class FragMenuContentSetting extends RUDY_BaseFragment {
	
	Fragment settingFragment = null;
	View view;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflation and the three init calls run only while view is null. Recreating the view
		// after a back-stack return therefore reuses the existing hierarchy and does not replace
		// the child fragment again.
		if (view == null) {
			view = inflater.inflate(R.layout.frag_menu_content_settings, null);
			initView();
			bindSlots();
			initUtils();
		} 
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}


	@Override
	public void bindSlots() {
		
	}

	@Override
	public void initView() {
		
		// The same detail fragment instance is reused once it has been created.
		if (settingFragment == null) {
			settingFragment = new FragContentSettingDetail();
		}
		FragmentNavigator.replaceFragment(getActivity(), R.id.vfrag_setting, settingFragment, false);
		
	}

	@Override
	public void initUtils() {
	}
}
