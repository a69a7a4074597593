/*
 * Builds slide-menu rows whose layout behavior follows MenuSlideItem.slideGroup. Content rows bind
 * a default icon and swap in a selected variant when the row is at selectedPosition. Other groups
 * reuse or inflate the same layout with no binding. getItemViewType returns the group's ordinal
 * and getViewTypeCount returns the number of enum values, so ListView only recycles a view within
 * its own group. Separator rows are disabled. setItems must be called before the list asks for its
 * count.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.MenuSlideItem;
import com.galsaza.triangle.R;

import java.util.List;

public class MenuSlideAdapter2 extends BaseAdapter 
{
	List<MenuSlideItem> items;
	Context context;
    /**
     * -1 means no row is selected; the caller sets this and then triggers a redraw.
     */
    int selectedPosition = -1;
	public MenuSlideAdapter2(Context context)
	{
		this.context = context;
	}
	
	/**
	 * 
	 * create content row view with item and position and converview
	 */
	private View CreateContentView(MenuSlideItem item, int position, View convertView, ViewGroup v)
	{
        // A holder is created only for a freshly inflated view; a recycled content view brings its
        // holder back through the tag.
        ViewHolder viewHolder = null;
        View view = convertView;
		if(convertView == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context)
			            .inflate(R.layout.item_audiopro_menu_slide
			            		 ,null);
            viewHolder.iconView = (ImageView)view.findViewById(R.id.vicon);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
		
		// Sets the default icon first, and the selected branch below may then replace it.
		bindItem(viewHolder, item);

		if(selectedPosition == position){
			// Types are compared case-sensitively against fixed names. A type that matches none of
			// them keeps the default iconID that bindItem already set. The separate Amazon check
			// acts like one more branch, because no earlier name equals it.
			String type = item.type;
			if(type.equals("favorite")){
				viewHolder.iconView.setImageResource(R.drawable.icon_menu_favorite_pressed);
			}else if(type.equals("music")){
				viewHolder.iconView.setImageResource(R.drawable.icon_my_music_p);
			}else if(type.equals("search")){
				viewHolder.iconView.setImageResource(R.drawable.icon_menu_search);
			}else if(type.equals("douban")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_007_selected);
			}else if(type.equals("pandora")){
				viewHolder.iconView.setImageResource(R.drawable.icon_menu_pandora_pressed);
			}else if(type.equals("TuneIn")){
				viewHolder.iconView.setImageResource(R.drawable.icon_menu_tune_pressed);
			}else if(type.equals("Ximalaya")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_009_selected);
			}else if(type.equals("spotify")){
				viewHolder.iconView.setImageResource(R.drawable.icon_menu_spotify_pressed);
			}else if(type.equals("light_ctrl")){
				viewHolder.iconView.setImageResource(R.drawable.icon_menu_lightctrl_pressed);
			}else if(type.equals("JalsaLin")){
				viewHolder.iconView.setImageResource(R.drawable.icon_menu_jalsalin_p);
			}else if(type.equals("Qingtingfm")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_011_selected);
			}else if(type.equals("tfcard")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_home_004_selected);
			}else if(type.equals("downloaded")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_home_005_selected);
			}else if(type.equals("QQPlayer")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_012_selected);
			}else if(type.equals("TiDal")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_013_selected);
			}else if(type.equals("Rhapsody")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_016_selected);
			}else if(type.equals("deezer")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_024_selected);
			}else if(type.equals("Veltabex")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_022_selected);
			}else if(type.equals("preset")){
				viewHolder.iconView.setImageResource(R.drawable.icon_audio_preset);
			}
			if(type.equals("Amazon")){
				viewHolder.iconView.setImageResource(R.drawable.sourcemanage_sourcehome_023_selected);
			}
		}else{
			// Unselected rows are set back to the default icon, which clears a selected icon left
			// behind by a recycled view.
			viewHolder.iconView.setImageResource(item.iconID);
		}
		return view;
	}
	
	private void bindItem(ViewHolder h, MenuSlideItem item)
	{
		if(h.iconView != null) h.iconView.setImageResource(item.iconID);
		
		if(h.titleText != null) h.titleText.setText(item.title);

	}


    /**
     *
     * create reuse row view with converview
     */
    private View createReuseView(View convertView)
    {
        // Returns the recycled view unchanged, or inflates the same layout as content rows.
        // Because view types are split by group, the recycled view always comes from the same
        // group.
        View view = convertView;
        if(convertView == null){
            view = LayoutInflater.from(context)
                    .inflate(R.layout.item_audiopro_menu_slide, null);
        }
        return view;
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setItems(List<MenuSlideItem> items) {
        this.items = items;
    }

    @Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int pos)
	{
		return pos;
	}

	@Override
	public long getItemId(int pos)
	{
		return pos;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		MenuSlideItem item = items.get(position);
        // The ordinal is a valid view type because getViewTypeCount returns the number of enum
        // values, so every ordinal is below that count.
        return item.slideGroup.ordinal();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view = null;
		MenuSlideItem item = items.get(position);
		
		// Switch-mode rows, separators and any other group all share the unbound reuse path.
		switch (item.slideGroup) {
		case TYPE_CONTENT_GROUP:
			view = CreateContentView(item, position, convertView, parent);
			break;
		case TYPE_PLM_SWITCHMODE_GROUP:
		case TYPE_SEPERATOR_GROUP:	
		default:
			view = createReuseView(convertView);
			break;
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
        return MenuSlideItem.EnumSlideGroup.values().length;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Separators cannot be clicked or focused; if items is null, the call falls through to the
		// base class result.
		if(items != null 
				&& items.get(position).slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP)
			return false;
		return super.isEnabled(position);
	}



    class ViewHolder
    {
        public ImageView iconView;
        public TextView titleText;
    }
}
