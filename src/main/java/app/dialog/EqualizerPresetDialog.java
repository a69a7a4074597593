/*
 * Shows a centered dialog listing equalizer presets in a vertical RecyclerView and reports which
 * row the user tapped. The constructor runs initViews before initAdapterCallback because the click
 * callback is attached to presetAdapter, which initViews creates. A tap first dismisses the dialog
 * and then forwards the row position to the listener given to setSelectListener. With no listener
 * set, a tap only closes the dialog. setSelectedPreset passes an id to the adapter to mark the
 * current preset.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.equalizersettings.EqListAdapter;
import com.galsaza.view.pagesdevcenter.equalizersettings.EqPreset;
import app.lang.TextViewHelper;
import app.lang.ThemeUtils;

import java.util.List;

public class EqualizerPresetDialog extends Dialog {
    private Context context;
    TextView titleView;
    private RecyclerView presetList;
    List<EqPreset> presets;
    EqListAdapter presetAdapter;
    private PresetSelectListener selectListener;

    public EqualizerPresetDialog(Context context, List<EqPreset> presets) {
        super(context, R.style.ShareDialog);
        this.context = context;
        this.presets = presets;
        initViews();
        initAdapterCallback();
    }

    private void initAdapterCallback() {
        this.presetAdapter.setOnItemClickListener(new EqListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Dismissing first means the dialog closes even when no listener is registered.
                // The listener receives the adapter row position, not a preset id.
                dismiss();
                if (selectListener != null) {
                    selectListener.onPresetSelected(position);
                }
            }
        });
    }

    private void initViews() {
        // The layout is inflated with the application context rather than the dialog's own
        // context.
        View contentView = View.inflate(getContext().getApplicationContext(), R.layout.dlg_eq_setting_page, null);
        titleView = (TextView) contentView.findViewById(com.galsaza.triangle.R.id.title);
        presetList = (RecyclerView) contentView.findViewById(R.id.recycle_view);
        TextViewHelper.setText(titleView, ThemeUtils.getLocalizedText("devicelist_Preset_sound_effect"), 0);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WAApplication instance = WAApplication.sInstance;
        // The window size comes from two offsets on the application instance: width is four fifths
        // of menuTopOffset and height is three quarters of menuBottomOffset. With 1000 and 1600
        // that gives 800 by 1200. Multiplying before dividing keeps integer truncation to the last
        // step.
        lp.width = instance.menuTopOffset *4/5;
        lp.height = instance.menuBottomOffset*3/4;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        presetList.setLayoutManager(layoutManager);
        this.presetAdapter = new EqListAdapter(context);
        this.presetAdapter.setItems(presets);

        presetList.setAdapter(this.presetAdapter);
    }

    public List<EqPreset> getPresets() {
        return presets;
    }

    public interface PresetSelectListener {
        public void onPresetSelected(int position);
    }

    public void setSelectListener(PresetSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Delegates to the adapter, which exists as soon as the constructor has run, so this may be
     * called any time after construction.
     */
    public void setSelectedPreset(String id) {
        this.presetAdapter.setSelectedId(id);
    }

}
