/*
 * Fetches a device's list of digital filters, shows them in a bottom list dialog and applies the
 * one the user taps. showFilterDialog creates a FilterDelegate, whose loadData asks
 * AudioDigitalFilterApi for the list. On success, showFilterList builds the dialog with a
 * FilterAdapter, stores it in the static soft reference and shows it. A row tap in FilterAdapter
 * goes back through the delegate's setFilter, notifies the FilterSelectListener and closes the
 * dialog through the static helpers. Fetch and set errors surface only as toasts of the exception
 * message.
 */
package audio.digitalfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentalia.ixbenix.common.widget.dialog.XDialog;
import com.zentalia.ixbenix.common.widget.dialog.extend.BottomListDialog;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.audioOutput.data.api.AudioDigitalFilterApi;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioDigitalFilterModel;
import com.galsaza.view.pagesdevcenter.audioOutput.data.model.AudioDigitalFilterModelList;
import xa.ResultCallback;

import java.lang.ref.SoftReference;
import java.util.List;

public class DigitalFilterDialog {

    /**
     * Holds only the most recently built filter dialog, through a soft reference. showDialog and
     * dismissDialog act on that one dialog, and do nothing if none was built or the reference has
     * been cleared.
     */
    static SoftReference<XDialog> dialog;

    static void showDialog() {
        showCurrent();
    }

    static void dismissDialog() {
        dismissCurrent();
    }

    private static void dismissCurrent() {
        if (dialog != null && dialog.get() != null) {
            dialog.get().dismiss();
        }
    }

    /**
     * Each call makes a new FilterDelegate and starts an asynchronous fetch. Nothing is shown
     * until the fetch succeeds with a non-empty list.
     */
    public static void showFilterDialog(Context context, DeviceItem device, FilterSelectListener listener) {
        AudioDigitalFilterApi.log("DigitalFilterDialog.show");
        new FilterDelegate(context, device, listener).loadData();
    }

    private static void showCurrent() {
        if (dialog != null && dialog.get() != null) {
            dialog.get().show();
        }
    }

    static class FilterDelegate {
        private Context context;
        private DeviceItem device;
        private FilterSelectListener listener;

        public FilterDelegate(Context context, DeviceItem deviceItem, FilterSelectListener listener) {
            this.context = context;
            this.device = deviceItem;
            this.listener = listener;
        }

        public void loadData() {
            AudioDigitalFilterApi.log("DigitalFilterDialog.FilterDelegate.loadData");
            AudioDigitalFilterApi.fetchFilters(device, new ResultCallback<AudioDigitalFilterModelList>() {
                @Override
                public void onSuccess(AudioDigitalFilterModelList filterModelList) {
                    AudioDigitalFilterApi.log("DigitalFilterDialog.FilterDelegate.loadData.onSuccess");
                    // Any exception while building or showing the dialog is passed to onFailure,
                    // so the user sees its message as a short toast instead of the callback
                    // throwing.
                    try {
                        showFilterList(filterModelList);
                    } catch (Exception e) {
                        onFailure(e);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    AudioDigitalFilterApi.log("DigitalFilterDialog.FilterDelegate.loadData.onFailure");
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Sends only the model's id to the device. Success is just logged; failure shows the error
         * message as a toast and leaves the list as it is.
         */
        void setFilter(AudioDigitalFilterModel digitalFilterModel) {
            AudioDigitalFilterApi.setFilterType(device, digitalFilterModel.getId(), new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    AudioDigitalFilterApi.log("DigitalFilterDialog.FilterDelegate.setDigitalFilter.onSuccess");
                }

                @Override
                public void onFailure(Throwable e) {
                    AudioDigitalFilterApi.log("DigitalFilterDialog.FilterDelegate.setDigitalFilter.onFailure");
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }

        public void showFilterList(final List<AudioDigitalFilterModel> data) {
            // A null or empty list ends here silently: no dialog, no toast, and the previous soft
            // reference is kept.
            if (data == null || data.size() == 0) {
                return;
            }

            AudioDigitalFilterApi.log("DigitalFilterDialog.FilterDelegate.showDialog");
            XDialog bottomListDialog = BottomListDialog.builder(context)
                    .setTitle(AudioDigitalFilterApi.DigitalFilterStrings.hint)
                    .setTopSpacing(0.5f)
                    .setLoadingSpacing(14)
                    .setNoSpace(true)
                    .setItemHeight(16)
                    .setHorizontalSpace(.2f)
                    .setCornerRadius(3)
                    .setEmptyText(AudioDigitalFilterApi.DigitalFilterStrings.emptyText)
                    .setCancelable(true)
                    .setDimAmount(0.2f)
                    .setAdapter(new FilterAdapter(FilterDelegate.this, data, this.listener))
                    .build();

            // The shared reference is replaced before the dialog is shown, so a later
            // dismissDialog from a row tap closes this dialog and not an older one.
            dialog = new SoftReference<>(bottomListDialog);
            DigitalFilterDialog.showDialog();
        }
    }

    static class FilterAdapter extends BaseQuickAdapter<AudioDigitalFilterModel, BaseViewHolder> {

        private FilterDelegate delegate;
        private FilterSelectListener listener;

        public FilterAdapter(FilterDelegate delegate, List<AudioDigitalFilterModel> data, FilterSelectListener listener) {
            super(R.layout.item_dialog_digital_filter, data);
            this.delegate = delegate;
            this.listener = listener;
        }

        /**
         * Tapping the filter that is already selected only closes the dialog. Otherwise the id is
         * sent, the list is redrawn and the listener is told at once, without waiting for
         * setFilter's result. The dialog closes in every case.
         */
        private void selectFilter(AudioDigitalFilterModel item, View view) {
            if(!item.isSelected()) {
                delegate.setFilter(item);
                notifyDataSetChanged();

                if(listener != null){
                    this.listener.onSelected(item);
                }
            }
            dismissDialog();
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void convert(BaseViewHolder helper, AudioDigitalFilterModel item) {
            // The check icon shows only for models whose isSelected flag is set, and the row title
            // comes from getValue.
            helper.setVisible(R.id.chooseIcon, item.isSelected());
            helper.setText(com.galsaza.triangle.R.id.title, item.getValue());
            helper.getView(R.id.rootContainer).setOnClickListener((view) -> selectFilter(item, view));
        }
    }

    public interface FilterSelectListener {
        void onSelected(AudioDigitalFilterModel audioDigitalFilterModel);
    }
}
