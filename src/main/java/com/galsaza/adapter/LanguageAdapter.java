/*
 * Supplies the rows of a language picker from a list of language names that the caller provides.
 * The row whose name equals the selected string gets white text and a check image, and every other
 * row gets gray text with the image removed. setLanguages and setSelected only store their
 * arguments, so the caller must refresh the list afterwards.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;

import java.util.ArrayList;

public class LanguageAdapter extends BaseAdapter
{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> languages;
	private String selected;


	public LanguageAdapter(Context context)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public String getSelected() {
		return selected;
	}

	public ArrayList<String> getLanguages() {
		return languages;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public void setLanguages(ArrayList<String> languages) {
		this.languages = languages;
	}

	@Override
	public int getCount()
	{
		// A language list that was never set counts as an empty list instead of failing.
		return languages == null ? 0 : languages.size();
	}


	@Override
	public Object getItem(int position)
	{
		return null;
	}


	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent)
	{
        ViewHolder holder = null;
        // Recycled rows reuse the holder stored in the view tag, so the two child views are looked
        // up only once per inflated row.
        if (convertView == null) {
        	convertView = inflater.inflate(R.layout.layout_languase_item, null);
        	holder = new ViewHolder();
        	holder.nameView = (TextView)convertView.findViewById(R.id.name);
        	holder.imageView = (ImageView)convertView.findViewById(R.id.vimg);
    
        	convertView.setTag(holder);
         } else {
        	 holder = (ViewHolder)convertView.getTag();
         }
        
        String name = languages.get(position);
        holder.nameView.setText(name);
        
        // Both branches set the text color and the image visibility, because a recycled row keeps
        // whatever state its previous name left on it.
        if (selected != null && selected.equals(name)) {
			holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
			holder.imageView.setImageResource(R.drawable.devicemanage_devicerename_003);
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.GONE);
			holder.nameView.setTextColor(context.getResources().getColor(R.color.gray));
		}
        
        return convertView;
    }
	
	
	private class ViewHolder {
        TextView nameView;
        ImageView imageView;
    }
    
}
