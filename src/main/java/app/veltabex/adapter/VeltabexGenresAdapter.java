/*
 * Binds genre entries into selectable rows, each showing the genre name in upper case and a check
 * mark when the entry is marked checked. The check state is read from each GenresItem's bChecked
 * flag. The adapter never changes that flag and only reports the clicked position, so any toggling
 * happens outside it. Rows are recycled through the holder kept in each view's tag.
 */
package app.veltabex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class VeltabexGenresAdapter extends VeltabexBaseAdapter {
    private Context context = null;
    private List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
    GenresItemClickListener listener;

    public VeltabexGenresAdapter(Context context) {
        super();
        this.context = context;
    }

    public void setItems(List<VeltabexBaseItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(GenresItemClickListener listener) {
         this.listener = listener;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = null;
        GenresViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new GenresViewHolder();
            v = LayoutInflater.from(this.context).inflate(R.layout.item_veltabex_genres, null);
            mHolder.rootView = v;
            mHolder.nameText = (TextView) v.findViewById(R.id.vtxt1);
            mHolder.checkIcon = (ImageView) v.findViewById(R.id.vicon);

            v.setTag(mHolder);
        } else {
            v = convertView;
            mHolder = (GenresViewHolder) convertView.getTag();
        }

        // Every item must be a GenresItem with a non-null name, or the cast or the toUpperCase
        // call throws.
        GenresItem mItem = (GenresItem) items.get(position);

        // toUpperCase without arguments uses the device's default locale.
        mHolder.nameText.setText(mItem.name.toUpperCase());
        mHolder.nameText.setTextColor(ThemeColors.accentTertiary);

        int primaryColor = ThemeColors.primaryColor;
        // The check mark is tinted with the theme's primary color at each bind; if tinting returns
        // null, the icon keeps the background it had before but still becomes visible.
        if (mItem.bChecked) {
            Drawable choiceDrawable = this.context.getResources().getDrawable(R.drawable.global_choice_an);
            Drawable themeDrawable = ThemeUtils.tintDrawable(WAApplication.sInstance,choiceDrawable,primaryColor);
            if(themeDrawable!=null){
                mHolder.checkIcon.setBackground(themeDrawable);
            }
            mHolder.checkIcon.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift when the
            // selection changes.
            mHolder.checkIcon.setVisibility(View.INVISIBLE);
        }

        // Set again on every bind so the captured position belongs to the genre currently shown in
        // this row.
        mHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView){
                if (listener != null) {
                     listener.onItemClick(position);
                }
            }
        });
        return v;
    }


    public interface GenresItemClickListener {
        void onItemClick(int position);
    }

    public class GenresViewHolder {
        public View rootView = null;
        public TextView nameText = null;
        public ImageView checkIcon = null;
    }
}
