/*
 * Lists preset slots from KeyMappingItem entries, numbering each row from 1. A slot whose name and
 * picUrl are both blank shows a gray tinted empty icon and a localized empty label. Any other slot
 * shows its simplified name and a filled icon. A row turns its title to the accent color when the
 * shown text equals currentTitle, ignoring case, and its source equals currentSource. Row clicks
 * go to OnItemClickListener with the position and the item. Callers set contents, the current
 * title and the current source before the list redraws.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import app.lang.ThemeUtils;
import upnp.keymapping.KeyMappingItem;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import app.dialog.PresetDialog;

import java.util.List;

public class PresetContentAdapter extends ImageBaseAdapter
{
    /**
     * The static field is shared by every instance, and each constructor call resets it to -1.
     */
    public static int selectedIndex = -1;
    /**
     * Rewritten on every getView call, so afterwards it holds the holder of the row bound last.
     */
    ViewHolder viewHolder;
    private List<KeyMappingItem> contents;
    OnItemClickListener listener;
    private Context context = null;

    private int emptyIconId = R.drawable.devicemanage_devicecontents_001_an_c;
    private int iconId = R.drawable.devicemanage_devicecontents_002_an_c;
    private int placeholderIconId = R.drawable.devicemanage_devicecontents_003_an_c;

    public PresetContentAdapter(Context context) {
        super();
        selectedIndex = -1;
        this.context = context;
    }

    private String currentTitle;
    private String currentSource;

    /**
     * Every non-empty title goes through PresetDialog.simplifyPresetName, so the displayed text
     * can differ from item.name.
     */
    private void bindTitle(String text, ViewHolder item) {
        text = PresetDialog.simplifyPresetName(text);
        item.titleText.setText(text);
    }

    public void setContents(List<KeyMappingItem> contents) {
        // When a different list is passed, the previous list is cleared in place before being
        // dropped, which empties the object the caller supplied earlier; passing the same list
        // again leaves it intact.
        if(this.contents != null && this.contents != contents && this.contents.size() > 0) this.contents.clear();
        this.contents = contents;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setCurrentSource(String currentSource) {
        this.currentSource = currentSource;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dev_content, null);
            viewHolder.numText = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.imageNumText = (TextView) convertView.findViewById(R.id.vimg_num);
            viewHolder.iconView = convertView.findViewById(R.id.vpreset_icon);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.vpreset_title);
            viewHolder.sourceText = (TextView) convertView.findViewById(R.id.vsource_name);
            viewHolder.currentIcon = (ImageView) convertView.findViewById(R.id.vpreset_currently);
            viewHolder.iconLayout = (RelativeLayout) convertView.findViewById(R.id.icon_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final KeyMappingItem item = contents.get(position);

        // Stores the picture URL on the icon view as its tag.
        viewHolder.iconView.setTag(item.picUrl);

        // Java evaluates this left to right, so the numbers are added before the string is
        // appended; position 0 shows "1".
        viewHolder.numText.setText(position + 1 + "");

        // An empty slot needs both a blank name and a blank picUrl. item.name must not be null,
        // since it is trimmed here.
        if (item.name.trim().length() == 0) {
            if (item.picUrl == null || item.picUrl.trim().length() == 0) {
                Drawable drawable = WAApplication.sInstance.getResources().getDrawable(emptyIconId);
                drawable = ThemeUtils.mutateDrawable(drawable);

                int textColor = ThemeColors.grayLabel;
                drawable = ThemeUtils.tintDrawable(drawable, ThemeUtils.createPressedColorList(textColor, textColor));

                viewHolder.iconView.setImageDrawable(drawable);
                viewHolder.numText.setTextColor(textColor);
                viewHolder.titleText.setText(ThemeUtils.getLocalizedText("preset_Content_is_empty"));
            } else {
                // A blank name that has a picUrl is treated as filled: it gets the filled icon and
                // its blank simplified name.
                bindTitle(item.name,viewHolder);
                viewHolder.iconView.setImageResource(iconId);
                viewHolder.numText.setTextColor(ThemeColors.whiteBackground2);
            }
        } else {
            bindTitle(item.name,viewHolder);
            viewHolder.iconView.setImageResource(iconId);
            viewHolder.numText.setTextColor(ThemeColors.whiteBackground2);
        }

        // Sets the base title color first, so the current-preset check below can override it.
        if (FeatureFlags.coreA){
            viewHolder.titleText.setTextColor(ThemeColors.whitePlain);
        }else{
            viewHolder.titleText.setTextColor(ThemeColors.blackText);
        }

        // Compares the text actually displayed, after simplification or the empty label, so
        // currentTitle has to be in that same form. TextUtils.equals treats two null sources as a
        // match.
        if (!TextUtils.isEmpty(viewHolder.titleText.getText().toString()) && viewHolder.titleText.getText().toString().equalsIgnoreCase(currentTitle)
                && TextUtils.equals(item.source, currentSource)) {
            viewHolder.titleText.setTextColor(ThemeColors.accentTertiary);
        }

        if (viewHolder.sourceText != null) {
            // The check is case-sensitive, so only a source string containing uppercase SPOTIFY
            // shows the label.
            if (item.source.contains("SPOTIFY")) {
                viewHolder.sourceText.setTextColor(ThemeColors.grayTitle);
                viewHolder.sourceText.setVisibility(View.VISIBLE);
                viewHolder.sourceText.setText(ThemeUtils.getLocalizedText("Spotify"));
            } else {
                viewHolder.sourceText.setVisibility(View.GONE);
            }
        }

        // The listener is attached again on each bind so the final position and item match the
        // current row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(position, item);
            }
        });

        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, KeyMappingItem item);
    }

    public class ViewHolder {
        public TextView numText;
        public TextView imageNumText;
        public ImageView iconView;
        public TextView titleText;
        public TextView sourceText;
        public ImageView currentIcon;
        public RelativeLayout iconLayout;
    }
}
