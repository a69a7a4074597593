/*
 * Builds a themed dialog from a fixed layout, fills its title, two step lines and button with
 * localized text looked up by key, and closes when the button is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

/**
 * The steps for linking the streaming account from the instructions page: a title, the steps and
 * an OK that closes it.
 */
public class InstructionsDialog extends Dialog {

    public InstructionsDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, or findViewById finds no views.
        setContentView(R.layout.spotify_dialog_layout);
        // These casts expect the layout to hold TextViews with these ids; a missing one leaves
        // null and setText then throws.
        TextView titleText = (TextView) findViewById(R.id.title);
        TextView messageText = (TextView) findViewById(R.id.message);
        TextView okButton = (TextView) findViewById(R.id.tv_ok);
        titleText.setText(ThemeUtils.getLocalizedText("spotify_Link_Spotify"));
        // Both steps are joined with a newline so each shows on its own line.
        messageText.setText(ThemeUtils.getLocalizedText("spotify_1__Open_up_the_Spotify_app_on_your_phone__tablet_or_laptop_using_the_same_WiFi_network_")
                + "\n" + ThemeUtils.getLocalizedText("spotify_2__Play_a_song_and_select_your_device_"));
        okButton.setText(ThemeUtils.getLocalizedText("devicelist_OK"));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
