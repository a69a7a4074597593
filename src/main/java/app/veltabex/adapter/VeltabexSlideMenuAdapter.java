/*
 * Binds side-menu entries into rows that are either a divider line or a titled entry. The entry's
 * icon and background depend on whether its name matches the selected name. The class extends
 * BaseAdapter directly and inflates with a LayoutInflater made once in the constructor. The
 * setters store state that getView reads on each bind, and taps report the row position.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.veltabex.VeltabexSlideMenuItem;
import com.galsaza.triangle.R;

import java.util.List;

public class VeltabexSlideMenuAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<VeltabexSlideMenuItem> menuItems;
	private Context context;
	/**
	 * Compared by equals with each item's name; null means no row is shown as selected.
	 */
	String selectedName = null;
	MenuClickListener menuClickListener = null;
	public VeltabexSlideMenuAdapter(Context context){
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * A null or empty list is ignored and the previous list stays, so passing an empty list does
	 * not clear the menu.
	 */
	public void setMenuItems(List<VeltabexSlideMenuItem> menuItems){
		if(null!=menuItems&&menuItems.size()>0)
			this.menuItems = menuItems;
	}

	
	public void setSelectedName(String name){
		selectedName = name;
	}

	public void setMenuClickListener(MenuClickListener listener){
		menuClickListener = listener;
	}
	@Override
	public int getCount() {
		return null==menuItems?0:menuItems.size();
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
	public View getView(final int position, View convertView, ViewGroup paramViewGroup) {
		MenuHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_veltabex_slidemenu, null);
			holder = new MenuHolder();
			holder.dividerContainer =  convertView.findViewById(R.id.menu_container);
			holder.menuIcon = (ImageView) convertView.findViewById(R.id.vicon);
			holder.menuTitle = (TextView) convertView.findViewById(R.id.id_txt);
			holder.dividerLine = convertView.findViewById(R.id.menu_dividing_line);
			holder.rootView = convertView;	
			convertView.setTag(holder);
		} else {
			holder = (MenuHolder)convertView.getTag();
		}
		
		// getCount is 0 while menuItems is null, so rows are only requested once a non-empty list
		// has been set.
		VeltabexSlideMenuItem item = menuItems.get(position);
		
		// Divider rows switch visibility and drop the click listener; their title, icon and
		// background are not updated.
		if("menuDividingLine".equals(item.name)){
			holder.dividerContainer.setVisibility(View.GONE);
			holder.dividerLine.setVisibility(View.VISIBLE);
			// Clearing the listener stops a recycled divider row from firing the click that an
			// entry row set earlier.
			holder.rootView.setOnClickListener(null);
		} else {
			holder.dividerContainer.setVisibility(View.VISIBLE);
			holder.dividerLine.setVisibility(View.GONE);
			
			holder.menuTitle.setText(item.name);
			// The background and the icon both switch between selected and default forms, so each
			// bind overwrites what a recycled row showed.
			if(selectedName!=null&&selectedName.equals(item.name)){
				holder.dividerContainer.setBackgroundResource(R.drawable.icon_menu_choosed);
				holder.menuIcon.setImageResource(item.id_selected);
			} else {
				holder.dividerContainer.setBackgroundResource(R.drawable.icon_menu_choosed_none);
				holder.menuIcon.setImageResource(item.id_default);
			}
			
			holder.rootView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					if(null != menuClickListener)
						menuClickListener.onMenuClick(position);
				}
			});
		}
		
		return convertView;
	}
	
	private class MenuHolder {
		public View rootView = null;
		public View dividerContainer = null;
		public TextView menuTitle = null;
		public ImageView menuIcon = null;
		public View dividerLine = null;
	}

	public interface MenuClickListener {
		void onMenuClick(int position);
	}
	
}
