/*
 * Lets the user choose one of three playback quality levels and saves the choice only when Done is
 * pressed. initView loads the stored quality into selectedQuality and marks the matching row; the
 * row buttons only change selectedQuality and the check icons. Done writes the matching EQuality
 * to both QualityLevel.current and QualityStore and then pops the fragment, while Back pops
 * without saving.
 */
package com.galsaza.view.pagesdevcenter.local;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.playback.QualityLevel;
import app.quality.QualityStore;
import app.lang.ThemeUtils;

import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragmentNavigator;

import org.teleal.cling.support.playqueue.callback.model.EQuality;

public class FragQualityChooser extends Fragment {
    View rootView;

    Button vquality_sd;
    Button vquality_hd;
    Button vquality_fd;

    TextView vquality_sda;
    TextView vquality_hda;
    TextView vquality_fda;

    Button vback;
    TextView vtitle;
    Button vmore;

    /**
     * Row ids kept in selectedQuality; 0 means no known quality, in which case no row is checked
     * and Done stores nothing.
     */
    final int superQualityId = 1;
    final int highQualityId = 2;
    final int fluencyQualityId = 3;

    int selectedQuality = 0;

    private Resources resources = null;

    public FragQualityChooser() {

    }

    /**
     * The level comes from the selectedQuality field; each branch sets the in-memory current level
     * and persists the same value, and a value outside 1 to 3 changes neither.
     */
    private void applyQuality(int quality) {
        EQuality q;
        if (selectedQuality == superQualityId) {
            QualityLevel.current = q = EQuality.SUPER_DEFINITION;
            QualityStore.setQuality(
                    WAApplication.sInstance,
                    q
            );
        } else if (selectedQuality == highQualityId) {
            QualityLevel.current = q = EQuality.HIGH_DEFINITION;
            QualityStore.setQuality(
                    WAApplication.sInstance,
                    q
            );
        } else if (selectedQuality == fluencyQualityId) {
            QualityLevel.current = q = EQuality.FLUENCY_DEFINITION;
            QualityStore.setQuality(
                    WAApplication.sInstance,
                    q
            );
        }
    }

    private void setButtonIcon(Button button, int drawable) {
        button.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
    }

    /**
     * A text colour of -1 is opaque white; removing the background leaves the Done button as plain
     * text in the header.
     */
    private void styleDoneButton() {
        vmore.setText(ThemeUtils.getLocalizedText("setting_Done"));
        vmore.setTextColor(-1);
        vmore.setPadding(10, 0, 10, 0);
        vmore.setBackgroundDrawable(null);
        vmore.setVisibility(View.VISIBLE);
    }

    private void refreshSelection() {
        updateCheckIcons();
    }

    /**
     * Exactly one row gets the filled check and the other two the empty one; for selectedQuality 0
     * the icons set by the layout stay as they are.
     */
    private void updateCheckIcons() {
        if (selectedQuality == superQualityId) {
            setButtonIcon(vquality_sd, R.drawable.icon_check);
            setButtonIcon(vquality_hd, R.drawable.icon_check_false);
            setButtonIcon(vquality_fd, R.drawable.icon_check_false);
        } else if (selectedQuality == highQualityId) {
            setButtonIcon(vquality_sd, R.drawable.icon_check_false);
            setButtonIcon(vquality_hd, R.drawable.icon_check);
            setButtonIcon(vquality_fd, R.drawable.icon_check_false);
        } else if (selectedQuality == fluencyQualityId) {
            setButtonIcon(vquality_sd, R.drawable.icon_check_false);
            setButtonIcon(vquality_hd, R.drawable.icon_check_false);
            setButtonIcon(vquality_fd, R.drawable.icon_check);
        }
    }

    private void updateTheme() {
        vquality_sd.setTextColor(resources.getColor(R.color.white));
        vquality_hd.setTextColor(resources.getColor(R.color.white));
        vquality_fd.setTextColor(resources.getColor(R.color.white));

        // These rows are looked up again from rootView here, so this works even if the fields were
        // not yet set.
        TextView vquality_sda = (TextView) rootView.findViewById(R.id.vquality_sda);
        vquality_sda.setTextColor(resources.getColor(R.color.white));
        TextView vquality_hda = (TextView) rootView.findViewById(R.id.vquality_hda);
        vquality_hda.setTextColor(resources.getColor(R.color.white));
        TextView vquality_fda = (TextView) rootView.findViewById(R.id.vquality_fda);
        vquality_fda.setTextColor(resources.getColor(R.color.white));

        rootView.setBackgroundColor(resources.getColor(R.color.content_bg));
    }

    public void bindSlots() {
        // Returning true consumes every touch on the root so it does not fall through to views
        // under this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentNavigator.popTopFragment(getActivity());
            }
        });

        vquality_fd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedQuality = fluencyQualityId;
                refreshSelection();
            }
        });
        vquality_hd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedQuality = highQualityId;
                refreshSelection();
            }
        });
        vquality_sd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedQuality = superQualityId;
                refreshSelection();
            }
        });

        // Saving happens only here, so a tap on a row followed by Back leaves the stored quality
        // unchanged.
        vmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyQuality(selectedQuality);
                FragmentNavigator.popTopFragment(getActivity());
            }
        });
    }

    public void initUtils() {
        updateTheme();
    }

    public void initView() {
        // resources is needed by updateTheme, so initView has to run before initUtils.
        resources = WAApplication.sInstance.getResources();
        vback = (Button) rootView.findViewById(R.id.vback);
        vmore = (Button) rootView.findViewById(R.id.vmore);
        vquality_sd = (Button) rootView.findViewById(R.id.vquality_sd);
        vquality_hd = (Button) rootView.findViewById(R.id.vquality_hd);
        vquality_fd = (Button) rootView.findViewById(R.id.vquality_fd);
        vtitle = (TextView) rootView.findViewById(R.id.vtitle);
        vquality_sda = (TextView) rootView.findViewById(R.id.vquality_sda);
        vquality_hda = (TextView) rootView.findViewById(R.id.vquality_hda);
        vquality_fda = (TextView) rootView.findViewById(R.id.vquality_fda);

        vquality_sd.setText(ThemeUtils.getLocalizedText("setting_Super_quality"));
        vquality_sda.setText(ThemeUtils.getLocalizedText("setting_320kbps_SQ_"));

        vquality_hd.setText(ThemeUtils.getLocalizedText("setting_High_quality"));
        vquality_hda.setText(ThemeUtils.getLocalizedText("setting_128kbps_HQ_Recommend"));

        vquality_fd.setText(ThemeUtils.getLocalizedText("setting_Low_quality"));
        vquality_fda.setText(ThemeUtils.getLocalizedText("setting_64kbps"));
        // The title uses the second entry of the list_setting array, so that array needs at least
        // two items.
        String[] parray = ThemeUtils.getStringArray("list_setting");
        vtitle.setText(ThemeUtils.getLocalizedText(parray[1]).toUpperCase());
        styleDoneButton();

        // Maps the stored quality to a row id; any other value leaves selectedQuality at its
        // previous value.
        EQuality q = QualityStore.getQuality(WAApplication.sInstance);

        if (q == EQuality.SUPER_DEFINITION) {
            selectedQuality = superQualityId;
        } else if (q == EQuality.HIGH_DEFINITION) {
            selectedQuality = highQualityId;
        } else if (q == EQuality.FLUENCY_DEFINITION) {
            selectedQuality = fluencyQualityId;
        }
        refreshSelection();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_ls_qualitychoose, null);
        } else {
            // A reused rootView is detached from its old parent first, since a view with a parent
            // cannot be added to a new container.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        initView();
        bindSlots();
        initUtils();
        return rootView;
    }
}
