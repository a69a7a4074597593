/*
 * A centred, untitled dialog with a transparent background that shows a looping frame animation
 * and a message, which defaults to the text for the content_Please_wait key. Window features are
 * set in the constructor before initView inflates the content. show then applies the sizing and
 * colors driven by FeatureFlags once the window exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.lang.ThemeUtils;
import app.settings.FeatureFlags;
import app.settings.ThemeColors;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

/**
 * App通用Loading弹窗<br>
 */
public class LoadingDialog extends Dialog {
    ImageView loadingIcon;
    TextView messageText;


    public LoadingDialog(Context context) {
        this(context, 0);
    }

    /** With the given dialog theme (0: the context's default dialog theme). */
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // requestFeature must come before the setContentView call in initView, or the window
        // throws an AndroidRuntimeException.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView(context);
    }

    private void initView(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.dlg_loading_prog, null));
        messageText = (TextView) this.findViewById(R.id.vtitle);
        messageText.setText(ThemeUtils.getLocalizedText("content_Please_wait"));
        loadingIcon = (ImageView) this.findViewById(R.id.vimg);
        // The vimg view's background must be an AnimationDrawable, or this cast fails.
        // setOneShot(false) keeps the frames looping as long as the dialog lives.
        AnimationDrawable animDrawable = (AnimationDrawable) loadingIcon.getBackground();
        animDrawable.setOneShot(false);
        animDrawable.start();
    }

    /**
     * Returns this for chaining. With fullScreenLoading on, the text is blanked but its visibility
     * is left unchanged. Otherwise a null or empty message hides the view with GONE, and any other
     * text makes it visible.
     */
    public LoadingDialog setMessage(String message) {
        if (FeatureFlags.fullScreenLoading) {
            messageText.setText("");
        } else if (!TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            messageText.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    private boolean backgroundApplied = false;

    @Override
    public void show() {
        // super.show comes first so the window attributes and views exist before they are
        // adjusted.
        super.show();
        if (FeatureFlags.fullScreenLoading) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // With fullScreenLoading on, the width and height come from menuTopOffset and
            // menuBottomOffset. They are written back with setAttributes so the window that is
            // already shown picks them up.
            params.width = WAApplication.sInstance.menuTopOffset;
            params.height = WAApplication.sInstance.menuBottomOffset;

            getWindow().setAttributes(params);
        }

        // With coreA on and backgroundApplied false, the root layout is made transparent and the
        // message text turns whitePlain. A root or message view that is missing is skipped.
        if (FeatureFlags.coreA && !backgroundApplied) {
            RelativeLayout rootLayout = this.findViewById(R.id.root_layout);
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
            }
            if (this.messageText != null) {
                this.messageText.setTextColor(ThemeColors.whitePlain);
            }
        }
    }
}
