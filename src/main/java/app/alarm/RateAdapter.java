/*
 * Lists ValueRecord options, each row showing the name and a check image tinted with the primary
 * theme color, visible only when the record's code is nonzero. setItems replaces the list and
 * notifies the view; getView reuses rows through a holder kept in the view tag.
 */
package app.alarm;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import settings.ValueRecord;

import java.util.ArrayList;
import java.util.List;

public class RateAdapter extends BaseAdapter {
	private Context context = null;
	List<ValueRecord> items = new ArrayList<ValueRecord>();
	
	public RateAdapter(Context context){
		this.context = context;
	}
	
	public void setItems(List<ValueRecord> items){
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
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
		RateViewHolder holder = null; 
		if(convertView == null){
			holder = new RateViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_frag_alarm_rate, null);
			holder.text = (TextView)convertView.findViewById(R.id.item_rate_text);
			holder.image =(ImageView) convertView.findViewById(R.id.item_rate_image);
			convertView.setTag(holder);
		}else{
			holder = (RateViewHolder)convertView.getTag();
		}
		
		ValueRecord model = items.get(position);
		holder.text.setText(model.name);
		// code 0 hides the check; any other value, e.g. 1, shows it.
		if(model.code == 0)
			holder.image.setVisibility(View.GONE);
		else
			holder.image.setVisibility(View.VISIBLE);
		// Set on every bind, then switched to white for coreA.
		holder.text.setTextColor(ThemeColors.blackText);

			//Core_A 的文字颜色
		if (FeatureFlags.coreA) {
			holder.text.setTextColor(ThemeColors.whitePlain);
		}
		// The plain drawable is set first so the row still has a check if tinting below returns
		// null; otherwise it is replaced by the tinted copy.
		holder.image.setImageResource(R.drawable.global_choice_an);

		Drawable drawble = ThemeUtils.mutateDrawable(WAApplication.sInstance.getResources().getDrawable(R.drawable.global_choice_an));
		int defaultColor = ThemeColors.primaryColor;
		// Both colors are primaryColor, so the check gets the same tint whichever state the list
		// resolves.
		ColorStateList colorlist = ThemeUtils.createCheckedColorList(defaultColor, defaultColor);
		drawble = ThemeUtils.tintDrawable(drawble, colorlist);
		if (holder.image != null && drawble != null) {
			holder.image.setImageDrawable(drawble);
		}


		return convertView;
	}

	class RateViewHolder{
		public TextView text;
		public ImageView image;
	}
}
