/*
 * Shows a list of albums, one row per AlbumInfo with a title and a check image; setAlbums swaps in
 * a new list and asks the list view to redraw, and getView reuses rows through a holder kept in
 * the view tag.
 */
package app.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.PresetDialog;
import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.galsaza.model.AlbumInfo;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {
	private Context context = null;
	List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
	
	public AlbumAdapter(Context context){
		this.context = context;
	}
	
	/**
	 * Keeps the caller's list itself, not a copy, and notifies observers so the view re-reads
	 * getCount and rebinds its rows.
	 */
	public void setAlbums(List<AlbumInfo> albums){
		this.albums = albums;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return albums.size();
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
		AlbumViewHolder holder = null;
		if(convertView == null){
			holder = new AlbumViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_frag_alarm_rate, null);
			holder.text = (TextView)convertView.findViewById(R.id.item_rate_text);
			holder.image = (ImageView)convertView.findViewById(R.id.item_rate_image);
			convertView.setTag(holder);
		}else{
			holder = (AlbumViewHolder) convertView.getTag();
		}
		
		AlbumInfo model = albums.get(position);
		// A null or empty title shows the localized empty-content text; otherwise the name goes
		// through PresetDialog.simplifyPresetName.
		if (TextUtils.isEmpty(model.title)) {
			holder.text.setText(ThemeUtils.getLocalizedText("preset_Content_is_empty"));
		} else {
			holder.text.setText(PresetDialog.simplifyPresetName(model.title));
		}
		holder.text.setTextColor(ThemeColors.blackText);
		// iMoreStatus 0 hides the check image; any other value shows global_choice_an.
		if(model.iMoreStatus == 0){
			holder.image.setVisibility(View.GONE);
		}else{
			holder.image.setImageResource(R.drawable.global_choice_an);
			holder.image.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class AlbumViewHolder{
		public TextView text;
		public ImageView image;
	}
}
