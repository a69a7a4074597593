/*
 * Shows a modal waiting dialog with a spinning loader and an optional label. onCreate sets the
 * layout, finds the views and applies the skin font and the tinted spinner drawable. show applies
 * the stored label and starts the rotation each time the dialog appears. dismiss stops the
 * animation before closing. The label set with setLabel takes effect at the next show. The back
 * key and outside touches do not close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.lang.TextViewHelper;
import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.skin.font.FontConfig;
import com.skin.font.FontManager;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

public class WaitingDialog extends Dialog {
    Context context;

    TextView labelView;
    ImageView loadingView;
    private int bgColor = ThemeColors.primaryColor;
    private String labelText = "";
    private int labelColor = ThemeColors.grayLabel;

    Resources resources = WAApplication.sInstance.getResources();

    public WaitingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    private void applyStyle() {
        applySkinFont();
        loadSpinnerDrawable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_waiting_new_window);
        // Touches outside the window do not cancel it, so only dismiss closes the dialog.
        setCanceledOnTouchOutside(false);
        bindViews();
        onPrepare();
        applyStyle();
    }

    private void onPrepare() {

    }

    @Override
    public void show() {
        // On the first show, super.show runs onCreate, so the views are found before the label and
        // animation below use them.
        super.show();
        applyLabel();
        startRotation();
    }

    // The back key is swallowed so the dialog cannot be cancelled by it.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void bindViews() {
        loadingView = findViewById(R.id.iv_loading);
        labelView = findViewById(R.id.tv_label1);
    }

    private void applyLabel() {
        if (labelView != null) {
            TextViewHelper.setText(labelView, labelText, 0);
            labelView.setTextColor(labelColor);
        }
    }

    private void loadSpinnerDrawable() {
        // The spinner image is looked up by name and tinted with the primary accent. If no
        // drawable results, the layout's own image stays.
        Drawable d = ThemeUtils.getDrawable4(WAApplication.sInstance, 0, "setup_loading");
        d = ThemeUtils.applyAlpha(WAApplication.sInstance, d, ThemeColors.primaryAccent);
        if (d != null && loadingView != null) {
            loadingView.setImageDrawable(d);
        }
    }

    private void applySkinFont() {
        // The skin font is applied only when the feature flag is on. Otherwise the layout's font
        // stays.
        if (FeatureFlags.skinFontEnabled == false) {
            return;
        }
        FontManager.getInstance()
                   .applyFont(labelView, FontConfig.getInstance().getCurrentFont());
    }

    private void stopAnimation(){
        if(loadingView!=null && loadingView.getAnimation()!=null){
            loadingView.clearAnimation();
        }
    }


    @Override
    public void dismiss() {
        // With no context the call returns, and the dialog stays open.
        if(context == null) return;
        // Stopped first: once the window is gone the view no longer reports its animation.
        stopAnimation();
        super.dismiss();
    }

    /**
     * Only stores the values. They reach the view the next time show runs.
     */
    public void setLabel(String text, int color){
        labelText = text;
        labelColor = color;
    }

    private void startRotation(){
        // The pivot at 0.5 of the view's own width and height spins the image around its centre.
        // One turn takes 2500 ms at constant speed because of the linear interpolator, and the
        // maximum repeat count keeps it going until dismiss clears it.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatMode(-1);
        animation.setRepeatCount(Integer.MAX_VALUE);
        animation.setDuration(2500);
        animation.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(animation);
    }
}
