/*
 * Lists name strings in a list view and highlights one row. A row is highlighted only when its
 * position equals selectedPosition and its text equals selectedName. Tapping a row runs
 * selectItem, which records the position, resets and marks entries in selectedMap, refreshes the
 * list and notifies the listener. selectItem does not change selectedName, so the highlight
 * follows a tap only after the caller updates the name with setSelectedName.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.settings.ThemeColors;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class FabriqDevNameAdapter extends BaseAdapter{
	Context context;
	Vector<String> items = new Vector<String>();
    List<String> keyList = new ArrayList<>();
    Map<String, Boolean> selectedMap = new HashMap<>();
    private int selectedPosition = 0;
    private String selectedName = "";

    OnItemSelectListener listener;

    public interface OnItemSelectListener {
        public void onItemSelected(int position, String selectedItem);
    }
	
	public FabriqDevNameAdapter(Context ctx)
	{
		context = ctx;
	}

    /**
     * 判断名称是否与当前选中的设备名称一致
     */
    private boolean isSelected(String addItem) {
        // A blank selected name matches nothing, so no row is highlighted until a name is set.
        if (StringUtils2.isBlank(selectedName)) {
            return false;
        }

        if (selectedName.equals(addItem)) {
            return true;
        } else {
            return false;
        }
    }

    public void selectItem(int pos) {
        this.selectedPosition = pos;
        // The loop runs up to the map's size but only resets names that exist in items; for
        // example, with 5 map entries and 3 items, the names at 0 to 2 become false.
        for(int i = 0; i<selectedMap.size(); i++) {
            if (i < items.size()) {
                selectedMap.put(items.get(i), false);
            }
        }

        // An out-of-range position is still stored, but the list is not refreshed and the listener
        // is not called.
        if (pos >= items.size()) {
            return;
        }

        String item = items.get(pos);
        selectedMap.put(item, true);

        // The refresh happens before the callback, so the listener runs after the list has been
        // redrawn.
        notifyDataSetChanged();

        if (listener != null) {
            listener.onItemSelected(pos, item);
        }
    }

    public void setItems(Vector<String> items) {
        this.items = items;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public void setKeyList(List<String> keyList) {
        this.keyList = keyList;
    }

    public void  setSelectedName(String name) {
        this.selectedName = name;
    }

    public void setSelectedMap(Map<String, Boolean> selectedMap) {
        this.selectedMap = selectedMap;
    }

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return pos;
	}

	@Override
	public View getView(final int pos, View view, final ViewGroup arg2) {
		
		DevNameHolder holder = null;
		
		View v = null;
		if(view==null)
		{
			v= LayoutInflater.from(context).inflate(R.layout.item_fabriq_devname, null);
			holder = new DevNameHolder();
			
			holder.nameView = (TextView) v.findViewById(R.id.vname);
			
			v.setTag(holder);
			// The style is applied only when a row is inflated; recycled rows keep it.
			ViewUtils.applyStyle((ViewGroup) v);
		}
		else
		{
			v = view;
			holder = (DevNameHolder) v.getTag();
		}
		
		String name = items.get(pos);
		// A null entry is shown as an empty name.
		if(name==null)name="";
		
		holder.nameView.setText(name);
        holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
        // Example: with selectedPosition 2 and selectedName "Kitchen", row 2 is highlighted only
        // if its text is "Kitchen"; any other row, or row 2 with other text, gets black text on a
        // transparent background.
        if(selectedPosition==pos && isSelected(name)){
            holder.nameView.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.white));
            v.setBackgroundColor(ThemeColors.primaryColor);
        }else{
            holder.nameView.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.black));
            v.setBackgroundColor(WAApplication.sInstance.getResources().getColor(R.color.transparent));
        }
		
		v.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
                selectItem(pos);
			}
		});
		return v;
	}

	@Override
	public long getItemId(int pos) 
	{
		return pos;
	}
	
	class DevNameHolder
	{
		TextView nameView;
	}

}
