/*
 * Renders a list of MainItem as rows showing the item name and a button drawn with the "more"
 * icon, while the icon view is always hidden. Tapping the button calls MenuListener.onMoreClick
 * with the row position and its item. GroupAdapter creates one of these for each non-switch group
 * it binds.
 */
package app.localmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.settings.FeatureFlags;
import com.galsaza.app.WAApplication;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class MenuItemAdapter extends BaseAdapter {
   private Context context = null;
   private List<MainItem> items = new ArrayList();
   private MenuItemAdapter.MenuListener listener = null;

   public MenuItemAdapter(Context context) {
      this.context = context;
   }

   public void setItems(List<MainItem> items) {
      this.items = items;
   }

   public void setListener(MenuItemAdapter.MenuListener listener) {
      this.listener = listener;
   }

   public int getCount() {
      int count;
      if (this.items == null) {
         count = 0;
      } else {
         count = this.items.size();
      }

      return count;
   }

   /**
    * Returns the position, not the MainItem.
    */
   public Object getItem(int position) {
      return position;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(final int position, View convertView, ViewGroup parent) {
      View itemView;
      View view;
      MenuItemAdapter.MenuViewHolder holder;
      // Inflates once per new row and caches the child views in a holder kept in the view tag.
      if (convertView == null) {
         holder = new MenuItemAdapter.MenuViewHolder();
         view = LayoutInflater.from(this.context).inflate(R.layout.item_localmenu_setting, null);
         holder.icon = (ImageView)view.findViewById(R.id.vicon);
         holder.layout = (RelativeLayout)view.findViewById(R.id.vitem_layout);
         holder.name = (TextView)view.findViewById(R.id.vname);
         holder.moreButton = (Switch)view.findViewById(R.id.vonoff);
         view.setTag(holder);
         itemView = view;
      } else {
         view = convertView;
         holder = (MenuItemAdapter.MenuViewHolder)convertView.getTag();
         itemView = view;
      }

      // Colors are reapplied on every bind so recycled rows match the current coreA setting.
      holder.name.setTextColor(this.context.getResources().getColor(R.color.white));
      if (FeatureFlags.coreA) {
         holder.layout.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_20_FFFFFF));
      } else {
         holder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.content_bg));
      }
      if (FeatureFlags.coreA) {
         // The vdivider view may be absent from the layout, hence the null check before coloring
         // it.
         View divider = view.findViewById(R.id.vdivider);
         if (divider != null) {
            divider.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
         }
      }
      holder.icon.setVisibility(View.GONE);

      // Captured as final together with position by the click listener below; a new listener is
      // set on every bind, so a recycled row always reports the item it currently shows.
      final MainItem item = this.items.get(position);
      holder.name.setText(item.Name);
      // The Switch is used only as a clickable image: its background is replaced with the "more"
      // icon and its checked state is never read.
      holder.moreButton.setBackgroundResource(R.drawable.icon_local_more_n);
      holder.moreButton.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clickedView) {
            // The listener is read when the click happens, so one set after binding still receives
            // it.
            if (MenuItemAdapter.this.listener != null) {
               MenuItemAdapter.this.listener.onMoreClick(position, item);
            }

         }
      });
      return itemView;
   }

   public interface MenuListener {
      void onMoreClick(int position, MainItem item);
   }

   class MenuViewHolder {
      public ImageView icon = null;
      RelativeLayout layout = null;
      public TextView name = null;
      public Switch moreButton = null;
   }
}
