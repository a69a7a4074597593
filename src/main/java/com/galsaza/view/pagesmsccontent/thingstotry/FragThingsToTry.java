/*
 * Shows a page of nine randomly chosen localized tips, each in a white auto-sizing text view added
 * to a LinearLayout, with a refresh button that clears the layout and draws a fresh set. The root
 * view is built once and cached, so later onCreateView calls return the same tips until refresh is
 * pressed.
 */
package com.galsaza.view.pagesmsccontent.thingstotry;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.lang.ThemeUtils;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.triangle.R;

import java.util.Random;

import me.grantland.widget.AutofitTextView;

public class FragThingsToTry extends Fragment {
    private View rootView;
    private ImageButton refreshButton;
    private LinearLayout textLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, view lookup and listener binding happen only on the first call, and the
        // cached view keeps its tips across later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_things_to_try, null);
            initView();
            bindSlots();
            initUtils();
        }
        return rootView;
    }

    /**
     * Appends nine text views. Callers clear textLayout first, or each call would add nine more
     * below the old ones. Each tip is drawn on its own, so the same tip may appear more than once.
     */
    private void fillTextViews() {
        for (int i = 0; i < 9; i++) {
            AutofitTextView textView = new AutofitTextView(getActivity());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimension(
                    WAApplication.sInstance, 0, "font_18"));
            textView.setTextColor(WAApplication.sInstance.getResources()
                    .getColor(R.color.white));
            // Autofit starts at the font_18 size and shrinks the text down to no less than font_12
            // when a tip does not fit.
            textView.setMaxTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ThemeUtils.getDimension(WAApplication.sInstance, 0, "font_18"));
            textView.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeUtils.getDimension(
                    WAApplication.sInstance, 0, "font_12"));
            String text = randomTip();
            // A blank localized string leaves the view empty, but the view is still added, so the
            // count stays at nine.
            if (!StringUtils2.isBlank(text)) {
                textView.setText(text);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only a bottom margin of width_30 is set, which spaces each tip from the next.
            params.setMargins(
                    0,
                    0,
                    0,
                    (int) ThemeUtils.getDimension(WAApplication.sInstance, 0, "width_30"));
            textLayout.addView(textView, params);
        }
    }

    private void updateTheme() {

    }

    private void bindSlots() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textLayout.removeAllViews();
                fillTextViews();
            }
        });
    }

    private void initUtils() {
        updateTheme();
    }

    private void initView() {
        refreshButton = (ImageButton) rootView.findViewById(R.id.btn_refresh);
        textLayout = (LinearLayout) rootView.findViewById(R.id.layout_txt);
        textLayout.removeAllViews();
        fillTextViews();
    }

    /**
     * nextInt(8) yields 0 to 7. Taking that modulo 9 and adding 0 leaves it unchanged, so the
     * result is always in 0..7.
     */
    public int randomIndex() {
        Random r = new Random();
        return (r.nextInt(8) % (8 - 0 + 1) + 0);
    }

    public String randomTip() {
        // Index 5 gives the key thingstotry_005, so only the keys thingstotry_000 through
        // thingstotry_007 are ever looked up.
        return ThemeUtils.getLocalizedText("thingstotry_00" + randomIndex());
    }
}
