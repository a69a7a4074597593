/*
 * Binds alarm sound choices, held as DeviceSetting items, to list rows showing a title and an
 * optional subtitle. getView inflates a row once and caches its views in a holder stored as the
 * view tag. On every bind it sets the title, decides whether this row shows the subtitle and picks
 * its localized text from the feature flags, then applies the default or coreA colors and sizes.
 */
package app.alarm;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import settings.DeviceSetting;

import java.util.ArrayList;

/**
 * 音乐闹钟
 */
public class AlarmMusicAdapter extends BaseAdapter {

    private ArrayList<Integer> ids = new ArrayList<Integer>();
    private Context context;

    /**
     * Replaced by the constructor argument, so the adapter works on the caller's own list, and
     * getItems hands back that same list.
     */
    private ArrayList<DeviceSetting> items = new ArrayList<DeviceSetting>();

    public AlarmMusicAdapter(Context context, ArrayList<DeviceSetting> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Linear search returning the first position whose getCount equals id, or -1 when none
     * matches; with duplicates the earliest one wins, which getView relies on.
     */
    int indexOfId(int id) {
        int index = -1;
        // 根据id查index的方法
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getCount() == id) {
                return i;
            }
        }
        return index;
    }

    public ArrayList<DeviceSetting> getItems() {
        return items;
    }

    int getIdAt(int index) {
        return items.get(index).getCount();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AlarmMusicViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated and its
        // views looked up once; otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new AlarmMusicViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.alarm_choose_music_item, null);
            holder.title = (TextView) convertView
                    .findViewById(R.id.tv_name);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.iv_choose_ble);
            holder.subtitle = (TextView) convertView
                    .findViewById(R.id.subtitle);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.vcontent);
            convertView.setTag(holder);
        } else {
            holder = (AlarmMusicViewHolder) convertView.getTag();
        }
        DeviceSetting model = items.get(position);
        holder.title.setText(model.getTitle());
        // True only for the first row carrying its getCount value, so the subtitle acts as a
        // header for each value: counts 5, 5, 7 show it on rows 0 and 2 and hide it on row 1.
        if (position == indexOfId(getIdAt(position))) {
            // The cases below are tried in order, comparing getSubtitle case-insensitively, so it
            // must not be null; for example 'Aux in' with the music service on but aux input off
            // skips its own case and gets the music-service text with '*' removed.
            holder.subtitle.setVisibility(View.VISIBLE);
            //只对原来的Preset Songs处理，FeatureFlags.MUSIC_SERVICE_ENABLED==false，FeatureFlags.MUSIC_SERVICE_ENABLED==true都替换
            if (model.getSubtitle().equalsIgnoreCase("PresetSongs")) {
                //当前MusicService开关为Enable则将内容替换为My Music，以下同理
                if (FeatureFlags.MUSIC_SERVICE_ENABLED) {
                    holder.subtitle.setText(ThemeUtils.getLocalizedText("mymusic_My_Music"));
                } else {
                    holder.subtitle.setText(ThemeUtils.getLocalizedText("alarm_Preset_Content"));
                }
            } else if (!FeatureFlags.MUSIC_SERVICE_ENABLED && model.getSubtitle().equalsIgnoreCase("UPnPServer")) {
                //当前MusicService开关为false则将内容替换为Home Music Share
                holder.subtitle.setText(ThemeUtils.getLocalizedText("mymusic_Home_Music_Share"));
            } else if (FeatureFlags.MUSIC_SERVICE_ENABLED && FeatureFlags.AUX_INPUT_ENABLED && model.getSubtitle().equalsIgnoreCase("Aux in")) {
                //当前MusicService开关为true并且AuxInput开关true时将内容替换为Source
                holder.subtitle.setText(ThemeUtils.getLocalizedText("Source"));
            } else if (FeatureFlags.MUSIC_SERVICE_ENABLED) {
                //Except all above, the displayed Source is the default string with its '*' removed
                holder.subtitle.setText(ThemeUtils.getLocalizedText("setting_Music_Service_").replace("*", ""));
            } else {
                // Reached with the music service off for any subtitle other than PresetSongs and
                // UPnPServer, including 'Aux in'.
                holder.subtitle.setText(ThemeUtils.getLocalizedText("alarm_Music"));
            }

        } else {
            holder.subtitle.setVisibility(View.GONE);
        }


        // Black text on the percent_40_white subtitle background is set on every bind; the coreA
        // block below then overrides it.
        holder.title.setTextColor(ThemeColors.blackText);
        holder.subtitle.setTextColor(ThemeColors.blackText);
        holder.subtitle.setBackgroundColor(WAApplication.sResources.getColor(R.color.percent_40_white));

        //Core_A 的文字颜色和背景色
        if (FeatureFlags.coreA) {
            holder.title.setTextColor(ThemeColors.whitePlain);
            if (FeatureFlags.MUSIC_SERVICE_ENABLED) {
                holder.subtitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_14));
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_16));
                // The cast requires the subtitle's parent in alarm_choose_music_item to be a
                // LinearLayout; any other parent type throws ClassCastException.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.subtitle.getLayoutParams();
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                param.height = WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_34);
                param.topMargin = WAApplication.sResources.getDimensionPixelOffset(R.dimen.width_12);
                holder.subtitle.setLayoutParams(param);
                // withAlpha gets 0.55 here and 0.04 for the container, and the subtitle background
                // is cleared so the container color shows behind it.
                holder.subtitle.setTextColor(ThemeUtils.withAlpha(0.55f, ThemeColors.whitePlain));
                holder.subtitle.setBackground(null);
                // If vcontent is absent from the layout, the container is null and the row
                // background is left unchanged.
                if (holder.container != null) {
                    holder.container.setBackgroundColor(ThemeUtils.withAlpha(0.04f, ThemeColors.whitePlain));
                }
            } else {
                holder.subtitle.setTextColor(ThemeColors.whitePlain);
                holder.subtitle.setBackgroundColor(WAApplication.sResources.getColor(R.color.percent_40_white));
            }
        }

        return convertView;
    }

    /**
     * Caches a row's views so rebinding a recycled row skips the findViewById lookups.
     */
    class AlarmMusicViewHolder {
        TextView title;
        TextView subtitle;
        ImageView icon;
        RelativeLayout container;
    }
}
