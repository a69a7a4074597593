/*
 * Activity that shows either the impressum or the declaration text, chosen by the "type" intent
 * extra. onCreate reads the extra, sets the matching layout, then initView fills in the localised
 * header and text for that type.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.triangle.R;

import app.lang.ThemeUtils;

public class ImpressumAndDeclarationInfo extends Activity {
    public final static int IMPRESSUM = 1;
    public final static int DECLARATION = 2;
    private Button vback;
    private TextView vtitle, title, detail;
    /**
     * Must be set before initView runs, because initView picks its texts by it.
     */
    private int type = -1;

    /**
     * The back button just closes the activity.
     */
    public void bindSlots() {
        vback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initView() {
        vback = (Button) findViewById(R.id.vback);
        vtitle = (TextView) findViewById(R.id.vtitle);
        title = (TextView) findViewById(com.galsaza.triangle.R.id.title);
        detail = (TextView) findViewById(R.id.detail);
        if (type == IMPRESSUM) {
            vtitle.setText(ThemeUtils.getLocalizedText("setting_IMPRESSUM_001"));
            title.setText(ThemeUtils.getLocalizedText("setting_IMPRESSUM_001"));
            detail.setText(ThemeUtils.getLocalizedText("setting_IMPRESSUM_002"));
        } else if (type == DECLARATION) {
            vtitle.setText(ThemeUtils.getLocalizedText("setting_DECLARATION_001"));
            detail.setText(ThemeUtils.getLocalizedText("setting_DECLARATION_002"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to IMPRESSUM.
        type = getIntent().getIntExtra("type", IMPRESSUM);
        if (type == IMPRESSUM)
            setContentView(R.layout.layout_impressum);
        else if (type == DECLARATION)
            setContentView(R.layout.layout_declaration);

        initView();
        bindSlots();
        initUtils();
    }

    /**
     * Empty hook, called last in onCreate.
     */
    public void initUtils() {
    }
}
