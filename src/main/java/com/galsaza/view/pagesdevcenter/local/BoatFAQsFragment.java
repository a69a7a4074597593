/*
 * Shows a header with a fixed "FAQs" title and a back button that pops this fragment, colored with
 * theme constants. The layout is inflated once, but each onCreateView looks the views up again,
 * rebinds the back listener and reapplies the colors. updateTheme must follow initView because it
 * uses the views that initView finds.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.settings.ThemeColors;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

public class BoatFAQsFragment extends Fragment {

    private final String tag = "UserManualFragment_TAG";
    private View rootView;
    private View headerView = null;
    private Button backButton = null;
    private TextView titleView = null;

    private void initView() {
        headerView = rootView.findViewById(R.id.vheader);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText("FAQs");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });
    }

    private void updateTheme() {
        // The header takes accentQuaternary and the title whitePlain, and both are reapplied each
        // time the view is created.
        headerView.setBackgroundColor(ThemeColors.accentQuaternary);
        titleView.setTextColor(ThemeColors.whitePlain);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_user_manual, null);
        }

        initView();
        updateTheme();

        return rootView;
    }
}
