/*
 * Draws one row per SettingInfoItem showing a title and optional content, and reports row clicks
 * to a listener by position.
 */
package com.galsaza.view.pagesmsccontent.calderio.mz_calderio.fabriq.settinginfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class SettingInfoAdapter extends BaseAdapter {

	private Context context;
	private List<SettingInfoItem> items = new ArrayList<SettingInfoItem>();
	private ItemClickListener listener;

	public SettingInfoAdapter(Context c) {
		context = c;
	}

	/**
	 * Keeps a reference to the given list, so changes the owner makes to it are what later getView
	 * calls read.
	 */
	public void setItems(List<SettingInfoItem> i) {
		items = i;
	}
	public void setItemClickListener(ItemClickListener listener){
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// No list means no rows.
		if (items == null)
			return 0;
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	public interface ItemClickListener{
		void onItemClick(int position);
	}

	public class ViewHolder {
		public TextView titleView;
		public TextView contentView;
		public View rootView;
	}

	@Override
	public View getView(final int position, View v, ViewGroup viewgroup) {
		ViewHolder holder = null;
		View rowView = v;
		// New rows are inflated and their views are stored in a ViewHolder tag. Recycled rows
		// reuse that holder, so findViewById runs only once per row view.
		if (rowView == null) {
			holder = new ViewHolder();
			rowView = LayoutInflater.from(context).inflate(R.layout.item_dev_setting_info, null);
			holder.titleView = (TextView) rowView.findViewById(R.id.tv_title);
			holder.contentView = (TextView) rowView.findViewById(R.id.tv_content);
			holder.rootView = rowView;
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		SettingInfoItem item = this.items.get(position);
		holder.titleView.setText(item.strTitle);
		// Blank content hides the second line, as it does for the Alexa and reset rows, which are
		// given empty content.
		if(StringUtils2.isBlank(item.strContent)) {
			holder.contentView.setVisibility(View.GONE);
		}else{
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(item.strContent);
		}
		// The click listener is set again on every bind so a recycled row reports its current
		// position. Clicks are dropped when no listener is set.
		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener!=null){
					listener.onItemClick(position);
				}
			}
		});

		return rowView;
	}
}
