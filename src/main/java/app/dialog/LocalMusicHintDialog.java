/*
 * Shows a localized hint, with the app name filled into its format, together with a "never show
 * again" check box. show() returns early when the PLAY_HINT flag in the SP_LOCAL_MUSIC_PLAY
 * preferences is already true, or when FeatureFlags.showLocalMusicHint is off. The views are built
 * in onCreate. The OK button stores the flag only when the box is checked, then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.settings.FeatureFlags;

import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class LocalMusicHintDialog extends Dialog {
    /**
     * context
     */
    private Context context;
    SharedPreferences preferences = null;

    /**
     * title
     */
    private TextView titleText;
    /**
     * 提示
     */
    private CheckBox checkBox;
    private TextView okButton;

    public LocalMusicHintDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // The preferences are opened in the constructor so that isHintShown works before onCreate
        // has run.
        preferences = context.getSharedPreferences("SP_LOCAL_MUSIC_PLAY",
                Context.MODE_PRIVATE);
    }

    /**
     * bind event
     */
    private void bindListeners() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                // An unchecked box leaves the stored flag as it is, so the hint appears again next
                // time.
                if (checkBox.isChecked()) {
                    if (preferences != null) {
                        // commit writes synchronously, before the dialog is dismissed.
                        preferences.edit().putBoolean("PLAY_HINT", true).commit();
                    }
                }
                dismiss();
            }
        });
    }

    private void initViews() {
        titleText = (TextView) findViewById(com.galsaza.triangle.R.id.title);
        checkBox = (CheckBox) findViewById(R.id.check);
        okButton = (TextView) findViewById(R.id.tv_ok);
        // The localized hint is a format string, and the localized app name fills its placeholder.
        String title = String.format(ThemeUtils.getLocalizedText("mymusic_To_ensure_a_continuous_connection_to_the_speaker_in_stand_by_mode__we_recommend_switching_off_batter"),ThemeUtils.getLocalizedText("app_name"));
        titleText.setText(title);
        okButton.setText(ThemeUtils.getLocalizedText("OK"));
        checkBox.setText(ThemeUtils.getLocalizedText("mymusic_Never_show_this_hint_again_"));
       
    }

    /**
     * True only after the user has confirmed with the box checked; false when nothing has been
     * stored yet.
     */
    public boolean isHintShown() {
        if (preferences == null)
            return false;
        return preferences.getBoolean("PLAY_HINT", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        bindListeners();
    }

    @Override
    public void show() {
        // Checked first, so a suppressed hint never reaches super.show() and onCreate never runs.
        if (isHintShown())
            return;
        if(FeatureFlags.showLocalMusicHint){
            super.show();
        }
    }

    private int getLayoutId() {
        return R.layout.layout_dialog_local_music;
    }
}
