/*
 * Renders a list of MainItem as rows with an icon, the name and a Switch whose checked state comes
 * from item.bOpen. The constructor fixes the tint used for the switch track, which is
 * primaryColor, or accentTertiary under coreA. Icons keep their own colors under coreA or for the
 * listed keys; all others get whitePlain through ThemeUtils. A tap on a switch reports the
 * position and the whole item list to SwitchListener; the adapter itself never writes bOpen, so
 * the listener updates the data.
 */
package app.localmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.settings.FeatureFlags;
import app.settings.ThemeColors;
import com.galsaza.app.WAApplication;
import com.galsaza.model.local_music.MainItem;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import app.lang.ThemeUtils;

public class SwitchItemAdapter extends BaseAdapter {
   private Context context = null;
   private List<MainItem> items = new ArrayList();
   private Resources resources = null;
   private SwitchItemAdapter.SwitchListener listener = null;
   /**
    * Color used for the switch track, chosen once in the constructor; changing ThemeColors
    * afterwards does not affect an existing adapter.
    */
   int tintColor;

   public SwitchItemAdapter(Context context) {
      this.context = context;
      this.resources = WAApplication.sInstance.getResources();
      this.tintColor = ThemeColors.primaryColor;
      if (FeatureFlags.coreA) {
         this.tintColor = ThemeColors.accentTertiary;
      }

   }

   /**
    * Returns the live list reference, the same one passed to the listener on clicks.
    */
   public List<MainItem> getItems() {
      return this.items;
   }

   public void setItems(List<MainItem> items) {
      this.items = items;
   }

   public void setListener(SwitchItemAdapter.SwitchListener listener) {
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

   public Object getItem(int position) {
      return position;
   }

   public long getItemId(int position) {
      return (long)position;
   }

   public View getView(final int position, View convertView, ViewGroup parent) {
      View itemView;
      SwitchItemAdapter.SwitchViewHolder holder;
      if (convertView == null) {
         holder = new SwitchItemAdapter.SwitchViewHolder();
         int layoutId;
         // The layout is chosen only when inflating, so a recycled row keeps the layout it was
         // first built with.
         if (FeatureFlags.coreA) {
            layoutId = R.layout.item_localmenu_setting_muzo2;
         } else {
            layoutId = R.layout.item_localmenu_setting;
         }

         convertView = LayoutInflater.from(this.context).inflate(layoutId, null);
         holder.layout = (RelativeLayout)convertView.findViewById(R.id.vitem_layout);
         holder.icon = (ImageView)convertView.findViewById(R.id.vicon);
         holder.name = (TextView)convertView.findViewById(R.id.vname);
         holder.toggle = (Switch)convertView.findViewById(R.id.vonoff);
         convertView.setTag(holder);
         itemView = convertView;
      } else {
         holder = (SwitchItemAdapter.SwitchViewHolder)convertView.getTag();
         itemView = convertView;
      }

      MainItem item = this.items.get(position);
      // The track tint is applied only on Lollipop and later; ThemeUtils builds a track drawable
      // and a color list from grayLabel and tintColor, and a null at either step leaves the
      // switch's existing track as it is.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && holder.toggle != null) {
         Drawable track = ThemeUtils.getDrawable(WAApplication.sInstance, 0, "global_switch_track");
         ColorStateList trackColors = ThemeUtils.createCheckedColorList(ThemeColors.grayLabel, this.tintColor);
         if (trackColors != null) {
            track = ThemeUtils.tintDrawable(track, trackColors);
         }

         if (track != null) {
            holder.toggle.setTrackDrawable(track);
         }
      }

      holder.icon.setVisibility(View.VISIBLE);
      holder.name.setText(item.Name);
      if (FeatureFlags.coreA) {
         // Under coreA every icon is drawn untinted, whatever its key.
         holder.icon.setBackground(this.context.getResources().getDrawable(item.icon_ID));
      } else {
         // these keys keep their original icon colors, all others are tinted
         switch (item.Key) {
            case 19:
            case 22:
            case 28:
            case 30:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 42:
            case 43:
               holder.icon.setBackground(this.context.getResources().getDrawable(item.icon_ID));
               break;
            default:
               // If applyAlpha returns null, the icon keeps whatever background the recycled row
               // had before.
               Drawable tinted = ThemeUtils.applyAlpha(WAApplication.sInstance, this.context.getResources().getDrawable(item.icon_ID), ThemeColors.whitePlain);
               if (tinted != null) {
                  holder.icon.setBackground(tinted);
               }
         }
      }

      holder.name.setTextColor(ThemeColors.whitePlain);
      holder.layout.setBackgroundColor(ThemeColors.contentBgColor);
      if (FeatureFlags.coreA) {
         View divider = itemView.findViewById(R.id.vdivider);
         if (divider != null) {
            divider.setBackgroundColor(ThemeColors.whitePlain);
            divider.setAlpha(0.1F);
            // Hides the divider under the last row only: with 5 items, position 4 satisfies 4 >= 4
            // and hides it, while positions 0 to 3 show it. The explicit VISIBLE branch is needed
            // because a recycled row may have been the last row before.
            if (position >= this.items.size() - 1) {
               divider.setVisibility(View.GONE);
            } else {
               divider.setVisibility(View.VISIBLE);
            }
         }
      }

      // setChecked does not fire the OnClickListener, so binding the state does not report a
      // click; the listener is set afterwards and replaced on every bind.
      holder.toggle.setChecked(item.bOpen);
      holder.toggle.setOnClickListener(new View.OnClickListener() {
         public void onClick(View clickedView) {
            if (SwitchItemAdapter.this.listener != null) {
               // Passes the whole list rather than one item; the receiver reads
               // items.get(position) to find the toggled entry.
               SwitchItemAdapter.this.listener.onSwitchClick(position, SwitchItemAdapter.this.items);
            }

         }
      });
      return itemView;
   }

   public interface SwitchListener {
      void onSwitchClick(int position, List<MainItem> items);
   }

   /**
    * Cached in the row's tag by getView.
    */
   class SwitchViewHolder {
      public ImageView icon = null;
      public RelativeLayout layout = null;
      public TextView name = null;
      public Switch toggle = null;
   }
}
