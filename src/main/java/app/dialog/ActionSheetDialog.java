/*
 * Builds a bottom-anchored action sheet. Callers add items (text, color, click listener) in any
 * order, then call build() to inflate the layout and create the Dialog, then optionally set the
 * title, cancel text and flags, and finally call show(). build() must run before setTitle,
 * setCancelText, setCancelTextColor, setCancelable, setCanceledOnTouchOutside or show, because
 * those use the views and dialog it creates. Items stay in a list and become TextViews only inside
 * show(), which clears and rebuilds the list area each time. Item taps report a 1-based position
 * and close the sheet; the cancel row calls the optional cancel listener and closes it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    // 上下文
    private Context context = null;
    // 对话框
    private Dialog dialog = null;
    // 标题
    private TextView titleTv = null;
    // 选项
    private List<ActionSheetItem> items = null;
    private TextView cancelTv = null;
    // 列表区域
    private LinearLayout itemLayout = null;
    private ScrollView scrollView = null;
    // 是否含有标题
    private boolean hasTitle = false;
    // 分辨率
    private Display display = null;


    /**
     * Optional; the cancel row calls it just before dismissing the dialog.
     */
    private ActionSheetCancelListener itemCancelListener = null;


    public ActionSheetDialog(Context context) {
        super();
        this.context = context;
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Turns each stored item into a centered, single-line TextView and appends it to itemLayout;
     * does nothing when no item was added. Only show() calls it, right after the old rows are
     * removed.
     */
    private void addItemViews() {
        // 循环加入条目
        if (items != null && items.size() > 0) {
            int itemSize = items.size();
            // The index is 1-based so that i is both the position reported to the listener and the
            // value the first/last checks below compare against; items.get(i - 1) maps it back to
            // the list.
            for (int i = 1; i <= itemSize; i++) {
                ActionSheetItem actionSheetItem = items.get(i - 1);
                String strItem = actionSheetItem.text;
                int color = actionSheetItem.color;
                final ActionSheetItemListener listenerItem = actionSheetItem.listener;

                TextView vItem = new TextView(context);
                vItem.setText(strItem);
                vItem.setHeight((int) context.getResources().getDimension(R.dimen.width_40));
                // The pixel size read from the dimension is used as is and is not scaled a second time.
                vItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.font_16));
                vItem.setGravity(Gravity.CENTER);
                vItem.setSingleLine(true);
                // The background gives each row rounded corners by its position. With one item, it
                // uses the bottom shape under a title and the single shape otherwise. With three
                // items and no title, the rows get top, middle, bottom. With a title, the first
                // row gets middle instead because the title holds the top edge, giving middle,
                // middle, bottom.
                if (itemSize == 1) {
                    // 如果总数只有一个
                    if (hasTitle) {
                        vItem.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                    } else {
                        vItem.setBackgroundResource(R.drawable.selector_actionsheet_single);
                    }
                } else {
                    if (hasTitle) {
                        if (i >= 1 && i < itemSize) {
                            vItem.setBackgroundResource(R.drawable.selector_actionsheet_middle);
                        } else {
                            vItem.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                        }
                    } else if (i == 1) {
                        vItem.setBackgroundResource(R.drawable.selector_actionsheet_top);
                    } else if (i < itemSize) {
                        vItem.setBackgroundResource(R.drawable.selector_actionsheet_middle);
                    } else {
                        vItem.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
                    }
                }
                vItem.setTextColor(color);


                int h = (int) context.getResources().getDimension(R.dimen.width_50);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);
                vItem.setLayoutParams(param);
                //定义点击点击事件
                final int currentIdx = i;

                vItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An item added with a null listener neither reports nor dismisses, so
                        // tapping it leaves the sheet open.
                        if (listenerItem != null) {
                            listenerItem.onItemClick(currentIdx);
                            // 选完检查后关闭选项
                            dialog.dismiss();
                        }
                    }
                });
                // 加入到列表区域
                itemLayout.addView(vItem);
            }
        }
    }

    /**
     * The list is created on the first add and the method returns this for chaining. Items can be
     * added before or after build(), since rows are only made in show().
     */
    public ActionSheetDialog addItem(String strItem, int color, ActionSheetItemListener listener) {
        if (this.items == null) {
            this.items = new ArrayList<ActionSheetItem>();
        }
        this.items.add(new ActionSheetItem(strItem, color, listener));
        return this;
    }

    public ActionSheetDialog addSheetItem(String strItem, int color, ActionSheetItemListener listener) {
        return addItem(strItem, color, listener);
    }

    public ActionSheetDialog builder() {
        return build();
    }

    /**
     * 设置对话框
     */
    public ActionSheetDialog build() {
        // 获取布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.dlg_actionsheet, null);
        // 设置最小宽度
        view.setMinimumWidth(display.getWidth());
        // 获取自定义Dialog的子布局
        scrollView = (ScrollView) view.findViewById(R.id.vscrollview1);
        itemLayout = (LinearLayout) view.findViewById(R.id.vlinearlayout1);
        titleTv = (TextView) view.findViewById(R.id.vtitle);
        cancelTv = (TextView) view.findViewById(R.id.vcancel);
        // The cancel row always dismisses, after giving the optional listener a chance to react.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemCancelListener) {
                    itemCancelListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        Window window = dialog.getWindow();
        // Bottom-left gravity with zero x and y offsets puts the sheet flush against the screen's
        // bottom edge; the minimum width set above makes it span the display.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;//x是X方向位移
        lp.y = 0;//y是Y方向的位移
        window.setAttributes(lp);
        return this;
    }

    /**
     * Null keeps the layout's own cancel text; needs build() first, since cancelTv is null until
     * then.
     */
    public void setCancelText(String txtCancel) {
        if (null == txtCancel) {
            return;
        }
        cancelTv.setText(txtCancel);
    }

    public ActionSheetDialog setCancelTextColor(int color) {
        cancelTv.setTextColor(color);
        return this;
    }

    public ActionSheetDialog setTextColor(int color) {
        return setCancelTextColor(color);
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void setOnCancelListener(ActionSheetCancelListener itemCancelListener) {
        setCancelListener(itemCancelListener);
    }

    public void setCancelListener(ActionSheetCancelListener itemCancelListener) {
        this.itemCancelListener = itemCancelListener;
    }

    /**
     * 设置标题
     */
    public ActionSheetDialog setTitle(String strTitle) {
        // hasTitle becomes true even for a blank title, so item backgrounds are still chosen as if
        // a title sat above them. A blank title only collapses the title view's minimum height and
        // padding and leaves its visibility as the layout set it.
        hasTitle = true;
        if (StringUtils2.isBlank(strTitle)) {
            titleTv.setMinHeight(0);
            titleTv.setPadding(0, 0, 0, 0);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(strTitle);
        }
        return this;
    }

    /**
     * 显示
     */
    public void show() {
        // Clearing first keeps repeated show() calls from stacking duplicate rows.
        itemLayout.removeAllViews();
        addItemViews();
        dialog.show();
    }

    public interface ActionSheetItemListener {
        void onItemClick(int which);
    }

    public interface ActionSheetCancelListener {
        void onCancel();
    }

    /**
     * A non-static inner class, so each item holds a reference to its ActionSheetDialog.
     */
    public class ActionSheetItem {

        String text = "";

        int color;

        ActionSheetItemListener listener = null;

        public ActionSheetItem(String txt, int color, ActionSheetItemListener listenerItem) {
            this.text = txt;
            this.color = color;
            this.listener = listenerItem;
        }
    }
}
