/*
 * Shows promoted posts as rows of an image and a title, optionally capped at a maximum count.
 * setLimit and setPosts configure the adapter, but only setPosts requests a rebind, so a new limit
 * shows when the list next refreshes. Images load through the base class using the fragment given
 * at construction.
 */
package app.rhapsody.adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.triangle.R;

import java.util.List;

import app.settings.ThemeColors;

/** Rhapsody: 推广栏目列表适配器 */
public class PostAdapter extends RhapsodyBaseAdapter {

    private List<Posts> posts = null;
    private LayoutInflater inflater = null;
    /**
     * A negative value means no cap; zero or more caps the row count.
     */
    private int limit = -1;
    private Fragment fragment = null;

    public PostAdapter(Fragment fragment) {
        this.inflater = LayoutInflater.from(WAApplication.sInstance);
        this.fragment = fragment;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPosts(List<Posts> posts) {
        this.posts = posts;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        ImageView imageView;
        // 标题
        TextView nameView;
        RelativeLayout container;
    }

    @Override
    public int getCount() {
        // With limit 4 and 10 posts this returns 4, and with limit 4 and 2 posts it returns 2. A
        // null list gives 0 in both branches.
        if (this.limit < 0) {
            return this.posts != null ? this.posts.size() : 0;
        } else {
            return this.posts != null ? (this.posts.size() > this.limit ? this.limit : this.posts.size()) : 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.rhapsody_posts_item, null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.vimg);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.container = convertView.findViewById(R.id.relayout1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Posts post = this.posts.get(position);
        loadImage(this.fragment, post.image, holder.imageView);
        // Applied on every bind, so each row, new or recycled, ends up with a transparent
        // container.
        holder.container.setBackgroundColor(Color.TRANSPARENT);
        holder.nameView.setTextColor(ThemeColors.whitePlain);
        holder.nameView.setText(post.name);

        return convertView;
    }
}
