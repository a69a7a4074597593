/*
 * Backs a list of alias strings with one radio button per row, and keeps the selection in a map
 * keyed by alias text rather than by row position. Callers fill it through setAliases,
 * setCheckedStates and setDisabledAliases before the list draws, because getView reads each alias
 * from the vector and looks up its checked flag in the map. Tapping a radio calls selectItem. For
 * a disabled alias it reports onReselected and changes nothing; otherwise it clears earlier marks,
 * marks the tapped alias, redraws and reports onSelected. selectAlias makes the same selection by
 * text but fires no callback. Row text color and font depend on the highlighted flag and
 * FeatureFlags.coreA.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.utils.ViewUtils;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AliasListAdapter extends BaseAdapter
{
    /**
     * Sets the row order; getCount, getView and selectItem all index into this vector.
     */
    Vector<String> aliases = new Vector<String>();
    List<String> disabledAliases = new ArrayList<>();
    Map<String,Boolean> checkedStates = new HashMap<>();
    OnAliasSelectListener listener;
    Context context;
    private boolean highlighted = false;

    /**
     * Holds the drawable shown on a checked radio; the constructor replaces this default before it
     * is ever used.
     */
    int checkedIconId = R.drawable.devicemanage_devicerename_003;
    int defaultIconId = R.drawable.devicemanage_devicerename_002_default;
    final int renameIconId = R.drawable.devicemanage_devicerename_002;

    public AliasListAdapter(Context context) {
        this.context = context;

        // Picks the checked icon once per adapter, and the coreA flag can override it, so changing
        // the flag later does not affect an existing adapter.
        checkedIconId = R.drawable.global_choice_an;

        if (FeatureFlags.coreA){
            checkedIconId = R.drawable.rename_select_checked;
        }
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Map<String, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * The disabled check comes first, so tapping a disabled alias only fires onReselected with its
     * text and leaves the map and the display untouched.
     */
    public void selectItem(int location){
        if (disabledAliases != null) {
            for (String disabledAlias : disabledAliases) {
                if (aliases.get(location).equals(disabledAlias)) {
                    if (listener != null) listener.onReselected(location, disabledAlias);
                    return;
                }
            }
        }
        // Clears the flags of the aliases at indexes below the map's size, capped by the alias
        // count; for example, with 3 map entries and 5 aliases, only aliases 0 to 2 are set to
        // false.
        for(int i = 0; i< checkedStates.size(); i++){
            if(i < aliases.size()) {
                checkedStates.put(aliases.get(i), false);
            }
        }
        // An index past the end returns after the reset, with no redraw and no callback.
        if (location >= aliases.size()) return;
        String key = aliases.get(location);
        checkedStates.put(key,true);
        notifyDataSetChanged();
        if (listener != null) listener.onSelected(location,key);
    }

    /**
     * Selects by text. A disabled key is ignored silently, and a key that is not in the alias list
     * is still added to the map as true.
     */
    public void selectAlias(String key){
        if (disabledAliases != null) {
            for (String disabledAlias : disabledAliases) {
                if (key.equals(disabledAlias)){
                    return;
                }
            }
        }
        for(int i = 0; i< checkedStates.size(); i++){
            if(i < aliases.size()) {
                checkedStates.put(aliases.get(i), false);
            }
        }
        checkedStates.put(key,true);
        notifyDataSetChanged();
    }

    /**
     * Stores the caller's vector without copying it and triggers no redraw; the caller has to call
     * notifyDataSetChanged.
     */
    public void setAliases(Vector<String> aliases) {
        this.aliases = aliases;
    }

    public void setListener(OnAliasSelectListener listener) {
        this.listener = listener;
    }

    public void setDisabledAliases(List<String> disabledAliases) {
        this.disabledAliases = disabledAliases;
    }

    @Override
    public int getCount() {
        return aliases.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the alias string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        String item = aliases.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            int layoutId = R.layout.item_add_alias_new;
            if(FeatureFlags.coreA){
                layoutId = R.layout.item_add_alias_new_muzo2;
            }
            // Inflates without a parent, so the layout parameters come from the ListView rather
            // than from the row XML root.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder.aliasText = (TextView) convertView.findViewById(R.id.vdevalias);
            viewHolder.radio = (RadioButton) convertView.findViewById(R.id.vdevalias_select);
            viewHolder.layout =  (RelativeLayout)convertView.findViewById(R.id.vlayout);

            viewHolder.itemView = convertView;
            convertView.setTag(viewHolder);

            // Runs once per inflated row; recycled rows keep the styles that were applied then.
            ViewUtils.applyTextStyles((ViewGroup) convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (FeatureFlags.customFontEnabled){
            FontManager.getInstance().applyFont(viewHolder.aliasText, FontConfig.getInstance().getFontName());
        }
        viewHolder.aliasText.setText(item);
        // Every field set below is reset on each bind, because a recycled row still carries the
        // previous alias's state.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);

        if(FeatureFlags.coreA){
            viewHolder.aliasText.setTextColor(highlighted ? ThemeColors.whitePlain : ThemeColors.whitePlain);
        }else{
            viewHolder.aliasText.setTextColor(highlighted ? ThemeColors.whiteBg : ThemeColors.blackText);
        }
        if (viewHolder.radio != null) {
            // Outside coreA, the first row shows plain text with its radio hidden and no click
            // listener, and it returns before the map lookup, so alias 0 needs no checked entry.
            if(position == 0 && !FeatureFlags.coreA){
                viewHolder.radio.setButtonDrawable(null);
                viewHolder.radio.setVisibility(View.INVISIBLE);
                viewHolder.aliasText.setTypeface(Typeface.DEFAULT);
                return convertView;
            }
            // Restores bold text, visibility and enabled state, since this view may have been used
            // for row 0 or for a disabled alias before.
            viewHolder.aliasText.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.radio.setVisibility(View.VISIBLE);
            viewHolder.radio.setEnabled(true);
        }

        if(disabledAliases != null) {
            for (String disabled : disabledAliases) {
                if (aliases.get(position).equals(disabled)) {
                    // A disabled alias keeps its radio disabled, but its button drawable is then
                    // replaced by the checked-state block below.
                    viewHolder.radio.setEnabled(false);
                    Drawable myDrawable = new ColorDrawable();
                    viewHolder.radio.setButtonDrawable(myDrawable);
                    break;
                }
            }
        }


        boolean checked = checkedStates.get(item);
        if (viewHolder.radio != null) viewHolder.radio.setChecked(checked);

        if(checked){
            if(viewHolder.radio != null) {
                Drawable drawable = context.getResources().getDrawable(checkedIconId);
                // Tints the checked icon with the theme primary color; if the helper returns null,
                // the radio keeps whatever drawable it already had.
                drawable = ThemeUtils.applyAlpha(WAApplication.sInstance, drawable, ThemeColors.primaryColor);
                if (drawable != null) {
                    viewHolder.radio.setButtonDrawable(drawable);
                }
            }
            if(viewHolder.aliasText != null) viewHolder.aliasText.setTypeface(Typeface.DEFAULT_BOLD);
        }else{
            if(viewHolder.radio != null) viewHolder.radio.setButtonDrawable(new ColorDrawable());
            viewHolder.aliasText.setTypeface(Typeface.DEFAULT);
        }


        if (viewHolder.radio != null) {
            // The listener is set again on every bind so that the captured position matches the
            // row now shown.
            viewHolder.radio.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    selectItem(position);
                }
            });

        }

        return convertView;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * onSelected fires after a successful selection; onReselected fires when the tapped alias is
     * in the disabled list.
     */
    public interface OnAliasSelectListener {

        void onSelected(int pos, String text);

        void onReselected(int pos, String text);
    }

    /**
     * Replaces the map reference; the adapter reads and writes this same map from then on.
     */
    public void setCheckedStates(Map<String, Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    class ViewHolder {
        TextView aliasText;
        RadioButton radio;
        RelativeLayout layout;
        View itemView;
    }


}
