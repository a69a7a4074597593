/*
 * Shows tags as themed text chips, up to an optional limit, and reports taps with the tag's index
 * and the full tag list. The list and limit are fixed at construction, and only the listener can
 * be set afterwards. getView attaches a click handler only while a listener exists, so the
 * listener must be set before rows are bound.
 */
package app.rhapsody.adapters;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.triangle.R;

import java.util.List;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;

/** Rhapsody: 标签适配器 */
public class TagAdapter extends BaseAdapter {

    private List<Tag> tags = null;
    /**
     * -1 means no cap. The constructor keeps -1 for any negative argument, so getCount's == -1
     * test covers all of them.
     */
    private int limit = -1;
    private LayoutInflater inflater = LayoutInflater.from(WAApplication.sInstance);
    OnTagClickListener listener;

    public TagAdapter(List<Tag> tags, int limit) {
        this.tags = tags;
        if (limit >= 0) {
            this.limit = limit;
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (this.limit == -1) {
            return this.tags != null ? this.tags.size() : 0;
        } else {
            // With limit 0 no tags show, and with limit 3 and 8 tags, 3 show.
            return this.tags != null ? (this.tags.size() > this.limit ? this.limit : this.tags.size()) : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public interface OnTagClickListener {
        void onTagClick(int index, List<Tag> tags);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The row's tag holds the TextView itself instead of a ViewHolder, since it is the only
        // child read.
        TextView tv;
        if (view == null) {
            view = inflater.inflate(R.layout.rhapsody_tag_item, null);
            tv = view.findViewById(R.id.featured_tag);
            view.setTag(tv);
        } else {
            tv = (TextView) view.getTag();
        }

        tv.setText(this.tags.get(position).name);
        // The background is looked up and tinted white on every bind. If the theme lacks it, or
        // tinting returns null, the layout's own background stays.
        Drawable drawable1 = ThemeUtils.getDrawable4(
                WAApplication.sInstance, 0, "sourcehome_raphsody_004");
        if (drawable1 != null) {
            Drawable d3 = ThemeUtils.applyAlpha(WAApplication.sInstance,
                    drawable1, ThemeColors.whitePlain);
            if (d3 != null) {
                tv.setBackground(d3);
            }
        }
        tv.setTextColor(ThemeColors.whitePlain);
        // The handler captures this row's final position and passes the whole list, not just the
        // tapped tag.
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onTagClick(position, tags);
                }
            });
        }
        return view;
    }

}
