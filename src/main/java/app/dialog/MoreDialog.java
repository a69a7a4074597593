/*
 * Small popup menu with two tappable rows, music management and preset management, placed at the
 * top-right of the screen with offsets given by the caller. The constructor inflates the views and
 * then runs applyPresetVisibility. Because that runs after createView, the showPresets flag alone
 * decides whether the preset row and the divider show, replacing the choice createView made from
 * FeatureFlags.hidePreset and hidePresets. Row taps go to MoreDialogListener without dismissing;
 * the dialog closes on an outside tap, back, or dismissIfShowing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class MoreDialog extends Dialog {

    private MoreDialogListener listener;

    private TextView musicLabel = null;

    private TextView presetLabel = null;

    private LinearLayout musicLayout;

    private LinearLayout presetLayout;

    private ImageView musicIcon;

    private ImageView presetIcon;

    private View dividerLine;

    private boolean hidePresets = false;

    private Resources resources = null;

    private boolean showPresets = false;

    private Context context;

    /**
     * Window offsets applied in showAtAnchor. With RIGHT gravity, x is measured inward from the
     * right edge.
     */
    int anchorX;

    int anchorY;

    public MoreDialog(Context context, int anchorX, int anchorY, boolean hidePresets, boolean showPresets) {
        super(context);
        this.context = context;

        this.showPresets = showPresets;

        this.getWindow().getAttributes().gravity = Gravity.TOP | Gravity.RIGHT;

        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.hidePresets = hidePresets;
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.setContentView(createView());

        applyPresetVisibility();
    }

    private View createView() {
        // Resources come from the application instance rather than the dialog's context;
        // applyPresetVisibility reads the label colors from them.
        resources = WAApplication.sInstance.getResources();

        View v = LayoutInflater.from(context).inflate(R.layout.dlg_thridpoint_more, null);

        musicLabel = (TextView) v.findViewById(R.id.vtxt_music_mgt);

        presetLabel = (TextView) v.findViewById(R.id.vtxt_prset_mgt);

        musicLayout = (LinearLayout) v.findViewById(R.id.vmusiclayout);

        presetLayout = (LinearLayout) v.findViewById(R.id.vpresetlayout);

        dividerLine = v.findViewById(R.id.vitem_line);

        musicIcon = (ImageView) v.findViewById(R.id.vmusic_mgt);

        presetIcon = (ImageView) v.findViewById(R.id.vpreset_mgt);

        musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMusicManage();
                }
            }
        });

        presetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPresetManage();
                }
            }
        });

        // Initial visibility: the preset row and the divider hide together when either the global
        // flag or the constructor argument asks for it.
        if (FeatureFlags.hidePreset || hidePresets) {
            presetLayout.setVisibility(View.GONE);

            dividerLine.setVisibility(View.GONE);
        } else {
            presetLayout.setVisibility(View.VISIBLE);

            dividerLine.setVisibility(View.VISIBLE);
        }

        return v;
    }

    private void applyPresetVisibility() {
        // Decides the preset row last. showPresets alone picks visible or gone, and the divider
        // always follows the row.
        if (showPresets) {
            presetLayout.setVisibility(View.VISIBLE);

            dividerLine.setVisibility(View.VISIBLE);
        } else {
            presetLayout.setVisibility(View.GONE);

            dividerLine.setVisibility(View.GONE);
        }

        musicLabel.setTextColor(resources.getColor(R.color.black));

        presetLabel.setTextColor(resources.getColor(R.color.black));
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setMusicText(String text) {
        if (musicLabel != null) {
            musicLabel.setText(text);
        }
    }

    public void setListener(MoreDialogListener listener) {
        this.listener = listener;
    }

    public void setPresetText(String text) {
        if (presetLabel != null) {
            presetLabel.setText(text);
        }
    }

    public void showAtAnchor() {
        // The dialog is shown first and the attributes are updated after, so the offsets apply
        // whether it was hidden or already visible; calling again just moves it.
        if (!isShowing()) {
            show();
        }

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.gravity = Gravity.TOP | Gravity.RIGHT;
        p.x = anchorX;
        p.y = anchorY;

        getWindow().setAttributes(p);
    }

    public interface MoreDialogListener {
        void onMusicManage();
        void onPresetManage();
    }
}
