/*
 * Hosts the help screen, placing FragHelpMain in the act_help_main frame.
 */
package com.galsaza.view.pagesmsccontent.help;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class HelpMainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.act_help_main);
        // Shows FragHelpMain in v_help_frame when the activity is first created.
        if (paramBundle == null) {
            // A non-null bundle means the FragmentManager is restoring its fragments, so adding
            // again would stack a second copy.
            FragmentNavigator.addFragment(this, R.id.v_help_frame, new FragHelpMain(), false);
        }
    }
}
