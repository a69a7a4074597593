/*
 * Backs a list of menu entries and puts a check icon beside the entry whose localized name matches
 * the stored selection. getCount reports one row, so getView is asked only for position 0, the My
 * Music entry. The tinted check drawable is built once in the constructor and reused on every
 * bind. setSelected changes the match text and asks the list to rebind.
 */
package app.rhapsody.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/** Rhapsody: 菜单项适配器，如，My Music, Featured等 */
public class MenuAdapter extends BaseAdapter {

    /**
     * Holds the localized display name of the chosen entry, which getView compares with equals.
     * Starting non-null lets that call run before setSelected is first used, so it must not be set
     * to null.
     */
    private String selected = "";
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
    // 进入菜单了，则显示该图片
    Drawable checkIcon;

    /**
     * Caches the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder {
        public ImageView checkView;
        public TextView nameView;
    }

    public MenuAdapter() {
        {
            // Loads the themed check image and tints it with the accent color. When the theme has
            // no such image, checkIcon stays null and getView leaves the layout's own image in
            // place.
            Drawable drawable = ThemeUtils.getDrawable4(
                    WAApplication.sInstance, 0, "icon_menu_choosed");
            if (drawable != null) {
                checkIcon = ThemeUtils.applyAlpha(WAApplication.sInstance,
                        drawable, ThemeColors.accentTertiary);
            }
        }
    }

    /**
     * Expects the same localized text that getView compares against, such as the My Music label,
     * rather than a numeric index. notifyDataSetChanged makes visible rows rebind so the check
     * moves.
     */
    public void setSelected(String index) {
        this.selected = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.rhapsody_menu_item, null);
            holder = new ViewHolder();
            holder.checkView = view.findViewById(R.id.isSelected);
            holder.nameView = view.findViewById(R.id.tvName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (checkIcon != null) {
            holder.checkView.setImageDrawable(checkIcon);
        }
        // 文字颜色
        holder.nameView.setTextColor(WAApplication.sInstance.getResources().getColor(R.color.white));

        // 菜单项
        if (position == 0) {
            holder.nameView.setText(ThemeUtils.getLocalizedText("torraria_My_Music"));
            // Visibility is set in both branches because a recycled row may still show the check
            // from its previous binding. INVISIBLE keeps the icon's space, so the names stay
            // aligned.
            if (selected.equals(ThemeUtils.getLocalizedText("torraria_My_Music"))) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }
        } else if (position == 1) {
            holder.nameView.setText(ThemeUtils.getLocalizedText("torraria_Featured"));
            if (selected.equals(ThemeUtils.getLocalizedText("torraria_Featured"))) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

}
