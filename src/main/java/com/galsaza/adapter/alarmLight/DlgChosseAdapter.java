package com.galsaza.adapter.alarmLight;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galsaza.model.alarmlight.DlgChooseitem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/**
 * The choices of the "use as a source" popup of the play view: the current music as an alarm's
 * music, or in the bedtime routine.
 */
public class DlgChosseAdapter extends BaseQuickAdapter<DlgChooseitem, BaseViewHolder> {

    public DlgChosseAdapter() {
        super(R.layout.item_dlg_choose, defaultItems());
    }

    static List<DlgChooseitem> defaultItems() {
        List<DlgChooseitem> items = new ArrayList<>();
        items.add(new DlgChooseitem("Alarm", ThemeUtils.getLocalizedText("devicelist_Alarm_Clock")));
        items.add(new DlgChooseitem("BedtimeRoutine", ThemeUtils.getLocalizedText("Bedtime_Routine")));
        return items;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DlgChooseitem item) {
        TextView title = holder.getView(R.id.tv_title);
        title.setText(item.title);
        title.setTextColor(ThemeColors.whitePlain);
    }
}
