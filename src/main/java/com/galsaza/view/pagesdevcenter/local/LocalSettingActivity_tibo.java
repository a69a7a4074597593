/*
 * Shows a settings list whose labels come from the "list_setting" string array, localized one by
 * one into maps that an inline BaseAdapter renders and skins. Tapping row 0 replaces R.id.vcontent
 * with LogoFragment, and tapping row 1 replaces it with FragQualityChooser. The activity registers
 * itself with ActivityStackManager in onCreate and finishes through it on back. As an Observer, it
 * passes SkinChangeEvent notifications to onThemeChanged and ignores any other data.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.lang.ThemeUtils;

import com.galsaza.action.skin.SkinChangeEvent;
import com.galsaza.action.skin.SkinHelper;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class LocalSettingActivity_tibo extends FragmentActivity implements Observer{

	private RelativeLayout headerLayout;
	private BaseAdapter adapter;
	/**
	 * One map per entry of listItems, holding the localized label under "setting". getCount reads
	 * listItems.length, so the two must stay the same length; initViews guarantees this by
	 * building one map per array entry.
	 */
	List<Map<String, Object>> items = new ArrayList<>();
	TextView titleView;
	private ListView listView;
	private ImageView backImage = null;
	
	private String[] listItems;
	
	private BaseAdapter createAdapter(){
		return adapter = new BaseAdapter() {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Rows are inflated only when there is no view to recycle. The skin and view theme
				// are applied on every bind, so a recycled row also gets the current look.
				if (convertView == null){
					convertView = LayoutInflater.from(LocalSettingActivity_tibo.this).inflate(R.layout.item_setting_layout, null);
				}
				TextView  textView = (TextView) convertView.findViewById(R.id.item_setting_text);
				textView.setText((CharSequence) items.get(position).get("setting"));

				SkinHelper.applySkin(convertView);
				SkinHelper.applySkinText(textView);
				ViewUtils.applyViewTheme((ViewGroup)convertView);
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				// Returns the position rather than the row's map; callers needing the label must
				// index items themselves.
				return position;
			}

			@Override
			public int getCount() {
				return listItems.length;
			}
		};
	}
	
	public void bindListeners(){
		findViewById(R.id.vback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes through ActivityStackManager, matching the pushActivity call in
				// onCreate, rather than calling finish directly.
				ActivityStackManager.getInstance().finishActivity(LocalSettingActivity_tibo.this);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Positions are hard-coded, so they depend on the order of entries in the
				// "list_setting" array; rows after index 1 do nothing when tapped.
				if (position == 0){
					LogoFragment logoFragment = new LogoFragment();
					FragmentNavigator.replaceFragment(LocalSettingActivity_tibo.this, R.id.vcontent, logoFragment, true);
				}else if(position == 1){
					FragQualityChooser fragment = new FragQualityChooser();
					FragmentNavigator.replaceFragment(LocalSettingActivity_tibo.this, R.id.vcontent, fragment,true);
				}

			}
		});
	}
	public void initViews() {
		backImage = (ImageView) findViewById(R.id.vback);
		// listItems must be loaded before the adapter is created, since getCount reads it.
		listItems = ThemeUtils.getStringArray("list_setting");

		headerLayout = (RelativeLayout) findViewById(R.id.vheader);
		titleView = (TextView) findViewById(R.id.vtitle);

		if (titleView != null){
			titleView.setText(ThemeUtils.getLocalizedText("setting_Settings"));
		}

		int listCount = listItems.length;
		listView = (ListView) findViewById(R.id.vlist);
		for (int i = 0; i < listCount; i++) {
			Map<String, Object> mapTemp = new HashMap<String, Object>();
			mapTemp.put("setting", ThemeUtils.getLocalizedText(listItems[i]));
			mapTemp.put("image", R.drawable.icon_local_more_n);
			items.add(mapTemp);
		}

		adapter = createAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_local_settings_tibo);
		initViews();
		bindListeners();
		onPostInit();

		// The activity is registered only after its views and listeners are set up.
		ActivityStackManager.getInstance().pushActivity(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof SkinChangeEvent) {
			onThemeChanged();
		}
	}

	public void onPostInit(){

	}

	public void onThemeChanged() {


	}
}
