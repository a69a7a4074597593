/*
 * Turns a list of LocalMusicGroup into rows, each row holding a header title and a nested
 * ExpendListView whose adapter is rebuilt on every bind: SwitchItemAdapter for groups of type 0,
 * MenuItemAdapter for any other type. Clicks from the nested lists are relayed to one
 * GroupListener: switch taps go to onSwitchClick with the child position and that group's item
 * list, and menu row taps go to onChildItemClick with the child position only. setGroups and
 * setListener only store references, so callers refresh the list view themselves after swapping
 * groups.
 */
package app.localmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.local_music.LocalMusicGroup;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendListView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {
   private Context context = null;
   /**
    * May be set to null through setGroups; getCount then reports 0, so getItemViewType and
    * getView, which index this list directly, are not reached for an empty or null list.
    */
   private List<LocalMusicGroup> groups = new ArrayList();
   private GroupAdapter.GroupListener listener = null;

   public GroupAdapter(Context context) {
      this.context = context;
   }

   public void setGroups(List<LocalMusicGroup> groups) {
      this.groups = groups;
   }

   public void setListener(GroupAdapter.GroupListener listener) {
      this.listener = listener;
   }

   public int getCount() {
      int count;
      if (this.groups == null) {
         count = 0;
      } else {
         count = this.groups.size();
      }

      return count;
   }

   /**
    * Returns the position itself, not the group; callers read groups themselves to get the group.
    */
   public Object getItem(int position) {
      return position;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   /**
    * Any type other than 0 maps to view type 1, so types 1 and 2 both get menu rows; the result
    * must stay inside 0..getViewTypeCount()-1 for the framework's recycling.
    */
   public int getItemViewType(int position) {
      int viewType;
      if (this.groups.get(position).type == 0) {
         viewType = 0;
      } else {
         viewType = 1;
      }

      return viewType;
   }

   /**
    * Must match the two values getItemViewType can return; the framework keeps a separate recycle
    * pool per type, so a convertView handed to either case was built by that same case.
    */
   public int getViewTypeCount() {
      return 2;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      int viewType = this.getItemViewType(position);
      View inflated = null;
      View itemView;
      final LocalMusicGroup group;
      GroupAdapter.GroupViewHolder holder;

      // type 0 lists switch items, type 1 lists menu items
      switch (viewType) {
         case 0:
            GroupAdapter.GroupViewHolder switchHolder;
            // Inflates and caches child views in a holder on first use; recycled rows read the
            // holder back from the tag instead of calling findViewById again.
            if (convertView == null) {
               switchHolder = new GroupAdapter.GroupViewHolder();
               if (FeatureFlags.coreA) {
                  inflated = LayoutInflater.from(this.context).inflate(R.layout.item_locmenu_group_setting_muzo2, null);
               } else {
                  inflated = LayoutInflater.from(this.context).inflate(R.layout.item_locmenu_group_setting, null);
               }

               // Only switch rows fill holder.layout; menu holders leave it null, which is why
               // case 1 never touches it.
               switchHolder.layout = (RelativeLayout)inflated.findViewById(R.id.vlayout);
               switchHolder.title = (TextView)inflated.findViewById(R.id.vgroup);
               switchHolder.list = (ExpendListView)inflated.findViewById(R.id.vlist);
               inflated.setTag(switchHolder);
               itemView = inflated;
               holder = switchHolder;
            } else {
               itemView = convertView;
               holder = (GroupAdapter.GroupViewHolder)convertView.getTag();
            }

            // Colors are applied on every bind, not only after inflating, so recycled rows pick up
            // the current ThemeColors values.
            holder.layout.setBackgroundColor(ThemeColors.contentBgColor);
            holder.title.setBackgroundColor(ThemeColors.contentBgColor);
            holder.title.setTextColor(ThemeColors.grayLabel);
            // Under coreA the nested list's built-in divider is removed and the separate vline
            // view is hidden; findViewById returns null when the inflated layout has no vline.
            if (FeatureFlags.coreA) {
               holder.list.setDividerHeight(0);
               View divider = itemView.findViewById(R.id.vline);
               if (divider != null) {
                  divider.setBackgroundColor(ThemeColors.whitePlain);
                  divider.setAlpha(0.1F);
                  divider.setVisibility(View.GONE);
               }
            }

            group = this.groups.get(position);
            // A transparent selector means tapping a switch row shows no press highlight.
            holder.list.setSelector(new ColorDrawable(0));
            // A null or empty title hides the header entirely, so the nested list sits at the top
            // of the row.
            if (group.title != null && group.title.length() != 0) {
               holder.title.setVisibility(View.VISIBLE);
               holder.title.setText(group.title);
            } else {
               holder.title.setVisibility(View.GONE);
            }

            // A fresh child adapter per bind means nothing from the group previously shown in a
            // recycled row carries over.
            SwitchItemAdapter switchAdapter = new SwitchItemAdapter(this.context);
            switchAdapter.setItems(group.items);
            switchAdapter.setListener(new SwitchItemAdapter.SwitchListener() {
               public void onSwitchClick(int itemPosition, List<MainItem> items) {
                  // The outer listener is read at click time, so a listener set after binding
                  // still receives the click.
                  if (GroupAdapter.this.listener != null) {
                     GroupAdapter.this.listener.onSwitchClick(itemPosition, items);
                  }

               }
            });
            holder.list.setAdapter(switchAdapter);
            break;
         case 1:
            GroupAdapter.GroupViewHolder menuHolder;
            if (convertView == null) {
               menuHolder = new GroupAdapter.GroupViewHolder();
               inflated = LayoutInflater.from(this.context).inflate(R.layout.item_locmenu_group_setting, null);
               menuHolder.title = (TextView)inflated.findViewById(R.id.vgroup);
               menuHolder.list = (ExpendListView)inflated.findViewById(R.id.vlist);
               inflated.setTag(menuHolder);
               itemView = inflated;
               holder = menuHolder;
            } else {
               itemView = convertView;
               holder = (GroupAdapter.GroupViewHolder)convertView.getTag();
            }

            holder.title.setTextColor(this.context.getResources().getColor(R.color.white));
            if (FeatureFlags.coreA) {
               holder.list.setDividerHeight(0);
               View line = itemView.findViewById(R.id.vline);
               if (line != null) {
                  line.setBackgroundColor(WAApplication.sResources.getColor(R.color.color_9B9B9B));
               }
            }

            // Unlike switch rows, menu rows use a drawable selector, so tapped items show a
            // highlight.
            holder.list.setSelector(WAApplication.sInstance.getResources().getDrawable(R.drawable.select_playing_item_bg));
            group = this.groups.get(position);
            RelativeLayout.LayoutParams params;
            // Menu rows never hide the header; its height is set to the width_80 dimension when a
            // title exists and to width_5 otherwise, leaving a small gap.
            if (group.title != null && group.title.length() != 0) {
               params = (RelativeLayout.LayoutParams)holder.title.getLayoutParams();
               params.height = (int)WAApplication.sInstance.getResources().getDimension(R.dimen.width_80);
               holder.title.setLayoutParams(params);
               holder.title.setText(group.title);
            } else {
               params = (RelativeLayout.LayoutParams)holder.title.getLayoutParams();
               params.height = (int)WAApplication.sInstance.getResources().getDimension(R.dimen.width_5);
               holder.title.setLayoutParams(params);
            }

            MenuItemAdapter menuAdapter = new MenuItemAdapter(this.context);
            menuAdapter.setItems(group.items);
            menuAdapter.setListener(new MenuItemAdapter.MenuListener() {
               public void onMoreClick(int itemPosition, MainItem item) {
                  boolean expanded = group.expanded;
               }
            });
            holder.list.setAdapter(menuAdapter);
            // Only the child position is passed on, so the listener gets no information about
            // which group the tapped row belongs to.
            holder.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               public void onItemClick(AdapterView<?> adapterView, View clickedView, int itemPosition, long id) {
                  if (GroupAdapter.this.listener != null) {
                     GroupAdapter.this.listener.onChildItemClick(itemPosition);
                  }

               }
            });
            break;
         default:
            // Not reached, since getItemViewType returns only 0 or 1.
            return null;
      }

      return itemView;
   }

   /**
    * Receives clicks that are relayed from the nested child lists of every group row.
    */
   public interface GroupListener {
      void onChildItemClick(int position);

      void onSwitchClick(int position, List<MainItem> items);
   }

   /**
    * Stored as the row view's tag so recycled rows reuse their looked-up child views.
    */
   class GroupViewHolder {
      RelativeLayout layout = null;
      public ExpendListView list = null;
      public TextView title = null;
   }
}
