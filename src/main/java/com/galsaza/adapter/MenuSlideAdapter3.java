/*
 * Builds the rows of a slide menu that lists input sources and highlights one of them. The caller
 * hands in the rows through setItems. Each row's group ordinal is its view type, and separator
 * rows are disabled. Switch-mode rows are inflated or recycled through a holder, filled with their
 * title and icon, and then restyled from the main and child mode values that MenuSlideManager's
 * menu bar model reports.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.menubar.MenuBarModel;
import com.galsaza.model.menuslide.MenuSlideManager;
import com.galsaza.triangle.R;

import java.util.List;

/**
 * 
 * slide menu bar adapter
 *
 */
public class MenuSlideAdapter3 extends BaseAdapter{
	
	/**
	 * Used to inflate the row layout and to read the title colors.
	 */
	Context context;
	
	public MenuSlideAdapter3(
			Context context) {
		
		this.context = context;
		
	}
	
	List<MenuSlideItem> items;

	public void setItems(List<MenuSlideItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// setItems has to be called before the list asks for rows, because items is read here
		// without a null check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuSlideItem item = items.get(position);
		
		View v = null;
		
		// only the switch-mode group has its own view
		if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
			v = this.buildSwitchModeView(item, position, convertView, parent);
		}
		
		return v;
	}
	
	/**
	 * Because view types follow the group ordinal, a recycled convertView that reaches this method
	 * came from another switch-mode row, so its tag holds a SwitchModeHolder.
	 */
	private View buildSwitchModeView(MenuSlideItem item, int index, View convertView, ViewGroup parent){
		
		SwitchModeHolder holder;
		if (convertView == null) {
			holder = new SwitchModeHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.item_menu_slide_switchmode, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.switchMode = (ImageView) convertView.findViewById(R.id.vswitchmode);
			
			convertView.setTag(holder);
		} else {
			holder = (SwitchModeHolder) convertView.getTag();
		}
		
		this.bindSwitchModeHolder(holder, item);
		
		// The main and child values decide which of the three stylings below the row gets.
		MenuSlideManager manager = MenuSlideManager.getInstance();
		MenuBarModel menubar = manager.getMenuBarModel();
		int main = menubar.getMainMode();
		int child = menubar.getChildMode();
		
		int childMode = 0;
		int res = 0;
		
		// Maps the row's type string to its highlighted icon and to the mode value that marks the
		// row as active. Matching is case-sensitive, so "PLM_HDMI" and "DAB" must arrive in upper
		// case. Types not listed here take the child value.
		String itemID = item.type;
		
		if(itemID.equals("plm_line-in")){
			res = R.drawable.icon_menu_interf_bp;
			childMode = 1;
		}else if(itemID.equals("plm_bluetooth")){
			res = R.drawable.icon_menu_bt_p;
			childMode = 2;
		}else if(itemID.equals("plm_udisk") ||
				itemID.equals("plm_ext_usb") ||
				itemID.equals("plm_pc_usb")){
			res = R.drawable.icon_menu_usb_p;
			childMode = 3;
		}else if(itemID.equals("plm_tfcard")){
			res = R.drawable.icon_menu_tf_pressed;
			childMode = 9998;
		}else if(itemID.equals("plm_rca")){
			res = R.drawable.icon_menu_rcaf;
			childMode = 5;
		}else if(itemID.equals("plm_optical")){
			res = R.drawable.icon_menu_interf_ap;
			childMode = 4;
		}else if(itemID.equals("plm_coaxial")){
			res = R.drawable.sourcemanage_sourcehome_037_selected;
			childMode = 6;
		}else if(itemID.equals("plm_xlr")){
			res = R.drawable.sourcemanage_sourcehome_035_selected;
			childMode = 9;
		}else if(itemID.equals("PLM_HDMI")){
			res = R.drawable.sourcemanage_sourcehome_043_selected;
			childMode = 10;
			
			// The alternate HDMI icon applies only when a current device exists and its project
			// passes the C20 check.
			DeviceItem deviceItem = WAApplication.sInstance.currentDevice;
			if (deviceItem != null && DeviceProperty.SpeakerModelMatcher.isC20(deviceItem.project)) {//C20
				res = R.drawable.sourcemanage_sourcehome_043_selected_muzo2;
			}
			
		}else if(itemID.equals("plm_phono")){
			res = R.drawable.sourcemanage_sourcehome_049_selected;
			childMode = 16;
		}else if(itemID.equals("plm_optical2")){
			res = R.drawable.icon_menu_interf_ap;
			childMode = 18;
		}else if(itemID.equals("plm_coaxial2")){
			res = R.drawable.sourcemanage_sourcehome_037_selected;
			childMode = 19;
		}else if(itemID.equals("plm_arc")){
			res = R.drawable.selector_icon_menu_arc;
			childMode = 22;
		}else if(itemID.equals("DAB")){
			res = R.drawable.sourcemanage_sourcehome_radio_selected;
			childMode = 17;
		}else{
			childMode = child;
		}
		
		// There are three cases. When main equals child, rows are dimmed with their normal icon.
		// Otherwise the row whose mode value equals main gets its highlighted icon at full alpha
		// and the highlighted title color, and the other rows are dimmed. Example: type
		// "plm_bluetooth" with main 2 and child 0 gives childMode 2, so that row shows the
		// Bluetooth highlight. An unlisted type gets childMode equal to child, so it can only
		// match main in the first case, and the second case always has a nonzero res.
		if(main == child){
			convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
			holder.icon.setImageResource(item.iconID);
			holder.icon.setAlpha(0.5f);
			holder.title.setTextColor(this.context.getResources().getColor(R.color.menu_choosed_none));
			holder.switchMode.setVisibility(View.INVISIBLE);
			if(itemID.equals("PLM_CLOUD_PLAY")){//只有Cloud模式例外
				holder.icon.setImageResource(R.drawable.sourcemanage_sourcehome_044_selected);
				holder.icon.setAlpha(1.0f);
				holder.title.setTextColor(this.context.getResources().getColor(R.color.menu_choosed));
				holder.switchMode.setVisibility(View.VISIBLE);
			}
			
		}else if(main == childMode){
			convertView.setBackgroundResource(R.drawable.icon_menu_choosed_none);
			holder.icon.setImageResource(res);
			holder.icon.setAlpha(1.0f);
			holder.title.setTextColor(this.context.getResources().getColor(R.color.menu_choosed));
			holder.switchMode.setVisibility(View.VISIBLE);
		}else{
			holder.icon.setAlpha(0.5f);
			convertView.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
			holder.icon.setImageResource(item.iconID);
			holder.title.setTextColor(this.context.getResources().getColor(R.color.menu_choosed_none));
			holder.switchMode.setVisibility(View.INVISIBLE);
		}

		// Whichever branch ran, the switch indicator ends up invisible.
		holder.switchMode.setVisibility(View.INVISIBLE);
		
		return convertView;
	}

	
	class SwitchModeHolder{
		public ImageView icon;
		public TextView title;
		public ImageView switchMode;
	}
	
	/**
	 * This is the only place the title text is set. Each styling branch in buildSwitchModeView
	 * replaces the icon set here.
	 */
	private void bindSwitchModeHolder(SwitchModeHolder holder, MenuSlideItem item){
		
		if(holder.icon != null)
			holder.icon.setImageResource(item.iconID);
		
		if(holder.title != null)
			holder.title.setText(item.title);
	}
	
	@Override
	public int getViewTypeCount() {
		// One view type per group, matching the ordinal in getItemViewType, keeps recycled views
		// within their own group.
		return MenuSlideItem.EnumSlideGroup.values().length;
	}

	@Override
	public boolean isEnabled(int position) {
		// Separator rows cannot be clicked or selected. Every other row falls back to the default,
		// which is enabled.
		if(items != null &&
				items.get(position).slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP)
			return false;
		
		return super.isEnabled(position);
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).slideGroup.ordinal();
	}

	int selectedPosition = -1;
	
	public void setSelectedPosition(int position){
		this.selectedPosition = position;
	}
	
}
