/*
 * Bottom-sheet list dialog that shows the given strings in a ListView and reports the tapped row
 * through ItemClickListener before dismissing. onCreate inflates view_dialog_select, stretches the
 * window to full width and moves it to the bottom, then builds the adapter, the cancel button and
 * the optional title. Each row is a view_dialog_item whose text is tinted with the theme's
 * tertiary accent. Tapping outside also closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import com.galsaza.triangle.R;

import java.util.List;

public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Supplies the display height for positioning and the layout inflater used by the adapter.
     */
    private final Activity activity;
    private final ItemClickListener itemListener;
    private final List<String> items;
    private String title;
    private TextView titleView;
    private Button cancelButton;
    private ButtonClickListener listener;

    /**
     * listener is called on every item tap, so it must not be null; items backs the adapter
     * directly, so its size is the row count.
     */
    public SelectDialog(Activity owner, int theme, ItemClickListener listener, List<String> items) {
        super(owner, theme);
        activity = owner;
        itemListener = listener;
        this.items = items;
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        ListAdapter2 listAdapter2 = new ListAdapter2(items);

        ListView listView = (ListView) findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(listAdapter2);


        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);

        titleView = (TextView) findViewById(R.id.mTv_Title);

        cancelButton.setTextColor(ThemeColors.accentTertiary);
        cancelButton.setText(ThemeUtils.getLocalizedText("devicelist_Cancel"));
        // Forwards the tap to ButtonClickListener when one is set, then always dismisses.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(v);
                }
                dismiss();
            }

        });

        // The title appears only when the title field holds non-empty text; otherwise the view is
        // removed with GONE.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    private void styleItem(ItemHolder holder) {
        if (holder.textView != null) {
            holder.textView.setTextColor(ThemeColors.accentTertiary);
        }
    }

    /**
     * Dismisses the dialog for any view this listener is attached to.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutInflater().inflate(R.layout.view_dialog_select, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        window.setWindowAnimations(R.style.ShareDialog);

        // full-width sheet placed at the bottom of the screen
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        // A y offset equal to the full display height pushes the window as far down as the screen
        // allows.
        layoutParams.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Applies the changed attributes to the window before the views are wired.
        onWindowAttributesChanged(layoutParams);

        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The caller's listener runs first, then the dialog closes.
        itemListener.onItemClick(parent, view, position, id);
        dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public interface ButtonClickListener {
        void onButtonClick(View view);
    }

    public static class ItemHolder {
        public TextView textView;
    }

    /**
     * Adapter over the dialog's item list: each row id is its position, and rows are recycled
     * through ItemHolder tags.
     */
    private class ListAdapter2 extends BaseAdapter {
        private final List<String> items;
        private final LayoutInflater inflater;
        /**
         * Reassigned on every getView call, so it refers only to the row currently being bound.
         */
        private ItemHolder holder;

        public ListAdapter2(List<String> items) {
            this.items = items;
            inflater = activity.getLayoutInflater();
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated and its TextView cached in the tag; recycled rows reuse the
            // cached holder.
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);

                holder.textView = (TextView) convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            holder.textView.setText(items.get(position));

            // The tint is applied on every bind, so recycled rows also get the accent colour.
            styleItem(holder);
            return convertView;
        }


    }
}
